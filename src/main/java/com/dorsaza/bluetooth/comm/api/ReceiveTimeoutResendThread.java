package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout while waiting for the answer.
 */
class ReceiveTimeoutResendThread extends Thread {
	final ControlHandler handler;

	ReceiveTimeoutResendThread(ControlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.manager.callback != null) {
			handler.owner.manager.callback.onTimeout();
		}
	}
}
