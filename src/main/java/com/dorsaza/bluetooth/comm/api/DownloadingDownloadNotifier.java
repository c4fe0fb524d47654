package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the download callback (download with a config) that a download is already running.
 */
class DownloadingDownloadNotifier extends Thread {
	final BluetoothCommManager2 manager;

	DownloadingDownloadNotifier(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.downloadCallback != null) {
			manager.downloadCallback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
		}
	}
}
