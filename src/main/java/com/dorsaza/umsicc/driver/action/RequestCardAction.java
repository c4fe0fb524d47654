/*
 * Waits for a card in the given slot and tells an EMV level-1 listener which kind arrived. The
 * constructor's cardType is sent in the request. processData then overwrites it from the FF4E tag
 * of the TLV reply and, for magnetic cards, collects up to three track strings. handleEmvL1Cmd
 * switches on the resulting cardType, so if FF4E holds a value other than 0, 15 or -1, the
 * requested type is reported back. sendCommand allows the channel 30 seconds more than the
 * timeout.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.ReaderEmvL1.RequestCardType;
import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

/**
 * 卡片请求指令执行类
 * 
 */
public class RequestCardAction extends BaseInstructionAction {

	private static final String TAG = "RequestCardAction";
	private int timeout;
	private int slot;
	private int mode;
	private boolean waitForCard = true;
	private RequestCardType cardType;
	/**
	 * Track fields are set only for magnetic cards and only when the matching tag (FF23, FF24 or
	 * FF25) is present; otherwise they keep their previous value, which is null at first.
	 */
	private String track1;
	private String track2;
	private String track3;

	public RequestCardAction(LandiCommunicator channel,
			BaseListener listener, int timeout, int slot, int mode, boolean waitMode
			, RequestCardType cardType) {
		super(channel, listener);
		this.timeout = timeout;
		this.slot = slot;
		this.mode = mode;
		this.waitForCard = waitMode;
		this.cardType = cardType;
	}

	@Override
	public void sendCommand() {
		Command command = createCommand();
		channel.sendInstruction(command, timeout + 30000);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener cmdListener) {
		// The default branch is taken for any RequestCardType other than these three.
		switch (cardType) {
		case RF_CARD:
			cmdListener.onRfCardOn();
			break;
		case IC_CARD:
			cmdListener.onIcCardIn();
			break;
		case MAGNETIC_CARD:
			cmdListener.onReturnMagCardData(track1, track2, track3);
			break;
		default:
			cmdListener.onError(0, "错误的卡片类型");
			break;
		}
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
		Hashtable<String, TlvEntry> aTable = TlvEncoder.decode(data);
		TlvEntry item = aTable.get("FF4E");
		// 卡片类型: 0 IC卡, 15 非接卡, -1 磁条卡
		if (item.getValue()[0] == 0) {
			cardType = RequestCardType.IC_CARD;
		} else if (item.getValue()[0] == 15) {
			cardType = RequestCardType.RF_CARD;
		} else if (item.getValue()[0] == -1) {
			cardType = RequestCardType.MAGNETIC_CARD;
			item = aTable.get("FF23");
			TlvEntry item2 = aTable.get("FF24");
			TlvEntry item3 = aTable.get("FF25");
			// Each track is optional, and its bytes are decoded with the platform default charset.
			if (null != item) {
				track1 = new String(item.getValue());
			}
			if (null != item2) {
				track2 = new String(item2.getValue());
			}
			if (null != item3) {
				track3 = new String(item3.getValue());
			}
		}
	}

	@Override
	protected Command createCommand() {
		Log.d(TAG, "create instruction");
		return InstructionFactory.getInstance().buildCardRequestWithFlag(timeout, mode, slot,
				waitForCard, cardType);
	}

}
