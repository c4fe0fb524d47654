package com.dorsaza.bluetooth.comm.api;

import android.os.Message;
import java.util.TimerTask;

/**
 * Posts the timeout code 14 to the raw link's control handler when no answer came in time.
 */
class ExchangeTimeoutTask extends TimerTask {
	final BluetoothCommManager2 manager;

	ExchangeTimeoutTask(BluetoothCommManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (BluetoothCommManager2.cmdHandler != null) {
			Message msg = BluetoothCommManager2.cmdHandler.obtainMessage();
			msg.arg1 = 14;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
}
