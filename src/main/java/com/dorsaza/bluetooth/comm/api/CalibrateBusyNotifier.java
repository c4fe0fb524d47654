package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that a calibration is already running.
 */
class CalibrateBusyNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateBusyNotifier(BluetoothCommManager manager, String info) {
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
