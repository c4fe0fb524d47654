/*
 * Sends the argument-free buildCommandU instruction and discards the reply body. It reports
 * onResetPrinterSucc through the general handleEmvL1Cmd hook, not through a listener type of its
 * own.
 */
package com.dorsaza.umsicc.driver.action.print;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Resets the printer.
 */
public class ResetPrinterAction extends BaseInstructionAction {

	public ResetPrinterAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandU();
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onResetPrinterSucc();
	}
}
