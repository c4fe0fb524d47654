/*
 * Starts a message loop on its own thread and stores the ControlHandler bound to that looper in
 * the static cmdHandler, which other threads post to.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread of the raw link's control handler (cmdHandler).
 */
class RawCtrlThread extends Thread {
	final BluetoothRawManager manager;

	RawCtrlThread(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		BluetoothRawManager.cmdHandler = new ControlHandler(this);
		Looper.loop();
	}
}
