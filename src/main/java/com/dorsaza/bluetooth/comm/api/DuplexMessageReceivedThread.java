package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a message frame (77) in duplex mode to the callback.
 */
class DuplexMessageReceivedThread extends Thread {
	final CtrlHandler handler;
	final byte[] data;

	DuplexMessageReceivedThread(CtrlHandler handler, byte[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onProgress(data);
		}
	}
}
