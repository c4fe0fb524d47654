/*
 * Stops the magnetic-stripe and contact IC card readers once the device service is ready. Each
 * reader is stopped only when its driver flag is set, and a matching driver flag is cleared first:
 * readyFlag before the stripe abort, cardCheckFirst before the IC abort.
 */
package com.landicorp.android.umsapi;

import android.util.Log;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class AbortMagIccReadersTask extends DeviceTask {
    final NativeSwipeICCServiceDriver driver;

    AbortMagIccReadersTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
        super(deviceConnector);
        this.driver = driver;
    }

    @Override
    protected void onDeviceReady(DeviceService sdkService) {
        Log.d("[NativeSwipeICCServiceDriver]", "---------------------abortMagCardReader-------------------");
        // These are the same flags StartSearchTask checks when it decides which readers to start
        // searching on.
        if (this.driver.pbocOnlineEnabled) {
            this.driver.readyFlag = false;
            getMagCardReader().abort();
        }
        if (this.driver.onlineFlag) {
            this.driver.cardCheckFirst = false;
            getICCardReader("USERCARD").abort();
        }
    }
}
