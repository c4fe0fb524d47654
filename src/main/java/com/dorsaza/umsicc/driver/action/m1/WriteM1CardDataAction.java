/*
 * Sends a block index and the bytes to write through buildCommandPByteData and reports
 * onWriteM1CardDataSucc. The reply body is ignored, so the listener gets no read-back of what the
 * card now holds.
 */
package com.dorsaza.umsicc.driver.action.m1;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Writes one M1 block.
 */
public class WriteM1CardDataAction extends BaseInstructionAction {

	private int blockIndex;
	/**
	 * This is kept by reference, so changing the caller's array before createCommand runs changes
	 * what is written.
	 */
	private byte[] data;

	public WriteM1CardDataAction(LandiCommunicator channel, BaseListener listener, int blockIndex, byte[] data) {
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
		return InstructionFactory.getInstance().buildCommandPByteData(blockIndex, data);
	}

	@Override
	protected void handleWriteM1CardData(EmvL1CmdListener.WriteM1CardDataListener listener) {
		listener.onWriteM1CardDataSucc();
	}
}
