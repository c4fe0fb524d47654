/*
 * Moves exchange results onto the looper's thread. Each send method wraps a callback and its
 * payload in a CallbackMessage and posts it with a type code. handleMessage unwraps it and calls
 * the matching CommunicationCallBack method. Posts with no callback are dropped on delivery.
 */
package com.dorsaza.robert.comm.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ExchangeHandler extends Handler {
	public static final int MSG_SEND_OK = 1;

	public static final int MSG_PROGRESS = 2;

	public static final int MSG_RECEIVE = 3;

	public static final int MSG_TIMEOUT = 4;

	public static final int MSG_ERROR = 5;

	final AudioJackManager manager;

	public ExchangeHandler(AudioJackManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	public void sendError(int code, String message,
			CommunicationCallBack callback) {
		// Code and message are set after construction; only MSG_ERROR reads them.
		CallbackMessage cm = new CallbackMessage(this, callback);
		cm.code = code;
		cm.message = message;
		obtainMessage(MSG_ERROR, cm).sendToTarget();
	}

	public void sendOk(CommunicationCallBack callback) {
		obtainMessage(MSG_SEND_OK, new CallbackMessage(this, callback))
				.sendToTarget();
	}

	public void sendProgress(byte[] data, CommunicationCallBack callback) {
		CallbackMessage cm = new CallbackMessage(this, callback);
		cm.data = data;
		obtainMessage(MSG_PROGRESS, cm).sendToTarget();
	}

	public void sendTimeout(CommunicationCallBack callback) {
		obtainMessage(MSG_TIMEOUT, new CallbackMessage(this, callback))
				.sendToTarget();
	}

	public void sendReceive(byte[] data, CommunicationCallBack callback) {
		CallbackMessage cm = new CallbackMessage(this, callback);
		cm.data = data;
		obtainMessage(MSG_RECEIVE, cm).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Cast directly, so any message reaching this handler must carry a CallbackMessage or
		// null; the send methods above all do.
		CallbackMessage cm = (CallbackMessage) msg.obj;

		if (cm == null) {
			return;
		}
		if (cm.callback == null) {
			return;
		}
		// Unknown what codes fall to default and are ignored.
		switch (msg.what) {
		case MSG_SEND_OK:
			cm.callback.onSendOK();
			break;
		case MSG_PROGRESS:
			cm.callback.onProgress(cm.data);
			break;
		case MSG_RECEIVE:
			cm.callback.onReceive(cm.data);
			break;
		case MSG_TIMEOUT:
			cm.callback.onTimeout();
			break;
		case MSG_ERROR:
			cm.callback.onError(cm.code, cm.message);
			break;
		default:
			break;
		}
	}
}
