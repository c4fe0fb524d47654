/*
 * Wraps android.util.Log under one tag; debug output depends on a shared static switch, and error
 * output does not.
 */
package com.newland.umsswipe.log;

import android.util.Log;

/**
 * Logger of the driver: debug lines only while RunningModel.isDebugEnabled, errors always.
 */
public class MyDeviceLogger {

    private final String tag;

    /**
     * Because this constructor is package-private, code outside this package gets a logger through
     * DeviceLoggerFactory.getLogger.
     */
    MyDeviceLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        // The flag is read on every call, so switching it also affects loggers that already exist.
        if (RunningModel.isDebugEnabled) {
            Log.d(tag, msg);
        }
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
