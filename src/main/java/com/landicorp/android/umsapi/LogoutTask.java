/*
 * Runs the driver's logoutService on the ready device service and then tells the delegate the
 * device is disconnected.
 */
package com.landicorp.android.umsapi;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class LogoutTask extends DeviceTask{
	final NativeSwipeICCServiceDriver driver;
	LogoutTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
	        super(deviceConnector);
	        this.driver=driver;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        this.driver.logoutService(sdkService);
	        // Sent after logoutService returns, so listeners see the disconnect only once logout
	        // has run.
	        this.driver.delegate.onDeviceDisconnected();
	    }
}
