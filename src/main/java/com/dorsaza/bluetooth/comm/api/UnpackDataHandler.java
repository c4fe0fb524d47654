/*
 * Unpacks received byte chunks on the handler's thread: a what=2 message carries a byte array that
 * is passed to the owning thread's manager.UnPackBluetoothFrame, and a FrameException is reported
 * by posting arg1=7 to the static dataHandler; other message codes are ignored.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;

class UnpackDataHandler extends Handler {
	final UnpackDataThread unpackThread;
	UnpackDataHandler(final UnpackDataThread unpackThread) {
		super();
		this.unpackThread = unpackThread;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		// For what=2 messages posted by ExchangeThread, arg1 is the byte count read.
		BtLog.d("BluetoothCommManager","UnpackDataThread handleMessage data len=:" + msg.arg1);
		switch (msg.what) {
		case 2:
			// The length passed on is taken from the array itself, not from arg1.
			final byte[] readBuf = (byte[]) msg.obj;
			BtLog.d("BluetoothCommManager","data len=" + readBuf.length);
			try {
				this.unpackThread.manager.UnPackBluetoothFrame(readBuf,
						readBuf.length);
			} catch (final FrameException e2) {
				BtLog.e("BluetoothCommManager", e2.toString());

				// The error is reported only when dataHandler is set, and the next message is
				// processed either way.
				if (BluetoothManager.dataHandler != null) {
					final Message msgWriteEnd = BluetoothManager.dataHandler
							.obtainMessage();
					msgWriteEnd.arg1 = 7;
					msgWriteEnd.obj = null;
					msgWriteEnd.sendToTarget();
				}
			}
			break;
		default:
			break;
		}
	}
}
