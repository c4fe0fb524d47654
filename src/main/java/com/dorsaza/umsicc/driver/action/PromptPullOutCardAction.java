/*
 * Sends the argument-free command from buildCommandT, ignores any reply bytes, and tells a
 * PbocTradeListener the prompt succeeded.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Asks the cardholder to take the card out.
 */
public class PromptPullOutCardAction extends BaseInstructionAction {

	public PromptPullOutCardAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	/**
	 * Nothing from the reply is stored, so the handler's report never depends on reply content.
	 */
	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandT();
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener listener) {
		listener.onPromptPullOutCardSucc();
	}
}
