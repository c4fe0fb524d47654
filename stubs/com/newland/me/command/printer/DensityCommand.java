/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class DensityCommand extends Request2<CommandResponse> {

    private final int density;

    public DensityCommand(int density) {
        this.density = density;
    }

    public int getDensity() {
        return density;
    }
}
