/*
 * Requests one block by index with buildDf37Command and stores the raw reply bytes in processData.
 * The handler passes those bytes unchanged to onReadM1CardData. The blockData field links the two
 * steps, so the reply must be processed before the handler runs.
 */
package com.dorsaza.umsicc.driver.action.m1;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Reads one M1 block.
 */
public class ReadM1CardDataAction extends BaseInstructionAction {

	private int blockIndex;
	/**
	 * This stays null until processData stores the reply. The array is passed on as it is, not
	 * copied.
	 */
	private byte[] blockData;

	public ReadM1CardDataAction(LandiCommunicator channel, BaseListener listener, int blockIndex) {
		super(channel, listener);
		this.blockIndex = blockIndex;
	}

	@Override
	public void processData(byte[] data) {
		this.blockData = data;
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildDf37Command(blockIndex);
	}

	@Override
	protected void handleReadM1CardData(EmvL1CmdListener.ReadM1CardDataListener listener) {
		listener.onReadM1CardData(blockData);
	}
}
