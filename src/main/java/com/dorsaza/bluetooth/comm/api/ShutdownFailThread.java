package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel given up after its retries.
 */
class ShutdownFailThread extends Thread {
	final CtrlHandler handler;

	ShutdownFailThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(13, "Cancel exchange failure.");
		}
	}
}
