package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a dropped duplex link that could not be opened again.
 */
class ReconnectDuplexRetryThread extends Thread {
	final CtrlHandler handler;

	ReconnectDuplexRetryThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
