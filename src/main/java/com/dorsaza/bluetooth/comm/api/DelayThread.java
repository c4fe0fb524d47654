package com.dorsaza.bluetooth.comm.api;

/**
 * 延时函数
 *
 */
class DelayThread extends Thread {

	final BluetoothCommManager manager;

	DelayThread(final BluetoothCommManager bluetoothCommManager) {

		this.manager = bluetoothCommManager;
	}

	@Override
	public void run() {

		try {
			sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
