/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtypex.protocol.Response2;

public class AsyncCall {

    /** Turns the answer of an asynchronous command into the event its listener gets. */
    public interface EventConverter {
        DeviceEvent toDeviceEvent(Response2 response);
    }
}
