/*
 * On its own thread, reports error code 9 with a fixed text to handler.owner.bluetoothManager's
 * callback, or does nothing when that callback is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a send given up after repeated wrong ACK numbers.
 */
class WrongAckFailThread extends Thread {
	final CtrlHandler handler;

	WrongAckFailThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(9, "Send data failure, wrong ack.");
		}
	}
}
