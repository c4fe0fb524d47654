/*
 * Turns a page count and a list of print lines into one print command, passing false as the first
 * argument of buildPrintCommand. Its handler reports onPrintDataNotFixDataSucc, and no reply data
 * is kept.
 */
package com.dorsaza.umsicc.driver.action.print;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

import java.util.List;

/**
 * Prints lines that are not fixed data (P1 05), printPages copies.
 */
public class PrintDataNotFixDataAction extends BaseInstructionAction {

	private int printPages;
	/**
	 * This is a raw List, so element types are not checked here. Whatever buildPrintCommand
	 * accepts decides what may go in it, and the list is held by reference until the command is
	 * built.
	 */
	private List printData;

	public PrintDataNotFixDataAction(LandiCommunicator channel, BaseListener listener, int printPages, List printData) {
		super(channel, listener);
		this.printPages = printPages;
		this.printData = printData;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildPrintCommand(false, printPages, printData);
	}

	@Override
	protected void handlePrintDataNotFixData(EmvL1CmdListener.PrintDataNotFixDataListener listener) {
		listener.onPrintDataNotFixDataSucc();
	}
}
