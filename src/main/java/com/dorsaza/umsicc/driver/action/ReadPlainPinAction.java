/*
 * Sends the title bytes through buildCommandIData, decodes the reply as US-ASCII into pin, and
 * gives that string to a ReadPlainPinListener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.io.UnsupportedEncodingException;

/**
 * Shows the title (GBK, at most 20 bytes) and reads a PIN in clear.
 */
public class ReadPlainPinAction extends BaseInstructionAction {

	/**
	 * Kept by reference. Its length is not checked here against the 20-byte limit.
	 */
	private byte[] title;
	private String pin;

	public ReadPlainPinAction(LandiCommunicator channel, BaseListener listener, byte[] title) {
		super(channel, listener);
		this.title = title;
	}

	@Override
	public void processData(byte[] data) {
		try {
			// Every Java platform must support US-ASCII, so the catch only satisfies the checked
			// exception. Reply bytes above 127 decode to the replacement character.
			this.pin = new String(data, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandIData(title);
	}

	@Override
	protected void handleReadPlainPin(EmvL1CmdListener.ReadPlainPinListener listener) {
		listener.onReadPlainPin(pin);
	}
}
