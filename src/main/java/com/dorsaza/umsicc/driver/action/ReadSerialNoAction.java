/*
 * Reads a serial number from the given slot and reports it to an EMV level-1 listener. processData
 * turns the raw reply into an ASCII string. handleEmvL1Cmd reports that string, or calls onError
 * with code 0 and an empty message while serialNo is still null. The remaining listener hooks do
 * nothing.
 */
package com.dorsaza.umsicc.driver.action;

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

import java.io.UnsupportedEncodingException;

/**
 * 读取序列号命令执行类
 * 
 */
public class ReadSerialNoAction extends BaseInstructionAction {

	private static final String TAG = "ReadSerialNoAction";
	private int slot;
	private String serialNo;

	public ReadSerialNoAction(LandiCommunicator channel,
			BaseListener listener, int slot) {
		super(channel, listener);
		this.slot = slot;
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener cmdListener) {
		if (null != serialNo) {
			cmdListener.onReadSerialNo(serialNo);
		} else {
			cmdListener.onError(0, "");
		}
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		// nothing
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener paramSetListener) {
		// nothing
	}

	@Override
	protected void handleCommunication(CommunicationListener communicationListener) {
		// nothing
	}

	@Override
	public void processData(byte[] data) {
		Log.d(TAG, "Read serial no success");
		try {
			// Each reply byte maps to one character; US-ASCII is a charset every Java platform
			// must support.
			serialNo = new String(data, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.toString());
			// Keeps serialNo null so handleEmvL1Cmd reports an error instead of a value.
			serialNo = null;
		}

	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandMByte(slot);
	}

}
