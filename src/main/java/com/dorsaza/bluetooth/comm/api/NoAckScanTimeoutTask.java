/*
 * A timer task that, when it fires, logs a timeout and ends the device search by calling
 * stopDeviceSearch on the manager it was built with.
 */
package com.dorsaza.bluetooth.comm.api;

import java.util.TimerTask;

/**
 * Ends a device search when its time is up.
 */
class NoAckScanTimeoutTask extends TimerTask {
	final BluetoothCommManager manager;

	NoAckScanTimeoutTask(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		BtLog.d("BluetoothCommManager_noAck", "scan timeout");
		manager.stopDeviceSearch();
	}
}
