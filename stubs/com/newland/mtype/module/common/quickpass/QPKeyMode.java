/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.quickpass;

public enum QPKeyMode {
    KEYA_0X60,
    KEYB_0X61
}
