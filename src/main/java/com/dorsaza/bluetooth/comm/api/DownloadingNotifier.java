/*
 * Runs once, off the caller's thread, to deliver D_UNKNOW_ERROR to onDownloadResult. It does
 * nothing when no download callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the download callback that the download cannot start (device not open, or a download
 * already running).
 */
class DownloadingNotifier extends Thread {
	final BluetoothRawManager manager;

	DownloadingNotifier(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.downloadCallback != null) {
			manager.downloadCallback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
		}
	}
}
