/*
 * Begins a card transaction. It authenticates with the given code and keeps the returned authData
 * on the driver as pendingKsn. It then starts a search on each reader whose driver flag is set and
 * tells the delegate it is waiting for a card. The abort tasks in this package check the same
 * three flags to decide which readers to stop.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;
import android.os.Bundle;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class StartSearchTask extends DeviceTask{
	final NativeSwipeICCServiceDriver driver;
	private final String authCode;

	private final String orderId;

	private final String trackRandom;

	StartSearchTask(NativeSwipeICCServiceDriver driver, DeviceConnector deviceConnector, String authCode, String orderId, String trackRandom) {
	        super(deviceConnector);
	        this.driver=driver;
	        this.authCode = authCode;
	        this.orderId = orderId;
	        this.trackRandom = trackRandom;
	    }

	    @Override
	    protected void onDeviceReady(DeviceService sdkService) {
	        Bundle result = sdkService.authenticateDevice(this.authCode);
	        // On a null bundle no reader is started, and pendingKsn and abortIntent keep their
	        // earlier values.
	        if (result == null) {
	            this.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "设备调用流程异常");
	            return;
	        }
	        this.driver.pendingKsn = result.getString("authData");
	        // The intent is stored on the driver, and this same instance goes to every reader
	        // started below.
	        this.driver.abortIntent = new Intent().putExtra("orderId", this.orderId).putExtra("trackRandom", this.trackRandom);
	        if (this.driver.pbocOnlineEnabled) {
	            getMagCardReader().startSearch(this.driver.abortIntent);
	        }
	        if (this.driver.onlineFlag) {
	            getICCardReader("USERCARD").startSearch(this.driver.abortIntent);
	        }
	        if (this.driver.pinRequired) {
	            getRFCardReader("USERCARD").startSearch(this.driver.abortIntent);
	        }
	        // Sent even when all three flags are false and no reader was started.
	        this.driver.delegate.onWaitingForCard();
	    }
}
