/*
 * First step of a PBOC trade. It sends the start-transaction command with the trade options, then
 * picks the next step from the AID list in the reply: select the first AID if there is one,
 * otherwise go straight to the post-select step.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.param.AidParam;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

import java.util.List;

class PbocEmvStartAction extends ChainedAction
{
    final PbocTradeAction owner;

    public PbocEmvStartAction(PbocTradeAction owner, boolean onlineTrade,
            int transactionType, byte verifyMode, boolean qpbocEnabled,
            String paramId, byte cdaRequired)
    {
        super(new StartPbocTransactionAction(owner.channel, owner.listener,
                onlineTrade, transactionType, verifyMode, qpbocEnabled,
                paramId, cdaRequired));
        this.owner = owner;
    }

    @Override
    public void handleResponse(byte[] data)
    {
        try {
            ((StartPbocTransactionAction)action).processData(data);
        }
        catch (Exception ex) {
            // A reply that fails to parse is only logged. The flow still continues with whatever
            // AID list the action holds.
            Log.e(owner.tag, "EMV开始交易返回的数据错误: " + ByteUtils.toHexString(data));
        }
        List aidList = ((StartPbocTransactionAction)action).getAidList();
        // Only the first AID is selected; any further AIDs in the list are not used.
        if (aidList == null || aidList.size() <= 0) {
            owner.currentAction = new PbocPostSelectAction(owner);
        }else{
            Log.i(owner.tag, "select first AID");
            owner.currentAction = new PbocSelectAidAction(owner, ((AidParam)aidList.get(0)).toString());
        }
        // currentAction is replaced before sending, so the owner routes the next reply to the new
        // step.
        owner.currentAction.sendCommand();
    }
}
