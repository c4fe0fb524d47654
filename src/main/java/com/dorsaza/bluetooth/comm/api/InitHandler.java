/*
 * Acts only on what 1, on the looper passed in. Under initLock it stores
 * BluetoothAdapter.getDefaultAdapter(), which is null on hardware without Bluetooth, and then
 * notifies one waiter. The store comes before notify, so the woken constructor reads the adapter.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fetches the default adapter on the main looper for a raw-link manager built on another thread
 * and wakes the waiting constructor.
 */
class InitHandler extends Handler {
	final BluetoothRawManager manager;

	InitHandler(BluetoothRawManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			synchronized (manager.initLock) {
				manager.defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				manager.initLock.notify();
			}
		}
	}
}
