package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a timeout while the data was being sent.
 */
class WaitDataTimeoutThread extends Thread {
	final CtrlHandler handler;

	WaitDataTimeoutThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onTimeout();
		}
	}
}
