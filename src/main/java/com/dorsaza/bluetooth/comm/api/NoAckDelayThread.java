/*
 * Sleeps 200 ms on its own thread and then ends. An interrupt ends the wait early, and only a
 * stack trace is printed.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * 延时函数
 *
 */
class NoAckDelayThread extends Thread {

	final BluetoothCommManager manager;

	NoAckDelayThread(final BluetoothCommManager bluetoothCommManager) {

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
