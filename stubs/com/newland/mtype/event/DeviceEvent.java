/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.event;

/** An event a device module reports; it ends in success, failure, user cancel or processing. */
public abstract class DeviceEvent {

    private final Exception exception;
    private final boolean userCanceled;

    protected DeviceEvent() {
        this(null, false);
    }

    protected DeviceEvent(Exception exception, boolean userCanceled) {
        this.exception = exception;
        this.userCanceled = userCanceled;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isUserCanceled() {
        return userCanceled;
    }

    public boolean isFailed() {
        return exception != null;
    }

    public abstract boolean isSuccess();
}
