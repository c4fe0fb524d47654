/*
 * Sends the AID string through buildStringFlagCommand with its flag fixed at false, ignores the
 * reply, and reports the deletion to a PbocParamSetListener.
 */
package com.dorsaza.umsicc.driver.action.aids;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Deletes the AID parameters of one AID (hex).
 */
public class DelAidParamAction extends BaseInstructionAction {

	/**
	 * Not validated here; null or empty values reach the builder.
	 */
	private String aid;

	public DelAidParamAction(LandiCommunicator channel, BaseListener listener, String aid) {
		super(channel, listener);
		this.aid = aid;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// No hex conversion is done here, unlike GetEmvDataAction, which converts its tags itself.
		return InstructionFactory.getInstance().buildStringFlagCommand(false, aid);
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		listener.onDelAidParamSucc();
	}
}
