/*
 * Queries with buildCommandOByte and an index, and processData turns the first two reply bytes
 * into an int. The handler passes that count to onGetSignInfoNum. The count is 0 if no reply was
 * processed.
 */
package com.dorsaza.umsicc.driver.action.signinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Reads how many signature records are stored.
 */
public class GetSignInfoNumAction extends BaseInstructionAction {

	private int index;
	private int count;

	public GetSignInfoNumAction(LandiCommunicator channel, BaseListener listener, int index) {
		super(channel, listener);
		this.index = index;
	}

	@Override
	public void processData(byte[] data) {
		// Only bytes 0 and 1 are read, and any trailing bytes are ignored. A reply shorter than
		// two bytes depends on how ByteUtils.toInt handles it.
		this.count = ByteUtils.toInt(data, 0, 2);
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandOByte(index);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetSignInfoNum(count);
	}
}
