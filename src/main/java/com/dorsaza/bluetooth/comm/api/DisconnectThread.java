/*
 * Runs once to call the manager callback's onError with code 20 and a fixed message. It does
 * nothing when no callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports the dropped link to the exchange callback.
 */
class DisconnectThread extends Thread {
	final ControlHandler handler;

	DisconnectThread(ControlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.manager.callback != null) {
			handler.owner.manager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
