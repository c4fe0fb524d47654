package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a send that timed out and a link that could not be opened again.
 */
class SendTimeoutCloseThread extends Thread {
	final CtrlHandler handler;

	SendTimeoutCloseThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
