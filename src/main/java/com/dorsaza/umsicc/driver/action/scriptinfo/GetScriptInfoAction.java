/*
 * Reads script info for an index from the reader and passes it to an EmvL1CmdListener as a string.
 * processData TLV-decodes the reply and keeps only the value under tag FF5E as text.
 * handleEmvL1Cmd then reports that text.
 */
package com.dorsaza.umsicc.driver.action.scriptinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

public class GetScriptInfoAction extends BaseInstructionAction {

    private int index;
    private String scriptInfo;

    public GetScriptInfoAction(LandiCommunicator communicator, BaseListener callback, int index) {
        super(communicator, callback);
        this.tag = "GetScriptInfoAction";
        this.index = index;
    }

    @Override
    protected void processData(byte[] data) {
        log("GetScriptInfo success");
        // Looks up "FF5E" in the decoded TLV map; any other tags in the reply are dropped.
        TlvEntry entry = (TlvEntry) TlvEncoder.decode(data).get("FF5E");
        if (entry != null) {
            this.scriptInfo = new String(entry.getValue());
        } else {
            // A reply without that tag reports an empty string rather than null.
            this.scriptInfo = "";
        }
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onGetScriptInfo(this.scriptInfo);
    }

    @Override
    protected Command createCommand() {
        return InstructionFactory.getInstance().buildCommandSByte(this.index);
    }

}
