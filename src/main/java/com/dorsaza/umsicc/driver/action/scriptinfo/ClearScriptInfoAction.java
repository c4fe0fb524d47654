/*
 * Sends buildCommandTByte with one int index and reports onClearScriptInfoSucc on the general
 * EmvL1CmdListener. No reply data is read, so the caller learns nothing beyond the success
 * callback itself.
 */
package com.dorsaza.umsicc.driver.action.scriptinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Clears the stored script result.
 */
public class ClearScriptInfoAction extends BaseInstructionAction {

	private int index;

	public ClearScriptInfoAction(LandiCommunicator channel, BaseListener listener, int index) {
		super(channel, listener);
		this.index = index;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// The index is passed unchanged, and buildCommandTByte decides its accepted range.
		return InstructionFactory.getInstance().buildCommandTByte(index);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearScriptInfoSucc();
	}
}
