package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that the calibration was stopped.
 */
class StopCalibrateNotifier extends Thread {
	final BluetoothCommManager2 manager;
	final String info;

	StopCalibrateNotifier(BluetoothCommManager2 manager, String info) {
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
