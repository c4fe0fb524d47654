package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a failed shutdown.
 */
class ShutdownDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	ShutdownDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
