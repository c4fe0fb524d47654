/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

import android.content.Context;

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.core.ConnectionParams;

/** Opens connections to readers of one family. */
public interface DeviceDriver {

    Device connect(Context context, ConnectionParams params, DeviceEventListener<ConnectionCloseEvent> listener);
}
