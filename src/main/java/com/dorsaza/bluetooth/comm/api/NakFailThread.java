/*
 * Runs once to report error 9 with a fixed message through callback.onError. Nothing happens when
 * no callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a send given up after repeated NAKs.
 */
class NakFailThread extends Thread {
	final CtrlHandler handler;

	NakFailThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(9, "Send data failure, nak.");
		}
	}
}
