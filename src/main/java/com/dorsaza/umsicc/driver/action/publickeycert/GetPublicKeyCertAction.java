/*
 * Reads a public key certificate, selected by index, from the reader and passes its raw bytes to
 * an EmvL1CmdListener. createCommand puts the index into the request, processData keeps the reply
 * bytes as they are, and handleEmvL1Cmd reports them.
 */
package com.dorsaza.umsicc.driver.action.publickeycert;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class GetPublicKeyCertAction extends BaseInstructionAction {

    private int index;
    private byte[] certificate;

    public GetPublicKeyCertAction(LandiCommunicator communicator, BaseListener callback, int index) {
        super(communicator, callback);
        this.tag = "GetPublicKeyCertAction";
        this.index = index;
    }

    @Override
    protected void processData(byte[] data) {
        log("GetPublicKeyCert success");
        // No parsing or checks are done, so a null or empty reply reaches the listener as it came.
        this.certificate = data;
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onGetPublicKeyCert(this.certificate);
    }

    @Override
    protected Command createCommand() {
        return InstructionFactory.getInstance().buildCommandUByte(this.index);
    }
}
