/*
 * Asks the reader for printer status and maps the first byte of the reply onto a PrinterStatus for
 * an EmvL1CmdListener. createCommand sends the request with no parameters, processData decodes the
 * byte into the status field, and handleEmvL1Cmd passes that field on.
 */
package com.dorsaza.umsicc.driver.action.print;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class GetPrinterStatuAction extends BaseInstructionAction {

    private static final String TAG = "GetPrinterStatuAction";
    /**
     * Stays null when the reply is null or empty, or starts with a byte outside 0 to 4. In those
     * cases the listener receives null.
     */
    private EmvL1CmdListener.PrinterStatus status;

    public GetPrinterStatuAction(LandiCommunicator communicator, BaseListener l) {
        super(communicator, l);
    }

    @Override
    protected void handleEmvL1Cmd(EmvL1CmdListener l) {
        Log.d(TAG, "onGetPrinterStatu");
        l.onGetPrinterStatu(status);
    }

    @Override
    protected void processData(byte[] data) {
        try {
            if (data == null) {
                Log.e(TAG, "Wrong printerStatu data null");
                return;
            }

            // Only the first byte matters, so a reply of 01 FF gives LACK_PAPER. An empty array
            // throws here and lands in the catch below.
            switch (data[0]) {
                case 0:
                    status = EmvL1CmdListener.PrinterStatus.NORMAL;
                    break;
                case 1:
                    status = EmvL1CmdListener.PrinterStatus.LACK_PAPER;
                    break;
                case 2:
                    status = EmvL1CmdListener.PrinterStatus.BUSY;
                    break;
                case 3:
                    status = EmvL1CmdListener.PrinterStatus.NOT_RESPONSE;
                    break;
                case 4:
                    status = EmvL1CmdListener.PrinterStatus.OTHER;
                    break;
                default:
                    Log.e(TAG, "Wrong printerStatu data:" + ByteUtils.toHexString(data));
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong printerStatu data:" + ByteUtils.toHexString(data));
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    protected Command createCommand() {
        Log.d(TAG, "create instruction");
        return InstructionFactory.getInstance().buildCommandV();
    }

}
