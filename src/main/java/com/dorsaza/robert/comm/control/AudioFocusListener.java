/*
 * Handles any kind of audio focus loss only if this listener is still the controller's
 * focusListener: it posts error -9 to listenHandler, calls cancel and resumeIo on the controller,
 * then abandons focus. Focus gains are ignored.
 */
package com.dorsaza.robert.comm.control;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final CCommControllerEx controller;
	
	AudioFocusListener(CCommControllerEx controller) {
		this.controller = controller;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Holding the controller's lock keeps the ownership check and the teardown in one
				// step.
				synchronized (controller) {
					Logger.shareInstance().writeLog("I-CCommControllerEx.txt", "AudioFocus Loss.");
					if (controller.focusListener == this) {
						if (controller.listenHandler != null) {
							controller.listenHandler.obtainMessage(6, -9, 0, "Can't keep holding the AudioFocus.").sendToTarget();
						}
						controller.cancel();
						controller.resumeIo();
						if (null != controller.audioManager) {
							controller.audioManager.abandonAudioFocus(this);
						}
					}
				}
				break;
		}
	}
}
