/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class PaperThrowCommand extends Request2<CommandResponse> {

    private final ThrowType throwType;

    private final int distance;

    public PaperThrowCommand(ThrowType throwType, int distance) {
        this.throwType = throwType;
        this.distance = distance;
    }

    public ThrowType getThrowType() {
        return throwType;
    }

    public int getDistance() {
        return distance;
    }
}
