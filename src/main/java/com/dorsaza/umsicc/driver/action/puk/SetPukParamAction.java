/*
 * Sends a PukParam to the reader and reports success through a PbocParamSetListener. The factory
 * turns the parameter object into the command, and the reply body is not examined. The
 * communication, EMV L1 command and PBOC trade handlers are overridden to do nothing. Only
 * handlePbocParamSet passes completion on.
 */
package com.dorsaza.umsicc.driver.action.puk;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.PukParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class SetPukParamAction extends BaseInstructionAction {

    private static final String TAG = "SetPukParamAction";
    private PukParam param;

    public SetPukParamAction(LandiCommunicator communicator, BaseListener callback, PukParam param) {
        super(communicator, callback);
        this.param = param;
    }

    @Override
    protected void processData(byte[] data) {

    }

    @Override
    protected Command createCommand() {
        // The param goes to the factory exactly as the constructor received it, null included.
        return InstructionFactory.getInstance().buildPukCommand(this.param);
    }

    @Override
    protected void handleCommunication(CommunicationListener l) {
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
    }

    @Override
    protected void handlePbocParamSet(PbocParamSetListener l) {
        l.onSetPukParamSucc();
    }

    @Override
    protected void handlePbocTrade(PbocTradeListener l) {
    }

}
