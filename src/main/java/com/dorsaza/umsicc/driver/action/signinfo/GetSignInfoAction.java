/*
 * Retrieves sign information from the reader and passes it to an EmvL1CmdListener as a SignInfo.
 * The two constructors choose the request: one looks the record up by sign index, the other by a
 * BCD-encoded string. createCommand builds whichever one was given. processData hands the reply to
 * SignInfoHelper, handleEmvL1Cmd reports the parsed result, and the communication, PBOC parameter
 * and trade handlers are empty.
 */
package com.dorsaza.umsicc.driver.action.signinfo;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.SignInfo;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.SignInfoHelper;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class GetSignInfoAction extends BaseInstructionAction {

    private static final String TAG = "GetSignInfoAction";
    private int index;
    private byte[] bcdData;
    /**
     * -1 marks that no sign index was given; the string constructor leaves it at -1.
     */
    private int signIndex = -1;
    private SignInfo signInfo;

    public GetSignInfoAction(LandiCommunicator communicator, BaseListener l, int index, int signIndex) {
        super(communicator, l);
        this.index = index;
        this.signIndex = signIndex;
    }

    public GetSignInfoAction(LandiCommunicator communicator, BaseListener l, int index, String bcdData) {
        super(communicator, l);
        this.index = index;
        // The string is converted to BCD bytes once, at construction.
        this.bcdData = ByteUtils.toBCDDataBytes(bcdData);
    }

    @Override
    protected void processData(byte[] data) {
        if (data == null) {
            Log.e(TAG, "no record data");
            // With a null reply signInfo stays unset, so the listener receives null.
            return;
        }

        this.signInfo = SignInfoHelper.parseSignInfo(data);

    }

    @Override
    protected void handleCommunication(CommunicationListener l) {
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onGetSignInfo(this.signInfo);
    }

    @Override
    protected void handlePbocParamSet(PbocParamSetListener l) {
    }

    @Override
    protected void handlePbocTrade(PbocTradeListener l) {
    }

    @Override
    protected Command createCommand() {
        // A BCD lookup takes priority when present. Otherwise a non-negative sign index is used,
        // and if neither was given, null is returned in place of a command.
        if (this.bcdData != null) {
            return InstructionFactory.getInstance().buildCommandJByteData(this.index, this.bcdData);
        } else {
            return this.signIndex >= 0 ? InstructionFactory.getInstance().buildCommandDByteInt(this.index, this.signIndex) : null;
        }
    }

}
