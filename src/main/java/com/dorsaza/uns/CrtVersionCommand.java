/*
 * Forwards a buffer, its length and a result holder unchanged to a native method, returning its
 * int.
 */
package com.dorsaza.uns;

public class CrtVersionCommand {

    /* 命令名字*/
    private static final String commandName = "CMD_GetCrtVersionInfo";

    private native int b(byte[] buf, int len, final CommandResult cmd);

    public int getCrtVersionInfo(byte[] buf, int len, CommandResult cmd) {
        return b(buf, len, cmd);
    }

}
