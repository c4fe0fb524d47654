package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a data frame that arrived during a cancel in duplex mode to the callback.
 */
class CancelDataThread extends Thread {
	final CtrlHandler2 handler;
	final byte[] data;

	CancelDataThread(CtrlHandler2 handler, byte[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onReceive(data);
		}
	}
}
