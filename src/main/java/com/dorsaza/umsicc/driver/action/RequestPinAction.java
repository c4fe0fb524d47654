/*
 * Requests a PIN block under the given key index and delivers it as a hex string, either to an EMV
 * level-1 listener or through getPin. sendCommand waits a fixed 90 seconds whatever value is
 * passed to the request builder. processData accepts only a reply of exactly 8 bytes.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

/**
 * 读pin命令执行类
 * 
 */
public class RequestPinAction extends BaseInstructionAction {

	private static final String TAG = "RequestPinAction";
	private int keyIndex;
	private String pin;

	public RequestPinAction(LandiCommunicator channel,
			BaseListener listener, int keyIndex) {
		super(channel, listener);
		this.keyIndex = keyIndex;
	}

	@Override
	public void sendCommand() {
		Command command = createCommand();
		channel.sendInstruction(command, 90000); //设置90秒超时
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener cmdListener) {
		cmdListener.onReturnPIN(pin);
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		// nothing
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener paramSetListener) {
		// nothing
	}

	@Override
	protected void handleCommunication(CommunicationListener communicationListener) {
		// nothing
	}

	@Override
	public void processData(byte[] data) {
		// An 8-byte reply becomes 16 hex characters. Any other length, or null, is only logged and
		// leaves pin as it was, so the listener may receive null.
		if (null != data && data.length == 8) {
			pin = ByteUtils.toHexString(data, 0, 8);
			Log.d(TAG, "request PIN result received");
		} else {
			Log.e("LandiUMSICCDriver", "Wrong PIN data " + ByteUtils.toString(data) + ",length is " + (null == data ? 0 : data.length));
		}
	}

	@Override
	protected Command createCommand() {
		Log.d(TAG, "create instruction");
		// The fixed 30 given to the builder is separate from the 90-second channel wait set in
		// sendCommand.
		return InstructionFactory.getInstance().buildCommandEByteInt(
				keyIndex, 30);
	}

	/**
	 * Returns null until a valid 8-byte reply has been processed.
	 */
	public String getPin() {
		return pin;
	}

}
