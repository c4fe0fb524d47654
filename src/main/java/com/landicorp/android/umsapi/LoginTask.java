/*
 * Defers to the driver's loginService once the device service is ready, passing the service
 * handle; this task itself sends nothing to the delegate.
 */
package com.landicorp.android.umsapi;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class LoginTask extends DeviceTask{
	final NativeSwipeICCServiceDriver driver;
	LoginTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
	        super(deviceConnector);
	        this.driver=driver;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        this.driver.loginService(sdkService);
	    }
}
