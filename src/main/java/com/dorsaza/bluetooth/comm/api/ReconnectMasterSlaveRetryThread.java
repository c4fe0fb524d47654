package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a dropped link that could not be opened again.
 */
class ReconnectMasterSlaveRetryThread extends Thread {
	final CtrlHandler handler;

	ReconnectMasterSlaveRetryThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(20, "Bluetooth disconnected.");
		}
	}
}
