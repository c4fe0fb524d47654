package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel that failed or was given up after its retries.
 */
class CancelFailedThread extends Thread {
	final CtrlHandler2 handler;

	CancelFailedThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(13, "Cancel exchange failure.");
		}
	}
}
