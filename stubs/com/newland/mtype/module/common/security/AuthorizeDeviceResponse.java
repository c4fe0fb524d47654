/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.security;

public class AuthorizeDeviceResponse {

    private int resultCode;

    private byte[] authOutputData;

    public AuthorizeDeviceResponse(int resultCode, byte[] authOutputData) {
        this.resultCode = resultCode;
        this.authOutputData = authOutputData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public byte[] getAuthOutputData() {
        return authOutputData;
    }

    /** The result code of the authorisation as one byte. */
    public byte[] getAdditionData() {
        return new byte[] { (byte) resultCode };
    }
}
