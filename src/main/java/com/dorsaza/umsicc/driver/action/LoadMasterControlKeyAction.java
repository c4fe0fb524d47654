package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Loads a key (16 bytes hex, optional 4-byte check value hex) into the reader.
 */
public class LoadMasterControlKeyAction extends BaseInstructionAction {

	private int keyType;
	private int keyIndex;
	private String key;
	private String checkValue;

	public LoadMasterControlKeyAction(LandiCommunicator channel, BaseListener listener, int keyType, int keyIndex, String key, String checkValue) {
		super(channel, listener);
		this.keyType = keyType;
		this.keyIndex = keyIndex;
		this.key = key;
		this.checkValue = checkValue;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildKeyCommandE(keyType, keyIndex, key, checkValue);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onLoadWorkKeySucc();
	}
}
