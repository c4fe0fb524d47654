/*
 * Reads magnetic-stripe tracks from the device's card swiper, either in plain form or in an
 * encrypted form built with a working key. Every read builds one request, runs it through the
 * inherited execute and maps the typed reply into a result object. The methods deal with failure
 * in two ways. The SwipResult2 methods turn a missing reply into a SWIP_FAILED result. The other
 * read methods throw NullPointerException on a missing reply and carry the device's response code
 * on failure. All reads except readSwiperTrack wait 60 seconds.
 */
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

public class SwiperModuleImpl extends AbstractModule
implements Swiper
{
	private static final int TIMEOUT_SECONDS = 60;

	public SwiperModuleImpl(DeviceController controller)
	{
		super(controller);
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
	public SwipResult2 readEncryptResult(SwiperReadModel[] models, WorkingKey workingKey, String mode)
	{
		// Shortcut for readSimposResult that uses no track padding and passes null for both
		// extraData and random.
		return readSimposResult(models, TrackSecurityPaddingType.NONE, workingKey, mode, null, null);
	}

	@Override
	public SwipResult2 readPlainResult(SwiperReadModel[] models)
	{
		// A missing reply and a non-SUCCESS code both produce SWIP_FAILED, so the device's own
		// code is lost. On success, the last five SwipResult2 fields are null because a plain read
		// has no key serial number or expiry data.
		ReadPlainRequest.Response response = (ReadPlainRequest.Response)super.execute(new ReadPlainRequest(models), 60L, TimeUnit.SECONDS);
		if (response != null)
		{
			if (response.getRespCode() == SwipRespCode.SUCCESS)
				return new SwipResult2(response.getReadModels(), response.getFirstTrackData(), response.getSecondTrackData(), response.getThirdTrackData(), response.getAccount(), null, null, null, null, null);
			return new SwipResult2(SwipResultType.SWIP_FAILED);
		}
		return new SwipResult2(SwipResultType.SWIP_FAILED);
	}

	@Override
	public SwipResult readPlainTrack(SwiperReadModel[] models)
	{
		// Sends the same plain-read request as readPlainResult. Here, though, a missing reply
		// throws, and a failure keeps the device's response code in SwipResult.
		ReadPlainRequest.Response response = (ReadPlainRequest.Response)super.execute(new ReadPlainRequest(models), 60L, TimeUnit.SECONDS);
		if (response == null)
			throw new NullPointerException("response is null!");
		if (response.getRespCode() == SwipRespCode.SUCCESS)
			return new SwipResult(response.getReadModels(), response.getFirstTrackData(), response.getSecondTrackData(), response.getThirdTrackData(), response.getAccount(), null);
		return new SwipResult(response.getRespCode());
	}

	@Override
	public SwipResult2 readSimposResult(SwiperReadModel[] models, TrackSecurityPaddingType paddingType, WorkingKey workingKey, String mode, byte[] extraData, String random)
	{
		// The two trailing strings reach the request in swapped order, random before
		// mode; keep that order when changing either signature.
		ReadSimposRequest.Response response = (ReadSimposRequest.Response)super.execute(new ReadSimposRequest(models, paddingType, workingKey, extraData, random, mode), 60L, TimeUnit.SECONDS);
		if (response != null)
		{
			// This reply reports a SwipResultType, not a SwipRespCode. The type is used to decide
			// success, and on failure it is passed through unchanged.
			if (response.getResultType() == SwipResultType.SUCCESS)
				return new SwipResult2(response.getReadModels(), response.getFirstTrackData(), response.getSecondTrackData(), response.getThirdTrackData(), response.getAccount(), null, response.getValidDate(), response.getServiceCode(), response.getKsn(), response.getExtInfo());
			return new SwipResult2(response.getResultType());
		}
		return new SwipResult2(SwipResultType.SWIP_FAILED);
	}

	@Override
	public ReadUmsSwiperResult readSwiperTrack(SwiperReadModel[] models, TrackSecurityPaddingType paddingType, int keyIndex, byte[] authRandom, byte[] flowData, String mode, byte[] extraData)
	{
		// This is the only read that uses the default execute wait, not 60 seconds. It sends the
		// key index, authRandom and flowData along with the mode.
		ReadSwiperTrackRequest.Response response = (ReadSwiperTrackRequest.Response)super.execute(new ReadSwiperTrackRequest(models, paddingType, keyIndex, authRandom, flowData, mode, extraData));
		if (response == null)
			throw new NullPointerException("response is null!");
		if (response.getRespCode() == SwipRespCode.SUCCESS)
			return new ReadUmsSwiperResult(response.getRespCode(), response.getReadModels(), response.getFirstTrackData(), response.getSecondTrackData(), response.getThirdTrackData(), response.getAccount(), response.getValidDate(), response.getServiceCode(), response.getKsn(), response.getAdditionData());
		return new ReadUmsSwiperResult(response.getRespCode());
	}

	@Override
	public ReadSwiperResult readTrack(SwiperReadModel[] models, byte[] extraData)
	{
		// On success the result includes the cardholder name and extra info. On failure only the
		// response code is kept.
		ReadTrackRequest.Response response = (ReadTrackRequest.Response)super.execute(new ReadTrackRequest(models, extraData), 60L, TimeUnit.SECONDS);
		if (response == null)
			throw new NullPointerException("response is null!");
		if (response.getRespCode() == SwipRespCode.SUCCESS)
			return new ReadSwiperResult(response.getRespCode(), response.getReadModels(), response.getFirstTrackData(), response.getSecondTrackData(), response.getThirdTrackData(), response.getAccount(), response.getValidDate(), response.getServiceCode(), response.getKsn(), response.getCardHolderName(), response.getExtInfo());
		return new ReadSwiperResult(response.getRespCode());
	}
}
