/*
 * When the Timer fires, logs the timeout and calls manager.stopDiscovery() on the Timer's own
 * thread rather than on a looper thread.
 */
package com.dorsaza.bluetooth.comm.api;

import java.util.TimerTask;

/**
 * Ends a raw-link device search when its time is up.
 */
class RawScanTimeoutTask extends TimerTask {
	final BluetoothRawManager manager;

	RawScanTimeoutTask(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		BtLog.d("BluetoothCommManager_raw", "scan timeout");
		manager.stopDiscovery();
	}
}
