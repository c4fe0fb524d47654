/*
 * On a new thread, reports error 20 through the manager's callBack, reached via
 * handler.controller; nothing happens when callBack is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports the dropped link to the exchange callback.
 */
class ReconnectThread extends Thread {
	final NoAckCtrlHandler handler;

	ReconnectThread(NoAckCtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(20, "Bluetooth disconnected.");
		}
	}
}
