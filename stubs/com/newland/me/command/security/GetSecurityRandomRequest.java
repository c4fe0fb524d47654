/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.security;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class GetSecurityRandomRequest extends Request2<GetSecurityRandomRequest.Response> {

    public GetSecurityRandomRequest() {
    }

    public static class Response extends CommandResponse {

        private final byte[] random;

        public Response(byte[] random) {
            this.random = random;
        }

        public byte[] getRandom() {
            return random;
        }
    }
}
