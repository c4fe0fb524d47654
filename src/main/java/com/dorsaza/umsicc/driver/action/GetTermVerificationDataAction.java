/*
 * Sends dataType through buildCommandCByte, stores the reply as hex text, and reports it to an
 * EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Reads the terminal verification data of the given type (hex).
 */
public class GetTermVerificationDataAction extends BaseInstructionAction {

	/**
	 * dataType is not range-checked here; it goes to buildCommandCByte as given.
	 */
	private int dataType;
	private String verificationData;

	public GetTermVerificationDataAction(LandiCommunicator channel, BaseListener listener, int dataType) {
		super(channel, listener);
		this.dataType = dataType;
	}

	@Override
	public void processData(byte[] data) {
		// Stored as hex, so the listener receives text rather than the raw reply array.
		this.verificationData = ByteUtils.toHexString(data);
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandCByte(dataType);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		// Reports null if processData never ran.
		listener.onGetTermVerificationData(verificationData);
	}
}
