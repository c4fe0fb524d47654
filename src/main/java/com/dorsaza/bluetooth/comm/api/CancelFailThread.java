/*
 * Reads the callback through handler.owner.bluetoothManager when it runs and sends failure code
 * 13. A null callback means nothing is sent.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel or shutdown given up after its retries.
 */
class CancelFailThread extends Thread {
	final CtrlHandler handler;

	CancelFailThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(13, "Cancel exchange failure.");
		}
	}
}
