/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core;

/** The device refused or could not run a command. */
public class FailedResponse implements Response2 {

    private final Throwable cause;

    public FailedResponse(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public ResponseStatus getStatus() {
        return ResponseStatus.FAILED;
    }

    @Override
    public Throwable getException() {
        return cause;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public boolean hasResult() {
        return false;
    }
}
