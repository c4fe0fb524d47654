/*
 * Reissues the voucher for an earlier transaction by making two requests in sequence once the
 * activity is created. The merchant-info query runs first; on success it refreshes signature and
 * quick-pass settings on SessionManager's MerchantInfo and only then calls refreshAppearance. That
 * method queries the order named by the TransactionInfo in the arguments, asking for slip,
 * signature and result data, and opens "page_electric_voucher" with the response attached. A
 * timeout or error in either request ends in handleError, which returns a status Bundle through
 * returnPayResult and opens no page.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.R;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.AbstractResponseCallback;

import java.util.HashMap;

public class ResupplyVoucherFragment extends BaseFragment {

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
        GetMerchantInfoAction.Request request = new GetMerchantInfoAction.Request();
        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context context, BaseResponse response) {
                GetMerchantInfoAction.Response res = (GetMerchantInfoAction.Response) response;

                // 当一次参数查询成功时更新后续查询所需的开关参数
                MerchantInfo sinfo = SessionManager.getMerchantInfo();
                // Copies the signature-less switches and paper-sign setting from the response onto
                // the shared MerchantInfo that later steps read.
                sinfo.isSupportSignatureLess = res.isSupportSignatureLess;
                sinfo.supportSignatureLessAmount = res.supportSignatureLessAmount;
                sinfo.paperSign = res.paperSign;

                SessionManager.setMerchantInfo(sinfo);

                HashMap<String, Object> qPassPayParams = res.qPassPayParams;
                // The defaults apply when the map is null, the key is missing or the value cannot
                // be read: PIN required, CDCVM and both BIN options off, and a qpsLimit of 0.
                sinfo.isNeedPIN = getBooleanParam(qPassPayParams, "isNeedPIN", true);
                sinfo.isUseCDCVM = getBooleanParam(qPassPayParams, "isUseCDCVM", false);
                sinfo.isUseBINA = getBooleanParam(qPassPayParams, "isUseBINA", false);
                sinfo.isUseBINB = getBooleanParam(qPassPayParams, "isUseBINB", false);
                sinfo.qpsLimit = getIntParam(qPassPayParams, "qpsLimit", 0);

                MposLogger.error("queryMerchantInfo  onSuccess" + MposUtils.bundleToString(ResupplyVoucherFragment.this.arguments));

                // Runs the order query only from here, so it never starts unless the merchant
                // settings were refreshed first.
                refreshAppearance();
            }

            @Override
            public void onTimeout(Context context) {
                handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                                MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                if (MposUtils.hasText(errorCode)) {
                    handleError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                } else {
                    handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
                }
            }
        });
    }

    private void refreshAppearance() {
        com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction.Request request = new ThirdPartyGetOrderInfoAction.Request();
        // Requires the arguments to hold a TransactionInfo under "TransactionInfo"; its orderId is
        // the only order key sent.
        final TransactionInfo info = (TransactionInfo) arguments.get("TransactionInfo");
        request.orderId = info.orderId;
        request.noDetailInfo = "";
        // Each of these flags is sent as the string "1" to ask the server to include that part in
        // the response.
        request.needSaleSlip = "1";
        request.needVerifySign = "1";
        request.needResultFeatures = "1";

        // An HTML signature format is requested only when DeviceUtils.isUposInstalled returns
        // true; otherwise signFormat is left unset.
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            request.signFormat = "html";
        }

        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true, new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context context, BaseResponse response) {
                PayResponse res = (PayResponse) response;
                info.payResponse = res;
                // A fresh bundle holding only the updated TransactionInfo is passed on, so the
                // other keys in this fragment's arguments do not reach the voucher page.
                Bundle bundle = new Bundle();
                bundle.putParcelable("TransactionInfo", info);
                openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
            }

            @Override
            public void onTimeout(Context context) {
                handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                                MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                if (MposUtils.hasText(errorCode)) {
                    handleError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                } else {
                    handleError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
                }
            }

        });

    }

    /**
     * Accepts an Integer as is or parses a String with Integer.valueOf: "50" gives 50, while "abc"
     * throws NumberFormatException, which is caught and logged, and the default is kept. A value
     * of any other type, such as a Double, keeps the default with no log.
     */
    private int getIntParam(HashMap<String, Object> qPassPayParams, String field, int defaultValue) {
        int value = defaultValue;
        if (qPassPayParams != null && qPassPayParams.containsKey(field)) {
            try {
                if (qPassPayParams.get(field) instanceof Integer) {
                    value = (Integer) qPassPayParams.get(field);
                } else if (qPassPayParams.get(field) instanceof String) {
                    value = Integer.valueOf((String) qPassPayParams.get(field));
                }
            } catch (Exception e) {
                // 解析失败使用默认值
                MposLogger.error(e.getMessage());
            }
        }
        return value;
    }

    /**
     * Accepts a Boolean as is, or a String matching "true" or "false" in any case: "TRUE" gives
     * true, while "yes" or "1" keeps the default, as does any non-String, non-Boolean value.
     */
    private boolean getBooleanParam(HashMap<String, Object> qPassPayParams, String field, boolean defaultValue) {
        boolean value = defaultValue;
        if (qPassPayParams != null && qPassPayParams.containsKey(field)) {
            try {
                if (qPassPayParams.get(field) instanceof Boolean) {
                    value = (Boolean) qPassPayParams.get(field);
                } else if (qPassPayParams.get(field) instanceof String) {
                    String str = (String) qPassPayParams.get(field);

                    if ("true".equalsIgnoreCase(str)) {
                        value = true;
                    } else if ("false".equalsIgnoreCase(str)) {
                        value = false;
                    }
                }
            } catch (Exception e) {
                // 解析失败使用默认值
                MposLogger.error(e.getMessage());
            }
        }
        return value;
    }

    /**
     * Same reply building as in the refund flow, but under transaction type 3: the JSON is built
     * first, then NETWORK_ERROR gets the timeout status, BUSNESS_ERROR gets the fail status, and
     * any other main code leaves only "ums_response".
     */
    private void handleError(String sub_code_platform, String code_main, String msg_main, String code_sub, String msg_sub) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.transactionType = 3;
        transactionInfo.resultDesc = msg_sub;

        Bundle bundle = new Bundle();

        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = sub_code_platform;
        // 生成返回信息
        String jsonStr = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null, code_main, msg_main, code_sub, msg_sub);
        bundle.putString("ums_response", jsonStr);
        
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

}
