package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that no identifier was given.
 */
class CalibrateNullNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateNullNotifier(BluetoothCommManager manager, String info) {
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
