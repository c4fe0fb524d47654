/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.DeviceRTException;

public class EmvTransferException extends DeviceRTException {

    public EmvTransferException(String msg) {
        super(-200, msg);
    }

    public EmvTransferException(String msg, Throwable cause) {
        super(-200, msg, cause);
    }
}
