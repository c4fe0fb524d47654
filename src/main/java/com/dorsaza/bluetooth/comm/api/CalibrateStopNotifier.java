package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that the calibration was stopped.
 */
class CalibrateStopNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateStopNotifier(BluetoothCommManager manager, String info) {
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
