/*
 * Fetches every failed offline flow record of one type by chaining sub-actions rather than sending
 * a single instruction. A count query runs first, then one record query per index from 1 up to
 * that count. handleResponse routes each successful payload to whichever sub-action is current,
 * and that sub-action replaces subAction and sends the next step itself. Records and counters are
 * shared here, and finish() hands the whole list to the EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.CurrentActionHolder;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.action.SubAction;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.DeviceResponse;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class GetAllFailOfflineFlowRecordAction extends BaseInstructionAction {

	int type;
	SubAction subAction;
	/**
	 * Number of records added since the last reset. The next record index requested is this value
	 * plus one.
	 */
	int receivedCount = 0;
	int totalCount;
	private List<FlowRecord> records;

	public GetAllFailOfflineFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type) {
		super(channel, listener);
		tag = "GetAllFailOfflineFlowRecordAction";
		this.type = type;
		records = new ArrayList<FlowRecord>();
		// The chain always starts with the count step, and sendCommand sends whatever subAction
		// holds at that moment.
		subAction = new GetFailOfflineFlowRecordCountSubAction(this, type);
	}

	void addRecord(FlowRecord record) {
		records.add(record);
		receivedCount += 1;
	}

	void onDataError(String error) {
		Log.e(tag, error);
		notifyError(0, "终端返回的数据错误");
	}

	void finish() {
		// Clears the holder's current action before the listener receives the collected list.
		CurrentActionHolder.setCurrentAction(null);
		((EmvL1CmdListener) listener).onGetAllFailOfflineFlowRecord(records);
	}

	void reset() {
		receivedCount = 0;
		records.clear();
	}

	@Override
	public void sendCommand() {
		log("sendInstruction");
		subAction.send();
	}

	@Override
	public void handleResponse(DeviceResponse response) {
		int sw = ByteUtils.toInt(response.getSw1(), response.getSw2());
		// 0x9000 is the success status word. Only then is the payload passed to the current step;
		// every other code goes to the base error handling.
		if (sw == 0x9000) {
			subAction.onData(response.getData());
		} else {
			handleErrorCode(sw);
		}
	}

	@Override
	public void processData(byte[] data) {
		// Both single-instruction hooks throw, because each step's command and parsing live in the
		// action wrapped by the current sub-action.
		throw new UnsupportedOperationException(tag
				+ " is not a single instruction action");
	}

	@Override
	protected Command createCommand() {
		throw new UnsupportedOperationException(tag
				+ " is not a single instruction action");
	}
}
