/*
 * Builds a key load with buildKeyCommandD from the inherited keyType, keyIndex, key and
 * checkValue, passed as given. LoadKeyAction ignores the reply and reports onLoadWorkKeySucc.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;

public class LoadTrackKeyAction extends LoadKeyAction {

	public LoadTrackKeyAction(LandiCommunicator channel, BaseListener listener, int keyType, int keyIndex, String key, String checkValue) {
		super(channel, listener, keyType, keyIndex, key, checkValue);
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildKeyCommandD(keyType, keyIndex, key, checkValue);
	}
}
