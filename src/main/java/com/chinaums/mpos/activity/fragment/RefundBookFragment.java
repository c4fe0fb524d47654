/*
 * Refund step built on AbstractBookAnOrderFragment, which calls these overrides: the request
 * filler copies amount, operator, origin order and extension data from the fragment's arguments.
 * When booking succeeds, the loading dialog is dismissed and the swipe-card page opens with a
 * refund TransactionInfo. Failure or timeout goes to handleError, which returns a status Bundle
 * with "ums_response" through returnPayResult.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.R;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;

public class RefundBookFragment extends AbstractBookAnOrderFragment {

    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request request, Bundle arguments) {
        // Reads the fragment's own arguments field, not the arguments parameter passed in by the
        // caller.
        request.amount = this.arguments.getString("amount");
        // Booking sends this fixed message type; showSwipeCardPage gives the swipe-card
        // TransactionInfo a different fixed one.
        request.msgType = "69901540";
        request.operatorId = this.arguments.getString("operator");
        request.originOrderId = this.arguments.getString("originOrderId");
        request.extension = MposUtils.extensionToString(this.arguments);
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle arguments) {
        DialogUtil.dismissLoading();
        showSwipeCardPage(arguments);
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse response, String errorCode, String errorMsg, Bundle arguments) {
        // A non-empty error code is reported as a REMOTE business error carrying the server's
        // code; an empty one is reported as an APP network error with FAIL_NETWORK_N.
        if (MposUtils.hasText(errorCode)) {
            handleError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
        } else {
            handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
        }
    }

    @Override
    protected void handleBookOrderTimeout(Bundle arguments) {
        handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                        MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
    }

    /**
     * Builds the error reply under transaction type 10, the same type showSwipeCardPage uses, so
     * the JSON's transaction comes from Const.Transaction.parseTransaction(10).
     */
    private void handleError(String sub_code_platform, String code_main, String msg_main, String code_sub, String msg_sub) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.transactionType = 10;
        transactionInfo.resultDesc = msg_sub;

        Bundle bundle = new Bundle();

        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = sub_code_platform;
        // 生成返回信息
        String jsonStr = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null, code_main, msg_main, code_sub, msg_sub);
        bundle.putString("ums_response", jsonStr);
        
        // Only the main code picks the status: a timeout arrives as NETWORK_ERROR and gets
        // setTimeoutStatus, a server error code arrives as BUSNESS_ERROR and gets
        // setFailStatusFrom, and any other code leaves the bundle holding just "ums_response".
        switch (Const.MAIN.parseMAIN(code_main)) {
        case NETWORK_ERROR:
            bundle = BundleStatusHelper.setTimeoutStatus(bundle, transactionInfo.transactionType, transactionInfo.resultDesc);
            break;
        case BUSNESS_ERROR:
            bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);
            break;
        default:
            break;
        }

        returnPayResult(bundle);
    }

    private void showSwipeCardPage(Bundle arguments) {
        TransactionInfo info = new TransactionInfo();
        info.orderId = arguments.getString("orderId");
        info.operator = arguments.getString("operator");
        // Overwritten further down by the value from the arguments parameter, which is the one
        // that stays.
        info.signMobileNo = this.arguments.getString("consumerPhone");
        info.memo = arguments.getString("memo");
        info.msgType = "29901540";
        info.title = MyApplication.getAppString(R.string.umsmpospi_refundTitle);
        info.siginTitle = MyApplication.getAppString(R.string.umsmpospi_refund);

        info.transactionType = 10;
        info.supportICCard = true;
        info.supportReversal = false;
        info.supportQpass = true;
        info.signMobileNo = arguments.getString("consumerPhone");
        info.signEmailNo = arguments.getString("consumerEmail");
        info.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);

        // The TransactionInfo is stored into the same arguments bundle that is forwarded, so the
        // swipe-card page gets both the original keys and the info.
        arguments.putParcelable("TransactionInfo", info);
        openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
    }

}
