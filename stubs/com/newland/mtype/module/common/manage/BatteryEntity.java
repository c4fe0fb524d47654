/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.manage;

public class BatteryEntity {

    private int chargeState;

    private int usbState;

    public BatteryEntity(int chargeState, int usbState) {
        this.chargeState = chargeState;
        this.usbState = usbState;
    }

    public int getChargeState() {
        return chargeState;
    }

    public int getUsbState() {
        return usbState;
    }
}
