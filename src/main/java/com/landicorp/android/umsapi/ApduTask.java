/*
 * Runs one card operation, chosen by the operation string, against reader state held on the shared
 * driver, and reports the outcome through the driver's delegate. "search" powers down and drops
 * any open industry reader, then restarts the IC and RF searches. "auth", "read" and "write" send
 * card type 6 to the driver's M1 handler and every other type to driver.iccCardReader. Each result
 * is wrapped by ApduEncoder into a status plus optional data, then by CardMessage into a string,
 * and passed to onReturnApduResult with a success flag and half the string's length. An
 * unrecognised operation produces no callback.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.content.Intent;

import com.landicorp.iccard.protocol.ApduEncoder;
import com.landicorp.iccard.protocol.ApduStatus;
import com.landicorp.iccard.protocol.CardMessage;
import com.landicorp.iccard.protocol.ResponseCode;
import com.landicorp.iccard.protocol.ResultCode;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class ApduTask extends DeviceTask {

    /**
     * Compared only against 6 to choose between the M1 handler and the industry card reader.
     */
    private final byte cardType;

    private final String operation;

    /**
     * Used only by the M1 authority call; the industry verify path ignores it and passes index 0.
     */
    private final int keyIndex;

    /**
     * Key bytes given to both the M1 authority call and verifyIndustry.
     */
    private final byte[] keyData;

    /**
     * Block number for M1 readBlock and writeBlock; industry reads and writes use industryIndex
     * instead.
     */
    private final int blockNo;

    /**
     * Passed to the read and write calls; after a successful read its contents are encoded as the
     * response data, and a null buffer is reported as LE_ERROR.
     */
    private final byte[] blockData;

    private final int industryIndex;

    /**
     * Byte count for readIndustry and writeIndustry, always paired with offset 0 into blockData.
     */
    private final int dataLength;
	/**
	 * Shared driver whose reader handles, flags and delegate every branch reads or updates.
	 */
	final NativeSwipeICCServiceDriver driver;

    ApduTask(NativeSwipeICCServiceDriver driver, DeviceConnector conn, String operation, byte cardType, int keyIndex, byte[] keyData, int blockNo, byte[] blockData, int industryIndex, int dataLength) {
        super(conn);
        this.driver=driver;
        this.operation = operation;
        this.cardType = cardType;
        this.keyIndex = keyIndex;
        this.keyData = keyData;
        this.blockNo = blockNo;
        this.blockData = blockData;
        this.industryIndex = industryIndex;
        this.dataLength = dataLength;
    }

    @Override
    protected void onDeviceReady(DeviceService sdkService) {
        byte[] apdu;
        String apduResult;
        if (this.operation.equals("search")) {
            // The new intent is stored on the driver, not just used locally, and this same
            // instance is handed to each startSearch below.
            this.driver.abortIntent = new Intent().putExtra("userCardType", "gas").putExtra("operateType",operation);
            // An industry reader left over from an earlier card is powered down, aborted and
            // cleared. Until a reader is set again, the read, write and non-M1 auth branches
            // answer with a bare ERROR result.
            if (this.driver.iccCardReader != null) {
                this.driver.iccCardReader.powerDownIndustry();
                this.driver.iccCardReader.abort();
                driver.iccCardReader = null;
            }
            // Only the IC and RF readers are searched here; unlike StartSearchTask, the
            // magnetic-stripe reader is not started.
            if (this.driver.onlineFlag) {
                getICCardReader("USERCARD").startSearch(this.driver.abortIntent);
            }
            if (this.driver.pinRequired) {
                getRFCardReader("USERCARD").startSearch(this.driver.abortIntent);
            }
            this.driver.delegate.onWaitingForCard();
        } else if (this.operation.equals("auth")) {
            // card type 6 goes through the M1 card handler, all others through the industry card reader
            if (this.cardType == (byte) 6) {
                // With no M1 handler, auth answers with an encoded ERROR status under a SUCCESS
                // result code, whereas read and write answer with a bare ERROR result and no APDU.
                if (this.driver.m1CardHandler == null) {
                    apdu = ApduEncoder.encode(ApduStatus.ERROR, null, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    // The length argument is half the string length, e.g. a 12-character result is
                    // reported as 6.
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                } else if (this.driver.m1CardHandler.authority(0, this.keyIndex, this.keyData, this.driver.pendingData) != 0) {
                    apdu = ApduEncoder.encode(ApduStatus.AUTH_ERROR, null, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                }
            } else if (this.driver.iccCardReader == null) {
                apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
            } else if (driver.iccCardReader.verifyIndustry(0, keyData, 0) != 0) {
                apdu = ApduEncoder.encode(ApduStatus.AUTH_ERROR, null, 0, ResponseCode.SUCCESS);
                apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
            }
            // Both card families reach this point once their checks pass, so the auth success
            // reply is built in one place with no data body.
            apdu = ApduEncoder.encode(ApduStatus.SUCCESS, null, 0, ResponseCode.SUCCESS);
            apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
            this.driver.delegate.onReturnApduResult(true, apduResult, apduResult.length() / 2);
        } else if (this.operation.equals("read")) {
			if (this.cardType == (byte) 6) {
                if (this.driver.m1CardHandler == null) {
                    apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                } else if (driver.m1CardHandler.readBlock(this.blockNo, this.blockData) != 0) {
                    apdu = ApduEncoder.encode(ApduStatus.ERROR, null, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                } else if(this.blockData == null){
                    apdu = ApduEncoder.encode(ApduStatus.LE_ERROR, null, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                }else{
                    apdu = ApduEncoder.encode(ApduStatus.SUCCESS, this.blockData, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(true, apduResult, apduResult.length() / 2);
                    return;
                }
            } else if (this.driver.iccCardReader == null) {
                apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
            } else if (driver.iccCardReader.readIndustry(this.industryIndex, this.blockData, 0, this.dataLength) != 0) {
                apdu = ApduEncoder.encode(ApduStatus.ERROR, null, 0, ResponseCode.SUCCESS);
                apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
            }
            else if (null == this.blockData) {
                apdu = ApduEncoder.encode(ApduStatus.LE_ERROR, null, 0, ResponseCode.SUCCESS);
                apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
            } else {
                // Only this branch and the matching M1 branch put data in the reply, taking all of
                // blockData as the body.
                apdu = ApduEncoder.encode(ApduStatus.SUCCESS, this.blockData, 0, ResponseCode.SUCCESS);
                apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(true, apduResult, apduResult.length() / 2);
            }
        } else if (this.operation.equals("write")) {
            if (this.cardType == (byte) 6) {
                if (this.driver.m1CardHandler == null) {
                    apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                } else if (this.driver.m1CardHandler.writeBlock(this.blockNo, this.blockData) != 0) {
                    // Write failures are reported as LC_ERROR for both card families, where read
                    // failures use ERROR.
                    apdu = ApduEncoder.encode(ApduStatus.LC_ERROR, null, 0, ResponseCode.SUCCESS);
                    apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                    this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                    return;
                }
            } else if (this.driver.iccCardReader == null) {
                apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
            } else if (driver.iccCardReader.writeIndustry(this.industryIndex, this.blockData, 0, this.dataLength) != 0) {
                apdu = ApduEncoder.encode(ApduStatus.LC_ERROR, null, 0, ResponseCode.SUCCESS);
                apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
                this.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
            }
            // The write success reply is shared by both families and carries no data body.
            apdu = ApduEncoder.encode(ApduStatus.SUCCESS, null, 0, ResponseCode.SUCCESS);
            apduResult = CardMessage.build(ResultCode.SUCCESS, apdu, (Context) this.driver.delegate);
            this.driver.delegate.onReturnApduResult(true, apduResult, apduResult.length() / 2);
        }
    }
}
