package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a data frame received in duplex mode while sending to the callback.
 */
class SendingDuplexDataThread extends Thread {
	final CtrlHandler handler;
	final byte[] data;

	SendingDuplexDataThread(CtrlHandler handler, byte[] data) {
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
