/*
 * Reads one offline flow record of a given type, selected by index or by a BCD-encoded record ID.
 * The payload is decoded into a FlowRecord and reported through an EmvL1CmdListener.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.FlowRecordHelper;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class GetOfflineFlowRecordAction extends BaseInstructionAction {

	private int type;
	private int index = -1;
	private byte[] recordIdBytes;
	private FlowRecord record;

	public GetOfflineFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, int index) {
		super(channel, listener);
		this.type = type;
		this.index = index;
	}

	public GetOfflineFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, String recordId) {
		super(channel, listener);
		// Only this constructor assigns tag; the index constructor leaves tag as the base
		// constructor set it.
		tag = "GetOfflineFlowRecordAction";
		this.type = type;
		this.recordIdBytes = ByteUtils.toBCDDataBytes(recordId);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetOfflineFlowRecord(record);
	}

	@Override
	public void processData(byte[] data) {
		if (data == null) {
			Log.e(tag, "no record data");
			return;
		}
		this.record = FlowRecordHelper.fromBytes(data);
	}

	@Override
	protected Command createCommand() {
		InstructionFactory factory = InstructionFactory.getInstance();
		// The record ID path is taken when the ID constructor was used. Otherwise an index of 0 or
		// more builds the indexed command, and the default -1 yields null.
		if (recordIdBytes != null) {
			return factory.buildCommandEByteData(type,
					recordIdBytes);
		} else if (index >= 0) {
			return factory.buildCommandBByteInt(type, index);
		}
		return null;
	}
}
