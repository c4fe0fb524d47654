/*
 * On a new thread, calls the callback's onError with code 20 and a disconnection message, reached
 * through handler.owner; with no callback set, nothing happens.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a dropped link that was not opened again to the exchange callback.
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
