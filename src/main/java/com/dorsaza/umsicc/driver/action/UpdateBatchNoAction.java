/*
 * Passes index and batchNo unchanged to buildCommandBByteText, ignores the reply, and reports
 * success to an EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Writes the batch number (6 digits).
 */
public class UpdateBatchNoAction extends BaseInstructionAction {

	/**
	 * index is used for nothing in this class; it is only forwarded to the builder.
	 */
	private int index;
	/**
	 * The six-digit form is not checked here, so a shorter or non-numeric string reaches the
	 * builder as is.
	 */
	private String batchNo;

	public UpdateBatchNoAction(LandiCommunicator channel, BaseListener listener, int index, String batchNo) {
		super(channel, listener);
		this.index = index;
		this.batchNo = batchNo;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandBByteText(index, batchNo);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onUpdateBatchNoSucc();
	}
}
