/*
 * Relays the success notice of onWriteM1CardDataSucc, or an error, from the reporting thread to
 * the wrapped listener on the Android main thread.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class WriteM1CardDataListenerWrapper implements EmvL1CmdListener.WriteM1CardDataListener {

	private final EmvL1CmdListener.WriteM1CardDataListener listener;
	/**
	 * Both callbacks share this handler, so a success and an error reach the listener in the order
	 * they were posted.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WriteM1CardDataListenerWrapper(EmvL1CmdListener.WriteM1CardDataListener listener) {
		this.listener = listener;
	}

	/**
	 * There are no arguments here; only the timing of the call moves to the main thread.
	 */
	@Override
	public void onWriteM1CardDataSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWriteM1CardDataSucc();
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
