/*
 * Relays the print-success notice or an error from the reporting thread to the wrapped listener on
 * the Android main thread, in the order they were posted.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class PrintDataNotFixDataListenerWrapper implements EmvL1CmdListener.PrintDataNotFixDataListener {

	private final EmvL1CmdListener.PrintDataNotFixDataListener listener;
	/**
	 * Uses the main-looper handler, so posts run after the current call returns, one at a time, in
	 * the order they were posted.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PrintDataNotFixDataListenerWrapper(EmvL1CmdListener.PrintDataNotFixDataListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPrintDataNotFixDataSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPrintDataNotFixDataSucc();
			}
		});
	}

	/**
	 * An error goes through the same queue as the success notice, so the two keep their relative
	 * order.
	 */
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
