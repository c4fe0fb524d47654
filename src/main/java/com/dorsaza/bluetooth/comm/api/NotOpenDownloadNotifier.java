package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the download callback (download with a config) that the device is not open.
 */
class NotOpenDownloadNotifier extends Thread {
	final BluetoothCommManager2 manager;

	NotOpenDownloadNotifier(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.downloadCallback != null) {
			manager.downloadCallback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
		}
	}
}
