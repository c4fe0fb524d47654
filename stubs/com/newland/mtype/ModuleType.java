/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

public enum ModuleType {
    COMMON_CARDREADER,
    COMMON_DEVICEMANAGER,
    COMMON_EMV,
    COMMON_ICCARD,
    COMMON_LCD,
    COMMON_NCCARD,
    COMMON_PININPUT,
    COMMON_PRINTER,
    COMMON_QPBOC,
    COMMON_RFCARD,
    COMMON_SECURITY,
    COMMON_STORE,
    COMMON_SWIPER
}
