/*
 * Relays the block data of onReadM1CardData, or an error, from the reporting thread to the wrapped
 * listener on the Android main thread.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class ReadM1CardDataListenerWrapper implements EmvL1CmdListener.ReadM1CardDataListener {

	private final EmvL1CmdListener.ReadM1CardDataListener listener;
	/**
	 * Posts to the main looper run one at a time and in the order they were posted.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ReadM1CardDataListenerWrapper(EmvL1CmdListener.ReadM1CardDataListener listener) {
		this.listener = listener;
	}

	/**
	 * The blockData array is passed by reference, so the listener sees any change made to it
	 * before the post runs.
	 */
	@Override
	public void onReadM1CardData(final byte[] blockData) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReadM1CardData(blockData);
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
