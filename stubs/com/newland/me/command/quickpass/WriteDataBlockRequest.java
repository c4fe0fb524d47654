/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class WriteDataBlockRequest extends Request2<CommandResponse> {

    private final int block;

    private final byte[] data;

    public WriteDataBlockRequest(int block, byte[] data) {
        this.block = block;
        this.data = data;
    }

    public int getBlock() {
        return block;
    }

    public byte[] getData() {
        return data;
    }
}
