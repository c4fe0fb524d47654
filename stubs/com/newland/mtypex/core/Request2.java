/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core;

import com.newland.mtypex.protocol.Response2;

/** One command to the device, answered by a response of type R; a pending command can be cancelled. */
public abstract class Request2<R extends Response2> {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
