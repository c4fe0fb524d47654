/*
 * Step that asks the device for PIN entry with the trade amount. It stores the returned PIN block
 * on the owner, then moves to cardholder verification with verify result 1.
 */
package com.dorsaza.umsicc.driver.action;

import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

class PbocPinEntryAction extends ChainedAction
{
    final PbocTradeAction owner;

    public PbocPinEntryAction(PbocTradeAction owner, int amount)
    {
        super(new RequestPinAction(owner.channel, owner.listener, amount));
        this.owner = owner;
    }

    @Override
    public void handleResponse(byte[] data)
    {
        try {
            ((RequestPinAction)action).processData(data);
        }
        catch (Exception ex) {
            owner.reportError("终端返回的PIN数据错误: "
                    + ByteUtils.toHexString(data));
            // On unparsable PIN data an error is reported and no further command is sent.
            return;
        }
        owner.pinBlock = ((RequestPinAction)action).getPin();
        owner.currentAction = new PbocCardholderVerifyAction(
                owner, owner.verifyType, 1, null);
        owner.currentAction.sendCommand();
    }
}
