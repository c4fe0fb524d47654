/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

public class PinInputResult {

    private boolean userCanceled;

    private int inputLength;

    private byte[] encryptedPin;

    private byte[] ksn;

    private PinInputResult(boolean userCanceled, int inputLength, byte[] encryptedPin, byte[] ksn) {
        this.userCanceled = userCanceled;
        this.inputLength = inputLength;
        this.encryptedPin = encryptedPin;
        this.ksn = ksn;
    }

    public boolean isUserCanceled() {
        return userCanceled;
    }

    public int getInputLength() {
        return inputLength;
    }

    public byte[] getEncryptedPin() {
        return encryptedPin;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public static PinInputResult getSuccessRslt(int inputLength, byte[] encryptedPin, byte[] ksn) {
        return new PinInputResult(false, inputLength, encryptedPin, ksn);
    }

    public static PinInputResult getUserCanceledRslt() {
        return new PinInputResult(true, 0, null, null);
    }
}
