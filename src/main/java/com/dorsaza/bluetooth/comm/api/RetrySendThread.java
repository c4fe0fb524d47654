package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout while the data was being sent.
 */
class RetrySendThread extends Thread {
	final CtrlHandler2 handler;

	RetrySendThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onTimeout();
		}
	}
}
