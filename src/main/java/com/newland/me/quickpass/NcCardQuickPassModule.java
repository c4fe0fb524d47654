package com.newland.me.quickpass;

import com.newland.me.command.quickpass.AuthenticateByExtendKeyRequest;
import com.newland.me.command.quickpass.AuthenticateByLoadedKeyRequest;
import com.newland.me.command.quickpass.DecrementOperationRequest;
import com.newland.me.command.quickpass.IncrementOperationRequest;
import com.newland.me.command.quickpass.LoadKeyRequest;
import com.newland.me.command.quickpass.PowerOffRequest;
import com.newland.me.command.quickpass.PowerOnRequest;
import com.newland.me.command.quickpass.RawApduRequest;
import com.newland.me.command.quickpass.ReadDataBlockRequest;
import com.newland.me.command.quickpass.StoreKeyRequest;
import com.newland.me.command.quickpass.WriteDataBlockRequest;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.quickpass.QPCardModule;
import com.newland.mtype.module.common.quickpass.QPCardType;
import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtype.module.common.quickpass.QPResult;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.DeviceController;

import java.util.concurrent.TimeUnit;

/**
 * Module for a contactless card behind the COMMON_NCCARD type; each call maps one-to-one onto a
 * device command sent through the inherited execute.
 */
public class NcCardQuickPassModule extends AbstractModule
implements QPCardModule
{
	public NcCardQuickPassModule(DeviceController paramDeviceController)
	{
		super(paramDeviceController);
	}

	@Override
	public void authenticateByExtendKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte1, int paramInt, byte[] paramArrayOfByte2)
	{
		// Fire-and-forget: any response object is discarded, so failure can only surface as an
		// exception from execute.
		super.execute(new AuthenticateByExtendKeyRequest(paramQPKeyMode, paramArrayOfByte1, paramInt, paramArrayOfByte2));
	}

	@Override
	public void authenticateByLoadedKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte, int paramInt)
	{
		super.execute(new AuthenticateByLoadedKeyRequest(paramQPKeyMode, paramArrayOfByte, paramInt));
	}

	@Override
	public byte[] call(byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit)
	{
		// The caller's timeout and unit are passed straight through, so a raw exchange can wait as
		// long as the caller allows.
		RawApduRequest.Response localResponse = (RawApduRequest.Response)super.execute(new RawApduRequest(paramArrayOfByte), paramLong, paramTimeUnit);
		// A null response is turned into an exception, so callers never get a null byte array from
		// here.
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		return localResponse.getData();
	}

	@Override
	public void decrementOperation(int paramInt, byte[] paramArrayOfByte)
	{
		super.execute(new DecrementOperationRequest(paramInt, paramArrayOfByte));
	}

	@Override
	public String getExModuleType()
	{
		return null;
	}

	@Override
	public ModuleType getStandardModuleType()
	{
		return ModuleType.COMMON_NCCARD;
	}

	@Override
	public void incrementOperation(int paramInt, byte[] paramArrayOfByte)
	{
		super.execute(new IncrementOperationRequest(paramInt, paramArrayOfByte));
	}

	@Override
	public boolean isStandardModule()
	{
		return true;
	}

	@Override
	public void loadKey(QPKeyMode paramQPKeyMode, int paramInt)
	{
		super.execute(new LoadKeyRequest(paramQPKeyMode, paramInt));
	}

	@Override
	public void powerOff(int paramInt)
	{
		super.execute(new PowerOffRequest(paramInt));
	}

	@Override
	public QPResult powerOn(QPCardType paramQPCardType, int paramInt)
	{
		// The wait is the card-detect timeout plus 30 seconds, e.g. 10 gives 40 seconds, so the
		// device can report its own timeout before the host gives up.
		PowerOnRequest.Response localResponse = (PowerOnRequest.Response)super.execute(new PowerOnRequest(paramQPCardType, paramInt), paramInt + 30, TimeUnit.SECONDS);
		// Unlike the RF variant, a missing response throws rather than returning null.
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		return new QPResult(localResponse.getQpCardType(), localResponse.getSerialNumber(), localResponse.getAtqa());
	}

	@Override
	public byte[] readDataBlock(int paramInt)
	{
		// Uses the default timeout of execute, unlike powerOn and call.
		ReadDataBlockRequest.Response localResponse = (ReadDataBlockRequest.Response)super.execute(new ReadDataBlockRequest(paramInt));
		if (localResponse == null)
			throw new NullPointerException("response is null!");
		return localResponse.getData();
	}

	@Override
	public void storeKey(QPKeyMode paramQPKeyMode, int paramInt, byte[] paramArrayOfByte)
	{
		super.execute(new StoreKeyRequest(paramQPKeyMode, paramInt, paramArrayOfByte));
	}

	@Override
	public void writeDataBlock(int paramInt, byte[] paramArrayOfByte)
	{
		super.execute(new WriteDataBlockRequest(paramInt, paramArrayOfByte));
	}
}
