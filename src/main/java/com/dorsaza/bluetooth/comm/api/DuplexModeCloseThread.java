package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a dropped link that is closed.
 */
class DuplexModeCloseThread extends Thread {
	final CtrlHandler handler;

	DuplexModeCloseThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
