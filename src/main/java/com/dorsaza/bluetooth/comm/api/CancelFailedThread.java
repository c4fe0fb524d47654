/*
 * Reaches the callback through handler.controller.manager.callBack when it runs and sends failure
 * code 13. A null callback means nothing is sent.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel that failed or was given up after its retries.
 */
class CancelFailedThread extends Thread {
	final NoAckCtrlHandler handler;

	CancelFailedThread(NoAckCtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(13, "Cancel exchange failure.");
		}
	}
}
