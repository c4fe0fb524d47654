/*
 * Turns Bluetooth disconnect broadcasts into a message whose arg1 is 20, posted to
 * BluetoothManager.dataHandler. All state is shared through static BluetoothManager fields:
 * btDeviceCmp as the device filter, dataHandler as the target, and isClosingDevice with
 * closeDeviceCondition for a pending close. Two actions are handled: the adapter connection-state
 * change and the ACL disconnect.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Reacts to disconnect broadcasts only for the device held in BluetoothManager.btDeviceCmp; events
 * for any other device are ignored.
 */
class DisconnectReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {

		BtLog.e("BluetoothCommManager",
				"receive disconnect state change broadcast:"
						+ intent.getAction());
		// A broadcast without a device extra is dropped before any action check.
		BluetoothDevice device = (BluetoothDevice) intent
				.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
		if (device == null) {
			BtLog.d("BluetoothCommManager", "device is null");
			return;

		}

		BtLog.e("BluetoothCommManager", "BluetoothDevice=" + device);
		BtLog.e("BluetoothCommManager",
				"btDeviceCmp=" + BluetoothManager.btDeviceCmp);
		// A null btDeviceCmp means the user closed the connection, so no disconnect message is
		// posted.
		if (BluetoothManager.btDeviceCmp == null) {
			BtLog.e("BluetoothCommManager",
					"btDeviceCmp==null,user close, so exit");
			return;
		}
		// BluetoothDevice equality compares hardware addresses, so a different instance for the
		// same device still passes this filter.
		if (!BluetoothManager.btDeviceCmp.equals(device)) {
			BtLog.e("BluetoothCommManager",
					"BluetoothDevice is not equal last,exit");
			return;
		}
		BtLog.d("BluetoothCommManager",
				"BluetoothDevice equal last,coutinue...");

		if (intent.getAction().equals(
				android.bluetooth.BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
			int state = intent.getIntExtra(
					android.bluetooth.BluetoothAdapter.EXTRA_CONNECTION_STATE,
					Integer.MIN_VALUE);

			BtLog.d("BluetoothCommManager",
					"ACTION_CONNECTION_STATE_CHANGED state =" + state);

			// Only STATE_DISCONNECTED posts a message; the other states are just logged, and a
			// missing extra (Integer.MIN_VALUE) matches no case.
			switch (state){
				case BluetoothAdapter.STATE_DISCONNECTING:
					BtLog.e("BluetoothCommManager", "STATE_DISCONNECTING");
					break;
				case BluetoothAdapter.STATE_CONNECTED:
					BtLog.e("BluetoothCommManager", "STATE_CONNECTED");
					break;
				case BluetoothAdapter.STATE_CONNECTING:
					BtLog.e("BluetoothCommManager", "STATE_CONNECTING");
					break;
				case BluetoothAdapter.STATE_DISCONNECTED:
					BtLog.e("BluetoothCommManager", "disconnect state change--STATE_DISCONNECTED");
					// With no handler set, the disconnect is only logged and nobody is notified.
					if (BluetoothManager.dataHandler != null) {
						Message message = BluetoothManager.dataHandler.obtainMessage();
						// arg1 20 is the disconnect code the handler receives; the ACL branch
						// below posts the same code.
						message.arg1 = 20;
						message.obj = null;
						message.sendToTarget();
					}
					break;
			}
		}
		// Not an else branch: a broadcast whose action matches neither constant falls through both
		// checks.
		if (intent.getAction().equals(
				android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			BtLog.d(
					"BluetoothCommManager",
					"receive disconnect state change broadcast:android.bluetooth.device.action.ACL_DISCONNECTED");

			// The ACL branch posts code 20 independently of the state-change branch, so a device
			// that sends both broadcasts produces two messages.
			if (BluetoothManager.dataHandler != null) {
				Message message = BluetoothManager.dataHandler.obtainMessage();
				message.arg1 = 20;
				message.obj = null;
				message.sendToTarget();
			}
			// Release a pending closeDevice wait
			if (BluetoothManager.isClosingDevice && BluetoothManager.closeDeviceCondition != null) {
				BtLog.d("BluetoothCommManager",
						"ACTION_ACL_DISCONNECTED--closeDevice,open mCloseDeviceCondition block");
				// open() releases the thread blocked on closeDeviceCondition. It happens only
				// while isClosingDevice is set, so an ACL drop outside a close leaves the
				// condition untouched.
				BluetoothManager.closeDeviceCondition.open();
			}
		}
	}
}
