/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class PrintStringCommand extends Request2<CommandResponse> {

    private final byte[] data;

    public PrintStringCommand(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
