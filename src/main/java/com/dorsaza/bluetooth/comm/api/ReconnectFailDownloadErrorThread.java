package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended because the link could not be opened again.
 */
class ReconnectFailDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	ReconnectFailDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
