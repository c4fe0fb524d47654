/*
 * Runs once to pass the frame bytes, as given, to callBack.onReceive of the handler's controller
 * manager. A null callBack means the frame is dropped.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a received data frame to the exchange callback.
 */
class DuplexRecvThread extends Thread {
	final NoAckCtrlHandler handler;
	final byte[] data;

	DuplexRecvThread(NoAckCtrlHandler handler, byte[] data) {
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
