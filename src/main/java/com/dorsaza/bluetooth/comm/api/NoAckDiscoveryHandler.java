/*
 * For what 1, calls discoverComplete on the given looper. openInProgress is then set under
 * handlerLock, so later messages are skipped while it stays true.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports the end of a device search on the main looper, once per search.
 */
class NoAckDiscoveryHandler extends Handler {
	final BluetoothCommManager manager;

	NoAckDiscoveryHandler(BluetoothCommManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			synchronized (manager.handlerLock) {
				if (manager.searchListener != null && !manager.openInProgress) {
					manager.searchListener.discoverComplete();
					manager.openInProgress = true;
				}
			}
		}
	}
}
