/*
 * Passes index and serialNo unchanged to buildStringCommand, drops the reply, and tells an
 * EmvL1CmdListener the update succeeded.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Writes the serial number (6 digits).
 */
public class UpdateSerialNoAction extends BaseInstructionAction {

	/**
	 * index does nothing in this class beyond being forwarded to the builder.
	 */
	private int index;
	/**
	 * No check enforces six digits here; any string, including null, is passed along as given.
	 */
	private String serialNo;

	public UpdateSerialNoAction(LandiCommunicator channel, BaseListener listener, int index, String serialNo) {
		super(channel, listener);
		this.index = index;
		this.serialNo = serialNo;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildStringCommand(index, serialNo);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onUpdateSerialNoSucc();
	}
}
