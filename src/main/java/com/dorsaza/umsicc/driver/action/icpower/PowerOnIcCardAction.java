/*
 * Powers on the IC card with one terminal instruction and reads the AID from the TLV-encoded
 * reply. The AID is handed as a hex string to an EmvL1CmdListener. The communication,
 * parameter-set and trade hooks are empty overrides.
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
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Map;

public class PowerOnIcCardAction extends BaseInstructionAction {

	private static final String TAG = "PowerOnIcCardAction";

	/**
	 * Set by processData and read by handleEmvL1Cmd, so the callback reports null if no reply has
	 * been parsed.
	 */
	private String aid;

	public PowerOnIcCardAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	@Override
	protected void handleCommunication(CommunicationListener listener) {
		// nothing todo
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onPowerOnIcCardSucc(aid);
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
	public void processData(byte[] data) {
		Log.d(TAG, "Power On Ic Card success");
		// The reply is decoded into a map keyed by tag string, and the AID is looked up under tag
		// FF4F.
		Map<String, ?> tlvMap = TlvEncoder.decode(data);
		TlvEntry aidTlvEntry = (TlvEntry) tlvMap.get("FF4F");
		// processData expects tag FF4F in the reply. Without it the lookup gives null, and reading
		// its value throws.
		aid = ByteUtils.toHexString(aidTlvEntry.getValue());
	}

	@Override
	protected Command createCommand() {

		return InstructionFactory.getInstance().buildCommandH();
	}

}
