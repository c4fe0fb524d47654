/*
 * Sends a slot number and a byte payload to the reader as one request. When the reader answers, it
 * tells an AddDataToM1CardListener that the write succeeded. The reply body carries nothing
 * needed, so processData ignores it.
 */
package com.dorsaza.umsicc.driver.action.m1;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class AddDataToM1CardAction extends BaseInstructionAction {

    private static final String TAG = "AddDataToM1CardAction";

    private int slot;
    /**
     * The caller's array is kept by reference and passed unchanged to the command builder.
     */
    private byte[] data;


    public AddDataToM1CardAction(LandiCommunicator communicator, BaseListener listener, int slot, byte[] data) {
        super(communicator, listener);
        this.slot = slot;
        this.data = data;
    }

    @Override
    protected void handleAddDataToM1Card(final EmvL1CmdListener.AddDataToM1CardListener l) {
        log("resultCallback:onAddDataToM1CardSucc");
        l.onAddDataToM1CardSucc();
    }

    @Override
    protected void processData(byte[] data) {

    }

    @Override
    protected Command createCommand() {
        Log.d(TAG, "create instruction");
        return InstructionFactory.getInstance().buildCommandQByteData(this.slot, this.data);
    }

}
