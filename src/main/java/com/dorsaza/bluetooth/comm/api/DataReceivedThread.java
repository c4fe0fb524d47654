/*
 * Runs once to pass the frame bytes, as given, to onReceive of the CtrlHandler owner's manager
 * callback. With no callback registered, the frame is dropped.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Hands a received data frame to the exchange callback.
 */
class DataReceivedThread extends Thread {
	final CtrlHandler handler;
	final byte[] data;

	DataReceivedThread(CtrlHandler handler, byte[] data) {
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
