/*
 * Reads one flow record of a given type from the terminal, chosen by index or by record ID, and
 * decodes it with FlowRecordHelper. The result goes to an EmvL1CmdListener. The communication,
 * parameter-set and trade hooks are empty overrides, so only the EMV L1 listener hears of the
 * result.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.FlowRecordHelper;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class GetFlowRecordAction extends BaseInstructionAction {

	private static final String TAG = "GetFlowRecordAction";

	private int type;
	/**
	 * -1 marks that no index was supplied, which is the state the recordId constructor leaves.
	 */
	private int index = -1;
	private byte[] recordIdBytes;
	private FlowRecord record;

	public GetFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, int index) {
		super(channel, listener);
		this.type = type;
		this.index = index;
	}

	public GetFlowRecordAction(LandiCommunicator channel,
			BaseListener listener, int type, String recordId) {
		super(channel, listener);
		this.type = type;
		this.recordIdBytes = ByteUtils.toBCDDataBytes(recordId);
	}

	@Override
	protected void handleCommunication(CommunicationListener listener) {
		// nothing todo
	}

	@Override
	protected void handleEmvL1Cmd(EmvL1CmdListener listener) {
		listener.onGetFlowRecord(record);
	}

	@Override
	protected void handlePbocParamSet(PbocParamSetListener listener) {
		// nothing todo
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener listener) {
		// nothing todo
	}

	@Override
	public void processData(byte[] data) {
		// Null data leaves record unchanged, so the listener receives null unless a record was
		// parsed earlier.
		if (data == null) {
			Log.e(TAG, "no record data");
			return;
		}
		this.record = FlowRecordHelper.fromBytes(data);
	}

	@Override
	protected Command createCommand() {
		InstructionFactory factory = InstructionFactory.getInstance();
		// A record ID wins over an index. Unlike the failed-record action, index 0 is accepted
		// here, since any index of 0 or more builds the indexed command. With neither, null is
		// returned.
		if (recordIdBytes != null) {
			return factory.buildCommandBByteData(type, recordIdBytes);
		} else if (index >= 0) {
			return factory.buildFf02Command(type, index);
		}
		return null;
	}
}
