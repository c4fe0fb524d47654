/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.core.command;

/** The two-byte code of a command. */
public class CommandInfo {

    private final byte[] code;

    public CommandInfo(byte[] code) {
        this.code = code;
    }

    public byte[] getCode() {
        return code;
    }
}
