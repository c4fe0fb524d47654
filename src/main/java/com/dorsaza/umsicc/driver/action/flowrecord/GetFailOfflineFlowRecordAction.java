/*
 * Reads one failed offline flow record of a given type, selected either by position or by record
 * ID, and reports it to an EmvL1CmdListener. The returned bytes are parsed into a FlowRecord. It
 * also serves as the per-record step inside GetAllFailOfflineFlowRecordAction, which reads the
 * parsed record through getRecord.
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

public class GetFailOfflineFlowRecordAction extends BaseInstructionAction {

	private int type;
	/**
	 * -1 means no index was given; the recordId constructor leaves it at that value.
	 */
	private int index = -1;
	private byte[] recordIdBytes;
	private FlowRecord record;

	public GetFailOfflineFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, int index) {
		super(channel, listener);
		tag = "GetFailOfflineFlowRecordAction_Index";
		this.type = type;
		this.index = index;
	}

	public GetFailOfflineFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, String recordId) {
		super(channel, listener);
		tag = "GetFailOfflineFlowRecordAction_recordId";
		this.type = type;
		// The ID string is stored as BCD bytes, ready to go into the command.
		this.recordIdBytes = ByteUtils.toBCDDataBytes(recordId);
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetFailOfflineFlowRecord(record);
	}

	public void setRecord(FlowRecord record) {
		this.record = record;
	}

	@Override
	public void processData(byte[] data) {
		// With null data the earlier record, if there is one, is kept and is what gets reported.
		if (data == null) {
			Log.e(tag, "no record data");
			return;
		}
		this.record = FlowRecordHelper.fromBytes(data);
	}

	@Override
	protected Command createCommand() {
		InstructionFactory factory = InstructionFactory.getInstance();
		// A record ID takes precedence over an index. An index is used only when it is greater
		// than zero, so indexes here start at 1, matching the first request of receivedCount + 1
		// after a reset. With neither, no command is built.
		if (recordIdBytes != null) {
			return factory.buildCommandGByteData(type,
					recordIdBytes);
		} else if (index > 0) {
			return factory.buildCommandCByteInt(type,
					index);
		}
		return null;
	}

	public FlowRecord getRecord() {
		return record;
	}
}
