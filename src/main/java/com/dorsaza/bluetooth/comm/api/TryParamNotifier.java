/*
 * Sends the info text, then a progress ratio, to calibrateCallback, or sends nothing when it is
 * null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback which parameter number is tried and how far the
 * calibration has come.
 */
class TryParamNotifier extends Thread {
	final BluetoothRawManager manager;
	final String info;

	TryParamNotifier(BluetoothRawManager manager, String info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		if (manager.calibrateCallback != null) {
			manager.calibrateCallback.onInformation(info);
			// The two values are read when run() executes, not when the thread is created.
			manager.calibrateCallback.onProgress(manager.firstCalibrateValue / manager.secondCalibrateValue);
		}
	}
}
