/*
 * Watches system broadcasts about the link to BluetoothRawManager.connectedDevice and ignores
 * those about any other device. A STATE_DISCONNECTED connection-state change and an ACL disconnect
 * both post a message with arg1 20 to BluetoothRawManager.cmdHandler, the value ControlHandler
 * treats as a lost connection. An ACL disconnect during closing also opens aclDisconnectCond, so a
 * thread blocked on it can go on. Other connection states are only logged.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * A <code>BluetoothDisconnectReceiver</code> class called by sys when the connection state of the device changes
 */
class BluetoothDisconnectReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		BtLog.e("BluetoothCommManager_raw","receive disconnect state change broadcast:" + intent.getAction());
		BluetoothDevice	remoteDevice = intent
				.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (remoteDevice == null) {
			BtLog.d("BluetoothCommManager_raw","device is null");
			return;
		}
		BtLog.e("BluetoothCommManager_raw","BluetoothDevice=" + remoteDevice);
		BtLog.e("BluetoothCommManager_raw","btDeviceCmp=" + BluetoothRawManager.connectedDevice);
		// Only the device the manager is connected to matters; a broadcast about any other device
		// returns here before either action is examined.
		if (!BluetoothRawManager.connectedDevice.equals(remoteDevice)) {
			BtLog.e("BluetoothCommManager_raw","BluetoothDevice is not equal last,exit");
			return;
		} else {
			BtLog.d("BluetoothCommManager_raw","BluetoothDevice equal last,coutinue...");
		}

		
		if (intent.getAction().equals(
				BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {

			// A missing extra yields BluetoothAdapter.ERROR, which matches no case, so nothing is
			// posted.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
			BtLog.d("BluetoothCommManager_raw","ACTION_CONNECTION_STATE_CHANGED state =" + state);
			switch (state) {
				case BluetoothAdapter.STATE_CONNECTED:
					BtLog.e("BluetoothCommManager_raw","STATE_CONNECTED");
					break;
				case BluetoothAdapter.STATE_CONNECTING:
					BtLog.e("BluetoothCommManager_raw","STATE_CONNECTING");
					break;
				case BluetoothAdapter.STATE_DISCONNECTED:
					BtLog.e("BluetoothCommManager_raw","disconnect state change--STATE_DISCONNECTED");
					if (BluetoothRawManager.cmdHandler != null)
					{
						// Skipped when cmdHandler is null, so a disconnect arriving before the
						// handler exists is dropped.
						Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
						// 20: disconnected
						msg.arg1 = 20;
						msg.obj = null;
						msg.sendToTarget();
					}
					break;
				case BluetoothAdapter.STATE_DISCONNECTING:
					BtLog.e("BluetoothCommManager_raw","STATE_DISCONNECTING");
					break;
			}
		}
		// Checked independently of the branch above; one link loss can deliver both broadcasts, so
		// the handler may receive arg1 20 twice.
		if (intent.getAction().equals(
				BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			BtLog.d("BluetoothCommManager_raw","receive disconnect state change broadcast:" + BluetoothDevice.ACTION_ACL_DISCONNECTED);
			
				//send disconnect
				if (BluetoothRawManager.cmdHandler != null) 
				{
					Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj = null;
					msg.sendToTarget();
				}
			// The condition is opened only when closing is set, so an ACL drop outside a close
			// releases no waiter.
			if (BluetoothRawManager.closing) {
				// when bluetooth disconnect  by "close device" or "BT off"
				if(BluetoothRawManager.aclDisconnectCond!=null)
				{
					BtLog.d("BluetoothCommManager_raw","ACTION_ACL_DISCONNECTED--closeDevice,open mCloseDeviceCondition block");
					BluetoothRawManager.aclDisconnectCond.open();//open close thread when ACL disconnected
				}
			}
		}

	}
	

}
