/*
 * Tracks whether a headset with a microphone is plugged in, using the broadcast's state and
 * microphone extras. One registered listener is told only when that flag flips. A single shared
 * instance is created on first request.
 */
package com.dorsaza.robert.comm.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HeadsetPlugReceiver extends BroadcastReceiver {

	private final static String TAG = "HeadsetPlugReceiver";

	private static HeadsetPlugReceiver instance = null;

	public boolean detected = false;

	private HeadsetPlugReceiver() {

	}

	public static final HeadsetPlugReceiver getInstance() {
		if (instance == null) {
			instance = new HeadsetPlugReceiver();
		}
		return instance;
	}

	public boolean isDetected() {
		return this.detected;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int microphoneEnable = intent.getIntExtra("microphone", -1);// 当拨出/接入手机的
																	// 是否带有麦克
																	// 风设备：=0:
																	// 无麦克风,
																	// =1:带麦克风
		int state = intent.getIntExtra("state", -1);
		Log.d(TAG, "STATE:" + state + " microphone:" + microphoneEnable);

		// Only a plug event with a microphone sets detected. A missing extra (-1) or a headset
		// without a microphone falls to the last branch and clears it; for example, state 1 with
		// microphone 0 gives false.
		if (state == 1 && microphoneEnable == 1) {
			Log.d(TAG, "Plug!");
			setDetected(true);
		} else if (state == 0 && microphoneEnable == 1) {
			Log.d(TAG, "UnPlug!");
			setDetected(false);
		}else {
			Log.d(TAG, "Not Mic!");
			setDetected(false);
		}
	}

	public void setDetected(boolean detected) {
		Log.i(TAG, "HeadsetPlugReceiver status change,detected:"+detected+"  ,this.detected:"+this.detected);
		// Repeated values are ignored, so the listener hears only transitions.
		if (this.detected != detected) {
			this.detected = detected;
			if (headsetDetechedChangeListener != null) {
				Log.i(TAG, "HeadsetPlugReceiver onHeadsetDetectedChangeListener");
				headsetDetechedChangeListener.onHeadsetDetechedChanged(detected);
			}
		}
	}

	// 定义接口
	public interface OnHeadsetDetechedChangeListener {
		public void onHeadsetDetechedChanged(boolean PlugUnplug);
	}

	private OnHeadsetDetechedChangeListener headsetDetechedChangeListener = null;

	/**
	 * Resets detected without notifying, so a headset already plugged in is reported as a change
	 * on the next plug broadcast.
	 */
	public void setListener(OnHeadsetDetechedChangeListener l) {
		//设置状态清空
		detected = false;
		headsetDetechedChangeListener = l;
		Log.i(TAG, "set headsetDetechedChangeListener");
	}

}
