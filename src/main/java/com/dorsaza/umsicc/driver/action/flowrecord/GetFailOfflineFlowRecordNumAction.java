/*
 * Sends type through buildCommandIByte, reads a count from the first two reply bytes with
 * ByteUtils.toInt, and reports it. getCount exposes the same value to code holding the action.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Reads how many failed offline flow records of the type are stored.
 */
public class GetFailOfflineFlowRecordNumAction extends BaseInstructionAction {

	private int type;
	private int count;

	public GetFailOfflineFlowRecordNumAction(LandiCommunicator channel, BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	@Override
	public void processData(byte[] data) {
		// Bytes after the first two are ignored.
		this.count = ByteUtils.toInt(data, 0, 2);
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandIByte(type);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetFailOfflineFlowRecordNum(count);
	}

	/**
	 * Returns 0, the field default, until processData has run.
	 */
	public int getCount() {
		return count;
	}
}
