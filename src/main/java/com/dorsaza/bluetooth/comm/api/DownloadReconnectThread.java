/*
 * Runs once to report error code -1 through the controller manager's downloadCallback. It does
 * nothing when no download callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports the link dropped during a download.
 */
class DownloadReconnectThread extends Thread {
	final NoAckCtrlHandler handler;

	DownloadReconnectThread(NoAckCtrlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.controller.manager.downloadCallback != null) {
			handler.controller.manager.downloadCallback.onDownloadError(-1);
		}
	}
}
