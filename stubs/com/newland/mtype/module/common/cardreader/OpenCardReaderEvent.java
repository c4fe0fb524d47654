/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;

public class OpenCardReaderEvent extends DeviceEvent {

    private ModuleType[] openedCardReaders;

    /** No reader saw a card: the wait was cancelled. */
    public OpenCardReaderEvent() {
        super(null, true);
    }

    public OpenCardReaderEvent(Exception e) {
        super(e, false);
    }

    public OpenCardReaderEvent(ModuleType[] openedCardReaders) {
        this.openedCardReaders = openedCardReaders;
    }

    public ModuleType[] getOpenedCardReaders() {
        return openedCardReaders;
    }

    @Override
    public boolean isSuccess() {
        return openedCardReaders != null && openedCardReaders.length > 0;
    }
}
