/*
 * Sends the argument-free command from buildCommandD, decodes the reply as GBK text, and reports
 * it to an EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.io.UnsupportedEncodingException;

/**
 * Reads the terminal information text.
 */
public class GetTermInfoAction extends BaseInstructionAction {

	private String termInfo;

	public GetTermInfoAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	@Override
	public void processData(byte[] data) {
		try {
			// GBK is not among the charsets every Java platform must provide, so a runtime without
			// it ends in IllegalStateException rather than garbled text.
			this.termInfo = new String(data, "GBK");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandD();
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		// Reports null if no reply was decoded.
		listener.onGetTermInfo(termInfo);
	}
}
