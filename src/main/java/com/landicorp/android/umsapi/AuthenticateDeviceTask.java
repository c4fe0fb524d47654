/*
 * Passes an authorisation code to the device service and returns the resulting authData and
 * deviceId to the driver's delegate.
 */
package com.landicorp.android.umsapi;

import android.os.Bundle;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class AuthenticateDeviceTask extends DeviceTask{
	 final NativeSwipeICCServiceDriver driver;
	private final String authCode;
	AuthenticateDeviceTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector, String authCode) {
	        super(deviceConnector);
	        this.driver=driver;
	        this.authCode = authCode;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        Bundle result = sdkService.authenticateDevice(this.authCode);
	        // A null bundle is reported to the delegate as an UNKNOWN error, and no authentication
	        // result is sent.
	        if (result == null) {
	            this.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "设备未登录主控");
	            return;
	        }
	        // Either value can be null if the bundle lacks that key, because getString without a
	        // default returns null.
	        this.driver.delegate.onReturnAuthenticateDeviceResult(result.getString("authData"), result.getString("deviceId"));
	    }
}
