/*
 * Encodes industryId with ByteUtils.getBytes and sends it with type through buildCommandOByteData.
 * The reply is ignored, and an EmvL1CmdListener is told the save succeeded.
 */
package com.dorsaza.umsicc.driver.action.industryid;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Saves an industry id.
 */
public class SaveIndustryIdAction extends BaseInstructionAction {

	private int type;
	/**
	 * Neither its length nor its content is checked here.
	 */
	private String industryId;

	public SaveIndustryIdAction(LandiCommunicator channel, BaseListener listener, int type, String industryId) {
		super(channel, listener);
		this.type = type;
		this.industryId = industryId;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		// The string is encoded by ByteUtils.getBytes when the command is built rather than in the
		// constructor.
		return InstructionFactory.getInstance().buildCommandOByteData(type, ByteUtils.getBytes(industryId));
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSaveIndustryIdSucc();
	}
}
