/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.swiper;

public enum SwipRespCode {
    SUCCESS,
    SWIP_FAILED,
    TIMEOUT,
    USER_CANCELED
}
