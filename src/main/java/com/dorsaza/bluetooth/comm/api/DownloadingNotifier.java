package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the download callback that the download cannot start (device not open, or a download
 * already running).
 */
class DownloadingNotifier extends Thread {
	final BluetoothCommManager2 manager;

	DownloadingNotifier(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.downloadCallback != null) {
			manager.downloadCallback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
		}
	}
}
