/*
 * Runs once to report error code -1 through downloadCallback.onDownloadError. It does nothing when
 * no download callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports the link dropped during a download.
 */
class DownloadDisconnectThread extends Thread {
	final ControlHandler handler;

	DownloadDisconnectThread(ControlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.owner.manager.downloadCallback != null) {
			handler.owner.manager.downloadCallback.onDownloadError(-1);
		}
	}
}
