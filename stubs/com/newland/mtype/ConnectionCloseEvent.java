/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

/** Reported to the listener given at connect when the link to the reader closes. */
public class ConnectionCloseEvent extends DeviceEvent {

    @Override
    public boolean isSuccess() {
        return true;
    }
}
