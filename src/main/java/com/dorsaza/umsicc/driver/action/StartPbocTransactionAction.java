/*
 * Starts a PBOC transaction with the given online flag, timeout, transaction type, CDA flag,
 * terminal info and subtype. processData parses the reader's candidate AID list from the reply,
 * and callers fetch it through getAidList. Its trade-listener hook reports nothing.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.AidParam;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.ArrayList;
import java.util.List;

public class StartPbocTransactionAction extends BaseInstructionAction {

	private static final String TAG = "StartPbocTransactionAction";
	private int timeout;
	private boolean online;
	private byte txType;
	private boolean cdaFlag;
	private String terminalInfo;
	private byte subType;
	/**
	 * Stays null when the reply lacks FF4B. Otherwise it holds an AidParam for each record parsed
	 * before the first malformed one.
	 */
	List aidList;


	public StartPbocTransactionAction(LandiCommunicator channel,
			BaseListener listener, boolean online, int timeout, byte tralType,
			boolean cdaFlag, String terminalInfo, byte subType) {
		super(channel, listener);
		this.online = online;
		this.timeout = timeout;
		this.txType = tralType;
		this.cdaFlag = cdaFlag;
		this.terminalInfo = terminalInfo;
		this.subType = subType;
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		// nothing
	}

	@Override
	public void processData(byte[] data) {
		TlvEntry item = TlvEncoder.decode(data).get("FF4B");
		if (item == null) {
			return;
		}
		aidList = new ArrayList();
		byte[] value = item.getValue();
		int pos = 0;
		// Each record is 0x1B, an AID length, the AID, a content length, the content and one
		// priority byte. For bytes 1B 02 A0 00 01 55 09 the loop stores the hex of A0 00 as the
		// AID, 55 as the content and 9 as the priority, then ends at pos 7.
		while(pos < value.length) {
			AidParam aidParam = new AidParam();
			// A wrong marker or any truncated field ends parsing with a return, which keeps the
			// records already added and drops the partial one.
			if (value[pos++] != 0x1b) return;
			if (pos >= value.length) return;
			byte aidLen = value[pos++];
			// Lengths are signed bytes, so a length byte of 0x80 or more is negative and is
			// rejected, which limits each field to 127 bytes.
			if (aidLen < 0 || aidLen > value.length - pos) return;
			byte[] aid = new byte[aidLen];
			System.arraycopy(value, pos, aid, 0, aidLen);
			pos += aidLen;
			aidParam.setAid(ByteUtils.toHexString(aid));
			if (pos >= value.length) return;
			byte contentLen = value[pos++];
			if (contentLen < 0 || contentLen > value.length - pos) return;
			byte[] content = new byte[contentLen];
			System.arraycopy(value, pos, content, 0, contentLen);
			pos += contentLen;
			aidParam.setAidContent(ByteUtils.toHexString(content));
			if (pos >= value.length) return;
			// The priority is stored as the raw signed byte.
			aidParam.setAidPriority(value[pos++]);
			aidList.add(aidParam);
		}
	}

	public List getAidList() {
		return aidList;
	}

	@Override
	protected Command createCommand() {
		Log.d(TAG, "create instruction");
		return InstructionFactory.getInstance().buildEmvCommand(online, timeout, txType,
				cdaFlag, terminalInfo, subType);
	}

}
