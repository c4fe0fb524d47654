package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by a frame of unknown type.
 */
class UnknownFrameDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	UnknownFrameDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
