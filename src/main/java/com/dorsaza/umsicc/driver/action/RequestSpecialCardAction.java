/*
 * Requests a card through a RequestSpecialCardListener and recognises only IC and magnetic cards.
 * The requested cardType goes into the request. processData replaces it from the FF4E byte of the
 * TLV reply and gathers magnetic tracks from FF23 to FF25. handleRequestSpecialCard reports
 * according to the resulting type. sendCommand adds 30 seconds to the channel wait.
 */
package com.dorsaza.umsicc.driver.action;

import android.util.Log;

import com.chinaums.umsicc.api.ReaderEmvL1.RequestCardType;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener.RequestSpecialCardListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;

import java.util.Hashtable;

/**
 * 特殊卡片请求指令执行类
 * 
 */
public class RequestSpecialCardAction extends BaseInstructionAction {

	private static final String TAG = "RequestSpecialCardAction";
	private int timeout;
	private int slot;
	private int mode;
	private RequestCardType cardType;
	private String track1;
	private String track2;
	private String track3;

	public RequestSpecialCardAction(LandiCommunicator channel,
			RequestSpecialCardListener listener, int timeout, int slot, int mode, RequestCardType cardType) {
		super(channel, listener);
		this.timeout = timeout;
		this.slot = slot;
		this.mode = mode;
		this.cardType = cardType;
	}

	@Override
	public void sendCommand() {
		Command command = createCommand();
		Log.d(TAG, "sendInstruction");
		channel.sendInstruction(command, timeout + 30000);
	}

	@Override
	protected void handleRequestSpecialCard(RequestSpecialCardListener requestSpecialCardListener) {
		Log.d(TAG, "resultCallback mCardType=" + cardType);
		// Any type other than magnetic or IC goes to onError with code 0, including a contactless
		// type kept from the request.
		switch (cardType) {
		case MAGNETIC_CARD:
			requestSpecialCardListener.onReturnMagCardData(track1, track2, track3);
			break;
		case IC_CARD:
			requestSpecialCardListener.onIcCardIn();
			break;
		default:
			requestSpecialCardListener.onError(0, "错误的卡片类型");
			break;
		}
	}

	@Override
	public void processData(byte[] data) {
		Hashtable<String, TlvEntry> aTable = TlvEncoder.decode(data);
		TlvEntry item = aTable.get("FF4E");
		// 卡片类型: 0 IC卡, -1 磁条卡
		if (item.getValue()[0] == 0) {
			cardType = RequestCardType.IC_CARD;
		} else if (item.getValue()[0] == -1) {
			cardType = RequestCardType.MAGNETIC_CARD;
			item = aTable.get("FF23");
			TlvEntry item2 = aTable.get("FF24");
			TlvEntry item3 = aTable.get("FF25");
			// An absent track tag leaves the matching track null on first use, and present tracks
			// decode with the platform default charset.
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
		return InstructionFactory.getInstance().buildCardRequest(timeout, mode, slot, cardType);
	}

}
