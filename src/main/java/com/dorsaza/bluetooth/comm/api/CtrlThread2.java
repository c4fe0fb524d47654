package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread of the control handler: received frames, timeouts and link errors are posted to
 * ackHandler and handled here one by one.
 */
class CtrlThread2 extends Thread {
	final BluetoothCommManager manager;

	CtrlThread2(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		BluetoothCommManager.ackHandler = new CtrlHandler2(this);
		Looper.loop();
	}
}
