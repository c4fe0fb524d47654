/*
 * Success callbacks of one trade: onStartTradeSuccess carries the card data read at the start, and
 * the others report a balance, EMV data or a finished step.
 */
package com.chinaums.umsicc.api.listener;

/**
 * Answers the PbocTradeManager calls.
 */
public interface PbocTradeListener extends BaseListener {

    public void onStartTradeSuccess(String pan, String pinBlock, int resultCode, int resultType, String cardNo,
            String track2);

    public void onEcashTrade(int result, int status, String cardData);

    public void OnECashBalanceQuerySucc(String balance);

    public void onFinishTradeSucc();

    public void onGetEmvData(String emvData);

    public void onPromptPullOutCardSucc();
}
