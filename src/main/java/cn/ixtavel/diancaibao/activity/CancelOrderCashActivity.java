/*
 * Lets staff type a refund amount on an on-screen numeric keypad for dishes being returned from an
 * order, and submits that refund. On create it reads the order, the dishes to reduce and a reason
 * from the intent. It asks the server for a suggested refund amount and for the online-refund type
 * and limit, then pre-fills the input. Submitting checks the amount against the paid amount and
 * those limits and sends a REDUCE_DISH message. On success it opens a result screen, and an OK
 * result from that screen moves on to the order detail. A "03" CommonEvent, posted by several
 * failure paths, closes the screen.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetRefundResultResponse;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.StatusCountCallback;
import cn.ixtavel.diancaibao.callback.TypedResultCallback;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.OrderLabels;
import cn.ixtavel.diancaibao.util.ScreenUtils;
import cn.ixtavel.diancaibao.msg.GetAmountByReduceDishMsg;
import cn.ixtavel.diancaibao.msg.ReturnDishMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CancelOrderCashActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvCancelOrderCash;
	private TextView tvCustomerPay;
	private EditText inputAmount;
	private TextView tvStatistics;
	private TextView btnCancelCash;
	private LinearLayout keyboardView;
	private ImageView clearButton, backButton;
	private TextView key6, key7, key8, key9, keyPoint, key0, key1, key2,
			key3, key4, key5;
	/**
	 * Starts as eleven nulls because the key fields are still unset; initViews overwrites each
	 * slot with the found view. This array and the two below are parallel by index, e.g. index 10
	 * pairs txt_btn_point with KEYCODE_PERIOD.
	 */
	private TextView[] keypadButtons = { key0, key1, key2, key3, key4, key5, key6,
			key7, key8, key9, keyPoint };
	private int[] keypadButtonIds = { R.id.txt_btn0, R.id.txt_btn1, R.id.txt_btn2,
			R.id.txt_btn3, R.id.txt_btn4, R.id.txt_btn5, R.id.txt_btn6,
			R.id.txt_btn7, R.id.txt_btn8, R.id.txt_btn9, R.id.txt_btn_point };
	private int[] keypadKeyCodes = { KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1,
			KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4,
			KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
			KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_PERIOD };

	private OrderInfo orderInfo;
	private List<OrderDetailDishList> dishList;
	private String reduceReason;
	private OrderLabels orderHelper;
	private int onlineRefundLimit;//限额，分为单位
	/**
	 * Both refund fields keep their default 0 until the queryRefundAmount callback sets them. A
	 * submit tapped before that reply is therefore refused by the type-0 check.
	 */
	private int onlineRefundType;//0:不支持线下退款
	/**
	 * Used only for the summary label; falls back to 0.00 when the intent has no "cancelMoney"
	 * extra.
	 */
	double cancelMoney = 0.00;

	private Dialog submitDialog, loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_order_cash);
		// Registration lets onEventMainThread receive "03" events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		initViews();
		loadOrderData();
	}

	private void initViews() {
		setTitle("退款");
		tvCancelOrderCash = (TextView) findViewById(R.id.tv_cancle_order_cash);
		tvCustomerPay = (TextView) findViewById(R.id.tv_customer_pay);
		inputAmount = (EditText) findViewById(R.id.et_cancle_order_cash);
		tvStatistics = (TextView) findViewById(R.id.tv_cancle_statistics_order_cash);
		btnCancelCash = (TextView) findViewById(R.id.tv_cancle_cash);
		btnCancelCash.setOnClickListener(this);

		keyboardView = (LinearLayout) findViewById(R.id.keyboard_view);
		// Keypad height is 40% of the screen height left after the status bar and 48dp. Example:
		// 1920px screen, 72px status bar, 48dp = 144px gives (1920-72-144)*4/10 = 681px, using
		// integer division.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.dpToPx(this, 48.0F)) * 4 / 10);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		keyboardView.setLayoutParams(params);

		// 禁止软键盘
		if (Build.VERSION.SDK_INT <= 10) {
			inputAmount.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(inputAmount, false);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		clearButton = (ImageView) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		// Looks up each keypad key by the id at the same index and routes its clicks to onClick.
		for (int i = 0; i < keypadButtons.length; i++) {
			keypadButtons[i] = (TextView) findViewById(keypadButtonIds[i]);
			keypadButtons[i].setOnClickListener(this);
		}
		backButton = (ImageView) findViewById(R.id.txt_btn_back);
		backButton.setOnClickListener(this);
	}

	private void loadOrderData() {
		// Without an "orderInfo" extra, neither dialog is created and neither the order nor
		// dishList is loaded.
		if (getIntent().hasExtra("orderInfo")) {
			submitDialog = DialogUtils.createLoadingDialog(this, "正在提交数据，请稍候...", false);
			loadingDialog = DialogUtils.createLoadingDialog(this, "获取应退金额中，请稍候...", false);
			Intent intent = getIntent();
			orderInfo = (OrderInfo) intent.getParcelableExtra("orderInfo");
			orderHelper = new OrderLabels(orderInfo);
			reduceReason = intent.getStringExtra("reduceReason");
			if (orderInfo != null) {
				dishList = orderInfo.getReduceDishList();
				cancelMoney = intent.getDoubleExtra("cancelMoney", 0.00);
				tvCancelOrderCash.setText(orderHelper.returnLabel
						+ intent.getStringExtra("cancelCount")
						+ orderHelper.countUnit + " 合计￥"
						+ OrderHelper.formatPrice(cancelMoney));
				// Shows what is still refundable: the paid amount minus what has already been
				// refunded.
				tvCustomerPay.setText("顾客已支付：￥"
						+ OrderHelper.formatPrice((orderInfo.getPayAmount() - orderInfo
								.getRefundAmount())));

				new Gson();
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.show();
				}
				
				// mess carries the suggested amount as a decimal string; it is reformatted and the
				// cursor is put at its end. count and border become the refund type and the limit
				// in fen. They are assigned even when ok is false.
				OrderApi.queryRefundAmount(buildAmountRequest(), new StatusCountCallback(){

					@Override
					public void onCount(boolean ok, String mess, int count,
							int border) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						if (ok && !TextUtils.isEmpty(mess)) {
							inputAmount.setText(OrderHelper.formatPrice(Double.parseDouble(mess)));
							inputAmount.setSelection(OrderHelper.formatPrice(Double.parseDouble(mess)).length());
						}
						onlineRefundType = count;
					    onlineRefundLimit = border;	 
					
					}});
				// Filled at once, without waiting for the amount query.
				tvStatistics.setText("订单合计金额￥"
						+ OrderHelper.formatPrice(orderInfo
								.getSummaryPriceByFen()) + " 优惠抵扣￥-"
						+ OrderHelper.formatPrice(orderInfo.getPayDiscount()));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.clear_button:
			inputAmount.setText("");
			break;
		case R.id.txt_btn_back:
			// Backspace sends a synthetic DEL key-down straight to the EditText, so it deletes
			// before the cursor as typing would.
			KeyEvent keyEventdel = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL);
			inputAmount.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventdel);
			break;
		case R.id.tv_cancle_cash:
			// Double.parseDouble throws on an empty string or a lone ".", so both are refused here
			// first.
			if (!TextUtils.isEmpty(inputAmount.getText().toString().trim())
					&& !".".equals(inputAmount.getText().toString().trim())) {
				// Converts yuan to fen, e.g. "12.5" becomes 1250.0. Checks run in order: over the
				// paid amount, then type 0, then over the online limit. With a limit of 1000, an
				// input of 12.5 is refused.
				double exchangeMoney = Double.parseDouble(inputAmount.getText().toString().trim())*100;
				if (exchangeMoney > orderInfo.getPayAmount()) {
					DialogUtils.showToast("在线支付金额不足,请前往收银台使用其他方式退款");
					return;
				}
				if(onlineRefundType == 0){
					DialogUtils.showToast("不支持线下退款，请前往收银台退款");
					return;
				}else if(exchangeMoney > onlineRefundLimit){
				    DialogUtils.showToast("在线支付金额不足，请前往收银台使用其他方式退款");
			        return;
		        }
				submitRefund();
			}else{
				DialogUtils.showToast("退款金额不能为空");
			}
			break;
		default:
			// Turns a keypad tap into the matching key code, so the EditText handles insertion at
			// the cursor itself.
			for (int i = 0; i < keypadButtonIds.length; i++) {
				if (v.getId() == keypadButtonIds[i]) {
					int keyCode = keypadKeyCodes[i];
					KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
							keyCode);
					inputAmount.onKeyDown(keypadKeyCodes[i], keyEvent);
				}
			}
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of RESULT_OK continues to the order detail. FLAG_ACTIVITY_CLEAR_TOP clears
		// any activities above an existing OrderDetailActivity in the task, and this screen then
		// finishes.
		if(resultCode != RESULT_OK){
			setResult(RESULT_CANCELED);
		}else{
			setResult(RESULT_OK);
			Intent intent2 = new Intent();
			intent2.setClass(this, OrderDetailActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("order_num", orderInfo.getOrderId());
			startActivity(intent2);
			finish();
		}
	}

	private void submitRefund() {
		// Builds two lists from dishList: ReduceDish entries and each dish's own toPB() form. Null
		// attrCombo and orderDishListId become "" because generated protobuf setters throw on
		// null.
		List<ReturnDishMsg.ReduceDish> reduceDishList = new ArrayList<>();
		List orderDishList = new ArrayList<>();
		for (OrderDetailDishList dish : dishList) {
			ReturnDishMsg.ReduceDish reduceDish = ReturnDishMsg.ReduceDish.newBuilder().setReduceNum(dish.getCancellNum())
					.setPrice((int)dish.getDishPriceByFen()).setDishName(dish.getDishName())
					.setDishType(dish.getDishType()).setGroupType(dish.getGroupType()).setAttrCombo(dish.getAttrCombo() == null ? "":dish.getAttrCombo())
					.setDishListId(dish.getDishListId()).setOrderDishListId(dish.getOrderDishListId() == null ? "":dish.getOrderDishListId()).setSpecialNum(dish.getSpecialNum()).build();
			reduceDishList.add(reduceDish);
			orderDishList.add(dish.toPB());
		}
		
		ReturnDishMsg.ReduceInfo reduceDishInfo = ReturnDishMsg.ReduceInfo.newBuilder().setOrderId(orderInfo.getOrderId())
				.addAllReduceDishList(reduceDishList).build();
		// The amount sent is re-read from the input and converted with CommonUtils.yuanToFen, not
		// taken from the value checked in onClick.
		ReturnDishMsg.ReturnDish dish = ReturnDishMsg.ReturnDish.newBuilder().setOrderStatus(orderInfo.getOrderStatus())
				.setMoney(CommonUtils.yuanToFen(inputAmount.getText().toString())).setReduceReason(reduceReason).setClientType(1)
				.setPayMethod(1).setReduceDishInfo(reduceDishInfo).addAllDishlist(orderDishList).build();
		
		submitDialog.show();
		// MsgType.REDUCE_DISH is the message type sent with the serialized return request.
		ShopApi.returnDish(new GGPMsg(MsgType.REDUCE_DISH, dish.toByteArray()), new TypedResultCallback<GetRefundResultResponse>() {
			@Override
			public void onValue(boolean ok, String mess, GetRefundResultResponse response) {
				// Skips dismissing the dialog when the activity is already finishing.
				if (!isFinishing()){
					submitDialog.dismiss();
				}
				// On success, the order list is told to refresh, and the result screen is started
				// with request code 1. Its result comes back through onActivityResult.
				if (ok) {
					DialogUtils.showToast("退款成功");
					// 通知刷新订单列表
					EventBus.getDefault().post(
							new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
					Intent intent = new Intent(CancelOrderCashActivity.this, CancelOrderOrDishSuccessActivity.class);
					if(response.getBackCoupons() != null){
						intent.putExtra("backCoupons", (Serializable)response.getBackCoupons());
					}
					intent.putExtra("orderInfo", orderInfo);
					intent.putExtra("from", "CancelOrderCashActivity");
					intent.putExtra("money", inputAmount.getText().toString());
					startActivityForResult(intent, 1);
				}else{
					// Failure codes "20" and "03" show a toast and post "03", which this
					// activity's own subscriber turns into finish().
					if("20".equals(mess)){
						DialogUtils.showToast("退款失败，请重试");
						EventBus.getDefault().post(
								new CommonEvent("03"));
					}else if("03".equals(mess)){
						// 订单无效
						DialogUtils.showToast(orderHelper.returnLabel
								+ "失败，订单状态已失效");
						EventBus.getDefault().post(
								new CommonEvent("03"));
					}else if(!TextUtils.isEmpty(mess) && mess.startsWith("-2")){
						new MessageDialog(CancelOrderCashActivity.this,new MessageDialog.ChoiceListener() {
							
							@Override
							public void onChoice(String choice) {
								EventBus.getDefault().post(
										new CommonEvent("03"));
							}
						}, "账户余额不足，无法退款", mess.substring(2), "确定", 0xff32b16c).show();
					}else{
						DialogUtils.showToast("退款失败,请联系收银台");
					}
				}
			}
		});
	}
	/**
	 * Builds the query request from the same dish fields that submitRefund sends, minus specialNum
	 * and the full dish list. It is called from loadOrderData before any input exists.
	 */
	public GetAmountByReduceDishMsg.GetAmountByReduceDish buildAmountRequest(){
		List<GetAmountByReduceDishMsg.ReduceDishObject> reduceDishList = new ArrayList<>();
		for (OrderDetailDishList dish : dishList) {
			GetAmountByReduceDishMsg.ReduceDishObject reduceDish = GetAmountByReduceDishMsg.ReduceDishObject.newBuilder().setReduceNum(dish.getCancellNum())
					.setPrice((int)dish.getDishPriceByFen()).setDishName(dish.getDishName())
					.setDishType(dish.getDishType()).setGroupType(dish.getGroupType()).setAttrCombo(dish.getAttrCombo() == null ? "":dish.getAttrCombo())
					.setDishListId(dish.getDishListId()).setOrderDishListId(dish.getOrderDishListId() == null ? "":dish.getOrderDishListId()).build();
			reduceDishList.add(reduceDish);
		}
		return GetAmountByReduceDishMsg.GetAmountByReduceDish.newBuilder().setOrderId(orderInfo.getOrderId()).addAllReduceInfo(reduceDishList).build();
	}
	@Override
	protected void onDestroy() {
		// Dismisses a still-showing loading dialog before the window goes away.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(CommonEvent event) {
		// Any other message is ignored; "03" closes the screen.
		if (event.getMsg().equals("03")) {
			finish();
		}
	}
}
