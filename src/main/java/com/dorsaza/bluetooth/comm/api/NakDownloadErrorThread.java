package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by repeated NAKs.
 */
class NakDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	NakDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
