/*
 * Books a refund order, obtains the refund code and then moves to the refund confirm page.
 * fillBookOrderRequest supplies the request fields from the arguments, and the three handle
 * methods receive the booking outcome. If no refund code was passed in, a barcode scanner is
 * started and its result comes back through onActivityResult under refundRequestCode. A non-empty
 * scan opens the confirm page, an empty scan opens manual code entry, and a cancel returns a
 * failure. Booking failures and timeouts also end in sendFailResult, which returns a failure
 * bundle.
 */
package com.chinaums.mpos.activity.fragment;

import org.apache.commons.lang3.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.google.zxing.client.activity.LandscapeMipcaActivityCapture;
import com.google.zxing.client.activity.MipcaActivityCapture;

public class PosPayRefundFragment extends AbstractBookAnOrderFragment {
    /**
     * Request code for the scanner launch. Because startActivityForResult is called on this
     * fragment, the result arrives in this fragment's onActivityResult.
     */
    public final int refundRequestCode = 17;

    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request request, Bundle bundle) {
        // Every request value except the fixed msgType comes from the caller's arguments.
        request.amount = arguments.getString("amount");
        request.msgType = "69901540";
        request.operatorId = arguments.getString("operator");
        request.originOrderId = arguments.getString("originOrderId");
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle bundle) {
        DialogUtil.dismissLoading();
        // Stores the booked order id as refundOrderId in the bundle passed to the next page.
        bundle.putString("refundOrderId", response.orderId);
        // If a refund code is already in the arguments, scanning is skipped and the confirm page
        // opens directly.
        if (!TextUtils.isEmpty(arguments.getString("refundCode", ""))) {
            bundle.putParcelable("TransactionInfo", buildTransactionInfo());
            openPage("page_pos_pay_refund_order_confirm", bundle, PageSwitcherConst.AnimType.NONE);
        } else {
            //启动扫码界面
            Intent intent = new Intent();
            if (AppConfig.debug) {
                intent.setClass(activity, LandscapeMipcaActivityCapture.class);
            } else {
                intent.setClass(activity, MipcaActivityCapture.class);
            }
            intent.putExtra("TransactionInfo", buildTransactionInfo());
            startActivityForResult(intent, refundRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty scan is saved as refundCode in arguments and the confirm page opens with
        // those arguments. An empty result opens the manual refund-code entry page, with the title
        // changed to the refund-code string.
        if (requestCode == refundRequestCode && resultCode == activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            if (StringUtils.isNotEmpty(result)) {
                arguments.putString("refundCode", result);
                arguments.putParcelable("TransactionInfo", buildTransactionInfo());
                openPage("page_pos_pay_refund_order_confirm", arguments, PageSwitcherConst.AnimType.NONE);
            } else {
                TransactionInfo transactionInfo = buildTransactionInfo();
                transactionInfo.title = getResources().getString(R.string.umsmpospi_refund_code);
                arguments.putParcelable("TransactionInfo", transactionInfo);
                openPage("page_refund_code_input", arguments, PageSwitcherConst.AnimType.NONE);
            }
        }
        if (requestCode == refundRequestCode && resultCode == activity.RESULT_CANCELED) {
            // 用户取消，返回失败结果
            sendFailResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                    Const.MAIN.BUSNESS_ERROR.getCode(),
                    Const.MAIN.BUSNESS_ERROR.getMsg(),
                    Const.SUB.CANCEL_BACK.getCode(),
                    getResources().getString(R.string.umsmpospi_user_cancel_trans));
        }
    }

    /**
     * Builds a new TransactionInfo from the arguments on each call. "amount" must be a decimal
     * integer string, because Integer.parseInt throws NumberFormatException otherwise; for
     * example, "100" gives 100. isShowEVoucherPage defaults to true and consumerPhone defaults to
     * an empty string.
     */
    private TransactionInfo buildTransactionInfo() {
        TransactionInfo info = new TransactionInfo();
        info.title = getResources().getString(R.string.umsmpospi_confirm_refund);
        info.transactionType = 22;
        info.memo = arguments.getString("memo");
        info.saleSlipFavorite = arguments.getString("saleSlipFavorite");
        info.isShowEVoucherPage = arguments.getBoolean("isShowEVoucherPage", true);
        info.signMobileNo = arguments.getString("consumerPhone","");
        info.signEmailNo = arguments.getString("consumerEmail");
        info.amount = Integer.parseInt(arguments.getString("amount"));

        return info;
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse response, String errorCode, String errorMsg, Bundle bundle) {
        // With a server error code, the failure is reported as REMOTE with the business main code.
        // Without one, it is reported as an APP-side network error with FAIL_NETWORK_N.
        if (MposUtils.hasText(errorCode)) {
            sendFailResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
        } else {
            sendFailResult(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
        }
    }

    @Override
    protected void handleBookOrderTimeout(Bundle bundle) {
        // A timeout uses the same network-error codes as a failure without an error code, with the
        // connect-timeout text as the result info.
        sendFailResult(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
    }

    /**
     * 构建失败结果并返回
     *
     * @param sub_code_platform
     * @param main
     * @param main_msg
     * @param sub
     * @param resultInfo
     */
    private void sendFailResult(String sub_code_platform, String main, String main_msg, String sub, String resultInfo) {
        TransactionInfo transactionInfo = new TransactionInfo();
        // transactionType 10 is what parseTransaction and setTimeoutStatus receive here. It is
        // separate from the 22 that buildTransactionInfo uses for the refund flow.
        transactionInfo.transactionType = 10;
        transactionInfo.resultDesc = resultInfo;
        Bundle result = new Bundle();
        // 构建ums_response字段
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = sub_code_platform;
        String ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType),
                responseParam, null, main, main_msg, sub, resultInfo);
        result.putString(
                "ums_response",
                ums_response
        );
        // 根据主码设置result中的状态
        switch (Const.MAIN.parseMAIN(main)) {
            case NETWORK_ERROR:
                result = BundleStatusHelper.setTimeoutStatus(result, transactionInfo.transactionType, transactionInfo.resultDesc);
                break;
            case BUSNESS_ERROR:
                result = BundleStatusHelper.setFailStatusFrom(transactionInfo, result);
                break;
            default:
                break;
        }

        returnPayResult(result);
    }
}
