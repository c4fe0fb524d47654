/*
 * Reads the device-information bundle from the service, turns each entry into a string in a
 * Hashtable and hands that table to the delegate. Strings fall back to empty text, the battery
 * level to 0 and each flag to false, so each of the nineteen keys gets a value.
 */
package com.landicorp.android.umsapi;

import android.os.Bundle;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

import java.util.Hashtable;

class DeviceInfoTask extends DeviceTask{
	final NativeSwipeICCServiceDriver driver;
	DeviceInfoTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
	        super(deviceConnector);
	        this.driver=driver;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        Bundle deviceInfo = sdkService.getDeviceInfo();
	        Hashtable<String, String> resultValue = new Hashtable();
	        // A string key missing from the bundle is reported as an empty string, since
	        // Hashtable.put throws on a null value.
	        resultValue.put("serialNo", deviceInfo.getString("serialNo", ""));
	        resultValue.put("bootLoaderVersion", deviceInfo.getString("bootLoaderVersion", ""));
	        resultValue.put("firmwareVersion",deviceInfo.getString("firmwareVersion", ""));
	        resultValue.put("hardwareType", deviceInfo.getString("hardwareType", ""));

	        // Numbers and flags are turned into text by concatenation with an empty string, e.g. a
	        // level of 85 becomes "85", and a missing level becomes "0".
	        resultValue.put("batteryLevel",""+ deviceInfo.getInt("batteryLevel", 0));
	        // getBoolean without a default returns false for a missing key, so an absent flag
	        // reads as "false" instead of being left out.
	        resultValue.put("isCharging",""+ deviceInfo.getBoolean("isCharging"));
	        resultValue.put("isUsbConnected",""+ deviceInfo.getBoolean("isUsbConnected"));
	        resultValue.put("isSupportedTrack1",""+ deviceInfo.getBoolean("isSupportedTrack1"));
	        resultValue.put("isSupportedTrack2",""+ deviceInfo.getBoolean("isSupportedTrack2"));
	        resultValue.put("isSupportedTrack3",""+ deviceInfo.getBoolean("isSupportedTrack3"));
	        resultValue.put("isOldDevice",""+ deviceInfo.getBoolean("isOldDevice"));
	        resultValue.put("isSupportedPINPad",""+ deviceInfo.getBoolean("isSupportedPINPad"));
	        resultValue.put("isSupportedBluetooth",""+ deviceInfo.getBoolean("isSupportedBluetooth"));
	        resultValue.put("isSupportedLCD",""+ deviceInfo.getBoolean("isSupportedLCD"));
	        resultValue.put("isSupportedContactless",""+ deviceInfo.getBoolean("isSupportedContactless"));
	        resultValue.put("isSupportedIC",""+ deviceInfo.getBoolean("isSupportedIC"));
	        resultValue.put("isAIDLoaded",""+ deviceInfo.getBoolean("isAIDLoaded"));
	        resultValue.put("isRIDLoaded",""+ deviceInfo.getBoolean("isRIDLoaded"));
	        resultValue.put("isSupportedPrinter",""+ deviceInfo.getBoolean("isSupportedPrinter"));
	        // The delegate receives every value as a string, so batteryLevel and the flags have to
	        // be parsed back by whoever reads the table.
	        this.driver.delegate.onReturnDeviceInfo(resultValue);
	    }
}
