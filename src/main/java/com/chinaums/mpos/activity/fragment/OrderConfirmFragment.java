/*
 * Displays an order's details for confirmation before card payment and routes the user onward.
 * Once the activity exists, it reads the TransactionInfo argument, sizes the button bar and asks
 * the server for order info. The merchant name row is added only on success, while success,
 * timeout and error all go on to add the order id, merchant order id and memo rows and then reveal
 * the confirm button. Confirm is debounced and opens either the authentication page or the swipe
 * card page, depending on the merchant's verify elements and the pay type. Back, whether it
 * arrives as a key event or as a back press, cancels the transaction and returns a failure result.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;

import java.util.Timer;
import java.util.TimerTask;

public class OrderConfirmFragment extends BaseFragment implements View.OnClickListener {
    private TransactionInfo transactionInfo;

    private Button confirmButton;
    private LinearLayout btnContainer;
    private LinearLayout container;
    /**
     * Cleared on each accepted click and set back by a timer 1.5 s later, so repeated taps within
     * that window are ignored.
     */
    private boolean canClick = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.umsmpospi_fragment_order_confirm, container, false);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The back key is consumed here, so super.handleKeyEvent never receives it; the order is
        // cancelled instead.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            refreshAppearance();
            return true;
        default:
            return super.handleKeyEvent(keyCode, event);
        }
    }

    @Override
    public boolean handleBackPressed() {
        refreshAppearance();
        return true;
    }

    @Override
    protected String getHeadTitle() {
        return transactionInfo != null ? transactionInfo.title : "";
    }

    @Override
    protected void initView(View parentView) {
        confirmButton = (Button) parentView.findViewById(R.id.confirm);
        btnContainer = (LinearLayout) parentView.findViewById(R.id.btn_container);
        container = (LinearLayout) parentView.findViewById(R.id.container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // transactionInfo must be set before queryOrderInfo and getHeadTitle use it. The confirm
        // button is made visible only in showOrderDetails.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        adjustButtonHeight();

        queryOrderInfo(transactionInfo);

        confirmButton.setOnClickListener(OrderConfirmFragment.this);
    }

    /**
     * 请求服务器，获取商户信息
     */
    private void queryOrderInfo(final TransactionInfo transactionInfo) {
        GetOrderInfoAction.Request req = new GetOrderInfoAction.Request();
        req.orderId = transactionInfo.orderId;
        req.merOrderId = transactionInfo.merOrderId;
        req.noDetailInfo = "";
        // The response is parsed as ThirdPartyGetOrderInfoAction.Response. Every callback path
        // calls showOrderDetails, so the page is usable even when the lookup fails.
        requestServerFromPage(req, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, true, new AbstractResponseCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse resp) {
                ThirdPartyGetOrderInfoAction.Response response = (ThirdPartyGetOrderInfoAction.Response) resp;
                if (MposUtils.hasText(response.merchantName)) {
                    SignRemarkInfo signRemarkInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_merchantName), response.merchantName);
                    // Added before showOrderDetails, so the merchant name appears as the first
                    // row.
                    addInfoRow(container, signRemarkInfo);
                }
                showOrderDetails(transactionInfo);
            }

            @Override
            public void onTimeout(Context context) {
                showOrderDetails(transactionInfo);
            }

            @Override
            public void onError(Context context, String errCode, String errMsg, BaseResponse resp) {
                showOrderDetails(transactionInfo);
            }
        });
    }

    private void showOrderDetails(final TransactionInfo transactionInfo) {
        SignRemarkInfo signRemarkInfo1 = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_ums_orderId), transactionInfo.orderId);
        addInfoRow(container, signRemarkInfo1);
        SignRemarkInfo signRemarkInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_merchant_orderId),
                transactionInfo.merOrderId);
        addInfoRow(container, signRemarkInfo);
        if (MposUtils.hasText(transactionInfo.memo)) {
            // A key-value memo is shown as a "memo" header row with no value, followed by one row
            // per pair; any other memo is shown as a single row.
            if (isKeyValueMemo(transactionInfo.memo)) {
                SignRemarkInfo memoRemarkInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_memo), null);
                addInfoRow(container, memoRemarkInfo);
                String[] allKeyValue = transactionInfo.memo.split("\\&");
                for (int i = 0; i < allKeyValue.length; i++) {
                    // Splits at the first "=", so "a=b=c" becomes key "a" and value "b=c".
                    // isKeyValueMemo has already checked that every pair has an "=" with text on
                    // both sides.
                    int delimiterIndex = allKeyValue[i].indexOf("=");
                    SignRemarkInfo signRemarkInfo2 = new SignRemarkInfo(allKeyValue[i].substring(0, delimiterIndex), allKeyValue[i].substring(delimiterIndex + 1));
                    addInfoRow(container, signRemarkInfo2);
                }
            } else {
                SignRemarkInfo memoRemarkInfo = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_memo), transactionInfo.memo);
                addInfoRow(container, memoRemarkInfo);
            }
        }

        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * 是否为Memo键值对
     */
    private boolean isKeyValueMemo(String memo) {
        // Rejects empty pairs from a doubled "&" or a trailing "&". A leading "&" is caught below,
        // because its empty first piece has no "=".
        if (memo.indexOf("&&") != -1 || memo.lastIndexOf("&") == memo.length()-1) {
            return false;
        }

        String[] allKeyValue = memo.split("\\&");
        for (int i = 0; i < allKeyValue.length; i++) {
            // Fewer than two pieces means there is no "=" or nothing after it, since split drops
            // trailing empty strings; "a=" and "a" both fail, while "a=1&b=2" passes.
            String[] keyAndValue = allKeyValue[i].split("=");
            if (keyAndValue.length < 2) {
                return false;
            }

            // The value is checked on the full text after the first "=", matching how
            // showOrderDetails later splits each pair.
            if (!MposUtils.hasText(keyAndValue[0]) || !MposUtils.hasText(allKeyValue[i].substring(allKeyValue[i].indexOf("=") + 1, allKeyValue[i].length()))) {
                return false;
            }
        }
        return true;
    }

    private void adjustButtonHeight() {
        ViewGroup.LayoutParams layoutParams = btnContainer.getLayoutParams();
        // Landscape screens get 9.23% of the screen height and portrait 6.83%; for example, a 1080
        // px height in landscape gives 99 px.
        double ratioHeight = 0.0683;
        if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
            ratioHeight = 0.0923;
        }
        layoutParams.height = (int) (AppSettings.getScreenHeight() * ratioHeight);
        btnContainer.setLayoutParams(layoutParams);
    }

    public void refreshAppearance() {
        final Bundle data = new Bundle();
        // Sets the result description and builds a JSON response with the business-error main code
        // and the cancel-back sub code, marked as coming from the app platform. The JSON goes
        // under "ums_response" in a new bundle, which is marked as failed before it is returned.
        transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard);

        ResponseParam param = new ResponseParam();
        param.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();

        String json = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), param, null,
                Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
        data.putString("ums_response", json);

        returnPayResult(BundleStatusHelper.setFailStatusFrom(transactionInfo, data));
    }

    private void addInfoRow(LinearLayout container, SignRemarkInfo info) {
        // The item layout must hold the name TextView as child 0 and the value TextView as child
        // 1; an empty name or value leaves that view's text as inflated.
        LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.umsmpospi_order_confirm_item, null);
        TextView textView1 = (TextView) rowLayout.getChildAt(0);
        if (MposUtils.hasText(info.name)) {
            textView1.setText(info.name);
        }
        TextView textView2 = (TextView) rowLayout.getChildAt(1);
        if (MposUtils.hasText(info.value)) {
            textView2.setText(info.value);
        }
        // Debug builds use the larger pad text size for both columns, and other builds use the
        // normal text size.
        if (AppConfig.debug) {
            float normalSize = MyApplication.getAppResources().getDimension(R.dimen.umsmpospi_pad_big_size);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        } else {
            float normalSize = MyApplication.getAppResources().getDimension(R.dimen.umsmpospi_normal_text_size);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }

        container.addView(rowLayout);
    }

    @Override
    public void onClick(View v) {
        // While the flag is false the click is dropped. Otherwise the flag is cleared, and a Timer
        // resets it after 1500 ms on its own thread.
        if (!canClick) {
            return;
        } else {
            canClick = false;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    canClick = true;
                }
            }, 1500);
        }

        boolean hasVerifyElement = false;
        MerchantInfo merchantInfo = SessionManager.getMerchantInfo();
        // Valid "acctNo" elements are recorded in the merchant's verifyElementsMap but do not by
        // themselves require authentication; any other element with isVaild "1" does.
        if (merchantInfo.verifyElementsList != null) {
            for (VerifyElements verifyElement : merchantInfo.verifyElementsList) {
                if ("1".equals(verifyElement.isVaild) && "acctNo".equals(verifyElement.name)) {
                    merchantInfo.verifyElementsMap.put(verifyElement.name, verifyElement.isVaild);
                }
                if ("1".equals(verifyElement.isVaild) && (!"acctNo".equals(verifyElement.name))) {
                    hasVerifyElement = true;
                }
            }
        }
        // Authentication is skipped for the POSMPAY and PREPAIDCARD pay types, compared
        // case-insensitively. The second comparison puts the constant first, so a missing payType
        // does not throw there.
        if (hasVerifyElement && !arguments.getString("payType", "").equalsIgnoreCase("POSMPAY")
                && !"PREPAIDCARD".equalsIgnoreCase(arguments.getString("payType"))) {
            openPage("page_authentication", arguments, PageSwitcherConst.AnimType.NONE);
        } else {
            openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
        }
    }
}
