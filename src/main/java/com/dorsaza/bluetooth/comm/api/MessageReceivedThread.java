/*
 * Runs once to pass the frame bytes to onProgress of the CtrlHandler owner's manager callback.
 * With no callback registered, the frame is dropped.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a message frame (77) to the exchange callback.
 */
class MessageReceivedThread extends Thread {
	final CtrlHandler handler;
	final byte[] data;

	MessageReceivedThread(CtrlHandler handler, byte[] data) {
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
