package com.dorsaza.bluetooth.comm.api;

import java.util.TimerTask;

/**
 * Ends a raw-link device search when its time is up.
 */
class ScanTimeoutTask3 extends TimerTask {
	final BluetoothRawManager manager;

	ScanTimeoutTask3(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		BtLog.d("BluetoothCommManager_raw", "scan timeout");
		manager.stopDiscovery3();
	}
}
