/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.manage;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class CallCommand extends Request2<CommandResponse> {

    private final int p1;

    private final int p2;

    private final int p3;

    private final int p4;

    public CallCommand(int p1, int p2, int p3, int p4) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    public int getP1() {
        return p1;
    }

    public int getP2() {
        return p2;
    }

    public int getP3() {
        return p3;
    }

    public int getP4() {
        return p4;
    }
}
