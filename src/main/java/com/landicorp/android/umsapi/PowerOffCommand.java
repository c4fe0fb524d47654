/*
 * Powers down or releases the card that the last power-on set up, then always reports success to
 * the delegate.
 */
package com.landicorp.android.umsapi;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class PowerOffCommand extends DeviceTask {

	final NativeSwipeICCServiceDriver driver;

	PowerOffCommand(final NativeSwipeICCServiceDriver d, final DeviceConnector connector) {
		super(connector);
		driver = d;
	}

	@Override
	protected void onDeviceReady(final DeviceService service) 
	{	
		// The branch follows the mode marker left in the driver by the last power-on: 1 powers
		// down and drops the industry reader, 2 only drops the contactless references and pending
		// data, and any other value powers down the user card reader.
		if (driver.retryCount == 1) {
			if (driver.iccCardReader != null) {
				driver.iccCardReader.powerDownIndustry();
				driver.iccCardReader = null;
			}
		}
		else if (driver.retryCount == 2) { 
			driver.m1CardHandler = null;
			driver.rfCardReader = null;
			driver.pendingData = null;
		}
		else {
			getICCardReader("USERCARD").powerDown();
		}
		driver.delegate.onReturnPowerOffIccResult(true);
	}

}
