/*
 * Sleeps 200 ms and then ends; an interrupt cuts the pause short and only prints the stack trace.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Short pause after a write found no exchange thread.
 */
class RawDelayThread extends Thread {
	final BluetoothRawManager manager;

	RawDelayThread(BluetoothRawManager manager) {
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
