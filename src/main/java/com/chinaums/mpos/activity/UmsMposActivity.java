/*
 * Entry screen of the cashier plugin. It reads an argument Bundle from the launching Intent,
 * stores the bill merchant and terminal ids in SessionManager, and dispatches on the integer
 * "functioncode". A call either opens a page directly, queries the order first, queries merchant
 * info first, or checks crash logs first. For the crash-log path, a worker thread posts a Message
 * to resultHandler on the main thread, and postErrorInfo may upload a log before onFunctionResult
 * continues; for 1010 and 1012 that continuation is a merchant-info query whose success callback
 * opens the final page. Network failures are turned into result Bundles by sendErrorResult or
 * BundleStatusHelper and handed to returnPayResult. Callbacks share extraArgs, the static
 * functionCode string and the session MerchantInfo.
 */
package com.chinaums.mpos.activity;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;

import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst.AnimType;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.Base64Util;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.CameraUtils;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.Const.MAIN;
import com.chinaums.mpos.Const.SUB;
import com.chinaums.mpos.Const.SUB_CODE_PLATFORM;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.DensityUtils;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.LengthRule;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.NotEmptyRule;
import com.chinaums.mpos.PreferenceHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.RequestTracker;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.PostErrorInfoAction;
import com.chinaums.mpos.net.action.PreAuthCancelAction;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简介：收银台插件主页面
 */
public class UmsMposActivity extends com.chinaums.dnyfrgm.base.BaseActivity {

    /**
     * Request code that onActivityResult matches. A result under this code is expected to carry a
     * "CAPTURERESULT" string and a "TransactionInfo" parcelable extra.
     */
    public static final int CAPTURE_RESULT = 0x1000;
    /**
     * Key of the argument Bundle in the launching Intent. onCreate, buildTransactionBundle and
     * mobilePay each read it again and use it without a null check, so the Intent must carry it.
     */
    public static final String EXTRA_ARGS = "extra_args";
    /**
     * Set in onCreate to the decimal text of the dispatched code (1001 becomes "1001"). Local
     * variables of the same name in onCreate and resultHandler shadow this field.
     */
    public static String functionCode = "";
    public static String seq = "0";

    /**
     * Kept from onCreate so the success callbacks of preAuthCancel and preAuthFinCancel can still
     * read consumerPhone and consumerEmail after the request returns.
     */
    private Bundle extraArgs;
    /**
     * preAuthCancel and preAuthFinCancel use this check on originOrderId to choose the request
     * key. A value that passes is sent as orderId; a value that fails, such as null or empty,
     * makes the request use originMerOrderId as merOrderId instead.
     */
    RuleChain<String> originOrderIdValidator = new RuleChain<String>("originOrderId").addRule(new NotEmptyRule())
            .addRule(new LengthRule(18));

    /**
     * Created without a Looper argument during field initialisation, so it binds to the thread
     * that builds the activity and handleMessage runs there. The worker thread in uploadCrashLogs
     * posts to it. Type "0" means there is nothing to upload and the function continues. Type "1"
     * carries the device fields and log text for postErrorInfo.
     */
    private Handler resultHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String type = bundle.getString("type");
            if ("0".equals(type)) {
                int functionCode = bundle.getInt("functioncode");
                Bundle args = bundle.getBundle("args");
                // onFunctionResult dismisses the loading dialog that uploadCrashLogs showed, then
                // continues the original function.
                onFunctionResult(Integer.valueOf(functionCode), args);
            } else if ("1".equals(type)) {
                int functionCode = bundle.getInt("functioncode");
                Bundle args = bundle.getBundle("args");
                PostErrorInfoAction.PostErrorInfoRequest param = new PostErrorInfoAction.PostErrorInfoRequest();
                param.phoneModel = bundle.getString("phoneModel");
                param.manufacturer = bundle.getString("manufacturer");
                param.appVersion = bundle.getString("appVersion");
                param.osVersion = bundle.getString("osVersion");
                param.errType = bundle.getString("errType");
                String log = bundle.getString("log");
                // The log text is Base64 encoded from its default-charset bytes. A missing log
                // still sends a placeholder, so the request never has an empty log field.
                if (log != null) {
                    param.log = Base64Util.encode(log.getBytes());
                } else {
                    param.log = "log content is null";
                }
                String fileName = bundle.getString("fileName");
                // Absent in the multi-file case, so it defaults to false. postErrorInfo then uses
                // it to decide whether logging is reinitialised after a successful upload.
                boolean isForceUploadUniqueFile = bundle.getBoolean("isForceUploadUniqueFile", false);
                postErrorInfo(param, Integer.valueOf(functionCode), args, fileName, isForceUploadUniqueFile);
            }
        }
    };

    /**
     * Requests landscape when AppConfig.debug is set and portrait otherwise, but only when the
     * current orientation differs, so a matching screen sees no request. Nothing is requested
     * while the activity is finishing.
     */
    private void adjustOrientation() {
        if (!isFinishing()) {
            if (AppConfig.debug && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (!AppConfig.debug && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Both popPage and openPage re-apply the orientation before the page change, so every page
     * switch made through this activity enforces it.
     */
    @Override public void popPage() {
        adjustOrientation();
        super.popPage();
    }

    @Override public Fragment openPage(PageSwitchParam pageName) {
        adjustOrientation();
        return super.openPage(pageName);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        MySlf4jLog.debug(TAG, "主页面OnCreate");
        MposLogger.debug("activity OnCreate start");
        super.onCreate(savedInstanceState);
        // The IMEI is read only to log it. Any exception, for example from a missing permission,
        // is swallowed so startup continues.
        try {
            String imei = DeviceUtils.getImei(MyApplication.getAppContext());
            MySlf4jLog.debug(TAG, "主页面 imei=[" + imei + "]");
        } catch (Exception e) {
            ;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Stores the display width minus twice DensityUtils.dp2px(this, 20). For example, if dp2px
        // returns 60 on a 1080-pixel-wide screen, the stored width is 1080 − 120 = 960. The height
        // is stored unchanged.
        AppSettings.setScreenWidth(dm.widthPixels - DensityUtils.dp2px(this, 20.0F) * 2);
        AppSettings.setScreenHeight(dm.heightPixels);

        // extraArgs is dereferenced immediately by saveBillsMerchant, so a launch without the
        // EXTRA_ARGS Bundle fails here.
        extraArgs = getIntent().getBundleExtra(EXTRA_ARGS);
        // Must run before any queryMerchantInfo call. That success callback reads the session
        // MerchantInfo created here and adds the server flags to it, keeping billsMID and
        // billsTID.
        saveBillsMerchant(extraArgs);
        // A missing "functioncode" defaults to 1000, the book-order page.
        int functionCode = extraArgs.getInt("functioncode", 1000);
        UmsMposActivity.functionCode = functionCode + "";
        showHeadOrNot(false, "");

        // The cases route in four ways: open a page with the raw args; query the order (1001);
        // query merchant info first (1004, 1011, 1013, 1014, 1017, 1020, 1021, 1024); or scan
        // crash logs first (1007, 1010, 1012).
        switch (functionCode) {
            case 1000:
                MySlf4jLog.info(TAG, "接口调用->下单接口");
                openPage("page_book_order", extraArgs, AnimType.NONE);
                MposLogger.debug("插件下单");
                break;
            case 1001:
                MySlf4jLog.info(TAG, "接口调用->支付接口");
                // The swipe page opens only after the order query confirms the order state; see
                // queryOrderPay.
                queryOrderPay(extraArgs);
                MposLogger.debug("易POS支付");
                break;
            case 1002:
                MySlf4jLog.info(TAG, "接口调用->订单信息接口");
                openPage("page_query_order", extraArgs, AnimType.NONE);
                MposLogger.debug("订单信息查询");
                break;
            case 1003:
                MySlf4jLog.info(TAG, "接口调用->补发签购单");
                // The reprint page gets a fresh Bundle that holds only the TransactionInfo of type
                // 3 built from the launch args. The other launch keys are not passed on.
                openPage("page_resupply_voucher", buildTransactionBundle(null, 3), AnimType.NONE);
                MposLogger.debug("补发签购单");
                break;
            case 1004:
                MySlf4jLog.info(TAG,"接口调用->交易撤销接口");
                // The page for this code is opened in the queryMerchantInfo success callback. On
                // failure, an error result is returned instead.
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("交易撤销");
                break;
            case 1005:
                MySlf4jLog.info(TAG,"接口调用->打印小票接口");
                openPage("page_print_bill", extraArgs, AnimType.NONE);
                MposLogger.debug("打印小票");
                break;
            case 1006:
                MySlf4jLog.info(TAG,"接口调用->版本检查更新接口");
                openPage("page_check_version_update", extraArgs, AnimType.NONE);
                MposLogger.debug("版本检查更新");
                break;
            case 1007:
                MySlf4jLog.info(TAG,"接口调用->连接易POS接口");
                // Forces upload even when exactly one crash file exists. Whatever the upload
                // outcome, onFunctionResult then opens the device setting page with these args.
                extraArgs.putString("PLUGIN_TYPE", "deviceConnect");
                uploadCrashLogs(this, functionCode, extraArgs, true);
                MposLogger.debug("连接易POS");
                break;
            case 1009:
                MySlf4jLog.info(TAG,"接口调用->获取设备号接口");
                openPage("page_get_device_info", extraArgs, AnimType.NONE);
                MposLogger.debug("获取设备号");
                break;
            case 1010:
                MySlf4jLog.info(TAG,"接口调用->预授权接口");
                // Crash files are uploaded only when more than one exists. Afterwards
                // onFunctionResult calls queryMerchantInfo, which opens page_pre_auth.
                uploadCrashLogs(this, functionCode, extraArgs, false);
                MposLogger.debug("预授权");
                break;
            case 1011:
                MySlf4jLog.info(TAG,"接口调用->预授权完成接口");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("预授权完成");
                break;
            case 1012:
                MySlf4jLog.info(TAG,"接口调用->一键支付接口");
                uploadCrashLogs(this, functionCode, extraArgs, false);
                MposLogger.debug("易POS一键支付");
                break;
            case 1013:
                MySlf4jLog.info(TAG,"接口调用->预授权撤销接口");
                MposLogger.debug("预授权撤销");
                queryMerchantInfo(functionCode, extraArgs);
                break;
            case 1014:
                MySlf4jLog.info(TAG,"接口调用->预授权完成撤销接口");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("预授权完成撤销");
                break;
            case 1016:
                MySlf4jLog.info(TAG,"接口调用->刷卡取卡号接口");
                // Built locally as transaction type 9 with IC card support and no reversal. This
                // path needs no network query before the swipe page.
                TransactionInfo tran = new TransactionInfo();
                tran.orderId = "122014062726708688";
                tran.supportICCard = true;
                tran.supportReversal = false;
                tran.transactionType = 9;
                tran.title = this.getResources().getString(R.string.umsmpospi_swipe_get_card_title);
                tran.hint = this.getResources().getString(R.string.umsmpospi_get_track_swipe_hint);
                extraArgs.putParcelable("TransactionInfo", tran);
                openPage("page_swipe_card", extraArgs, AnimType.NONE);
                MposLogger.info("易POS取卡号");
                break;
            case 1017:
                MySlf4jLog.info(TAG,"接口调用->退货接口");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("插件联机退货 接口调用->退货接口");
                break;
            case 1018:
                MySlf4jLog.info(TAG,"接口调用->余额查询接口");
                openPage("page_query_balance", extraArgs, AnimType.NONE);
                MposLogger.debug("余额查询");
                break;
            case 1019:
                MySlf4jLog.info(TAG,"接口调用->查询打印接口");
                // Transaction type 15 is attached before the query-print page opens, overwriting
                // any "TransactionInfo" already in the args.
                TransactionInfo pritTran = new TransactionInfo();
                pritTran.transactionType = 15;
                pritTran.title = this.getResources().getString(R.string.umsmpospi_count_transaction);
                extraArgs.putParcelable("TransactionInfo", pritTran);
                openPage("page_query_print", extraArgs, AnimType.NONE);
                MposLogger.debug("查询打印");
                break;
            case 1020:
                MySlf4jLog.info(TAG,"接口调用->自助取款");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("自助取款");
                break;
            case 1021:
                MySlf4jLog.info(TAG,"接口调用->外卡收单");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("外卡收单");
                break;
            case 1024:
                // POS支付通退货
                MySlf4jLog.info(TAG,"接口调用->POS通退货");
                queryMerchantInfo(functionCode, extraArgs);
                MposLogger.debug("外卡收单");
                break;
            // An unknown code is only logged. No page opens here and no result is returned.
            default:
                MySlf4jLog.info(TAG,"接口调用->不明接口。");
                break;
        }
    }

    /**
     * This overload only logs and delegates. All dispatch happens in the single-argument onCreate.
     */
    @Override public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        MySlf4jLog.debug(TAG, "主页面onCreate恢复");
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Replaces the session MerchantInfo with a new object that holds only billsMID and billsTID,
     * so fields from an earlier session are dropped. Missing keys leave the ids null.
     */
    private void saveBillsMerchant(Bundle extraArgs) {
        String billsMID = extraArgs.getString("billsMID");
        String billsTID = extraArgs.getString("billsTID");
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.merchantId = billsMID;
        merchantInfo.termId = billsTID;
        SessionManager.setMerchantInfo(merchantInfo);
    }

    /**
     * Serialises the args into the JSON that queryMerchantInfo sends as signValue. Nested Bundles
     * are converted recursively. The keys sign, functioncode, functionType, extension and
     * ums_request are left out. When ums_request has text, Boolean values become strings. For
     * example, {amount:"100", isUseBankcard:true, sign:"x", ums_request:"r"} gives
     * {"amount":"100","isUseBankcard":"true"}. A null Bundle returns null.
     */
    private String bundleToJson(Bundle bd) {
        if (bd == null) {
            return null;
        }
        // Read once per level. A nested Bundle is converted using its own ums_request entry, so
        // Boolean conversion inside it does not follow the outer Bundle.
        String umsRequest = bd.getString("ums_request", "");
        JSONObject jsonObj = new JSONObject();
        try {
            for (String key : bd.keySet()) {
                Object o = bd.get(key);
                // extension字段不参与签名
                if (o instanceof Bundle && !key.equals("extension")) {
                    jsonObj.put(key, bundleToJson((Bundle) o));
                    continue;
                }

                if (key.equals("sign") || key.equals("functioncode") || key.equals("functionType") || key.equals("extension")
                        || key.equals("ums_request")) {
                    continue;
                }

                if (MposUtils.hasText(umsRequest)) {
                    if (o instanceof Boolean) {
                        jsonObj.put(key, String.valueOf(o));
                        continue;
                    }
                }
                jsonObj.put(key, o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Sends the caller's sign together with the JSON of the args, and marks foreign-card calls
     * with appTypeId "2". A blocking loading dialog is shown. On success, the response flags are
     * merged into the session MerchantInfo and the page for the code is opened. On error or
     * timeout, the dialog is dismissed and an error result is returned, typed by
     * toTransactionType.
     */
    private void queryMerchantInfo(final int code, final Bundle args) {
        final GetMerchantInfoAction.Request request = new GetMerchantInfoAction.Request();
        request.sign = args.getString("sign", "");
        String signValue = bundleToJson(args);
        MposLogger.debug("queryMerchantInfo-->signValue=" + signValue);
        request.signValue = signValue;

        // equalsIgnoreCase returns false for a null argument, so a missing payType leaves
        // appTypeId unset.
        if ("FOREIGNCARD".equalsIgnoreCase(args.getString("payType"))) {
            request.appTypeId = "2";
        }

        showLoading(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, getLoadingListener());

        final long startTime = System.currentTimeMillis();
        AbstractResponseCallback callback = new AbstractResponseCallback() {
            @Override public void onSuccess(Context context, BaseResponse response) {
                DialogUtil.dismissLoading();
                MySlf4jLog.debug(TAG, "收银台插件主Activity->商户信息查询：成功。交易类型" + code + MposUtils.elapsedText(startTime));
                GetMerchantInfoAction.Response ar = (GetMerchantInfoAction.Response) response;

                // Reuses the object stored by saveBillsMerchant, so the bill ids survive and the
                // server flags are added to them.
                MerchantInfo merchantInfo = SessionManager.getMerchantInfo();
                merchantInfo.isSupportSignatureLess = ar.isSupportSignatureLess;
                merchantInfo.supportSignatureLessAmount = ar.supportSignatureLessAmount;
                merchantInfo.paperSign = ar.paperSign;
                merchantInfo.secuityCode = ar.secuityCode;
                merchantInfo.verifyElementsList = ar.verifyElementsList;
                SessionManager.setMerchantInfo(merchantInfo);

                // Reads the qPassPayParams map with defaults: PIN required, CDCVM and BIN flags
                // off, limit 0. Any exception is swallowed. Fields assigned before the failure
                // keep their new values, and the rest keep their old ones.
                try {
                    HashMap<String, Object> tlvInfo = ar.qPassPayParams;
                    merchantInfo.isNeedPIN = MposUtils.getBoolean(tlvInfo, "isNeedPIN", true);
                    merchantInfo.isUseCDCVM = MposUtils.getBoolean(tlvInfo, "isUseCDCVM", false);
                    merchantInfo.isUseBINA = MposUtils.getBoolean(tlvInfo, "isUseBINA", false);
                    merchantInfo.isUseBINB = MposUtils.getBoolean(tlvInfo, "isUseBINB", false);
                    merchantInfo.qpsLimit = MposUtils.getInt(tlvInfo, "qpsLimit", 0);
                } catch (Exception e) {}

                MposLogger.debug("queryMerchantInfo-->onSuccess");
                String isAllowLocNull = ar.isAllowLocNull;
                // "1" turns verbose logging on and persists "1"; "0" turns it off and persists
                // "0". Any other value, including null, leaves both unchanged.
                if ("1".equals(isAllowLocNull)) {
                    AppConfig.verbose = true;
                    PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "1");
                } else {
                    if ("0".equals(isAllowLocNull)) {
                        AppConfig.verbose = false;
                        PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "0");
                    }
                }

                TransactionInfo tran = null;
                // Second dispatch on the original code, now that merchant info is known. Codes not
                // listed (1007, 1001 and others) do nothing here after the dialog is dismissed.
                switch (code) {
                case 1004:
                    cancelTransaction(args);
                    MposLogger.debug("交易撤销");
                    break;
                case 1010:
                    openPage("page_pre_auth", args, AnimType.NONE);
                    MposLogger.debug("预授权");
                    break;
                case 1011:
                    openPage("page_pre_auth_complete", args, AnimType.NONE);
                    MposLogger.debug("预授权完成");
                    break;
                case 1012:
                    openPage("page_book_and_pay", args, AnimType.NONE);
                    MposLogger.debug("一键支付");
                    break;
                case 1013:
                    // With isUseBankcard the card must be read, so a type 7 TransactionInfo built
                    // from the origin fields goes to the swipe page. Otherwise preAuthCancel sends
                    // the cancel request directly, without a card.
                    if (args.getBoolean("isUseBankcard", false)) {
                        tran = new TransactionInfo();
                        tran.supportICCard = true;
                        tran.title = getResources().getString(R.string.umsmpospi_pre_auth_cancel);
                        tran.orderId = args.getString("originOrderId");
                        tran.merOrderId = args.getString("originMerOrderId");
                        tran.authNo = args.getString("originAuthNo");
                        tran.operator = args.getString("operator");
                        tran.memo = args.getString("memo");
                        tran.signMobileNo = args.getString("consumerPhone");
                        tran.signEmailNo = args.getString("consumerEmail");
                        tran.transactionType = 7;
                        tran.msgType = "29905543";
                        args.putParcelable("TransactionInfo", tran);
                        openPage("page_swipe_card", args, AnimType.NONE);
                    } else {
                        preAuthCancel(args);
                    }
                    MposLogger.debug("预授权撤销");
                    break;
                case 1014:
                    // Same choice as 1013, but as type 8 with the title for cancelling a completed
                    // pre-authorisation. The direct path goes through preAuthFinCancel.
                    if (args.getBoolean("isUseBankcard", false)) {
                        tran = new TransactionInfo();
                        tran.supportICCard = true;
                        tran.title = getResources().getString(R.string.umsmpospi_pre_auth_fin_cancel);
                        tran.msgType = "29906543";
                        tran.orderId = args.getString("originOrderId");
                        tran.authNo = args.getString("originAuthNo");
                        tran.operator = args.getString("operator");
                        tran.memo = args.getString("memo");
                        tran.merOrderId = args.getString("originMerOrderId");
                        tran.signMobileNo = args.getString("consumerPhone");
                        tran.signEmailNo = args.getString("consumerEmail");
                        tran.transactionType = 8;
                        args.putParcelable("TransactionInfo", tran);
                        openPage("page_swipe_card", args, AnimType.NONE);
                    } else {
                        preAuthFinCancel(args);
                    }

                    MposLogger.debug("预授权完成撤销");
                    break;
                case 1017:
                    // refundChannel defaults to "", so a missing value opens page_refund. Only
                    // "BSCANC" (any case) goes to the POS-pay refund page that 1024 also uses.
                    if(!"BSCANC".equalsIgnoreCase(args.getString("refundChannel", ""))) {
                        openPage("page_refund", args, AnimType.NONE);
                        MposLogger.debug("退货");
                        break;
                    }
                    openPage("page_pos_pay_refund_book_order", args, AnimType.NONE);
                    MposLogger.debug("POS通退货");
                    break;
                case 1020:
                    tran = new TransactionInfo();
                    tran.operator = args.getString("operator");
                    tran.signMobileNo = args.getString("consumerPhone");
                    tran.memo = args.getString("memo");
                    tran.merOrderId = args.getString("merOrderId");
                    tran.merOrderDesc = args.getString("merOrderDesc");
                    tran.operator = args.getString("operator");
                    // Parses the amount text and divides as a long, dropping the remainder:
                    // "12345" becomes 123. A missing or non-numeric amount throws
                    // NumberFormatException inside this callback.
                    tran.amount = Long.parseLong(args.getString("amount")) / 100;
                    tran.msgType = "29903554";
                    tran.title = MyApplication.getAppString(R.string.umsmpospi_withdrawTitle);
                    tran.siginTitle = MyApplication.getAppString(R.string.umsmpospi_withdraw);
                    tran.transactionType = 16;
                    tran.supportICCard = true;
                    tran.supportReversal = false;
                    tran.supportQpass = true;
                    tran.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);
                    args.putParcelable("TransactionInfo", tran);
                    openPage("page_withdraw_order", args, AnimType.NONE);
                    MposLogger.debug("自助取款");
                    break;
                case 1021:
                    openPage("page_foreign_card_book_order", args, AnimType.NONE);
                    MposLogger.debug("外卡收单");
                    break;
                case 1024:
                    // POS支付通退货
                    openPage("page_pos_pay_refund_book_order", args, AnimType.NONE);
                    MposLogger.debug("外卡收单");
                    break;
                }
            }

            @Override public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG,
                        "收银台插件主Activity->商户信息查询：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                DialogUtil.dismissLoading();

                // An errorCode with text is treated as a server-side business error and passed
                // through. An empty code is reported as an app-side network error with
                // FAIL_NETWORK_N and the original message.
                if (MposUtils.hasText(errorCode)) {
                    sendErrorResult(toTransactionType(code), SUB_CODE_PLATFORM.REMOTE.getCode(), MAIN.BUSNESS_ERROR.getCode(),
                            MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                } else {
                    sendErrorResult(toTransactionType(code), SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(),
                            MAIN.NETWORK_ERROR.getMsg(), SUB.FAIL_NETWORK_N.getCode(), errorMsg);
                }

            }

            // A timeout reports a network error with the connect-timeout text instead of a server
            // message.
            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->商户信息查询：超时。" + MposUtils.elapsedText(startTime));
                DialogUtil.dismissLoading();
                sendErrorResult(toTransactionType(code), SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(), MAIN.NETWORK_ERROR.getMsg(),
                        SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
            }
        };
        // The response is parsed as GetMerchantInfoAction.Response, which onSuccess casts to.
        NetManager.send(this, request, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class, false, callback);
    }

    /**
     * Builds a TransactionInfo only to carry the message and type, then builds the ums_response
     * JSON. NETWORK_ERROR adds timeout status fields and BUSNESS_ERROR adds failure status fields;
     * any other main code leaves only ums_response. Always returns true after handing the Bundle
     * to returnPayResult.
     */
    private boolean sendErrorResult(int transType, String sub_code_platform, String main, String MAIN_MSG, String sub, String msg) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.resultDesc = msg;
        transactionInfo.transactionType = transType;
        Bundle bundle = new Bundle();
        ResponseParam result = new ResponseParam();
        result.sub_code_platform = sub_code_platform;
        // The integer type is mapped to a Const.Transaction value through parseTransaction. For
        // example, toTransactionType(1004) gives 4 here.
        String ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), result, null, main,
                MAIN_MSG, sub, msg);
        bundle.putString("ums_response", ums_response);
        switch (MAIN.parseMAIN(main)) {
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
        return true;
    }

    /**
     * Always reads the launch args from the Intent, not any Bundle passed around later. The given
     * TransactionInfo is filled in place, or a new one is made. Returns a new Bundle that holds
     * only "TransactionInfo". isShowEVoucherPage defaults to true.
     */
    private Bundle buildTransactionBundle(TransactionInfo tran, int transactionType) {
        Bundle bundle = getIntent().getBundleExtra(EXTRA_ARGS);
        if (tran == null) {
            tran = new TransactionInfo();
        }
        tran.isShowEVoucherPage = bundle.getBoolean("isShowEVoucherPage", true);
        tran.transactionType = transactionType;

        // Types 1, 2 and 11 share the acquiring title. Type 3 also copies the order and contact
        // fields and marks a reprint. Type 4 marks a revocation. Types 5–8 and 10 set only a
        // title. Any other type keeps the caller's title.
        switch (transactionType) {
        case 1:
        case 2:
        case 11:
            tran.saleSlipFavorite = bundle.getString("saleSlipFavorite");
            tran.title = this.getResources().getString(R.string.umsmpospi_mechant_aquire);
            break;
        case 3:
            tran.saleSlipFavorite = bundle.getString("saleSlipFavorite");
            tran.orderId = bundle.getString("orderId");
            tran.signMobileNo = bundle.getString("consumerPhone");
            tran.signEmailNo = bundle.getString("consumerEmail");
            tran.title = this.getResources().getString(R.string.umsmpospi_resupply_voucher);
            tran.isReprint = true;
            break;
        case 4:
            tran.saleSlipFavorite = bundle.getString("saleSlipFavorite");
            tran.title = this.getResources().getString(R.string.umsmpospi_cancel_transaction);
            tran.isRevocation = true;
            break;
        case 5:
            tran.title = this.getResources().getString(R.string.umsmpospi_pre_auth);
            break;
        case 6:
            tran.title = this.getResources().getString(R.string.umsmpospi_pre_auth_complete);
            break;
        case 7:
            tran.title = this.getResources().getString(R.string.umsmpospi_pre_auth_cancel);
            break;
        case 8:
            tran.title = this.getResources().getString(R.string.umsmpospi_pre_auth_fin_cancel);
            break;
        case 10:
            tran.title = this.getResources().getString(R.string.umsmpospi_refund);
            break;
        default:
            break;
        }

        Bundle b = new Bundle();
        b.putParcelable("TransactionInfo", tran);
        return b;
    }

    /**
     * Builds the revocation TransactionInfo from the args and stores it back into the same Bundle.
     * A PREPAIDCARD payType uses type 12 and carries orgCode; every other payType uses type 4.
     * POSMPAY payments open the mobile-pay revocation page; all others open the swipe page.
     */
    private void cancelTransaction(Bundle args) {
        TransactionInfo tran = new TransactionInfo();
        tran.orderId = args.getString("orderId");
        tran.operator = args.getString("operator");
        tran.memo = args.getString("memo");
        tran.merOrderId = args.getString("merOrderId");
        // 预付卡 撤销
        if ("PREPAIDCARD".equalsIgnoreCase(args.getString("payType"))) {
            tran.msgType = "50021365";
            tran.orgCode = args.getString("orgCode");
            tran.transactionType = 12;
        } else {
            tran.msgType = "51000540";
            tran.transactionType = 4;
        }
        tran.isShowEVoucherPage = args.getBoolean("isShowEVoucherPage", true);
        tran.saleSlipFavorite = args.getString("saleSlipFavorite");
        tran.title = MyApplication.getAppString(R.string.umsmpospi_cancel_transaction);
        tran.supportICCard = true;
        tran.supportReversal = false;
        tran.signMobileNo = args.getString("consumerPhone");
        tran.signEmailNo = args.getString("consumerEmail");
        tran.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);
        args.putParcelable("TransactionInfo", tran);
        MposLogger.debug("交易撤销--》" + args.getString("payType"));
        if ("POSMPAY".equalsIgnoreCase(args.getString("payType"))) {
            openPage("page_mobile_pay_revocation", args, AnimType.NONE);
        } else {
            openPage("page_swipe_card", args, AnimType.NONE);
        }
    }

    /**
     * Cancels a completed pre-authorisation without a card. The request key comes from
     * originOrderIdValidator. On success, the electronic voucher page opens as type 8. Failures
     * return an error result typed 8.
     */
    private void preAuthFinCancel(Bundle args) {
        PreAuthCancelAction.PreAuthCancelRequest req = new PreAuthCancelAction.PreAuthCancelRequest();
        req.billsMID = args.getString("billsMID");
        req.billsTID = args.getString("billsTID");
        if (!originOrderIdValidator.validate(args.getString("originOrderId"))) {
            req.merOrderId = args.getString("originMerOrderId");
        } else {
            req.orderId = args.getString("originOrderId");
        }
        req.msgType = "29906543";
        req.authNo = args.getString("originAuthNo");
        req.operator = args.getString("operator");
        req.remark = args.getString("memo");

        final long startTime = System.currentTimeMillis();
        NetManager.send(this, req, NetManager.TIMEOUT.NORMAL, PayResponse.class, new AbstractResponseCallback() {

            @Override public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权完成撤销：成功。" + MposUtils.elapsedText(startTime));
                PayResponse payResponse = (PayResponse) response;
                TransactionInfo tran = new TransactionInfo();
                tran.orderId = payResponse.orderId;
                tran.payResponse = payResponse;
                tran.supportQpass = false;
                // The response amount is parsed as-is, so a null or non-numeric amount throws
                // here.
                tran.amount = Long.parseLong(payResponse.amount);
                tran.signMobileNo = extraArgs.getString("consumerPhone");
                tran.signEmailNo = extraArgs.getString("consumerEmail");

                // buildTransactionBundle fills the title and voucher flags on this same tran
                // object and wraps it in a fresh Bundle. That Bundle does not carry the rest of
                // the launch args.
                Bundle pageBundle = buildTransactionBundle(tran, 8);
                pageBundle.putParcelable("TransactionInfo", tran);
                openPage("page_electric_voucher", pageBundle, AnimType.NONE);
            }

            // An error with no code is reported exactly like a timeout: network error,
            // FAIL_NETWORK_T and the trade-timeout text.
            @Override public void onError(Context context, final String errorCode, final String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权完成撤销：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                if (MposUtils.hasText(errorCode)) {
                    sendErrorResult(8, SUB_CODE_PLATFORM.REMOTE.getCode(), MAIN.BUSNESS_ERROR.getCode(),
                            MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                } else {
                    sendErrorResult(8, SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(), MAIN.NETWORK_ERROR.getMsg(),
                            SUB.FAIL_NETWORK_T.getCode(), getResources().getString(R.string.umsmpospi_tradeTimeOut));
                }

            }

            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权完成撤销：超时。" + MposUtils.elapsedText(startTime));
                sendErrorResult(8, SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(), MAIN.NETWORK_ERROR.getMsg(),
                        SUB.FAIL_NETWORK_T.getCode(), getResources().getString(R.string.umsmpospi_tradeTimeOut));
            }
        });
    }

    /**
     * Same flow as preAuthFinCancel, but for an uncompleted pre-authorisation: it sets no msgType
     * and reports type 7 on the voucher page and in error results.
     */
    private void preAuthCancel(final Bundle args) {
        PreAuthCancelAction.PreAuthCancelRequest req = new PreAuthCancelAction.PreAuthCancelRequest();
        req.billsMID = args.getString("billsMID");
        req.billsTID = args.getString("billsTID");
        if (!originOrderIdValidator.validate(args.getString("originOrderId"))) {
            req.merOrderId = args.getString("originMerOrderId");
        } else {
            req.orderId = args.getString("originOrderId");
        }
        req.authNo = args.getString("originAuthNo");
        req.operator = args.getString("operator");
        req.remark = args.getString("memo");

        final long startTime = System.currentTimeMillis();
        NetManager.send(this, req, NetManager.TIMEOUT.NORMAL, PayResponse.class, new AbstractResponseCallback() {

            @Override public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权撤销：成功。" + MposUtils.elapsedText(startTime));
                PayResponse payResponse = (PayResponse) response;
                TransactionInfo tran = new TransactionInfo();
                tran.orderId = payResponse.orderId;
                tran.supportQpass = false;
                tran.payResponse = payResponse;
                tran.amount = Long.parseLong(payResponse.amount);
                tran.signMobileNo = extraArgs.getString("consumerPhone");
                tran.signEmailNo = extraArgs.getString("consumerEmail");

                Bundle pageBundle = buildTransactionBundle(tran, 7);
                pageBundle.putParcelable("TransactionInfo", tran);
                openPage("page_electric_voucher", pageBundle, AnimType.NONE);
            }

            @Override public void onError(Context context, final String errorCode, final String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权撤销：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                if (MposUtils.hasText(errorCode)) {
                    sendErrorResult(7, SUB_CODE_PLATFORM.REMOTE.getCode(), MAIN.BUSNESS_ERROR.getCode(),
                            MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                } else {
                    sendErrorResult(7, SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(), MAIN.NETWORK_ERROR.getMsg(),
                            SUB.FAIL_NETWORK_T.getCode(), getResources().getString(R.string.umsmpospi_tradeTimeOut));
                }

            }

            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->预授权撤销：超时。" + MposUtils.elapsedText(startTime));
                sendErrorResult(7, SUB_CODE_PLATFORM.APP.getCode(), MAIN.NETWORK_ERROR.getCode(), MAIN.NETWORK_ERROR.getMsg(),
                        SUB.FAIL_NETWORK_T.getCode(), getResources().getString(R.string.umsmpospi_tradeTimeOut));
            }
        });
    }

    /**
     * Checks the order before payment. An orderState of "2" or "0" opens the swipe page with a
     * type 1 purchase TransactionInfo. Any other state returns a "havetopay" result. Errors and
     * timeouts mark the original args as failed for type 1 and return them.
     */
    private void queryOrderPay(final Bundle args) {
        GetOrderInfoAction.Request req = new GetOrderInfoAction.Request();
        req.orderId = args.getString("orderId");
        req.merOrderId = args.getString("merOrderId");
        req.noDetailInfo = "";

        final long startTime = System.currentTimeMillis();
        NetManager.send(this, req, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, new AbstractResponseCallback() {
            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->订单支付：超时" + MposUtils.elapsedText(startTime));
                Bundle bundle = BundleStatusHelper.setFailStatusWithInfo(args, 1, MyApplication.getAppString(R.string.umsmpospi_error_memo));
                returnPayResult(bundle);
            }

            @Override public void onSuccess(Context context, BaseResponse response) {
                ThirdPartyGetOrderInfoAction.Response r = (ThirdPartyGetOrderInfoAction.Response) response;
                // A null orderState matches neither value and falls into the already-paid branch.
                if ("2".equals(r.orderState) || "0".equals(r.orderState)) {
                    MySlf4jLog.debug(TAG, "收银台插件主Activity->订单支付：成功。" + MposUtils.elapsedText(startTime));
                    TransactionInfo tran = new TransactionInfo();
                    tran.supportICCard = true;
                    tran.supportReversal = false;
                    tran.orderId = args.getString("orderId");
                    tran.msgType = "21000540";
                    tran.merOrderId = args.getString("merOrderId");
                    tran.transactionType = 1;
                    tran.title = UmsMposActivity.this.getResources().getString(R.string.umsmpospi_mechant_aquire);
                    tran.hint = UmsMposActivity.this.getResources().getString(R.string.umsmpospi_pay_with_ic_hint);
                    args.putParcelable("TransactionInfo", tran);
                    openPage("page_swipe_card", args, AnimType.NONE);
                } else { // 状态错误，通知用户
                    MySlf4jLog.debug(TAG, "收银台插件主Activity->订单支付：成功，已经支付过" + MposUtils.elapsedText(startTime));
                    Bundle bundleError = new Bundle();
                    bundleError.putString("resultStatus", "havetopay");
                    bundleError.putString("resultInfo", UmsMposActivity.this.getResources().getString(R.string.umsmpospi_order_have_to_pay));
                    returnPayResult(bundleError);
                }
            }

            @Override public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->订单支付：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                Bundle bundle = BundleStatusHelper.setFailStatusWithInfo(args, 1, errorMsg);
                returnPayResult(bundle);
            }
        });
    }

    /**
     * Shows a loading dialog, then scans crash logs off the main thread. Every outcome posts
     * exactly one Message to resultHandler. Every path then reaches onFunctionResult, either
     * directly or after postErrorInfo, and onFunctionResult dismisses the dialog.
     */
    private void uploadCrashLogs(final Context context, final int functionCode, final Bundle extraArgs, final boolean isForceUploadUniqueFile) {
        DialogUtil.showLoading(context, MyApplication.getAppString(R.string.umsmpospi_connectInternet), false);

        new Thread(new Runnable() {
            @Override public void run() {
                Bundle bundle = new Bundle();
                StringBuffer errType = new StringBuffer();
                // Obtained from resultHandler, so sendMessage delivers the data on the handler's
                // thread rather than this worker thread.
                Message msg = resultHandler.obtainMessage();

                int postFlag = 0;
                File file = null;
                try {
                    String[] crashFiles = listCrashLogFiles(context);
                    // With several crash files, the lexicographically greatest name is chosen. For
                    // example, {"a.cr", "a.cr.1"} picks "a.cr.1", because a longer name with the
                    // same prefix sorts after it. A single file is taken only when forced. No
                    // files, or a null list, means nothing to upload.
                    if (crashFiles != null && crashFiles.length > 1) {
                        TreeSet<String> files = new TreeSet<String>();
                        files.addAll(Arrays.asList(crashFiles));
                        file = new File(MyApplication.getLogDirectory(), files.last());
                        postFlag = 1;
                        bundle.putString("fileName", files.last());
                    } else if (crashFiles != null && crashFiles.length == 1 && isForceUploadUniqueFile) {
                        bundle.putString("fileName", crashFiles[0]);
                        file = new File(MyApplication.getLogDirectory(), crashFiles[0]);
                        bundle.putBoolean("isForceUploadUniqueFile", isForceUploadUniqueFile);
                        postFlag = 1;
                    }
                } catch (Exception e) {
                    MposLogger.error("get crash logfile error msg=" + e.getLocalizedMessage());
                    MySlf4jLog.debug(TAG, "get crash logfile error msg=" + e.getLocalizedMessage());
                    postFlag = 0;
                }

                if (file == null || postFlag == 0) { // 无日志，直接返回
                    bundle.putString("type", "0");
                    bundle.putInt("functioncode", functionCode);
                    bundle.putBundle("args", extraArgs);
                    msg.setData(bundle);
                    resultHandler.sendMessage(msg);
                } else {

                    String phoneModel = android.os.Build.MODEL;
                    String manufacturer = android.os.Build.MANUFACTURER;
                    // Falls back to "1.0.0" if ConfigManager throws.
                    String appVer = "1.0.0";
                    try {
                        appVer = ConfigManager.getAppVersion();
                    } catch (Exception e) {
                        // ignore
                    }
                    String osVer = Build.FINGERPRINT;
                    // The build fingerprint is cut to its first 90 characters before being sent as
                    // osVersion.
                    if (osVer.length() > 90) {
                        osVer = osVer.substring(0, 90);
                    }

                    String postString = "";
                    // Files shorter than this are not uploaded. A 14-line file, for example, turns
                    // postFlag to 0 and continues with type "0".
                    int lineLimit = 15; // 太少就不管了
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        String logline;
                        int lineCount = 0;
                        StringBuffer sb = new StringBuffer();
                        // Clears tracker state from any earlier scan before this file's lines are
                        // fed through it. handleSeqResponse can add "3" to errType at most once
                        // because of the indexOf check.
                        RequestTracker.reset();
                        while ((logline = reader.readLine()) != null) {
                            lineCount++;
                            if (RequestTracker.handleSeqResponse(logline) && errType.toString().indexOf("3") < 0) {
                                errType.append("3");
                            }
                            RequestTracker.recordException(logline);
                            sb.append(logline + "\n");
                        }
                        if (lineCount >= lineLimit) {
                            postString = sb.toString();
                        } else {
                            MposLogger.error("日志内容太少，本次不必上传");
                            postFlag = 0; // 如果日志内容太少，本次不必上传
                        }
                        reader.close();
                    } catch (Exception e) {
                        MposLogger.error("upload logs error msg=" + e.getMessage());
                        postFlag = 0;
                    }

                    // Reached when the file was too short or could not be read. The function
                    // continues without uploading.
                    if (postFlag == 0) { // 如果日志内容太少，本次不必上传
                        bundle.putString("type", "0");
                        bundle.putInt("functioncode", functionCode);
                        bundle.putBundle("args", extraArgs);
                        msg.setData(bundle);
                        resultHandler.sendMessage(msg);
                    } else {
                        bundle.putString("type", "1");
                        bundle.putInt("functioncode", functionCode);
                        bundle.putBundle("args", extraArgs);
                        bundle.putString("phoneModel", phoneModel);
                        bundle.putString("manufacturer", manufacturer);
                        bundle.putString("appVersion", appVer);
                        bundle.putString("osVersion", osVer);
                        bundle.putString("log", postString);

                        // 汇总错误类型，多个用 | 分隔
                        if (RequestTracker.isTimeoutError()) {
                            if (errType.toString().length() > 0) {
                                errType.append("|2");
                            } else {
                                errType.append("2");
                            }
                        }
                        if (RequestTracker.hasExceptions()) {
                            if (errType.toString().length() > 0) {
                                errType.append("|1");
                            } else {
                                errType.append("1");
                            }
                        }

                        bundle.putString("errType", errType.toString());
                        msg.setData(bundle);
                        resultHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * Matches names ending in ".cr" or containing ".cr.". File.list returns null when the
     * directory is missing or cannot be read, and uploadCrashLogs treats that as no files.
     */
    private String[] listCrashLogFiles(Context context) {
        File dir = new File(MyApplication.getLogDirectory() + File.separator);
        return dir.list(new FilenameFilter() {
            @Override public boolean accept(File dir, String filename) {
                // 崩溃日志文件：以 .cr 结尾或包含 .cr.
                return filename.endsWith(".cr") || filename.contains(".cr.");
            }
        });
    }

    /**
     * Uploads the error report with the SLOW timeout. Success, error and timeout all call
     * onFunctionResult, so the original function proceeds whatever the upload outcome. Only
     * success deletes the uploaded file, on a separate thread.
     */
    private void postErrorInfo(final PostErrorInfoAction.PostErrorInfoRequest param, final int functionCode, final Bundle args, final String fileName,
            final boolean isForceUploadUniqueFile) {

        final long startTime = System.currentTimeMillis();
        AbstractResponseCallback callback = new AbstractResponseCallback() {
            @Override public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->发送错误报告到服务器：成功。" + MposUtils.elapsedText(startTime));
                // 成功之后删除之前文件
                Thread thread = new Thread(new Runnable() {
                    @Override public void run() {
                        try {
                            // 删除文件
                            File file = new File(MyApplication.getLogDirectory(), fileName); // 上传成功后清除上次的日志文件，只保留当前
                            // The delete result is not checked, and any exception is ignored. The
                            // finally block below runs in either case.
                            file.delete();
                        } catch (Exception e) {
                            // ignore
                        } finally {
                            // 检测
                            if (new File(MyApplication.getLogDirectory() + MyApplication.getLogFileBaseName() + ".cr").exists() && !isForceUploadUniqueFile) {
                                return;
                            } else {
                                MyApplication.initLogging();
                            }
                        }
                    }
                });
                thread.start();

                // Runs immediately, without waiting for the deletion thread started above.
                onFunctionResult(functionCode, args);
            }

            @Override public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->发送错误报告到服务器：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                onFunctionResult(functionCode, args);
            }

            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->发送错误报告到服务器：超时。" + MposUtils.elapsedText(startTime));
                onFunctionResult(functionCode, args);
            }
        };
        NetManager.send(this, param, NetManager.TIMEOUT.SLOW, PostErrorInfoAction.PostErrorInfoResponse.class, false, callback);
    }

    /**
     * Dismisses the crash-check loading dialog. Code 1007 opens the device setting page with a
     * type 18 TransactionInfo. Codes 1010 and 1012 go on to queryMerchantInfo, which shows its own
     * dialog. Other codes stop here.
     */
    private void onFunctionResult(int functionCode, Bundle args) {
        DialogUtil.dismissLoading();
        switch (functionCode) {
        case 1007: // 参数设置
            TransactionInfo tran2 = new TransactionInfo();
            tran2.transactionType = 18;
            args.putParcelable("TransactionInfo", tran2);
            openPage("page_device_setting", args, AnimType.NONE);
            break;
        case 1010:
        case 1012:
            queryMerchantInfo(functionCode, args);
            break;
        default:
            break;
        }

    }

    /**
     * The lifecycle overrides below only log and delegate to the base class.
     */
    @Override protected void onResume() {
        MySlf4jLog.debug(TAG, "主页面onResume");
        super.onResume();
    }

    @Override protected void onDestroy() {
        MySlf4jLog.debug(TAG, "主页面onDestroy");
        super.onDestroy();
    }

    @Override protected void onPause() {
        MySlf4jLog.debug(TAG, "主页面onPause");
        super.onPause();
    }

    @Override protected void onStop() {
        MySlf4jLog.debug(TAG, "主页面onStop");
        super.onStop();
    }

    @Override public void onLowMemory() {
        MySlf4jLog.debug(TAG, "主页面onLowMemory");
        super.onLowMemory();
    }

    @Override public void onTrimMemory(int level) {
        // Logs both the numeric trim level and the name MyApplication.trimLevelName gives for it.
        MySlf4jLog.debug(TAG, "主页面onTrimMemory level=" + level + " levelStr=" + MyApplication.trimLevelName(level));
        super.onTrimMemory(level);
    }

    /**
     * 功能： POS通支付
     */
    public void mobilePay(String captureCode, final TransactionInfo transactionInfo, final int visibility) {
        // Reads the launch args again for orderId and operator. captureCode is sent as
        // paySerialNum. The caller's transactionInfo is updated in place and passed to the result
        // page. Success opens the page with success=true. Timeout and error open it with
        // success=false, the caller's visibility and the error text, unless the device has no
        // camera; in that case a result Bundle is returned instead.
        Bundle extraData = getIntent().getBundleExtra(EXTRA_ARGS);
        PayRequest param = new PayRequest();
        param.orderId = extraData.getString("orderId");
        param.paySerialNum = captureCode;
        param.saleType = "38";
        param.msgType = "21000541";
        param.operator = extraData.getString("operator");
        param.payType = "3";
        // Depends on the session MerchantInfo set in onCreate. secuityCode stays unset unless a
        // queryMerchantInfo success filled it in.
        param.secuityCode = SessionManager.getMerchantInfo().secuityCode;

        final long startTime = System.currentTimeMillis();
        AbstractResponseCallback callback = new AbstractResponseCallback() {

            @Override public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->POS通支付：成功。" + MposUtils.elapsedText(startTime));

                PayResponse payResponse = (PayResponse) response;
                transactionInfo.payResponse = payResponse;
                // The contact fields already on transactionInfo are copied onto the response so
                // the result page can show them.
                transactionInfo.payResponse.phoneNumber = transactionInfo.signMobileNo;
                transactionInfo.payResponse.emailNumber = transactionInfo.signEmailNo;
                transactionInfo.orderId = payResponse.orderId;
                transactionInfo.merOrderId = payResponse.merOrderId;
                transactionInfo.title = UmsMposActivity.this.getResources().getString(R.string.umsmpospi_scan_result);

                Bundle bundleAdd = new Bundle();
                bundleAdd.putParcelable("TransactionInfo", transactionInfo);
                bundleAdd.putBoolean("success", true);

                openPage("page_posmpay_result", bundleAdd, AnimType.NONE);
            }

            @Override public void onTimeout(Context context) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->POS通支付：超时。" + MposUtils.elapsedText(startTime));
                transactionInfo.title = UmsMposActivity.this.getResources().getString(R.string.umsmpospi_scan_result);
                Bundle bundleAdd = new Bundle();
                bundleAdd.putParcelable("TransactionInfo", transactionInfo);
                bundleAdd.putBoolean("success", false);
                bundleAdd.putInt("visibility", visibility);
                bundleAdd.putString("errInfo", MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));

                // Without any camera the result page is skipped and the timeout is returned to the
                // caller as a finished result.
                if (!CameraUtils.hasAnyCamera()) {
                    Bundle bundlePost = noCameraReturnResule(MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut), "");
                    returnPayResult(bundlePost);
                    return;
                }
                openPage("page_posmpay_result", bundleAdd, AnimType.NONE);
            }

            @Override public void onError(Context context, final String errorCode, final String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(TAG, "收银台插件主Activity->POS通支付：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                transactionInfo.title = UmsMposActivity.this.getResources().getString(R.string.umsmpospi_scan_result);
                Bundle bundleAdd = new Bundle();
                bundleAdd.putParcelable("TransactionInfo", transactionInfo);
                bundleAdd.putBoolean("success", false);
                bundleAdd.putInt("visibility", visibility);
                bundleAdd.putString("errInfo", errorMsg);
                bundleAdd.putString("errorCode", errorCode);

                // Same no-camera shortcut as on timeout, but it passes the server message and code
                // so noCameraReturnResule builds a failure rather than a timeout.
                if (!CameraUtils.hasAnyCamera()) {
                    Bundle bundlePost = noCameraReturnResule(errorMsg, errorCode);
                    returnPayResult(bundlePost);
                    return;
                }
                openPage("page_posmpay_result", bundleAdd, AnimType.NONE);
            }
        };

        NetManager.send(this, param, NetManager.TIMEOUT.NORMAL, PayResponse.class, callback);
    }

    /**
     * 无摄像设备或摄像头损坏，无法进行POS通
     * 
     * @param scanResult POS通或商户扫返回结果
     */
    public Bundle noCameraReturnResule(String scanResult, String errorCode) {
        // Builds a finished POS-pay result. The timeout case is chosen only when scanResult equals
        // the trade-timeout text, which is exactly what mobilePay's onTimeout passes. Any other
        // text is treated as a failure. Signature and print statuses are always set to not
        // uploaded and not printed.
        Bundle bundlePost = new Bundle();
        String ums_response = null;
        ResponseParam result = new ResponseParam();
        result.sub_code_platform = SUB_CODE_PLATFORM.APP.getCode();

        if (scanResult.equals(MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut))) {
            bundlePost.putString("payStatus", "timeout");
            // 返回ums_response
            ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_POS, result, null, MAIN.NETWORK_ERROR.getCode(),
                    MAIN.NETWORK_ERROR.getMsg(), SUB.FAIL_NETWORK_T.getCode(), scanResult);
        } else {
            bundlePost.putString("payStatus", "fail");
            // A non-empty errorCode means the server answered, so the platform is switched to
            // REMOTE. An empty code stays APP.
            if (MposUtils.hasText(errorCode)) {
                result.sub_code_platform = SUB_CODE_PLATFORM.REMOTE.getCode();
            }

            // An empty code is replaced with FAIL_NETWORK_N. For example, errorCode "" and message
            // "x" give a business error with sub-code FAIL_NETWORK_N and text "x".
            errorCode = MposUtils.hasText(errorCode) ? errorCode : SUB.FAIL_NETWORK_N.getCode();

            // 返回ums_response
            ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_POS, result, null, MAIN.BUSNESS_ERROR.getCode(),
                    MAIN.BUSNESS_ERROR.getMsg(), errorCode, scanResult);
        }

        // 签名状态
        bundlePost.putString("signatureStatus", "unUpload");
        // 打印状态
        bundlePost.putString("printStatus", "unPrint");
        bundlePost.putString("resultInfo", scanResult);
        bundlePost.putString("ums_response", ums_response);

        return bundlePost;
    }

    /**
     * Only CAPTURE_RESULT is handled. RESULT_OK with a non-empty code pays through mobilePay with
     * visibility 0. RESULT_OK with an empty code reopens page_mobile_pay with the returned
     * TransactionInfo. RESULT_CANCELED returns a user-cancel error of type 2. Other request and
     * result codes are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case CAPTURE_RESULT:
            switch (resultCode) {
            case Activity.RESULT_OK:
                String capturecode = data.getStringExtra("CAPTURERESULT");
                TransactionInfo transactionInfo = data.getParcelableExtra("TransactionInfo");
                if (StringUtils.isNotEmpty(capturecode)) {
                    mobilePay(capturecode, transactionInfo, 0);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TransactionInfo", transactionInfo);
                    openPage("page_mobile_pay", bundle, AnimType.NONE);
                }
                break;
            case Activity.RESULT_CANCELED:
                sendErrorResult(2, SUB_CODE_PLATFORM.APP.getCode(), MAIN.BUSNESS_ERROR.getCode(),
                        MAIN.BUSNESS_ERROR.getMsg(), SUB.CANCEL_BACK.getCode(), getResources().getString(R.string.umsmpospi_user_cancel_trans));
                break;
            }
            break;
        }
    }

    /**
     * Maps a function code to the integer transaction type used in error results. Codes not
     * listed, such as 1024 or 1001, fall back to 2; for example 1024 gives 2 and 1017 gives 10.
     */
    private int toTransactionType(int functionCode) {
        switch (functionCode) {
        case 1004:
            return 4;
        case 1010:
            return 5;
        case 1011:
            return 6;
        case 1012:
            return 2;
        case 1013:
            return 7;
        case 1014:
            return 8;
        case 1017:
            return 10;
        case 1020:
            return 16;
        case 1021:
            return 17;
        default:
            return 2;
        }
    }

}
