/*
 * Asks the pinpad named "IPP" to start online PIN entry with the driver's current orderId and
 * trackRandom and key id 0. An UNKNOWN error goes to the delegate only when that request returns
 * false.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class OnlinePinTask extends DeviceTask {
	final NativeSwipeICCServiceDriver driver;

	OnlinePinTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector) {
		super(deviceConnector);
		this.driver=driver;
	}

	@Override
	protected void onDeviceReady(DeviceService sdkService) {
		// A true return means only that entry was started; the PIN result itself is not handled in
		// this task.
		if (!getPinpad("IPP").requestOnlinePin(
				new Intent().putExtra("orderId", this.driver.orderId).putExtra("trackRandom", this.driver.trackRandom)
						.putExtra("pinKeyId", 0))) {
			this.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "PIN输入启动失败");
		}
	}
}
