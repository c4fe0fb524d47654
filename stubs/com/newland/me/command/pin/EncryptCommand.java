/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class EncryptCommand extends Request2<EncryptCommand.Response> {

    private final WorkingKey key;

    private final EncryptType type;

    private final byte[] data;

    private final byte[] param;

    public EncryptCommand(WorkingKey key, EncryptType type, byte[] data, byte[] param) {
        this.key = key;
        this.type = type;
        this.data = data;
        this.param = param;
    }

    public WorkingKey getKey() {
        return key;
    }

    public EncryptType getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getParam() {
        return param;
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
