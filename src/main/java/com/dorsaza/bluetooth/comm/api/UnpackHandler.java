package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;

class UnpackHandler extends Handler  {
	final NoAckUnpackDataThread owner;
	
	UnpackHandler(NoAckUnpackDataThread unpackDataThread) {
		owner = unpackDataThread;
	}
	
	@Override
	public void handleMessage(Message msg) {

		BtLog.d("BluetoothCommManager_noAck", "UnpackDataThread handleMessage data len=:" + msg.arg1);
		switch (msg.what) {
		// Decode errors from unpackFrame are sent to ackHandler as arg1 7, which makes
		// NoAckCtrlHandler reset the parser state.
		case 2: // data read from the socket
			byte[]   tmpData = (byte[])msg.obj;
			BtLog.d("BluetoothCommManager_noAck", "data len="+tmpData.length);
			try {
				owner.manager.unpackFrame(tmpData, tmpData.length);
			} catch (FrameException e) {
				BtLog.e("BluetoothCommManager_noAck", e.toString());
				if (BluetoothCommManager.ackHandler != null) {
					Message msgA = BluetoothCommManager.ackHandler.obtainMessage();
					msgA.arg1 = 7;
					msgA.obj = null;
					msgA.sendToTarget();
				} 
			}
			break;
		}
	}
}
