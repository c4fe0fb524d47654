/*
 * Sends a final select command for one AID string. A normal successful reply is ignored. When the
 * device answers with an error status plus data, the FF4B tag is parsed into a list of AidParam
 * entries, each with an AID, a version stored as its content, and a priority. No listener callback
 * here produces a result.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.AidParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.ArrayList;
import java.util.Hashtable;

public class FinalSelectAidAction extends BaseInstructionAction
{
    private static final String TAG = "FinalSelectAidAction";

    private String aid;
    /**
     * Stays null until handleErrorWithData runs, and each run replaces it with a new list.
     */
    private ArrayList aidList;

    public FinalSelectAidAction(LandiCommunicator channel,
            BaseListener listener, String aid)
    {
        super(channel, listener);
        this.aid = aid;
    }

    @Override
    protected void handleErrorWithData(int statusCode, byte[] data)
    {
        // Precondition: the error data must contain FF4B, because its value is read without a null
        // check.
        Hashtable<String, TlvEntry> result = TlvEncoder.decode(data);
        TlvEntry tag4B = (TlvEntry)result.get("FF4B");

        aidList = new ArrayList();
        byte[] aidTagValue = tag4B.getValue();
        
        // Each entry is the byte 27, an AID with a 1-byte length, a version with a 1-byte length,
        // and one priority byte. For example, 1B 02 A0 00 01 30 05 gives AID "A000", version "30"
        // and priority 5. The index reaches 6 at the priority byte, and the loop step moves it to
        // 7, the end.
        for (int consumedLength = 0; consumedLength < aidTagValue.length; consumedLength++){
            AidParam  param = new AidParam();
            //TAG是1Byte
            if (aidTagValue[consumedLength] == 27){
                consumedLength++;
                // A truncated entry breaks out before aidList.add, so only complete entries are
                // kept.
                if (consumedLength >= aidTagValue.length) {
                    break;
                }
                //LENGTH是1Byte
                int aidLen = aidTagValue[consumedLength] & 0xFF;
                consumedLength++;
                // Lengths are masked to 0..255 and must fit in the bytes that remain. Otherwise
                // parsing stops and the current entry is dropped.
                if (aidLen > aidTagValue.length - consumedLength) {
                    break;
                }
                byte[] aid = new byte[aidLen];
                System.arraycopy(aidTagValue, consumedLength, aid, 0, aidLen);
                param.setAid(ByteUtils.toHexString(aid));
                consumedLength = consumedLength + aidLen;
                if (consumedLength >= aidTagValue.length) {
                    break;
                }

                int length = aidTagValue[consumedLength] & 0xFF;
                consumedLength++;
                if (length > aidTagValue.length - consumedLength) {
                    break;
                }
                byte[] version = new byte[length];
                System.arraycopy(aidTagValue, consumedLength, version, 0, length);
                // The second value, the version, goes into the entry's content, apart from its AID.
                param.setAidContent(ByteUtils.toHexString(version));
                consumedLength = consumedLength + length;
                // If the buffer ends right after the version, this entry is dropped even though
                // its AID and version were read.
                if (consumedLength >= aidTagValue.length) {
                    break;
                }

                // priority byte; the loop step moves past it
                param.setAidPriority(aidTagValue[consumedLength]);
            }else{
                // A byte other than 27 where a tag is expected ends parsing. Entries already added
                // stay in the list.
                break;
            }
            aidList.add(param);
        }
    }

    /**
     * No callbacks are made for parameter, communication, trade or L1 listeners. processData is
     * empty too, so a success reply has no effect here.
     */
    @Override
    protected void handlePbocParamSet(PbocParamSetListener listener) { }

    @Override
    protected void handleCommunication(CommunicationListener listener) { }

    @Override
    protected void handlePbocTrade(PbocTradeListener listener)
    {
    }

    @Override
    public void processData(byte[] response)
    {
    }

    @Override
    protected Command createCommand()
    {
        Log.d(TAG, "create instruction");
        return InstructionFactory.getInstance().buildCommandDText(aid);
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
    }
}
