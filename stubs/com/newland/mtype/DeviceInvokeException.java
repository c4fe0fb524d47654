/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

/** The device answered a command with a failure status (its two-digit native code). */
public class DeviceInvokeException extends DeviceRTException {

    private final String nativeCode;

    public DeviceInvokeException(String msg) {
        this(null, msg);
    }

    public DeviceInvokeException(String nativeCode, String msg) {
        super(-104, msg + (nativeCode == null ? "" : ",nativeCode:" + nativeCode));
        this.nativeCode = nativeCode;
    }

    public String getNativeCode() {
        return nativeCode;
    }
}
