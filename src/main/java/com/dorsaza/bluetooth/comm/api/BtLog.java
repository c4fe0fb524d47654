/*
 * Static wrapper over android.util.Log so the link classes log through one place. The error method
 * adds a throwable.
 */
package com.dorsaza.bluetooth.comm.api;

import android.util.Log;

/**
 * Log output of the Bluetooth links.
 */
public class BtLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
