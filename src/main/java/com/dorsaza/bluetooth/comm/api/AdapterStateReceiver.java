/*
 * Listens for adapter state changes while BluetoothRawManager waits after calling enable(). Only
 * the change to STATE_ON is acted on; other states such as turning on or off are only logged.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the adapter to come on after enable() for the raw link: sets bluetoothEnabledResult
 * and opens enableCondition.
 */
class AdapterStateReceiver extends BroadcastReceiver {
	final BluetoothRawManager manager;

	AdapterStateReceiver(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// A missing state extra defaults to ERROR, which never equals STATE_ON, so such a
			// broadcast is only logged.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			BtLog.d("BluetoothCommManager_raw", "adapter state=" + state);
			if (state == BluetoothAdapter.STATE_ON) {
				// The flag is written before the condition opens, because the waiting thread reads
				// it right after block() returns and would otherwise see the old value.
				manager.bluetoothEnabledResult = true;
				manager.enableCondition.open();
			}
		}
	}
}
