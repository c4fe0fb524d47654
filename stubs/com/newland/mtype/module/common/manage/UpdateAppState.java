/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.manage;

public enum UpdateAppState {
    START,
    UPDATING,
    END
}
