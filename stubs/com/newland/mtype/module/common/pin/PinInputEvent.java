/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

public class PinInputEvent extends DeviceEvent {

    private byte[] encrypPin;

    private byte[] ksn;

    private int inputLength;

    /** The user cancelled the entry. */
    public PinInputEvent() {
        super(null, true);
    }

    public PinInputEvent(Exception e) {
        super(e, false);
    }

    public PinInputEvent(byte[] encrypPin, byte[] ksn, int inputLength) {
        this.encrypPin = encrypPin;
        this.ksn = ksn;
        this.inputLength = inputLength;
    }

    public byte[] getEncrypPin() {
        return encrypPin;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public int getInputLength() {
        return inputLength;
    }

    @Override
    public boolean isSuccess() {
        return encrypPin != null;
    }
}
