/*
 * Encodes a caller's TermParam for one slot with buildTermParamCommand and reports
 * onSetTermParamSucc. The reply body is ignored, so reading the values back needs a separate
 * GetTermParamAction with the same index.
 */
package com.dorsaza.umsicc.driver.action.termparam;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.TermParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Writes the set terminal parameters of a slot.
 */
public class SetTermParamAction extends BaseInstructionAction {

	private int index;
	/**
	 * This is held by reference and encoded only when createCommand runs, so edits made to it
	 * before that point are what gets encoded.
	 */
	private TermParam termParam;

	public SetTermParamAction(LandiCommunicator channel, BaseListener listener, int index, TermParam termParam) {
		super(channel, listener);
		this.index = index;
		this.termParam = termParam;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildTermParamCommand(index, termParam);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSetTermParamSucc();
	}
}
