/*
 * Converts a BaseFontPix choice into a font command via buildFontCommand and reports
 * onSetPrintFormatSucc on the general EmvL1CmdListener. processData discards the reply, so nothing
 * confirms which font was actually applied.
 */
package com.dorsaza.umsicc.driver.action.print;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.print.pix.BaseFontPix;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

/**
 * Sets the print font.
 */
public class SetPrintFormatAction extends BaseInstructionAction {

	/**
	 * This is read only in createCommand, so what a null value does is left to buildFontCommand.
	 */
	private BaseFontPix printFormat;

	public SetPrintFormatAction(LandiCommunicator channel, BaseListener listener, BaseFontPix printFormat) {
		super(channel, listener);
		this.printFormat = printFormat;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildFontCommand(printFormat);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onSetPrintFormatSucc();
	}
}
