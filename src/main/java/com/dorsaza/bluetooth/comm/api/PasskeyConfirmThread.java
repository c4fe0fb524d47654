/*
 * A thread that calls ClsUtils.setPairingConfirmation with true on the static
 * BluetoothManager.btDeviceCmp. Any exception is logged and not passed on to the caller.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Confirms the passkey the device shows.
 */
class PasskeyConfirmThread extends Thread {
	final PairingRequestReceiver receiver;

	PasskeyConfirmThread(PairingRequestReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		try {
			ClsUtils.setPairingConfirmation(BluetoothManager.btDeviceCmp.getClass(), BluetoothManager.btDeviceCmp, true);
		} catch (Exception e) {
			BtLog.e("BluetoothCommManager", "setPairingConfirmation failed");
		}
	}
}
