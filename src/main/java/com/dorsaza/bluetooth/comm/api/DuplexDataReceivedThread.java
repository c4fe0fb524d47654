package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a data frame received in duplex mode to the callback.
 */
class DuplexDataReceivedThread extends Thread {
	final CtrlHandler handler;
	final byte[] data;

	DuplexDataReceivedThread(CtrlHandler handler, byte[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onReceive(data);
		}
	}
}
