/*
 * Runs a looper and publishes its handler through the static ackHandler. Senders check ackHandler
 * for null, so they skip their messages until run() has set it.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread of the control handler: received frames, timeouts and link errors are posted to
 * ackHandler and handled here one by one.
 */
class NoAckCtrlThread extends Thread {
	final BluetoothCommManager manager;

	NoAckCtrlThread(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		BluetoothCommManager.ackHandler = new NoAckCtrlHandler(this);
		Looper.loop();
	}
}
