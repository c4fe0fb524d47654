/*
 * Entry point that hosts call to start and run payment plugin requests. The host calls init once
 * to set up logging, screen orientation, the environment and the shared components. After that,
 * umspay checks each request Bundle and turns its functionType into a numeric code. A few codes
 * are answered at once through the IUmsPayListener. Code 1002 runs a server order query in
 * getQueryOrderInfo, whose three network callbacks each report one result Bundle. Every other
 * valid code opens the plugin activity, and the listener is kept so it can be read later through
 * getUmsPayListener.
 */
package com.chinaums.mpos.aar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppComponent;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BuildConfig;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.LocationTracker;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.PageConfig;
import com.chinaums.mpos.PageManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.ResponseCallback;
import com.chinaums.mpos.ServerRequester;
import com.chinaums.mpos.SessionKeys;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.TradeRequestChecker;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.activity.UmsMposLandscapeActivity;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.service.UploadEleSignatureService;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.commons.lang3.StringUtils;

/**
 * Process-wide singleton. Its state is the init flag and the listener saved for activity-based
 * requests.
 */
public class UmsPayManager {

    protected static final Logger logger = LoggerFactory.getLogger(UmsPayManager.class);
    /**
     * Created eagerly when the class loads, so getInstance returns the same object on every call.
     */
    private static UmsPayManager instance = new UmsPayManager();
    /**
     * Set to true only as the last step of init's try block. umspay returns false while this is
     * still false.
     */
    private boolean isInited = false;
    /**
     * Assigned only on the path that opens the activity. The early-return paths and the order
     * query never touch it, so it may still hold the listener from an earlier request.
     */
    private IUmsPayListener mIUmsPayListener;
    private ServerRequester mNetManager;
    private Activity mActivity;

    private UmsPayManager() {
    }


    public static synchronized UmsPayManager getInstance() {
        return instance;
    }

    /**
     * Must run before umspay. Each step inside the try relies on the app context and logging set
     * up in the first lines. If anything fails, the exception is swallowed and isInited stays
     * false. The upload service is still started after the try block either way.
     */
    public void init(Context context) {
        try {
            // The logging switch and the application context are set first, because the steps
            // below and the service start read them through MyApplication.
            MySlf4jLog.canPrint = true;
            MyApplication.setAppContext(context);
            MyApplication.initLogging();
            // GET_META_DATA fills appInfo.metaData from the manifest. Android leaves that field
            // null when the manifest declares no meta-data, and the getString call then lands in
            // the catch block.
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);

            // Accepted values are Phone and Pad.
            String deviceType = appInfo.metaData.getString("DeviceType");// Phone,Pad
            // The flag is true for "Pad" in any letter case and false for any other non-empty
            // value. An absent or empty value leaves AppConfig.debug as it was.
            if (StringUtils.isNotEmpty(deviceType)) {
                AppConfig.debug = "Pad".equalsIgnoreCase(deviceType);
            }

            // The same flag later chooses UmsMposLandscapeActivity over UmsMposActivity and makes
            // code 1015 report pluginType "1".
            if (AppConfig.debug) {
                PageManager.getInstance().init(context, PageConfig.landscapePages);
            } else {
                PageManager.getInstance().init(context, PageConfig.portraitPages);
            }
            // The build type picks the environment: "release" gives aarProdEnv, "uat" gives
            // uatEnv, and any other type, such as "debug", gives aarTestEnv.
            if (BuildConfig.BUILD_TYPE.equals("release")) {
                AppConfig.appId = Const.EnvironmentNames.aarProdEnv;
            } else if (BuildConfig.BUILD_TYPE.equals("uat")) {
                AppConfig.appId = Const.EnvironmentNames.uatEnv;
            } else {
                AppConfig.appId = Const.EnvironmentNames.aarTestEnv;
            }
            // Driver logging is switched on only for the test and UAT environments, never for
            // production.
            if (Const.EnvironmentNames.aarTestEnv.equals(AppConfig.appId) ||
                    Const.EnvironmentNames.uatEnv.equals(AppConfig.appId)) {
                UmsSwipeDriverFactory.canPrintLog = true;
            }

            // Each component gets the application context, not the caller's context, so none of
            // them holds on to an Activity. They are started in the order listed.
            AppComponent[] components = new AppComponent[] {
                    ConfigManager.getInstance(),
                    AppSettings.getInstance(),
                    SwipeDriverHolder.getInstance(),
                    NetManager.getInstance(),
                    SessionKeys.getInstance(),
                    SessionManager.getInstance(),
                    LocationTracker.getInstance()
            };

            for (AppComponent c : components) {
                c.init(context.getApplicationContext());
            }

            // 此处只初始化uapi，不存在插件和pos，
            if (DeviceUtils.isUposInstalled(context.getApplicationContext(), false))
            {
                // Called only when the installed-check passes with false as its second argument.
                // The returned driver is not used here.
                SwipeDriverHolder.getCurrentDriver();
                MposLogger.debug("DeviceUtil.isUapiInstalled = true");
            } else {
                MposLogger.debug("DeviceUtil.isUapiInstalled = false");
            }

            // Set last so that an exception in any earlier step leaves the manager unusable by
            // umspay.
            this.isInited = true;
        } catch (Exception ex) {
        }

        // Sits outside the try, so the service starts even after a failed init.
        // MyApplication.getAppContext needs setAppContext to have run first.
        Intent intent=new Intent(MyApplication.getAppContext(),UploadEleSignatureService.class);
        MyApplication.getAppContext().startService(intent);
    }

    /**
     * Returns false only when init has not succeeded or an argument is null. Every other path
     * returns true and answers through callBack. The invalid, 1015, 1007 and unknown-code cases
     * reply before returning, the order query replies from its network callbacks, and every other
     * code hands off to an activity.
     */
    public boolean umspay(Context context, Bundle params, final IUmsPayListener callBack) {
        if (!isInited || callBack == null || context == null ||params==null)
        {
            MySlf4jLog.warn(logger, "未初始化或回调函数为空或者context为空");
            return false;
        }

        // The plugin-running flag is set before validation, so it is set even for requests that
        // are rejected or answered at once.
        MyApplication.setPluginRunning(true);

        String functionType = "未知";
        MySlf4jLog.info(logger, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");
        // When there is no ums_request value, functionType is read straight from params. Otherwise
        // parseRequestBundle works on params first. If parsing throws, functionType keeps the
        // placeholder value.
        if (params.getString("ums_request", "")==null || params.getString("ums_request", "").isEmpty()) {
            functionType = params.getString("functionType");
        }
        else {
            try {
                //解析
                MposUtils.parseRequestBundle(params);
                functionType = params.getString("functionType");
            }
            catch (Exception ex) {
            }
        }
        //检查接口和参数合法性
        Bundle checkResultBundle = new Bundle();
        // The checker writes its failure message under "checkResultInfo". That message is used
        // below, with the param-fault string as the fallback.
        boolean validParams = TradeRequestChecker.checkRequest(params, checkResultBundle);
        MySlf4jLog.warn(logger, "调用接口：" + functionType);
        // This runs for invalid requests too, so the error JSON still names the transaction. An
        // unknown functionType yields Integer.MAX_VALUE, which the default branch below handles.
        final int functionCode = TradeRequestChecker.functionTypeToCode(functionType);

        // Invalid parameters are answered at once with PARAM_ERROR main and sub codes, and no
        // activity is opened. The sub description in ums_response is taken from the resultInfo
        // that setErrorStatus just wrote.
        if (validParams == false) {
            //参数或接口有误时，返回失败
            Bundle invalidResult = BundleStatusHelper.setErrorStatus(new Bundle(), functionCode, checkResultBundle.getString("checkResultInfo", context.getResources().getString(R.string.umsmpospi_param_fault)));
            // The functioncode key is removed, so the reply holds only status fields and
            // ums_response.
            invalidResult.remove("functioncode");
            ResponseParam error_param=new ResponseParam();
            error_param.sub_code_platform=Const.SUB_CODE_PLATFORM.APP.getCode();
            invalidResult.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(functionCode), error_param, null, Const.MAIN.PARAM_ERROR.getCode(), Const.MAIN.PARAM_ERROR.getMsg(), Const.SUB.PARAM_ERROR_F.getCode(), invalidResult.getString("resultInfo")));
            callBack.onReturnResult(invalidResult);
            MySlf4jLog.info(logger, "结果返回->已返回：\n" + MposUtils.bundleToString(invalidResult));
            MySlf4jLog.info(logger, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
            return true;
        } else {
            //请求参数合法
            params.putInt("functioncode", functionCode);
            Bundle returnBundle = new Bundle();

            switch (functionCode) {
                // Answered locally with no UI. In the plain bundle, pluginType is "1" when the
                // landscape flag is set and "0" otherwise, and environment is "1" for production
                // and "0" otherwise. In the JSON data, environment is "1" or "2". Both carry the
                // same version string.
                case 1015:
                    // 返回插件类型、环境和版本
                    ResponseParam params_res = new ResponseParam();
                    params_res.sub_code_platform=Const.SUB_CODE_PLATFORM.APP.getCode();
                    if (AppConfig.debug) {
                        returnBundle.putString("pluginType", "1");
                        params_res.data.pluginType = "1";
                    } else {
                        returnBundle.putString("pluginType", "0");
                        params_res.data.pluginType = "0";
                    }
                    if (Const.EnvironmentNames.aarProdEnv.equals(AppConfig.appId)) {
                        returnBundle.putString("environment", "1");
                        params_res.data.environment = "1";
                    } else {
                        returnBundle.putString("environment", "0");
                        params_res.data.environment = "2";
                    }
                    returnBundle.putString("version", ConfigManager.getAppVersion());
                    params_res.data.version = ConfigManager.getAppVersion();
                    returnBundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_UTIL_CURRENT_ENV_CHECK ,params_res, null, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));
                    callBack.onReturnResult(returnBundle);
                    MySlf4jLog.info(logger, "结果返回->已返回：\n" + MposUtils.bundleToString(returnBundle));
                    MySlf4jLog.info(logger, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
                    return true;
                // Leaves the switch so the check after it sends the request to getQueryOrderInfo.
                case 1002://留到最后判断
                    break;
                // Rejected with the invalid-API message when the installed-check passes with true
                // as its second argument. Otherwise it breaks out and opens the activity like any
                // other code.
                case 1007: {
                // uapi已安装时返回接口无效
                if (DeviceUtils.isUposInstalled(context.getApplicationContext(), true)) {
                    returnBundle.putString("resultStatus", "fail");
                    returnBundle.putString("resultInfo", context.getResources().getString(R.string.umsmpospi_invalid_api));
                    returnBundle.remove("functioncode");
                    callBack.onReturnResult(returnBundle);
                    MySlf4jLog.info(logger, "结果返回->已返回：\n" + MposUtils.bundleToString(returnBundle));
                    MySlf4jLog.info(logger, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
                    return true;
                }

                break;
            }
                default:
                    // MAX_VALUE marks a functionType the checker could not map. Other unlisted
                    // codes break out and open the activity.
                    if (functionCode == Integer.MAX_VALUE) {
                        //参数或接口有误时，返回失败
                        returnBundle.putString("resultStatus", "fail");
                        returnBundle.putString("resultInfo", context.getResources().getString(R.string.umsmpospi_param_fault));
                        returnBundle.remove("functioncode");
                        callBack.onReturnResult(returnBundle);
                        MySlf4jLog.info(logger, "结果返回->已返回：\n" + MposUtils.bundleToString(returnBundle));
                        MySlf4jLog.info(logger, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
                        return true;
                    }
                    break;
            }

            // The order query runs in the background without the plugin activity. The listener is
            // passed along directly and not stored in the field.
            if (functionCode == 1002) {
                getQueryOrderInfo(params, context, callBack);

            } else {
                // Saved before the activity starts, so the listener can be read through
                // getUmsPayListener once the activity is running.
                mIUmsPayListener = callBack;
                Intent intent;
                if (AppConfig.debug) {
                    intent = new Intent(context, UmsMposLandscapeActivity.class);
                } else {
                    intent = new Intent(context, UmsMposActivity.class);
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // context that is not an Activity, such as an application or service context.
                if (context instanceof Activity == false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole params bundle is passed on, including functioncode and any fields
                // parseRequestBundle filled in.
                intent.putExtra("extra_args", params);
                context.startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Builds the order query from the four identifiers in params and sends it. Each outcome
     * (success, timeout or error) dismisses the loading dialog and calls callBack once, with a
     * Bundle whose ums_response carries the UMS_TRADE_QUERY_ORDER JSON.
     */
    public void getQueryOrderInfo(Bundle params, final Context context, final IUmsPayListener callBack) {
        MySlf4jLog.info(logger, "接口调用->订单信息接口。后台查询");
        final ThirdPartyGetOrderInfoAction.Request request = new ThirdPartyGetOrderInfoAction.Request();
        request.orderId = params.getString("orderId");
        request.merOrderId = params.getString("merOrderId");
        request.billsMID = params.getString("billsMID");
        request.billsTID = params.getString("billsTID");
        request.noDetailInfo = "";

        // The loading dialog needs an Activity context, so non-Activity callers get no dialog.
        // Each callback still calls dismissLoading.
        if (context instanceof Activity) {
            DialogUtil.showLoading(context, "订单查询中", false);
        }

        // Captured here so that every callback can log the elapsed time through
        // MposUtils.elapsedText.
        final long startTime = System.currentTimeMillis();

        requestServerFromPage(context, request, NetManager.TIMEOUT.NORMAL,
                ThirdPartyGetOrderInfoAction.Response.class, true,
                new AbstractResponseCallback() {
                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        MySlf4jLog.debug(logger, "插件远程服务类->后台查询订单信息：成功。" + MposUtils.elapsedText(startTime));
                        DialogUtil.dismissLoading();
                        ThirdPartyGetOrderInfoAction.Response result = (ThirdPartyGetOrderInfoAction.Response) response;
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("resultStatus", "success");
                        resultBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_result_for_success));

                        Map<String, String> resultSet = new HashMap<String, String>();

                        // The key/value list is flattened into a map for the fallback lookups
                        // below. If a key appears more than once, the last entry wins.
                        for (TransactionDetailResultInfo info : result.resultSet) {
                            resultSet.put(info.key, info.value);
                        }

                        // 响应字段为空时取resultSet中的值
                        String payState = result.payState;
                        // Example: if result.payState is null or has no text, the value comes from
                        // resultSet under "payState". Otherwise the field itself is used.
                        resultBundle.putString("payState", (!MposUtils.hasText(payState)) ? resultSet.get("payState") : payState);

                        // Only the map is used here, and its key "signState" is reported under
                        // "printState".
                        resultBundle.putString("printState", resultSet.get("signState"));

                        resultBundle.putString("operator", result.Operator);
                        String authNo = result.authNo;
                        resultBundle.putString("authNo", (!MposUtils.hasText(authNo)) ? resultSet.get("authNo") : authNo);

                        resultBundle.putString("acqNo", result.acqNo);
                        resultBundle.putString("issNo", result.issNo);
                        String merOrderId = result.merOrderId;
                        resultBundle.putString("merOrderId", (!MposUtils.hasText(merOrderId)) ? resultSet.get("merOrderId") : merOrderId);

                        String saleType = result.saleType;
                        // The fallback key here is "operType", not "saleType".
                        resultBundle.putString("saleType", (!MposUtils.hasText(saleType)) ? resultSet.get("operType") : saleType);

                        String orderId = result.orderId;
                        resultBundle.putString("orderId", (!MposUtils.hasText(orderId)) ? resultSet.get("orderId") : orderId);

                        String bankCardId = result.bankCardId;
                        // The card number is masked after the fallback is chosen. The unmasked
                        // number is added only under "fullPAccount", and only when the response
                        // carries it.
                        String pAccount = MposUtils.maskPan((!MposUtils.hasText(bankCardId)) ? resultSet.get("bankCardId") : bankCardId);
                        resultBundle.putString("pAccount", pAccount);

                        resultBundle.putString("processCode", result.processCode);
                        // Amount, voucher number, refId, terminal and merchant ids come only from
                        // the map, and are null when their key is absent.
                        resultBundle.putString("Amount", resultSet.get("amount"));

                        resultBundle.putString("voucherNo", resultSet.get("posSeqId"));

                        resultBundle.putString("voucherDate", result.voucherDate);
                        resultBundle.putString("voucherTime", result.voucherTime);
                        resultBundle.putString("liqDate", result.liqDate);
                        resultBundle.putString("serviceCode", result.serviceCode);
                        resultBundle.putString("refId", resultSet.get("refId"));

                        resultBundle.putString("refersystemid", result.refersystemid);

                        resultBundle.putString("respCode", result.respCode);

                        resultBundle.putString("respInfo", result.orderErrInfo);

                        resultBundle.putString("termId", resultSet.get("termId"));

                        resultBundle.putString("cardOrgCode", result.cardOrgCode);

                        resultBundle.putString("merchantId", resultSet.get("merchantId"));

                        resultBundle.putString("batchNo", result.batchNo);
                        resultBundle.putString("billsMID", resultSet.get("billsMID"));

                        resultBundle.putString("billsMercName", result.billsMercName);
                        resultBundle.putString("billsTID", resultSet.get("billsTID"));

                        String txnType = result.txnType;
                        resultBundle.putString("txnType", (!MposUtils.hasText(txnType)) ? resultSet.get("txnType") : txnType);

                        resultBundle.putString("batchNo", result.batchNo);

                        String merchantName = result.billsMercName;
                        // The branch name comes from billsMercName first and falls back to the
                        // map's "merchantName".
                        resultBundle.putString("billsMercBranchName", (!MposUtils.hasText(merchantName)) ? resultSet.get("merchantName") : merchantName);

                        resultBundle.putString("dealDate", resultSet.get("platTime"));

                        resultBundle.putString("orgId", resultSet.get("originId"));

                        resultBundle.putString("currencyCode", result.currencyCode);
                        resultBundle.putString("respCode", result.respCode);

                        String memo = result.memo;
                        resultBundle.putString("memo", (!MposUtils.hasText(memo)) ? resultSet.get("memo") : memo);

                        resultBundle.putString("cardType", result.cardType);
                        resultBundle.putString("issBankName", result.issBankName);
                        resultBundle.putString("deviceId", result.deviceId);

                        resultBundle.putString("balance", resultSet.get("balance"));
                        resultBundle.putString("cancelBalance", resultSet.get("cancelBalance"));
                        resultBundle.putString("discount", resultSet.get("discount"));
                        resultBundle.putString("totalMoney", resultSet.get("totalMoney"));
                        if (MposUtils.hasText(result.fullPAccount)) {
                            resultBundle.putString("fullPAccount", result.fullPAccount);
                        }
                        ResponseParam params_res=new ResponseParam();
                        // merchantName is copied into the response object before it is passed to
                        // buildResponseJson, so the JSON payload carries it.
                        result.merchantName = resultSet.get("merchantName");
                        params_res.sub_code_platform= Const.SUB_CODE_PLATFORM.APP.getCode();
                        // Unlike the error paths, the success JSON includes the full response
                        // object as its data.
                        resultBundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_ORDER , params_res, result, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));

                        callBack.onReturnResult(resultBundle);
                    }

                    @Override
                    public void onTimeout(Context context) {
                        MySlf4jLog.debug(logger, "插件远程服务类->后台查询订单信息：超时。" + MposUtils.elapsedText(startTime));
                        DialogUtil.dismissLoading();
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("resultStatus", "timeout");
                        resultBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                        resultBundle.putString("ums_response", getResultInfo(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), "连接超时"));
                        callBack.onReturnResult(resultBundle);
                    }

                    @Override
                    public void onError(Context context, String errorCode,
                                        String errorMsg, BaseResponse response) {
                        MySlf4jLog.debug(logger, "插件远程服务类->后台查询订单信息：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                        DialogUtil.dismissLoading();
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("resultStatus", "fail");
                        resultBundle.putString("resultInfo", errorMsg);
                        // If the server sent an error code, for example "E01", the JSON uses the
                        // REMOTE platform, BUSNESS_ERROR and that code with errorMsg. If errorCode
                        // is empty, the failure counts as a network error from the APP platform.
                        resultBundle.putString("ums_response", MposUtils.hasText(errorCode) ? getResultInfo(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg) : getResultInfo(Const.Transaction.UMS_TRADE_QUERY_ORDER, Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg));
                        callBack.onReturnResult(resultBundle);
                    }
                });
    }

    /**
     * Wraps NetManager.send. Any exception thrown by send is logged and not rethrown, and the
     * callback is not invoked in that case.
     */
    protected void requestServerFromPage(final Context context, BaseRequest request,
                                         NetManager.TIMEOUT timeout, Class<? extends BaseResponse> clazz,
                                         boolean isForceOnErrorCallback,
                                         ResponseCallback callback) {
        try {
            NetManager.send(context, request, timeout, clazz, false, callback);
        } catch (Exception ex) {
            MposLogger.debug("basefragment requestServerFromPage 失败 msg=" + ex.getMessage());
            MySlf4jLog.error(logger, ex);
        }
    }

    /**
     * 根据传入的参数组装返回值
     *
     * @param transactionCode   交易码
     * @param sub_code_platform 子错误码平台维度
     * @param main_code         主错误码
     * @param main_desc         主错误信息
     * @param sub_code          子错误码
     * @param sub_desc          子错误信息
     * @return 返回组装json
     */
    private String getResultInfo(Const.Transaction transactionCode, String sub_code_platform, String main_code, String main_desc, String sub_code, String sub_desc) {
        // Builds a JSON reply with no data payload. Only the platform dimension and the main and
        // sub code/description pairs are set.
        ResponseParam params = new ResponseParam();
        params.sub_code_platform = sub_code_platform;
        return BundleStatusHelper.buildResponseJson(transactionCode, params, null, main_code, main_desc, sub_code, sub_desc);
    }

    /**
     * Returns the listener saved by the most recent request that opened the activity, or null if
     * there has been none.
     */
    public IUmsPayListener getUmsPayListener() {
        return mIUmsPayListener;
    }

    /**
     * True only after init has completed without an exception.
     */
    public boolean isInited()
    {
        return isInited;
    }
}
