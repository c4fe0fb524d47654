package com.newland.me.swiper;

import com.newland.me.command.swiper.ReadPlainRequest;
import com.newland.me.command.swiper.ReadSimposRequest;
import com.newland.me.command.swiper.ReadSwiperTrackRequest;
import com.newland.me.command.swiper.ReadTrackRequest;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.ReadSwiperResult;
import com.newland.mtype.module.common.swiper.ReadUmsSwiperResult;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResult2;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.DeviceController;

import java.util.concurrent.TimeUnit;

/**
 * Magnetic stripe reader module; results are built from device responses, with failure reported
 * either by a result code or an exception depending on the method.
 */
public class SwiperModuleImpl extends AbstractModule
implements Swiper
{
	/**
	 * Declared but the methods below pass a literal 60 seconds instead; change both together if
	 * the timeout moves.
	 */
	private static final int TIMEOUT_SECONDS = 60;

	public SwiperModuleImpl(DeviceController paramDeviceController)
	{
		super(paramDeviceController);
	}

	@Override
	public String getExModuleType()
	{
		return null;
	}

	@Override
	public ModuleType getStandardModuleType()
	{
		return ModuleType.COMMON_SWIPER;
	}

	@Override
	public boolean isStandardModule()
	{
		return true;
	}

	@Override
	public SwipResult2 readEncryptResult(SwiperReadModel[] paramArrayOfSwiperReadModel, WorkingKey paramWorkingKey, String paramString)
	{
		// Encrypted read is the Simpos read with no padding and null for the extra byte array and
		// string.
		return readSimposResult(paramArrayOfSwiperReadModel, TrackSecurityPaddingType.NONE, paramWorkingKey, paramString, null, null);
	}

	@Override
	public SwipResult2 readPlainResult(SwiperReadModel[] paramArrayOfSwiperReadModel)
	{
		ReadPlainRequest.Response localResponse = (ReadPlainRequest.Response)super.execute(new ReadPlainRequest(paramArrayOfSwiperReadModel), 60L, TimeUnit.SECONDS);
		// Never throws on a missing response: both a null response and a non-success code give a
		// SWIP_FAILED result.
		if (localResponse != null)
		{
			if (localResponse.getRespCode() == SwipRespCode.SUCCESS)
				return new SwipResult2(localResponse.getReadModels(), localResponse.getFirstTrackData(), localResponse.getSecondTrackData(), localResponse.getThirdTrackData(), localResponse.getAccount(), null, null, null, null, null);
			// The device response code is dropped here; any non-success code becomes SWIP_FAILED.
			return new SwipResult2(SwipResultType.SWIP_FAILED);
		}
		return new SwipResult2(SwipResultType.SWIP_FAILED);
	}

	@Override
	public SwipResult readPlainTrack(SwiperReadModel[] paramArrayOfSwiperReadModel)
	{
		ReadPlainRequest.Response localResponse = (ReadPlainRequest.Response)super.execute(new ReadPlainRequest(paramArrayOfSwiperReadModel), 60L, TimeUnit.SECONDS);
		// Unlike readPlainResult, a missing response throws, and a non-success code is passed back
		// inside the result.
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		if (localResponse.getRespCode() == SwipRespCode.SUCCESS)
			return new SwipResult(localResponse.getReadModels(), localResponse.getFirstTrackData(), localResponse.getSecondTrackData(), localResponse.getThirdTrackData(), localResponse.getAccount(), null);
		return new SwipResult(localResponse.getRespCode());
	}

	@Override
	public SwipResult2 readSimposResult(SwiperReadModel[] paramArrayOfSwiperReadModel, TrackSecurityPaddingType paramTrackSecurityPaddingType, WorkingKey paramWorkingKey, String paramString1, byte[] paramArrayOfByte, String paramString2)
	{
		// The two trailing strings reach the request in swapped order, paramString2 before
		// paramString1; keep that order when changing either signature.
		ReadSimposRequest.Response localResponse = (ReadSimposRequest.Response)super.execute(new ReadSimposRequest(paramArrayOfSwiperReadModel, paramTrackSecurityPaddingType, paramWorkingKey, paramArrayOfByte, paramString2, paramString1), 60L, TimeUnit.SECONDS);
		if (localResponse != null)
		{
			// On failure the device result type is kept; only a missing response maps to
			// SWIP_FAILED.
			if (localResponse.getResultType() == SwipResultType.SUCCESS)
				return new SwipResult2(localResponse.getReadModels(), localResponse.getFirstTrackData(), localResponse.getSecondTrackData(), localResponse.getThirdTrackData(), localResponse.getAccount(), null, localResponse.getValidDate(), localResponse.getServiceCode(), localResponse.getKsn(), localResponse.getExtInfo());
			return new SwipResult2(localResponse.getResultType());
		}
		return new SwipResult2(SwipResultType.SWIP_FAILED);
	}

	@Override
	public ReadUmsSwiperResult readSwiperTrack(SwiperReadModel[] paramArrayOfSwiperReadModel, TrackSecurityPaddingType paramTrackSecurityPaddingType, int paramInt, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, String paramString, byte[] paramArrayOfByte3)
	{
		// The only read here without an explicit 60 second timeout; it relies on the default of
		// execute.
		ReadSwiperTrackRequest.Response localResponse = (ReadSwiperTrackRequest.Response)super.execute(new ReadSwiperTrackRequest(paramArrayOfSwiperReadModel, paramTrackSecurityPaddingType, paramInt, paramArrayOfByte1, paramArrayOfByte2, paramString, paramArrayOfByte3));
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		if (localResponse.getRespCode() == SwipRespCode.SUCCESS)
			return new ReadUmsSwiperResult(localResponse.getRespCode(), localResponse.getReadModels(), localResponse.getFirstTrackData(), localResponse.getSecondTrackData(), localResponse.getThirdTrackData(), localResponse.getAccount(), localResponse.getValidDate(), localResponse.getServiceCode(), localResponse.getKsn(), localResponse.getAdditionData());
		return new ReadUmsSwiperResult(localResponse.getRespCode());
	}

	@Override
	public ReadSwiperResult readTrack(SwiperReadModel[] paramArrayOfSwiperReadModel, byte[] paramArrayOfByte)
	{
		ReadTrackRequest.Response localResponse = (ReadTrackRequest.Response)super.execute(new ReadTrackRequest(paramArrayOfSwiperReadModel, paramArrayOfByte), 60L, TimeUnit.SECONDS);
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		// On success the response code is still carried in the result, so callers can test one
		// field for either outcome.
		if (localResponse.getRespCode() == SwipRespCode.SUCCESS)
			return new ReadSwiperResult(localResponse.getRespCode(), localResponse.getReadModels(), localResponse.getFirstTrackData(), localResponse.getSecondTrackData(), localResponse.getThirdTrackData(), localResponse.getAccount(), localResponse.getValidDate(), localResponse.getServiceCode(), localResponse.getKsn(), localResponse.getCardHolderName(), localResponse.getExtInfo());
		return new ReadSwiperResult(localResponse.getRespCode());
	}
}
