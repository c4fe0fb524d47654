/*
 * Runs a whole PBOC trade as a chain of step objects that share this object's fields. The
 * constructor sets up the start step. sendCommand sends the current step's command, and
 * handleResponse passes each 0x9000 reply to the current step. That step records what it parsed
 * here, sets the next currentAction and sends it. processResponse parses the final continue-trade
 * reply and reports PAN, PIN block and results to the PbocTradeListener. Any other status word
 * goes to handleErrorCode.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.CurrentActionHolder;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.DeviceResponse;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class PbocTradeAction extends BaseInstructionAction
{
    /**
     * The online flow uses the EMV tag and the offline flow the simple tag. PbocPostSelectAction
     * sends it as the transaction-data command.
     */
    private static final String emvFlowTag = "DF710106";
    private static final String simpleFlowTag = "DF710101";

    /**
     * These fields are package-private so the step classes can read and write them. verifyType and
     * pan are set in post-select, and pinBlock in PIN entry.
     */
    boolean online;
    int amount;
    byte verifyMode;
    int verifyType;
    String pan;
    String pinBlock;
    String flowTag;

    ChainedAction currentAction;

    public PbocTradeAction(LandiCommunicator channel, BaseListener listener,
            boolean onlineTrade, int transactionType, byte verifyMode,
            boolean qpbocEnabled, String paramId, int amount, byte cdaRequired)
    {
        super(channel, listener);
        tag = "PbocTradeAction";

        this.amount = amount;
        this.verifyMode = verifyMode;
        this.online = onlineTrade;
        this.flowTag = onlineTrade ? emvFlowTag : simpleFlowTag;
        this.currentAction = new PbocEmvStartAction(this, onlineTrade, transactionType,
                verifyMode, qpbocEnabled, paramId, cdaRequired);
    }

    private String cardNo;
    private String track2;
    private int resultCode;
    private int resultType;

    /**
     * Called by the last step. The listener must be a PbocTradeListener, because it is cast before
     * onStartTradeSuccess.
     */
    void processResponse(byte[] data, ContinueTradeAction action)
    {
        try{
            action.processData(data);
        }
        catch (Exception ex) {
            String msg = online ? "完整流程，EMV继续交易处理返回的数据不对: "
                    : "简单流程，EMV交易处理处理返回的数据不对: ";
            
            reportError(msg + ByteUtils.toHexString(data));
            return ;
        }

        // The holder is cleared only after a successful parse. On a parse error reportError runs
        // and the holder is left as it was.
        CurrentActionHolder.setCurrentAction(null);
        resultCode = action.getStatus();
        resultType = action.getResult();
        cardNo = action.getHexData();
        track2 = action.getTextData();
        ((PbocTradeListener) listener).onStartTradeSuccess(pan, pinBlock,
                resultCode, resultType, cardNo, track2);
    }

    void reportError(String msg)
    {
        Log.e(tag, msg);
        // The detailed message goes only to the log. The listener gets code 0 and a generic text.
        notifyError(0, "终端返回的数据错误");
    }

    @Override
    public void sendCommand()
    {
        log("sendInstruction");
        currentAction.sendCommand();
    }

    @Override
    public void handleResponse(DeviceResponse response)
    {
        // Joins sw1 and sw2 into one status word, for example 0x90 and 0x00 into 0x9000.
        int statusWord = ByteUtils.toInt(response.getSw1(), response.getSw2());
        if (statusWord == 0x9000) {
            currentAction.handleResponse(response.getData());
        }else{
            handleErrorCode(statusWord);
        }
    }

    @Override
    public void processData(byte[] data)
    {
        // Commands come from the step objects, so this class never parses or builds a command
        // itself.
        throw new UnsupportedOperationException(tag+" is not a single instruction action");
    }

    @Override
    protected Command createCommand()
    {
        throw new UnsupportedOperationException(tag+" is not a single instruction action");
    }
}
