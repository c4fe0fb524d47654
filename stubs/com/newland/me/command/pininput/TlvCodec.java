/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pininput;

import com.newland.mtype.module.common.pin.PinManageType;

public class TlvCodec {

    /** Writes the PIN management type as its one-byte code. */
    public static class PinManageTypeEncoder {

        public byte[] encode(PinManageType type) {
            return new byte[] { (byte) type.ordinal() };
        }
    }
}
