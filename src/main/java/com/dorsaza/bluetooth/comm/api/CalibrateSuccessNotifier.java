/*
 * Reports a finished calibration to the calibrate callback from a separate thread.
 */
package com.dorsaza.bluetooth.comm.api;

import com.dorsaza.robert.comm.adapter.CommParameter;

/**
 * Hands the parameter number that opened the device to the calibrate callback.
 */
class CalibrateSuccessNotifier extends Thread {
	final BluetoothCommManager manager;
	final String info;

	CalibrateSuccessNotifier(BluetoothCommManager manager, String info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		if (manager.calibrateCallback != null) {
			manager.calibrateCallback.onInformation(info);
			// Result code 0 goes with a CommParameter built from manager.boundParam and tagged
			// TYPE_BLUETOOTH, so boundParam must already hold the number that worked when this
			// thread runs.
			manager.calibrateCallback.onComplete(0, new CommParameter(manager.boundParam,
					CommParameter.CommParamType.TYPE_BLUETOOTH));
		}
	}
}
