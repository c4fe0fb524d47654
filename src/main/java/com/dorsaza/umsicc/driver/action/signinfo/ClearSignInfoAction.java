/*
 * Sends buildCommandPByte with one int index and reports onClearSignInfoSucc on the general
 * EmvL1CmdListener. The reply body is discarded, so no count of removed records comes back.
 */
package com.dorsaza.umsicc.driver.action.signinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Clears the stored signature records.
 */
public class ClearSignInfoAction extends BaseInstructionAction {

	private int index;

	public ClearSignInfoAction(LandiCommunicator channel, BaseListener listener, int index) {
		super(channel, listener);
		this.index = index;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// The index reaches the factory unchanged, and this class does no range check on it.
		return InstructionFactory.getInstance().buildCommandPByte(index);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearSignInfoSucc();
	}
}
