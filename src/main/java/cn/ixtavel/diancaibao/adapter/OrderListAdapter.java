/*
 * Renders restaurant orders as rows of the item_order_list layout, choosing labels, times, icons
 * and buttons from each order's status, type, pay flag and source. getView reuses a cached
 * ViewHolder, wires the phone and swipe handlers, then either shows only the swipe container for
 * status 0 or binds the shared details and hands off to bindOperationButtons, bindPendingOrder or
 * bindFinishedOrder. Buttons start OrderApi requests or open activities, and results come back
 * through the constructor's callbacks, EventBus events or toasts. A RedDotStore keeps per-order
 * red-dot markers that taps and swipes clear and that notifyDataSetChanged prunes. Callers swap
 * data with setOrders and then call notifyDataSetChanged so rows redraw and pruning runs.
 */
package cn.ixtavel.diancaibao.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.CancelOrderOrDishSuccessActivity;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.activity.ChosenCouponsDoneActivity;
import cn.ixtavel.diancaibao.activity.OrderDetailActivity;
import cn.ixtavel.diancaibao.activity.PayeeOnlineQRcodeActivity;
import cn.ixtavel.diancaibao.activity.ReMarkActivity;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DeliveryInfo;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.callback.CommonRespCallback;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.DisableDiscountCallback;
import cn.ixtavel.diancaibao.callback.DoubleFlagCallback;
import cn.ixtavel.diancaibao.callback.NoDeskSeatCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.dialog.CancelOrderDialog;
import cn.ixtavel.diancaibao.dialog.DialogFactory;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.dialog.SureDeliveryDialog;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DateUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.OrderLabels;
import cn.ixtavel.diancaibao.util.PrefsStore;
import cn.ixtavel.diancaibao.util.RedDotStore;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.HaveDeskSeatMsg;
import cn.ixtavel.diancaibao.ui.OrderListAdapterViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends BaseAdapter {
	/**
	 * Backing list. setOrders stores the caller's reference without copying, so the caller's later
	 * edits to that list show up here.
	 */
	private List<OrderInfo> orders;
	private Context context;
	/**
	 * Supplied by the caller and shown before each leaveShop request. Nothing in this class
	 * dismisses it.
	 */
	private Dialog progressDialog;
	/**
	 * Receives the result of every leaveShop request started from a row button.
	 */
	private CommonRespCallback orderCallback;
	/**
	 * Receives the reserveNoDeskSeat result when the seat button is pressed while table numbers
	 * are not distinguished.
	 */
	private NoDeskSeatCallback dataCallback;
	/**
	 * Shown while cancel reasons load, and dismissed when the reason query answers.
	 */
	private Dialog fetchReasonDialog;
	/**
	 * Handed to CancelOrderDialog. The cancel callback dismisses it on both success and failure.
	 */
	private Dialog cancelingDialog;
	/**
	 * Shown around confirmSeat and dismissed in its callback before any toast.
	 */
	private Dialog confirmingDialog;
	/**
	 * Red-dot markers keyed by order id. bindRedDot shows the dot only when the stored value is
	 * "1".
	 */
	private RedDotStore orderRecords;
	/**
	 * Turns on keyword colouring in setHighlightedText. While true it also stops
	 * notifyDataSetChanged from pruning markers.
	 */
	private boolean highlightEnabled = false;
	/**
	 * Substring coloured by setHighlightedText. It is only read while highlightEnabled is true.
	 */
	private String keyword;
	/**
	 * When set, phone taps pass the chosen number here instead of dialling from the adapter.
	 */
	private ObjectCallback phoneCallListener;
	/**
	 * Rebuilt on every cancel click, so it always refers to the order whose cancel button was
	 * pressed last.
	 */
	private DisableDiscountCallback cancelCallback;
	/**
	 * Passed to OrderHelper.startUnionPay on the payment path.
	 */
	private Dialog loadingDialog;
	private SimpleCallback dataChangeListener;
	
	/**
	 * The constructor builds all four loading dialogs up front from this context. The cancel flow
	 * later casts the same context to Activity, so it must be an Activity for cancel to work.
	 */
	public OrderListAdapter(Context context, CommonRespCallback orderCallback, NoDeskSeatCallback dataCallback, Dialog progressDialog) {
		this.context = context;
		this.orderCallback = orderCallback;
		this.dataCallback = dataCallback;
		this.progressDialog = progressDialog;
		orders = new ArrayList<OrderInfo>();
		orderRecords = new RedDotStore(context);
		fetchReasonDialog = DialogUtils.createLoadingDialog(this.context, "正在获取原因，请稍候...", false);
		cancelingDialog = DialogUtils.createLoadingDialog(this.context, "正在取消订单,请稍候...", false);
		confirmingDialog = DialogUtils.createLoadingDialog(this.context, "正在确认订单,请稍候...", false);
		loadingDialog = DialogUtils.createLoadingDialog(this.context, "正在加载...", true);
	}
	
	/**
	 * Only the reference changes here. Call notifyDataSetChanged afterwards to redraw the rows and
	 * prune stale red dots.
	 */
	public void setOrders(List<OrderInfo> orders) {
		this.orders = orders;
	}
	
	public void setHighlightEnabled(boolean highlightEnabled) {
		this.highlightEnabled = highlightEnabled;
	}
	
	/**
	 * Paired with setHighlightEnabled(true). If the keyword is null or absent from a text,
	 * setHighlightedText falls back to plain text.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public void setDataChangeListener(SimpleCallback dataChangeListener) {
		this.dataChangeListener = dataChangeListener;
	}
	
	public void setPhoneCallListener(ObjectCallback phoneCallListener) {
		this.phoneCallListener = phoneCallListener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView draws nothing instead of failing.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Click handlers built in getView call this when the click happens, so they see whatever
		// order sits at that position in the current list.
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * 注意，订单状态:
	 * 	 4：用户取消  3：顾客离店  0：新订单  1：等待确认 2：就餐中
	 */
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflate a row only when there is nothing to recycle, and cache its views in the tag. A
		// recycled row keeps the visibility and listeners the previous order left behind, which is
		// why the bind paths below set visibility explicitly.
		ViewHolder viewHolder=null;
		if (convertView == null) {
			// With a null parent, the inflater ignores the root element's layout_ attributes.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();	
		}
		final ViewHolder holder = viewHolder;//解决规则 Cannot refer to a non-final variable viewHolder inside an inner class defined in a different method
		
		// Both call icons are made visible on every bind. Whether they actually show depends on
		// the visibility bindTableInfo gives their containing layouts.
		holder.callIconOne.setVisibility(View.VISIBLE);
		holder.callIconTwo.setVisibility(View.VISIBLE);
		
		// Picks the number to call. A delivery order (type "1") that has DeliveryInfo uses the
		// delivery phone; every other case uses the user phone. For example, a type "1" order
		// without DeliveryInfo falls back to getUserPhone.
		holder.callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone="";
				if (((OrderInfo) getItem(position)).getDeliveryInfo() != null) {
					if("1".equals(((OrderInfo) getItem(position)).getOrderType())) {
						phone = ((OrderInfo) getItem(position)).getDeliveryInfo().getPhone();
					} else {
						phone = ((OrderInfo) getItem(position)).getUserPhone();
					}
				} else {
					phone = ((OrderInfo) getItem(position)).getUserPhone();
				}
				// A listener places the call itself; only without one does the adapter dial.
				if (phoneCallListener != null) {
					phoneCallListener.onValue(phone);
					return;
				}
				//判断是否有电话权限
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					CommonUtils.callPhone(phone, context);
				} else {
					// Without the CALL_PHONE permission the tap only shows a toast; no permission
					// request is made here.
					DialogUtils.showShortToast("请授权拨打电话权限", context);
				}
			}
		});
		
		// Same number choice and dialling rules as the top call icon, but for the centre row's
		// icon. Keep the two handlers in step when changing either one.
		holder.callCenterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = "";
				if (((OrderInfo) getItem(position)).getDeliveryInfo() != null) {
					if ("1".equals(((OrderInfo) getItem(position)).getOrderType())) {
						phone = ((OrderInfo) getItem(position)).getDeliveryInfo().getPhone();
					} else {
						phone = ((OrderInfo) getItem(position)).getUserPhone();
					}
				} else {
					phone = ((OrderInfo) getItem(position)).getUserPhone();
				}
				if (phoneCallListener != null) {
					phoneCallListener.onValue(phone);
					return;
				}

				//判断是否有电话权限
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					CommonUtils.callPhone(phone, context);
				} else {
					DialogUtils.showShortToast("请授权拨打电话权限", context);
				}
			}
		});

		// The swipe action clears the stored marker and hides the dot. The topLayout tag is either
		// null or this holder's own redDotView, because bindRedDot sets it only when the dot is
		// shown.
		holder.swipeLayout.setListener(new OrderListAdapterViewGroup.OnActionListener() {
			@Override
			public void onAction() {
				String orderId = ((OrderInfo) getItem(position)).getOrderId();
				orderRecords.removeRedDot(orderId);
				ImageView redDotView = (ImageView) holder.topLayout.getTag();
				if (redDotView != null) {
					redDotView.setVisibility(View.GONE);
				}
			}
		});
		// The order is read once here for the status dispatch. The click handlers re-read it by
		// position when they fire.
		final OrderInfo item = (OrderInfo) getItem(position);
		int orderStatus = item.getOrderStatus();
		// Status 0 rows show only the swipe container, with the order body and button area hidden;
		// only the red dot is bound.
		if (item.getOrderStatus() == 0) {
			holder.swipeLayout.setVisibility(View.VISIBLE);
			holder.orderLayout.setVisibility(View.GONE);
			holder. outLayout.setVisibility(View.GONE);
			bindRedDot(holder, position);
		} else {
			holder.swipeLayout.setVisibility(View.VISIBLE);
			holder.orderLayout.setVisibility(View.VISIBLE);
			holder. outLayout.setVisibility(View.VISIBLE);
			// 点击进详情页
			holder.topLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening the details also clears this order's marker and hides the dot, using
					// the view tag that bindRedDot may have stored.
					final String orderId = ((OrderInfo) getItem(position)).getOrderId();
					orderRecords.removeRedDot(orderId);
					ImageView redDotView = (ImageView) v.getTag();
					if (redDotView != null) {
						redDotView.setVisibility(View.GONE);
					}
					// The detail intent is built with an empty second argument and started from
					// the adapter's context.
					context.startActivity(OrderDetailActivity.createIntent(orderId, ""));
				}
			});
			
			// Shared fields are bound first. The status-specific binders below then set the status
			// text, times, remark and button area on top of them.
			bindOrderDetails((OrderInfo) getItem(position), holder);
			
			// Dispatches by status: 2 gets operation buttons and a red dot, 1 gets seat and cancel
			// controls plus a red dot, and 3 or 4 get the finished layout. Any other status gets
			// only the shared details.
			if (orderStatus == 2) {
				bindOperationButtons(holder, position);
				bindRedDot(holder, position);
			} else if (orderStatus == 0) {
				bindPendingOrder(holder, position);
			} else if (orderStatus == 1) {
				bindPendingOrder(holder, position);
				bindRedDot(holder, position);
			} else if (orderStatus == 3 || orderStatus == 4) {
				bindFinishedOrder(holder, position);
			}
		}

		return convertView;
	}
	
	/** 绑定公共部分
	 * @param model
	 * @param holder
	 */
	private void bindOrderDetails(OrderInfo model, ViewHolder holder) {

		//订单图标
		if ("100".equals(model.getOrderSource()) || "101".equals(model.getOrderSource())) {
			// Source codes "100" and "101" take the icon before the order-type check. Otherwise
			// delivery orders get the sending icon and all others the default icon.
			holder.iconView.setImageResource(R.mipmap.order_from_nuomi);
		} else if ("1".equals(model.getOrderType())){
			holder.iconView.setImageResource(R.mipmap.ico_sending);
		} else {
			holder.iconView.setImageResource(R.mipmap.order_icon);
		}

		// The member dot follows isMemberUser on every bind, so a recycled row never keeps the
		// previous order's dot.
		holder. memberDotView.setVisibility(model.isMemberUser() ? View.VISIBLE : View.GONE);
		bindTableInfo(holder, model);
		
		// Both pay-flag image views follow the same rule in bindPayFlagIcon, one in the top row
		// and one in the order body.
		bindPayFlagIcon(holder.payFlagView, model);
		bindPayFlagIcon(holder.payFlagIconView, model);

			holder.thirdLayout.setVisibility(View.VISIBLE);
			bindPrice(holder.dishNumText, holder.summaryPriceText, model);
		
		//外卖订单
		if ("1".equals(model.getOrderType())) {
			// For delivery orders the address text is built by appending the house number with no
			// separator. For example, address "North Rd 5" and house number "B2" give "配送地址:North
			// Rd 5B2". With an empty address the text is left as it was.
			DeliveryInfo deliveryInfo = model.getDeliveryInfo();
			holder.moneyLayout.setVisibility(View.VISIBLE);
			holder.stillNeedPayText.setVisibility(View.VISIBLE);
			holder.actualPayText.setVisibility(View.VISIBLE);
			if (deliveryInfo != null && !TextUtils.isEmpty(deliveryInfo.getAddress())) {
				if (TextUtils.isEmpty(deliveryInfo.getHouseNumber())) {
					holder.deliveryAddressText.setText("配送地址:" + deliveryInfo.getAddress());
				} else {
					holder.deliveryAddressText.setText("配送地址:" + deliveryInfo.getAddress() + deliveryInfo.getHouseNumber());
				}
			}
		}	// if end
		// These lines run for every order. They show the money row and hide the still-to-pay line,
		// and then the pay flag decides what the money row says.
		holder.moneyLayout.setVisibility(View.VISIBLE);
		holder.stillNeedPayText.setVisibility(View.GONE);
		// Pay flag "03" means unpaid and shows a fixed label. The label uses bg_86 for finished or
		// canceled orders (status 3 or 4) and print_color for everything else.
		if("03".equals(model.getPayFlag())){
			holder.actualPayText.setText("顾客未支付");
			if(4 == model.getOrderStatus() || 3 == model.getOrderStatus()) {
				holder.actualPayText.setTextColor(context.getResources().getColor(R.color.bg_86));
			} else {
				holder.actualPayText.setTextColor(context.getResources().getColor(R.color.print_color));
			}
		} else {
			// Any other pay flag shows the paid amount, formatted by OrderHelper.formatPrice.
			holder.actualPayText.setText("顾客实付：￥ " + OrderHelper.formatPrice(model.getPayAmount()));
			holder.actualPayText.setTextColor(context.getResources().getColor(R.color.bg_86));
		
			// Only partially paid orders that are still open show the remaining amount. For
			// example, status 2 with flag "02" shows "仍需支付：￥ " plus the formatted unpaid amount,
			// while status 3 with the same flag hides it.
			if("02".equals(model.getPayFlag())){//部分支付
				if(4 == model.getOrderStatus() || 3 == model.getOrderStatus() ) {
					holder.stillNeedPayText.setVisibility(View.GONE);
				} else {
					holder.stillNeedPayText.setVisibility(View.VISIBLE);
					holder.stillNeedPayText.setText("仍需支付：￥ " + OrderHelper.formatPrice(model.getUnPayAmount()));
				}
			}
		}
		
	}	// method end

	/**
	 * Hidden for finished or canceled orders and for delivery orders. For the rest, a zero-weight
	 * dish shows its own icon whatever the pay flag is; otherwise "01", "02" and "03" pick an icon
	 * and any other flag hides the view.
	 */
	private void bindPayFlagIcon(ImageView model, OrderInfo orderInfo) {
		if (4 == orderInfo.getOrderStatus()
			|| 3 == orderInfo.getOrderStatus() || "1".equals(orderInfo.getOrderType())) {//外卖不显示
			model.setVisibility(View.GONE);
		} else {
			model.setVisibility(View.VISIBLE);
			if(!CommonUtils.hasZeroWeightDish(orderInfo)){
				if("01".equals(orderInfo.getPayFlag())){//已结清
					model.setImageResource(R.mipmap.pay_all);
				} else if("02".equals(orderInfo.getPayFlag())){//部分支付
					model.setImageResource(R.mipmap.pay_little);
				} else if("03".equals(orderInfo.getPayFlag())){//未支付
					model.setImageResource(R.mipmap.pay_no);
				} else {
					model.setVisibility(View.GONE);
				}
			} else {//有0.00实时称重菜品
				model.setImageResource(R.mipmap.have_no_weigh_icon);
			}
		} 
	}
	
	/** 操作按钮
	 * @param holder
	 * @param position
	 */
	private void bindOperationButtons(ViewHolder holder, int position) {
		// Binds dining orders (status 2): status text, arrival time, dish summary, remark and the
		// button set chosen by operator, pay flag, order type and source.
		final OrderInfo model = (OrderInfo) getItem(position);  
		String operator = model.getOperator();
		model.getSubOrderList();
		
		//订单状态
		if ("1".equals(model.getOrderType())) {
			holder.deliveryStatusText.setText("配送中");
		} else {
			holder.statusText.setText("就餐中");
		}
		// The arrival time fills both time views. If it is empty, only orderTimeText is hidden and
		// shopOrderTimeText keeps its previous text.
		if (!TextUtils.isEmpty(model.getArrivedTime())) {
			holder.orderTimeText.setVisibility(View.VISIBLE);
			holder.orderTimeText.setText(DateUtils.formatOrderTime(model.getArrivedTime()));
			holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(model.getArrivedTime()));
		} else {
			holder.orderTimeText.setVisibility(View.GONE);
		}
		
		// Delivery orders hide the time even when an arrival time was set just above, and show the
		// address area instead.
		if ("1".equals(model.getOrderType())) {
			holder.orderTimeText.setVisibility(View.GONE);//外卖不显示时间
				holder.addressMsgLayout.setVisibility(View.VISIBLE);//外卖显示地址区域
		} else {
			holder.addressMsgLayout.setVisibility(View.GONE);
		}
		
		//订单内容
		holder.bottomLayout.setVisibility(View.VISIBLE);
		bindDishSummary(holder.dishInfoText, model);
		
		//订单备注
		holder.remarkLayout.setVisibility(View.VISIBLE);
		// The order is stored on the view so the click handler reads it back from the view, not
		// from a captured variable.
		holder.remarkLayout.setTag(model);
		holder.remarkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fast-click guard drops repeated taps, so one tap opens only one remark
				// screen.
				if (CommonUtils.isFastClick()) {
					return;
				}
				// The remark screen receives the order id, customer remark, note, serving info and
				// serving id as separate extras.
				Intent intent = new Intent(context, ReMarkActivity.class);
				OrderInfo mInfo = (OrderInfo) v.getTag();
				intent .putExtra("orderId", mInfo.getOrderId());
				intent .putExtra("customer_remark", mInfo.getRemark());
				intent .putExtra("note", mInfo.getNote());
				intent.putExtra("servingInfo", mInfo.getServingInfo());
				intent.putExtra("servingId", mInfo.getServingId());
				context.startActivity(intent);
			}
		});
		// 出品备注
		String ServingInfo = TextUtils.isEmpty(model.getServingInfo()) ? "" : model.getServingInfo();
		// Serving info and note are joined with a space only when both are present.
		if (!TextUtils.isEmpty(ServingInfo) && !TextUtils.isEmpty(model.getNote())) {
			ServingInfo += " ";
		}
		ServingInfo += TextUtils.isEmpty(model.getNote()) ? "" : model.getNote();
		// 顾客备注
		String Remark = TextUtils.isEmpty(model.getRemark()) ? "" : model.getRemark();
		// The customer remark goes first, with a newline before the serving text only when both
		// parts are non-empty.
		if (!TextUtils.isEmpty(ServingInfo) && !TextUtils.isEmpty(Remark)) {
			Remark += "\n";
		}
		Remark += ServingInfo;

		
		// For example, remark "C", serving info "A" and note "B" display "C\nA B". A note "B"
		// alone displays "B", and all three empty display "无".
		if (TextUtils.isEmpty(Remark)) {
			holder.remarkText.setText("无");
		} else {
			holder.remarkText.setText(Remark);
		}
		
		//按钮区外层
		holder.outLayout.setVisibility(View.VISIBLE);
		// The button row is shown and the seat row hidden. The confirm-delivered text starts
		// hidden and only the delivery, fully paid branch shows it again.
		holder.btnLayout.setVisibility(View.VISIBLE);
		holder.seatLayout.setVisibility(View.GONE);
		holder.confirmArrivedText.setVisibility(View.GONE);
		// Operator "0" branch: fully paid ("01") offers leave-shop plus add-dish depending on
		// order type. Otherwise the pay button shows only when a payment method exists, and
		// add-dish is shown whatever the order type.
		if ("0".equals(operator)){
			if ("01".equals(model.getPayFlag())){
				holder.getPriceButton.setVisibility(View.GONE);
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(CommonUtils.isFastClick()) {
							return;
						} else {
							// The shared progress dialog is shown only if not already up. The
							// leaveShop result goes to orderCallback.
							if (progressDialog != null && !progressDialog.isShowing()) {
								progressDialog.show();
							}
							OrderApi.leaveShop(model, orderCallback);
						}
					}
				});
				bindAddDishButton(holder, model);
			} else {
				holder.rightLayout.setVisibility(View.GONE);
				if(!CommonUtils.hasMoneyWay()) {
					holder.getPriceButton.setVisibility(View.GONE);
				} else {// 有支付方式的情况
					holder.getPriceButton.setVisibility(View.VISIBLE);
				}
				// The pay listener is attached even when the button is hidden, so showing the
				// button later needs no rebinding.
				holder.getPriceButton.setOnClickListener(new PayClickListener(model));
				holder.addDishButton.setVisibility(View.VISIBLE);
				holder.addDishButton.setOnClickListener(new AddDishClickListener(model));
			}
		} else {
			// Other operators, fully paid: delivery orders get the confirm-delivered text with no
			// leave-shop or add-dish button, and other orders get the leave-shop button.
			if ("01".equals(model.getPayFlag())){
				holder.getPriceButton.setVisibility(View.GONE);
				if ("1".equals(model.getOrderType())) {
					holder.rightLayout.setVisibility(View.GONE);
					holder.addDishButton.setVisibility(View.GONE);
					holder.confirmArrivedText.setVisibility(View.VISIBLE);
					holder.confirmArrivedText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A stored "never_warn" value of "1" skips the confirmation dialog and
							// calls leaveShop directly. Any other value asks first through
							// SureDeliveryDialog.
							String neverWarn = PrefsStore.getInstance(context).getStringValue("never_warn");
							if ("1".equals(neverWarn)) {
								if(CommonUtils.isFastClick()) {
									return;
								} else {
									if (progressDialog != null && !progressDialog.isShowing()) {
										progressDialog.show();
									}
									OrderApi.leaveShop(model, orderCallback);
								}
							} else {
								new SureDeliveryDialog(context).setCallback(new ObjectCallback<Integer>() {
									@Override
									public void onValue(Integer resp) {
										// Only choice 1 from the dialog continues to leaveShop;
										// any other value leaves the order untouched.
										if(1 == resp.intValue()) {
											if(CommonUtils.isFastClick()) {
												return;
											} else {
												if (progressDialog != null && !progressDialog.isShowing()) {
													progressDialog.show();
												}
												OrderApi.leaveShop(model, orderCallback);
											}
										}
									}
								}).show();
							}
						}
					});
				} else {
					holder.confirmArrivedText.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(CommonUtils.isFastClick()) {
								return;
							}else {
								if (progressDialog != null && !progressDialog.isShowing()) {
									progressDialog.show();
								}
								OrderApi.leaveShop(model, orderCallback);
							}
						}
					});
				}
			} else if("02".equals(model.getPayFlag())){
				// Partially paid ("02"): no leave-shop button, and the pay button shows only when
				// a payment method exists.
				holder.rightLayout.setVisibility(View.GONE);
				if (!CommonUtils.hasMoneyWay()) {
					holder.getPriceButton.setVisibility(View.GONE);
				} else {
					holder.getPriceButton.setVisibility(View.VISIBLE);
				}
				holder.getPriceButton.setOnClickListener(new PayClickListener(model));
			} else {
				// Any other pay flag is treated like unpaid, with the same pay-button rule and no
				// leave-shop button.
				if (!CommonUtils.hasMoneyWay()) {
					holder.getPriceButton.setVisibility(View.GONE);
				} else {
					holder.getPriceButton.setVisibility(View.VISIBLE);
				}
				holder.getPriceButton.setOnClickListener(new PayClickListener(model));
				holder.rightLayout.setVisibility(View.GONE);
			}
				
			// In this operator branch add-dish follows bindAddDishButton, so delivery orders never
			// get it.
			bindAddDishButton(holder, model);
		}
		
		// Runs last so it overrides every branch above. Source "100" or "101" orders get only the
		// leave-shop button, with pay and add-dish hidden.
		if ("100".equals(model.getOrderSource()) || "101".equals(model.getOrderSource())) {
			holder.getPriceButton.setVisibility(View.GONE);
			holder.addDishButton.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (CommonUtils.isFastClick()) {
						return;
					} else {
						if (progressDialog != null && !progressDialog.isShowing()) {
							progressDialog.show();
						}
						OrderApi.leaveShop(model, orderCallback);
					}
				}
			});
		}
	}
	
	/**
	 * 绑定新增菜品按钮
	 * @param holder
	 * @param model
	 */
	private void bindAddDishButton(ViewHolder holder, OrderInfo model) {
		// Add-dish is offered only for non-delivery orders. The listener is reattached on each
		// bind so the recycled button targets the current order.
		if (!"1".equals(model.getOrderType())) {
			holder.addDishButton.setOnClickListener(new AddDishClickListener(model));
			holder.addDishButton.setVisibility(View.VISIBLE);
		} else {
			holder.addDishButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 等待确认的订单
	 * @param holder
	 * @param position
	 */
	private void bindPendingOrder(ViewHolder holder, int position) {
		// Binds orders waiting for confirmation. The seat and cancel row replaces the normal
		// button row.
		final OrderInfo order = (OrderInfo) getItem(position);
		//订单状态
		if (order.getOrderStatus() == 1) {
			holder.statusText.setText("等待确认");
			holder.deliveryStatusText.setText("等待确认");
			if (!"1".equals(order.getOrderType())) {
				holder.iconView.setImageResource(R.mipmap.ico_sure_order);
			}
		} else if (order.getOrderStatus() == 0) {
			holder.statusText.setText("等待确认");//等待确认
			holder.deliveryStatusText.setText("等待确认");//等待确认
			if (!"1".equals(order.getOrderType())) {
				holder.iconView.setImageResource(R.mipmap.ico_sure_order);
			}
		} else {
			holder.statusText.setText("");
		}
		
		// Delivery orders swap the time for the address area. Others show the time and hide the
		// address area.
		if ("1".equals(order.getOrderType())) {
			holder.orderTimeText.setVisibility(View.GONE);//外卖不显示时间
			holder.addressMsgLayout.setVisibility(View.VISIBLE);//外卖显示地址区域
		} else {
			holder.addressMsgLayout.setVisibility(View.GONE);//除外卖外其他类型都显示时间
			holder.orderTimeText.setVisibility(View.VISIBLE);
		}
		
		//订单时间	
		if (order.getOrderStatus() == 1 && !TextUtils.isEmpty(order.getUserClickSeatedTime())) {
			// Time source by status: status 1 uses the time the user tapped seated, status 0 uses
			// the creation time, and a delivery order otherwise fills only shopOrderTimeText from
			// the creation time. If none apply, orderTimeText is hidden.
			holder.orderTimeText.setText(DateUtils.formatOrderTime(order.getUserClickSeatedTime()));
			holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(order.getUserClickSeatedTime()));
		} else if (order.getOrderStatus() == 0 && !TextUtils.isEmpty(order.getCreateTime())) {
			holder.orderTimeText.setText(DateUtils.formatOrderTime(order.getCreateTime()));
			holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(order.getCreateTime()));
		} else if ("1".equals(order.getOrderType()) && !TextUtils.isEmpty(order.getCreateTime())) {//外卖待确认订单显示下单时间
			holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(order.getCreateTime()));
		} else {
			holder.orderTimeText.setVisibility(View.GONE);
		}
		
		//订单内容
		holder.bottomLayout.setVisibility(View.VISIBLE);
		bindDishSummary(holder.dishInfoText, order);
		
		//订单备注
		holder.remarkLayout.setVisibility(View.VISIBLE);
		// This handler captures the order directly instead of reading it from the view tag. It
		// sends the same five extras as the dining-order remark handler.
		holder.remarkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ReMarkActivity.class);
				intent.putExtra("orderId", order.getOrderId());
				intent.putExtra("customer_remark", order.getRemark());
				intent.putExtra("note", order.getNote());
				intent.putExtra("servingInfo", order.getServingInfo());
				intent.putExtra("servingId", order.getServingId());
				context.startActivity(intent);
			}
		});
			// 出品备注
		String ServingInfo = TextUtils.isEmpty(order.getServingInfo()) ? "" : order.getServingInfo();
		if (!TextUtils.isEmpty(ServingInfo) && !TextUtils.isEmpty(order.getNote())) {
			ServingInfo += " ";
		}
		ServingInfo += TextUtils.isEmpty(order.getNote()) ? "" : order.getNote();
			// 顾客备注
		String Remark = TextUtils.isEmpty(order.getRemark()) ? "" : order.getRemark();
		if (!TextUtils.isEmpty(ServingInfo) && !TextUtils.isEmpty(Remark)) {
			Remark += "\n";
		}
		Remark += ServingInfo;
		
		// The remark text is assembled the same way as for dining orders, with "无" when everything
		// is empty.
		if (TextUtils.isEmpty(Remark)) {
			holder.remarkText.setText("无");
		} else {
			holder.remarkText.setText(Remark);
		}
		
		//按钮区外层
		holder.outLayout.setVisibility(View.VISIBLE);
		// Pending rows show the seat row and hide the regular button row.
		holder.seatLayout.setVisibility(View.VISIBLE);
		//按钮
		holder.btnLayout.setVisibility(View.GONE);
		// The seat button clears this order's stored marker; the dot itself disappears on the next
		// rebind. With distinguished table numbers, a missing desk id or desk number sends the
		// user to ChosenCouponsDoneActivity with the order and the "OrderFragment" source, and
		// otherwise confirmSeat runs. Without distinguished table numbers the order goes to
		// reserveNoDeskSeat and the result goes to dataCallback.
		holder.seatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastClick()) {
					return;
				} else {
					orderRecords.removeRedDot(order.getOrderId());
					if (new AppConfig().isDistinguishTableNum()){
						if (TextUtils.isEmpty(order.getDeskId()) || TextUtils.isEmpty(order.getDeskNo())){// 桌号为空， 先关联优惠券
							Intent intent = new Intent();
							intent.setClass(OrderListAdapter.this.context, ChosenCouponsDoneActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("orderInfo", order);
							bundle.putString("from", "OrderFragment");
							intent.putExtras(bundle);
							OrderListAdapter.this.context.startActivity(intent);
						} else {// 桌号不为空，先确认座位
							if (confirmingDialog != null && !confirmingDialog.isShowing()) {
								confirmingDialog.show();
							}
							// On success both refresh events are posted and a success toast shows.
							// A status error also posts the refreshes so the list reloads, with an
							// invalid-order toast. Any other failure only asks the user to retry.
							confirmSeat(order, new DoubleFlagCallback() {
								@Override
								public void onFlags(boolean ok, boolean orderStatusError) {
									if (confirmingDialog != null && confirmingDialog.isShowing()) {
										confirmingDialog.dismiss();
									}
									if (ok) {
										EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
										EventBus.getDefault().post(new CommonEvent("update_table"));
										DialogUtils.showToast("确认订单成功");
									} else if (orderStatusError) {
										EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
										EventBus.getDefault().post(new CommonEvent("update_table"));
										DialogUtils.showToast("操作失败，订单已失效");
									} else {
										DialogUtils.showToast("确认订单失败，请重试");
									}
								}
							});
						}
					} else {
						OrderApi.reserveNoDeskSeat(order, dataCallback);
					}
				}
			}
		});
		// 点击取消订单
		holder.cancelOrderText.setOnClickListener(new CancelOrderClickListener(order));
	}

	/**
	 * Before redrawing, removes markers for orders no longer in the list. For example, stored
	 * markers for orders A and B with only A in the list remove B's marker.
	 */
	@Override
	public void notifyDataSetChanged() {
		// 清除已不在列表中的订单的红点记录
		if (!highlightEnabled) {
			List<String> removeList = new ArrayList<String>();
			Set<String> allOrders = orderRecords.getAllRedDots().keySet();
			for (String str : allOrders) {
				boolean exist = false;
				for (OrderInfo info : orders) {
					// Each marker is checked against every order in turn, stopping at the first
					// matching id.
					if (info.getOrderId().equals(str)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					removeList.add(str);
				}
			}
			// The store is written only when there is something to remove.
			if (removeList != null && removeList.size() > 0) {
				orderRecords.removeRedDots(removeList);
			}
			
		}
		// The base call is made after pruning, so redrawn rows read the updated markers.
		super.notifyDataSetChanged();
	}

	/**
	 * 绑定支付按钮
	 */
	private class PayClickListener implements View.OnClickListener {
		/**
		 * The order is captured when the listener is created, not looked up by position at click
		 * time.
		 */
		private OrderInfo order;

		public PayClickListener(OrderInfo order) {
			this.order = order;
		}

		@Override
		public void onClick(View v) {
			// Repeated fast taps are dropped so only one payment flow starts.
			if (CommonUtils.isFastClick()) {
				return;
			}
			// Zero or negative unpaid amounts only show a toast. For example, unPayAmount 0 gives
			// "0元无需收款", while 12.5 with no zero-weight dish goes straight to collection.
			if (order.getUnPayAmount() <= 0){// 0元不可按收款
            	DialogUtils.showToast("0元无需收款");
            } else if(CommonUtils.hasZeroWeightDish(order)){// 有0.00称重菜品，先弹框确认
            	// Orders with a zero-weight dish must be confirmed first. Only action "1"
            	// continues, along the same two payment routes as direct collection.
            	DialogFactory.createConfirmPaymentDialog(context, new MessageDialog.ChoiceListener() {
					@Override
					public void onChoice(String action) {
						if (action.equals("1")) {
							// A money way of "0" hands off to OrderHelper.startUnionPay with the
							// shared loading dialog. Any other value requests a QR code for the
							// formatted unpaid amount.
							if("0".equals(new AppConfig().getMoneyWay())){
								OrderHelper.startUnionPay(context, order, loadingDialog, null);
							} else {
								// A fresh dialog is created for each request and dismissed when
								// the callback returns, with or without data.
								final Dialog qrLoadingDialog = DialogUtils.createLoadingDialog(context,"请稍候...", true);
								qrLoadingDialog.show();
								OrderApi.payByCsb(order.getOrderId(), OrderHelper.formatPrice(order.getUnPayAmount()), new DataCallback() {
									@Override
									public void onValue(Object data) {
										if(data != null){
											QrUrlResult qrUrlResult = (QrUrlResult) data;
											Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult(context, OrderHelper.formatPrice(order.getUnPayAmount()), qrUrlResult);
											context.startActivity(intent);
										} else {
											DialogUtils.showShortToast("获取失败", context);
										}
										qrLoadingDialog.dismiss();
									}
								});
							}
						}
					}}).show();
            } else {// 直接收款
            	// Direct collection uses the same money-way split as the confirmed path above.
            	if("0".equals(new AppConfig().getMoneyWay())){
					OrderHelper.startUnionPay(context, order, loadingDialog, null);
				} else {
					final Dialog qrLoadingDialog = DialogUtils.createLoadingDialog(context,"请稍候...", true);
					qrLoadingDialog.show();
					// The amount sent is OrderHelper.formatPrice of the unpaid amount, the same
					// string passed to the QR screen.
					OrderApi.payByCsb(order.getOrderId(), OrderHelper.formatPrice(order.getUnPayAmount()), new DataCallback() {
						@Override
						public void onValue(Object data) {
							// Non-null data is cast to QrUrlResult and opens the QR screen; null
							// shows a failure toast.
							if(data != null){
								QrUrlResult qrUrlResult = (QrUrlResult) data;
								Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult(context, OrderHelper.formatPrice(order.getUnPayAmount()), qrUrlResult);
								context.startActivity(intent);
							} else {
								DialogUtils.showShortToast("获取失败", context);
							}
							qrLoadingDialog.dismiss();
						}
					});
				}
            }
			
		}
	}
	
	/**
	 * 绑定“取消订单”按钮
	 */
	private class CancelOrderClickListener implements View.OnClickListener {
		/**
		 * The order is captured once, when the listener is created during bind.
		 */
		private OrderInfo order;

		public CancelOrderClickListener(OrderInfo order) {
			this.order = order;
		}
		
		@Override
		public void onClick(View v) {
			// The callback is built before the reasons are fetched, because CancelOrderDialog
			// receives it when the reasons arrive.
			cancelCallback = new DisableDiscountCallback() {
				@Override
				public void onDiscountsLoaded(boolean ok, boolean isCloseMembershipAccount, boolean isCloseCloudTicketAccount, List<DisableDiscountBean> disableDiscountBeans) {
					// On success both refresh events are posted. If isCloseCloudTicketAccount is
					// false, the success screen opens: with "hadPay" and the net paid amount when
					// isCloseMembershipAccount is true, otherwise with "noPay". If
					// isCloseCloudTicketAccount is true, a failure toast shows even though ok was
					// true.
					if (ok) {
						EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
						EventBus.getDefault().post(new CommonEvent("update_table"));
						if(!isCloseCloudTicketAccount){
							if(isCloseMembershipAccount) {
								Intent intent = new Intent(context, CancelOrderOrDishSuccessActivity.class);
								intent.putExtra("from", "hadPay");
								if(disableDiscountBeans != null) {
									intent.putExtra("backCoupons", (Serializable)disableDiscountBeans);
								}
								intent.putExtra("secondary_from", "order_list");
								intent.putExtra("orderInfo",order);
								// Net amount is the paid amount minus the refunded amount. For
								// example, 50 paid and 20 refunded sends formatPrice(30).
								intent.putExtra("money",OrderHelper.formatPrice(order.getPayAmount() - order.getRefundAmount()));
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, CancelOrderOrDishSuccessActivity.class);
								intent.putExtra("from", "noPay");
								if(disableDiscountBeans != null) {
									intent.putExtra("backCoupons", (Serializable)disableDiscountBeans);
								}
								intent.putExtra("secondary_from", "order_list");
								intent.putExtra("orderInfo",order);
								context.startActivity(intent);
							}
						} else {
							DialogUtils.showToast("订单取消失败");
						}
						// The canceling dialog is dismissed on every outcome of the callback.
						if (cancelingDialog != null && cancelingDialog.isShowing()) {
							cancelingDialog.dismiss();
						}
					} else {
						DialogUtils.showToast("订单取消失败");
						if (cancelingDialog != null && cancelingDialog.isShowing()) {
							cancelingDialog.dismiss();
						}
					}
				}
			};
			if (fetchReasonDialog != null && !fetchReasonDialog.isShowing()) {
				fetchReasonDialog.show();
			}
			// Cancel reasons are fetched with type "100". The loading dialog is dismissed as soon
			// as any answer comes back.
			OrderApi.queryReasonByType("100", new ObjectCallback() {
				@Override
				public void onValue(Object value) {
					if (fetchReasonDialog != null && fetchReasonDialog.isShowing()) {
						fetchReasonDialog.dismiss();
					}
					if (value != null) {
						@SuppressWarnings("unchecked")
						List<String> reasons = (List<String>) value;
						// A fixed last choice is appended to the returned list itself, not to a
						// copy.
						reasons.add("其他原因");
						// havePayAmount is true only if something is still paid after refunds. For
						// example, 30 paid and 30 refunded gives false.
						boolean havePayAmount = order.getPayAmount() - order.getRefundAmount() > 0.0;
						// The context is cast to Activity for the dialog, so the adapter must be
						// built with an Activity for cancel to work.
						CancelOrderDialog dialog = new CancelOrderDialog((Activity) context, order, cancelCallback, havePayAmount, reasons, cancelingDialog);
						dialog.show();
					} else {
						// A null reasons result aborts the cancel with a toast, and no dialog
						// opens.
						Toast.makeText(context, "取消失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	
	/**
	 * 绑定新增菜品
	 */
	private class AddDishClickListener implements View.OnClickListener {
		private OrderInfo order;

		public AddDishClickListener(OrderInfo order) {
			this.order = order;
		}

		@Override
		public void onClick(View v) {
			// Ignores repeated fast taps. Opens dish selection in add mode, seeded with
			// OrderHelper.countSpecialDishes for this order plus its id and status.
			if (CommonUtils.isFastClick()) {
				return;
			}
			
			Intent intent = new Intent(context, ChooseDishesActivity.class);
			//将已点菜品信息放入intent中
			Bundle bundle = new Bundle();
			bundle.putSerializable("dishCountMap", (Serializable) OrderHelper.countSpecialDishes(order));
			intent.putExtras(bundle);
			intent.putExtra("orderId", order.getOrderId());
			intent.putExtra("orderStatus", order.getOrderStatus());
			intent.putExtra("from", "addDish");
			context.startActivity(intent);
		}
	}
	
	/**
	 * 绑定已完成和已取消订单
	 * @param holder
	 * @param position
	 */
	private void bindFinishedOrder(ViewHolder holder, int position) {
		// Binds completed (3) and canceled orders. Anything other than 3 is labelled canceled, so
		// this binder relies on getView calling it only for 3 or 4.
		OrderInfo item = (OrderInfo) getItem(position);
		int orderStatus = item.getOrderStatus();
		// 设置订单状态
		if (orderStatus == 3) {
			holder.statusText.setText("已完成");
			holder.deliveryStatusText.setText("已完成");
		} else {
			holder.statusText.setText("已取消");
			holder.deliveryStatusText.setText("已取消");
		}
		// 订单时间
		if (orderStatus == 3) {
			if ("1".equals(item.getOrderType())) {
				holder.orderTimeText.setVisibility(View.GONE);//外卖不显示时间
				holder.addressMsgLayout.setVisibility(View.VISIBLE);//外卖显示地址区域
			} else {
				holder.orderTimeText.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(item.getLeaveShopTime())) {
				holder.orderTimeText.setText(DateUtils.formatOrderTime(item.getLeaveShopTime()));
				holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(item.getLeaveShopTime()));
			} else {
				holder.orderTimeText.setText("");
				holder.shopOrderTimeText.setText("");
			}
		} else {
			if ("1".equals(item.getOrderType())) {
				holder.orderTimeText.setVisibility(View.GONE);//外卖不显示时间
				holder.addressMsgLayout.setVisibility(View.VISIBLE);//外卖显示地址区域
			} else {
				holder.orderTimeText.setVisibility(View.VISIBLE);
				holder.addressMsgLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(item.getUpdateTime())) {
				holder.orderTimeText.setText(DateUtils.formatOrderTime(item.getUpdateTime()));
				holder.shopOrderTimeText.setText(DateUtils.formatOrderTime(item.getUpdateTime()));
			} else {
				holder.orderTimeText.setText("");
				holder.shopOrderTimeText.setText("");
			}
		}
		
		// Finished rows hide the dish summary, remark, button area, seat row and button row.
		holder.bottomLayout.setVisibility(View.GONE);
		holder.remarkLayout.setVisibility(View.GONE);
		holder.outLayout.setVisibility(View.GONE);
		holder.seatLayout.setVisibility(View.GONE);
		holder.btnLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 绑定餐桌号\联系电话
	 * @param holder
	 * @param order
	 */
	private void bindTableInfo(ViewHolder holder, OrderInfo order) {
		// Both call layouts are hidden first; each branch then decides which one comes back.
		holder.callLayout.setVisibility(View.GONE);
		holder.callCenterLayout.setVisibility(View.GONE);
		// Delivery orders show the order number header and the delivery status, and hand the
		// customer row to bindCustomerInfo.
		if ("1".equals(order.getOrderType())) {//外卖显示订单号
			holder.shopOrderNumText.setText(order.getOrderNo());
			holder.shopOrderNumLayout.setVisibility(View.VISIBLE);
			holder.orderStatusTimeLayout.setVisibility(View.GONE);
			holder.deliveryStatusText.setVisibility(View.VISIBLE);
			holder.tableInfoText.setVisibility(View.GONE);
			bindCustomerInfo(holder, order);
		} else {
			holder.shopOrderNumLayout.setVisibility(View.GONE);
			holder.deliveryStatusText.setVisibility(View.GONE);
			holder.orderStatusTimeLayout.setVisibility(View.VISIBLE);
			//餐桌信息
			String deskInfo = OrderHelper.describeTableArea(order.getDeskType(), order.getDeskNo());
			// With desk text and distinguished table numbers, the desk text takes the header and
			// the centre row shows the order number. Both are coloured by setHighlightedText when
			// highlighting is on.
			if(!TextUtils.isEmpty(deskInfo) && new AppConfig().isDistinguishTableNum()) {
				holder.userTopLayout.setVisibility(View.GONE);
				holder.payFlagView.setVisibility(View.GONE);
				holder.tableInfoText.setVisibility(View.VISIBLE);
				setHighlightedText(holder.tableInfoText, deskInfo);
				holder.centerLayout.setVisibility(View.VISIBLE);
				holder.userCenterLayout.setVisibility(View.VISIBLE);
				holder.userInfoCenter.setVisibility(View.VISIBLE);
				holder.callCenterLayout.setVisibility(View.GONE);
				holder.guestText.setText(R.string.order_num_2);
				holder.userInfoCenter.setVisibility(View.VISIBLE);
				setHighlightedText(holder.userInfoCenter, order.getOrderNo());
			} else {
				// Otherwise the top row shows "单号:" with the order number, and the centre row
				// depends on the customer data.
				holder.tableInfoText.setVisibility(View.GONE);
				holder.payFlagView.setVisibility(View.VISIBLE);
				holder.guestTextTop.setVisibility(View.VISIBLE);
				holder.userInfoTop.setVisibility(View.VISIBLE);
				holder.guestTextTop.setText("单号:");
				holder.userInfoTop.setText(order.getOrderNo());
				holder.userTopLayout.setVisibility(View.VISIBLE);
				// A level name shows that name with the formatted name, gender and phone. For
				// example, a non-empty formatNameWithGender result is joined to the phone with one
				// space.
				if(!TextUtils.isEmpty(order.getLevelName())){
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.userCenterLayout.setVisibility(View.VISIBLE);
					holder.userInfoCenter.setVisibility(View.VISIBLE);
					holder.callCenterLayout.setVisibility(View.VISIBLE);
					holder.guestText.setText(order.getLevelName());
					String phoneNum = CommonUtils.formatPhoneNumber(order.getUserPhone());
					String name_sex = OrderHelper.formatNameWithGender(order.getUserName(), order.getGender(), order.getUserPhone());
					phoneNum = (!TextUtils.isEmpty(name_sex))? name_sex + " " + phoneNum : phoneNum;
					holder.userInfoCenter.setVisibility(View.VISIBLE);
					holder.userInfoCenter.setText(phoneNum);
				} else if(TextUtils.isEmpty(order.getUserPhone()) || TextUtils.isEmpty(order.getUserPhone().trim())){
					holder.userCenterLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.userInfoCenter.setVisibility(View.GONE);
					holder.callCenterLayout.setVisibility(View.GONE);
				} else {
					// Otherwise the centre row shows a fixed guest label, the formatted phone and
					// the call icon.
					holder.guestText.setText("顾客");
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.userCenterLayout.setVisibility(View.VISIBLE);
					holder.callCenterLayout.setVisibility(View.VISIBLE);
					holder.userInfoCenter.setVisibility(View.VISIBLE);
					String phoneNum = CommonUtils.formatPhoneNumber(order.getUserPhone());
					holder.userInfoCenter.setText(phoneNum);
				}
			}
		}
	} // method end
	
	/**
	 * 绑定价钱信息
	 * @param dishNum
	 * @param price
	 * @param order
	 */
	private void bindPrice(TextView dishNum, TextView price, OrderInfo order) {
		// The summary amount comes from getSummaryPriceByFen and is passed unchanged to
		// OrderHelper.formatPrice.
		double summaryPrice = order.getSummaryPriceByFen();
		//【1】 第一行
		dishNum.setText(OrderHelper.describeOrderBlocks(order));
		//【2】第二行
		if ("1".equals(order.getOrderType())) {//外卖订单左对齐
			// Delivery orders left-align the price and all others right-align it, matching the
			// gravity each row layout expects.
			price.setGravity(Gravity.LEFT);
		} else {
			price.setGravity(Gravity.RIGHT);
		}
		price.setText("￥" + OrderHelper.formatPrice(summaryPrice));
	}
	
	/**
	 * 绑定订单项摘要
	 * 
	 * @param textView
	 * @param order
	 */
	private void bindDishSummary(TextView textView, OrderInfo order) {
		order.getSubOrderList();
		// Dishes are merged, sorted and turned into text. An empty result hides the view instead
		// of showing a blank line.
		String summary = OrderHelper.buildDishText(OrderHelper.sortDishList(OrderHelper.mergeDishes(order)), true);
		setTextOrHide(textView, summary, false); 
	}
	
	/**
	 * Shows non-empty text with the given single-line setting and hides the view for null or empty
	 * text.
	 */
	private void setTextOrHide(TextView textView, String text, boolean singleLine) {
		if (!TextUtils.isEmpty(text)) {
			textView.setSingleLine(singleLine);
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 绑定关键字高亮
	 * @param textView
	 * @param source
	 */
	private void setHighlightedText(TextView textView, String source) {
		// Colours only the first match of the keyword. For example, source "A12" with keyword "12"
		// colours characters 1 to 3. A null or missing keyword throws inside setSpan or indexOf,
		// and the catch falls back to the plain text.
		if (highlightEnabled) {
			try {
				SpannableString spannableString = new SpannableString (source);
				ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.print_color));
				spannableString.setSpan(span, source.indexOf(keyword), source.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(spannableString);
			} catch (Exception e) {
				e.printStackTrace();
				textView.setText(source);
			}
		} else {
			textView.setText(source);
		}
	}
	
	/**
	 * 绑定红点
	 * @param holder
	 * @param position
	 */
	private void bindRedDot(ViewHolder holder, int position) {
		// The dot shows only for stored value "1". The tag is set only in that case, which is what
		// lets the swipe and tap handlers hide it later.
		if ("1".equals(orderRecords.getRedDot(((OrderInfo) getItem(position)).getOrderId()))) {
			if (holder.redDotView != null) {
				holder.redDotView.setVisibility(View.VISIBLE);
			}
			holder.topLayout.setTag(holder.redDotView);
		} else {
			if (holder.redDotView != null) {
				holder.redDotView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 确认订单安排座位
	 * @param order
	 * @param callback
	 */
	public void confirmSeat(OrderInfo order, final DoubleFlagCallback callback) {
		// Builds a one-element desk list and a HaveDeskSeat message from the order's desk id, type
		// and number, marked as not changing desk.
		DeskInfo deskInfo = new DeskInfo();
		deskInfo.setDeskId(order.getDeskId());
		deskInfo.setDeskType(order.getDeskType());
		deskInfo.setDeskNo(order.getDeskNo());
		List<DeskInfo> deskInfoList = new ArrayList<DeskInfo>();
		deskInfoList.add(deskInfo);
		HaveDeskSeatMsg.HaveDeskSeat.Builder seatBuilder = HaveDeskSeatMsg.HaveDeskSeat.newBuilder();
		seatBuilder.setOrderId(order.getOrderId());
		seatBuilder.setDeskNo(order.getDeskNo());
		// The desk type must be a numeric string. Integer.parseInt throws NumberFormatException
		// before any request is sent.
		seatBuilder.setDeskType(Integer.parseInt(order.getDeskType()));
		seatBuilder.setIsChangeDesk(false);
		for (DeskInfo info : deskInfoList) {
			seatBuilder.addDeskInfoList(info.toPB());
		}
		// The result is passed through unchanged, and a null callback is tolerated.
		OrderApi.haveDeskSeat(seatBuilder, new DoubleFlagCallback() {
			@Override
			public void onFlags(boolean ok, boolean orderStatusError) {
				if (callback != null) {
					callback.onFlags(ok, orderStatusError);
				}
			}
		});
	}
	
	/**
	 * Called from bindTableInfo for delivery orders. The top row carries the OrderLabels text,
	 * colour and size, and the centre row is hidden.
	 */
	public void bindCustomerInfo(ViewHolder holder, OrderInfo order) {
		holder.callLayout.setVisibility(View.VISIBLE);
		holder.payFlagView.setVisibility(View.GONE);
		holder.centerLayout.setVisibility(View.GONE);
		holder.userInfoCenter.setVisibility(View.GONE);
		//外卖此布局里面文字显示
		holder.guestTextTop.setText(new OrderLabels(order).customerLabel);
		holder.guestTextTop.setTextColor(context.getResources().getColor(new OrderLabels(order).colorRes));
		holder.guestTextTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(new OrderLabels(order).textSizeRes));
		holder.userInfoTop.setTextColor(context.getResources().getColor(new OrderLabels(order).colorRes));
		holder.userInfoTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(new OrderLabels(order).textSizeRes));
		holder.callCenterLayout.setVisibility(View.GONE);
		String phoneNum;
		// Uses the delivery phone when a delivery order has a non-empty one, and the user phone
		// otherwise, both through formatPhoneNumber.
		if ("1".equals(order.getOrderType()) && order.getDeliveryInfo() != null && !TextUtils.isEmpty(order.getDeliveryInfo().getPhone())) {
			phoneNum = CommonUtils.formatPhoneNumber(order.getDeliveryInfo().getPhone());
		} else {
			phoneNum = CommonUtils.formatPhoneNumber(order.getUserPhone());
		}
		// The top text is OrderHelper.pickNonEmpty of the user name and the formatted phone.
		String name_sex = OrderHelper.pickNonEmpty(order.getUserName(), phoneNum);
		holder.userInfoTop.setVisibility( View.VISIBLE);
		holder.userInfoTop.setText(name_sex);
	} 
	 
	/**
	 * Caches every row view found once in the constructor, so binds avoid repeated findViewById
	 * calls on recycled rows.
	 */
	class ViewHolder {
		OrderListAdapterViewGroup swipeLayout;
		//上层
		LinearLayout topLayout;
		ImageView iconView;
		ImageView memberDotView; // 会员用户
		TextView statusText; // 订单状态
		LinearLayout userTopLayout; // 顾客层
		TextView userInfoTop; // 【1】 最上面的顾客信息
		TextView guestTextTop; // 【2】 顾客标签
		LinearLayout callLayout; // 点击拨打电话图标
		ImageView payFlagView; //支付状态图标
		TextView tableInfoText; //餐桌信息
		//中层
		LinearLayout centerLayout; //顾客及标签是否显示
		LinearLayout userCenterLayout; //顾客信息
		LinearLayout callCenterLayout; //点击拨打电话图标
		TextView userInfoCenter; // 【3】 中横栏 用户信息
		TextView guestText; // 【4】 中横栏 顾客
		//下层
		TextView orderTimeText;	//订单时间
		LinearLayout thirdLayout;
		TextView dishNumText;	// 【1】 第一行
		LinearLayout bottomLayout;
		TextView dishInfoText;
		TextView summaryPriceText;	// 【2】 第二行
		LinearLayout outLayout;
		RelativeLayout btnLayout;
		TextView addDishButton;	// 添加菜品
		TextView getPriceButton;	// 买单 收款
		LinearLayout rightLayout;
		LinearLayout seatLayout;
		TextView confirmArrivedText;	// 确认送达
		TextView deliveryAddressText;	// 配送地址
		TextView cancelOrderText;	// 取消订单
		TextView seatButton;	// 安排桌位
		LinearLayout moneyLayout;
		TextView actualPayText; // 顾客支付
		TextView stillNeedPayText; // 仍需支付
			// 红点
		ImageView redDotView;	// 新订单的红点
			//备注
		LinearLayout remarkLayout;
		TextView remarkText;
			//每一单
		LinearLayout orderLayout;
		ImageView payFlagIconView;
		TextView shopOrderTimeText;
		RelativeLayout addressMsgLayout; // 【1】 地址菜品区域
		TextView shopOrderNumText; // 订单号（只用于外卖订单）
		TextView deliveryStatusText;
		RelativeLayout shopOrderNumLayout;
		LinearLayout orderStatusTimeLayout;
		ImageView callIconOne;
		ImageView callIconTwo;

		public ViewHolder(View convertView) {
			swipeLayout = (OrderListAdapterViewGroup) convertView.findViewById(R.id.ll_root);
			//上层
			topLayout = (LinearLayout) convertView.findViewById(R.id.top_lay);
			iconView = (ImageView) convertView.findViewById(R.id.icon);
			memberDotView = (ImageView) convertView.findViewById(R.id.icon_member_dot);
			statusText = (TextView) convertView.findViewById(R.id.status);
			userTopLayout = (LinearLayout) convertView.findViewById(R.id.user_lay_top);
			userInfoTop = (TextView) convertView.findViewById(R.id.user_info_top);
			guestTextTop = (TextView) convertView.findViewById(R.id.tv_guke_top);
			callLayout = (LinearLayout) convertView.findViewById(R.id.call_lay);
			payFlagView = (ImageView) convertView.findViewById(R.id.pay_flag);
			tableInfoText = (TextView) convertView.findViewById(R.id.table_info);
			//中层
			centerLayout = (LinearLayout) convertView.findViewById(R.id.center_lay);
			userCenterLayout = (LinearLayout) convertView.findViewById(R.id.user_lay_center);
			callCenterLayout = (LinearLayout) convertView.findViewById(R.id.call_lay_center);
			userInfoCenter = (TextView) convertView.findViewById(R.id.user_info_center);
			guestText = (TextView) convertView.findViewById(R.id.tv_guke);
			//下层
			orderTimeText = (TextView) convertView.findViewById(R.id.order_time);
			thirdLayout = (LinearLayout) convertView.findViewById(R.id.third_lay);
			dishNumText = (TextView) convertView.findViewById(R.id.dish_num);
			bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_lay);
			dishInfoText = (TextView) convertView.findViewById(R.id.dish_info);
			summaryPriceText = (TextView) convertView.findViewById(R.id.order_summary_price);
			outLayout = (LinearLayout) convertView.findViewById(R.id.out_lay);
			btnLayout = (RelativeLayout) convertView.findViewById(R.id.btn_lay);
			addDishButton = (TextView) convertView.findViewById(R.id.btn_add_dish);
			getPriceButton = (TextView) convertView.findViewById(R.id.btn_get_price);
			rightLayout = (LinearLayout) convertView.findViewById(R.id.right_lay);
			seatLayout = (LinearLayout) convertView.findViewById(R.id.seat_lay);
			confirmArrivedText = (TextView) convertView.findViewById(R.id.confirm_arrived_tv);
			deliveryAddressText = (TextView) convertView.findViewById(R.id.delivery_address_tv);
			cancelOrderText = (TextView) convertView.findViewById(R.id.cancel_order_tv);
			seatButton = (TextView) convertView.findViewById(R.id.seat_btn);
			moneyLayout = (LinearLayout) convertView.findViewById(R.id.ll_money);
			actualPayText = (TextView) convertView.findViewById(R.id.tv_actual_pay);
			stillNeedPayText = (TextView) convertView.findViewById(R.id.tv_still_need_pay);
			// 红点
			redDotView = (ImageView) convertView.findViewById(R.id.icon_red_dot);
			//备注
			remarkLayout = (LinearLayout) convertView.findViewById(R.id.remark_lay);
			remarkText = (TextView) convertView.findViewById(R.id.remark);
			//每一单订单
			orderLayout = (LinearLayout) convertView.findViewById(R.id.ll_order);
			payFlagIconView = (ImageView) convertView.findViewById(R.id.iv_pay_flag);
			shopOrderTimeText = (TextView) convertView.findViewById(R.id.shop_order_time);
			addressMsgLayout = (RelativeLayout) convertView.findViewById(R.id.address_msg_layout);
			shopOrderNumText = (TextView) convertView.findViewById(R.id.shop_order_num_tv);
			deliveryStatusText = (TextView) convertView.findViewById(R.id.delivery_status);
			shopOrderNumLayout = (RelativeLayout) convertView.findViewById(R.id.shop_order_num_layout);
			orderStatusTimeLayout = (LinearLayout) convertView.findViewById(R.id.order_status_time_layout);
			callIconOne = (ImageView) convertView.findViewById(R.id.imv_call_1);
			callIconTwo = (ImageView) convertView.findViewById(R.id.imv_call_2);
		}
	}
	
}
