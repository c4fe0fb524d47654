/*
 * Sends type and the record bytes through buildCommandDByteData, ignores the reply, and reports
 * success to an EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Saves one offline flow record of the given type.
 */
public class SaveOfflineFlowRecordAction extends BaseInstructionAction {

	private int type;
	/**
	 * Stored by reference; edits to the caller's array before createCommand runs reach the
	 * command.
	 */
	private byte[] data;

	public SaveOfflineFlowRecordAction(LandiCommunicator channel, BaseListener listener, int type, byte[] data) {
		super(channel, listener);
		this.type = type;
		this.data = data;
	}

	/**
	 * The data parameter shadows the field, so the stored record stays as given.
	 */
	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandDByteData(type, data);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSaveOfflineFlowRecordSucc();
	}
}
