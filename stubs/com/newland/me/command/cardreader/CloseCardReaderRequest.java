/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.cardreader;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class CloseCardReaderRequest extends Request2<CommandResponse> {

    public CloseCardReaderRequest() {
    }
}
