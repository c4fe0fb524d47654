/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import java.util.concurrent.TimeUnit;

public interface CardReader {

    ModuleType[] getSupportCardReaderModule();

    void openCardReader(ModuleType[] cardModuleTypes, long timeout, TimeUnit timeUnit, String displayMessage, DeviceEventListener<OpenCardReaderEvent> listener);

    void openCardReader(ModuleType[] cardModuleTypes,long timeout,TimeUnit timeUnit,String displayMessage,DeviceEventListener<OpenCardReaderEvent> listener, int iFlag);

    void cancelCardRead();

    void closeCardReader();

    void openCardReader(ModuleType[] cardModuleTypes, long timeout, TimeUnit timeUnit, String displayMessage, DeviceEventListener<OpenCardReaderEvent> listener,boolean flag);
}
