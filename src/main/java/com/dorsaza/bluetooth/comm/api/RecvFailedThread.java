/*
 * On its own thread, reports error 8 with a receive-failed message through the manager's callBack,
 * reached via handler.controller; skipped when callBack is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a frame of an unexpected mode while receiving.
 */
class RecvFailedThread extends Thread {
	final NoAckCtrlHandler handler;

	RecvFailedThread(NoAckCtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(8, "Receive data failed.");
		}
	}
}
