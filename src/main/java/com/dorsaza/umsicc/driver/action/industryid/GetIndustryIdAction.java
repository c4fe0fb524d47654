/*
 * Asks the card reader for an industry id tied to a given code and hands the id to an
 * EmvL1CmdListener. createCommand builds the request from industryCode, processData turns the
 * reply bytes into the industryId string, and handleEmvL1Cmd reports that string. An empty,
 * missing or all-'0' reply, and one error code, all yield the default "0".
 */
package com.dorsaza.umsicc.driver.action.industryid;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.CurrentActionHolder;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class GetIndustryIdAction extends BaseInstructionAction {

    /**
     * Despite its name, this holds "0", the default id reported when no usable id comes back.
     */
    private static final String TAG = "0";
    private String industryId;
    /**
     * Index passed to the constructor; createCommand puts it into the request.
     */
    private int industryCode;

    public GetIndustryIdAction(LandiCommunicator communicator, BaseListener callback, int index) {
        super(communicator, callback);
        this.tag = "GetIndustryIdAction";
        this.industryCode = index;
    }

    @Override
    protected void processData(byte[] data) {
        log("GetIndustryId success");
        boolean hasNonZeroByte = false;
        if (data != null && data.length != 0) {
            // an id made only of '0' characters counts as no id
            for (byte b : data) {
                if (b != 48) {
                    hasNonZeroByte = true;
                    break;
                }
            }
            if (hasNonZeroByte) {
                industryId = new String(data);
                return;
            }
        }

        // Reached for a null, empty or all-'0' reply. For example, the reply "000" gives "0", not
        // "000".
        industryId = TAG;
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        l.onGetIndustryId(this.industryId);
    }

    @Override
    protected Command createCommand() {
        return InstructionFactory.getInstance().buildCommandWByte(this.industryCode);
    }

    @Override
    protected void handleErrorWithData(int errorCode, byte[] errorData) {
        // error 36386 is answered with the default id instead of an error
        if (errorCode == 36386) {
            CurrentActionHolder.setCurrentAction(null);
            ((EmvL1CmdListener) this.listener).onGetIndustryId(TAG);
        } else {
            // Every other code goes to the inherited error handling.
            super.handleErrorWithData(errorCode, errorData);
        }

    }
}
