/*
 * Turns a script result string into bytes with ByteUtils.getBytes and sends them with a type code
 * through buildCommandMByteData. It then reports onSaveScriptInfoSucc, and the reply body is
 * ignored.
 */
package com.dorsaza.umsicc.driver.action.scriptinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Saves the issuer script result text.
 */
public class SaveScriptInfoAction extends BaseInstructionAction {

	private int type;
	private String data;

	public SaveScriptInfoAction(LandiCommunicator channel, BaseListener listener, int type, String data) {
		super(channel, listener);
		this.type = type;
		this.data = data;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// The conversion happens here, each time the command is built, so the text held at that
		// moment is what gets encoded. The charset is whatever ByteUtils.getBytes uses.
		return InstructionFactory.getInstance().buildCommandMByteData(type, ByteUtils.getBytes(data));
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSaveScriptInfoSucc();
	}
}
