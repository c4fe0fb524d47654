/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core;

public enum ResponseStatus {
    SUCCESS,
    FAILED
}
