/*
 * Sends a one-argument clear instruction built by buildCommandVByte from an int type, then reports
 * onClearPublicKeyCertSucc. Nothing from the reply is read.
 */
package com.dorsaza.umsicc.driver.action.publickeycert;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Clears the stored public key certificate.
 */
public class ClearPublicKeyCertAction extends BaseInstructionAction {

	/**
	 * The type is passed straight through to buildCommandVByte. Any range check happens there, not
	 * in this class, and the value cannot change after construction except by reflection.
	 */
	private int type;

	public ClearPublicKeyCertAction(LandiCommunicator channel, BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandVByte(type);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearPublicKeyCertSucc();
	}
}
