package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that every parameter number failed.
 */
class CalibrateAllFailedNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateAllFailedNotifier(BluetoothCommManager manager, String info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		if (manager.calibrateCallback != null) {
			manager.calibrateCallback.onInformation(info);
		}
	}
}
