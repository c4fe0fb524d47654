/*
 * Relays the decrypted key or an error from the reporting thread to the wrapped listener on the
 * Android main thread, in the order they were posted.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class DecryptKeyByTDMKListenerWrapper implements EmvL1CmdListener.DecryptKeyByTDMKListener {

	private final EmvL1CmdListener.DecryptKeyByTDMKListener listener;
	/**
	 * Bound to the main looper when the wrapper is built, so every post runs later on the main
	 * thread, even when the caller is already on it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DecryptKeyByTDMKListenerWrapper(EmvL1CmdListener.DecryptKeyByTDMKListener listener) {
		this.listener = listener;
	}

	/**
	 * The key array is captured by reference, not copied, so changes made to it before the post
	 * runs reach the listener.
	 */
	@Override
	public void onDecryptKeyByTDMK(final byte[] key) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDecryptKeyByTDMK(key);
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
