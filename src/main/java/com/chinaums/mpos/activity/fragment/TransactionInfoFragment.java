/*
 * Shows a summary of counted consumption transactions and prints a message on the card reader's
 * printer. The summary comes from the "TransactionInfo" argument plus session merchant data.
 * onActivityCreated fills the rows, then either connects at once or waits for the print button.
 * Both paths go through connectDevice, which registers this fragment as the driver's delegate and
 * starts Bluetooth; the device then calls onDeviceConnected and onReturnPrintInfoResult or
 * onDeviceDisconnected. Every exit (print outcome, cancel, back) ends in returnPayResult with a
 * Bundle carrying resultStatus, resultInfo and an "ums_response" JSON built by BundleStatusHelper.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * Of the swipe-delegate callbacks, only connect, disconnect and print-result do work; the rest are
 * empty because this page never reads cards or runs transactions.
 */
public class TransactionInfoFragment extends BaseFragment implements View.OnClickListener, UMSSwipeICCDelegate {

    private Button printButton;

    private LinearLayout buttonContainer;

    private LinearLayout infoContainer;

    private TransactionInfo transactionInfo;

    /**
     * Set true by onDeviceDisconnected and cleared by onDeviceConnected. The delayed FAIL branch
     * of onReturnPrintInfoResult reads it so that it returns no failure after a disconnect has
     * already opened its own dialog.
     */
    private boolean deviceDisconnected = false;

    /**
     * Used only to defer the FAIL print result by 200 ms, giving a disconnect callback time to
     * arrive first.
     */
    private Handler handler = new Handler();

    /**
     * Captured once when the fragment object is created. connectDevice and the reset calls use
     * this instance, so a driver chosen later elsewhere is not seen here. A driverId below zero
     * means no reader has been chosen.
     */
    final DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();


    /**
     * Holds the last response JSON built in onReturnPrintInfoResult; each branch overwrites it
     * before putting it into the result bundle.
     */
    private String responseJson;

    // 点击事件是否有效
    private boolean clickEnabled = true;


    /**
     * One instance shared by all print outcomes; each branch sets sub_code_platform, APP for
     * success and DEVICE for device-side failures, before building the JSON.
     */
    private ResponseParam responseParam = new ResponseParam();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.umsmpospi_fragment_count_transaction, container, false);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back is consumed here (returns true) so the base class does not pop the page;
        // refreshAppearance instead returns a cancel result to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshAppearance();
            return true;
        }

        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public boolean handleBackPressed() {
        // Same path as the back key, so hardware back and the framework's back handling both
        // produce the cancel result.
        refreshAppearance();
        return true;
    }

    @Override
    protected String getHeadTitle() {
        // transactionInfo is only set in onActivityCreated, so a title requested earlier is empty.
        return transactionInfo != null ? transactionInfo.title : "";
    }


    @Override
    protected void initView(View root) {
        printButton = (Button) root.findViewById(R.id.print);
        buttonContainer = (LinearLayout) root.findViewById(R.id.btn_container);
        infoContainer = (LinearLayout) root.findViewById(R.id.container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "TransactionInfo" argument must be present, because showTransactionInfo reads its
        // fields directly and refreshAppearance writes to it.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        // Sizes the button bar before rows are added; the height depends only on screen size, not
        // on content.
        adjustButtonHeight();
        showTransactionInfo(transactionInfo);
        printButton.setOnClickListener(this);
    }

    /**
     * Appends rows to infoContainer in a fixed order: date, merchant id, terminal id, optional
     * operator, type, count, amount. Then it may start the device connection without a tap.
     */
    private void showTransactionInfo(TransactionInfo info) {
        // 日期
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date row shows the device's current date when the page opens, formatted as
        // year-month-day. It is not a date taken from the transaction data.
        SignRemarkInfo dateInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_current_date) + ":", sdf.format(date));
        addInfoRow(infoContainer, dateInfo);

        // 商户号
        SignRemarkInfo midInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_bills_mid) + ":", SessionManager.getMerchantInfo().merchantId);
        // Merchant and terminal ids come from SessionManager, not from the TransactionInfo
        // argument, so they reflect the logged-in session.
        addInfoRow(infoContainer, midInfo);

        // 终端号
        SignRemarkInfo tidInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_bills_tid) + ":", SessionManager.getMerchantInfo().termId);
        addInfoRow(infoContainer, tidInfo);

        // 操作员号
        if (!TextUtils.isEmpty(info.operator)) {
            SignRemarkInfo operatorInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_operator) + ":", info.operator);
            // The operator row is added only when operator is non-empty, so the list has six or
            // seven rows.
            addInfoRow(infoContainer, operatorInfo);
        }

        // 交易类型
        SignRemarkInfo transTypeInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_trans_type) + ":", MyApplication.getAppString(R.string.umsmpospi_consumption));
        // The type value is always the fixed consumption string, whatever the TransactionInfo
        // holds.
        addInfoRow(infoContainer, transTypeInfo);

        // 总笔数
        SignRemarkInfo countInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_total_count) + ":", info.totalCount);
        addInfoRow(infoContainer, countInfo);

        // 总金额
        SignRemarkInfo amountInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_total_amount) + ":", MposUtils.formatAmount(info.totalAmount, 1) + "  元");
        // The amount is formatted by MposUtils.formatAmount and followed by the yuan unit text.
        addInfoRow(infoContainer, amountInfo);
        printButton.setVisibility(View.VISIBLE);

        String pageTag = arguments.getString("PAGE_TAG");
        boolean connectStatus = arguments.getBoolean("DEVICE_CONNECT_STATUS");

        // Auto-connect needs both a non-empty PAGE_TAG and a true DEVICE_CONNECT_STATUS. Otherwise
        // printing starts only from onClick.
        if (StringUtils.isNotEmpty(pageTag) && connectStatus) {
            connectDevice();
        }


    }

    /**
     * Landscape screens (height below width) get 9.23% of the screen height and portrait ones
     * 6.83%. For example, a portrait height of 1920 gives 1920 × 0.0683 = 131.1, truncated to 131
     * px. A landscape height of 1080 gives 99.68, truncated to 99 px.
     */
    private void adjustButtonHeight() {
        ViewGroup.LayoutParams layoutParams = buttonContainer.getLayoutParams();
        if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
            layoutParams.height = (int) (AppSettings.getScreenHeight() * 0.0923);
        } else {
            layoutParams.height = (int) (AppSettings.getScreenHeight() * 0.0683);
        }
        buttonContainer.setLayoutParams(layoutParams);
    }


    //后退
    public void refreshAppearance() {
        // Writes the cancel text into the shared transactionInfo so createFailBundle carries it as
        // the description.
        transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard);
        Bundle result = BundleStatusHelper.createFailBundle(transactionInfo);
        ResponseParam response_mag = new ResponseParam();
        // A user cancel is attributed to the APP platform, unlike device failures, which use
        // DEVICE.
        response_mag.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String ums_response_str = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, response_mag,
                null,
                Const.MAIN.BUSNESS_ERROR.getCode(),
                Const.MAIN.BUSNESS_ERROR.getMsg(),
                Const.SUB.CANCEL_BACK.getCode(),
                MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
        // Added on top of the fail bundle so the caller gets the same ums_response key as on every
        // other exit.
        result.putString("ums_response", ums_response_str);
        //后退
        returnPayResult(result);
    }


    private void addInfoRow(LinearLayout parent, SignRemarkInfo info) {
        // Inflating with a null root drops the item's own layout_ attributes, so parent.addView
        // gives the row the container's default LinearLayout params.
        LinearLayout child = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.umsmpospi_transaction_info_item,
                        null);
        // Expects the item layout's first two children to be TextViews, name then value; any other
        // order would fail the casts.
        TextView nameView = (TextView) child.getChildAt(0);
        // An empty name or value keeps whatever text the item layout already has.
        if (MposUtils.hasText(info.name)) {
            nameView.setText(info.name);
        }

        float textSize;
        TextView valueView = (TextView) child.getChildAt(1);
        if (MposUtils.hasText(info.value)) {
            valueView.setText(info.value);
        }

        // getDimension returns pixels, hence COMPLEX_UNIT_PX. The debug flag switches both views
        // to the larger pad size, so name and value always match.
        if (AppConfig.debug) {
            textSize = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_pad_big_size);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            textSize = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_normal_text_size);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        parent.addView(child);
    }


    @Override
    public void onClick(View v) {
        // Debounces the print button: a tap is ignored while clickEnabled is false. For example,
        // taps at 0 ms and 800 ms start one connection, and a tap at 1600 ms starts another.
        if (!clickEnabled) {
            return;
        }
        clickEnabled = false;
        //启动一个定时器，设置一个延迟的调用时间
        Timer timer = new Timer();
        // Each accepted tap creates its own Timer. The reset runs on that timer's thread 1500 ms
        // later, not on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1500);

        connectDevice();
    }

    private void connectDevice() {
        // With no reader chosen, the user is sent toward device settings or cancels, and no
        // Bluetooth start is attempted.
        if (driverInfo.driverId < 0) {
            showErrorDialog(R.string.umsmpospi_selectMachineType);
            return;
        }
        showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
        // The delegate must be set before startBluetooth so that the connect and print callbacks
        // reach this fragment.
        driverInfo.driver.setUMSSwipeDelegate(this);
        driverInfo.driver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
    }

    /**
     * Builds a two-button dialog from the given hint. Confirm opens device settings and cancel
     * returns a cancel result. It is used both when no reader is chosen and after a disconnect.
     */
    private void showErrorDialog(int hintResId) {
        showConfirmDialogFromPage(MyApplication.getAppString(hintResId), MyApplication.getAppString(R.string.umsmpospi_setup),
                MyApplication.getAppString(R.string.umsmpospi_cancel), new Runnable() {
                    @Override
                    public void run() {
                        // These entries go into this fragment's own arguments bundle, which is
                        // then passed to the settings page. The "TransactionInfo" entry is
                        // replaced by a fresh object with transactionType 15.
                        arguments.putString("PLUGIN_TYPE", "transactInfo");
                        TransactionInfo transactionInfo = new TransactionInfo();
                        transactionInfo.transactionType = 15;
                        arguments.putParcelable("TransactionInfo", transactionInfo);
                        openPage("page_device_setting", arguments, PageSwitcherConst.AnimType.NONE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This cancel bundle is built by hand rather than with createFailBundle,
                        // so it carries only resultStatus, resultInfo and ums_response.
                        Bundle fail = new Bundle();
                        fail.putString("resultStatus", "cancel");
                        fail.putString("resultInfo",
                                MyApplication.getAppString(R.string.umsmpospi_oper_cancel));
                        ResponseParam response_mag3 = new ResponseParam();
                        //cancel设置为系统APP错误
                        response_mag3.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                        String ums_response_str3 = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, response_mag3,
                                null,
                                Const.MAIN.BUSNESS_ERROR.getCode(),
                                Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.CANCEL_BACK.getCode(),
                                MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                        fail.putString("ums_response", ums_response_str3);
                        returnPayResult(fail);
                    }
                }, getPageName());
    }


    @Override
    public Context getDriverContext() {
        // The driver gets the host activity as its context.
        return activity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MposLogger.debug("PrintBillFragment=>>onDestroyView()。。。");
    }

    @Override
    public void onDeviceConnected() {
        // Printer support is read from AppSettings' driver info, not from the driverInfo field.
        // Without a printer the loading dialog is closed and the user picks re-equipment or
        // cancel, so no print is attempted.
        if (!AppSettings.getDriverInfo().driverSupportPrinter) {
            DialogUtil.dismissLoading();

            showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_noprint), MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_reequipment),
                    MyApplication.getAppString(R.string.umsmpospi_cancel),
                    new Runnable() {
                        @Override
                        public void run() {
                            // The driver is reset before the settings page opens, so a new reader
                            // can be chosen there.
                            MposUtils.resetDriver(driverInfo);
                            arguments.putString("PLUGIN_TYPE", "transactInfo");
                            TransactionInfo transactionInfo = new TransactionInfo();
                            transactionInfo.transactionType = 15;
                            arguments.putParcelable("TransactionInfo", transactionInfo);
                            openPage("page_device_setting", arguments, PageSwitcherConst.AnimType.NONE);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            Bundle fail = new Bundle();
                            fail.putString("resultStatus", "cancel");
                            fail.putString("resultInfo",
                                    MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_noprint));

                            ResponseParam response_mag2 = new ResponseParam();
                            // A reader without a printer counts as a DEVICE-platform failure with
                            // the FAIL_POS_N sub code, not as a user cancel.
                            response_mag2.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                            String ums_response_str2 = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, response_mag2,
                                    null,
                                    Const.MAIN.BUSNESS_ERROR.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    Const.SUB.FAIL_POS_N.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_noprint));
                            fail.putString("ums_response", ums_response_str2);

                            returnPayResult(fail);
                        }
                    }, getPageName()
            );

            return;
        }

        // The "message" argument is the text sent to the printer; printInfo is called with 1 and
        // that text.
        String message = arguments.getString("message");
        // Cleared here so that a FAIL result from this print attempt is reported unless a new
        // disconnect arrives.
        deviceDisconnected = false;
        DialogUtil.dismissLoading();
        // The connecting dialog is replaced by a printing dialog, which stays until a print result
        // or a disconnect closes it.
        showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_printbill_printing), false, getPageName());
        driverInfo.driver.printInfo(1, message);

    }

    @Override
    public void onDeviceDisconnected() {
        // Set before the dialog is shown, so a FAIL runnable still waiting in handler sees it and
        // stays silent.
        deviceDisconnected = true;
        DialogUtil.dismissLoading();
        showErrorDialog(R.string.umsmpospi_connectedSwipeMachineFail);
    }

    @Override
    public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult paramPrintInfoResult) {
        // A null result is logged and then handled exactly like FAIL.
        if (paramPrintInfoResult == null) {
            MySlf4jLog.debug(LOG, "PBF printInfoResult=" + paramPrintInfoResult);
            paramPrintInfoResult = UMSSwipeBasic.PrintInfoResult.FAIL;
        }
        // The driver is reset for every outcome before the result is reported.
        MposUtils.resetDriver(driverInfo);
        final Bundle result = new Bundle();

        // OK, NO_PAPER and NOT_SUPPORTED report at once. FAIL waits 200 ms and reports only if no
        // disconnect came in between. For example, FAIL at 0 ms and disconnect at 100 ms means the
        // runnable at 200 ms returns nothing, and the user answers the disconnect dialog instead.
        switch (paramPrintInfoResult) {
            case OK:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_print_success), getPageName());
                result.putString("resultStatus", "success");
                result.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_print_success));
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                // Success uses the SUCCESS main and sub codes with their own messages and APP as
                // the platform.
                responseJson = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam,
                        null,
                        Const.MAIN.SUCCESS.getCode(),
                        Const.MAIN.SUCCESS.getMsg(),
                        Const.SUB.SUCCESS.getCode(),
                        Const.SUB.SUCCESS.getMsg());
                result.putString("ums_response", responseJson);
                DialogUtil.dismissLoading();
                returnPayResult(result);
                break;
            case NO_PAPER:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_nopaper), getPageName());
                result.putString("resultStatus", "fail");
                result.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_nopaper));
                // Running out of paper is a device-side business error: DEVICE platform,
                // FAIL_POS_N sub code and the no-paper text.
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                responseJson = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam,
                        null,
                        Const.MAIN.BUSNESS_ERROR.getCode(),
                        Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(),
                        MyApplication.getAppString(R.string.umsmpospi_nopaper));
                result.putString("ums_response", responseJson);
                DialogUtil.dismissLoading();
                returnPayResult(result);
                break;
            case FAIL:
                // result is final so the delayed runnable can fill it. No hint is shown for FAIL,
                // and the loading dialog closes only when the failure is actually returned.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!deviceDisconnected) {
                            result.putString("resultStatus", "fail");
                            result.putString("resultInfo",
                                    MyApplication.getAppString(R.string.umsmpospi_printfail));
                            responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                            responseJson = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam,
                                    null,
                                    Const.MAIN.BUSNESS_ERROR.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    Const.SUB.FAIL_POS_N.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_printfail));
                            result.putString("ums_response", responseJson);
                            DialogUtil.dismissLoading();
                            returnPayResult(result);
                        }
                    }
                }, 200);
                break;
            case NOT_SUPPORTED:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_notsupport), getPageName());
                result.putString("resultStatus", "fail");
                result.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_notsupport));
                // An unsupported print is reported the same way as no paper, differing only in
                // message text.
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                responseJson = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam,
                        null,
                        Const.MAIN.BUSNESS_ERROR.getCode(),
                        Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(),
                        MyApplication.getAppString(R.string.umsmpospi_notsupport));
                result.putString("ums_response", responseJson);

                DialogUtil.dismissLoading();
                returnPayResult(result);
                break;
        }
    }

    // 以下不需要实现的方法
    @Override
    public void onReturnAuthenticateDeviceResult(String info, String data) {
    }

    @Override
    public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult paramCheckCardResult, Hashtable<String, String> paramHashtable) {
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> paramHashtable) {
    }

    @Override
    public void onReturnKsn(Hashtable<String, String> resultData) {
    }

    @Override
    public void onReturnPAN(String paramString) {
    }

    @Override
    public void onReturnPINResult(UMSSwipeBasic.PINResult paramPINResult, String paramString1, String paramString2) {
    }

    @Override
    public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult paramTransactionResult, Hashtable<String, String> paramHashtable) {
    }

    @Override
    public void onReturnPowerOffIccResult(boolean paramBoolean) {
    }

    @Override
    public void onReturnPowerOnIccResult(boolean paramBoolean, String paramString1, String paramString2, int paramInt) {
    }

    @Override
    public void onReturnApduResult(boolean paramBoolean, String paramString, int paramInt) {
    }

    @Override
    public void onRequestOnlineProcess(Hashtable<String, String> paramHashtable) {
    }

    @Override
    public void onDevicePlugged() {
    }

    @Override
    public void onWaitingForCard() {
    }

    @Override
    public void onDeviceUnplugged() {
    }

    @Override
    public void onReturnUpdateAIDResult(boolean arg0) {
    }

    @Override
    public void onReturnUpdateRIDResult(boolean arg0) {
    }

    @Override
    public void onStartPboc() {
    }

    @Override
    public void onDisplayText(String arg0) {
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arg0) {
    }

    @Override
    public void onReturnUpgradeFirmwareProgress(
            UMSSwipeBasic.UpgradeFirmwareInfo arg0, String arg1) {
    }

    /**
     * Driver errors are ignored here; the flow ends only through the connect, disconnect and
     * print-result callbacks.
     */
    @Override
    public void onError(UMSSwipeBasic.ErrorCode arg0, String arg1) {
    }

    /**
     * Nothing happens when no device is detected, so the connecting dialog stays up until another
     * callback arrives.
     */
    @Override
    public void onNoDeviceDetected() {
    }

    @Override
    public void onPowerDown() {
    }

    @Override
    public void onReturnCheckDeviceResult(boolean arg0) {
    }

    @Override
    public void onBatteryLow(UMSSwipeBasic.BatteryStatus arg0) {
    }

    @Override
    public void onReturnGetOfflineTransactionInfoResult(
            Hashtable<String, String> arg0) {
    }

    //脱机交易结果回调
    @Override
    public void onReturnGetOfflineTransactionsResult(int arg0,
                                                     ArrayList<Hashtable<String, String>> arg1) {
    }

    @Override
    public void onReturnOfflineInquiry(
            Hashtable<String, Object> arg0) {
    }
}
