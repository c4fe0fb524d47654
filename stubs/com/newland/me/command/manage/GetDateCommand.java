/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.manage;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;
import java.util.Date;

public class GetDateCommand extends Request2<GetDateCommand.Response> {

    public GetDateCommand() {
    }

    public static class Response extends CommandResponse {

        private final Date date;

        public Response(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }
}
