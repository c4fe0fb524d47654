/*
 * Shows a just-placed order's summary (desk, item count, total, order number, time) from intent
 * extras, then asks the server for the full order so that checkout can run. loadOrderDetail fills
 * orderInfo. checkout_btn requires orderInfo, may ask for confirmation, and then calls
 * submitPayment. submitPayment picks UnionPay or a scan-code QR request according to the
 * configured money way. The inherited progressDialog and loadingDialog are shared across these
 * steps, and each successful payment path finishes this screen. The take_order_success event is
 * posted as soon as the screen is created.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.dialog.DialogFactory;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import org.greenrobot.eventbus.EventBus;

public class TakeOrderSuccessActivity extends BaseActivity {

	@BindView(R.id.rl_desk)
	RelativeLayout rlDesk;
	@BindView(R.id.rl_orderNo)
	RelativeLayout rlOrderNo;
	@BindView(R.id.textView3)
	TextView tv_desk;
	@BindView(R.id.desk_no)
	TextView desk_no;
	@BindView(R.id.has_ordered)
	TextView has_ordered;
	@BindView(R.id.total_cost)
	TextView total_cost;
	@BindView(R.id.order_id)
	TextView order_id;
	@BindView(R.id.order_time)
	TextView order_time;
	@BindView(R.id.return_coupon_layout)
	RelativeLayout returnCouponLayout;
	@BindView(R.id.checkout_btn)
	TextView checkout_btn;

	/**
	 * Order key from the intent; it is used for the detail query, for the detail screen extra and
	 * for the scan-code payment request.
	 */
	String orderId = null;
	private Dialog loadingDialog;
	private String deskNo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_order_success);
		titleText.setText("已下单");
		// Must run after setContentView and before any bound view is touched, because the
		// annotated fields stay null until this call.
		ButterKnife.bind(this);
		EventBus.getDefault().post(new CommonEvent("take_order_success"));
		Intent intent = getIntent();
		tv_desk.setText("桌       位：");

		rlOrderNo.setVisibility(View.VISIBLE);

		// Hides checkout when no collection method is configured; the detail link still works.
		if (!CommonUtils.hasMoneyWay()) {
			checkout_btn.setVisibility(View.GONE);
		}

		// Two separate loading dialogs: progressDialog covers the detail query and the scan-code
		// request, loadingDialog is handed to the UnionPay flow.
		progressDialog = DialogUtils.createLoadingDialog(this, "请稍候...", true);
		loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载...", true);
		deskNo = intent.getStringExtra("deskNo");
		has_ordered.setText(intent.getStringExtra("totalCount"));
		// totalPrice defaults to 0 when the extra is absent, so the total shows the formatted zero
		// price instead of failing.
		total_cost.setText("￥"+ OrderHelper.formatPrice(intent.getIntExtra("totalPrice", 0)));
		order_id.setText(intent.getStringExtra("orderNo"));
		order_time.setText(intent.getStringExtra("orderTime"));
		orderId = intent.getStringExtra("orderId");

		// Shows the desk row only when a desk number came in; loadOrderDetail may reveal it later
		// from the server's copy.
		if (!TextUtils.isEmpty(deskNo)) {
			desk_no.setText(deskNo);
			rlDesk.setVisibility(View.VISIBLE);
		}

		loadOrderDetail();
	}

	private OrderInfo orderInfo;

	/**
	 * Fills orderInfo, which submitPayment needs; tapping checkout before this succeeds only
	 * shows a toast.
	 */
	public void loadOrderDetail() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		// On success the server's desk number replaces the intent value when it is non-empty. On
		// failure, or on a null result, the return-coupon row is hidden and orderInfo stays null,
		// so checkout will only toast. A successful result without order info changes nothing on
		// screen.
		OrderApi.queryOrderDetail(orderId, new OrderDetailResultCallback() {
			@Override
			public void onOrderDetailResult(boolean b, GetOrderDetailResult getOrderDetailResult) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (b) {
					if (getOrderDetailResult != null) {
						orderInfo = getOrderDetailResult.getOrderInfo();
						if (orderInfo != null) {
							deskNo = orderInfo.getDeskNo();
							if (!TextUtils.isEmpty(deskNo)) {
								desk_no.setText(deskNo);
								rlDesk.setVisibility(View.VISIBLE);
							}
						}
					} else {
						DialogUtils.showShortToast("获取结果信息失败", TakeOrderSuccessActivity.this);
						returnCouponLayout.setVisibility(View.GONE);
					}
				} else {
					DialogUtils.showShortToast("获取结果信息失败", TakeOrderSuccessActivity.this);
					returnCouponLayout.setVisibility(View.GONE);
				}
			}
		});
	}


	@OnClick(R.id.look_up_detail)
	void look_up_detail() {
		Intent intent = new Intent();
		intent.setClass(this, OrderDetailActivity.class);// 查看订单详情
		intent.putExtra("order_num", orderId);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.checkout_btn)
	void checkout_btn() {
		if (orderInfo == null) {
			DialogUtils.showShortToast("获取结果信息失败", TakeOrderSuccessActivity.this);
			return;
		}
		if (CommonUtils.hasZeroWeightDish(orderInfo)) {
			// 先弹窗确认，选择 "1" 时再收款
			DialogFactory.createConfirmPaymentDialog(this, new MessageDialog.ChoiceListener() {
				@Override
				public void onChoice(String choice) {
					if ("1".equals(choice)) {
						submitPayment();
					}
				}
			}).show();
		} else {
			submitPayment();
		}
	}

	private void submitPayment() {
		// The zero test uses getUnPayAmount, while the scan-code branch computes its own amount
		// from the summary price and the paid amount.
		if (orderInfo.getUnPayAmount() == 0) {
			DialogUtils.showToast("0元无需收款");
			return;
		}
		// "0" 走银联收款，其他走扫码收款
		String moneyWay = new AppConfig().getMoneyWay();
		if ("0".equals(moneyWay)) {
			// The UnionPay flow receives loadingDialog. The callback still dismisses
			// progressDialog and closes this screen only on success, so a failed payment leaves
			// checkout available.
			OrderHelper.startUnionPay(this, orderInfo, loadingDialog, new ObjectCallback<Boolean>() {
				@Override
				public void onValue(Boolean paySuccess) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					if (paySuccess) {
						finish();
					}
				}
			});
		} else {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			// Unpaid part = summary price minus paid amount. For example, 2580 and 1000 give 1580,
			// which formatPrice turns into the string that is sent to the server and shown on the
			// QR screen.
			String unPayAmountString = OrderHelper.formatPrice(orderInfo.getSummaryPriceByFen() - orderInfo.getPayAmount());
			OrderApi.payByCsb(orderId, unPayAmountString, buildQrCallback(unPayAmountString));
		}
	}


	@NonNull
	private DataCallback buildQrCallback(final String amount) {
		return new DataCallback() {
            @Override
            public void onValue(Object data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (data != null) {
                    QrUrlResult qrUrlResult = (QrUrlResult) data;
                    Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult(TakeOrderSuccessActivity.this, amount, qrUrlResult);
                    startActivity(intent);
                    finish();
                } else {
                    DialogUtils.showShortToast("获取失败", TakeOrderSuccessActivity.this);
                }
            }
        };
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed before super.onDestroy.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		super.onDestroy();
	}
}
