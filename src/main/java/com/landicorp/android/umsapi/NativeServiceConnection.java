package com.landicorp.android.umsapi;

import android.content.Context;
import android.content.Intent;

import com.landicorp.android.umsapi.device.DeviceConnector;

/**
 * The driver's connection to the device service; a failed service call is reported to the
 * driver's delegate.
 */
class NativeServiceConnection extends DeviceConnector {

    final NativeSwipeICCServiceDriver driver;

    NativeServiceConnection(NativeSwipeICCServiceDriver driver, Context context, Intent intent) {
        super(context, intent);
        this.driver = driver;
    }

    @Override
    protected void onRemoteError() {
        driver.onRemoteException();
    }
}
