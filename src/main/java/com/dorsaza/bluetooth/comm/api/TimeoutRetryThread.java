/*
 * On its own thread, calls onTimeout of handler.controller.manager.callBack; when that callback is
 * null the thread ends without a call.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout of the exchange.
 */
class TimeoutRetryThread extends Thread {
	final NoAckCtrlHandler handler;

	TimeoutRetryThread(NoAckCtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onTimeout();
		}
	}
}
