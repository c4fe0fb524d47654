package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel given up after its retries.
 */
class CancelGiveUpThread extends Thread {
	final CtrlHandler2 handler;

	CancelGiveUpThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(13, "Cancel exchange failure.");
		}
	}
}
