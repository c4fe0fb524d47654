/*
 * Stand-in for the Newland ME-series device driver the ME30 driver loads by name: "connecting" to
 * any Bluetooth address or USB opens a StandInReader.
 */
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.core.ConnectionParams;

public class MESeriesDriver implements DeviceDriver {

    /** The reader of the last connect, for tests to look at what it printed or showed. */
    public static volatile StandInReader lastReader;

    @Override
    public Device connect(Context context, ConnectionParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        // Context and params are ignored; every call succeeds and replaces lastReader.
        return lastReader = new StandInReader(listener);
    }
}
