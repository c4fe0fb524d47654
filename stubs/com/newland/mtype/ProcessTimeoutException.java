/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

public class ProcessTimeoutException extends DeviceRTException {

    public ProcessTimeoutException(String msg) {
        super(-102, msg);
    }
}
