/*
 * Sends buildCommandBByte with a key index and reports onClearPukParamSucc through a
 * PbocParamSetListener. Most sibling actions use EmvL1CmdListener instead. The reply body is
 * discarded.
 */
package com.dorsaza.umsicc.driver.action.puk;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Deletes the CA public key of the given index.
 */
public class ClearPukParamAction extends BaseInstructionAction {

	private int pukIndex;

	/**
	 * The index comes first here, before the channel and listener, unlike the other actions.
	 * Callers must match this argument order.
	 */
	public ClearPukParamAction(int pukIndex, LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
		this.pukIndex = pukIndex;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandBByte(pukIndex);
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		listener.onClearPukParamSucc();
	}
}
