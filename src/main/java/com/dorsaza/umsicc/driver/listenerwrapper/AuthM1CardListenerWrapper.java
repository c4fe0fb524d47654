/*
 * Wraps an AuthM1CardListener so its success and error callbacks run on the main thread. They are
 * posted through a Handler created on the main Looper when the wrapper is built.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class AuthM1CardListenerWrapper implements EmvL1CmdListener.AuthM1CardListener {

	private final EmvL1CmdListener.AuthM1CardListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AuthM1CardListenerWrapper(EmvL1CmdListener.AuthM1CardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAuthM1CardSucc() {
		// The null check runs on the calling thread. Because the field is final, the delegate
		// checked here is the same one the Runnable later calls.
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAuthM1CardSucc();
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
