/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class RawApduRequest extends Request2<RawApduRequest.Response> {

    private final byte[] apdu;

    public RawApduRequest(byte[] apdu) {
        this.apdu = apdu;
    }

    public byte[] getApdu() {
        return apdu;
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
