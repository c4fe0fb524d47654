/*
 * Holds the constructor fields and the reply handling shared by every key load. Each subclass
 * picks the builder in createCommand, and all of them inherit the same success callback.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;

/**
 * Loads a key (16 bytes hex, optional 4-byte check value hex) into the reader; each key kind
 * builds its own command.
 */
public abstract class LoadKeyAction extends BaseInstructionAction {

	protected int keyType;
	protected int keyIndex;
	protected String key;
	protected String checkValue;

	public LoadKeyAction(LandiCommunicator channel, BaseListener listener, int keyType, int keyIndex, String key, String checkValue) {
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

	/**
	 * The subclasses shown do not override this, so master, PIN, MAC, track and master-control
	 * loads all report onLoadWorkKeySucc.
	 */
	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onLoadWorkKeySucc();
	}
}
