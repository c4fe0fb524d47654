/*
 * checkAndOpenDevice reports success as a boolean. send returns nothing, so its reply reaches only
 * the registered BoxDrvCallback.
 */
package com.chinaums.umsbox.api;

import android.content.Context;

/**
 * A card box driver: opens the box, sends it APDUs and reports the answers to the registered
 * callback.
 */
public interface BoxDrvInterface {

    public void initDriver(Context context);

    public boolean checkAndOpenDevice();

    public void closeDevice();

    public void register(BoxDrvCallback callback);

    public void send(byte[] apdu);
}
