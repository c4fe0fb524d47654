/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.manage;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class ResetCommand extends Request2<ResetCommand.Response> {

    public ResetCommand() {
    }

    public static class Response extends CommandResponse {

        private final int result;

        public Response(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }
    }
}
