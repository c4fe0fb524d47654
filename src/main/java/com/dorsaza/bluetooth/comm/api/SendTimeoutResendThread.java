/*
 * On its own thread, calls onTimeout of the callback reached through handler.owner.manager, and
 * does nothing when that callback is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout of the exchange.
 */
class SendTimeoutResendThread extends Thread {
	final ControlHandler handler;

	SendTimeoutResendThread(ControlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.manager.callback != null) {
			handler.owner.manager.callback.onTimeout();
		}
	}
}
