/*
 * Runs once to pass the frame bytes, as given, to callBack.onProgress of the handler's controller
 * manager. A null callBack means the frame is dropped.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Hands an intermediate frame (mode 77) to the exchange callback.
 */
class DuplexDataThread extends Thread {
	final NoAckCtrlHandler handler;
	final byte[] data;

	DuplexDataThread(NoAckCtrlHandler handler, byte[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onProgress(data);
		}
	}
}
