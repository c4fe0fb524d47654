/*
 * Powers down the IC card with one terminal instruction and reports success to an
 * EmvL1CmdListener. It overrides handleResponse itself, so the status word alone decides the
 * outcome. No payload is parsed, and the other listener hooks are empty.
 */
package com.dorsaza.umsicc.driver.action.icpower;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.DeviceResponse;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class PowerDownIcCardAction extends BaseInstructionAction {

	private static final String TAG = "PowerDownIcCardAction";

	public PowerDownIcCardAction(LandiCommunicator channel,
			BaseListener listener) {
		super(channel, listener);
	}

	@Override
	protected void handleCommunication(CommunicationListener listener) {
		// nothing todo
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onPowerDownIcCardSucc();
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
	public void handleResponse(DeviceResponse response) {
		// Combines the two status bytes into one int to compare against the whole status words
		// below.
		int sw = ByteUtils.toInt(response.getSw1(), response.getSw2());
		// Besides 0x9000, status 0x8E53 is also taken as success and goes straight to the listener
		// callback.
		if (sw == 0x9000 || sw == 0x8E53) {
			Log.d(TAG, "Power down ic card success");
			handleEmvL1Cmd((EmvL1CmdListener) listener);
		} else {
			// Any other status goes to the base error handling together with the response data.
			handleErrorWithData(sw, response.getData());
		}
	}

	@Override
	public void processData(byte[] data) {
		// nothing todo
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandI();
	}
}
