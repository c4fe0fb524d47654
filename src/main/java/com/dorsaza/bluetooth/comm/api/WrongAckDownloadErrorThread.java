package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a download ended by repeated wrong ACK numbers.
 */
class WrongAckDownloadErrorThread extends Thread {
	final CtrlHandler handler;

	WrongAckDownloadErrorThread(CtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.downloadListener != null) {
			handler.owner.bluetoothManager.downloadListener.onDownloadError(-1);
		}
	}
}
