/*
 * Runs the pre-authorisation booking flow: it fills the booking request, then after a booked order
 * it queries that order's state and either opens the card-swipe page or ends the flow with a
 * result. The overridden hooks fill the request and react to the booking's response, failure or
 * timeout. Every failure, timeout and state that does not continue goes through finishWithResult,
 * which builds the ums_response JSON and a status bundle and passes them to returnPayResult. The
 * bundle given to the response hook carries orderId and merOrderId, and the same bundle, with a
 * TransactionInfo added, becomes the swipe page's arguments.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;

/**
 * 预授权预下单
 *
 */
public class PreAuthBookFragment extends AbstractBookAnOrderFragment {

    /**
     * Values come from the fragment's arguments, not the bundle parameter. The extension field is
     * the whole argument set as serialised by MposUtils.extensionToString. msgType is a fixed code
     * for this booking step and differs from the code set later on the swipe page.
     */
    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request request,Bundle bundle) {
        /*保存额外数据*/
        request.amount = arguments.getString("amount");
        request.msgType = "69901543";
        request.extension = MposUtils.extensionToString(arguments);
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response,
                                           final Bundle bundle) {
        // The loading dialog is closed before the order-info query starts. The query's own loading
        // flag passed to requestServerFromPage then controls what the user sees.
        DialogUtil.dismissLoading();
        GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
        // orderId and merOrderId are read from the bundle handed to this hook, not from the
        // booking response object, so the query targets the order that the bundle describes.
        request.orderId = bundle.getString("orderId");
        request.merOrderId = bundle.getString("merOrderId");
        request.noDetailInfo = "";

        // The request is built as GetOrderInfoAction.Request, but the reply is parsed as
        // ThirdPartyGetOrderInfoAction.Response, and the cast in onSuccess relies on that class.
        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, true,
                new AbstractResponseCallback() {
                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        ThirdPartyGetOrderInfoAction.Response response1 = (ThirdPartyGetOrderInfoAction.Response) response;
                        String orderState = response1.orderState;
                        // Only states "2" and "0" continue to card reading. Each other listed
                        // state ends the flow as a REMOTE business error with FAIL_N and its own
                        // message string; for example, state "4" returns
                        // umsmpospi_authorder_be_canceled. States "5" and "9" share one message.
                        // Any unlisted value, including null, falls through to
                        // umsmpospi_order_have_to_pay.
                        if ("2".equals(orderState) || "0".equals(orderState)) {
                            /*放置去刷卡界面*/
                            showSwipeCardPage(bundle);
                        } else if ("1".equals(orderState)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_authorder_have_been_paid));

                        } else if ("3".equals(orderState)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_authorder_be_ordering));

                        } else if ("4".equals(orderState)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_authorder_be_canceled));

                         } else if ("5".equals(orderState)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_authorder_be_canceling));

                        } else if ("9".equals(orderState)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_authorder_be_canceling));
                        } else {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(),
                                getResources().getString(R.string.umsmpospi_order_have_to_pay));
                        }

                    }

                    // A query timeout is reported as an APP network error with the connect-timeout
                    // text, which is the same result handleBookOrderTimeout gives when the booking
                    // itself times out.
                    @Override
                    public void onTimeout(Context context) {
                        finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                            Const.MAIN.NETWORK_ERROR.getCode(),
                            Const.MAIN.NETWORK_ERROR.getMsg(),
                            Const.SUB.FAIL_NETWORK_N.getCode(),
                            MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                    }

                    @Override
                    public void onError(Context context, String errorCode, String msg,
                                        BaseResponse response) {
                        // When errorCode has text, the server's code is passed through as the sub
                        // code of a REMOTE business error. Without one, the failure is treated as
                        // an APP network error with FAIL_NETWORK_N, and the server's msg is kept
                        // as the text.
                        if (MposUtils.hasText(errorCode)) {
                            finishWithResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                errorCode, msg);
                        } else {
                            finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_N.getCode(),
                                    msg);
                        }
                    }
                }
        );
    }

    /**
     * Uses the same split as the order query's onError. An errorCode with text gives a REMOTE
     * business error carrying errorCode and msg; otherwise the result is an APP network error with
     * FAIL_NETWORK_N and msg.
     */
    @Override
    protected void handleBookOrderFailure(BaseResponse response, String errorCode, String msg, Bundle bundle) {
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

        // A booking timeout has no server code, so it is always an APP network error with
        // FAIL_NETWORK_N.
        finishWithResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
            Const.MAIN.NETWORK_ERROR.getCode(),
            Const.MAIN.NETWORK_ERROR.getMsg(),
            Const.SUB.FAIL_NETWORK_N.getCode(),
            MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
    }

    /**
     * Builds a fresh result bundle instead of reusing the flow's bundle. transactionType 5 selects
     * the transaction name through Const.Transaction.parseTransaction, and subMsg becomes
     * resultDesc. The bundle always carries ums_response. parseMAIN then picks which
     * BundleStatusHelper call adds the status, and that call's return value replaces bundle. A
     * main code matching neither case leaves only ums_response in the bundle before
     * returnPayResult.
     */
    private void finishWithResult(String subCodePlatfrom,
                                  String mainCode,
                                  String mainMsg,
                                  String subCode,
                                  String subMsg){
        TransactionInfo transactionInfo = new TransactionInfo();

        transactionInfo.transactionType = 5;
        transactionInfo.resultDesc = subMsg;
        Bundle bundle = new Bundle();
        ResponseParam responseParam = new ResponseParam();
        // sub_code_platform is the only ResponseParam field set. Callers pass REMOTE alongside
        // server-supplied codes and APP alongside local network codes.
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
     * Adds a TransactionInfo to the caller's own bundle and opens page_swipe_card with it, so the
     * swipe page also sees every key already in that bundle. IC card and Qpass are enabled and
     * reversal is off. transactionType 5 matches the value finishWithResult uses for this flow.
     */
    private void showSwipeCardPage(Bundle bundle) {
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.supportICCard= true;
            transactionInfo.supportQpass = true;
            transactionInfo.supportReversal = false;
            transactionInfo.orderId = bundle.getString("orderId");
            transactionInfo.merOrderId = bundle.getString("merOrderId");
            transactionInfo.transactionType = 5;
            transactionInfo.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);
            transactionInfo.supportReversal = false;
            transactionInfo.msgType = "29901543";
            /*借记卡信息注入*/
            transactionInfo.isSupportDebitCard = getDebitCardSupport(bundle);
            transactionInfo.title =  MyApplication.getAppString(R.string.umsmpospi_pre_auth);
            transactionInfo.siginTitle =  MyApplication.getAppString(R.string.umsmpospi_pre_auth);
            // The phone number comes from the bundle, while the email on the next line comes from
            // the fragment arguments.
            transactionInfo.signMobileNo = bundle.getString("consumerPhone");
            transactionInfo.signEmailNo = arguments.getString("consumerEmail");
            bundle.putParcelable("TransactionInfo", transactionInfo);
            openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
    }

    /**
     * 借记卡 信息为字符串 模式为 isSupportDebitCard
     */
    private String getDebitCardSupport(Bundle bundle) {
        // Only a value that parses to exactly 1 yields "Support". A missing key makes
        // Integer.parseInt(null) throw NumberFormatException, which is logged and yields
        // "UnSupport". Inputs such as "0" or "2" also yield "UnSupport", and so does " 1", because
        // the space makes parsing fail.
        try {
            int isSupportDebitCard = Integer.parseInt(bundle.getString("isSupportDebitCard"));
            if (1 == isSupportDebitCard) {
                return "Support";
            }
        } catch (Exception ex) {
            MposLogger.error(ex.getLocalizedMessage());
            return "UnSupport";
        }
        return "UnSupport";
    }
}
