/*
 * Turns the plug state extra into an empty MSG_PLUGGED or MSG_UNPLUGGED message for
 * controller.listenHandler.
 */
package com.dorsaza.robert.comm.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机插拔广播：把插入、拔出转给结果回调处理器。
 */
class HeadsetPlugReceiver extends BroadcastReceiver
{
	final CCommControllerEx controller;

	HeadsetPlugReceiver(CCommControllerEx controller)
	{
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (!"android.intent.action.HEADSET_PLUG".equals(intent.getAction()))
			return;
		// No handler yet means the event is dropped, not queued.
		if (controller.listenHandler == null)
			return;
		// -1 when the extra is missing; that and every value besides 1 and 0 send nothing.
		int state = intent.getIntExtra("state", -1);
		if (state == 1)
			controller.listenHandler.sendEmptyMessage(ListenHandler.MSG_PLUGGED);
		else if (state == 0)
			controller.listenHandler.sendEmptyMessage(ListenHandler.MSG_UNPLUGGED);
	}
}
