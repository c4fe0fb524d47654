/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex;

import com.newland.mtypex.core.Request2;
import com.newland.mtypex.protocol.Response2;

import java.util.concurrent.TimeUnit;

/** Runs one command on the device and returns its answer, or null when it timed out. */
public interface DeviceController {

    Response2 execute(Request2<?> request, long timeout, TimeUnit unit);
}
