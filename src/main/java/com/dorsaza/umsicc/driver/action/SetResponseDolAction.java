/*
 * Sends a response DOL to the reader and confirms success to the parameter-set listener. It
 * mirrors the online DOL action and differs only in the mode numbers it maps and the listener
 * method it calls. createCommand uses the same builder with the inherited mode and dol.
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

public class SetResponseDolAction extends DolBaseAction {
	private static final String TAG = "SetResponseDolAction";

	public SetResponseDolAction(LandiCommunicator channel, BaseListener listener, DolType dolType, String dol) {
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
		// Reported with no check of the reply, as processData ignores it.
		paramSetListener.onSetResponeDolSucc();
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
		// PBOC maps to 2 and QPBOC to 4, and other types fall through to 2, which keeps these
		// modes apart from the online DOL values 1 and 3.
		switch (dolType) {
		case PBOC:
			return 2;
		case QPBOC:
			return 4;
		}
		return 2;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

}
