package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a duplex download ended because the reconnect failed.
 */
class DuplexDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	DuplexDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
