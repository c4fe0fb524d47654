/*
 * A thread that passes one information string to the manager's calibrateCallback.onInformation and
 * does nothing else. It skips the call when no calibrate callback is set.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Passes a calibration message (no identifier, already running, stopped, one parameter number
 * failed, all failed) to the calibrate callback.
 */
class ParamFailedNotifier extends Thread {
	final BluetoothRawManager manager;
	final String info;

	ParamFailedNotifier(BluetoothRawManager manager, String info) {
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
