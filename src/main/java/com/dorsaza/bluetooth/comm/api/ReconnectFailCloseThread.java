package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a send that failed after the reconnect resends.
 */
class ReconnectFailCloseThread extends Thread {
	final CtrlHandler handler;

	ReconnectFailCloseThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
