/*
 * Builds a one-byte online flag followed by the script result bytes and sends it through
 * buildCommandOData. The reply is ignored, and a PbocTradeListener is told the trade finished.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * Ends the EMV trade with the online result and the issuer script result (hex).
 */
public class FinishTradeAction extends BaseInstructionAction {

	private boolean onlineSuccess;
	private String scriptResult;

	public FinishTradeAction(LandiCommunicator channel, BaseListener listener, boolean onlineSuccess, String scriptResult) {
		super(channel, listener);
		this.onlineSuccess = onlineSuccess;
		this.scriptResult = scriptResult;
	}

	@Override
	public void processData(byte[] data) {
		// nothing
	}

	@Override
	protected Command createCommand() {
		return InstructionFactory.getInstance().buildCommandOData(tradeResult());
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener listener) {
		listener.onFinishTradeSucc();
	}

	/**
	 * One byte for the online result (1 success, 0 failure), then the script result bytes.
	 */
	private byte[] tradeResult() {
		// A null scriptResult skips the conversion. The check below also catches a null returned
		// by the conversion itself.
		byte[] script = scriptResult != null ? ByteUtils.toByteArray(scriptResult) : null;
		if (script == null) {
			script = new byte[0];
		}
		// Example: onlineSuccess true with a 3-byte script gives {1, s0, s1, s2}. With no script
		// the array is just {1} or {0}.
		byte[] value = new byte[script.length + 1];
		value[0] = (byte) (onlineSuccess ? 1 : 0);
		System.arraycopy(script, 0, value, 1, script.length);
		return value;
	}
}
