package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that a calibration is already running.
 */
class CalibratingNotifier extends Thread {
	final BluetoothCommManager2 manager;
	final String info;

	CalibratingNotifier(BluetoothCommManager2 manager, String info) {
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
