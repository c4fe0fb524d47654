/*
 * Sends type through buildCommandHByte, discards the reply, and reports the clear to an
 * EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Clears the offline flow records of the given type.
 */
public class ClearOfflineFlowRecordAction extends BaseInstructionAction {

	/**
	 * Passed to the builder unchecked.
	 */
	private int type;

	public ClearOfflineFlowRecordAction(LandiCommunicator channel, BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	/**
	 * Nothing in the reply is read, so the success callback fires whenever this action reaches its
	 * handler.
	 */
	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandHByte(type);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearOfflineFlowRecordSucc();
	}
}
