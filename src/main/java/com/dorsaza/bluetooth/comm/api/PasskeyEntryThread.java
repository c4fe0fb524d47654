/*
 * A thread that converts the static BluetoothManager.mPassKey to a string and passes it to
 * ClsUtils.setPasskey for BluetoothManager.btDeviceCmp, logging any failure instead of throwing
 * it.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Enters the passkey the device asks for.
 */
class PasskeyEntryThread extends Thread {
	final PairingRequestReceiver receiver;

	PasskeyEntryThread(PairingRequestReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		try {
			ClsUtils.setPasskey(BluetoothManager.btDeviceCmp.getClass(), BluetoothManager.btDeviceCmp,
					String.valueOf(BluetoothManager.mPassKey));
		} catch (Exception e) {
			BtLog.e("BluetoothCommManager", "setPasskey failed");
		}
	}
}
