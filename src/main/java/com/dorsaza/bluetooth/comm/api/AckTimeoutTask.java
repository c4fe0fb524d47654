package com.dorsaza.bluetooth.comm.api;

import android.os.Message;
import java.util.TimerTask;

/**
 * Posts the timeout code 14 to the control handler when no answer came in time.
 */
class AckTimeoutTask extends TimerTask {
	final BluetoothCommManager manager;

	AckTimeoutTask(BluetoothCommManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (BluetoothCommManager.ackHandler != null) {
			Message msg = BluetoothCommManager.ackHandler.obtainMessage();
			msg.arg1 = 14;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
}
