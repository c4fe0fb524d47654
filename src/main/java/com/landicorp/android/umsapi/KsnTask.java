/*
 * Fetches the key serial numbers from the device service and passes the non-null ones to the
 * delegate in a Hashtable. It also stores deviceId on the driver as lastCardData.
 */
package com.landicorp.android.umsapi;

import android.os.Bundle;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

import java.util.Hashtable;

class KsnTask extends DeviceTask{
	final NativeSwipeICCServiceDriver driver;
	KsnTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
	        super(deviceConnector);
	        this.driver=driver;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        Bundle ksnData = sdkService.getKsn();
	        // A null bundle becomes an UNKNOWN error, and lastCardData keeps its earlier value.
	        if (ksnData == null) {
	            this.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "终端未登录主控");
	            return;
	        }
	        Hashtable<String, String> resultValue = new Hashtable();
	        // lastCardData is overwritten before any null check, so it becomes null when the
	        // bundle has no deviceId.
	        this.driver.lastCardData = ksnData.getString("deviceId");
	        putIfPresent(resultValue, "deviceId", driver.lastCardData);
	        putIfPresent(resultValue, "trackKsn", ksnData.getString("trackKsn"));
	        putIfPresent(resultValue, "pbocKsn", ksnData.getString("pbocKsn"));
	        putIfPresent(resultValue, "pinKsn", ksnData.getString("pinKsn"));
	        this.driver.delegate.onReturnKsn(resultValue);
	    }

	    /**
	     * Skips null values, which Hashtable.put would reject with a NullPointerException; an
	     * absent key is simply missing from the map.
	     */
	    private static void putIfPresent(Hashtable<String, String> map, String key, String value) {
	        if (value != null) {
	            map.put(key, value);
	        }
	    }
}
