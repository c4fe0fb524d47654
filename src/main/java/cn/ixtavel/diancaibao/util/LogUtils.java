/*
 * Defines level constants 1 to 6 and a public, mutable level field next to empty logging methods.
 * Nothing here reads level, so changing it has no effect.
 */
package cn.ixtavel.diancaibao.util;

// Logging calls produce no output.
public class LogUtils {

	public static int LEVEL_VERBOSE = 1;
	public static int LEVEL_DEBUG = 2;
	public static int LEVEL_INFO = 3;
	public static int LEVEL_WARN = 4;
	public static int LEVEL_ERROR = 5;
	public static int LEVEL_NONE = 6;

	public static int level = LEVEL_VERBOSE;

	public static void verbose(String tag, String msg) {
	}

	public static void debug(String tag, String msg) {
	}

	public static void info(String tag, String msg) {
	}

	public static void warn(String tag, String msg) {
	}

	public static void error(String tag, String msg) {
	}
}
