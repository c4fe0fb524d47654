/*
 * Runs the pre-authorisation completion flow: it books a completion order against an original
 * authorisation, then either sends the customer to card swiping or asks the server to complete
 * directly and opens the electronic voucher page. After a successful booking, the choice of path
 * depends only on the isUseBankcard flag in the bundle, and the default is the direct request.
 * Every booking or completion failure and timeout ends in finishWithResult, which builds the
 * ums_response JSON and a status bundle for returnPayResult with transactionType 6.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.PreAuthorizationCompleteAction;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * 预授权完成预下单
 *
 */
public class PreAuthCompleteBookFragment extends AbstractBookAnOrderFragment {


    /**
     * The amount argument is used when it is non-null and non-empty; otherwise finAmount is used.
     * For example, amount "" with finAmount "100" sends "100", and if both are absent the request
     * amount is null. originAuthNo and originOrderId tie this completion to the earlier
     * authorisation.
     */
    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request request, Bundle bundle) {
        /*保存额外数据*/
        /*完成
        预授预下有两套，一种使用amount,一种使用finAmount*/
        if (arguments.getString("amount") != null && !arguments.getString("amount").isEmpty())
            request.amount = arguments.getString("amount");
        else
            request.amount = arguments.getString("finAmount");
        request.msgType = "69902543";
        request.authNo = arguments.getString("originAuthNo");
        request.originOrderId = arguments.getString("originOrderId");
        request.extension = MposUtils.extensionToString(arguments);
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response,
                                           final Bundle bundle) {
        // isUseBankcard defaults to false, so a bundle without that key goes straight to
        // requestPreAuthComplete with no card read.
        if (bundle.getBoolean("isUseBankcard", false)) {
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.orderId = bundle.getString("orderId");
            transactionInfo.supportICCard = true;
            transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete);
            transactionInfo.transactionType = 6;
            transactionInfo.msgType = "29902543";
            transactionInfo.signMobileNo = bundle.getString("consumerPhone");
            transactionInfo.signEmailNo = bundle.getString("consumerEmail");
            // The booking bundle, which already holds orderId and the contact fields, becomes the
            // swipe page's arguments. msgType here is the same completion code that
            // requestPreAuthComplete sends.
            bundle.putParcelable("TransactionInfo", transactionInfo);
            openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
        } else {
            requestPreAuthComplete(bundle);
        }
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse response, String errorCode, String msg, Bundle bundle) {
        // An errorCode with text gives a REMOTE business error carrying the server's code;
        // otherwise the result is an APP network error with FAIL_NETWORK_N that keeps msg.
        if (MposUtils.hasText(errorCode)) {
            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                Const.MAIN.BUSNESS_ERROR.getCode(),
                Const.MAIN.BUSNESS_ERROR.getMsg(),
                errorCode,
                msg);
        } else {
            finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                    Const.MAIN.NETWORK_ERROR.getCode(),
                    Const.MAIN.NETWORK_ERROR.getMsg(),
                    Const.SUB.FAIL_NETWORK_N.getCode(),
                    msg);
        }
    }

    @Override
    protected void handleBookOrderTimeout(Bundle bundle) {
        finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
            Const.MAIN.NETWORK_ERROR.getCode(),
            Const.MAIN.NETWORK_ERROR.getMsg(),
            Const.SUB.FAIL_NETWORK_N.getCode(),
            MyApplication.getAppString(R.string.umsmpospi_connect_timeout));

    }

    /**
     * Built the same way as the pre-auth fragment's result but with transactionType 6.
     * NETWORK_ERROR gets timeout status and BUSNESS_ERROR gets failure status; any other main code
     * sends only ums_response.
     */
    private void finishWithResult(String subCodePlatfrom,
                                  String mainCode,
                                  String mainMsg,
                                  String subCode,
                                  String subMsg){
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.transactionType = 6;
        transactionInfo.resultDesc = subMsg;
        Bundle bundle = new Bundle();
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = subCodePlatfrom;
        String jsonObj = BundleStatusHelper.buildResponseJson(
                Const.Transaction.parseTransaction(transactionInfo.transactionType),
                responseParam,null,
                mainCode,
                mainMsg,
                subCode,
                subMsg);
        bundle.putString("ums_response",jsonObj);
        switch (Const.MAIN.parseMAIN(mainCode)) {
            case NETWORK_ERROR: {
                bundle = BundleStatusHelper.setTimeoutStatus(bundle, transactionInfo.transactionType, transactionInfo.resultDesc);
                break;
            }
            case BUSNESS_ERROR: {
                bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);
                break;
            }
        }
        returnPayResult(bundle);
    }

    /**
     * Sends the completion request for the booked orderId, using billsMID and billsTID from the
     * bundle, and parses the reply as PayResponse. Each callback closes the loading dialog before
     * moving on.
     */
    private void requestPreAuthComplete(final Bundle bundle) {
        PreAuthorizationCompleteAction.PreAuthorizationCompleteRequest request =
                new PreAuthorizationCompleteAction.PreAuthorizationCompleteRequest();
            request.orderId = bundle.getString("orderId");
            request.msgType = "29902543";
            request.billsMID = bundle.getString("billsMID");
            request.billsTID = bundle.getString("billsTID");
            requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true,
                    new AbstractResponseCallback() {
                        @Override
                        public void onSuccess(Context context, BaseResponse response) {
                            DialogUtil.dismissLoading();
                            PayResponse payResponse = (PayResponse) response;
                            TransactionInfo transactionInfo = new TransactionInfo();
                            transactionInfo.payResponse = payResponse;
                            transactionInfo.orderId = payResponse.orderId;
                            transactionInfo.supportQpass = false;
                            // payResponse.amount must be a decimal integer string. Long.parseLong
                            // throws NumberFormatException on null, empty or fractional text such
                            // as "12.50".
                            transactionInfo.amount = Long.parseLong(payResponse.amount);
                            transactionInfo.signMobileNo = bundle.getString("consumerPhone");
                            transactionInfo.signEmailNo = arguments.getString("consumerEmail");
                            transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete);
                            String needSignPic = bundle.getString("needSignPic");
                            // fillTransactionInfo builds the voucher page's bundle from the
                            // fragment arguments for type 6. The TransactionInfo is put in after
                            // that call returns, so this instance replaces any value already
                            // stored under the same key. needSignPic is copied over from the
                            // booking bundle.
                            Bundle voucherBundle = fillTransactionInfo(arguments, transactionInfo, 6);
                            voucherBundle.putParcelable("TransactionInfo", transactionInfo);
                            /*保存电子印章开关配置*/
                            voucherBundle.putString("needSignPic",needSignPic);
                            openPage("page_electric_voucher", voucherBundle, PageSwitcherConst.AnimType.NONE);
                        }

                        @Override
                        public void onError(Context context, String errorCode, String msg, BaseResponse response) {
                            DialogUtil.dismissLoading();
                            if (MposUtils.hasText(errorCode)) {
                                finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    errorCode,
                                    msg);
                            } else {
                                // Without an errorCode, the failure is reported like a timeout:
                                // FAIL_NETWORK_T and the trade-timeout text replace the server's
                                // msg. The booking failure path differs, since it keeps msg and
                                // uses FAIL_NETWORK_N.
                                finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                                        Const.MAIN.NETWORK_ERROR.getCode(),
                                        Const.MAIN.NETWORK_ERROR.getMsg(),
                                        Const.SUB.FAIL_NETWORK_T.getCode(),
                                        MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                            }
                        }

                        @Override
                        public void onTimeout(Context context) {
                            DialogUtil.dismissLoading();
                            // A completion timeout uses FAIL_NETWORK_T and umsmpospi_tradeTimeOut,
                            // while a booking timeout uses FAIL_NETWORK_N and the connect-timeout
                            // text.
                            finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                                Const.MAIN.NETWORK_ERROR.getCode(),
                                Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_T.getCode(),
                                MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        }
                    }
            );
    }

}
