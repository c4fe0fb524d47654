/*
 * Runs the screen where a merchant enters a voucher number and cancels the consumer-scanned
 * transaction passed in the fragment arguments. Tapping confirm checks the number, refreshes the
 * session merchant info, and only then sends the cancel request. A successful cancel opens the
 * electronic voucher page with the updated transaction. Every failure, timeout or user back-out
 * instead hands a Bundle with status strings and a built ums_response JSON to returnPayResult.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.PreferenceHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.AcquireCancelAction;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.mpos.view.ClearEditText;

import org.apache.commons.lang3.StringUtils;

/**
 * POS通掌主扫消费者，撤销按钮
 *
 */
public class PosCodeRevocationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Voucher number input; its text becomes the voucherNo of the cancel request, and the length
     * watcher keeps it to at most 30 non-space characters.
     */
    private ClearEditText couponNumberEdit;

    /**
     * Confirm control; the length watcher enables or disables it, and a click starts
     * validateInput.
     */
    private View confirmButton;

    /**
     * Transaction being cancelled, read from the arguments under "TransactionInfo"; requestCancel
     * and both failure paths of queryMerchantInfo dereference it, so it must be present.
     */
    private TransactionInfo transactionInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        // Passing false for attachToRoot returns the inflated view without adding it to the
        // container.
        View view = inflater.inflate(R.layout.umsmpospi_fragment_coupon_check, viewgroup, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here rather than in onCreateView; nothing else in this class sets the field, so a
        // missing argument leaves it null.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
    }

    @Override
    protected String getHeadTitle() {
        return getResources().getString(R.string.umsmpospi_consumer_crevoked);
    }

    @Override
    protected void initView(View view) {
        couponNumberEdit = (ClearEditText) view.findViewById(R.id.coupon_number_et);
        confirmButton = view.findViewById(R.id.negotiation_confirm);
        confirmButton.setOnClickListener(this);

        // Installs the length watcher on the input once the view exists; confirmButton must
        // already be assigned because the watcher toggles it.
        refreshAppearance();
    }

    private void refreshAppearance() {
        addLengthWatcher(couponNumberEdit);
    }

    /**
     * 监听返回键，主动返回也构造页面信息
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is consumed as a user cancel; other keys fall through to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return cancelByUser();
        }
        return super.handleKeyEvent(keyCode, event);
    }

    /**
     * 返回按钮作为取消处理。
     */
    @Override
    public boolean handleBackPressed() {
        // The same result is built whether back arrives as a key event or as a back press.
        return cancelByUser();
    }

    /**
     * Reports the cancel as abandoned by the user: status strings set to fail/cancel plus a
     * business-error ums_response with the CANCEL_BACK sub code and APP platform code.
     */
    private boolean cancelByUser() {
        Bundle bundle = new Bundle();
        bundle.putString("printStatus", "fail");//打印状态
        bundle.putString("cancelStatus", "cancel");
        bundle.putString("signatureStatus", "fail");
        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));

        //构造 umsResponse
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String umsResponse = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_PAY_CANCEL,
                responseParam,
                null,
                Const.MAIN.BUSNESS_ERROR.getCode(),
                Const.MAIN.BUSNESS_ERROR.getMsg(),
                Const.SUB.CANCEL_BACK.getCode(),
                MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));
        bundle.putString("ums_response", umsResponse);

        returnPayResult(bundle);
        // Returning true marks the back event as handled.
        return true;
    }

    /**
     * 输入最大长度校验
     */
    private void addLengthWatcher(final EditText et) {
        // Enforces the 30-character cap after each edit and updates the confirm button's enabled
        // state from the current text.
        et.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // Spaces are ignored for the cap, so a 30-digit entry with one space still passes;
                // typing a 31st digit removes the last character, leaving 30.
                if (s.toString().replace(" ", "").length() > 30) {
                    s.delete(s.length() - 1, s.length());
                    int tempSelection = s.length();
                    // setText fires the watcher again with the trimmed text, and that second pass
                    // sets the button state; the cursor is put back at the end.
                    couponNumberEdit.setText(s);
                    couponNumberEdit.setSelection(tempSelection);
                    return;
                }

                // 输入非空且不超过30位时才允许确认
                if (!MposUtils.hasText(content) || content.length() < 1 || !MposUtils.hasText(content) || content.length() > 30) {
                    // The enabled check uses the raw length, spaces included. For example, "123
                    // 456" (length 7) enables confirm, but validateInput later rejects it because
                    // a space is not a digit.
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * 撤销消费者交易
     */
    private void requestCancel() {
        // Builds the cancel request from the stored transaction, the typed voucher number and the
        // session merchant's security code, then sends it with the VERY_SLOW timeout.
        AcquireCancelAction.Request request = new AcquireCancelAction.Request();
        request.orderId = transactionInfo.orderId;
        request.merOrderId = transactionInfo.merOrderId;
        // The long amount is sent as its decimal string, for example 1500 becomes "1500".
        request.amount = transactionInfo.amount + "";
        request.remark = transactionInfo.memo;
        request.voucherNo = couponNumberEdit.getText().toString();
        request.msgType = "51000541";
        request.saleType = "38";
        request.secuityCode = SessionManager.getMerchantInfo().secuityCode;
        // The html sign format is requested only when the device check reports UPOS installed;
        // otherwise signFormat is left unset.
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            request.signFormat = "html";
        }
        request.needSaleSlip = "1";
        request.needVerifySign = "1";
        request.needResultFeatures = "1";

        // Captured before sending so every callback can log the elapsed time of the request.
        final long startTime = System.currentTimeMillis();
        NetManager.send(activity, request, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context mContext, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "PosCodeRevocationFragment->撤销交易请求：成功。" + MposUtils.elapsedText(startTime));
                PayResponse acquireCancelResponse = (PayResponse) baseResponse;
                // The response amount must be a decimal long string, or Long.parseLong throws; it
                // replaces the original amount, and isRevocation marks the transaction for the
                // voucher page.
                transactionInfo.payResponse = acquireCancelResponse;
                transactionInfo.amount = Long.parseLong(((PayResponse) baseResponse).amount);
                transactionInfo.isRevocation = true;
                MposLogger.debug("Pos通支付撤销成功！" + transactionInfo.amount);

                Bundle bundle = new Bundle();
                bundle.putParcelable("TransactionInfo", transactionInfo);
                // The updated transaction travels in the bundle under the same key this fragment
                // reads its own argument from.
                openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
            }

            @Override
            public void onError(Context mContext, String failCode, String message, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "PosCodeRevocationFragment->撤销交易请求,失败： errorCode=" + failCode + " errorMsg=" + message + MposUtils.elapsedText(startTime));
                MposLogger.debug("Pos通支付撤销失败");
                Bundle bundle = new Bundle();
                bundle.putString("cancelStatus", "fail");//撤销状态
                bundle.putString("printStatus", "fail");//打印状态
                bundle.putString("signatureStatus", "fail");//签名状态
                bundle.putString("resultInfo", message);
                String umsResponse;
                // A non-empty failCode is treated as a server-side business error and passed
                // through with the REMOTE platform code. An empty one is reported as an APP
                // network error with FAIL_NETWORK_T and the timeout text.
                if (MposUtils.hasText(failCode)) {
                    umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                            Const.MAIN.BUSNESS_ERROR.getCode(),
                            Const.MAIN.BUSNESS_ERROR.getMsg(), failCode, message);
                } else {
                    umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.APP.getCode(),
                            Const.MAIN.NETWORK_ERROR.getCode(),
                            Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
                            getResources().getString(R.string.umsmpospi_tradeTimeOut));
                }
                bundle.putString("ums_response", umsResponse);
                returnPayResult(bundle);
            }

            @Override
            public void onTimeout(Context mContext) {
                MySlf4jLog.debug(LOG, "PosCodeRevocationFragment->撤销交易请求：超时。" + MposUtils.elapsedText(startTime));
                MposLogger.debug("Pos通支付撤销超时");
                Bundle bundle = new Bundle();
                // Unlike onError, cancelStatus here is "timeout". The ums_response matches the
                // empty-failCode branch of onError.
                bundle.putString("cancelStatus", "timeout");//撤销状态
                bundle.putString("printStatus", "fail");//打印状态
                bundle.putString("signatureStatus", "fail");//签名状态
                bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_tradeTimeOut));
                String umsResponse = "";
                umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.APP.getCode(),
                        Const.MAIN.NETWORK_ERROR.getCode(),
                        Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
                        getResources().getString(R.string.umsmpospi_tradeTimeOut));
                bundle.putString("ums_response", umsResponse);
                returnPayResult(bundle);
            }
        });
    }

    private void validateInput() {
        String voucherNo = couponNumberEdit.getText().toString();
        // An empty voucher shows the empty-input hint and sends nothing.
        if (StringUtils.isEmpty(voucherNo)) {
            showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_authen_empty), getPageName());
            return;
        }
        // Only 1 to 30 ASCII digits are accepted. "12a" or "123 456" show the format-error hint
        // even though the watcher may have enabled confirm.
        if (!voucherNo.matches("[0-9]{1,30}")) {
            showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_authority_code_erro), getPageName());
            return;
        }
        // Passing both checks leads to the merchant-info query; the cancel itself is sent only
        // from that query's success callback.
        queryMerchantInfo();
    }

    /**
     * 验证通过，调用商户信息查询接口，成功后发起撤销
     */
    private void queryMerchantInfo() {
        GetMerchantInfoAction.Request request = new GetMerchantInfoAction.Request();
        // Each callback dismisses the loading dialog before doing anything else.
        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class,
                true, new AbstractResponseCallback() {
                    @Override
                    public void onSuccess(Context mContext, BaseResponse response) {
                        DialogUtil.dismissLoading();
                        GetMerchantInfoAction.Response res = (GetMerchantInfoAction.Response) response;
                        final MerchantInfo merchantInfo = SessionManager.getMerchantInfo();
                        // Copies only the three signature-related fields into the session
                        // MerchantInfo and stores it back; the security code the cancel request
                        // reads comes from this same session object.
                        merchantInfo.isSupportSignatureLess = res.isSupportSignatureLess;
                        merchantInfo.supportSignatureLessAmount = res.supportSignatureLessAmount;
                        merchantInfo.paperSign = res.paperSign;
                        SessionManager.setMerchantInfo(merchantInfo);

                        MposLogger.error("queryMerchantInfo  onSuccess");
                        String isAllowLocNull = res.isAllowLocNull;
                        // "1" and "0" switch verbose logging on or off and persist the choice. Any
                        // other value, including null, leaves both unchanged.
                        if ("1".equals(isAllowLocNull)) {
                            AppConfig.verbose = true;
                            PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "1");
                        } else if ("0".equals(isAllowLocNull)) {
                            AppConfig.verbose = false;
                            PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "0");
                        }
                        // The cancel starts only after the session merchant info has been
                        // refreshed.
                        requestCancel();
                    }

                    @Override
                    public void onError(Context mContext, String failCode, String message, BaseResponse response) {
                        DialogUtil.dismissLoading();
                        // The message becomes resultDesc before createFailBundle reads the
                        // transaction. Failures here use FAIL_NETWORK_N, while a failed cancel
                        // request uses FAIL_NETWORK_T.
                        transactionInfo.resultDesc = message;
                        Bundle bundle = BundleStatusHelper.createFailBundle(transactionInfo);
                        String umsResponse;
                        if (MposUtils.hasText(failCode)) {
                            umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getMsg(), failCode, message);
                        } else {
                            umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.APP.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                                    message);
                        }
                        bundle.putString("ums_response", umsResponse);
                        returnPayResult(bundle);
                    }

                    @Override
                    public void onTimeout(Context mContext) {
                        DialogUtil.dismissLoading();
                        // On timeout the generic business-failure text is stored as resultDesc.
                        // The ums_response carries the connect-timeout text instead.
                        transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_businessFail);
                        Bundle bundle = BundleStatusHelper.createFailBundle(transactionInfo);
                        String umsResponse = buildUmsResponse(Const.Transaction.UMS_TRADE_PAY_CANCEL, Const.SUB_CODE_PLATFORM.APP.getCode(),
                                Const.MAIN.NETWORK_ERROR.getCode(),
                                Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                                getResources().getString(R.string.umsmpospi_connect_timeout));
                        bundle.putString("ums_response", umsResponse);
                        returnPayResult(bundle);
                    }
                });
    }

    private String buildUmsResponse(Const.Transaction trans, String sub_code_platform, String mainCode,
                                    String mainDesc, String subCode, String subDesc) {
        // Wraps the platform code in a fresh ResponseParam and passes null as the third argument,
        // as cancelByUser does, so every path builds the JSON the same way.
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = sub_code_platform;
        String umsResponse = BundleStatusHelper.buildResponseJson(trans,
                responseParam, null, mainCode, mainDesc, subCode, subDesc);
        return umsResponse;
    }

    @Override
    public void onClick(View view) {
        MposLogger.debug("onClick");
        // Every click goes through validation; the button's enabled state is the only gate before
        // this.
        validateInput();
    }

}
