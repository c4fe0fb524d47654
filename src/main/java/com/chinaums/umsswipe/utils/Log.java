/*
 * Wraps android.util.Log under the fixed tag UMSSwipe and prefixes each message with the calling
 * class and method. Every overload checks DEBUG first, so with DEBUG false none of them builds a
 * message or writes anything.
 */
package com.chinaums.umsswipe.utils;

public class Log {

	protected static final String TAG = "UMSSwipe";
	protected static final boolean DEBUG = false;
	protected static String buildMessage(String msg) {
		// Frame 0 is buildMessage, frame 1 is the w/e/i/d/v wrapper and frame 2 is that wrapper's
		// caller, so a call from Foo.run() yields "Foo.run(): msg"; calling buildMessage from
		// anywhere else names the wrong frame.
		StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
		return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
	}

	public static void w(Throwable tr) {
		if (DEBUG) {
			String msg = buildMessage("");
			android.util.Log.w(TAG, msg, tr);
		}
	}

	public static void w(String msg, Throwable tr) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.w(TAG, msg, tr);
		}
	}

	public static void w(String msg) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.w(TAG, msg);
		}
	}

	public static void e(String msg, Throwable tr) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.e(TAG, msg, tr);
		}
	}

	public static void e(String msg) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.e(TAG, msg);
		}
	}

	public static void i(String msg, Throwable tr) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.i(TAG, msg, tr);
		}
	}

	public static void i(String msg) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.i(TAG, msg);
		}
	}

	public static void d(String msg, Throwable tr) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.d(TAG, msg, tr);
		}
	}

	public static void d(String msg) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.d(TAG, msg);
		}
	}

	public static void v(String msg, Throwable tr) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.v(TAG, msg, tr);
		}
	}

	public static void v(String msg) {
		if (DEBUG) {
			msg = buildMessage(msg);
			android.util.Log.v(TAG, msg);
		}
	}
}
