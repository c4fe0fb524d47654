/*
 * Stops the contactless and contact IC readers once the device service is ready. Each reader is
 * stopped only when its driver flag is set, and a matching driver flag is cleared first: emvRetry
 * before the RF abort, cardCheckFirst before the IC abort.
 */
package com.landicorp.android.umsapi;

import android.util.Log;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class AbortRfIccReadersTask extends DeviceTask {
    final NativeSwipeICCServiceDriver driver;

    AbortRfIccReadersTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
        super(deviceConnector);
        this.driver = driver;
    }

    @Override
    protected void onDeviceReady(DeviceService sdkService) {
        Log.d("[NativeSwipeICCServiceDriver]", "---------------------abortRFCardReader------abortICCCardReader-------------");
        if (this.driver.pinRequired) {
            this.driver.emvRetry = false;
            getRFCardReader("USERCARD").abort();
        }
        // onlineFlag also decides whether StartSearchTask and ApduTask start an IC search, so the
        // abort mirrors that start.
        if (this.driver.onlineFlag) {
            this.driver.cardCheckFirst = false;
            getICCardReader("USERCARD").abort();
        }
    }
}
