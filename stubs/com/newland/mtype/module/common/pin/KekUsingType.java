/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

public enum KekUsingType {
    MAIN_KEY,
    ENCRYPT_TMK
}
