/*
 * Passes the position, text, enable flag and timeout unchanged to buildDisplayTextCommand. Nothing
 * in the reply is used, and an EmvL1CmdListener is told the display succeeded.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Shows text on the reader at row x, column y; enable clears the screen first.
 */
public class DisplayTextAction extends BaseInstructionAction {

	/**
	 * x and y are not range-checked here; whatever values arrive go straight into the command.
	 */
	private int x;
	private int y;
	private String text;
	private boolean enable;
	private int timeout;

	public DisplayTextAction(LandiCommunicator channel, BaseListener listener, int x, int y, String text, boolean enable, int timeout) {
		super(channel, listener);
		this.x = x;
		this.y = y;
		this.text = text;
		this.enable = enable;
		this.timeout = timeout;
	}

	/**
	 * Reply bytes are ignored, so success is reported whenever the action reaches its handler.
	 */
	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildDisplayTextCommand(x, y, text, enable, timeout);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onDisplayTextSucc();
	}
}
