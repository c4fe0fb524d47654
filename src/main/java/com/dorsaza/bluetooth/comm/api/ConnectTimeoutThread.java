/*
 * Runs once on its own thread: it cancels the manager's setupConnectionThread if one is set, then
 * opens abortCondition, so the waiter resumes only after the cancel was tried.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Stops a connect attempt that failed and then opens abortCondition for the
 * waiting open call.
 */
class ConnectTimeoutThread extends Thread {
	final BluetoothCommManager manager;

	ConnectTimeoutThread(BluetoothCommManager manager) {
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
