/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core;

import com.newland.mtypex.protocol.Response2;

/** A successful answer; the commands with data extend it. */
public class CommandResponse implements Response2 {

    @Override
    public Throwable getException() {
        return null;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public boolean hasResult() {
        return true;
    }
}
