/*
 * Fills in the hooks of AbstractBookAnOrderFragment for a balance query. The booking request
 * carries a zero amount and a fixed message type, and a booked order opens the card-swipe page.
 * Failures and timeouts are returned to the caller as result bundles. The order id is the only
 * value carried from the booking response into the swipe step.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

public class QueryBalanceBookFragment extends AbstractBookAnOrderFragment {

    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request request, Bundle args) {
        // 金额为0
        request.amount = "0";
        request.msgType = "61000507";
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle args) {
        // Put into args so openSwipeCardPage can read it back.
        args.putString("orderId", response.orderId);
        openSwipeCardPage(args);
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse response, String errorCode, String hint, Bundle args) {
        final Bundle returnBundle = new Bundle();
        returnBundle.putString("resultStatus", "fail");
        returnBundle.putString("resultInfo", hint);

        String umsResponse;
        // A non-empty server sub code means a REMOTE business error carrying that code; otherwise
        // the failure is an APP network error with FAIL_NETWORK_N.
        if (MposUtils.hasText(errorCode)) {
            // 业务错误
            umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_QUERY_BALANCE,
                    Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                    Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, hint);
            returnBundle.putString("ums_response", umsResponse);
        } else {
            // 网络错误
            umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_QUERY_BALANCE,
                    Const.SUB_CODE_PLATFORM.APP.getCode(),
                    Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                    Const.SUB.FAIL_NETWORK_N.getCode(), hint);
        }
        returnBundle.putString("ums_response", umsResponse);
        returnPayResult(returnBundle);
    }

    @Override
    protected void handleBookOrderTimeout(Bundle args) {
        // A timeout reports resultStatus "fail" with the literal resultInfo "timeout", and
        // network-error codes in the JSON.
        final Bundle returnBundle = new Bundle();
        returnBundle.putString("resultStatus", "fail");
        returnBundle.putString("resultInfo", "timeout");
        String umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_QUERY_BALANCE,
                Const.SUB_CODE_PLATFORM.APP.getCode(),
                Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                Const.SUB.FAIL_NETWORK_N.getCode(), Const.SUB.FAIL_NETWORK_T.getMsg());
        returnBundle.putString("ums_response", umsResponse);
        returnPayResult(returnBundle);
    }

    /**
     * Builds a fresh ResponseParam on each call with only the platform set, and passes null as the
     * third argument.
     */
    private String buildUmsResponse(Const.Transaction tx, String umsSubCodePlatform,
                                    String umsMainApiErrorCode, String ummMainApiErrorMsg,
                                    String umsSubApiErrorCode, String umsSubApiErrorMsg) {
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = umsSubCodePlatform;
        return BundleStatusHelper.buildResponseJson(
                tx, responseParam, null,
                umsMainApiErrorCode, ummMainApiErrorMsg,
                umsSubApiErrorCode, umsSubApiErrorMsg);
    }

    private void openSwipeCardPage(Bundle args) {
        // A new Bundle, so only the TransactionInfo reaches the swipe page and the other args are
        // not forwarded.
        Bundle swipeCardArgs = new Bundle();

        TransactionInfo transactionInfo = new TransactionInfo();
        // IC cards are accepted and reversal is off; the contactless flag follows the UPOS check.
        transactionInfo.supportICCard = true;
        transactionInfo.supportReversal = false;
        if (DeviceUtils.isUposInstalled(activity, true)) {
            transactionInfo.supportQpass = true;
        } else {
            transactionInfo.supportQpass = false;
        }
        transactionInfo.orderId = args.getString("orderId");
        // This message type differs from the booking request's; the order id links the two steps.
        transactionInfo.msgType = "21000507";
        transactionInfo.transactionType = 14;
        transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_query_balance);
        transactionInfo.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);

        swipeCardArgs.putParcelable("TransactionInfo", transactionInfo);
        openPage("page_swipe_card", swipeCardArgs, PageSwitcherConst.AnimType.NONE);
    }
}
