/*
 * First step of GetAllFailOfflineFlowRecordAction. It wraps a record-count action and, when the
 * count payload arrives, stores the count in the parent. It then either starts the first
 * per-record step or finishes at once with an empty list.
 */
package com.dorsaza.umsicc.driver.action.flowrecord;

import android.util.Log;

import com.dorsaza.umsicc.driver.action.SubAction;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

class GetFailOfflineFlowRecordCountSubAction extends SubAction {

	final GetAllFailOfflineFlowRecordAction parent;

	public GetFailOfflineFlowRecordCountSubAction(
			GetAllFailOfflineFlowRecordAction parent, int type) {
		super(new GetFailOfflineFlowRecordNumAction(parent.channel,
				parent.listener, type));
		this.parent = parent;
		this.parent.tag = "GetFailOfflineFlowRecordCountSubAction";
	}

	@Override
	public void onData(byte[] data) {
		try {
			((GetFailOfflineFlowRecordNumAction) action).processData(data);
		} catch (Exception e) {
			parent.onDataError("GetFailOfflineFlowRecordCount返回的数据错误: "
					+ ByteUtils.toHexString(data));
		}
		Log.e(parent.tag,
				"GetFailOfflineFlowRecordCountSubAction: " + parent.totalCount);
		parent.totalCount = ((GetFailOfflineFlowRecordNumAction) action)
				.getCount();

		// reset zeroes receivedCount and empties the list, so the first record request asks for
		// index 1.
		parent.reset();
		// A count of zero or below ends the chain without sending any record request.
		if (parent.totalCount > 0) {
			parent.subAction = new GetFailOfflineFlowRecordSubAction(parent,
					parent.type, parent.receivedCount + 1);
			parent.subAction.send();
		} else {
			parent.finish();
		}
	}
}
