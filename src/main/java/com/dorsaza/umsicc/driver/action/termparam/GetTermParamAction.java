/*
 * Reads one slot's terminal parameters from the device. createCommand builds the request from the
 * index given at construction, processData decodes the TLV reply into a TermParam, and
 * handleEmvL1Cmd passes that object to the listener. If no reply has been processed, the listener
 * receives null.
 */
package com.dorsaza.umsicc.driver.action.termparam;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.TermParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Reads the terminal parameters of a slot (the DF01 to DF0A items of buildTermParamCommand).
 */
public class GetTermParamAction extends BaseInstructionAction {

	/**
	 * Slot number, used only to build the request.
	 */
	private int index;
	private TermParam termParam;

	public GetTermParamAction(LandiCommunicator channel, BaseListener listener, int index) {
		super(channel, listener);
		this.index = index;
	}

	@Override
	public void processData(byte[] data) {
		try {
			// Tags missing from the reply leave the matching TermParam fields at their defaults,
			// and a fresh TermParam replaces any earlier one on each reply. Text items are decoded
			// as GBK.
			Hashtable<String, TlvEntry> items = TlvEncoder.decode(data);
			termParam = new TermParam();
			if (items.get("DF01") != null) termParam.setContactNo(new String(items.get("DF01").getValue(), "GBK"));
			if (items.get("DF02") != null) termParam.setTerminalNo(new String(items.get("DF02").getValue(), "GBK"));
			if (items.get("DF03") != null) termParam.setBussinessName(new String(items.get("DF03").getValue(), "GBK"));
			if (items.get("DF04") != null) termParam.setBatchNo(new String(items.get("DF04").getValue(), "GBK"));
			if (items.get("DF05") != null) termParam.setSerialNo(new String(items.get("DF05").getValue(), "GBK"));
			// Only the first byte of DF06 is read, masked to an unsigned value from 0 to 255. An
			// empty value throws ArrayIndexOutOfBoundsException.
			if (items.get("DF06") != null) termParam.setMasterKeyId(items.get("DF06").getValue()[0] & 0xFF);
			if (items.get("DF07") != null) termParam.setIp(new String(items.get("DF07").getValue(), "GBK"));
			// DF08, DF09 and DF0A are read as four bytes from offset 0, so each must carry at
			// least four bytes.
			if (items.get("DF08") != null) termParam.setPort(ByteUtils.toInt(items.get("DF08").getValue(), 0, 4));
			if (items.get("DF09") != null) termParam.setMaxTranNum(ByteUtils.toInt(items.get("DF09").getValue(), 0, 4));
			if (items.get("DF0A") != null) termParam.setReturnsLimits(ByteUtils.toInt(items.get("DF0A").getValue(), 0, 4));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandDByte(index);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetTermParam(termParam);
	}
}
