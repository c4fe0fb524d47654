/*
 * Relays AddDataToM1CardListener callbacks to the main thread. Each method returns early when
 * there is no delegate. Otherwise it posts a Runnable through a main-Looper Handler that calls the
 * same method with the same arguments.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class AddDataToM1CardListenerWrapper implements EmvL1CmdListener.AddDataToM1CardListener {

	private final EmvL1CmdListener.AddDataToM1CardListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AddDataToM1CardListenerWrapper(EmvL1CmdListener.AddDataToM1CardListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAddDataToM1CardSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAddDataToM1CardSucc();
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
