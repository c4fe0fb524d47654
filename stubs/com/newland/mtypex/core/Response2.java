/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core;

/** Answer of the frame layer; the same as the protocol answer the modules read. */
public interface Response2 extends com.newland.mtypex.protocol.Response2 {

    ResponseStatus getStatus();
}
