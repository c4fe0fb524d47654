/*
 * startTrade begins a chip trade, and finishTrade completes it with the online outcome and the
 * script result. The other calls read EMV data or handle electronic cash.
 */
package com.chinaums.umsicc.api.emvl2;

/**
 * PBOC (EMV L2) trades on the reader; results arrive through the PbocTradeListener.
 */
public interface PbocTradeManager {

    public void startTrade(boolean fallback, int amount, byte cardType, boolean finalChip, String listSupportedAid,
            int timeout, byte withPinpad);

    public void finishTrade(boolean onlineSuccess, String scriptResult);

    public void getEmvData(String tags);

    public void promptPullOutCard();

    public void eCashBalance();

    public void ecashTrade(String amount);
}
