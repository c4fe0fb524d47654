/*
 * Asks the terminal to clear its stored flow records of one type, and reports success only to an
 * EmvL1CmdListener. The communication, parameter-set and trade hooks are overridden as empty, so
 * those listeners hear nothing. Any payload in the reply is ignored.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class ClearFlowRecordAction extends BaseInstructionAction {

	/**
	 * Record type chosen by the caller, passed unchanged as the single byte argument of the clear
	 * instruction.
	 */
	private int type;

	public ClearFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type) {
		super(channel, listener);
		this.type = type;
	}

	@Override
	protected void handleCommunication(CommunicationListener listener) {
		// nothing todo
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onClearFlowRecordSucc();
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		// nothing todo
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener listener) {
		// nothing todo
	}

	@Override
	public void processData(byte[] data) {
		// nothing todo
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandFByte(type);
	}
}
