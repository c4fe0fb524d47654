package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a frame of an unexpected mode while receiving.
 */
class RecvFailedThread extends Thread {
	final CtrlHandler2 handler;

	RecvFailedThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(8, "Receive data failed.");
		}
	}
}
