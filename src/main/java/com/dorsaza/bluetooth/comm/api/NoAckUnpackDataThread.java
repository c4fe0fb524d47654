/*
 * A thread that prepares a Looper, stores a new UnpackHandler in manager.sendHandler, and then
 * loops, so messages posted to sendHandler are handled on this thread.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread that takes the bytes read from the socket (sendHandler) and unpacks them into
 * frames.
 */
class NoAckUnpackDataThread extends Thread {
	final BluetoothCommManager manager;

	NoAckUnpackDataThread(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		manager.sendHandler = new UnpackHandler(this);
		Looper.loop();
	}
}
