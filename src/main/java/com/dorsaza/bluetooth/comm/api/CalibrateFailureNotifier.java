package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that one parameter number failed.
 */
class CalibrateFailureNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateFailureNotifier(BluetoothCommManager manager, String info) {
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
