/*
 * On its own thread, calls onTimeout of handler.owner.bluetoothManager's callback; when that
 * callback is null the thread ends without a call.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout of the exchange.
 */
class TimeoutRecvThread extends Thread {
	final CtrlHandler handler;

	TimeoutRecvThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onTimeout();
		}
	}
}
