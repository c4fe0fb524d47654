/*
 * Relays the audio and Bluetooth connection callbacks of a CommunicationListener to the main
 * thread. Every method repeats one pattern: return at once if no delegate was given, otherwise
 * post a Runnable that calls the same method. The caller never waits for the delegate to finish.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.CommunicationListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class CommunicationListenerWrapper implements CommunicationListener {

	private final CommunicationListener listener;
	/**
	 * One Handler serves all five callbacks. An open followed by a disconnect, posted in that
	 * order from one thread, reaches the delegate in that order.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public CommunicationListenerWrapper(CommunicationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onOpenAudioDeviceSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onOpenAudioDeviceSucc();
			}
		});
	}

	@Override
	public void onCloseAudioDeviceSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCloseAudioDeviceSucc();
			}
		});
	}

	@Override
	public void onOpenBlueDeviceSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onOpenBlueDeviceSucc();
			}
		});
	}

	@Override
	public void onDisconnectBlueDeviceSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnectBlueDeviceSucc();
			}
		});
	}

	@Override
	public void onError(final int errorCode, final String errorMessage) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(errorCode, errorMessage);
			}
		});
	}
}
