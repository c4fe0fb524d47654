/*
 * Wraps android.util.Log so that each debug, info and error message is written only while the
 * static DEBUG flag is true, and is prefixed with the fully qualified calling class, method and
 * source line.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
	private static boolean DEBUG = true;

	public static void debug(String tag, String msg) {

		if (DEBUG) {
			Log.d(tag, formatWithCaller(msg));
		}
	}

	public static void debug(String tag, String msg, Throwable t) {
		if (DEBUG) {
			Log.d(tag, formatWithCaller(msg), t);
		}
	}

	public static void info(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, formatWithCaller(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, formatWithCaller(msg));
		}
	}

	public static void error(String tag, String msg, Throwable t) {
		if (DEBUG) {
			Log.e(tag, formatWithCaller(msg), t);
		}
	}

	protected static String formatWithCaller(String msg) {
		// Frame 2 is correct only when a public log method calls this directly, giving output such
		// as "com.x.Foo.bar() line:12 hello".
		StackTraceElement elem = new Throwable().fillInStackTrace()
				.getStackTrace()[2]; // 0=self,1=log method,2=its caller
		String fullClass = elem.getClassName();
		String methodName = elem.getMethodName();
		int lineNumber = elem.getLineNumber();
		return fullClass + "." + methodName + "() line:" + lineNumber + " "
				+ msg;
	}
}
