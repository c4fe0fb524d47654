package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread that takes the bytes read from the socket (sendHandler) and unpacks them into
 * frames.
 */
class UnpackDataThread2 extends Thread {
	final BluetoothCommManager manager;

	UnpackDataThread2(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		manager.sendHandler = new UnpackHandler(this);
		Looper.loop();
	}
}
