/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.security;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class AuthorizeDeviceRequest extends Request2<AuthorizeDeviceRequest.Result> {

    private final byte[] random;

    public AuthorizeDeviceRequest(byte[] random) {
        this.random = random;
    }

    public byte[] getRandom() {
        return random;
    }

    public static class Result extends CommandResponse {

        private final int resultCode;

        private final byte[] resultData;

        public Result(int resultCode, byte[] resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public int getResultCode() {
            return resultCode;
        }

        public byte[] getResultData() {
            return resultData;
        }
    }
}
