/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.protocol;

import java.io.Serializable;

/** A device's answer to one command. */
public interface Response2 extends Serializable {

    Throwable getException();

    boolean isSuccess();

    boolean hasResult();
}
