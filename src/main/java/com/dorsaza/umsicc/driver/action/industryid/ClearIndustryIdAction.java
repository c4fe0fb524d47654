/*
 * Sends type through buildCommandXByte, ignores the reply, and reports the clear to an
 * EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action.industryid;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Clears the stored industry id.
 */
public class ClearIndustryIdAction extends BaseInstructionAction {

	/**
	 * Forwarded to the builder with no range check.
	 */
	private int type;

	public ClearIndustryIdAction(LandiCommunicator channel, BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	/**
	 * The reply is not read, so success is reported whenever the handler is reached.
	 */
	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandXByte(type);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearIndustryIdSucc();
	}
}
