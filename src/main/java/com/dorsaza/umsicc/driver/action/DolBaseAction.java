/*
 * Holds the mode and DOL string for subclasses, which supply the command and the reply handling.
 * Nothing here checks or converts the DOL text.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;

/**
 * Sends a DOL (tag list, hex) with the mode that says which DOL it is.
 */
public abstract class DolBaseAction extends BaseInstructionAction {

	protected int mode;
	protected String dol;

	public DolBaseAction(LandiCommunicator channel, BaseListener listener, int mode, String dol) {
		super(channel, listener);
		this.mode = mode;
		this.dol = dol;
	}
}
