/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/** Contactless (qPBOC) transactions. */
public interface QPBOCModule {

    EmvTransInfo startQPBOCByUMS1(int processFlag, BigDecimal amount, byte[] flowBcd, long timeout, TimeUnit unit,
            String orderId, String identifier, boolean forceOnline);
}
