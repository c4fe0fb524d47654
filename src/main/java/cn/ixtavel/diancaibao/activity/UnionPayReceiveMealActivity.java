/*
 * Shows a payment-received confirmation. The amount and time come straight from intent extras.
 * When a paymentId is supplied, the payment is fetched from the server to fill in the pay way,
 * order number, order time and desk. onCreate builds resultCallback first, then readIntentExtras
 * reads the extras and starts the query, and then the amounts are drawn. The callback later fills
 * the order block or hides it. The title depends on the trade type, and both buttons close the
 * screen.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.PayResult;
import cn.ixtavel.diancaibao.callback.TextCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

public class UnionPayReceiveMealActivity extends BaseActivity {
	@BindView(R.id.txt_pay_amount)
	TextView txtPayAmount;
	@BindView(R.id.txt_total_amount)
	TextView txtTotalAmount;
	@BindView(R.id.txt_pay_time)
	TextView txtPayTime;
	@BindView(R.id.txt_pay_way)
	TextView txtPayWay;
	@BindView(R.id.return_coupon_info)
	TextView returnCouponInfo;
	@BindView(R.id.ll_return_coupon)
	LinearLayout llReturnCoupon;
	@BindView(R.id.txt_sure)
	TextView txtSure;
	@BindView(R.id.ed_phone)
	EditText edPhone;
	@BindView(R.id.ll_middle_coupon)
	LinearLayout llMiddle;
	@BindView(R.id.txt_desk_type_no)
	TextView txtDeskTypeNo;
	@BindView(R.id.textview_order_number)
	TextView textviewOrderNumber;
	@BindView(R.id.order_id_lay)
	LinearLayout orderIdLay;
	@BindView(R.id.order_time_txt)
	TextView orderTimeTxt;
	@BindView(R.id.textview_order_time)
	TextView textviewOrderTime;
	@BindView(R.id.textview_see_detail)
    TextView textviewSeeDetail;
	@BindView(R.id.order_time_lay)
	RelativeLayout orderTimeLay;
	@BindView(R.id.layout_show_order)
	LinearLayout layoutShowOrder;
	@BindView(R.id.distribution_lay)
	LinearLayout distributionLay;
	@BindView(R.id.distribution)
	TextView distribution;

	/**
	 * Amount string shown as received, both on its own and with a ¥ prefix.
	 */
	private String payAmount;
	private String payTime;
	/**
	 * Starts as the intent extra and is replaced by the server's pay way description when one
	 * comes back.
	 */
	private String payWay;
	private String paymentId;
	private String orderId;
	private Dialog loadingDialog;
	/**
	 * Must exist before readIntentExtras runs, because that method passes it to the query.
	 */
	private TextCallback resultCallback;
	/**
	 * Set only by a successful query; the detail link reads the order id from it.
	 */
	private PayResult.OrderInfoBean orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_pay_receive_meal);
		ButterKnife.bind(this);
		if (new AppConfig().isSpecialTrade()) {
			titleText.setText("收到货款");
		} else {
			titleText.setText("收到餐费");
		}
		loadingDialog = DialogUtils.createLoadingDialog(this, "正在获取，请稍候...", true);
		initResultCallback();
		readIntentExtras();
		// Needs payAmount and payTime already read; a missing payTime extra leaves it null and
		// the time blank.
		showPaymentAmounts();
	}

	private void initResultCallback() {
		resultCallback = new TextCallback<PayResult>() {
			@Override
			public void onMessage(String msg) {
				DialogUtils.showToast("获取失败！");
				layoutShowOrder.setVisibility(View.GONE);
				if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onValue(PayResult payResult) {
				if (payResult != null && payResult.getOrderInfo()!=null) {
					orderInfo = payResult.getOrderInfo();
					// The order block is shown only when the intent carried an orderId, even
					// though its data comes from the payment query.
					if (TextUtils.isEmpty(orderId)) {
						layoutShowOrder.setVisibility(View.GONE);
					} else {
						layoutShowOrder.setVisibility(View.VISIBLE);
					}
					if (payResult.getOrderInfo().getOrderPayWay() != null) {
						payWay = payResult.getOrderInfo().getOrderPayWay().getPayWayDesc();
					}
					LogUtils.error("payWay-----", payWay);
					txtPayWay.setText(payWay);
					orderIdLay.setVisibility(View.VISIBLE);
					if (payResult.getOrderInfo().getOrderNo()!=null) {
						textviewOrderNumber.setText(payResult.getOrderInfo().getOrderNo());
					}
					String s = payResult.getOrderInfo().getCreateTime();
					// Keeps the first 16 characters, so a 19-character timestamp loses its last 3.
					if (s.length() > 16) {
						s = payResult.getOrderInfo().getCreateTime().substring(0, 16);
					}
					textviewOrderTime.setText(s);

					txtDeskTypeNo.setText(OrderHelper.describeDeskArea(payResult.getOrderInfo().getDeskType(),payResult.getOrderInfo().getDeskNo()));
				} else {
					layoutShowOrder.setVisibility(View.GONE);
				}
				if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
					loadingDialog.dismiss();
				}
			}
		};
	}

	private void showPaymentAmounts() {
		txtPayAmount.setText(payAmount);
		txtTotalAmount.setText("￥" + payAmount);
		String s = payTime;
		if (s != null && s.length() > 16) {
			s = payTime.substring(0, 16);
		}
		txtPayTime.setText(s);
	}

	private void readIntentExtras() {
		if (getIntent().hasExtra("payAmount")) {
			this.payAmount = getIntent().getStringExtra("payAmount");
		}
		if (getIntent().hasExtra("payTime")) {
			this.payTime  = getIntent().getStringExtra("payTime");
		}
		if (getIntent().hasExtra("payWay")) {
			this.payWay  = getIntent().getStringExtra("payWay");
		}
		if (getIntent().hasExtra("paymentId")) {
			this.paymentId  = getIntent().getStringExtra("paymentId");
		}
		if (getIntent().hasExtra("orderId")) {
			this.orderId  = getIntent().getStringExtra("orderId");
		}
		// Without a paymentId no query runs, so only the intent values appear and the spinner
		// never shows.
		if (!TextUtils.isEmpty(paymentId)) {
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			OrderApi.queryPayInfo(paymentId, resultCallback);
		}
	}

	@OnClick({R.id.textview_see_detail, R.id.txt_sure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.textview_see_detail:
				// Opens the order detail using the id from the fetched payment, not the orderId
				// extra, and then closes this screen.
				startActivity(OrderDetailActivity.createIntent(orderInfo.getOrderId(), ""));
				finish();
				break;
			case R.id.txt_sure:
				finish();
				break;
		}
	}
}
