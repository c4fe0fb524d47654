/*
 * Handles an ordinary booking order: it copies the amount from the fragment arguments into the
 * booking request. It then turns the server outcome into the result bundle returned to the caller,
 * with status "success", "fail" or "timeout".
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * 预约单：设置请求字段说明文档，解析回传数据
 */
public class OrdinaryBookFragment extends AbstractBookAnOrderFragment {
    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request req, Bundle bundle) {
        req.amount = arguments.getString("amount");
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle toBeReturn) {
        // On success, the loading dialog is closed and the memo and status are written into
        // toBeReturn, while the bundle passed to returnPayResult is the fragment's arguments.
        DialogUtil.dismissLoading();
        toBeReturn.putString("memo", response.memo);

        toBeReturn.putString("resultStatus", "success");
        toBeReturn.putString("resultInfo", "success");
        returnPayResult(arguments);
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse resp, String errCode, String errMsg, Bundle toBeReturn) {
        // Failure and timeout each return a fresh bundle that holds only the status and the error
        // or timeout message.
        Bundle bundle = new Bundle();
        bundle.putString("resultStatus", "fail");
        bundle.putString("resultInfo", errMsg);
        returnPayResult(bundle);
    }

    @Override
    protected void handleBookOrderTimeout(Bundle toBeReturn) {
        Bundle bundle = new Bundle();
        bundle.putString("resultStatus", "timeout");
        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
        returnPayResult(bundle);
    }
}
