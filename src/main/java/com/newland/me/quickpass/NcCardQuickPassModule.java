/*
 * Implements the quick-pass card module for the contactless card device that reports itself as the
 * standard module. Each method wraps its arguments in one request object and runs it through the
 * inherited execute, which talks to the device through the controller given at construction.
 * Methods that return data cast the reply to that request's Response type and throw
 * NullPointerException when no reply comes back. Callers normally power the card on first to get
 * its serial number, which the authenticate calls then take.
 */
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

public class NcCardQuickPassModule extends AbstractModule
implements QPCardModule
{
	public NcCardQuickPassModule(DeviceController controller)
	{
		super(controller);
	}

	@Override
	public void authenticateByExtendKey(QPKeyMode keyMode, byte[] serialNumber, int block, byte[] key)
	{
		// Runs with the base class's default wait, as do all calls here except call and powerOn.
		super.execute(new AuthenticateByExtendKeyRequest(keyMode, serialNumber, block, key));
	}

	@Override
	public void authenticateByLoadedKey(QPKeyMode keyMode, byte[] serialNumber, int block)
	{
		super.execute(new AuthenticateByLoadedKeyRequest(keyMode, serialNumber, block));
	}

	@Override
	public byte[] call(byte[] apdu, long timeout, TimeUnit unit)
	{
		// The caller chooses how long to wait for the raw APDU reply, and the reply's bytes are
		// returned unchanged.
		RawApduRequest.Response response = (RawApduRequest.Response)super.execute(new RawApduRequest(apdu), timeout, unit);
		if (response == null)
			throw new NullPointerException("response is null!");
		return response.getData();
	}

	@Override
	public void decrementOperation(int block, byte[] data)
	{
		super.execute(new DecrementOperationRequest(block, data));
	}

	@Override
	public String getExModuleType()
	{
		// Returns null because there is no extended module type; getStandardModuleType supplies
		// the type instead.
		return null;
	}

	@Override
	public ModuleType getStandardModuleType()
	{
		return ModuleType.COMMON_NCCARD;
	}

	@Override
	public void incrementOperation(int block, byte[] data)
	{
		super.execute(new IncrementOperationRequest(block, data));
	}

	@Override
	public boolean isStandardModule()
	{
		// Returns true here, while the RF variant of this module returns false for the same check.
		return true;
	}

	@Override
	public void loadKey(QPKeyMode keyMode, int keyIndex)
	{
		super.execute(new LoadKeyRequest(keyMode, keyIndex));
	}

	@Override
	public void powerOff(int timeout)
	{
		super.execute(new PowerOffRequest(timeout));
	}

	@Override
	public QPResult powerOn(QPCardType cardType, int timeout)
	{
		// The host waits 30 seconds longer than the card timeout, read as seconds: with timeout 10
		// the execute call waits up to 40 s. The three reply fields are copied into a QPResult.
		PowerOnRequest.Response response = (PowerOnRequest.Response)super.execute(new PowerOnRequest(cardType, timeout), timeout + 30, TimeUnit.SECONDS);
		if (response == null)
			throw new NullPointerException("response is null!");
		return new QPResult(response.getQpCardType(), response.getSerialNumber(), response.getAtqa());
	}

	@Override
	public byte[] readDataBlock(int block)
	{
		// Waits with the default timeout, and the data block comes back as the bytes in the reply.
		ReadDataBlockRequest.Response response = (ReadDataBlockRequest.Response)super.execute(new ReadDataBlockRequest(block));
		if (response == null)
			throw new NullPointerException("response is null!");
		return response.getData();
	}

	@Override
	public void storeKey(QPKeyMode keyMode, int keyIndex, byte[] key)
	{
		super.execute(new StoreKeyRequest(keyMode, keyIndex, key));
	}

	@Override
	public void writeDataBlock(int block, byte[] data)
	{
		super.execute(new WriteDataBlockRequest(block, data));
	}
}
