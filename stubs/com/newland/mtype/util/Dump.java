/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.util;

public class Dump {

    public static String getHexDump(byte[] b) {
        return b == null ? "null" : ISOUtils.hexString(b);
    }
}
