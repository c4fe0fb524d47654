/*
 * Static wrappers that pass tag and message unchanged to android.util.Log at debug, info, warn and
 * error levels.
 */
package com.dorsaza.tms_for_noack;

import android.util.Log;

/**
 * Log output of the TMS download.
 */
public class TmsLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
