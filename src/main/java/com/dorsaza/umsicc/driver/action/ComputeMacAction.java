/*
 * Asks the reader to compute a MAC over a data block and hands the result to an EMV level-1
 * listener. createCommand builds the request from the key index, prefix and length given at
 * construction. processData decodes the TLV reply, takes the FF0E value and stores it behind a
 * copy of the prefix in mac. handleEmvL1Cmd then passes mac on, so it gives null if no reply has
 * been processed yet. The other listener hooks do nothing.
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
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

/**
 * MAC计算命令执行类
 * 
 */
public class ComputeMacAction extends BaseInstructionAction {

	private static final String TAG = "ComputeMACAction";

	private int keyIndex;
	private byte[] prefix;
	private int length;
	/**
	 * Prefix bytes followed by the FF0E value; with a 2-byte prefix and an 8-byte value it holds
	 * 10 bytes, the prefix at 0..1 and the value at 2..9.
	 */
	private byte[] mac;

	public ComputeMacAction(LandiCommunicator channel,
			BaseListener listener, int keyIndex, byte[] prefix, int length) {
		super(channel, listener);
		this.keyIndex = keyIndex;
		this.prefix = prefix;
		this.length = length;
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener cmdListener) {
		cmdListener.onReturnMAC(mac);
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
		// A null reply leaves mac unchanged, so the listener later receives its earlier value,
		// which is null on first use.
		if (data == null) {
			Log.e(TAG, "Wrong mac data null");
			return;
		}
		Hashtable<String, TlvEntry> hashtable = TlvEncoder.decode(data);
		TlvEntry macItem = hashtable.get("FF0E");
		byte[] macData = macItem.getValue();
		mac = new byte[prefix.length + macData.length];
		System.arraycopy(prefix, 0, mac, 0, prefix.length);
		System.arraycopy(macData, 0, mac, prefix.length, macData.length);
		Log.d(TAG, "request mac result: mac " + mac);
	}

	@Override
	protected Command createCommand() {
		Log.d(TAG, "create instruction");
		return InstructionFactory.getInstance().buildDataBlockCommand(keyIndex, prefix, length);
	}

}
