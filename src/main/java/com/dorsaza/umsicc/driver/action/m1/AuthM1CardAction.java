/*
 * Wraps the caller's M1CardAuthModel in one command built by buildM1AuthCommand and, in its
 * handler, calls onAuthM1CardSucc. processData discards the reply, so no card data reaches the
 * listener.
 */
package com.dorsaza.umsicc.driver.action.m1;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.M1CardAuthModel;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Authenticates an M1 sector with its key.
 */
public class AuthM1CardAction extends BaseInstructionAction {

	/**
	 * This is the caller's object, stored by reference and read only when createCommand builds the
	 * command. Any change made to the model before then is what gets sent.
	 */
	private M1CardAuthModel authModel;

	public AuthM1CardAction(LandiCommunicator channel, BaseListener listener, M1CardAuthModel authModel) {
		super(channel, listener);
		this.authModel = authModel;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildM1AuthCommand(authModel);
	}

	@Override
	protected void handleAuthM1Card(EmvL1CmdListener.AuthM1CardListener listener) {
		listener.onAuthM1CardSucc();
	}
}
