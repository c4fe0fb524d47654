/*
 * Acts only on message what 1. Under discoveryLock it calls discoverComplete only when a listener
 * exists and opening is false, then sets opening to true, so later messages are ignored while
 * opening stays true.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports the end of a raw-link device search on the main looper, once per search.
 */
class DiscoveryHandler extends Handler {
	final BluetoothRawManager manager;

	DiscoveryHandler(BluetoothRawManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			synchronized (manager.discoveryLock) {
				if (manager.searchListener != null && !manager.opening) {
					manager.searchListener.discoverComplete();
					manager.opening = true;
				}
			}
		}
	}
}
