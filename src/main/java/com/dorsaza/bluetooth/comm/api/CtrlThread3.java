package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread of the raw link's control handler (cmdHandler).
 */
class CtrlThread3 extends Thread {
	final BluetoothCommManager2 manager;

	CtrlThread3(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		BluetoothCommManager2.cmdHandler = new ControlHandler(this);
		Looper.loop();
	}
}
