/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

/** Opens the given readers and waits for a card on one of them. */
public class CardReadRequest extends Request2<CardReadRequest.CardReadResponse> {

    private final ModuleType[] moduleTypes;
    private final boolean flag;
    private final int timeoutSeconds;
    private final String displayMessage;
    private final int iFlag;

    public CardReadRequest(ModuleType[] moduleTypes, int timeoutSeconds, String displayMessage) {
        this(moduleTypes, false, timeoutSeconds, displayMessage, 0);
    }

    public CardReadRequest(ModuleType[] moduleTypes, int timeoutSeconds, String displayMessage, int iFlag) {
        this(moduleTypes, false, timeoutSeconds, displayMessage, iFlag);
    }

    public CardReadRequest(ModuleType[] moduleTypes, boolean flag, int timeoutSeconds, String displayMessage) {
        this(moduleTypes, flag, timeoutSeconds, displayMessage, 0);
    }

    private CardReadRequest(ModuleType[] moduleTypes, boolean flag, int timeoutSeconds, String displayMessage,
            int iFlag) {
        this.moduleTypes = moduleTypes;
        this.flag = flag;
        this.timeoutSeconds = timeoutSeconds;
        this.displayMessage = displayMessage;
        this.iFlag = iFlag;
    }

    public ModuleType[] getModuleTypes() {
        return moduleTypes;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public static class CardReadResponse extends CommandResponse {

        private final ModuleType[] moduleTypes;

        public CardReadResponse(ModuleType[] moduleTypes) {
            this.moduleTypes = moduleTypes;
        }

        /** The readers that saw a card; empty when the wait was cancelled. */
        public ModuleType[] getModuleTypes() {
            return moduleTypes;
        }
    }
}
