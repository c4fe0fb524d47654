/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ReadDataBlockRequest extends Request2<ReadDataBlockRequest.Response> {

    private final int block;

    public ReadDataBlockRequest(int block) {
        this.block = block;
    }

    public int getBlock() {
        return block;
    }

    public static class Response extends CommandResponse {

        private final byte[] data;

        public Response(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
