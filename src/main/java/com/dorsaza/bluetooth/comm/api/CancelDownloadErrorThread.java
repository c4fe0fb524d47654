package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a cancel.
 */
class CancelDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	CancelDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
