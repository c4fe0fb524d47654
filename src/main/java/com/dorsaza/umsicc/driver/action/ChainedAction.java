/*
 * Wraps one BaseInstructionAction as a step of a chain: sendCommand delegates to it, and each
 * subclass decides in handleResponse what the reply bytes mean.
 */
package com.dorsaza.umsicc.driver.action;

import com.dorsaza.umsicc.driver.BaseInstructionAction;

/**
 * One step of a multi-command trade: it sends its action's command and gets the response data.
 */
abstract class ChainedAction {

	final BaseInstructionAction action;

	ChainedAction(BaseInstructionAction action) {
		this.action = action;
	}

	public void sendCommand() {
		action.sendCommand();
	}

	public abstract void handleResponse(byte[] data);
}
