/*
 * Sends a command carrying a batch index and reads the reply bytes as US-ASCII text into batchNo.
 * Only the EMV L1 listener gets a callback: the batch number, or an error when none was decoded.
 * Communication, parameter and trade listeners receive nothing.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.io.UnsupportedEncodingException;

public class ReadBatchNoAction extends BaseInstructionAction
{
    private static final String TAG = "ReadBatchNoAction";

    private int batchIndex;
    private String batchNo;

    public ReadBatchNoAction(LandiCommunicator channel, BaseListener listener,
            int batchNumber)
    {
        super(channel, listener);
        this.batchIndex = batchNumber;
    }

    @Override
    protected void handleCommunication(CommunicationListener listener) { }

    @Override
    protected void handlePbocParamSet(PbocParamSetListener listener) { }

    @Override
    protected void handlePbocTrade(PbocTradeListener listener) { }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener listener)
    {
        // batchNo is null if processData has not run or decoding failed. In that case the listener
        // gets code 0 with an empty message.
        if (batchNo != null) {
            listener.onReadBatchNo(batchNo);
        }else{
            listener.onError(0, "");
        }
    }

    @Override
    public void processData(byte[] response)
    {
        Log.d(TAG, "Read batch no success");
        try{
            // Every reply byte is decoded, with no trimming of padding. Java always supports
            // US-ASCII, and bytes above 0x7F become replacement characters.
            batchNo = new String(response, "US-ASCII");
        }
        catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
            batchNo = null;
        }
    }

    @Override
    protected Command createCommand()
    {
        // The batch index is passed to the command unchanged.
        return InstructionFactory.getInstance().buildCommandNByte(batchIndex);
    }

}
