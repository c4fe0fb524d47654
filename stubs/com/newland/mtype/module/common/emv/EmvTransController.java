/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;
import java.util.Set;

public interface EmvTransController {

    void abortCancel();

    void cancelEmv();

    void finishEmv();

    EmvCardInfo getCardInfo(Set<Integer> tags);

    EmvTransInfo getTransferInfo(Set<Integer> tags);

    void selectApplication(byte[] key);

    void transferConfirm(boolean isSure);

    void sendPinInputResult(byte[] result);

    void startEmv(int transType, int transMode, BigDecimal amount, boolean forceOnline);

    void startEmv(int transType, int transMode, BigDecimal amount, boolean forceOnline, byte[] extraData);

    void startEmv(BigDecimal amount, BigDecimal cashbackAmount, boolean forceOnline);

    void startEmvUMS(int transType, int transMode, BigDecimal amount, String pan, String expiryDate, boolean forceOnline, byte[] extraData);

    void secondIssuance(SecondIssuanceRequest request);
}
