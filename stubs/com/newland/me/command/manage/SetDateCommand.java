/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.manage;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;
import java.util.Date;

public class SetDateCommand extends Request2<CommandResponse> {

    private final Date date;

    public SetDateCommand(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
