/*
 * Builds a single command from a block index and a byte payload through buildCommandRByteData,
 * ignores the reply body, and reports only onSubDataFromM1CardSucc. Both inputs are stored at
 * construction and read when createCommand runs.
 */
package com.dorsaza.umsicc.driver.action.m1;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Subtracts a value from an M1 value block.
 */
public class SubDataFromM1CardAction extends BaseInstructionAction {

	private int blockIndex;
	private byte[] data;

	public SubDataFromM1CardAction(LandiCommunicator channel, BaseListener listener, int blockIndex, byte[] data) {
		super(channel, listener);
		this.blockIndex = blockIndex;
		this.data = data;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandRByteData(blockIndex, data);
	}

	@Override
	protected void handleSubDataFromM1Card(EmvL1CmdListener.SubDataFromM1CardListener listener) {
		listener.onSubDataFromM1CardSucc();
	}
}
