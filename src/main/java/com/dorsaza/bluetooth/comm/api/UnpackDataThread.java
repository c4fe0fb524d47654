/*
 * Installs an UnpackDataHandler on this thread's new looper as manager.connectHandler; the field
 * is assigned inside run(), and start() does not wait for it.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread that takes the bytes read from the socket (connectHandler) and cuts them into
 * frames.
 */
class UnpackDataThread extends Thread {
	final BluetoothManager manager;

	UnpackDataThread(BluetoothManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		manager.connectHandler = new UnpackDataHandler(this);
		Looper.loop();
	}
}
