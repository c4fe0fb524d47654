/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.iccard;

import java.util.concurrent.TimeUnit;

/** Contact card slot: power and APDU exchange. */
public interface ICCardModule {

    byte[] powerOn(ICCardSlot slot, int cardType);

    void powerOff(ICCardSlot slot, ICCardType cardType);

    byte[] call(ICCardSlot slot, ICCardType cardType, byte[] apdu, long timeout, TimeUnit unit);
}
