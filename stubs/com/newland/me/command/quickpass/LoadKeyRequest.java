/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class LoadKeyRequest extends Request2<CommandResponse> {

    private final QPKeyMode keyMode;

    private final int keyIndex;

    public LoadKeyRequest(QPKeyMode keyMode, int keyIndex) {
        this.keyMode = keyMode;
        this.keyIndex = keyIndex;
    }

    public QPKeyMode getKeyMode() {
        return keyMode;
    }

    public int getKeyIndex() {
        return keyIndex;
    }
}
