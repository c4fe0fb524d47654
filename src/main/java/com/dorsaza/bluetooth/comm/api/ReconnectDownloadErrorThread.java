package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended because the reconnect failed.
 */
class ReconnectDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	ReconnectDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
