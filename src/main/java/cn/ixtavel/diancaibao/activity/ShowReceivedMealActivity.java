/*
 * Shows a summary of one received payment, looked up by its payment id. newIntent puts the id into
 * the intent, and onCreate reads it back, binds the views and builds the response callback. Every
 * onResume calls loadPaymentInfo, which shows the loading dialog and asks OrderApi.queryPayInfo
 * for the payment. On success the callback stores the order info, payment way and order id, and
 * fillViews copies them into the text views and sets which rows are visible. The see-detail link
 * depends on that stored order id, so it ignores clicks until a query has succeeded.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.PayResult;
import cn.ixtavel.diancaibao.bean.PayWayInfo;
import cn.ixtavel.diancaibao.callback.TextCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

public class ShowReceivedMealActivity extends BaseActivity {
    private TextView tableInfoText;
    private TextView amountText;
    private TextView totalConsumptionText;
    private TextView discountText;
    private TextView returnCouponsText;
    private TextView paymentTimeText;
    private TextView paymentWayText;
    private TextView orderNumberText;
    private TextView customerPhoneText;
    private TextView orderTimeText;
    private TextView sureButton;
    private TextView seeDetailText;
    private LinearLayout showOrderLay;
    private TextView returnCouponsLeftText;
    private RelativeLayout discountDetailsLay;

    private LinearLayout phoneNumberLay;
    private LinearLayout orderIdLay;
    private LinearLayout disconnLay;
    private LinearLayout orderTimeLay;
    private LinearLayout rootLay;

    private PayResult payResult;
    private PayResult.OrderInfoBean orderInfo;
    private PayWayInfo payWayInfo;
    /**
     * Read from the launching intent's "paymentId" extra. When it is absent or empty,
     * loadPaymentInfo sends no request.
     */
    private String paymentId;
    /**
     * Set only by a successful query. While it is empty, the see-detail link ignores clicks.
     */
    private String orderId;

    private Context context = this;
    private TextCallback resultCallback;
    private Dialog loadingDialog;
    private TextView distributionText;
    private LinearLayout distributionLay;

    /**
     * Builds the launch intent from the application context. Because that context is not an
     * Activity, FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept the intent.
     */
    public static Intent newIntent(String payId) {
        Intent i = new Intent(GlobalContext.getContext(), ShowReceivedMealActivity.class);
        i.setAction("cn.ixtavel.diancaibao.showReceivedMeals");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("paymentId",payId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_received_meal);
        AppConfig config = new AppConfig();
        // The title switches between its two wordings according to AppConfig.isSpecialTrade.
        // titleText is not declared here, so it comes from BaseActivity.
        if(config.isSpecialTrade()){
            titleText.setText("收到货款");
        }else{
            titleText.setText("收到餐费");
        }

        loadingDialog = DialogUtils.createLoadingDialog(context, "正在获取，请稍候...", true);
        Intent intent = getIntent();
        if(intent.hasExtra("paymentId")) {
            paymentId = intent.getStringExtra("paymentId");
        }
        // initCallback has to run here, before onResume, because loadPaymentInfo passes
        // resultCallback to the request.
        initViews();
        initCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate fetches the payment again each time the screen
        // comes back to the foreground.
        loadPaymentInfo();
    }

    private void initViews() {
        tableInfoText = (TextView) findViewById(R.id.textview_tableinfo);
        amountText = (TextView) findViewById(R.id.textview_amount);
        totalConsumptionText = (TextView) findViewById(R.id.textview_total_comsumption);
        discountText = (TextView) findViewById(R.id.textview_discount);
        returnCouponsText = (TextView) findViewById(R.id.textview_return_coupons);
        paymentTimeText = (TextView) findViewById(R.id.textview_payment_time);
        paymentWayText = (TextView) findViewById(R.id.textview_payment_way);
        orderNumberText = (TextView) findViewById(R.id.textview_order_number);
        customerPhoneText = (TextView) findViewById(R.id.textview_customer_phone);
        orderTimeText = (TextView) findViewById(R.id.textview_order_time);
        sureButton = (TextView) findViewById(R.id.button_sure);
        seeDetailText = (TextView) findViewById(R.id.textview_see_detail);
        discountDetailsLay = (RelativeLayout) findViewById(R.id.layout_discount_details);
        distributionText = (TextView) findViewById(R.id.distribution); //配送费
        distributionLay = (LinearLayout) findViewById(R.id.distribution_lay);

        // setFlags replaces all paint flags with underline only, and anti-aliasing is then
        // switched back on.
        seeDetailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        seeDetailText.getPaint().setAntiAlias(true);
        seeDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId is non-empty only after the callback has also set orderInfo, so
                // orderInfo is safe to read here. Only category 0 opens OrderDetailActivity, but
                // the screen finishes for any category.
                if(!TextUtils.isEmpty(orderId)) {
                    if(orderInfo.getOrderCategory() == 0) {
                        startActivity(OrderDetailActivity.createIntent(orderId, ""));
                    }
                    ShowReceivedMealActivity.this.finish();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneNumberLay  = (LinearLayout) findViewById(R.id.phone_number_lay);
        orderIdLay = (LinearLayout) findViewById(R.id.order_id_lay);
        disconnLay = (LinearLayout) findViewById(R.id.disconn_lay);
        orderTimeLay = (LinearLayout) findViewById(R.id.order_time_lay);
        showOrderLay = (LinearLayout) findViewById(R.id.layout_show_order);
        rootLay  = (LinearLayout) findViewById(R.id.receive_meal_root_lay);
        returnCouponsLeftText = (TextView) findViewById(R.id.return_coupons_left_tv);

    }

    private void initCallback() {
        resultCallback = new TextCallback<PayResult>() {
            @Override
            public void onValue(PayResult value) {
                // A null value skips all updates but still reaches the dialog dismissal below. A
                // result without order info shows the failure toast and leaves the views as they
                // were.
                if (value != null) {
                    payResult = value;
                    if(value.getOrderInfo() == null) {
                        DialogUtils.showToast("获取失败！");
                    } else {
                        orderInfo = value.getOrderInfo();
                        payWayInfo = orderInfo.getOrderPayWay();
                        orderId = value.getOrderInfo().getOrderId();
                        fillViews();
                    }
                }
                // onMessage repeats the same guard, so both success and error close the dialog,
                // and neither touches it while the activity is finishing.
                if(loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onMessage(String message) {
                // Whatever error message arrives, the user sees the same generic failure toast.
                DialogUtils.showToast("获取失败！");
                if(loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        };
    }

    private void loadPaymentInfo() {
        if(!TextUtils.isEmpty(paymentId)) {
            // The isShowing check avoids calling show again while an earlier request is still
            // pending, for example after a quick pause and resume.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            OrderApi.queryPayInfo(paymentId, resultCallback);
        }
    }


    private void fillViews() {
        String deskInfo = OrderHelper.describeDeskArea(orderInfo.getDeskType(), orderInfo.getDeskNo());
        // The paid amount has no currency sign, while total and discount get a "￥" prefix. The
        // discount row is shown on every fill.
        amountText.setText(OrderHelper.formatPrice(orderInfo.getPayAmount()));
        totalConsumptionText.setText("￥" + OrderHelper.formatPrice(orderInfo.getTotalPrice()));
        disconnLay.setVisibility(View.VISIBLE);
        discountText.setText("￥" + OrderHelper.formatPrice(orderInfo.getDiscount()));

        // The row is hidden first, so an empty desk description keeps it hidden even on a later
        // refill.
        tableInfoText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(deskInfo)) {
            tableInfoText.setVisibility(View.VISIBLE);
            tableInfoText.setText(deskInfo);
        }

        if (!TextUtils.isEmpty(orderInfo.getPayTime())) {
            paymentTimeText.setText(formatTime(orderInfo.getPayTime()));
            paymentTimeText.setVisibility(View.VISIBLE);
        } else {
            paymentTimeText.setVisibility(View.GONE);
        }

        // A missing payment way object counts as an empty description, which hides the row.
        String payway = (payWayInfo != null) ? payWayInfo.getPayWayDesc(): "";
        if (!TextUtils.isEmpty(payway)) {
            paymentWayText.setText(payway);
            paymentWayText.setVisibility(View.VISIBLE);
        } else {
            paymentWayText.setVisibility(View.GONE);
        }

        // 不显示折扣明细
        discountDetailsLay.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(orderInfo.getOrderNo())){
            orderIdLay.setVisibility(View.VISIBLE);
            orderNumberText.setText(orderInfo.getOrderNo());
        }else{
            orderIdLay.setVisibility(View.GONE);
        }

        // The customer phone row stays hidden on every fill, and customerPhoneText is never set.
        phoneNumberLay.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(orderInfo.getCreateTime())) {
            orderTimeText.setVisibility(View.VISIBLE);
            orderTimeText.setText(formatTime(orderInfo.getCreateTime()));
            orderTimeLay.setVisibility(View.VISIBLE);
        } else {
            orderTimeText.setVisibility(View.GONE);
            orderTimeLay.setVisibility(View.GONE);
        }

        // The root layout becomes visible only here, after all rows have been filled.
        rootLay.setVisibility(View.VISIBLE);

    }

    /**
     * Cuts off the last colon and everything after it, so "12:30:45" becomes "12:30". A string
     * with no colon, and a null or empty string, is returned unchanged. Only one segment is
     * dropped, so "12:30" becomes "12".
     */
    private String formatTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return timeStr;
        }

        // Drop everything from the last colon on
        int idx = timeStr.lastIndexOf(":");
        if (idx >= 0) {
            timeStr = timeStr.substring(0, idx);
        }
        return timeStr;
    }
}
