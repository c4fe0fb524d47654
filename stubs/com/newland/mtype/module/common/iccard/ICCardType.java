/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.iccard;

public enum ICCardType {
    CPUCARD,
    AT24CXX,
    SLE44X2,
    SLE44X8,
    AT88SC102,
    AT88SC1604,
    AT88SC1608
}
