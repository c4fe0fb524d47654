/*
 * A thread that reports a finished calibration. When a calibrate callback is set, it first sends
 * the information string and then calls onComplete with code 0 and a Bluetooth CommParameter built
 * from manager.calibratedParam, in that order.
 */
package com.dorsaza.bluetooth.comm.api;

import com.dorsaza.robert.comm.adapter.CommParameter;

/**
 * Hands the parameter number that opened the device to the calibrate callback.
 */
class ParamOkNotifier extends Thread {
	final BluetoothRawManager manager;
	final String info;

	ParamOkNotifier(BluetoothRawManager manager, String info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		if (manager.calibrateCallback != null) {
			manager.calibrateCallback.onInformation(info);
			manager.calibrateCallback.onComplete(0, new CommParameter(manager.calibratedParam,
					CommParameter.CommParamType.TYPE_BLUETOOTH));
		}
	}
}
