package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a cancel that failed.
 */
class CancelFailDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	CancelFailDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
