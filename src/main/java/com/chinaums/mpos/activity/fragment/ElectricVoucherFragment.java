/*
 * Shows the voucher for a finished or reprinted transaction, or routes on to a signing page or
 * ends the flow with a result. onActivityCreated reads the TransactionInfo argument and picks one
 * of several exits: open a sign-message page, open the signing page, return a result at once, or
 * stay and fill in the voucher. The slip comes either from a detail response already embedded in
 * the pay response (showSlipDetail) or from a server order inquiry (applyOrientation). Both paths
 * collect rows into the shared remarks list, copy remark values back into the saved payResponse,
 * and then either finish with an error, forward to a signing page, or render the rows.
 * finishWithResult and cancelBack build a result bundle carrying a JSON response for
 * returnPayResult.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.Base64Util;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.ImageFileCache;
import com.chinaums.mpos.Md5Util;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.OrderInquiryAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.net.base.QuerySalesSlipDetailResponse;
import com.chinaums.mpos.service.UploadEleSignatureService;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the click listener for its own sign button; onClick dispatches on the view id.
 */
public class ElectricVoucherFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleText;
    private ImageView titleImage;

    private LinearLayout lineLayout;
    private LinearLayout transactionResultLayout;
    private LinearLayout contentLayout;
    private LinearLayout basicDataLayout;
    private LinearLayout rootView;
    private TextView amountText;
    /**
     * Bound to the same view id as titleText in initView, so text set here and titles set by
     * updateTitleByType write to one view and the last write wins.
     */
    private TextView resultTitleText;
    private Button signButton;
    /**
     * Filled from the arguments in onActivityCreated and parceled into every bundle passed to the
     * next page. Its payResponse and sign fields are overwritten as detail or inquiry responses
     * arrive.
     */
    private TransactionInfo transactionInfo;

    /**
     * The caller's own pay response, kept only when the transaction is not a reprint and null
     * otherwise. applyRemarks writes remark values into it, and finishWithResult and onSignClicked
     * put it back into transactionInfo.payResponse after a detail or inquiry response has replaced
     * it there.
     */
    private PayResponse payResponse;
    /**
     * Debounce flag: onClick clears it and a Timer sets it back after 1500 ms, on the timer's own
     * thread.
     */
    private boolean clickEnabled = true;
    /**
     * Set to true only for transaction type 3 in updateTitleByType, then passed to
     * enableHeadBackFromPage.
     */
    private boolean hideVoucher = false;
    /**
     * String resource id that prefixes error dialogs and failure results. It is set by
     * updateTitleByType, which runs before applyOrientation can be reached.
     */
    private int errorTitleRes;
    /**
     * True when the slip was taken from the embedded detail response. It selects showSlipDetail
     * over applyOrientation and stops applyRemarks from filling billsMercName from the
     * merchantName remark.
     */
    boolean fromDetailResponse = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.umsmpospi_fragment_electric_voucher, container, false);
    }

    @Override
    protected String getHeadTitle() {
        // Falls back to an empty title while transactionInfo is still unset.
        if (transactionInfo != null) {
            return transactionInfo.title;
        } else {
            return "";
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The argument is required: without a "TransactionInfo" entry the next line throws
        // NullPointerException.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        // For a reprint payResponse stays null, so no remark values are copied back later.
        if (!transactionInfo.isReprint) {
            payResponse = transactionInfo.payResponse;
            // isPaperSlipAbsent returning false proves that the pay response and its embedded
            // detail are non-null, error-free and carry slips, so the chained field reads below
            // cannot hit null.
            if (refreshAppearance() && !this.isPaperSlipAbsent() && transactionInfo.payResponse.QuerySalesSlipDetailResponse != null && transactionInfo.payResponse.QuerySalesSlipDetailResponse.remarks != null && transactionInfo.payResponse.QuerySalesSlipDetailResponse.remarks.size() > 0) {
                for (int i = 0; i < transactionInfo.payResponse.QuerySalesSlipDetailResponse.remarks.size(); i++) {
                    SignRemarkInfo remarkInfo = transactionInfo.payResponse.QuerySalesSlipDetailResponse.remarks.get(i);
                    // Only the exact empty string counts as a missing merchant name; a null
                    // billsMercName is left as it is. If several merchantName remarks exist, the
                    // last one wins.
                    if (payResponse != null && ("merchantName".equals(remarkInfo.id))) {
                        payResponse.billsMercBranchName = remarkInfo.value;
                        if ("".equals(payResponse.billsMercName)) {
                            payResponse.billsMercName = remarkInfo.value;
                        }
                    }
                }
            }
        }
        // On a reprint this copies from whatever response the caller embedded, not from a fresh
        // pay result.
        if (transactionInfo.payResponse != null) {
            transactionInfo.verifySignNumber = transactionInfo.payResponse.verifySignNumber;
            transactionInfo.resultFeatures = transactionInfo.payResponse.resultFeatures;
        }
        // First exit: paper signing is enabled for the merchant, the voucher page is not forced,
        // and the type is not 3. It shows the sign-message page and stops before any voucher
        // setup.
        if (!(transactionInfo.isShowEVoucherPage) && isPaperSign() && transactionInfo.transactionType != 3) {//如果是纸价签或者是元帛机
            Bundle bundle = new Bundle();
            bundle.putParcelable("TransactionInfo", transactionInfo);
            openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
            return;
        }
        MposLogger.error("transactionType = " + transactionInfo.transactionType + "---isSupportSignatureLess() = " + isSignatureLessAllowed());
        // Signature-less case (merchant flag, amount limit, type 2 or 13) without a forced voucher
        // page. A slip preference of "defaultType", compared without case, ends the flow with
        // "success"; any other value shows the sign-message page.
        if (isSignatureLessAllowed() && !transactionInfo.isShowEVoucherPage && "defaultType".equalsIgnoreCase(transactionInfo.saleSlipFavorite)) {
            finishWithResult(new Bundle(), "success");
            return;
        } else if (isSignatureLessAllowed() && !transactionInfo.isShowEVoucherPage && !"defaultType".equalsIgnoreCase(transactionInfo.saleSlipFavorite)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("TransactionInfo", transactionInfo);
            openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
            return;
        } else if (!transactionInfo.isShowEVoucherPage && MposUtils.isSupportedCode(transactionInfo.transactionType) && transactionInfo.transactionType != 3) {//如果是电子签
            Bundle bundle = new Bundle();
            bundle.putParcelable("TransactionInfo", transactionInfo);
            openPageWithAnim("page_electric_sign", bundle, PageSwitcherConst.AnimType.NONE, true);
        } else {
            // Sets errorTitleRes and the titles before any slip loads, because the error dialogs
            // in applyOrientation read errorTitleRes.
            updateTitleByType();
            // Adopts the embedded slip detail as the pay response. A non-empty merOrderId from the
            // current response is kept, because the detail may lack it.
            if (refreshAppearance() && !isPaperSlipAbsent()) {
                fromDetailResponse = true;
                QuerySalesSlipDetailResponse detailResponse = transactionInfo.payResponse.QuerySalesSlipDetailResponse;
                if(transactionInfo.payResponse != null &&  MposUtils.hasText(transactionInfo.payResponse.merOrderId)){
                    detailResponse.merOrderId = transactionInfo.payResponse.merOrderId;
                }
                // From here transactionInfo.payResponse is the detail object; the payResponse
                // field still holds the original for non-reprints.
                transactionInfo.payResponse = detailResponse;
                transactionInfo.hasSignPic = detailResponse.hasSignPic;
                transactionInfo.isNeedSign = detailResponse.isNeedSign;
                transactionInfo.orderState = detailResponse.state;
                transactionInfo.paperSalesSlipDetails = detailResponse.paperSalesSlipDetails;

                if (transactionInfo.isReprint) {
                    // For a reprint the amount is taken from the slip's totalAmount text instead
                    // of the caller's value.
                    transactionInfo.amount = MposUtils.parseLongSafe(detailResponse.totalAmount);
                }
            }
            // The local slip is rendered directly; otherwise the slip is fetched from the server
            // by orderId.
            if (fromDetailResponse) {
                showSlipDetail();
            } else {
                applyOrientation(transactionInfo.orderId);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Reapplies the header back-button state on each return to view, since hideVoucher may
            // have changed after the page was first shown.
            enableHeadBackFromPage(hideVoucher, getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        enableHeadBackFromPage(hideVoucher, getPageName());

        // A reprint without a forced voucher page is loaded and then forwarded or finished rather
        // than shown, so the root turns transparent instead of flashing an empty voucher.
        if(!transactionInfo.isShowEVoucherPage && transactionInfo.isReprint){
            rootView.setBackgroundResource(R.drawable.umsmpospi_transparent);
        }
    }

    /**
     * True for transaction codes 1 to 4. It decides whether the embedded slip detail is used,
     * whether the inquiry sets msgType, and whether configured remarks are appended.
     */
    private boolean refreshAppearance() {
        return (transactionInfo.transactionType == 2 ||
                transactionInfo.transactionType == 1 ||
                transactionInfo.transactionType == 4 ||
                transactionInfo.transactionType == 3);
    }

    /**
     * True when there is no usable embedded slip: no pay response, no detail, a detail that
     * reports an error, or a null or empty slip list. For example, a detail with an empty
     * paperSalesSlipDetails returns true, which sends the flow to the server inquiry.
     */
    private boolean isPaperSlipAbsent() {
        PayResponse payResponse = transactionInfo.payResponse;
        if (payResponse == null || transactionInfo.payResponse.QuerySalesSlipDetailResponse == null) {
            return true;
        }
        QuerySalesSlipDetailResponse response = transactionInfo.payResponse.QuerySalesSlipDetailResponse;
        List<String> slips = response.paperSalesSlipDetails;
        return response.hasError() == true || slips == null || slips.isEmpty() == true;
    }

    /**
     * Rows to render. They are only ever appended to, by applyRemarks and addConfigRemarks, and
     * never cleared.
     */
    private List<SignRemarkInfo> remarks = new ArrayList<>();

    /**
     * Renders the embedded slip. The cast holds because onActivityCreated has just stored the
     * detail response as payResponse. Any exception only raises a toast in the online environment,
     * leaving the page as it is.
     */
    private void showSlipDetail() {
        try {
            QuerySalesSlipDetailResponse response = (QuerySalesSlipDetailResponse) transactionInfo.payResponse;
            if (transactionInfo.transactionType == 22 || transactionInfo.transactionType == 10) {
                resultTitleText.setText(R.string.umsmpospi_refund_success);
            }
            // The long amount is passed to formatAmount as its decimal string.
            amountText.setText(MposUtils.formatAmount("" + transactionInfo.amount, 1));
            this.applyRemarks(transactionInfo.payResponse);//解析数据封装交易单对象
            // Fewer than three usable rows, or a state of "0", ends the flow with the error-order
            // text. For example, a slip yielding two rows finishes at once.
            if (remarks.size() <= 2 || "0".equals(response.state)) {
                finishWithResult(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_error_order));
            } else {
                // Derives siginTitle from the slip's transaction type text for the pages opened
                // next.
                setSignTitle(transactionInfo.payResponse.transType);
                // For a reprint without a forced voucher page, go to the sign-message page when no
                // signature is needed or one is already on file. Otherwise look for a saved
                // signature file keyed by orderId and state.
                if (!transactionInfo.isShowEVoucherPage && transactionInfo.isReprint) {//跳转到电子签名页面
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TransactionInfo", transactionInfo);
                    if (Const.IsNeedSign.UNNEED_SIGN.getValue().equals(response.isNeedSign) || Const.HasSignPic.SIGNED.getValue().equals(response.hasSignPic)) {
                        openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
                    } else {
                        String fileName = UploadEleSignatureService.getSignFileIfExists(response.orderId, response.state);
                        if (fileName != null) {
                            transactionInfo.signFile = fileName;
                            // Digest chain: the saved bitmap is re-encoded to PNG, Base64-encoded
                            // and MD5-hashed, then that digest plus verifySignNumber is hashed
                            // again into signAndRandomNumMD5Data.
                            if (transactionInfo.verifySignNumber != null) {//获取签名信息的md5值
                                String md5 = Base64Util.encode(readSignatureBytes(fileName));
                                md5 = Md5Util.md5(md5);
                                transactionInfo.signAndRandomNumMD5Data = Md5Util.md5(md5 + transactionInfo.verifySignNumber);
                            }
                            bundle.putParcelable("TransactionInfo", transactionInfo);
                            openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
                        } else {
                            openPageWithAnim("page_electric_sign", bundle, PageSwitcherConst.AnimType.NONE, true);
                        }
                    }
                } else {
                    // Shows the voucher itself: the sign button, the content area and one row per
                    // remark.
                    showContent();
                    basicDataLayout.setVisibility(View.VISIBLE);
                    renderRemarks(remarks);
                }
            }
        } catch (Exception e) {
            if (ConfigManager.isOnlineEnv()) {
                Toast.makeText(activity, "接收数据出现问题了吗!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests the order's slip from the server, then on success follows the same decisions as
     * showSlipDetail. On error or timeout it offers a retry dialog whose confirm action calls this
     * method again with the same orderId.
     */
    private void applyOrientation(String orderId) {
        OrderInquiryAction.OrderInquiryRequest orderInquiryRequest = new OrderInquiryAction.OrderInquiryRequest();

        //如果是查询签购单信息，msgType为19902505
        if (this.refreshAppearance()) {
            orderInquiryRequest.msgType = "19902505";
        }

        orderInquiryRequest.orderId = orderId;
        //获取pos能力集信息
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            // Asks for an HTML slip format when DeviceUtils reports the UPOS package as installed.
            orderInquiryRequest.signFormat = "html";
        }

        // Sent in a new list so the request holds its own list object; the remark objects are the
        // same ones the session returns.
        List<SignRemarkInfo> requestRemarks = new ArrayList<>();
        requestRemarks.addAll(SessionManager.getRemarks());
        orderInquiryRequest.remarks = requestRemarks;

        // Uses the SLOW timeout; onTimeout is a separate path from onError.
        requestServerFromPage(orderInquiryRequest, NetManager.TIMEOUT.SLOW, OrderInquiryAction.OrderInquiryResponse.class, true, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                MySlf4jLog.info(LOG, "签购单加载成功");
                OrderInquiryAction.OrderInquiryResponse response = (OrderInquiryAction.OrderInquiryResponse) baseResponse;
                try {
                    // Keeps a non-empty merOrderId from the earlier response, because the inquiry
                    // response may not carry it.
                    if (transactionInfo.payResponse != null && MposUtils.hasText(transactionInfo.payResponse.merOrderId)) {
                        response.merOrderId = transactionInfo.payResponse.merOrderId;
                    }
                    transactionInfo.payResponse = response;
                    transactionInfo.hasSignPic = response.hasSignPic;
                    transactionInfo.isNeedSign = response.isNeedSign;
                    transactionInfo.orderState = response.state;
                    transactionInfo.paperSalesSlipDetails = response.paperSalesSlipDetails;

                    if (transactionInfo.isReprint) {
                        transactionInfo.amount = MposUtils.parseLongSafe(response.totalAmount);
                    }
                    if (transactionInfo.transactionType == 22 || transactionInfo.transactionType == 10) {
                        resultTitleText.setText(R.string.umsmpospi_refund_success);
                    }
                    amountText.setText(MposUtils.formatAmount("" + transactionInfo.amount, 1));
                    // fromDetailResponse is false on this path, so applyRemarks may also fill an
                    // empty billsMercName from the merchantName remark.
                    applyRemarks(transactionInfo.payResponse);//解析数据封装交易单对象
                    if (remarks.size() <= 2 || "0".equals(response.state)) {
                        finishWithResult(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_error_order));
                    } else {
                        setSignTitle(transactionInfo.payResponse.transType);
                        if (!transactionInfo.isShowEVoucherPage && transactionInfo.isReprint) {//跳转到电子签名页面
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("TransactionInfo", transactionInfo);
                            if (Const.IsNeedSign.UNNEED_SIGN.getValue().equals(response.isNeedSign) || Const.HasSignPic.SIGNED.getValue().equals(response.hasSignPic)) {
                                openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
                            } else {
                                String fileName = UploadEleSignatureService.getSignFileIfExists(response.orderId, response.state);
                                if (fileName != null) {
                                    transactionInfo.signFile = fileName;
                                    if (transactionInfo.verifySignNumber != null) {//获取签名信息的md5值
                                        String md5 = Base64Util.encode(readSignatureBytes(transactionInfo.signFile));
                                        md5 = Md5Util.md5(md5);
                                        transactionInfo.signAndRandomNumMD5Data = Md5Util.md5(md5 + transactionInfo.verifySignNumber);
                                    }
                                    bundle.putParcelable("TransactionInfo", transactionInfo);
                                    openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
                                } else {
                                    openPageWithAnim("page_electric_sign", bundle, PageSwitcherConst.AnimType.NONE, true);
                                }
                            }
                        } else {
                            showContent();
                            basicDataLayout.setVisibility(View.VISIBLE);
                            renderRemarks(remarks);
                        }
                    }
                } catch (Exception e) {
                    // Unlike showSlipDetail, any failure here also ends the flow, using the
                    // errorTitleRes text as the result info.
                    if (ConfigManager.isOnlineEnv()) {
                        Toast.makeText(activity, "接收数据出现问题了吗!", Toast.LENGTH_LONG).show();
                    }
                    finishWithResult(new Bundle(), MyApplication.getAppString(errorTitleRes));
                }
            }

            @Override
            public void onError(Context context, String errorCode, final String errorMsg, BaseResponse baseResponse) {
                // Dismisses the loading dialog, then asks the user to retry or cancel. Cancel
                // finishes the flow with the server's error message as the info.
                DialogUtil.dismissLoading();
                MySlf4jLog.warn(LOG, "签购单加载失败 errorMsg=" + errorMsg);
                showConfirmDialogFromPage(MyApplication.getAppString(errorTitleRes) + "\n" + errorMsg,
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_get),
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_cancel),
                        new Runnable() {
                            @Override
                            public void run() {
                                //点击“重新获取”按钮，重新请求订单
                                applyOrientation(transactionInfo.orderId);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                finishWithResult(new Bundle(), errorMsg);
                            }
                        }, getPageName());
            }

            @Override
            public void onTimeout(Context context) {
                // Same dialog as onError, but cancel finishes with the connect-timeout text.
                DialogUtil.dismissLoading();
                MySlf4jLog.warn(LOG, "签购单加载超时");
                showConfirmDialogFromPage(MyApplication.getAppString(errorTitleRes)
                        + "\n" + MyApplication.getAppString(R.string.umsmpospi_connect_timeout),
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_get),
                        MyApplication.getAppString(R.string.umsmpospi_ElectricVoucher_cancel),
                        new Runnable() {
                            @Override
                            public void run() {
                                //点击“重新获取”按钮，重新请求订单
                                applyOrientation(transactionInfo.orderId);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                finishWithResult(new Bundle(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                            }
                        }, getPageName());
            }
        });
    }

    /**
     * Requires the merchant flag "1", an amount no greater than the merchant limit parsed as a
     * double, and type 2 or 13. For example, with a limit of "30000", an amount of 25000 and type
     * 2 the result is true; the same values with type 1 give false. Missing merchant info or an
     * unparsable limit is caught and yields false. Session data is read again on each call.
     */
    private boolean isSignatureLessAllowed() {

        try {
            if ("1".equals(SessionManager.getMerchantInfo().isSupportSignatureLess)) {
                if (transactionInfo.amount <= Double.parseDouble(SessionManager.getMerchantInfo().supportSignatureLessAmount)) {

                    return (transactionInfo.transactionType == 2 || transactionInfo.transactionType == 13) ? true : false;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Override
    protected void initView(View view) {
        titleText = (TextView) view.findViewById(R.id.voucher_title_text);
        titleImage = (ImageView) view.findViewById(R.id.voucher_title);
        signButton = (Button) view.findViewById(R.id.btn_singnature);
        signButton.setOnClickListener(this);

        amountText = (TextView) view.findViewById(R.id.yhksk_accout);
        resultTitleText = (TextView) view.findViewById(R.id.voucher_title_text);
        transactionResultLayout = (LinearLayout) getView().findViewById(R.id.transaction_result);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        basicDataLayout = (LinearLayout) view.findViewById(R.id.ll_basic_data);
        lineLayout = (LinearLayout) view.findViewById(R.id.line);
        rootView = (LinearLayout) view.findViewById(R.id.root_view);
    }

    /**
     * Adds displayable rows to remarks and copies known remark ids into the saved payResponse
     * field, not into the response argument. A dealTime remark appends a space and its value to
     * whatever dealDate holds at that moment. So dealDate "A" followed by dealTime "B" gives "A
     * B", while a dealTime before any dealDate is overwritten when the dealDate remark arrives.
     */
    private void applyRemarks(PayResponse response) {
        if (response.remarks != null && response.remarks.size() > 0) {
            for (int i = 0; i < response.remarks.size(); i++) {
                SignRemarkInfo remarkInfo = response.remarks.get(i);
                // Rows with isMemoFlag "3" or an empty value are not displayed, but their values
                // are still copied back below.
                if (!("3".equals(remarkInfo.isMemoFlag)) && !TextUtils.isEmpty(remarkInfo.value)) {//过滤掉isMemoFlag的值为3的项
                    remarks.add(remarkInfo);
                }
                // payResponse is null on a reprint, so nothing is copied in that case.
                if (payResponse != null) {//把备注中的交易信息写回保存的支付结果
                    if ("dealDate".equals(remarkInfo.id)) {
                        payResponse.dealDate = remarkInfo.value;
                    }
                    if ("dealTime".equals(remarkInfo.id)) {
                        payResponse.dealDate = payResponse.dealDate + " " + remarkInfo.value;
                    }

                    if ("expireDate20".equals(remarkInfo.id)){
                        payResponse.expireDate = remarkInfo.value;
                    }

                    if ("merOrderId".equals(remarkInfo.id)) {
                        payResponse.merOrderId = remarkInfo.value;
                    }
                    if ("operator".equals(remarkInfo.id)) {
                        payResponse.operator = remarkInfo.value;
                    }
                    if ("merchantName".equals(remarkInfo.id)) {
                        payResponse.billsMercBranchName = remarkInfo.value;
                        // On the embedded-detail path onActivityCreated has already handled the
                        // merchant name, so it is not filled again here.
                        if (!fromDetailResponse && "".equals(payResponse.billsMercName)) {
                            payResponse.billsMercName = remarkInfo.value;
                        }
                    }
                    if ("paySerialNum".equals(remarkInfo.id)) {
                        payResponse.paySerialNum = remarkInfo.value;
                    }
                }
            }
        }
        // Configured session remarks are appended only for codes 1 to 4 and only when not
        // reprinting.
        if (refreshAppearance() && !transactionInfo.isReprint) {
            addConfigRemarks();
        }
    }

    /**
     * Appends session remarks that have a value and are not already present according to
     * SignRemarkInfo.equals. Any exception is printed, and the rows added up to that point are
     * kept.
     */
    private void addConfigRemarks() {
        try {
            List<SignRemarkInfo> configRemarks = SessionManager.getRemarks();
            for (int i = 0; i < configRemarks.size(); i++) {
                SignRemarkInfo remarkInfo = configRemarks.get(i);
                if ("TermCapa".equals(remarkInfo.id)) {
                    // Only the display name changes; the id stays "TermCapa".
                    remarkInfo.name = "TermCap";
                }
                if (!TextUtils.isEmpty(remarkInfo.value)) {
                    if (!remarks.contains(remarkInfo)) {
                        remarks.add(remarkInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 将交易单备注信息显示到界面上
     */
    private void renderRemarks(List<SignRemarkInfo> remarks) {
        // Rows are appended in list order after any children basicDataLayout already holds. The
        // parameter shadows the remarks field.
        for (int i = 0; i < remarks.size(); i++) {
            SignRemarkInfo remarkInfo = remarks.get(i);
            addRemarkRow(basicDataLayout, remarkInfo);
        }
    }

    /**
     * 添加一行交易单上的信息
     *
     * @param container  要添加的LinearLayout
     * @param remarkInfo 交易信息
     */
    private void addRemarkRow(LinearLayout container, SignRemarkInfo remarkInfo) {
        // Rows with an empty value are skipped, so no label appears without a value.
        if (!MposUtils.hasText(remarkInfo.value)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        //解析view
        LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.umsmpospi_electric_voucher_item, null);
        //key值显示
        TextView keyTv = (TextView) itemLayout.getChildAt(0);
        //设置key的值
        keyTv.setText(remarkInfo.name);

        // The item layout must keep the key as child 0 and the value as child 1; this code locates
        // them by position.
        TextView valueTv = (TextView) itemLayout.getChildAt(1);
        //如果是粗体
        if (remarkInfo.fontStyle != null && remarkInfo.fontStyle.indexOf("B") != -1) {
            valueTv.getPaint().setFakeBoldText(true);
        }
        //如果是红色
        if (remarkInfo.fontStyle != null && remarkInfo.fontStyle.indexOf("H") != -1) {
            valueTv.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.umsmpospi_revoking_transaction));
        }
        //设置value的值
        valueTv.setText(remarkInfo.value);
        // AppConfig.debug switches both texts to the pad dimension; sizes are applied in pixels
        // because getDimension returns pixels.
        if (AppConfig.debug) {
            float textSize =
                    MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_pad_nomal_size);
            keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            float textSize =
                    MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_normal_text_size);
            keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        container.addView(itemLayout);
    }

    /**
     * 根据交易类型更改界面提示框中的文字
     */
    private void updateTitleByType() {
        // Every code except 3 uses the same error text. Codes 1, 2 and 11, and any code not
        // listed, keep the layout's default title.
        switch (transactionInfo.transactionType) {
            case 1:
            case 2:
            case 11:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                break;
            case 3:
                // Type 3 hides the line and the result area, and hideVoucher passes that state on
                // to the header.
                hideVoucher = true;
                lineLayout.setVisibility(View.GONE);
                transactionResultLayout.setVisibility(View.GONE);
                errorTitleRes = R.string.umsmpospi_electricVoucher_error;
                break;
            case 4:
                titleText.setText(R.string.umsmpospi_cancel_transaction_success);
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                break;
            case 5:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                titleText.setText(R.string.umsmpospi_pre_auth_success);
                break;
            case 6:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                titleText.setText(R.string.umsmpospi_pre_auth_fin_success);
                break;
            case 7:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                titleText.setText(R.string.umsmpospi_pre_auth_cancel_success);
                break;
            case 8:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                titleText.setText(R.string.umsmpospi_pre_auth_fin_cancel_success);
                break;
            case 10:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                titleText.setText(R.string.umsmpospi_refund_transaction_success);
                break;
            default:
                errorTitleRes = R.string.umsmpospi_ElectricVoucher_error;
                break;

        }

        // Called on every path through the switch. It is safe to run twice, because showContent
        // calls it again with the same outcome.
        enableHeadBackFromPage(hideVoucher, getPageName());
    }

    /**
     * 统一的结束收银台方法
     */
    private void finishWithResult(Bundle data, String info) {
        //设置成功参数
        BundleStatusHelper.setSuccessStatus(data, transactionInfo.transactionType);
        String resultJson = "";
        //MAIN主码
        Const.MAIN main;
        //SUB子码
        Const.SUB sub;
        //平台
        ResponseParam mResponseParam = new ResponseParam();
        mResponseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        if (transactionInfo.transactionType != 3) {
            if (payResponse != null) {
                // The caller's original response replaces any detail or inquiry response before
                // the bundle is filled.
                transactionInfo.payResponse = payResponse;
                data = BundleStatusHelper.fillPayResponse(data, transactionInfo);
            }
            data = BundleStatusHelper.setSuccessStatusWithInfo(data, transactionInfo.transactionType, info);

            if ((isSignatureLessAllowed() && !transactionInfo.isShowEVoucherPage) || (isSignatureLessAllowed() && transactionInfo.isShowEVoucherPage && !isPaperSign())) {
                // Type 16 gets neither the signatureStatus nor the printStatus key.
                if (transactionInfo.transactionType != 16) {
                    data.putString("signatureStatus", "nrupload");
                }
                main = Const.MAIN.SUCCESS;
                sub = Const.SUB.SUCCESS_N_N_N;
            } else if (isSignatureLessAllowed() || isPaperSign() || (transactionInfo.transactionType == 7) || (transactionInfo.transactionType == 8)) {
                if (transactionInfo.transactionType != 16) {
                    data.putString("signatureStatus", "nrupload");
                }
                main = Const.MAIN.SUCCESS;
                sub = Const.SUB.SUCCESS_U_U_U;
            } else {
                main = Const.MAIN.SUCCESS;
                sub = Const.SUB.SUCCESS_U_U_N;
            }

            if (transactionInfo.transactionType != 16) {
                data.putString("printStatus", "unPrint");
            }
        } else {
            main = Const.MAIN.BUSNESS_ERROR;
            sub = Const.SUB.FAIL_N;
            data.putString("resultInfo", info);
        }

        // 失败时子码信息使用传入的提示信息
        resultJson = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), mResponseParam, payResponse, main.getCode(), main.getMsg(), sub.getCode(), transactionInfo.transactionType != 3 ? sub.getMsg() : info);

        // deviceId and ums_response are added on every path, including type 3.
        data.putString("deviceId", AppSettings.getDeviceId());
        data.putString("ums_response", resultJson);

        returnPayResult(data);
    }

    /**
     * 显示查询签购单结果
     */
    private void showContent() {
        // Reveals the voucher once a slip has loaded and reapplies the titles, since loading may
        // have overwritten resultTitleText.
        signButton.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        updateTitleByType();
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1500 ms of an accepted click are ignored. Each accepted click starts a new
        // Timer thread to clear the flag.
        if (!clickEnabled) {
            return;
        }
        clickEnabled = false;

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1500);

        switch (v.getId()) {
            case R.id.btn_singnature:
                onSignClicked();
                break;
            default:
                MySlf4jLog.warn(LOG, "不存在此按钮 id=" + v.getId());
                break;
        }

    }

    /**
     * Starts from the signing page and lets later rules switch to the sign-message page. Those
     * rules are: already signed or paper signing; a reprint that needs no signature; type 7 or 8;
     * type 6 without needSignPic; or a reprint whose saved signature file exists. The
     * signature-less checks with a forced voucher page then override everything. Any exception is
     * only logged, and no page opens.
     */
    private void onSignClicked() {
        Bundle bundle = new Bundle();
        try {
            MposLogger.error("isSupportSignatureLess = " + isSignatureLessAllowed() + "\nisPaperSign = " + isPaperSign() + "\nhasSignPic = " + transactionInfo.hasSignPic + "\nmTi.transactionType = " + transactionInfo.transactionType + "\nisNeedSign() = " + isNeedSignPic() + "\nisNeedSign = " + transactionInfo.isNeedSign);

            String targetPage = "page_electric_sign";

            if (Const.HasSignPic.SIGNED.getValue().equals(transactionInfo.hasSignPic) || isPaperSign()) {//已签字或者纸价签都跳转到元帛机页面
                targetPage = "page_electric_sign_msg";
            }
            // This check reads isNeedSign from the current response, while the later reprint check
            // reads the copy on transactionInfo.
            if ((Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.payResponse.isNeedSign) && transactionInfo.isReprint)) {//如果不需要签名跳转到元帛机页面
                //跳转到接元帛机页面
                targetPage = "page_electric_sign_msg";
            }
            if (transactionInfo.transactionType == 7 || transactionInfo.transactionType == 8) {
                targetPage = "page_electric_sign_msg";
            }
            if (transactionInfo.transactionType == 6 && !isNeedSignPic()) {
                targetPage = "page_electric_sign_msg";
                // Forwards the caller's needSignPic argument unchanged to the next page.
                bundle.putString("needSignPic", arguments.getString("needSignPic"));
            }
            //交易单付款信息签字
            if (payResponse != null) {
                // Restores the caller's response but first copies in the amount from the current
                // response, so a reprinted or queried amount is kept.
                payResponse.amount = transactionInfo.payResponse.amount;
                transactionInfo.payResponse = payResponse;
            }

            if (transactionInfo.isReprint && !Const.IsNeedSign.UNNEED_SIGN.getValue().equals(transactionInfo.isNeedSign) && !Const.HasSignPic.SIGNED.getValue().equals(transactionInfo.hasSignPic)) {
                String fileName = UploadEleSignatureService.getSignFileIfExists(transactionInfo.payResponse.orderId, transactionInfo.orderState);
                if (fileName != null) {
                    transactionInfo.signFile = fileName;
                    if (transactionInfo.verifySignNumber != null) {//获取签名信息的md5值
                        String md5 = Base64Util.encode(readSignatureBytes(transactionInfo.signFile));
                        md5 = Md5Util.md5(md5);
                        transactionInfo.signAndRandomNumMD5Data = Md5Util.md5(md5 + transactionInfo.verifySignNumber);
                    }
                    targetPage = "page_electric_sign_msg";
                }
            }
            // With a forced voucher page, a signature-less merchant that does not use paper
            // signing skips signing: "defaultType" finishes with success and any other preference
            // shows the sign-message page.
            if (isSignatureLessAllowed() && transactionInfo.isShowEVoucherPage && !isPaperSign() && "defaultType".equalsIgnoreCase(transactionInfo.saleSlipFavorite)) {
                finishWithResult(new Bundle(), "success");
            } else if (isSignatureLessAllowed() && transactionInfo.isShowEVoucherPage && !isPaperSign() && !"defaultType".equalsIgnoreCase(transactionInfo.saleSlipFavorite)) {
                bundle.putParcelable("TransactionInfo", transactionInfo);
                openPageWithAnim("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE, true);
            } else {
                bundle.putParcelable("TransactionInfo", transactionInfo);
                openPageWithAnim(targetPage, bundle, PageSwitcherConst.AnimType.NONE, true);
            }
        } catch (Exception e) {
            MySlf4jLog.error(LOG, "签购单下一步出错：" + e.getLocalizedMessage());
        }
    }

    /**
     * Parses the needSignPic argument as an int: "0" gives false and "2" gives true, while a
     * missing or non-numeric value is caught and gives false.
     */
    private boolean isNeedSignPic() {
        try {
            if (Integer.parseInt(arguments.getString("needSignPic")) != 0) {
                return true;
            }
        } catch (Exception e) {
            return false;

        }
        return false;
    }

    private boolean isPaperSign() {
        // Re-reads the merchant info on each call; null merchant info throws here.
        return "1".equals(SessionManager.getMerchantInfo().paperSign);
    }

    /**
     * Matches the slip's transaction type text against localized strings to set siginTitle. Type
     * 22 is the fallback when no text matches, and a null or empty transType leaves siginTitle
     * unchanged.
     */
    private void setSignTitle(String transType) {
        if (MposUtils.hasText(transType)) {
            if (transType.equals(MyApplication.getAppString(R.string.umsmpospi_consumption))) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_electric_pay);
            } else if (transType.equals(MyApplication.getAppString(R.string.umsmpospi_recovation))) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_recovation);
            } else if (transType.equals(MyApplication.getAppString(R.string.umsmpospi_refundTitle))) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_refund_success_);
            } else if (transType.equals(MyApplication.getAppString(R.string.umsmpospi_pre_auth))) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_pre_auth);
            } else if (transType.equals(MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete))) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete);
            } else if (transactionInfo.transactionType == 22) {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_refund_sign);
            } else {
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_electric_pay);
            }
        }
    }

    //方法重写，处理返回键事件
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The back key is always consumed here; only a reprint returns a cancel result, and
        // otherwise the press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (transactionInfo.isReprint) {
                cancelBack();
            }
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    //方法重写，处理head的返回按钮事件
    @Override
    public boolean handleBackPressed() {
        // The header back button follows the same rule as the back key.
        if (transactionInfo.isReprint) {
            cancelBack();
        }
        return true;
    }

    /**
     * Returns a user-cancel result: not printed, not uploaded, a BUSNESS_ERROR main code with
     * CANCEL_BACK, and no pay response in the JSON.
     */
    private void cancelBack() {
        Bundle bundle = new Bundle();
        bundle.putString("printStatus", "unPrint");
        bundle.putString("signatureStatus", "unUpload");
        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_userCancel));
        ResponseParam mResponseParam = new ResponseParam();
        mResponseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String mUmsRspCodePlatform = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), mResponseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(), Const.SUB.CANCEL_BACK.getMsg());
        bundle.putString("ums_response", mUmsRspCodePlatform);
        returnPayResult(bundle);
    }

    /**
     * Loads the saved signature bitmap and re-encodes it as PNG; PNG is lossless, so the quality
     * argument has no effect. All three callers run this inside a try block, so an exception here
     * lands in their catch blocks.
     */
    private byte[] readSignatureBytes(String fileName) {
        Bitmap bitmap = ImageFileCache.getInstance().loadBitmap(fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
        }
        return bytes;
    }
}
