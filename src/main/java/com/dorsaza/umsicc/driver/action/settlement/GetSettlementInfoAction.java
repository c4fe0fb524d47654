/*
 * Fetches settlement info for an index from the reader and delivers it to an EmvL1CmdListener as a
 * SettlementInfo. processData TLV-decodes the reply and hands the FF5E value to
 * SettlementInfoHelper for parsing, and handleEmvL1Cmd reports the result. A missing tag, or one
 * error code, produces an empty SettlementInfo. In those cases the listener gets an object rather
 * than null or an error.
 */
package com.dorsaza.umsicc.driver.action.settlement;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.CurrentActionHolder;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.SettlementInfoHelper;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

public class GetSettlementInfoAction extends BaseInstructionAction {

    private int index;
    private SettlementInfo settlementInfo;

    public GetSettlementInfoAction(LandiCommunicator communicator, BaseListener callback, int index) {
        super(communicator, callback);
        this.tag = "GetSettlementInfoAction";
        this.index = index;
    }

    @Override
    protected void processData(byte[] data) {
        log("Get settlement info success");
        TlvEntry entry = (TlvEntry) TlvEncoder.decode(data).get("FF5E");
        if (entry != null) {
            // Decoding of the FF5E value bytes is left entirely to SettlementInfoHelper.
            this.settlementInfo = SettlementInfoHelper.parseSettlementInfo(entry.getValue());
        } else {
            this.settlementInfo = new SettlementInfo();
        }
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onGetSettlementInfo(this.settlementInfo);
    }

    @Override
    protected Command createCommand() {
        return InstructionFactory.getInstance().buildCommandQByte(this.index);
    }

    @Override
    protected void handleErrorWithData(int errorCode, byte[] errorData) {
        // error 36386 is answered with an empty settlement info instead of an error
        if (errorCode == 36386) {
            // This path skips the inherited error handling, so it clears the current action itself
            // before calling the listener directly.
            CurrentActionHolder.setCurrentAction(null);
            ((EmvL1CmdListener) this.listener).onGetSettlementInfo(new SettlementInfo());
        } else {
            super.handleErrorWithData(errorCode, errorData);
        }
    }
}
