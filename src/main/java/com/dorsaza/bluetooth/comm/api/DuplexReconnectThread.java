package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a dropped link that could not be opened again.
 */
class DuplexReconnectThread extends Thread {
	final CtrlHandler handler;

	DuplexReconnectThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
