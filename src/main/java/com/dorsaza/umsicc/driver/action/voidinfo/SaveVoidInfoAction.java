/*
 * Converts void record text to bytes with ByteUtils.getBytes and sends them with a type code
 * through buildCommandHByteData. It reports onSaveVoidInfoSucc, and the reply body is ignored.
 */
package com.dorsaza.umsicc.driver.action.voidinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Saves a void (cancel) record.
 */
public class SaveVoidInfoAction extends BaseInstructionAction {

	private int type;
	private String voidInfo;

	public SaveVoidInfoAction(LandiCommunicator channel, BaseListener listener, int type, String voidInfo) {
		super(channel, listener);
		this.type = type;
		this.voidInfo = voidInfo;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// Encoding happens when the command is built and uses ByteUtils.getBytes, not the GBK
		// decoding that GetVoidInfoAction applies. Text read back matches only if both sides use
		// the same charset.
		return InstructionFactory.getInstance().buildCommandHByteData(type, ByteUtils.getBytes(voidInfo));
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSaveVoidInfoSucc();
	}
}
