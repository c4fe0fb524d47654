/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

public class DeviceOutofLineException extends DeviceRTException {

    public DeviceOutofLineException(String msg) {
        super(-101, msg);
    }
}
