package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a received data frame of a master/slave exchange to the callback.
 */
class MasterSlaveRecvThread extends Thread {
	final CtrlHandler2 handler;
	final byte[] data;

	MasterSlaveRecvThread(CtrlHandler2 handler, byte[] data) {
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
