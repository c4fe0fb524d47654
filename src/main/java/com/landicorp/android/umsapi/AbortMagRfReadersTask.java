/*
 * Stops the contactless and magnetic-stripe readers once the device service is ready. Each reader
 * is stopped only when its driver flag is set, and a matching driver flag is cleared first:
 * emvRetry before the RF abort, readyFlag before the stripe abort.
 */
package com.landicorp.android.umsapi;

import android.util.Log;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class AbortMagRfReadersTask extends DeviceTask {
    final NativeSwipeICCServiceDriver driver;

    AbortMagRfReadersTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
        super(deviceConnector);
        this.driver = driver;
    }

    @Override
    protected void onDeviceReady(DeviceService sdkService) {
        Log.d("[NativeSwipeICCServiceDriver]", "---------------------abortMagCardReader-----abortRFCardReader--------------");
        // pinRequired is the flag StartSearchTask and ApduTask check before starting an RF search,
        // so only a reader that could have been started is aborted.
        if (this.driver.pinRequired) {
            this.driver.emvRetry = false;
            getRFCardReader("USERCARD").abort();
        }
        if (this.driver.pbocOnlineEnabled) {
            this.driver.readyFlag = false;
            getMagCardReader().abort();
        }
    }
}
