/*
 * Builds the terminal instruction that clears the stored AID parameters, and reports success to a
 * PbocParamSetListener when it completes. The reply carries nothing that needs reading, so
 * processData ignores it.
 */
package com.dorsaza.umsicc.driver.action.aids;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class ClearAidParamAction extends BaseInstructionAction {

	private static final String TAG = "ClearAidParamAction";

	public ClearAidParamAction(LandiCommunicator channel, BaseListener listener) {
		super(channel, listener);
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		listener.onClearAidParamSucc();
	}

	@Override
	public void processData(byte[] data) {
		// nothing todo
	}

	@Override
	protected Command createCommand() {
		Log.d(TAG, "create instruction");
		// The clear instruction takes no arguments and comes from the shared InstructionFactory
		// singleton.
		return InstructionFactory.getInstance().buildCommandS();
	}
}
