package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the calibrate callback that no identifier was given.
 */
class IdentifierNullNotifier extends Thread {
	final BluetoothCommManager2 manager;
	final String info;

	IdentifierNullNotifier(BluetoothCommManager2 manager, String info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		if (manager.calibrateCallback != null) {
			manager.calibrateCallback.onInformation(info);
		}
	}
}
