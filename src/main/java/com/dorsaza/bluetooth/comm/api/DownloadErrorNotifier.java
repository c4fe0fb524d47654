/*
 * Thread that, when run, reports a download error code of -1 to the manager's download listener,
 * if one is set.
 */
package com.dorsaza.bluetooth.comm.api;

class DownloadErrorNotifier extends Thread {

	final BluetoothManager manager;
	DownloadErrorNotifier(BluetoothManager paramBluetoothManager)
	{
		this.manager = paramBluetoothManager;
	}

	@Override
	public void run() {
		if (this.manager.downloadListener != null)
			this.manager.downloadListener.onDownloadError(-1);
	}
}
