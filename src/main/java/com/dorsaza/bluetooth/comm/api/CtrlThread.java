/*
 * Gives the acknowledged link's handler a looper of its own: run() prepares a looper, stores a new
 * CtrlHandler in the static BluetoothManager.dataHandler, and then blocks in loop().
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Looper;

/**
 * Looper thread of the acknowledged link's protocol handler (dataHandler).
 */
class CtrlThread extends Thread {
	final BluetoothManager bluetoothManager;

	CtrlThread(BluetoothManager bluetoothManager) {
		this.bluetoothManager = bluetoothManager;
	}

	@Override
	public void run() {
		Looper.prepare();
		BluetoothManager.dataHandler = new CtrlHandler(this);
		Looper.loop();
	}
}
