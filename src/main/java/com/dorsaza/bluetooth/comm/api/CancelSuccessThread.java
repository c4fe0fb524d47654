package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a cancel the device confirmed.
 */
class CancelSuccessThread extends Thread {
	final CtrlHandler2 handler;

	CancelSuccessThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(12, "Cancel exchange success.");
		}
	}
}
