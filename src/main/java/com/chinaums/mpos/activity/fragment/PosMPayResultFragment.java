/*
 * Shows the result of a POS code payment and returns a final result bundle through
 * returnPayResult. The boolean argument "success" selects the inflated layout and decides which
 * views initView binds, so onCreateView, initView and refreshAppearance must all read the same
 * flag. On success, refreshAppearance shows the amount and calls applyOrientation. That method
 * queries the order, copies remark values into the shared transactionInfo.payResponse and adds one
 * display row per shown field, and the confirm button then finishes with success. On failure, the
 * error text is shown and the user can scan again or give up, and giving up builds a failure
 * bundle.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.OrderInquiryAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.google.zxing.client.activity.LandscapeMipcaActivityCapture;
import com.google.zxing.client.activity.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PosMPayResultFragment extends BaseFragment implements View.OnClickListener {

    private TextView errorInfoView;
    private TextView giveUpView;
    private Button actionButton;
    private TextView amountView;
    private LinearLayout resultContainer;
    /**
     * Read from the "TransactionInfo" argument in onActivityCreated and null before that, so
     * getHeadTitle returns an empty title until then.
     */
    private TransactionInfo transactionInfo;
    /**
     * Debounce flag for onClick. Each accepted click sets it false and a timer sets it back to
     * true 1500 ms later, so clicks in between are dropped.
     */
    private boolean clickable = true;
    /**
     * Set from the dealDate remark, then extended with a space and the dealTime remark, so a date
     * value followed by a time value gives "date time". It is written to payResponse.dealDate
     * after the remark loop.
     */
    private String dealDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The success and failure layouts carry different view ids, so initView must bind views
        // using this same "success" flag.
        int layout = arguments.getBoolean("success", false) ?
                R.layout.umsmpospi_pos_code_result_s : R.layout.umsmpospi_pos_code_result_f;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The back key is consumed here and handleBackPressed also returns true, so the page can
        // only be left through its buttons or dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    protected String getHeadTitle() {
        if (null != transactionInfo) {
            return transactionInfo.title;
        }
        return "";
    }

    @Override
    protected void initView(View root) {

        // The action button is R.id.confirm on the success layout and R.id.scan_again on the
        // failure layout. Fields that belong to the other layout stay null.
        actionButton = (Button) root.findViewById(arguments.getBoolean("success", false) ?
                R.id.confirm : R.id.scan_again);
        if (arguments.getBoolean("success", false)) {
            resultContainer = (LinearLayout) root.findViewById(R.id.container);
            amountView = (TextView) root.findViewById(R.id.amount);
        } else {
            giveUpView = (TextView) root.findViewById(R.id.give_up);
            errorInfoView = (TextView) root.findViewById(R.id.errorInfo);
            // The value 4 equals View.INVISIBLE, the well-known Android constant. When it is
            // passed, the button starts hidden, and refreshAppearance skips making it visible.
            if (4 == arguments.getInt("visibility", 0)) {
                // 按参数隐藏操作按钮
                actionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // transactionInfo must be set before refreshAppearance runs, because the success path
        // reads its payResponse right away.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        refreshAppearance();
    }

    /**
     * Sends an order inquiry for orderId and fills the success screen from the reply. On error or
     * timeout, a dialog lets the user retry or finish with success anyway. The first call passes
     * payResponse.orderId, while each retry passes transactionInfo.orderId.
     */
    private void applyOrientation(final String orderId) {
        OrderInquiryAction.OrderInquiryRequest request = new OrderInquiryAction.OrderInquiryRequest();
        request.orderId = orderId;
        // signFormat is set to "html" only when DeviceUtils.isUposInstalled returns true;
        // otherwise it is left unset.
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            request.signFormat = "html";
        }

        // Session remarks are copied into a new ArrayList, so the request holds its own list.
        List<SignRemarkInfo> infos = new ArrayList<>();
        infos.addAll(SessionManager.getRemarks());
        request.remarks = infos;

        // Uses the SLOW timeout; exactly one of onSuccess, onError or onTimeout below handles the
        // outcome.
        requestServerFromPage(request, NetManager.TIMEOUT.SLOW, OrderInquiryAction.OrderInquiryResponse.class, true, new AbstractResponseCallback() {
            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(Context activity, BaseResponse baseResponse) {
                MySlf4jLog.info(LOG, "签购单加载成功");
                OrderInquiryAction.OrderInquiryResponse response = (OrderInquiryAction.OrderInquiryResponse) baseResponse;
                try {
                    // When the original payment response has a merchant order id with text, that
                    // id overrides the one in the inquiry reply.
                    if (null != transactionInfo.payResponse && MposUtils.hasText(transactionInfo.payResponse.merOrderId)) {
                        response.merOrderId = transactionInfo.payResponse.merOrderId;
                    }
                    // Replaces the amount that refreshAppearance showed from payResponse with the
                    // amount from the inquiry reply.
                    amountView.setText(MposUtils.formatAmount(response.amount, 1));

                    //保存返回的手机号
                    transactionInfo.payResponse.phoneNumber = response.phoneNumber;
                    // Each remark is matched by its id. The ids merchantName, merchantId, termId,
                    // voucherNo, transType, issNo, dealDate and dealTime each add a row.
                    // merchantName, issNo, operator and paySerialNum also copy their value into
                    // payResponse, while operator and paySerialNum add no row. Other ids are
                    // ignored.
                    if (null != response.remarks && response.remarks.size() > 0) {
                        for (int i = 0; i < response.remarks.size(); i++) {
                            SignRemarkInfo remarkInfo = response.remarks.get(i);
                            if ("merchantName".equals(remarkInfo.id)) {
                                transactionInfo.payResponse.billsMercName = remarkInfo.value;
                                // The merchantName value is stored both as billsMercName and as
                                // billsMercBranchName.
                                transactionInfo.payResponse.billsMercBranchName = remarkInfo.value;
                                addResultRow(resultContainer, remarkInfo.name,
                                        remarkInfo.value, true);
                            }
                            if ("merchantId".equals(remarkInfo.id)) {
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                            }
                            if ("termId".equals(remarkInfo.id)) {
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                            }
                            if ("voucherNo".equals(remarkInfo.id)) {
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                            }
                            if ("transType".equals(remarkInfo.id)) {
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                            }
                            if ("issNo".equals(remarkInfo.id)) {
                                transactionInfo.payResponse.issBankName = remarkInfo.value;
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                            }
                            if ("dealDate".equals(remarkInfo.id)) {
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, true);
                                dealDate = remarkInfo.value;
                            }
                            if ("dealTime".equals(remarkInfo.id)) {
                                // dealTime is the only row added without a divider after it.
                                addResultRow(resultContainer, remarkInfo.name, remarkInfo.value, false);
                                dealDate += " " + remarkInfo.value;
                            }
                            //保存操作员
                            if ("operator".equals(remarkInfo.id)) {
                                transactionInfo.payResponse.operator = remarkInfo.value;
                            }
                            // 保存流水号
                            if ("paySerialNum".equals(remarkInfo.id)) {
                                transactionInfo.payResponse.paySerialNum = remarkInfo.value;
                            }
                        }
                        // 保存交易日期
                        transactionInfo.payResponse.dealDate = dealDate;

                        // The action button is made visible only when the reply has at least one
                        // remark. With a null or empty list, the button keeps its initial
                        // visibility from the layout.
                        actionButton.setVisibility(View.VISIBLE);
                    }
                } catch (final Exception e) {
                    if (ConfigManager.isOnlineEnv()) {
                        Toast.makeText(PosMPayResultFragment.this.activity, "接收数据出现问题了吗!", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Context activity, String errorCode, String errorMsg,
                                BaseResponse baseResponse) {
                // Dismisses loading before showing the dialog. OK repeats the inquiry with
                // transactionInfo.orderId, and cancel finishes with success, so the payment result
                // is still returned without the voucher details.
                DialogUtil.dismissLoading();
                MySlf4jLog.warn(LOG, "签购单加载失败 errorMsg=" + errorMsg);
                showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_error_pos), MyApplication
                                .getAppString(R.string.umsmpospi_ElectricVoucher_get),
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_cancel), new Runnable() {
                            @Override
                            public void run() {
                                applyOrientation(transactionInfo.orderId);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                                finishWithSuccess();
                            }
                        }, getPageName());
            }

            @Override
            public void onTimeout(Context activity) {
                DialogUtil.dismissLoading();
                MySlf4jLog.warn(LOG, "签购单加载超时");
                // A timeout offers the same retry-or-finish dialog as onError.
                showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_error_pos), MyApplication
                                .getAppString(R.string.umsmpospi_ElectricVoucher_get),
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_cancel), new Runnable() {
                            @Override
                            public void run() {
                                applyOrientation(transactionInfo.orderId);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                                finishWithSuccess();
                            }
                        }, getPageName());

            }
        });
    }

    @Override
    protected void showConfirmDialogFromPage(String title, String message, String okWord, Runnable okFn,
                                      Runnable cancelFn, String callerPage) {
        // Exceptions while showing the dialog are logged and swallowed, so the caller continues
        // with no dialog shown.
        try {
            getAppearanceChanger().showConfirmDialog(title, message, okWord, okFn, cancelFn, callerPage);
        } catch (Exception e) {
            MposLogger.debug("basefragment showConfirmDialogFromPage 失败 msg=" + e.getMessage());
            MySlf4jLog.error(LOG, e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Turns off the header back control whenever the page becomes visible, both when it is
            // unhidden and in onResume, to match the blocked back key.
            enableHeadBackFromPage(false, getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableHeadBackFromPage(false, getPageName());
    }

    private void refreshAppearance() {

        if (arguments.getBoolean("success", false)) {
            // Shows payResponse.amount immediately, then starts the inquiry that fills in the
            // detail rows. payResponse must be non-null on this path.
            amountView.setText(MposUtils.formatAmount(transactionInfo.payResponse.amount, 1));
            applyOrientation(transactionInfo.payResponse.orderId);
        } else {

            errorInfoView.setText(arguments.getString("errInfo"));
            giveUpView.setOnClickListener(this);
            // On failure, the scan-again button is shown unless the "visibility" argument is 4.
            if (4 != arguments.getInt("visibility", 0)) {
                actionButton.setVisibility(View.VISIBLE);
            }
        }
        // Routes the action button to onClick on both paths; on failure, giveUpView goes there as
        // well.
        actionButton.setOnClickListener(this);
    }

    /**
     * Inflates one key/value row and adds it to container; a name or value without text keeps the
     * layout's default text. With AppConfig.debug, the row height is the pad text size times 2.5,
     * truncated by the int cast, so 15 px text gives 37.5, which becomes 37 px. Otherwise rows
     * have zero base height and weight 1, so they share the container's height. When divide is
     * true, a blank TextView 1 px high is added after the row as a separator.
     */
    private void addResultRow(LinearLayout container, String name, String value, boolean divide) {
        LinearLayout parentLayout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.umsmpospi_pos_pay_result_item, null);
        TextView textName = (TextView) parentLayout.findViewById(R.id.key);
        if (MposUtils.hasText(name)) {
            textName.setText(name);
        }
        TextView textValue = (TextView) parentLayout.findViewById(R.id.value);
        if (MposUtils.hasText(value)) {
            textValue.setText(value);
        }
        LinearLayout.LayoutParams params;
        if (AppConfig.debug) {
            float textSize = MyApplication.getAppContext().getResources()
                    .getDimension(R.dimen.umsmpospi_pad_nomal_size);
            textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (textSize * 2.5));
        } else {
            float textSize = MyApplication.getAppContext().getResources()
                    .getDimension(R.dimen.umsmpospi_normal_text_size);
            textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
        }

        parentLayout.setLayoutParams(params);
        container.addView(parentLayout);
        if (divide) {
            TextView divider = new TextView(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            container.addView(divider);
        }
    }

    @Override
    public void onClick(View v) {
        if (!clickable) {
            return;
        }
        clickable = false;
        //启用定时器防止点击过快
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                clickable = true;
            }
        }, 1500);
        // On success, the action button returns the success result. On failure, it starts the
        // scanner: the landscape variant when AppConfig.debug is true, with transactionInfo
        // attached and request code 4096. The result of that activity is delivered to the hosting
        // activity, not to this fragment.
        if (v == actionButton) {

            if (arguments.getBoolean("success", false)) {
                finishWithSuccess();
            } else {
                Intent intent = new Intent();
                if (AppConfig.debug) {
                    intent.setClass(activity, LandscapeMipcaActivityCapture.class);
                } else {
                    intent.setClass(activity, MipcaActivityCapture.class);
                }
                intent.putExtra("TransactionInfo", transactionInfo);
                activity.startActivityForResult(intent, 4096);
            }
        } else if (v == giveUpView) {
            // Giving up returns a failure built from the same errInfo text shown on screen.
            finishWithFailure(arguments.getString("errInfo"));
        }
    }

    /**
     * Builds the failure bundle. If resultDesc equals the trade-timeout string, payStatus is
     * "timeout" with the network main code and the FAIL_NETWORK_T sub code. Otherwise payStatus is
     * "fail" with the business main code. resultDesc must be non-null, because equals is called on
     * it.
     */
    private void finishWithFailure(String resultDesc) {

        Bundle bundle2 = new Bundle();
        ResponseParam responseParam = new ResponseParam();
        String ums_response = "";

        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        //设置ums_response字符串，包括主状态码、子状态码和错误信息。
        if (resultDesc.equals(MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut))) {
            bundle2.putString("payStatus", "timeout");
            ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_POS, responseParam, null, Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(), resultDesc);
        } else {
            bundle2.putString("payStatus", "fail");
            // A non-empty errorCode argument marks the sub code platform as REMOTE and is used as
            // the sub code. Without one, the APP platform stays and FAIL_NETWORK_N is used
            // instead.
            String errorCode = arguments.getString("errorCode");
            if (MposUtils.hasText(errorCode)) {
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
            }
            if (!MposUtils.hasText(errorCode)) {
                errorCode = Const.SUB.FAIL_NETWORK_N.getCode();
            }
            ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_POS, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, resultDesc);
        }
        bundle2.putString("signatureStatus", "unUpload");
        bundle2.putString("printStatus", "unPrint");
        bundle2.putString("resultInfo", resultDesc);
        bundle2.putString("ums_response", ums_response);

        returnPayResult(bundle2);
    }

    /**
     * Returns success even when the voucher inquiry failed. payResponse fields are copied into the
     * bundle only when payResponse exists; otherwise null is passed to buildResponseJson.
     */
    private void finishWithSuccess() {

        Bundle bundle = new Bundle();
        if (null != transactionInfo.payResponse) {
            BundleStatusHelper.fillPayResponse(bundle, transactionInfo);
        }
        bundle.putString("payStatus", "success");//支付状态
        bundle.putString("signatureStatus", "unUpload");//签名状态
        bundle.putString("printStatus", "unPrint");//打印状态
        bundle.putString("resultInfo", "success");//提示信息
        ResponseParam localResponseParam = new ResponseParam();
        PayResponse localPayResponse = null;
        if (null != transactionInfo.payResponse) {
            localPayResponse = transactionInfo.payResponse;
        }
        localResponseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String ums_response = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_POS, localResponseParam, localPayResponse, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS_N_N_N.getCode(), Const.SUB.SUCCESS_N_N_N.getMsg());
        bundle.putString("ums_response", ums_response);

        returnPayResult(bundle);
    }

    @Override
    public boolean handleBackPressed() {
        // 不能返回
        return true;
    }

}
