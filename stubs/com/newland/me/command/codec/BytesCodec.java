/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.codec;

/** Field codec that copies bytes as they are. */
public class BytesCodec {

    public byte[] encode(byte[] value) {
        return value;
    }

    public byte[] decode(byte[] data) {
        return data;
    }
}
