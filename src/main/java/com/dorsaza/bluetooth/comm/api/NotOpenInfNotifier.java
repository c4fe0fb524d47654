package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the download callback that the device is not open.
 */
class NotOpenInfNotifier extends Thread {
	final BluetoothCommManager2 manager;

	NotOpenInfNotifier(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.downloadCallback != null) {
			manager.downloadCallback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
		}
	}
}
