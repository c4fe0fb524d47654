/*
 * Builds a new MyDeviceLogger on each call; loggers are not cached by tag.
 */
package com.newland.umsswipe.log;

/**
 * Hands out the driver's loggers by tag.
 */
public class DeviceLoggerFactory {

    public static MyDeviceLogger getLogger(String tag) {
        return new MyDeviceLogger(tag);
    }
}
