/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class LineSpaceCommand extends Request2<CommandResponse> {

    private final int lineSpace;

    public LineSpaceCommand(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public int getLineSpace() {
        return lineSpace;
    }
}
