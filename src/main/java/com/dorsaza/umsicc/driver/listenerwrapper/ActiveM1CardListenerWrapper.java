/*
 * Forwards each ActiveM1CardListener callback by posting a Runnable to a Handler bound to the main
 * Looper. The wrapped listener therefore runs on the main thread, after the calling method has
 * already returned.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class ActiveM1CardListenerWrapper implements EmvL1CmdListener.ActiveM1CardListener {

	private final EmvL1CmdListener.ActiveM1CardListener listener;
	/**
	 * This Handler is created with the wrapper. Posts from one thread run in the order they were
	 * made, so a success and an error keep their order.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ActiveM1CardListenerWrapper(EmvL1CmdListener.ActiveM1CardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActiveM1CardSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onActiveM1CardSucc();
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
