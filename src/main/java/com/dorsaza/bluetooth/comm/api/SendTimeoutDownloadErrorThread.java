package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a send timeout.
 */
class SendTimeoutDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	SendTimeoutDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
