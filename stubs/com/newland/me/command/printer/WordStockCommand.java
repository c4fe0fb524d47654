/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class WordStockCommand extends Request2<CommandResponse> {

    private final WordStockType wordStockType;

    public WordStockCommand(WordStockType wordStockType) {
        this.wordStockType = wordStockType;
    }

    public WordStockType getWordStockType() {
        return wordStockType;
    }
}
