/*
 * Receives the adapter state-change broadcast and passes it to the shared BluetoothCommManager, so
 * code waiting on that manager's enableCondition can go on once the adapter reports it is on.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the adapter to come on after enable(): sets bluetoothAvailable and opens
 * enableCondition.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
	final BluetoothCommManager manager;

	BluetoothStateReceiver(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// If the extra is missing, the value is ERROR, which matches no state, so it is only
			// logged.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			BtLog.d("BluetoothCommManager_noAck", "adapter state=" + state);
			// Other states, such as turning on or turning off, change nothing. The flag is set
			// before open() so that any waiter it releases already sees it true.
			if (state == BluetoothAdapter.STATE_ON) {
				manager.bluetoothAvailable = true;
				manager.enableCondition.open();
			}
		}
	}
}
