/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.field;

/** Writes a number as a one-byte length and its big-endian bytes. */
public class TlvWriter {

    public byte[] encode(int value) {
        int len = value > 0xffff ? 4 : value > 0xff ? 2 : 1;
        byte[] b = new byte[len + 1];
        b[0] = (byte) len;
        for (int i = 0; i < len; i++) {
            b[len - i] = (byte) (value >> (8 * i));
        }
        return b;
    }
}
