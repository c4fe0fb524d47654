/*
 * A one-shot timer task that, when it fires, posts a message with arg1 14 and no object to the
 * handler of the link chosen at construction. The manager argument only selects the constructor;
 * it is not stored. The handler is read from a static field at run time, so a link closed before
 * the timer fires gets no message.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;
import java.util.TimerTask;

/**
 * Posts the timeout code 14 to the link's control handler when no answer came in time; made by
 * the no-ACK link (ackHandler) and by the acknowledged link (dataHandler).
 */
class AckTimeoutTask extends TimerTask {
	private final boolean acknowledgedLink;

	AckTimeoutTask(BluetoothCommManager manager) {
		acknowledgedLink = false;
	}

	AckTimeoutTask(BluetoothManager manager) {
		acknowledgedLink = true;
	}

	@Override
	public void run() {
		Handler handler = acknowledgedLink ? BluetoothManager.dataHandler : BluetoothCommManager.ackHandler;
		// The static handler is null once its link has been torn down, so a timer that fires late
		// posts nothing.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.arg1 = 14;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
}
