/*
 * Sends zmkFactor in a command from buildCommandQData, keeps the reply bytes unchanged as key, and
 * hands them to a DecryptKeyByTDMKListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Has the reader derive a key from the factor with its TDMK; the answer is the key.
 */
public class DecryptKeyByTDMKAction extends BaseInstructionAction {

	private byte[] zmkFactor;
	private byte[] key;

	public DecryptKeyByTDMKAction(LandiCommunicator channel, BaseListener listener, byte[] zmkFactor) {
		super(channel, listener);
		this.zmkFactor = zmkFactor;
	}

	@Override
	public void processData(byte[] data) {
		// The array is stored as received, not copied, so any later change to it by the caller of
		// processData shows through to the listener.
		this.key = data;
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandQData(zmkFactor);
	}

	@Override
	protected void handleDecryptKeyByTDMK(EmvL1CmdListener.DecryptKeyByTDMKListener listener) {
		// Reports null if this runs before processData has stored a reply.
		listener.onDecryptKeyByTDMK(key);
	}
}
