/*
 * Calls onSendOK on the callback held by handler.owner.bluetoothManager, on this separate thread
 * once started; without a callback nothing happens.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the callback that the device acknowledged the data.
 */
class SendSuccessThread extends Thread {
	final CtrlHandler handler;

	SendSuccessThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onSendOK();
		}
	}
}
