/*
 * Relays a card-insert event, magnetic track data or an error from the reporting thread to the
 * wrapped listener on the Android main thread; one handler keeps them in the order they were
 * posted.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class RequestSpecialCardListenerWrapper implements EmvL1CmdListener.RequestSpecialCardListener {

	private final EmvL1CmdListener.RequestSpecialCardListener listener;
	/**
	 * Uses the main-looper handler; a post made from the main thread still defers the call until
	 * the current one returns.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public RequestSpecialCardListenerWrapper(EmvL1CmdListener.RequestSpecialCardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onIcCardIn() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIcCardIn();
			}
		});
	}

	/**
	 * All three track strings are forwarded as given, null or empty included.
	 */
	@Override
	public void onReturnMagCardData(final String track1, final String track2, final String track3) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMagCardData(track1, track2, track3);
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
