/*
 * One step of a PbocTradeAction: it sends a continue-trade command with the verify mode, verify
 * result and PIN block, then hands the reply to the owner's processResponse, which ends the trade.
 */
package com.dorsaza.umsicc.driver.action;

class PbocCardholderVerifyAction extends ChainedAction
{
    final PbocTradeAction owner;

    public PbocCardholderVerifyAction(PbocTradeAction owner, int verifyMode,
            int verifyResult, String pinBlock)
    {
        super(new ContinueTradeAction(owner.channel, owner.listener,
                verifyMode, verifyResult, pinBlock));
        this.owner = owner;
    }

    @Override
    public void handleResponse(byte[] data)
    {
        owner.processResponse(data, (ContinueTradeAction)action);
    }
}
