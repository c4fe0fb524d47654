/*
 * Creates a looper on its own thread and stores a CallbackHandler bound to it in the manager's
 * sendHandler, so messages posted there run on this thread.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread that hands the raw link's received data to the exchange callback (sendHandler).
 */
class RawUnpackDataThread extends Thread {
	final BluetoothRawManager manager;

	RawUnpackDataThread(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		manager.sendHandler = new CallbackHandler(this);
		Looper.loop();
	}
}
