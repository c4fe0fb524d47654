/*
 * Sends one reader instruction with no arguments and reports plain success. createCommand asks the
 * shared InstructionFactory for buildCommandW, processData drops the reply, and handleActiveM1Card
 * calls the listener's success callback.
 */
package com.dorsaza.umsicc.driver.action.m1;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Activates the M1 card in the field.
 */
public class ActiveM1CardAction extends BaseInstructionAction {

	public ActiveM1CardAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandW();
	}

	@Override
	protected void handleActiveM1Card(EmvL1CmdListener.ActiveM1CardListener listener) {
		listener.onActiveM1CardSucc();
	}
}
