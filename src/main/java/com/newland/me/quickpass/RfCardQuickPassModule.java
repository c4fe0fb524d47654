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
import com.newland.me.cardreader.CardReaderModule;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.quickpass.QPCardModule;
import com.newland.mtype.module.common.quickpass.QPCardType;
import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtype.module.common.quickpass.QPResult;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.DeviceController;

import java.util.concurrent.TimeUnit;

/**
 * Contactless card module reported as COMMON_RFCARD but flagged non-standard; logs through the
 * CardReaderModule logger.
 */
public class RfCardQuickPassModule extends AbstractModule implements QPCardModule {
    private DeviceLogger logger = DeviceLoggerFactory.getLogger(CardReaderModule.class);

    public RfCardQuickPassModule(DeviceController paramDeviceController) {
        super(paramDeviceController);
    }

    @Override
    public void authenticateByExtendKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte1, int paramInt, byte[] paramArrayOfByte2) {
        execute(new AuthenticateByExtendKeyRequest(paramQPKeyMode, paramArrayOfByte1, paramInt, paramArrayOfByte2));
    }

    @Override
    public void authenticateByLoadedKey(QPKeyMode paramQPKeyMode, byte[] paramArrayOfByte, int paramInt) {
        execute(new AuthenticateByLoadedKeyRequest(paramQPKeyMode, paramArrayOfByte, paramInt));
    }

    @Override
    public byte[] call(byte[] paramArrayOfByte, long paramLong, TimeUnit paramTimeUnit) {
        RawApduRequest.Response localResponse = (RawApduRequest.Response) execute(new RawApduRequest(paramArrayOfByte), paramLong, paramTimeUnit);
        if (localResponse == null) {
            throw new NullPointerException("response is null!");
        }
        return localResponse.getData();
    }

    @Override
    public void decrementOperation(int paramInt, byte[] paramArrayOfByte) {
        execute(new DecrementOperationRequest(paramInt, paramArrayOfByte));
    }

    @Override
    public String getExModuleType() {
        return null;
    }

    @Override
    public ModuleType getStandardModuleType() {
        return ModuleType.COMMON_RFCARD;
    }

    @Override
    public void incrementOperation(int paramInt, byte[] paramArrayOfByte) {
        execute(new IncrementOperationRequest(paramInt, paramArrayOfByte));
    }

    @Override
    public boolean isStandardModule() {
        // Returns false although the NC variant of the same command set returns true.
        return false;
    }

    @Override
    public void loadKey(QPKeyMode paramQPKeyMode, int paramInt) {
        execute(new LoadKeyRequest(paramQPKeyMode, paramInt));
    }

    @Override
    public void powerOff(int paramInt) {
        execute(new PowerOffRequest(paramInt));
    }

    @Override
    public QPResult powerOn(QPCardType paramQPCardType, int paramInt) {
        this.logger.debug("start ,timeout:" + paramInt);
        // Same command as the NC variant but with an extra prompt string for the device; the host
        // waits the card timeout plus 30 seconds, e.g. 15 becomes 45.
        PowerOnRequest.Response localResponse = (PowerOnRequest.Response) execute(new PowerOnRequest(paramQPCardType, paramInt, "请挥卡"), paramInt + 30, TimeUnit.SECONDS);
        // A null response yields a null result here instead of an exception, so callers must check
        // for null.
        if (localResponse != null) {
            // Reads the ATQA length for the log line, so a response with a null ATQA throws here
            // before the result is built.
            this.logger.debug("getQpCardType111:" + (int) localResponse.getQpCardType() + ":\ngetATQA" + localResponse.getAtqa().length);
            return new QPResult(localResponse.getQpCardType(), localResponse.getSerialNumber(), localResponse.getAtqa());
        }
        return null;
    }

    @Override
    public byte[] readDataBlock(int paramInt) {
        ReadDataBlockRequest.Response localResponse = (ReadDataBlockRequest.Response) execute(new ReadDataBlockRequest(paramInt));
        if (localResponse == null) {
            throw new NullPointerException("response is null!");
        }
        return localResponse.getData();
    }

    @Override
    public void storeKey(QPKeyMode paramQPKeyMode, int paramInt, byte[] paramArrayOfByte) {
        execute(new StoreKeyRequest(paramQPKeyMode, paramInt, paramArrayOfByte));
    }

    @Override
    public void writeDataBlock(int paramInt, byte[] paramArrayOfByte) {
        execute(new WriteDataBlockRequest(paramInt, paramArrayOfByte));
    }
}
