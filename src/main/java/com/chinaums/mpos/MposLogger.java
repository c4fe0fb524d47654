/*
 * Writes messages to the Android log under the fixed tag "MPOS", and each public method logs only
 * when ConfigManager.isOnlineEnv() returns true. The Format variants fill {} placeholders with
 * their arguments through println. The Throwable variants log the message and then print the stack
 * trace with printStackTrace rather than through Log.
 */
package com.chinaums.mpos;

import android.util.Log;

public class MposLogger {

    private static String tag = "MPOS";

    // Replaces each {} placeholder in the message with the next argument
    public static void println(int priority, String message, Object... args) {
        // Placeholders are filled from left to right, so "a {} b {}" with 1 and 2 gives "a 1 b 2",
        // and surplus arguments change nothing. A null argument, or one replaceFirst rejects such
        // as text with a $, throws; the exception is swallowed and the placeholder is left for the
        // next argument.
        for (Object arg : args) {
            try {
                message = message.replaceFirst("\\{\\}", arg.toString());
            } catch (Exception e) {
            }
        }
        Log.println(priority, tag, message);
    }

    public static void debug(String message) {
        if (ConfigManager.isOnlineEnv()) {
            // No arguments are passed, so any {} in the text is logged as it stands.
            println(Log.DEBUG, message);
        }
    }

    public static void debugThrowable(String message, Throwable t) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.DEBUG, message);
            t.printStackTrace();
        }
    }

    public static void debugFormat(String message, Object... args) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.DEBUG, message, args);
        }
    }

    public static void info(String message) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.INFO, message);
        }
    }

    public static void infoFormat(String message, Object... args) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.INFO, message, args);
        }
    }

    public static void error(String message) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.ERROR, message);
        }
    }

    public static void errorThrowable(String message, Throwable t) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.ERROR, message);
            t.printStackTrace();
        }
    }

    public static void errorFormat(String message, Object... args) {
        if (ConfigManager.isOnlineEnv()) {
            println(Log.ERROR, message, args);
        }
    }
}
