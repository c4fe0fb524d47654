/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.DeviceRTException;

public class ProcessEmvStepException extends DeviceRTException {

    public ProcessEmvStepException(int code, String msg) {
        super(code, msg);
    }
}
