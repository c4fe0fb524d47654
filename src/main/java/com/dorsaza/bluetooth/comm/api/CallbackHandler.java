/*
 * Passes received data to the manager's callback on the looper of the thread that built this
 * handler. A message with what 1 carries a byte array handed to owner.manager.callback.onReceive;
 * other messages are only logged.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CallbackHandler extends Handler {
	/**
	 * Reference the owner
	 */
	final RawUnpackDataThread owner;
	
	/**
	 * <code>Constructor of CallbackHandler class</code>
	 * @param context the thread that owns this handler
	 */
	CallbackHandler(RawUnpackDataThread context) {
		this.owner = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Log.d("BluetoothCommManager_raw", "CallbackThread handleMessage msg.what=:" + msg.what);
		switch (msg.what) {
			// 1: received data to hand to the callback
			case 1:

				// obj must be a non-null byte array.
				byte[] data1 = (byte[]) msg.obj;
				Log.d("BluetoothCommManager_raw","Callback data len=" + data1.length);
				 if(owner.manager.callback!=null)
				{
					//run callback
					owner.manager.callback.onReceive(data1);
				}
				break;
		}
	}





}
