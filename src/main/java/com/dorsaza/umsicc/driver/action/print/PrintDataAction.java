/*
 * Sends print data to the reader, together with a flag and a copy count, and reports onPrintSucc
 * to an EmvL1CmdListener. All three inputs go straight from the constructor into the command the
 * factory builds. The reply content is ignored.
 */
package com.dorsaza.umsicc.driver.action.print;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.util.List;

public class PrintDataAction extends BaseInstructionAction {

    private static final String TAG = "PrintDataAction";
    private boolean flag;
    private int copies;
    /**
     * Raw List passed unchanged to the factory; buildPrintCommand decides which element types it
     * accepts.
     */
    private List printData;

    public PrintDataAction(LandiCommunicator communicator, BaseListener l, boolean flag, int copies, List printData) {
        super(communicator, l);
        this.flag = flag;
        this.copies = copies;
        this.printData = printData;
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onPrintSucc();
    }

    @Override
    protected void processData(byte[] data) {
    }

    @Override
    protected Command createCommand() {
        return InstructionFactory.getInstance().buildPrintCommand(this.flag, this.copies, this.printData);
    }
}
