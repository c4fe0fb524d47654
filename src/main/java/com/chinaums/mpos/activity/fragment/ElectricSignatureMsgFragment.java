/*
 * Runs the receipt page shown after a card payment. The user picks send (to a phone or email),
 * don't send, or print, and the page uploads the signature, prints the slip over Bluetooth, or
 * both. It then hands a result bundle back to the calling merchant app. onActivityCreated picks
 * the starting mode from transaction and merchant flags, and onClick and performOperationClick
 * route to sendElectricSign for paper-slip transactions or to submitSignRequest for others.
 * Printing runs through connectDevice, onDeviceConnected and onReturnPrintInfoResult. The print
 * callbacks and the upload callbacks share printStatus and signatureStatus, so whichever finishes
 * last calls updateSignState or returnResultToMerchant, which turn both statuses into result
 * codes.
 */
package com.chinaums.mpos.activity.fragment;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.R;
import com.chinaums.mpos.Base64Util;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.ImageFileCache;
import com.chinaums.mpos.Md5Util;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.BitmapEncoder;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.EmailRule;
import com.chinaums.mpos.MaxLengthValidator;
import com.chinaums.mpos.NotEmptyRule;
import com.chinaums.mpos.PhoneOrEmailRule;
import com.chinaums.mpos.PhoneNumberValidator;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.UploadEleSignInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.OrderInquiryAction;
import com.chinaums.mpos.net.action.ReceiptSignStateUpdateAction;
import com.chinaums.mpos.net.action.SendReceiptSignAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the swipe driver's delegate while this page prints; connectDevice registers it before
 * starting Bluetooth.
 */
public class ElectricSignatureMsgFragment extends BaseFragment implements View.OnClickListener, UMSSwipeICCDelegate {

    private Button unsendButton;
    private Button sendButton;
    private Button printButton;
    private TextView leftLine;
    private TextView rightLine;
    private LinearLayout messageLayout;
    private EditText messageEdit;
    private Button okButton;
    /**
     * Read from the page arguments in onActivityCreated; almost every method dereferences it, and
     * getHeadTitle is the one place that allows for it still being null.
     */
    private TransactionInfo transactionInfo;
    /**
     * Lines handed to the printer. It starts as the transaction's own list; applyOrientation and
     * appendIcRemarks replace it with new lists, and queryOrderDetails stores the server's lines
     * both here and in the transaction.
     */
    public List<String> slipDetails = new ArrayList<String>();

    /**
     * Set after a successful submitSignRequest; later submits then leave signData unset instead of
     * encoding the signature image again.
     */
    private boolean signUploaded = false;
    /**
     * One of unPrint, success or fail. Choosing send or don't send resets it to unPrint, and
     * onReturnPrintInfoResult sets the others; the upload callbacks read it to learn whether the
     * print result has arrived yet.
     */
    private String printStatus = "unPrint";
    /**
     * Printer error text kept for the upload callbacks, which return it when the upload finishes
     * after a failed print.
     */
    private String printResultMessage = "";
    /**
     * One of unUpload, success, fail or timeout; unUpload means no upload answer has arrived yet,
     * which makes the print callback wait behind a loading dialog.
     */
    private String signatureStatus = "unUpload";
    /**
     * Text passed to updateSignState when a print finishes after the upload: success, the server's
     * error message, or the timeout text.
     */
    private String signatureMessage = "";
    /**
     * Read by the delayed print-failure handler, so a disconnect within those 200 ms suppresses
     * the failure result and the setup dialog takes over.
     */
    private boolean deviceDisconnected = false;
    /**
     * Debounce flag for onClick: each accepted click clears it, and a timer sets it again after
     * 1500 ms.
     */
    private boolean clickEnabled = true;

    /**
     * Driver taken when the page is constructed; connectDevice uses its id, name and identifier,
     * and every print result resets it.
     */
    private DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();

    /**
     * Delays the handling of a FAIL print result.
     */
    private Handler handler = new Handler();

    /**
     * Last operation given to sendElectricSign or submitSignRequest; buildResponseParam uses it to
     * tell a send from a don't send while printStatus is unPrint.
     */
    private OperationType operationType = OperationType.UNSEND;

    /**
     * Context the swipe driver uses for this delegate.
     */
    @Override
    public Context getDriverContext() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umsmpospi_fragment_electric_sign_msg, container, false);

        MySlf4jLog.debug(LOG, "##签购单打印->进入签购单页面");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        // The watcher is attached before initContactInfo fills the field, so a prefilled contact
        // already passes through the 128-character limit.
        addEmailWatcher(messageEdit);

        slipDetails = transactionInfo.paperSalesSlipDetails;

        okButton.setOnClickListener(this);
        okButton.setEnabled(true);
        sendButton.setOnClickListener(this);
        unsendButton.setOnClickListener(this);
        printButton.setOnClickListener(this);

        // Prefills the contact field; it has to run before any automatic send reads that field in
        // performOperationClick.
        initContactInfo(transactionInfo);

        // getBoolean gives false when the flag is absent, so without it the tagged branch below
        // only restores the buttons and waits for the user.
        String pageTag = arguments.getString("PAGE_TAG");
        boolean isConnected = arguments.getBoolean("DEVICE_CONNECT_STATUS");
        MposLogger.error("isPaperSign = " + isPaperSign() + "---saleSlipFavorite = " + OperationType.parseOperationType(transactionInfo.saleSlipFavorite));
        // Print-only mode applies when the merchant signs on paper, or for a reprint of a
        // transaction that needs no signature and prefers paper. Send and don't send are disabled,
        // and print is selected without a click.
        if (isPaperSign() || (Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.isNeedSign)
                && OperationType.PRINT.getValue().equalsIgnoreCase(transactionInfo.saleSlipFavorite) && transactionInfo.isReprint)) {
            updateButtonStates(OperationType.PRINT);
            printButton.setSelected(true);
            // When the slip content is already at hand, printing starts directly; otherwise
            // queryOrderDetails fetches it first. For paper-slip transactions the signature
            // picture is merged in first, and when appendSignatureIfNeeded returns true it starts
            // the connection itself.
            if (transactionInfo.isShowEVoucherPage || (Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.isNeedSign) && transactionInfo.isReprint)) {
                if (isPaperSlipTransaction()) {
                    if (!appendSignatureIfNeeded()) {
                        connectDevice();
                    }
                } else {
                    connectDevice();
                }
            } else {
                queryOrderDetails(transactionInfo.orderId, true);
            }
        } else {
            // A page tag means the page was reopened on return from device settings, so printing
            // resumes only if the device was reported connected. Without a tag, the merchant's
            // preferred mode is applied and its button is clicked for the user.
            if (StringUtils.isNotEmpty(pageTag)) {
                updateButtonStates(OperationType.parseOperationType(transactionInfo.saleSlipFavorite));
                if (isConnected) {
                    sendButton.setSelected(false);
                    printButton.setSelected(true);
                    messageLayout.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.INVISIBLE);
                    updateLineVisibility();
                    if (isPaperSlipTransaction()) {
                        if (!appendSignatureIfNeeded()) {
                            connectDevice();
                        }
                    } else {
                        connectDevice();
                    }
                }
            } else {
                updateButtonStates(OperationType.parseOperationType(transactionInfo.saleSlipFavorite));
                // Clicks the preferred mode's button for the user; a DEFAULT favourite matches no
                // case in performOperationClick, so nothing is clicked and the user chooses.
                performOperationClick(OperationType.parseOperationType(transactionInfo.saleSlipFavorite));
            }
        }
    }

    /**
     * For SEND the button click only switches the UI, and the submission happens here, but only
     * when the prefilled contact passes phoneOrEmailValidator; otherwise the user edits it and
     * presses OK. PRINT and UNSEND do their work through onClick.
     */
    private void performOperationClick(OperationType operationType) {
        switch (operationType) {
            case SEND:
                sendButton.performClick();
                if (phoneOrEmailValidator.validate(messageEdit.getText().toString())) {
                    if (isPaperSlipTransaction()) {
                        sendElectricSign(OperationType.SEND);
                    } else {
                        submitSignRequest(OperationType.SEND);
                    }
                }
                break;
            case UNSEND:
                unsendButton.performClick();
                break;
            case PRINT:
                printButton.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Disables the buttons that do not match the chosen mode and shows the contact row only for
     * SEND. For DEFAULT all buttons stay enabled and send is preselected, but print is disabled
     * when the stored driver cannot print. A reprint always disables don't send, whatever the
     * mode.
     */
    private void updateButtonStates(OperationType operationType) {
        switch (operationType) {
            case SEND:
                unsendButton.setEnabled(false);
                printButton.setEnabled(false);
                sendButton.setSelected(true);
                messageLayout.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                break;
            case UNSEND:
                printButton.setEnabled(false);
                sendButton.setEnabled(false);
                unsendButton.setSelected(true);
                messageLayout.setVisibility(View.INVISIBLE);
                okButton.setVisibility(View.INVISIBLE);
                break;
            case PRINT:
                unsendButton.setEnabled(false);
                sendButton.setEnabled(false);
                messageLayout.setVisibility(View.INVISIBLE);
                okButton.setVisibility(View.INVISIBLE);
                break;
            default:
                sendButton.setSelected(true);
                if (!AppSettings.getDriverInfo().driverSupportPrinter) {
                    printButton.setEnabled(false);
                }
                break;
        }
        updateLineVisibility();
        if (transactionInfo.isReprint) {
            unsendButton.setEnabled(false);
        }
    }

    @Override
    protected String getHeadTitle() {
        // Gives an empty title when called before onActivityCreated has loaded the transaction.
        String title = "";
        if (transactionInfo != null) {
            title = transactionInfo.title;
        }
        return title;
    }

    /**
     * True when the transaction falls under the merchant's signature-free rule: the flag is "1",
     * the amount is at or below the configured limit, and the type is 2 or 13. For example, a
     * limit of "300", an amount of 200.0 and type 2 give true, while type 1 gives false. Missing
     * merchant info or a limit that cannot be parsed lands in the catch and gives false.
     */
    private boolean refreshAppearance() {
        try {
            boolean no_signpic = "1".equals(SessionManager.getMerchantInfo().isSupportSignatureLess);
            if (no_signpic && transactionInfo.amount <= Double.parseDouble(SessionManager.getMerchantInfo().supportSignatureLessAmount)) {
                return transactionInfo.transactionType == 2
                        || transactionInfo.transactionType == 13;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The merchant signs on paper when paperSign is "1"; this turns off electronic signature
     * handling in needsSignature and in the result bundle.
     */
    private boolean isPaperSign() {
        return "1".equals(SessionManager.getMerchantInfo().paperSign);
    }

    /**
     * Binds the view fields from the layout; onActivityCreated dereferences them, so they must be
     * assigned by then.
     */
    @Override
    public void initView(View rootView) {
        unsendButton = (Button) rootView.findViewById(R.id.btn_sign_unsend);
        sendButton = (Button) rootView.findViewById(R.id.btn_sign_send);
        printButton = (Button) rootView.findViewById(R.id.btn_sign_print);
        leftLine = (TextView) rootView.findViewById(R.id.line_left);
        rightLine = (TextView) rootView.findViewById(R.id.line_right);


        messageLayout = (LinearLayout) rootView.findViewById(R.id.dzqgd_rl_msg);
        messageEdit = (EditText) rootView.findViewById(R.id.dzqgd_msg);
        okButton = (Button) rootView.findViewById(R.id.dzqgd_btn_ok);
    }


    /**
     * Each time the page becomes visible again the header back action is turned off, as in
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            enableHeadBackFromPage(false, getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableHeadBackFromPage(false, getPageName());
    }


    /**
     * Consumes the back key; together with handleBackPressed returning true, back presses do not
     * close this page.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    /**
     * A negative driverId means no reader type has been chosen, so the user is pointed to device
     * settings. Otherwise the page registers as delegate before starting Bluetooth, so that
     * onDeviceConnected, onDeviceDisconnected and onError arrive here.
     */
    public void connectDevice() {
        MySlf4jLog.debug(LOG, "##签购单打印->准备打印，开始连接易POS");
        if (driverInfo.driverId < 0) {
            showMachineTypeDialog();
        } else {
            showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
            driverInfo.driver.setUMSSwipeDelegate(this);
            driverInfo.driver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
        }
    }

    /**
     * Shows a divider only when its two neighbouring buttons share the same enabled state, and
     * hides it next to a selected button. In print mode, for example, send and don't send are
     * disabled and print is enabled and selected. The left line is then shown because both
     * neighbours are disabled, and the right line is hidden because the states differ and print is
     * selected.
     */
    private void updateLineVisibility() {

        if (printButton.isEnabled() == sendButton.isEnabled()) {
            rightLine.setVisibility(View.VISIBLE);
        } else {
            rightLine.setVisibility(View.GONE);
        }
        if (unsendButton.isEnabled() == sendButton.isEnabled()) {
            leftLine.setVisibility(View.VISIBLE);
        } else {
            leftLine.setVisibility(View.GONE);
        }

        // The send button sits between both dividers, so selecting it hides both.
        if (sendButton.isSelected()) {
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        }
        if (unsendButton.isSelected()) {
            leftLine.setVisibility(View.GONE);
        }
        if (printButton.isSelected()) {
            rightLine.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shown after a disconnect. Setup opens device settings. Cancel falls back to send mode when
     * send is available and re-enables clicks at once, because performClick has just set the
     * debounce; otherwise it only clears the print selection.
     */
    private void showDeviceSetupDialog(int resId) {
        showConfirmDialogFromPage(MyApplication.getAppString(resId),
                MyApplication.getAppString(R.string.umsmpospi_setup),
                MyApplication.getAppString(R.string.umsmpospi_cancel),
                new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        goToDeviceSettings();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        if (sendButton.isEnabled()) {
                            sendButton.performClick();
                            clickEnabled = true;
                        } else {
                            printButton.setSelected(false);
                        }

                    }
                }, getPageName());
    }

    private void goToDeviceSettings() {
        // Marks the settings page as opened for slip printing; the same arguments bundle is passed
        // on, so the transaction goes with it.
        arguments.putString("PLUGIN_TYPE", "printSign");
        openPage("page_device_setting", arguments,
                PageSwitcherConst.AnimType.NONE);
    }

    /**
     * Cancelling ends the flow and returns the prompt text as the result info.
     */
    private void showMachineTypeDialog() {
        showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_selectMachineType),
                MyApplication.getAppString(R.string.umsmpospi_setup),
                MyApplication.getAppString(R.string.umsmpospi_cancel),
                new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        goToDeviceSettings();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_selectMachineType));
                    }
                }, getPageName());
    }

    /**
     * 获取签购单明细
     */
    private void queryOrderDetails(final String orderId, final boolean showLoading) {
        // Paper-slip transactions already carry their slip text, so no request is made: the
        // signature merge and IC remarks are applied and printing starts.
        if (isPaperSlipTransaction()) {
            if (!appendSignatureIfNeeded()) {
                connectDevice();
            }
        } else {
            MySlf4jLog.debug(LOG, "##签购单打印->查询签购单内容开始");
            final long startTime = System.currentTimeMillis();

            OrderInquiryAction.OrderInquiryRequest request = new OrderInquiryAction.OrderInquiryRequest();
            request.orderId = orderId;

            // An installed UPOS app makes the request ask for HTML slips; the same check later
            // drops the print pause postfix and widens the IC remark label patterns.
            if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
                request.signFormat = "html";
            }

            // The request gets a new list holding the session's remark entries.
            List<SignRemarkInfo> remarkInfoList = new ArrayList<SignRemarkInfo>();
            remarkInfoList.addAll(SessionManager.getRemarks());
            request.remarks = remarkInfoList;
            requestServerFromPage(request, NetManager.TIMEOUT.SLOW, OrderInquiryAction.OrderInquiryResponse.class, showLoading, new AbstractResponseCallback() {
                @Override
                public void onSuccess(Context context, BaseResponse response) {
                    MySlf4jLog.debug(LOG, "##签购单打印->查询签购单内容开始：成功。" + MposUtils.elapsedText(startTime));

                    // The server's lines replace both the page copy and the transaction's copy, so
                    // the fallback in onDeviceConnected prints the same text.
                    slipDetails = ((OrderInquiryAction.OrderInquiryResponse) response).paperSalesSlipDetails;
                    transactionInfo.paperSalesSlipDetails = slipDetails;

                    // Each line is logged in two halves split at length / 2; a 9-character line
                    // gives halves of 4 and 5 characters.
                    for (String slip : slipDetails) {
                        MposLogger.error(slipDetails.size() + " = paperSalesSlipDetails.size()");
                        MposLogger.error(slip.substring(0, slip.length() / 2));
                        MposLogger.error(slip.substring((slip.length() / 2)));
                    }
                    DialogUtil.dismissLoading();
                    connectDevice();
                }

                @Override
                public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                    MySlf4jLog.debug(LOG, "##签购单打印->查询签购单内容开始：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                    DialogUtil.dismissLoading();

                    // When a slip is required (a paper-signing merchant, or no e-voucher page with
                    // a supported type), the user is asked to retry. Otherwise printing goes ahead
                    // with whatever slip lines are already held.
                    if(isPaperSign() || (!transactionInfo.isShowEVoucherPage && 
                            MposUtils.isSupportedCode(transactionInfo.transactionType))){
                        showVoucherFailDialog();
                    } else {
                        connectDevice();
                    }
                }

                @Override
                public void onTimeout(Context context) {
                    MySlf4jLog.debug(LOG, "##签购单打印->查询签购单内容开始：超时。" + MposUtils.elapsedText(startTime));
                    DialogUtil.dismissLoading();
                    // A timeout follows the same rule as an error.
                    if(isPaperSign() || (!transactionInfo.isShowEVoucherPage && 
                            MposUtils.isSupportedCode(transactionInfo.transactionType))){
                        showVoucherFailDialog();
                    } else {
                        connectDevice();
                    }
                }
            });
        }
    }

    /**
     * 追加签名
     * 返回值：true表示已追加签名，需要等待签名追加结束；
     * 返回值：false表示没有追加签名
     *
     * @return
     */
    private boolean appendSignatureIfNeeded() {
    	
    	// 旁路签购单追加签名内容
        if (hasSignaturePicPlaceholder()) {
            // The image is read and encoded on a worker thread while a loading dialog shows. The
            // merge, IC remarks and connection are posted back to the main looper because they
            // touch views and the driver. Returning true tells callers not to call connectDevice
            // themselves, which would otherwise start the reader twice.
            DialogUtil.showLoadingRes(getActivity(), R.string.umsmpospi_send_voucher_append_sign_loading, false);

            new Thread() {
                @Override
                public void run() {
                    final String signPicData = getSignPicData();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.dismissLoading();

                            applyOrientation(signPicData);
                            appendIcRemarks();
                            connectDevice();
                        }
                    });
                }
            }.start();
            return true;
        } else {
            // Without a placeholder only the IC remarks are merged, and the caller starts the
            // connection.
            appendIcRemarks();
            return false;
        }
    }

    /**
     * Rebuilds slipDetails from the transaction's own lines, replacing every signaturePic
     * placeholder with the encoded image. Because it starts from
     * transactionInfo.paperSalesSlipDetails, earlier edits to slipDetails are dropped, so
     * appendIcRemarks has to run after it. A null picture leaves slipDetails unchanged.
     */
    private void applyOrientation(String picData) {
    	
        if (picData == null) {
            return;
        }
        this.slipDetails = new ArrayList<String>();
        for (String content : transactionInfo.paperSalesSlipDetails) {
            // 包含签名内容
            if (content.contains("signaturePic")) {
                // 把 signaturePic 替换成签名图片数据
                String singaturePic = content.replace("signaturePic", picData);
                slipDetails.add(singaturePic);
            } else {
                slipDetails.add(content);
            }
        }
    }

    /**
     * Fills IC card data into the slip text; reprints and types 4 and 12 are left as they are. For
     * each key found in the session remarks, every line holding the empty label gets the value
     * after the colon. For example, key ARQC with value 1A2B turns "ARQC: " into "ARQC:1A2B ".
     * Each found key builds a new list that replaces slipDetails.
     */
    private void appendIcRemarks() {
    	
        if (transactionInfo.isReprint) {
            return;
        }
        if (transactionInfo.transactionType == 4 || transactionInfo.transactionType == 12) {
            return;
        }
        List<SignRemarkInfo> ICRemarksList = SessionManager.getRemarks();
        if (ICRemarksList != null) {
            MposLogger.debug("ElectricSignatureMsgFragment::appendSignDataAndICRemark::;ICRemarksList:" + new Gson().toJson(ICRemarksList));
        }
        // 待拼接的IC备注
        String[] keys = new String[]{"CSN", "ARQC", "UnprNo", "ATC", "TVR", "TSI", "AID", "AIP", "TermCapa", "CVMR", "APPLAB", "IAD"};
        for (String key : keys) {
            // 分别从全量ICRemarksList中取对应的备注内容
            SignRemarkInfo IC = findRemarkInfo(ICRemarksList, key);
            if (IC != null) {
                // Each pass reads the previous pass's output, so values from earlier keys are
                // kept.
                List<String> temp = slipDetails;
                slipDetails = new ArrayList<String>();
                for (String s : temp) {
                    // The remark id is TermCapa, but the slip label is TermCap: the lookup above
                    // used the long form, and the label match from here on uses the short one.
                    if (key.equals("TermCapa")) {
                        key = "TermCap";
                    }
                    // A label counts as empty when a space or CRLF follows it; with UPOS
                    // installed, lines where the colon is followed by < or & also count, to cover
                    // HTML slips.
                    if (s.contains(key + ": ") || s.contains(key + ":\r\n")
                            || DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true) && (s.contains(key + ":<") || s.contains(key + ":&"))) {
                        // String.replace changes every "key:" in the line, not only the first one.
                        s = s.replace(key + ":", key + ":" + IC.value);
                    }
                    slipDetails.add(s);
                }
            }
        }
    }

    /**
     * Looks up by id with a probe that carries only the id, so the match depends on
     * SignRemarkInfo's equals. The list's own element is returned so its value can be read, and no
     * match gives null.
     */
    private SignRemarkInfo findRemarkInfo(List<SignRemarkInfo> ICRemarksList, String remarkID) {
        SignRemarkInfo remarkInfo = new SignRemarkInfo();
        remarkInfo.id = remarkID;

        if (ICRemarksList.contains(remarkInfo)) {
            for (SignRemarkInfo signRemarkInfo : ICRemarksList) {
                if (signRemarkInfo.equals(remarkInfo)) {
                    return signRemarkInfo;
                }
            }
        }
        return null;
    }


    /**
     * 读出签名位图，转化成base64文本
     *
     * @return
     */
    private String getSignPicData() {
    	
    	// 获取签名图片的BASE64编码
        String signPicData = needsSignature() ? BitmapEncoder.bitmapWithTextToBase64(getSignBitmap(), transactionInfo.resultFeatures) : null;
        // Runs on the worker thread of appendSignatureIfNeeded. When a signature is needed, the
        // stored bitmap is encoded together with the transaction's resultFeatures text. When none
        // is needed, or the encoder returns null, the fixed built-in string is used, so the result
        // is never null.
        return signPicData == null ? "Qk0eCgAAAAAAAD4AAAAoAAAA7QAAAE8AAAABAAEAAAAAAOAJAAAAAAAAAAAAAAAAAAACAAAAAAAA//////////////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAP//////////////////////////////////////+AAA///////////////////////////////////////4AAD///////////////////////////////////////gAAA==" : signPicData;
    }

    /**
     * 交易类型为1、2、3、4且存在纸质签购单明细时返回true
     *
     * @return
     */
    private boolean isPaperSlipTransaction() {
        // Only types 1 to 4 qualify; any other type gives false even when slip lines exist. Type 3
        // with an empty list also gives false, so callers take the server request path instead.
        if (transactionInfo.transactionType != 2
                && transactionInfo.transactionType != 1
                && transactionInfo.transactionType != 4
                && transactionInfo.transactionType != 3) {
            return false;
        } else {
            return transactionInfo.paperSalesSlipDetails != null && !transactionInfo.paperSalesSlipDetails.isEmpty();
        }
    }

    /**
     * 首条签购单内容是否包含签名占位符
     *
     * @return
     */
    private boolean hasSignaturePicPlaceholder() {
        // Only the first line is checked; a null or empty list throws inside the try and counts as
        // no placeholder.
        boolean foundSignaturePic = false;
        try {
            String firstLine = transactionInfo.paperSalesSlipDetails.get(0);
            foundSignaturePic = firstLine.contains("signaturePic");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return foundSignaturePic;
    }


    /**
     * Upload path for paper-slip transactions. It fills an UploadEleSignInfo from the pay response
     * and the stored signature fields, sets per-operation options, and hands it to
     * uploadSignature. The operationType field is recorded before validation, so a rejected SEND
     * still changes it.
     */
    private void sendElectricSign(final OperationType operationType) {

        MposLogger.debug("sendElectricSignBackground;OperationType:" + operationType);

        final UploadEleSignInfo uploadInfo = new UploadEleSignInfo(0);

        uploadInfo.orderId = transactionInfo.payResponse.orderId;
        MposLogger.error("isNeedSign = " + transactionInfo.isNeedSign + "\n" + "transactionType" + transactionInfo.transactionType);
        uploadInfo.salesSlip = transactionInfo.payResponse.salesSlip;
        uploadInfo.remarks = transactionInfo.payResponse.remarks;
        uploadInfo.needSendSms = "1";
        // Only PRINT switches notUpdateSignState to "1"; needSendSms is always "1" on this path.
        uploadInfo.notUpdateSignState = "0";
        uploadInfo.operationType = operationType.getValue();

        uploadInfo.signFile = transactionInfo.signFile;
        uploadInfo.hasSignPic = needsSignature();
        uploadInfo.signAndRandomNumMD5Data = transactionInfo.signAndRandomNumMD5Data;
        uploadInfo.verifySignNumber = transactionInfo.verifySignNumber;
        uploadInfo.orderState = transactionInfo.orderState;

        this.operationType = operationType;
        switch (operationType) {
            case SEND:
                String phone = messageEdit.getText().toString().trim();
                // An invalid contact shows a hint and stops before any request is built.
                if (phoneOrEmailValidator.validate(phone)) {
                    uploadInfo.phoneNumber = phone;
                } else {
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_phone_email_valid), getPageName());
                    return;
                }

                break;
            case UNSEND:
                break;
            case PRINT:
                uploadInfo.notUpdateSignState = "1";
                break;
            default:
                break;
        }

        // The condition reduces to: a signature is needed, or the user chose SEND. An UNSEND that
        // needs no signature returns at once; a PRINT that needs no signature sends nothing here,
        // and the print callback produces the result.
        if (needsSignature() || (!needsSignature() && OperationType.SEND.equals(operationType))) {
            uploadSignature(uploadInfo, operationType);
        } else if (OperationType.UNSEND.equals(operationType)) {
            // nothing to upload for "don't send": the result goes back at once
            returnResultToMerchant(new Bundle(), "success");
        }
    }

    /**
     * Builds the SendReceiptSignAction request from the upload info and sends it through
     * NetManager. With a picture, the PNG bytes of the sign file are Base64-encoded, and a file
     * that cannot be loaded is replaced by the empty-signature drawable.
     */
    private void uploadSignature(final UploadEleSignInfo uploadInfo, final OperationType operationType) {
        SendReceiptSignAction.Request request = new SendReceiptSignAction.Request();

        if (uploadInfo.hasSignPic) {
            uploadInfo.signData = Base64Util.encode(getSignBytesFromFile(uploadInfo.signFile));
        } else {
            uploadInfo.signData = "";
            // Without a picture signData is empty; the check value is md5(md5(signData) +
            // verifySignNumber) when a verify number exists, and null otherwise.
            if (uploadInfo.verifySignNumber == null) {
                uploadInfo.signAndRandomNumMD5Data = null;
            } else {
                uploadInfo.signAndRandomNumMD5Data = Md5Util.md5(Md5Util.md5(uploadInfo.signData) + uploadInfo.verifySignNumber);
            }
        }
        request.signAndRandomNumMD5Data = uploadInfo.signAndRandomNumMD5Data;
        request.orderId = uploadInfo.orderId;
        request.signData = uploadInfo.signData;
        request.salesSlip = uploadInfo.salesSlip;
        request.remarks = uploadInfo.remarks;
        request.needSendSms = uploadInfo.needSendSms;
        request.notUpdateSignState = uploadInfo.notUpdateSignState;

        if (operationType == OperationType.SEND) {
            // The contact is validated again as a phone number or an email; a value that passes
            // both validators is sent in both fields.
            if (phoneValidator.validate(uploadInfo.phoneNumber) || emailValidator.validate(uploadInfo.phoneNumber)) {
                if (phoneValidator.validate(uploadInfo.phoneNumber)) {
                    MySlf4jLog.error(LOG, uploadInfo.phoneNumber);
                    request.phoneNumber = uploadInfo.phoneNumber;
                }
                if (emailValidator.validate(uploadInfo.phoneNumber)) {
                    MySlf4jLog.error(LOG, uploadInfo.phoneNumber);
                    request.email = uploadInfo.phoneNumber;
                }
            } else {
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_phone_email_valid), getPageName());
                return;
            }
        }
        // Counts this attempt in the info object, which the failure broadcasts carry.
        uploadInfo.requestCount++;
        boolean isBgRequest = false;
        boolean showLoading = true;
        // Print uploads run as background requests without their own loading dialog, since
        // onDeviceConnected already shows the printing dialog.
        if (operationType == OperationType.PRINT) {
            showLoading = false;
            isBgRequest = true;
        } else {
            showLoading = true;
            isBgRequest = false;
        }

        final long startTime = System.currentTimeMillis();
        NetManager.send(getActivity(), request, NetManager.TIMEOUT.NORMAL, SendReceiptSignAction.Response.class, showLoading, isBgRequest, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(LOG, "电子签名发送Fragment->发送电子签名到服务器：成功。" + MposUtils.elapsedText(startTime));
                // After a successful upload the local sign file under the cache base directory is
                // deleted.
                String signFile = uploadInfo.signFile;
                if (signFile != null) {
                    File file = new File(ImageFileCache.getBaseDir() + signFile);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // Taken together, the two branches dismiss the dialog unless this is a print
                // upload whose print result has not yet arrived; in that case the printing dialog
                // stays up.
                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                } else if (!(operationType == OperationType.PRINT && "unPrint".equals(printStatus))) {
                    DialogUtil.dismissLoading();
                }

                signatureStatus = "success";
                signatureMessage = "success";
                // If the print already finished, this callback arrives last and ends the flow: a
                // successful print moves on to updateSignState, and a failed one returns the
                // stored printer message. If the print is still running, only the status fields
                // are set and onReturnPrintInfoResult finishes the flow later.
                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                    if ("success".equals(printStatus)) {
                        updateSignState(printStatus);
                    } else {
                        returnResultToMerchant(new Bundle(), printResultMessage);
                    }
                } else {
                    if (operationType == OperationType.UNSEND || operationType == OperationType.SEND) {
                        returnResultToMerchant(new Bundle(), "success");
                    }
                }
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(LOG, "电子签名发送Fragment->发送电子签名到服务器：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                // The upload info is broadcast under ELE_SIGN_ACTION for any receiver registered
                // for that action.
                Intent intent = new Intent("ELE_SIGN_ACTION");
                intent.putExtra("UploadEleSignInfo", uploadInfo);
                getActivity().sendBroadcast(intent);

                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                } else if (!(operationType == OperationType.PRINT && "unPrint".equals(printStatus))) {
                    DialogUtil.dismissLoading();
                }

                // From here an error follows the same steps as success, with the server's error
                // message in place of success.
                signatureStatus = "fail";
                signatureMessage = errorMsg;
                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                    if ("success".equals(printStatus)) {
                        updateSignState(errorMsg);
                    } else {
                        returnResultToMerchant(new Bundle(), printResultMessage);
                    }
                } else {
                    if (operationType == OperationType.UNSEND || operationType == OperationType.SEND) {
                        returnResultToMerchant(new Bundle(), errorMsg);
                    }
                }
            }

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "电子签名发送Fragment->发送电子签名到服务器：超时。" + MposUtils.elapsedText(startTime));
                Intent intent = new Intent("ELE_SIGN_ACTION");
                intent.putExtra("UploadEleSignInfo", uploadInfo);
                getActivity().sendBroadcast(intent);
                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                } else if (!(operationType == OperationType.PRINT && "unPrint".equals(printStatus))) {
                    DialogUtil.dismissLoading();
                }

                // A timeout is handled like an error, with the fixed timeout text as the message.
                signatureStatus = "timeout";
                signatureMessage = MyApplication.getAppString(R.string.umsmpospi_other_sign_timeout);
                if (operationType == OperationType.PRINT && !"unPrint".equals(printStatus)) {
                    DialogUtil.dismissLoading();
                    if ("success".equals(printStatus)) {
                        updateSignState(MyApplication.getAppString(R.string.umsmpospi_other_sign_timeout));
                    } else {
                        returnResultToMerchant(new Bundle(), printResultMessage);
                    }
                } else {
                    if (operationType == OperationType.UNSEND || operationType == OperationType.SEND) {
                        returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_other_sign_timeout));
                    }
                }
            }
        });
    }

    /**
     * Retry repeats the slip query with a loading dialog; cancel ends the flow with result info
     * success and without printing.
     */
    private void showVoucherFailDialog() {
        showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_fail),
                MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_get),
                MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_cancel),
                new Runnable() {
                    @Override
                    public void run() {
                        queryOrderDetails(transactionInfo.orderId, true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        String resultInfo = "success";
                        returnResultToMerchant(new Bundle(), resultInfo);
                    }
                }, getPageName());
    }

    /**
     * True only when all of these hold: the transaction is not marked signed, its type is not 7 or
     * 8, and the signature-free rule does not apply. The merchant must also not sign on paper, the
     * transaction must not be a type 3 flagged as needing no signature, and the needSignPic
     * argument must not be 0. A missing or unparsable argument leaves -1, which counts as needed.
     */
    private boolean needsSignature() {
        int needSignPic = -1;
        try {
            needSignPic = Integer.parseInt(arguments.getString("needSignPic"));
        } catch (Exception ex) {
        }
        boolean result = !Const.HasSignPic.SIGNED.getValue().equals(transactionInfo.hasSignPic)
                && !isSkipSignTransaction()
                && !refreshAppearance()
                && !isPaperSign()
                && (!Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.isNeedSign) || transactionInfo.transactionType != 3)
                && needSignPic != 0;
        return result;
    }

    /**
     * Final step after a print or an upload. When no signature applies it returns success at once.
     * Paper-slip transactions broadcast a type-1 upload info with the order id and return the
     * given text without waiting. Other transactions set sign state 2 on the server and return
     * success whether the request succeeds, fails or times out, deleting the local sign file in
     * every case.
     */
    private void updateSignState(final String resultInfo) {
        MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态开始");

        if (!needsSignature()) {
            MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态成功（已上送，纸质签名等不需要上送的订单）");
            String result = "success";
            returnResultToMerchant(new Bundle(), result);
        } else if (isPaperSlipTransaction()) {
            MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态（在后台上送修改打印状态请求）");

            UploadEleSignInfo uploadInfo = new UploadEleSignInfo(1);
            uploadInfo.orderId = transactionInfo.payResponse.orderId;

            Intent intent = new Intent("ELE_SIGN_ACTION");
            intent.putExtra("UploadEleSignInfo", uploadInfo);
            getActivity().sendBroadcast(intent);
            returnResultToMerchant(new Bundle(), resultInfo);
        } else {
            final long startTime = System.currentTimeMillis();

            ReceiptSignStateUpdateAction.Request request = new ReceiptSignStateUpdateAction.Request();
            request.orderId = transactionInfo.payResponse.orderId;
            request.signState = "2";
            requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, SendReceiptSignAction.Response.class, true, new AbstractResponseCallback() {
                @Override
                public void onSuccess(Context context, BaseResponse response) {
                    MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态请求成功 " + MposUtils.elapsedText(startTime));
                    ImageFileCache.getInstance().deleteFile(transactionInfo.signFile);

                    String result = "success";
                    returnResultToMerchant(new Bundle(), result);
                }

                @Override
                public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                    MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态请求失败 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                    ImageFileCache.getInstance().deleteFile(transactionInfo.signFile);

                    String result = "success";
                    returnResultToMerchant(new Bundle(), result);
                }

                @Override
                public void onTimeout(Context context) {
                    MySlf4jLog.debug(LOG, "##签购单打印->修改签名状态请求超时" + MposUtils.elapsedText(startTime));
                    ImageFileCache.getInstance().deleteFile(transactionInfo.signFile);

                    String result = "success";
                    returnResultToMerchant(new Bundle(), result);
                }
            });
        }
    }

    /**
     * When the screen is wider than it is tall, the buttons get their alternative labels. An email
     * on file is preferred over a mobile number, and with neither the OK button starts disabled.
     */
    public void initContactInfo(TransactionInfo mTransactionInfo) {
        if (AppSettings.getScreenWidth() > AppSettings.getScreenHeight()) {
            unsendButton.setText(R.string.umsmpospi_electric_voucher_unnecessary_phone);
            sendButton.setText(R.string.umsmpospi_electric_voucher_necessary_phone);
            printButton.setText(R.string.umsmpospi_electric_voucher_print_phone);
        }

        if (!MposUtils.hasText(mTransactionInfo.signEmailNo) && !MposUtils.hasText(mTransactionInfo.signMobileNo)) {
            okButton.setEnabled(false);
        } else {
          if (MposUtils.hasText(mTransactionInfo.signEmailNo)) {
                messageEdit.setText(mTransactionInfo.signEmailNo);
                okButton.setEnabled(true);
            } else if (MposUtils.hasText(mTransactionInfo.signMobileNo)) {
                messageEdit.setText(mTransactionInfo.signMobileNo);
                okButton.setEnabled(true);
            }
        }
    }

    /**
     * Limits the field to 128 characters not counting spaces, and enables OK for lengths of 5 to
     * 128. Typing a 129th character deletes the last character and shows a hint; a 4-character
     * entry disables OK.
     */
    private void addEmailWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().replace(" ", "").length() > 128) {
                    editable.delete(editable.length() - 1, editable.length());
                    int index = editable.length();
                    // Setting the text again re-enters this watcher with the shortened text, which
                    // then goes through the length check in the else branch.
                    editText.setText(editable);
                    editText.setSelection(index);
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_email_valid), getPageName());
                    return;
                } else {
                    if (editable.length() > 4 && editable.length() <= 128) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Returns the PNG bytes of the transaction's sign file, or of the empty-signature drawable
     * when the file cannot be loaded; getSignBytesFromFile does the same for a given file name.
     */
    private byte[] getSignBytes() {
        Bitmap signBmp = ImageFileCache.getInstance().loadBitmap(transactionInfo.signFile);
        if (signBmp == null) {
            return getEmptySignBytes();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        signBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {
        }

        return result;
    }

    private byte[] getSignBytesFromFile(String signFile) {
        Bitmap signBmp = ImageFileCache.getInstance().loadBitmap(signFile);
        if (signBmp == null) {
            return getEmptySignBytes();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        signBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {
        }

        return result;
    }

    /**
     * Used only by getSignPicData, which passes the result straight to BitmapEncoder.
     */
    private Bitmap getSignBitmap() {
        return ImageFileCache.getInstance().loadBitmap(transactionInfo.signFile);
    }

    /**
     * 获取一个空的签名图片
     */
    private byte[] getEmptySignBytes() {
        // Fallback image used when the stored signature cannot be loaded.
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(), R.drawable.umsmpospi_ecash_voucher_empty_sign);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {
        }

        return result;
    }

    @Override
    public void onClick(View v) {

        // OK validates the contact before the debounce check, so an invalid entry always shows its
        // hint, even within 1500 ms of the last click.
        if (R.id.dzqgd_btn_ok == v.getId()) {
            if (phoneOrEmailValidator.validate(messageEdit.getText().toString().trim())) {
                okButton.setEnabled(true);
            } else {
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_phone_email_valid), getPageName());
                return;
            }
        }

        if (!clickEnabled) {
            return;
        }
        // Each accepted click blocks further clicks for 1500 ms; the Timer's own thread sets the
        // flag back.
        clickEnabled = false;
        // 1.5秒后可以重新点击
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1500);

        // Send only switches the UI; the upload starts when OK is pressed.
        if (R.id.btn_sign_send == v.getId()) {
            sendButton.setSelected(true);
            unsendButton.setSelected(false);
            printButton.setSelected(false);
            printStatus = "unPrint";
            messageLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            updateLineVisibility();
        } else if (R.id.btn_sign_unsend == v.getId()) {
            // Resetting printStatus makes the result report no print for this choice.
            printStatus = "unPrint";
            sendButton.setSelected(false);
            printButton.setSelected(false);
            unsendButton.setSelected(true);
            messageLayout.setVisibility(View.INVISIBLE);
            okButton.setVisibility(View.INVISIBLE);
            updateLineVisibility();
            // Types 7 and 8 need no signature handling and return success at once.
            if (isSkipSignTransaction()) {
                returnResultToMerchant(new Bundle(), "success");
                return;
            }
            if (isPaperSlipTransaction()) {
                // 后台上送电子签名+短信息
                sendElectricSign(OperationType.UNSEND);
            } else {
                // 从本地获取签购单签名 + 上送
                submitSignRequest(OperationType.UNSEND);
            }
        } else if (R.id.btn_sign_print == v.getId()) {
            // For paper-slip transactions the slip is printed first and onDeviceConnected starts
            // the signature upload. For other transactions the sign data is submitted first and
            // printing follows from its callback.
            selectPrintMode();
            if (isPaperSlipTransaction()) {
                // 获取签购单明细并打印
                queryOrderDetails(transactionInfo.orderId, false);
            } else {
                // 从本地获取签购单签名 + 上送
                submitSignRequest(OperationType.PRINT);
            }
        } else {
            // The OK button reaches this branch, since its id matches none of the ones above, and
            // it submits the SEND; the warning is logged after the submission.
            if (isPaperSlipTransaction()) {
                // 后台上送电子签名+短信息
                sendElectricSign(OperationType.SEND);
            } else {
                // 从本地获取签购单签名 + 上送
                submitSignRequest(OperationType.SEND);
            }
            MySlf4jLog.warn(LOG, "不存在此按钮 id=" + v.getId());
        }

    }

    /**
     * Selects print and hides the contact row, without the debounce or any request.
     */
    private void selectPrintMode() {
        sendButton.setSelected(false);
        unsendButton.setSelected(false);
        printButton.setSelected(true);
        messageLayout.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.INVISIBLE);
        updateLineVisibility();
    }


    /**
     * 交易类型为7或8时无需签名处理
     */
    private boolean isSkipSignTransaction() {
        // Types 7 and 8 skip signature handling; returnResultToMerchant also reports their
        // signature status as nrupload.
        switch (transactionInfo.transactionType) {
            case 7:
            case 8:
                return true;
        }
        return false;
    }

    /**
     * 发送修改签购单状态信息请求
     *
     * @param operationType
     */
    private void submitSignRequest(final OperationType operationType) {
        // Server path for transactions without paper-slip lines; when printing is chosen,
        // skip-sign transactions go straight to the reader.
        if (isSkipSignTransaction() && operationType == OperationType.PRINT) {
            connectDevice();
            return;
        }
        SendReceiptSignAction.Request request = new SendReceiptSignAction.Request();
        request.orderId = transactionInfo.payResponse.orderId;
        // Sign data is attached only until one submit succeeds; later requests leave signData
        // unset.
        if (!signUploaded) {
            MposLogger.error("isNeedSign = " + transactionInfo.isNeedSign + "\n" + "transactionType" + transactionInfo.transactionType);
            // 获取签名图片
            if(!needsSignature()){
                request.signData="";
            }else{
                request.signData = Base64Util.encode(getSignBytes());
            }
        }
        request.salesSlip = transactionInfo.payResponse.salesSlip;
        request.remarks = transactionInfo.payResponse.remarks;
        request.needSendSms = "1";
        request.notUpdateSignState = "0";

        this.operationType = operationType;
        switch (operationType) {
            case SEND:
                // Unlike sendElectricSign, this path rejects no contact: a value that matches
                // neither validator is sent with no phone and no email.
                String phone = messageEdit.getText().toString().trim();
                if (phoneValidator.validate(phone)) {
                    MySlf4jLog.error(LOG, phone);
                    request.phoneNumber = phone;
                }
                if (emailValidator.validate(phone)) {
                    MySlf4jLog.error(LOG, phone);
                    request.email = phone;
                }
                break;
            case UNSEND:
                break;
            case PRINT:
                request.notUpdateSignState = "1";
                break;
            default:
                break;
        }
        boolean showLoading = true;
        if (operationType == OperationType.PRINT) {
            // For print the request runs without its own loading view; a connecting message is
            // shown instead, and connectDevice later replaces it.
            showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, getPageName());
            showLoading = false;
        }

        final long startTime = System.currentTimeMillis();
        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, SendReceiptSignAction.Response.class, showLoading, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse response) {
                MySlf4jLog.debug(LOG, "##签购单打印->修改打印状态成功（包括发送短信息签购单请求）。" + MposUtils.elapsedText(startTime));
                signUploaded = true;
                signatureStatus = "success";
                // A successful print-mode submit goes on to fetch the slip and print; send and
                // don't send delete the sign file and finish.
                if (operationType == OperationType.PRINT) {
                    // 继续打印
                    queryOrderDetails(transactionInfo.orderId, false);
                } else {
                    // 成功上送到后台
                    deleteSignFileAsync();
                    returnResultToMerchant(new Bundle(), "success");
                }

            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
                MySlf4jLog.debug(LOG, "##签购单打印->修改打印状态失败（包括发送短信息签购单请求）。" + " errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                signatureStatus = "fail";
                if (operationType == OperationType.PRINT) {
                    // 请求失败继续打印
                    DialogUtil.dismissLoading();

                    // A failed print-mode submit still prints: the slip is queried again when this
                    // type needs it, otherwise printing goes ahead with the lines already held.
                    if (!transactionInfo.isShowEVoucherPage && MposUtils.isSupportedCode(transactionInfo.transactionType)) {
                        queryOrderDetails(transactionInfo.orderId, true);
                    } else {
                        connectDevice();
                    }
                } else {
                    deleteSignFileAsync();
                    returnResultToMerchant(new Bundle(), errorMsg);
                }
            }

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "##签购单打印->修改打印状态超时（包括发送短信息签购单请求）。" + MposUtils.elapsedText(startTime));
                // A timeout takes the same paths as an error, using the fixed timeout text for
                // send and don't send.
                signatureStatus = "timeout";
                if (operationType == OperationType.PRINT) {
                    // 请求超时继续打印
                    DialogUtil.dismissLoading();

                    if (!transactionInfo.isShowEVoucherPage && MposUtils.isSupportedCode(transactionInfo.transactionType)) {
                        queryOrderDetails(transactionInfo.orderId, true);
                    } else {
                        connectDevice();
                    }
                } else {
                    deleteSignFileAsync();
                    returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_other_sign_timeout));
                }
            }
        });
    }


    private void returnResultToMerchant(Bundle data, String resultInfo) {

        // The bundle starts as a failure for the transaction type. For types other than 3, the pay
        // response and success status are filled in, and both statuses are added except for type
        // 16. signatureStatusResult holds the status actually reported, which becomes nrupload
        // when signing does not apply, and it feeds buildUmsResponse.
        data = BundleStatusHelper.setFailStatus(data, transactionInfo.transactionType);

        String signatureStatusResult = signatureStatus;
        if (transactionInfo.transactionType != 3) {
            if (transactionInfo.payResponse != null) {
                data = BundleStatusHelper.fillPayResponse(data, transactionInfo);
            }
            data = BundleStatusHelper.setSuccessStatusWithInfo(data, transactionInfo.transactionType, resultInfo);

            if (transactionInfo.transactionType != 16) {
                data.putString("signatureStatus", signatureStatus);
            }

            // Signing does not apply under the signature-free rule, with paper signing, with
            // needSignPic set to 0, or for types 7 and 8.
            if (refreshAppearance() || isPaperSign() || !isNeedSignPicFlag() || transactionInfo.transactionType == 8
                    || transactionInfo.transactionType == 7) {
                data.putString("signatureStatus", "nrupload");
                signatureStatusResult = "nrupload";
            }

            if (transactionInfo.transactionType != 16) {
                data.putString("printStatus", printStatus);
            }

        } else {
            // Type 3 always reports printStatus and resultInfo. Its signature status is nrupload
            // when the merchant signs on paper, the transaction is already signed, or it needs no
            // signature.
            data.putString("printStatus", printStatus);
            if (isPaperSign() || Const.HasSignPic.SIGNED.getValue().equals(transactionInfo.hasSignPic)
                    || Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.isNeedSign)) {
                data.putString("signatureStatus", "nrupload");
                signatureStatusResult = "nrupload";
            } else {
                data.putString("signatureStatus", signatureStatus);
            }
            data.putString("resultInfo", resultInfo);
        }

        data.putString("deviceId", AppSettings.getDeviceId());
        data.putString("ums_response", buildUmsResponse(signatureStatusResult));
        MySlf4jLog.debug(LOG, "##签购单打印->已将结果返回至商户程序。");

        returnPayResult(data);

    }

    /**
     * The main code is success for every type except 3. For type 3 it is success only when the
     * print did not fail and either the upload succeeded or a print took place. For example, type
     * 3 with printStatus unPrint and signatureStatus fail gives the business error code.
     */
    private String buildUmsResponse(String signatureStatusResult) {
        if (!"fail".equals(printStatus) && ("success".equals(signatureStatus) || !"unPrint".equals(printStatus))
                || transactionInfo.transactionType != 3) {
            return buildResponseParam(signatureStatusResult, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg());
        }
        return buildResponseParam(signatureStatusResult, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg());
    }

    /**
     * Picks the sub-code from print status, signature status and operation type; the first
     * matching branch wins, so order matters. For example, printStatus success with
     * signatureStatusResult nrupload stops at the third branch with SUCCESS_S_N_N, even if
     * signatureStatus is fail. The first branch, a failed type-3 print, is the only one that
     * leaves out the pay response.
     */
    private String buildResponseParam(String signatureStatusResult, String mainCode, String mainMsg) {
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        if (!"success".equals(printStatus) && !"unPrint".equals(printStatus) && transactionInfo.transactionType == 3) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null, mainCode, mainMsg, Const.SUB.FAIL_RESUPPLY_F_N_N.getCode(), Const.SUB.FAIL_RESUPPLY_F_N_N.getMsg());
        } else if (!"success".equals(signatureStatus) && Const.MAIN.BUSNESS_ERROR.getCode().equals(mainCode) && transactionInfo.transactionType == 3) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.FAIL_RESUPPLY_N_N_F.getCode(), Const.SUB.FAIL_RESUPPLY_N_N_F.getMsg());
        } else if ("nrupload".equals(signatureStatusResult) && "success".equals(printStatus)) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_S_N_N.getCode(), Const.SUB.SUCCESS_S_N_N.getMsg());
        } else if ("nrupload".equals(signatureStatusResult) && "fail".equals(printStatus)) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_F_N_N.getCode(), Const.SUB.SUCCESS_F_N_N.getMsg());
        } else if ("nrupload".equals(signatureStatusResult) && "unPrint".equals(printStatus) && "success".equals(signatureStatus) && operationType == OperationType.SEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_N_S.getCode(), Const.SUB.SUCCESS_U_N_S.getMsg());
        } else if ("nrupload".equals(signatureStatusResult) && "unPrint".equals(printStatus) && ("fail".equals(signatureStatus) || "timeout".equals(signatureStatus)) && operationType == OperationType.SEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_N_F.getCode(), Const.SUB.SUCCESS_U_N_F.getMsg());
        } else if ("nrupload".equals(signatureStatusResult) && "unPrint".equals(printStatus) && operationType == OperationType.UNSEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_N_U.getCode(), Const.SUB.SUCCESS_U_N_U.getMsg());
        } else if ("success".equals(printStatus) && "success".equals(signatureStatus)) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_S_S_N.getCode(), Const.SUB.SUCCESS_S_S_N.getMsg());
        } else if ("success".equals(printStatus) && ("fail".equals(signatureStatus) || "timeout".equals(signatureStatus))) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_S_F_N.getCode(), Const.SUB.SUCCESS_S_F_N.getMsg());
        } else if ("fail".equals(printStatus) && "success".equals(signatureStatus)) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_F_S_N.getCode(), Const.SUB.SUCCESS_F_S_N.getMsg());
        } else if ("fail".equals(printStatus) && ("fail".equals(signatureStatus) || "timeout".equals(signatureStatus))) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_F_F_N.getCode(), Const.SUB.SUCCESS_F_F_N.getMsg());
        } else if ("unPrint".equals(printStatus) && "success".equals(signatureStatus) && operationType == OperationType.SEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_S_S.getCode(), Const.SUB.SUCCESS_U_S_S.getMsg());
        } else if ("unPrint".equals(printStatus) && ("fail".equals(signatureStatus) || "timeout".equals(signatureStatus)) && operationType == OperationType.SEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_F_F.getCode(), Const.SUB.SUCCESS_U_F_F.getMsg());
        } else if ("unPrint".equals(printStatus) && "success".equals(signatureStatus) && operationType == OperationType.UNSEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_N_U.getCode(), Const.SUB.SUCCESS_U_N_U.getMsg());
        } else if ("unPrint".equals(printStatus) && ("fail".equals(signatureStatus) || "timeout".equals(signatureStatus)) && operationType == OperationType.UNSEND) {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_U_N_U.getCode(), Const.SUB.SUCCESS_U_N_U.getMsg());
        } else {
            return BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, transactionInfo.payResponse, mainCode, mainMsg, Const.SUB.SUCCESS_N_N_N.getCode(), Const.SUB.SUCCESS_N_N_N.getMsg());
        }
    }

    /**
     * Only an explicit 0 gives false; a missing or unparsable needSignPic counts as needing the
     * picture.
     */
    private boolean isNeedSignPicFlag() {
        boolean needSignPicFlag = false;

        try {
            int needSignPic = Integer.parseInt(arguments.getString("needSignPic"));
            needSignPicFlag = needSignPic != 0;
        } catch (Exception e) {
            // 默认不传的时候有这张图
            needSignPicFlag = true;
        }
        return needSignPicFlag;
    }

    /**
     * 开启新线程删除签购单(签名)文件
     */
    private void deleteSignFileAsync() {
        // Deletes the transaction's sign file on a separate thread, so the caller returns at once;
        // a failure is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageFileCache.getInstance().deleteFile(transactionInfo.signFile);
                } catch (Exception e) {
                    MySlf4jLog.error(LOG, e);
                }
            }
        }).start();
    }

    /**
     * The values match the strings in transactionInfo.saleSlipFavorite and are sent as the
     * upload's operationType.
     */
    public enum OperationType {
        // 纸质打印
        PRINT("paperType"),
        // 上送电子签名+短信息
        SEND("electricType"),
        // 不发送
        UNSEND("unsend"),
        DEFAULT("defaultType");

        private final String value;

        private OperationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matching ignores case and recognises only PRINT and SEND, so "unsend", null or any other
         * text gives DEFAULT; for example, "PAPERTYPE" gives PRINT.
         */
        public static OperationType parseOperationType(String operationType) {
            if (PRINT.getValue().equalsIgnoreCase(operationType)) {
                return PRINT;
            } else if (SEND.getValue().equalsIgnoreCase(operationType)) {
                return SEND;
            } else {
                return DEFAULT;
            }
        }
    }

    //核验手机号码的rule
    RuleChain<String> phoneValidator = new RuleChain<String>("consumerPhone").addRule(new PhoneNumberValidator()).addRule(new NotEmptyRule());

    //核验邮箱的rule
    RuleChain<String> emailValidator = new RuleChain<String>("consumerEmail").addRule(new EmailRule()).addRule(new MaxLengthValidator(128)).addRule(new NotEmptyRule());

    /**
     * Used for the first check on OK and before an automatic send; the requests then use the
     * separate phone and email chains to pick the field.
     */
    RuleChain<String> phoneOrEmailValidator = new RuleChain<String>("consumerPhoneAndEmail").addRule(new NotEmptyRule()).addRule(new PhoneOrEmailRule());


    /* ******************** 蓝牙操作回调结果 ******************** */

    @Override
    public void onReturnPowerOnIccResult(boolean arg0, String arg1, String arg2,
                                         int arg3) {

    }

    /**
     * The card callbacks do nothing on this page; only the connection, print, error and battery
     * callbacks act.
     */
    @Override
    public void onReturnPowerOffIccResult(boolean arg0) {

    }

    @Override
    public void onReturnApduResult(boolean arg0, String arg1, int arg2) {

    }

    @Override
    public void onPowerDown() {

    }

    @Override
    public void onDeviceConnected() {
        MySlf4jLog.debug(LOG, "##签购单打印->易POS连接成功。");

        deviceDisconnected = false;
        // A reader without a printer ends this attempt with a choice: reset the driver and pick
        // another device, or return the no-printer message as the result.
        if (!AppSettings.getDriverInfo().driverSupportPrinter) {
            DialogUtil.dismissLoading();
            showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_noprint),
                    MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_reequipment),
                    MyApplication.getAppString(R.string.umsmpospi_cancel),
                    new Runnable() {
                        @Override
                        public void run() {
                            MposUtils.resetDriver(driverInfo);
                            goToDeviceSettings();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_electric_sign_msg_noprint));
                        }
                    }, getPageName());
            return;
        }
        DialogUtil.dismissLoading();
        showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_electric_printing), false, getPageName());
        StringBuffer sbPrintInfo = new StringBuffer();

        // An empty page list falls back to the transaction's own lines.
        if (slipDetails == null || slipDetails.size() <= 0) {
            slipDetails = transactionInfo.paperSalesSlipDetails;
        }
        if (slipDetails != null && slipDetails.size() > 0) {
            // Each line is followed by a pause command for the reader, which is dropped when UPOS
            // is installed. Two lines A and B give "A\n*pause 1\nB\n*pause 1\n\n".
            String postfix = "\n*pause 1\n";
            if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
                postfix = "";
            }
            for (int i = 0; i < slipDetails.size(); i++) {
                sbPrintInfo.append((String) slipDetails.get(i) + postfix);
            }

            sbPrintInfo.append("\n");

            String strPrt = sbPrintInfo.toString();
            driverInfo.driver.printInfo(1, strPrt);

            // For paper-slip transactions the signature upload starts right after the print
            // command, so the two run together and meet in the shared status fields.
            if (needsSignature() && isPaperSlipTransaction()) {
                // 后台上送电子签名+短信息
                sendElectricSign(OperationType.PRINT);
            }
        } else {
            // With nothing to print, the page shows a hint and switches to send mode.
            DialogUtil.dismissLoading();
            showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_electric_print_content_null), getPageName());
            sendButton.performClick();
        }
    }

    @Override
    public void onDeviceDisconnected() {
        // The flag stops a pending delayed print failure from returning a result, leaving the
        // setup dialog in charge.
        deviceDisconnected = true;
        DialogUtil.dismissLoading();
        showDeviceSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
    }

    @Override
    public void onError(UMSSwipeBasic.ErrorCode arg0, String msg) {
        MySlf4jLog.warn(LOG, "上送页面msg=" + msg);
        DialogUtil.dismissLoading();
        // Only the first line of the driver's message is shown.
        showHintFromPage(MyApplication.trimToFirstLine(msg), getPageName());
    }

    @Override
    public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult printInfoResult) {
        MySlf4jLog.debug(LOG, "##签购单打印->打印结果已返回。");

        if (printInfoResult == null) {
            MySlf4jLog.debug(LOG, "ESMF printInfoResult=" + printInfoResult);
            // A null result is treated as FAIL.
            printInfoResult = UMSSwipeBasic.PrintInfoResult.FAIL;
        }
        DialogUtil.dismissLoading();
        switch (printInfoResult) {
            case OK:
                // A successful print of a non-paper-slip transaction deletes the sign file here.
                // If a paper-slip upload is still pending, the page waits behind a loading dialog
                // and the upload callback calls updateSignState. Otherwise updateSignState runs
                // now, with the upload's message or success.
                printStatus = "success";
                if (!isPaperSlipTransaction()) {
                    ImageFileCache.getInstance().deleteFile(transactionInfo.signFile);
                }
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_electric_printed), getPageName());
                if (isPaperSlipTransaction() && needsSignature()) {
                    if ("unUpload".equals(signatureStatus)) {
                        // 电子签名尚未获得结果时、显示loading界面；其他情况则执行返回结果
                        showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, getPageName());
                    } else {
                        updateSignState(signatureMessage);
                    }
                } else {
                    updateSignState(printStatus);
                }

                break;

            case NO_PAPER:
                // No paper ends the flow with the no-paper message, unless an upload is pending;
                // the upload callback then returns printResultMessage.
                printStatus = "fail";
                printResultMessage = MyApplication.getAppString(R.string.umsmpospi_printer_nopaper);
                if (isPaperSlipTransaction() && needsSignature() && "unUpload".equals(signatureStatus)) {
                    showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, getPageName());
                } else {
                    returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_printer_nopaper));
                }
                break;
            case FAIL:
                // 延迟处理打印失败结果，期间设备断开则不再处理
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!deviceDisconnected) {
                            printStatus = "fail";
                            printResultMessage = MyApplication.getAppString(R.string.umsmpospi_printer_fail);
                            if (isPaperSlipTransaction() && needsSignature() && "unUpload".equals(signatureStatus)) {
                                // 电子签名尚未获得结果时、显示loading界面；其他情况则执行返回结果
                                showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, getPageName());
                            } else {
                                returnResultToMerchant(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_printer_fail));
                            }
                        }
                    }
                }, 200);
                break;
            default:
                break;
        }
        // The driver is reset after every print result, whichever case ran.
        MposUtils.resetDriver(driverInfo);
    }

    /* ******************* 蓝牙操作回调结果-停止 ******************** */

    /* ******************* 蓝牙操作回调结果-未实现 ******************** */

    @Override
    public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo upgradeFirmwareInfo, String msg) {
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
    }

    @Override
    public void onDevicePlugged() {
    }

    @Override
    public void onDeviceUnplugged() {
    }

    @Override
    public void onWaitingForCard() {
    }

    @Override
    public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
    }

    @Override
    public void onReturnKsn(Hashtable<String, String> ksnInfo) {
    }

    @Override
    public void onReturnPAN(String pan) {
    }

    @Override
    public void onReturnOfflineInquiry(Hashtable<String, Object> data) {
    }

    @Override
    public void onRequestOnlineProcess(Hashtable<String, String> aryICCData) {
    }

    @Override
    public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult transactionResult, Hashtable<String, String> tranData) {
    }

    @Override
    public void onReturnGetOfflineTransactionsResult(int recordNum, ArrayList<Hashtable<String, String>> aryTranData) {
    }

    @Override
    public void onReturnPINResult(UMSSwipeBasic.PINResult pinResult, String ksn, String pinBlock) {
    }

    @Override
    public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> tranData) {
    }

    @Override
    public void onReturnAuthenticateDeviceResult(String digest, String extraData) {
    }

    @Override
    public void onReturnCheckDeviceResult(boolean checkResult) {
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> appList) {
    }

    @Override
    public void onReturnUpdateAIDResult(boolean succeeded) {
    }

    @Override
    public void onReturnUpdateRIDResult(boolean succeeded) {
    }

    @Override
    public void onStartPboc() {
    }

    /**
     * Returning true consumes back presses, as handleKeyEvent does for the back key.
     */
    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @Override
    public void onDisplayText(String msg) {

    }

    @Override
    public void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus) {
        // A null status is treated as LOW, so the low-power hint is shown.
        if (batteryStatus == null) {
            MySlf4jLog.debug(LOG, "ESMF batteryStatus=" + batteryStatus);
            batteryStatus = UMSSwipeBasic.BatteryStatus.LOW;
        }
        switch (batteryStatus) {
            case LOW:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_lessPower), getPageName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoDeviceDetected() {
    }
}
