/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

public enum MacAlgorithm {
    X99,
    ECB
}
