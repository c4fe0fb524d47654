/*
 * Runs once on its own thread: it cancels the manager's setupConnectionThread if one is set, then
 * opens abortCondition, so the waiter wakes only after the cancel was tried.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Stops a connect attempt that failed or was broken off and then opens
 * abortCondition for the waiting open call.
 */
class ConnectAbortThread extends Thread {
	final BluetoothRawManager manager;

	ConnectAbortThread(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.setupConnectionThread != null) {
			manager.setupConnectionThread.cancel();
		}
		manager.abortCondition.open();
	}
}
