/*
 * Timer body. When the static cmdHandler exists, it posts a message with arg1 set to 14 and a null
 * obj. The what field is left at 0, so the handler must tell this message apart by arg1. With no
 * handler, the timeout is lost.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Message;
import java.util.TimerTask;

/**
 * Posts the timeout code 14 to the raw link's control handler when no answer came in time.
 */
class ExchangeTimeoutTask extends TimerTask {
	final BluetoothRawManager manager;

	ExchangeTimeoutTask(BluetoothRawManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (BluetoothRawManager.cmdHandler != null) {
			Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
			msg.arg1 = 14;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
}
