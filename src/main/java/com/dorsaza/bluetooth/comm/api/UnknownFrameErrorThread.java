/*
 * On its own thread, reports error code 8 with a fixed text to handler.owner.bluetoothManager's
 * callback, or does nothing when that callback is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a frame of unknown type while receiving.
 */
class UnknownFrameErrorThread extends Thread {
	final CtrlHandler handler;

	UnknownFrameErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(8, "Receive data failed.");
		}
	}
}
