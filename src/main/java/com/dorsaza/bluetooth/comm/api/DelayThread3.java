package com.dorsaza.bluetooth.comm.api;

/**
 * Short pause after a write found no exchange thread.
 */
class DelayThread3 extends Thread {
	final BluetoothRawManager manager;

	DelayThread3(BluetoothRawManager manager) {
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
