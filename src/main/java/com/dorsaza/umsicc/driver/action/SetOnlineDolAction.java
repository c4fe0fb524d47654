/*
 * Sends an online DOL to the reader and confirms success to the parameter-set listener. The
 * constructor maps the DOL type to a mode number and hands it, with the DOL string, to
 * DolBaseAction. createCommand builds the request from the mode and dol fields it inherits. The
 * reply carries nothing this action reads.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.emvl2.ReaderDolManager.DolType;
import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class SetOnlineDolAction extends DolBaseAction {
	private static final String TAG = "SetOnlineDolAction";

	public SetOnlineDolAction(LandiCommunicator channel, BaseListener listener, DolType dolType, String dol) {
		super(channel, listener, mapDolType(dolType), dol);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener cmdListener) {
		// nothing
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		// nothing
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener paramSetListener) {
		// Called without checking any reply content, since processData stores nothing.
		paramSetListener.onSetOnlineDolSucc();
	}

	@Override
	protected void handleCommunication(CommunicationListener communicationListener) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandCByteText(mode, dol);
	}

	// DOL类型对应的指令模式值
	private static int mapDolType(DolType dolType) {
		// PBOC gives 1 and QPBOC gives 3, and any other type falls through to 1; the response DOL
		// action uses 2 and 4 for the same types.
		switch (dolType) {
		case PBOC:
			return 1;
		case QPBOC:
			return 3;
		}
		return 1;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

}
