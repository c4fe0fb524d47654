package com.dorsaza.bluetooth.comm.api;

/**
 * Short pause after a write found no exchange thread.
 */
class DelayThread3 extends Thread {
	final BluetoothCommManager2 manager;

	DelayThread3(BluetoothCommManager2 manager) {
		this.manager = manager;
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
