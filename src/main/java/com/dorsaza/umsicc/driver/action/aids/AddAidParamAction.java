/*
 * Hands the AidParam object to buildAidCommand, which builds the whole command from it. The reply
 * is ignored, and a PbocParamSetListener is told the add succeeded.
 */
package com.dorsaza.umsicc.driver.action.aids;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.param.AidParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Adds one AID parameter set.
 */
public class AddAidParamAction extends BaseInstructionAction {

	/**
	 * Kept by reference, so changes made to the AidParam before createCommand runs end up in the
	 * command.
	 */
	private AidParam aid;

	public AddAidParamAction(LandiCommunicator channel, BaseListener listener, AidParam aid) {
		super(channel, listener);
		this.aid = aid;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildAidCommand(aid);
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		listener.onAddAidParamSucc();
	}
}
