/*
 * Thread that sends code 13 and a fixed text to the BluetoothRawManager callback. It does nothing
 * if that callback is null.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Tells the exchange callback that the raw link cannot cancel an exchange.
 */
class CancelExchangeNotifier extends Thread {
	final BluetoothRawManager manager;

	CancelExchangeNotifier(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.callback != null) {
			manager.callback.onError(13, "Cancel exchange failure.");
		}
	}
}
