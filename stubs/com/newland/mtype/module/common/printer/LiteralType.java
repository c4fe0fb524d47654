/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.printer;

public enum LiteralType {
    CHINESE,
    ENGLISH
}
