/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class PowerOffRequest extends Request2<CommandResponse> {

    private final int timeout;

    public PowerOffRequest(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
