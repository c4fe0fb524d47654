package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a receive error.
 */
class RecvErrorDownloadThread extends Thread {
	final CtrlHandler handler;

	RecvErrorDownloadThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
