/*
 * Looks up one order on the server as soon as the fragment's activity is created, and hands the
 * outcome back through returnPayResult as a Bundle. The lookup uses the orderId and merOrderId
 * found in the fragment's arguments, and the view is a plain default layout with an empty title.
 * On success each output key is filled from the typed response, several of them falling back to
 * the flat key/value resultSet when the typed field has no text, and the response object is also
 * serialized into "ums_response". The timeout and error callbacks build an error-only
 * "ums_response" through buildErrorResponse instead.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;

import java.util.HashMap;
import java.util.Map;

public class QueryOrderInfoFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.umsmpospi_fragment_default, container, false);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected String getHeadTitle() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ThirdPartyGetOrderInfoAction.Request request = new ThirdPartyGetOrderInfoAction.Request();
        // Bundle.getString yields null for a missing key, so a caller may supply only one of the
        // two identifiers.
        request.orderId = arguments.getString("orderId");
        request.merOrderId = arguments.getString("merOrderId");
        request.noDetailInfo = "";
        // Taken before the request is sent so that every callback can log the elapsed time through
        // MposUtils.elapsedText.
        final long requestTime = System.currentTimeMillis();
        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(LOG, "插件远程服务类->后台查询订单信息：成功。" + MposUtils.elapsedText(requestTime));

                ThirdPartyGetOrderInfoAction.Response res = (ThirdPartyGetOrderInfoAction.Response) response;

                Bundle bundle = new Bundle();
                bundle.putString("resultStatus", "success");
                bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_result_for_success));

                // Flattens the resultSet list into a map so the lookups below are by key; if a key
                // repeats, the later entry overwrites the earlier one, and a key that is absent
                // later reads back as null.
                Map<String, String> resultSetMap = new HashMap<String, String>();
                for (TransactionDetailResultInfo item : res.resultSet) {
                    resultSetMap.put(item.key, item.value);
                }

                // Typed field first, map entry second: for example, if res.payState fails
                // MposUtils.hasText (say it is empty) and resultSet holds payState=X, the bundle
                // gets X; if neither has it, the bundle gets null.
                String payState = res.payState;
                if (!MposUtils.hasText(payState)) {
                    payState = resultSetMap.get("payState");
                }
                bundle.putString("payState", payState);
                // The print state exists only in the map, under the key "signState", so it comes
                // from there with no typed fallback.
                bundle.putString("printState", resultSetMap.get("signState"));
                bundle.putString("operator", res.Operator);

                String authNo = res.authNo;
                if (!MposUtils.hasText(authNo)) {
                    authNo = resultSetMap.get("authNo");
                }
                bundle.putString("authNo", authNo);
                bundle.putString("acqNo", res.acqNo);
                bundle.putString("issNo", res.issNo);

                String merOrderId = res.merOrderId;
                if (!MposUtils.hasText(merOrderId)) {
                    merOrderId = resultSetMap.get("merOrderId");
                }
                bundle.putString("merOrderId", merOrderId);

                String saleType = res.saleType;
                if (!MposUtils.hasText(saleType)) {
                    // The fallback key differs from the output key: an empty typed saleType is
                    // replaced by the map's "operType" entry.
                    saleType = resultSetMap.get("operType");
                }
                bundle.putString("saleType", saleType);

                String orderId = res.orderId;
                if (!MposUtils.hasText(orderId)) {
                    orderId = resultSetMap.get("orderId");
                }
                bundle.putString("orderId", orderId);

                String panAccount = res.bankCardId;
                if (!MposUtils.hasText(panAccount)) {
                    panAccount = resultSetMap.get("bankCardId");
                }
                // The card number is masked before it goes into the bundle; the unmasked number is
                // added only under "fullPAccount", and only when the response supplies it.
                bundle.putString("pAccount", MposUtils.maskPan(panAccount));// 对返回的pan进行掩码处理

                bundle.putString("processCode", res.processCode);
                // Amount, voucher number (from "posSeqId") and reference id come only from the map
                // and are null when the server omits them.
                bundle.putString("Amount", resultSetMap.get("amount"));
                bundle.putString("voucherNo", resultSetMap.get("posSeqId"));
                bundle.putString("voucherDate", res.voucherDate);
                bundle.putString("voucherTime", res.voucherTime);
                bundle.putString("liqDate", res.liqDate);
                bundle.putString("serviceCode", res.serviceCode);
                bundle.putString("refId", resultSetMap.get("refId"));
                bundle.putString("refersystemid", res.refersystemid);
                bundle.putString("respCode", res.respCode);
                bundle.putString("respInfo", res.orderErrInfo);
                bundle.putString("termId", resultSetMap.get("termId"));
                bundle.putString("cardOrgCode", res.cardOrgCode);
                bundle.putString("merchantId", resultSetMap.get("merchantId"));
                bundle.putString("batchNo", res.batchNo);
                bundle.putString("billsMID", resultSetMap.get("billsMID"));
                bundle.putString("billsMercName", res.billsMercName);
                bundle.putString("billsTID", resultSetMap.get("billsTID"));

                String txnType = res.txnType;
                if (!MposUtils.hasText(txnType)) {
                    txnType = resultSetMap.get("txnType");
                }
                bundle.putString("txnType", txnType);
                bundle.putString("batchNo", res.batchNo);

                // The branch name starts from the typed billsMercName and falls back to the map's
                // "merchantName" entry.
                String billsMercBranchName = res.billsMercName;
                if (!MposUtils.hasText(billsMercBranchName)) {
                    billsMercBranchName = resultSetMap.get("merchantName");
                }
                bundle.putString("billsMercBranchName", billsMercBranchName);

                // Deal date and origin id are renamed from the map keys "platTime" and "originId".
                bundle.putString("dealDate", resultSetMap.get("platTime"));
                bundle.putString("orgId", resultSetMap.get("originId"));
                bundle.putString("currencyCode", res.currencyCode);
                bundle.putString("respCode", res.respCode);

                String memo = res.memo;
                if (!MposUtils.hasText(memo)) {
                    memo = resultSetMap.get("memo");
                }
                bundle.putString("memo", memo);
                bundle.putString("cardType", res.cardType);
                bundle.putString("issBankName", res.issBankName);
                bundle.putString("deviceId", res.deviceId);
                bundle.putString("balance", resultSetMap.get("balance"));
                bundle.putString("cancelBalance", resultSetMap.get("cancelBalance"));
                bundle.putString("discount", resultSetMap.get("discount"));
                bundle.putString("totalMoney", resultSetMap.get("totalMoney"));

                // Unlike the keys above, which may be stored as null, "fullPAccount" is left out
                // of the bundle entirely when the response has no text for it.
                if (MposUtils.hasText(res.fullPAccount)) {
                    bundle.putString("fullPAccount", res.fullPAccount);
                }

                ResponseParam responseParam = new ResponseParam();
                // Copied onto res before res is passed to buildResponseJson, so the object being
                // serialized carries the merchant name from the map.
                res.merchantName = resultSetMap.get("merchantName"); // 商户名称
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                // Success uses the APP platform code with the success main and sub codes, and
                // passes res so the response data goes along with them.
                String jsonStr = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_ORDER, responseParam, res,
                                Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg());
                bundle.putString("ums_response", jsonStr);

                returnPayResult(bundle);
            }

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "插件远程服务类->后台查询订单信息：超时。" + MposUtils.elapsedText(requestTime));
                Bundle bundle = new Bundle();
                bundle.putString("resultStatus", "timeout");
                bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_connect_timeout));

                // A timeout always counts as a network error from the APP platform, with the
                // connect-timeout text as the sub message.
                String jsonStr = buildErrorResponse(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_N.getCode(), getResources().getString(R.string.umsmpospi_connect_timeout));
                bundle.putString("ums_response", jsonStr);

                returnPayResult(bundle);
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(LOG, "插件远程服务类->后台查询订单信息：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(requestTime));
                Bundle bundle = new Bundle();
                bundle.putString("resultStatus", "fail");
                bundle.putString("resultInfo", errorMsg);
                String jsonStr = "";
                // A non-empty error code means the server answered with a business error, reported
                // as REMOTE with the server's own code; otherwise the failure is treated as a
                // network error on the APP side, with FAIL_NETWORK_N as the sub code.
                if (MposUtils.hasText(errorCode)) {
                    jsonStr = buildErrorResponse(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
                                    errorMsg);
                } else {
                    jsonStr = buildErrorResponse(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
                }
                bundle.putString("ums_response", jsonStr);
                returnPayResult(bundle);
            }
        });
    }

    /**
     * Passes null as the response object to buildResponseJson, so error JSON is built from the
     * codes and messages alone, while the success path passes res.
     */
    private String buildErrorResponse(Const.Transaction transaction, String sub_code_platform, String code_main, String msg_main, String code_sub, String msg_sub) {
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = sub_code_platform;
        return BundleStatusHelper.buildResponseJson(transaction, responseParam, null, code_main, msg_main, code_sub, msg_sub);
    }

}
