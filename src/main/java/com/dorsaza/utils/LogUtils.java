package com.dorsaza.utils;

/**
 * Log helpers: the caller's place as a message prefix, and bytes as hex.
 */
public class LogUtils {

	/**
	 * "[Class.method:line] " of the method that called getPrefix.
	 */
	public static String getPrefix() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if (trace.length < 2) {
			return "";
		}
		StackTraceElement caller = trace[1];
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		return "[" + className + "." + caller.getMethodName() + ":" + caller.getLineNumber() + "] ";
	}

	public static String toHexString(byte[] data, boolean withSpace) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xff));
			if (withSpace) {
				sb.append(' ');
			}
		}
		return sb.toString().trim();
	}
}
