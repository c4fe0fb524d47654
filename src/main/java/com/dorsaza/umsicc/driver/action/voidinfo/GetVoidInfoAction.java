/*
 * Reads a stored void record by index with buildCommandKByte and decodes the whole reply as GBK
 * text in processData. The handler passes that string to onGetVoidInfo. The voidInfo field links
 * the two steps and is null until a reply is decoded.
 */
package com.dorsaza.umsicc.driver.action.voidinfo;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.io.UnsupportedEncodingException;

/**
 * Reads the stored void (cancel) record as text.
 */
public class GetVoidInfoAction extends BaseInstructionAction {

	private int index;
	private String voidInfo;

	public GetVoidInfoAction(LandiCommunicator channel, BaseListener listener, int index) {
		super(channel, listener);
		this.index = index;
	}

	@Override
	public void processData(byte[] data) {
		try {
			// Every reply byte is decoded, with no length prefix or trailer stripped, and an empty
			// reply gives an empty string. A JVM without GBK raises IllegalStateException.
			this.voidInfo = new String(data, "GBK");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandKByte(index);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetVoidInfo(voidInfo);
	}
}
