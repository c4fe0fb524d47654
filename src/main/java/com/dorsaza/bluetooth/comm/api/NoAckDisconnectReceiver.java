/*
 * Listens for connection-state and ACL-disconnect broadcasts. For the manager's current device
 * only, it posts arg1 20 to ackHandler, and the control handler then starts a reconnect.
 * Broadcasts for other devices, or without a device extra, are ignored. An ACL disconnect during a
 * close also opens aclDisconnectCondition to release the thread that is closing.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class NoAckDisconnectReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String disconnectAction;
		int device_state;
		// 获取当前动作字符
		disconnectAction = intent.getAction();
		BtLog.e("BluetoothCommManager_noAck", "receive disconnect state change broadcast:" + disconnectAction);
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (device == null) {
			BtLog.d("BluetoothCommManager_noAck", "device is null");
			return;
		}
		BtLog.e("BluetoothCommManager_noAck", "BluetoothDevice=" + device);
		BtLog.e("BluetoothCommManager_noAck", "btDeviceCmp=" + BluetoothCommManager.currentDevice);

		// currentDevice is static and compared directly, so it must be set before this receiver
		// gets a broadcast.
		if (!BluetoothCommManager.currentDevice.equals(device)) {
			BtLog.e("BluetoothCommManager_noAck", "BluetoothDevice is not equal last,exit");
			return;
		}
		BtLog.d("BluetoothCommManager_noAck", "BluetoothDevice equal last,coutinue...");
		if (intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
			device_state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Integer.MIN_VALUE);
			// 对应状态
			BtLog.d("BluetoothCommManager_noAck", "ACTION_CONNECTION_STATE_CHANGED state =" + device_state);
			// Only STATE_DISCONNECTED reports a lost link. The other states are just logged.
			switch (device_state) {
				case BluetoothProfile.STATE_DISCONNECTED:
					BtLog.e("BluetoothCommManager_noAck", "disconnect state change--STATE_DISCONNECTED");
					if (BluetoothCommManager.ackHandler != null) {
						Message mes = BluetoothCommManager.ackHandler.obtainMessage();
						mes.arg1 = 20;// Disconnect
						mes.obj = null;
						mes.sendToTarget();
					}
					break;
				case BluetoothProfile.STATE_CONNECTED:
					BtLog.e("BluetoothCommManager_noAck", "STATE_CONNECTED");
					break;
				case BluetoothProfile.STATE_CONNECTING:
					BtLog.e("BluetoothCommManager_noAck", "STATE_CONNECTING");
					break;
				case BluetoothProfile.STATE_DISCONNECTING:
					BtLog.e("BluetoothCommManager_noAck", "STATE_DISCONNECTING");
					break;
				default:
					break;
			}

		}

		// Checked separately from the block above. An ACL disconnect posts its own arg1 20
		// message, independent of any connection-state broadcast for the same link.
		if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			BtLog.d("BluetoothCommManager_noAck", "receive disconnect state change broadcast:" + BluetoothDevice.ACTION_ACL_DISCONNECTED);
			if (BluetoothCommManager.ackHandler != null) {
				Message mes = BluetoothCommManager.ackHandler.obtainMessage();
				mes.arg1 = 20;// Disconnect
				mes.obj = null;
				mes.sendToTarget();
			}

			// 在关闭设备时,退出disconnect中的阻塞
			if ((BluetoothCommManager.closing2) && (BluetoothCommManager.aclDisconnectCondition != null)) {
				BtLog.d("BluetoothCommManager_noAck", "ACTION_ACL_DISCONNECTED--closeDevice,open mCloseDeviceCondition block");
				BluetoothCommManager.aclDisconnectCondition.open();
			}
		}

	}


}
