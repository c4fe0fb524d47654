/*
 * One per-record step of GetAllFailOfflineFlowRecordAction. It parses the returned record and adds
 * it to the parent. It then chains a new step for the next index, or finishes once receivedCount
 * reaches totalCount.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import com.dorsaza.umsicc.driver.action.SubAction;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

class GetFailOfflineFlowRecordSubAction extends SubAction {

	final GetAllFailOfflineFlowRecordAction parent;

	public GetFailOfflineFlowRecordSubAction(
			GetAllFailOfflineFlowRecordAction parent, int type, int index) {
		super(new GetFailOfflineFlowRecordAction(parent.channel,
				parent.listener, type, index));
		this.parent = parent;
		this.parent.tag = "GetFailOfflineFlowRecordSubAction";
	}

	@Override
	public void onData(byte[] data) {
		try {
			((GetFailOfflineFlowRecordAction) action).processData(data);
		} catch (Exception e) {
			parent.onDataError("GetFailOfflineFlowRecord返回的数据错误: "
					+ ByteUtils.toHexString(data));
		}
		parent.addRecord(((GetFailOfflineFlowRecordAction) action).getRecord());
		// Example: with totalCount 3, the steps request indexes 1, 2 and 3. After the third add,
		// receivedCount is 3 and finish() is called.
		if (parent.receivedCount < parent.totalCount) {
			parent.subAction = new GetFailOfflineFlowRecordSubAction(parent,
					parent.type, parent.receivedCount + 1);
			parent.subAction.send();
		} else {
			parent.finish();
		}
	}
}
