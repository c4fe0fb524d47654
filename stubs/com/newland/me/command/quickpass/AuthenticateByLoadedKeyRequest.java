/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class AuthenticateByLoadedKeyRequest extends Request2<CommandResponse> {

    private final QPKeyMode keyMode;

    private final byte[] serialNumber;

    private final int block;

    public AuthenticateByLoadedKeyRequest(QPKeyMode keyMode, byte[] serialNumber, int block) {
        this.keyMode = keyMode;
        this.serialNumber = serialNumber;
        this.block = block;
    }

    public QPKeyMode getKeyMode() {
        return keyMode;
    }

    public byte[] getSerialNumber() {
        return serialNumber;
    }

    public int getBlock() {
        return block;
    }
}
