/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.manage;

import com.newland.mtype.module.common.manage.UpdateAppRespCode;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class UpdateCommand extends Request2<UpdateCommand.Response> {

    private final UpdateAppState state;

    private final byte[] data;

    public UpdateCommand(UpdateAppState state, byte[] data) {
        this.state = state;
        this.data = data;
    }

    public UpdateAppState getState() {
        return state;
    }

    public byte[] getData() {
        return data;
    }

    public static class Response extends CommandResponse {

        private final UpdateAppRespCode state;

        private final int offset;

        private final int length;

        public Response(UpdateAppRespCode state, int offset, int length) {
            this.state = state;
            this.offset = offset;
            this.length = length;
        }

        public UpdateAppRespCode getState() {
            return state;
        }

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }
    }
}
