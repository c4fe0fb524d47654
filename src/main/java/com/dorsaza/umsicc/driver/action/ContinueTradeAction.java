/*
 * Sends a continue-trade instruction built from an index, a mode and a text parameter, then
 * unpacks the TLV reply into result, status, hex data and text data. Its trade-listener hook does
 * nothing, so callers read these values through the getters once processData has run.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

/**
 * Continue交易命令
 */
public class ContinueTradeAction extends BaseInstructionAction {
	private int index;
	private int mode;
	private int status;
	private String param;
	private int result;
	private String hexData;
	private String textData;

	public ContinueTradeAction(LandiCommunicator channel, BaseListener listener, int index, int mode, String param) {
		super(channel, listener);
		tag = "ContinueTradeAction";
		this.mode = mode;
		this.param = param;
		this.index = index;
	}


	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		//nothing
	}

	@Override
	protected Command createCommand() {
		return com.dorsaza.umsicc.driver.mpos.InstructionFactory.getInstance().buildCommandBByteIntText(index, mode, param);
	}

	@Override
	public void processData(byte[] param) {
		Hashtable<String, TlvEntry> aTable = TlvEncoder.decode(param);
		TlvEntry item = aTable.get("FF55");
		// result and status take the first byte of FF55 and FF65 as signed bytes, so a wire byte
		// 0xFF becomes -1.
		result = item.getValue()[0];
		item = aTable.get("FF65");
		status = item.getValue()[0];
		item = aTable.get("FF56");
		byte[] value = item.getValue();
		// The first byte of FF56 is skipped; for a 5-byte value the hex string covers bytes 1 to
		// 4, giving 8 hex characters.
		hexData = ByteUtils.toHexString(value, 1, value.length - 1); //去掉第一字节
		item = aTable.get("FF66");
		byte[] data = item.getValue();
		// Decoded with the platform default charset.
		textData = new String(data);
	}


	public int getStatus() {
		return status;
	}


	public int getResult() {
		return result;
	}

	public String getHexData() {
		return hexData;
	}

	public String getTextData() {
		return textData;
	}

}
