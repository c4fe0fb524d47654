/*
 * Implements the same quick-pass card interface for the RF card device, sending the same request
 * types through the inherited execute. It differs from the standard contactless module in three
 * ways: it reports COMMON_RFCARD, it says it is not a standard module, and powerOn adds a fixed
 * prompt string to its request. powerOn also logs its progress and returns null when the device
 * sends no reply, where the other data-returning methods throw NullPointerException. As with the
 * standard module, powering on yields the serial number that the authenticate calls take.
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

public class RfCardQuickPassModule extends AbstractModule implements QPCardModule {
    /**
     * The logger is created under the CardReaderModule class, so this module's debug lines show up
     * under that class's name.
     */
    private DeviceLogger logger = DeviceLoggerFactory.getLogger(CardReaderModule.class);

    public RfCardQuickPassModule(DeviceController controller) {
        super(controller);
    }

    @Override
    public void authenticateByExtendKey(QPKeyMode keyMode, byte[] serialNumber, int block, byte[] key) {
        // Like the other void operations, this relies on execute for failure reporting and returns
        // nothing.
        execute(new AuthenticateByExtendKeyRequest(keyMode, serialNumber, block, key));
    }

    @Override
    public void authenticateByLoadedKey(QPKeyMode keyMode, byte[] serialNumber, int block) {
        execute(new AuthenticateByLoadedKeyRequest(keyMode, serialNumber, block));
    }

    @Override
    public byte[] call(byte[] apdu, long timeout, TimeUnit unit) {
        // The caller's timeout and unit are passed straight to execute, so the caller controls how
        // long to wait for the APDU reply.
        RawApduRequest.Response response = (RawApduRequest.Response) execute(new RawApduRequest(apdu), timeout, unit);
        if (response == null) {
            throw new NullPointerException("response is null!");
        }
        return response.getData();
    }

    @Override
    public void decrementOperation(int block, byte[] data) {
        execute(new DecrementOperationRequest(block, data));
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
    public void incrementOperation(int block, byte[] data) {
        execute(new IncrementOperationRequest(block, data));
    }

    @Override
    public boolean isStandardModule() {
        // Returns false where the standard contactless module returns true; the reported module
        // type also differs.
        return false;
    }

    @Override
    public void loadKey(QPKeyMode keyMode, int keyIndex) {
        execute(new LoadKeyRequest(keyMode, keyIndex));
    }

    @Override
    public void powerOff(int timeout) {
        execute(new PowerOffRequest(timeout));
    }

    @Override
    public QPResult powerOn(QPCardType cardType, int timeout) {
        this.logger.debug("start ,timeout:" + timeout);
        // The request gets an extra prompt string as its third argument. The host wait is timeout
        // + 30 seconds, so a timeout of 15 waits up to 45 s.
        PowerOnRequest.Response response = (PowerOnRequest.Response) execute(new PowerOnRequest(cardType, timeout, "请挥卡"), timeout + 30, TimeUnit.SECONDS);
        if (response != null) {
            // Logs the card type cast to int and the length of the ATQA array before the result is
            // built.
            this.logger.debug("getQpCardType111:" + (int) response.getQpCardType() + ":\ngetATQA" + response.getAtqa().length);
            return new QPResult(response.getQpCardType(), response.getSerialNumber(), response.getAtqa());
        }
        // When there is no reply, the method returns null rather than throwing, so callers must
        // check the result.
        return null;
    }

    @Override
    public byte[] readDataBlock(int block) {
        // Unlike powerOn, a missing reply here ends in NullPointerException.
        ReadDataBlockRequest.Response response = (ReadDataBlockRequest.Response) execute(new ReadDataBlockRequest(block));
        if (response == null) {
            throw new NullPointerException("response is null!");
        }
        return response.getData();
    }

    @Override
    public void storeKey(QPKeyMode keyMode, int keyIndex, byte[] key) {
        execute(new StoreKeyRequest(keyMode, keyIndex, key));
    }

    @Override
    public void writeDataBlock(int block, byte[] data) {
        execute(new WriteDataBlockRequest(block, data));
    }
}
