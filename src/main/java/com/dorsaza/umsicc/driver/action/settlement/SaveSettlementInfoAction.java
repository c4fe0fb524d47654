/*
 * Serialises a SettlementInfo object with SettlementInfoHelper.toBytes and sends those bytes with
 * a type code via buildCommandLByteData. It reports onSaveSettlementInfoSucc and discards the
 * reply body. The object is stored rather than its bytes, so serialisation happens only when the
 * command is built.
 */
package com.dorsaza.umsicc.driver.action.settlement;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.SettlementInfoHelper;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Saves the settlement totals (SettlementInfoHelper bytes).
 */
public class SaveSettlementInfoAction extends BaseInstructionAction {

	private int type;
	/**
	 * This is held by reference. Fields changed on it before createCommand runs are included in
	 * the bytes sent.
	 */
	private SettlementInfo settlementInfo;

	public SaveSettlementInfoAction(LandiCommunicator channel, BaseListener listener, int type, SettlementInfo settlementInfo) {
		super(channel, listener);
		this.type = type;
		this.settlementInfo = settlementInfo;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandLByteData(type, SettlementInfoHelper.toBytes(settlementInfo));
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSaveSettlementInfoSucc();
	}
}
