/*
 * Same shape as ChainedAction but public: send delegates to the wrapped action's sendCommand, and
 * subclasses interpret the reply bytes in onData.
 */
package com.dorsaza.umsicc.driver.action;

import com.dorsaza.umsicc.driver.BaseInstructionAction;

/**
 * One command inside a larger action: it sends its action's command and gets the response data.
 */
public abstract class SubAction {

	protected final BaseInstructionAction action;

	protected SubAction(BaseInstructionAction action) {
		this.action = action;
	}

	public void send() {
		action.sendCommand();
	}

	public abstract void onData(byte[] data);
}
