/*
 * Watchdog that turns a delayed MSG_TIMEOUT into the shared callback's onTimeout.
 * CommunicationHandler posts the message after a successful send and removes it whenever
 * communication is reset by a response, error or new request. Any other message is only logged.
 */
package com.dorsaza.umsicc.driver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dorsaza.robert.comm.api.CommunicationCallBack;

class TimeoutHandler extends Handler{

	private CommunicationCallBack callback;

	public static final int MSG_TIMEOUT = 0;

	final LandiCommunicator owner;

	public TimeoutHandler(LandiCommunicator owner, Looper looper, CommunicationCallBack callback){
		super(looper);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case MSG_TIMEOUT:
			this.callback.onTimeout();
			break;
		default:
			Log.e("LandiCommunication", "Error what in TimeoutHandler : " + msg.what);
			break;
		}
	}
}
