/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class StoreKeyRequest extends Request2<CommandResponse> {

    private final QPKeyMode keyMode;

    private final int keyIndex;

    private final byte[] key;

    public StoreKeyRequest(QPKeyMode keyMode, int keyIndex, byte[] key) {
        this.keyMode = keyMode;
        this.keyIndex = keyIndex;
        this.key = key;
    }

    public QPKeyMode getKeyMode() {
        return keyMode;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public byte[] getKey() {
        return key;
    }
}
