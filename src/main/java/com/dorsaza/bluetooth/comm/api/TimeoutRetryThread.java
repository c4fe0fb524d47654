package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout of the exchange.
 */
class TimeoutRetryThread extends Thread {
	final CtrlHandler2 handler;

	TimeoutRetryThread(CtrlHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onTimeout();
		}
	}
}
