/*
 * Sends the transaction-data command with the owner's flow tag. For an online trade, the reply
 * gives the verification type and PAN, which decide between cardholder verification and PIN entry.
 * For an offline trade, the reply is parsed directly as the final result through the owner's
 * processResponse.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

class PbocPostSelectAction extends ChainedAction
{
    final PbocTradeAction owner;

    public PbocPostSelectAction(PbocTradeAction owner)
    {
        super(new PbocTransactionDataAction(owner.channel, owner.listener, owner.flowTag));
        this.owner = owner;
    }

    @Override
    public void handleResponse(byte[] data)
    {
        if (owner.online) {
            try {
                ((PbocTransactionDataAction)action).processData(data);
            }
            catch (Exception ex) {
                owner.reportError("完整流程，EMV交易处理终端返回的数据错误: "
                        + ByteUtils.toHexString(data));
                return;
            }
            // verifyType and pan are stored on the owner; pan is reported in the final listener
            // callback.
            owner.verifyType = ((PbocTransactionDataAction)action).getStatusCode();
            owner.pan = ((PbocTransactionDataAction)action).getPan();
            // A verifyMode of 0x62 skips the verifyType switch. It goes straight to verification
            // with result 1 and no PIN block.
            if (owner.verifyMode == 0x62) {
                owner.currentAction = new PbocCardholderVerifyAction(owner, owner.verifyType,
                        1, null);
                owner.currentAction.sendCommand();
                return;
            }

            // Only VERIFY_PIN continues the chain. Offline PIN and certificate checks report error
            // code 0 to the listener. An unknown type is only logged, and no next command or
            // callback follows.
            switch(owner.verifyType) {
                case PbocTransactionDataAction.VERIFY_PIN:
                    owner.currentAction = new PbocPinEntryAction(owner, owner.amount);
                    owner.currentAction.sendCommand();
                    break;
                case PbocTransactionDataAction.VERIFY_OFFLINE_PIN:
                    owner.listener.onError(0, "暂不支持脱机PIN");
                    break;
                case PbocTransactionDataAction.VERIFY_CERT:
                    owner.listener.onError(0, "暂不支持证件验证");
                    break;
                default:
                    Log.e(owner.tag, "unknown verify type "+owner.verifyType);
                    break;
            }
        }else{
            // This action has no channel or listener and is never sent; it only parses the offline
            // reply.
            ContinueTradeAction action= new ContinueTradeAction(null, null, 0, 0, null);
            owner.processResponse(data, action);
        }
    }
}
