/*
 * Relays a PIN string or an error from the reporting thread to the wrapped listener on the Android
 * main thread, in the order they were posted.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class ReadPlainPinListenerWrapper implements EmvL1CmdListener.ReadPlainPinListener {

	private final EmvL1CmdListener.ReadPlainPinListener listener;
	/**
	 * Posts are queued on the main looper and run one at a time, in the order they were posted.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ReadPlainPinListenerWrapper(EmvL1CmdListener.ReadPlainPinListener listener) {
		this.listener = listener;
	}

	/**
	 * The pin string is immutable, so capturing it fixes the exact value the listener will get.
	 */
	@Override
	public void onReadPlainPin(final String pin) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReadPlainPin(pin);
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
