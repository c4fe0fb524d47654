/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class StatusCommand extends Request2<StatusCommand.Response> {

    public StatusCommand() {
    }

    public static class Response extends CommandResponse {

        private final PrinterStatus status;

        public Response(PrinterStatus status) {
            this.status = status;
        }

        public PrinterStatus getStatus() {
            return status;
        }
    }
}
