/*
 * Converts the hex tag list to bytes for buildCommandCData, turns the reply bytes into a hex
 * string, and passes that string to a PbocTradeListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Reads the EMV data of the given tags (hex tag list); the answer is TLV, given as hex.
 */
public class GetEmvDataAction extends BaseInstructionAction {

	private String tags;
	private String emvData;

	public GetEmvDataAction(LandiCommunicator channel, BaseListener listener, String tags) {
		super(channel, listener);
		this.tags = tags;
	}

	@Override
	public void processData(byte[] data) {
		// The reply is held as hex text, so the listener never sees the raw bytes.
		this.emvData = ByteUtils.toHexString(data);
	}

	@Override
	protected Command createCommand() {
		// tags must be hex. It is converted when the command is built, not in the constructor.
		return InstructionFactory.getInstance().buildCommandCData(ByteUtils.toByteArray(tags));
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener listener) {
		// emvData stays null if no reply was processed.
		listener.onGetEmvData(emvData);
	}
}
