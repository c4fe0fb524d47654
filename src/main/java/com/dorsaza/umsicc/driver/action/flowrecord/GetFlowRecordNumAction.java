/*
 * Sends type through buildCommandEByte, decodes the first two reply bytes into count with
 * ByteUtils.toInt, and passes it to an EmvL1CmdListener.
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
 * Reads how many flow records of the type are stored (2 bytes, big-endian).
 */
public class GetFlowRecordNumAction extends BaseInstructionAction {

	private int type;
	private int count;

	public GetFlowRecordNumAction(LandiCommunicator channel, BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	@Override
	public void processData(byte[] data) {
		// Only the first two bytes are read; anything after them is ignored.
		this.count = ByteUtils.toInt(data, 0, 2);
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandEByte(type);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		// Reports 0 if no reply was processed, since count starts at its default.
		listener.onGetFlowRecordNum(count);
	}
}
