/*
 * Shows one order's details and lets staff act on it: seat or confirm, mark leaving, collect
 * payment, add dishes, edit the remark, call the customer, and cancel through a popup. onResume
 * calls loadOrderDetail. Its callback stores orderInfo, payWays and orderDetailResult, copies the
 * order status into currentStatus, and then rebuilds every section through refreshViews and
 * refreshDelivery. Each action sends a request through OrderApi or OrderHelper. Its callback
 * dismisses that action's loading dialog, posts EventBus refresh events for other screens and
 * usually reloads the detail. Click handlers that read orderInfo expect a detail load to have
 * finished first.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DeliveryInfo;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.OnNoDeskSeatResult;
import cn.ixtavel.diancaibao.bean.OrderCouponItem;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.PayWayInfo;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.adapter.OrderDishAdapter;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.DisableDiscountCallback;
import cn.ixtavel.diancaibao.callback.DoubleFlagCallback;
import cn.ixtavel.diancaibao.callback.CommonRespCallback;
import cn.ixtavel.diancaibao.callback.NoDeskSeatCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.dialog.DialogFactory;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.popup.OrderDetailPopup;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DateUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.RedDotStore;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.msg.HaveDeskSeatMsg;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private ImageView orderIcon;
    private ImageView memberDot;
    private LinearLayout userLayTop;

    private TextView userInfoTop;
    private TextView guestTextTop;

    private LinearLayout callLayout;
    private TextView tableInfoText;

    private TextView dishNumView;
    private TextView defaultDishNumView;

    private LinearLayout bottomUserLayout;
    private TextView memberInfoBottom;
    private TextView bottomUserInfo;
    private TextView bottomGuestText;
    private LinearLayout callLayoutBottom;

    private TextView dishNumBottomText;
    private TextView timeText;
    private TextView payFlagText;

    private LinearLayout topBtnLayout;
    private Button seatButton, leaveButton, payeeButton, addDishButton;
    private NoScrollListView dishListView;
    private TextView orderTypeText;
    private LinearLayout mainOrderLayout, subOrderLayout, reduceOrderLayout,
            totalLayout;

    private TextView totalPriceText,discountPriceText,payPriceText,refundAmountText;
    private LinearLayout usedCouponContainer;
    private TextView usedCouponText, returnCouponStatusText, usedCouponTypeText;

    private LinearLayout remarkLayout;
    private TextView remarkLabelText;
    private TextView remarkText;
    private TextView orderNumText, createTimeText, seatedTimeText,
            arrivedTimeText, leaveTimeText, operatorText, payWayText, cancelReasonText,
            returnCouponText;
    private RelativeLayout returnCouponLayout, usedCouponLayout;
    private OrderDishAdapter mainDishAdapter;
    private OrderDishAdapter subDishAdapter;
    private OrderDishAdapter reduceDishAdapter;

    private OrderDetailResultCallback orderDetailCallback;
    private DisableDiscountCallback discountCallback;
    private CommonRespCallback leaveCallback;
    private NoDeskSeatCallback noDeskSeatCallback;

    private OrderInfo orderInfo;
    private GetOrderDetailResult orderDetailResult;
    private OrderDetailPopup orderPopup;
    private RedDotStore redDotStore;
    private DataCallback payCallback;
    /**
     * Static, so every instance of this activity shares it. It holds the status of the most
     * recently loaded order. The title, buttons, time rows and adapter modes are all chosen from
     * this value.
     */
    private static int currentStatus;
    /**
     * The key sent to OrderApi.queryOrderDetail and passed on to the remark and add-dish screens.
     * It is replaced whenever an intent carries an "order_num" extra.
     */
    private String orderNum;

    private Context context = this;
    private Dialog cancelDialog, submitDialog, loadDialog, confirmDialog;
    private List<PayWayInfo> payWays;

    /**
     * Filled by bindStatusViews from the user phone. Every call action dials this value, so before
     * the first load it is still the empty string.
     */
    private String formattedPhone = "";
    /**
     * Set in bindStatusViews for statuses 0 and 1, and recomputed on each payee or leave click.
     * getPayFlagText reads whichever value was last stored, and a true value there changes "未付清"
     * to "待确认".
     */
    private boolean hasZeroWeight;
    private final String logTag = "order_detail_activity";

    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.delivery_layout)
    LinearLayout delivery_layout;
    @BindView(R.id.contact_tv)
    TextView contact_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.shop_guke_msg_layout)
    LinearLayout shop_guke_msg_layout;
    @BindView(R.id.shop_guke_msg_tv)
    TextView shop_guke_msg_tv;
    @BindView(R.id.shop_phone_layout)
    LinearLayout shop_phone_layout;

    /**
     * Starts orderNum as empty so that a launch without the "order_num" extra still sends a
     * non-null key.
     */
    public OrderDetailActivity() {
        orderNum = "";
    }

    /**
     * The intent is built from the application context, so FLAG_ACTIVITY_NEW_TASK is needed to
     * start it from outside an activity. The order number travels as "order_num", the extra that
     * onCreate and onNewIntent read.
     */
    public static Intent createIntent(String orderNum, String weighableFlag) {
        Intent intent = new Intent(GlobalContext.getContext(), OrderDetailActivity.class);
        intent.setAction("cn.ixtavel.diancaibao.orderDetail");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("weighableFlag", weighableFlag);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        initCallbacks();
        initDialogs();
        initRedDotStore();
        initTitleBar();
        initViews();
        Intent intent = getIntent();
        if (intent.hasExtra("order_num")) {
            orderNum = intent.getStringExtra("order_num");
            redDotStore.removeRedDot(orderNum);
        }
    }

    private void initRedDotStore() {
        redDotStore = new RedDotStore(context);
    }

    /**
     * Creates the loading dialogs once and reuses them for each request. cancelDialog is also
     * handed to each OrderDetailPopup, and the cancel callback dismisses it.
     */
    private void initDialogs() {
        cancelDialog = DialogUtils.createLoadingDialog(this, "正在取消订单,请稍候...", false);
        submitDialog = DialogUtils.createLoadingDialog(context, "正在提交，请稍候...",
                false);
        loadDialog = DialogUtils.createLoadingDialog(context, "正在加载...",
                true);
        confirmDialog = DialogUtils.createLoadingDialog(context, "正在确认订单,请稍候...", false);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Changes made in the remark, add-dish, payment or cancel-result
        // screens therefore appear when the user comes back, with no result handling needed.
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Dismisses each dialog that is still showing, then drops the reference. Closing a dialog
        // before its activity window goes away is what the platform expects.
        super.onDestroy();
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        cancelDialog = null;
        if (null != submitDialog && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        submitDialog = null;
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = null;
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.order_detail));
        // moreImage belongs to BaseActivity. Its clicks reach onClick under R.id.more_img, which
        // opens the order popup.
        moreImage.setImageResource(R.mipmap.more_btn);
        moreImage.setOnClickListener(this);
    }

    private void initCallbacks() {
        // Every path ends in exactly one onDone call, which pairs with the onMessage call in
        // loadOrderDetail. When the load succeeds, the adapter modes are updated from the new
        // status before refreshViews runs, so the dish lists render for that status.
        orderDetailCallback = new OrderDetailResultCallback() {

            @Override
            public void onOrderDetailResult(boolean success,
                                            GetOrderDetailResult result) {
                if (success) {
                    if (result != null) {
                        LogUtils.error(logTag, "获取订单详情成功");

                        contentLayout.setVisibility(View.VISIBLE);
                        orderInfo = result.getOrderInfo();
                        OrderHelper.mergeDishes(orderInfo);
                        if (result.getInvoice() != null) {
                            orderInfo.setInvoice(result.getInvoice());
                        }
                        payWays = result.getOrderPayWay();
                        orderDetailResult = result;
                        if (orderInfo == null) {
                            onDone();
                            return;
                        }
                        currentStatus = orderInfo.getOrderStatus();
                        mainDishAdapter.setMode(currentStatus);
                        mainDishAdapter.setOrder(orderInfo);
                        mainDishAdapter.setPayWays(payWays);
                        // subDishAdapter stays null until addSubOrderViews has built a sub-order,
                        // and then it refers to the adapter of the last sub-order built.
                        // refreshViews rebuilds those adapters right after this.
                        if (subDishAdapter != null) {
                            subDishAdapter.setMode(currentStatus);
                        }
                        reduceDishAdapter.setMode(currentStatus);
                        refreshViews();
                        refreshDelivery();
                    }
                } else {
                    DialogUtils.showToast("获取详情失败！");
                }
                onDone();
            }
        };

        // Receives the result of a cancel started from OrderDetailPopup. success means the request
        // completed, failed means the cancel itself was refused, and hadPay chooses which variant
        // of the success screen opens. The returned coupon list is passed along only when it is
        // non-null.
        discountCallback = new DisableDiscountCallback() {
            @Override
            public void onDiscountsLoaded(boolean success, boolean hadPay, boolean failed,
                                          List<DisableDiscountBean> disableDiscountBeans) {
                if (success) {
                    // The order list and table screens are told to refresh whenever the request
                    // completes, even when the cancel was refused.
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    EventBus.getDefault().post(new CommonEvent("update_table"));
                    if (!failed) {//取消成功
                        if (hadPay) {
                            Intent intent = new Intent(OrderDetailActivity.this,
                                    CancelOrderOrDishSuccessActivity.class);
                            if (disableDiscountBeans != null) {
                                intent.putExtra("backCoupons",
                                        (Serializable) disableDiscountBeans);
                            }
                            intent.putExtra("from", "hadPay");
                            // The amount shown is payAmount minus refundAmount, formatted by
                            // OrderHelper.formatPrice; for example 5000 and 1000 give
                            // formatPrice(4000).
                            intent.putExtra("money", OrderHelper.formatPrice(orderInfo.getPayAmount() - orderInfo.getRefundAmount()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(OrderDetailActivity.this,
                                    CancelOrderOrDishSuccessActivity.class);
                            intent.putExtra("from", "noPay");
                            if (disableDiscountBeans != null) {
                                intent.putExtra("backCoupons",
                                        (Serializable) disableDiscountBeans);
                            }
                            startActivity(intent);
                        }
                    } else {
                        DialogUtils.showToast("订单取消失败");
                        // A refused cancel reloads the detail so the screen shows the order's real
                        // state.
                        loadOrderDetail();
                    }
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    }
                } else {
                    DialogUtils.showToast("订单取消失败");
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    }
                }
            }
        };

        // Handles the leave-shop request from doLeaveShop. submitDialog is closed first on every
        // path. The AppConfig special-trade setting only switches the wording between confirm and
        // leave.
        leaveCallback = new CommonRespCallback() {
            @Override
            public void onCommonResp(boolean success, CommonRespMsg.CommonResp result) {
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }
                if (success) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    EventBus.getDefault().post(new CommonEvent("update_table"));
                    // Only ReturnCode.SUCCESS counts as success; any other code from a completed
                    // request shows the failure toast, and the detail still reloads.
                    if (result.getReturnCode() == ReturnCode.SUCCESS) {
                        if (new AppConfig().isSpecialTrade()) {
                            DialogUtils.showToast("确认成功");
                        } else {
                            DialogUtils.showToast("离店成功");
                        }

                    } else {
                        if (new AppConfig().isSpecialTrade()) {
                            DialogUtils.showToast("确认失败");
                        } else {
                            DialogUtils.showToast("离店失败");
                        }

                    }
                    // The detail reloads after any completed request, whatever the return code; a
                    // transport failure only shows a toast.
                    loadOrderDetail();
                } else {
                    if (new AppConfig().isSpecialTrade()) {
                        DialogUtils.showToast("确认失败");
                    } else {
                        DialogUtils.showToast("离店失败");
                    }

                }
            }
        };
        // Handles the reserveNoDeskSeat request from onSeatClick. Any completed request refreshes
        // the list and reloads the detail. Only return codes "00" and "03" show a toast, so any
        // other code gives no message.
        noDeskSeatCallback = new NoDeskSeatCallback() {
            @Override
            public void onNoDeskSeat(boolean success, OnNoDeskSeatResult result) {

                if (success) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    loadOrderDetail();
                    if ("00".equals(result.getReturnCode())) {
                        DialogUtils.showToast("确认订单成功");
                    } else if ("03".equals(result.getReturnCode())) {
                        DialogUtils.showToast("操作失败，订单已失效");
                    }
                } else {
                    DialogUtils.showToast("确认订单失败");
                }
            }
        };
        // Handles the QR-payment request from doPay. A non-null value is a QrUrlResult and opens
        // the QR screen for the unpaid amount; null shows a failure toast. Both paths close
        // progressDialog, which BaseActivity holds and doPay creates.
        payCallback = new DataCallback() {

            @Override
            public void onValue(Object value) {
                if (value != null) {
                    QrUrlResult result = (QrUrlResult) value;
                    Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult(
                            OrderDetailActivity.this, OrderHelper
                                    .formatPrice(orderInfo.getUnPayAmount()),
                            result);
                    // FLAG_ACTIVITY_CLEAR_TOP means that if the QR screen is already in the task,
                    // the activities above it are cleared instead of a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    DialogUtils.showShortToast("获取失败", OrderDetailActivity.this);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
    }

    /**
     * Finds views and routes the clicks of the call layouts, action buttons and remark row to
     * onClick. The main and reduce adapters are created here once and reused on every refresh;
     * sub-order adapters are created in addSubOrderViews instead.
     */
    private void initViews() {
        // order info
        contentLayout = (LinearLayout) findViewById(R.id.lay);
        orderIcon = (ImageView) findViewById(R.id.icon);
        memberDot = (ImageView) findViewById(R.id.icon_member_dot);
        userLayTop = (LinearLayout) findViewById(R.id.user_lay_top);
        userInfoTop = (TextView) findViewById(R.id.user_info_top);
        guestTextTop = (TextView) findViewById(R.id.tv_guke_top);
        tableInfoText = (TextView) findViewById(R.id.table_info);
        memberInfoBottom = (TextView) findViewById(R.id.member_info_bottom);
        dishNumBottomText = (TextView) findViewById(R.id.dish_num_bottom);
        dishNumView = (TextView) findViewById(R.id.dish_num);
        // Remembers the top dish-count view, because bindCustomerViews may point dishNumView at
        // dishNumBottomText and later has to point it back.
        defaultDishNumView = dishNumView;
        bottomUserLayout = (LinearLayout) findViewById(R.id.bottom_user_lay);
        bottomUserInfo = (TextView) findViewById(R.id.user_info_bottom);
        bottomGuestText = (TextView) findViewById(R.id.tv_guke_bottom);
        timeText = (TextView) findViewById(R.id.time);
        payFlagText = (TextView) findViewById(R.id.pay_flag);
        callLayout = (LinearLayout) findViewById(R.id.call_lay);
        callLayoutBottom = (LinearLayout) findViewById(R.id.call_lay_bottom);
        callLayout.setOnClickListener(this);
        callLayoutBottom.setOnClickListener(this);
        shop_phone_layout.setOnClickListener(this);
        topBtnLayout = (LinearLayout) findViewById(R.id.top_btn_lay);
        seatButton = (Button) findViewById(R.id.seat);
        leaveButton = (Button) findViewById(R.id.leave);
        payeeButton = (Button) findViewById(R.id.payee);
        addDishButton = (Button) findViewById(R.id.add_dish_tv);//加菜
        seatButton.setOnClickListener(this);
        leaveButton.setOnClickListener(this);
        payeeButton.setOnClickListener(this);
        addDishButton.setOnClickListener(this);

        remarkLayout = (LinearLayout) findViewById(R.id.remark_lay);
        remarkLayout.setOnClickListener(this);
        remarkLabelText = (TextView) findViewById(R.id.remark_txt);
        remarkText = (TextView) findViewById(R.id.remark);
        orderNumText = (TextView) findViewById(R.id.order_num_txt);
        createTimeText = (TextView) findViewById(R.id.time_1);
        seatedTimeText = (TextView) findViewById(R.id.time_2);
        arrivedTimeText = (TextView) findViewById(R.id.time_3);
        leaveTimeText = (TextView) findViewById(R.id.time_4);
        operatorText = (TextView) findViewById(R.id.time_5);
        payWayText = (TextView) findViewById(R.id.time_6);
        cancelReasonText = (TextView) findViewById(R.id.textview_cancel_order_reason);
        dishListView = (NoScrollListView) findViewById(R.id.order_details_dish_list);
        orderTypeText = (TextView) findViewById(R.id.order_type);
        mainOrderLayout = (LinearLayout) findViewById(R.id.main_order);
        dishListView.setFocusable(false);
        // The adapter reports true after a dish action in the list has succeeded. The order list
        // is then told to refresh and this detail reloads.
        mainDishAdapter = new OrderDishAdapter(context, new ObjectCallback<Boolean>() {

            @Override
            public void onValue(Boolean value) {
                if (value) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    loadOrderDetail();
                }
            }
        });
        reduceDishAdapter = new OrderDishAdapter(context, new ObjectCallback<Boolean>() {

            @Override
            public void onValue(Boolean value) {
                if (value) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    loadOrderDetail();
                }
            }
        });

        dishListView.setAdapter(mainDishAdapter);
        subOrderLayout = (LinearLayout) findViewById(R.id.sub_order_lay);
        reduceOrderLayout = (LinearLayout) findViewById(R.id.reduce_order_lay);
        totalLayout = (LinearLayout) findViewById(R.id.ll_total_lay);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        discountPriceText=(TextView) findViewById(R.id.discount_price);
        payPriceText=(TextView) findViewById(R.id.pay_price);
        refundAmountText = (TextView) findViewById(R.id.refund_amount);
        usedCouponContainer = (LinearLayout) findViewById(R.id.ll_used_coupon);
        usedCouponText = (TextView) findViewById(R.id.used_coupon);
        usedCouponTypeText= (TextView) findViewById(R.id.tv_1);
        returnCouponText = (TextView) findViewById(R.id.return_coupon_tv);
        returnCouponLayout = (RelativeLayout) findViewById(R.id.return_coupon_lay);
        returnCouponStatusText = (TextView) findViewById(R.id.return_coupon_statu_tv);
        usedCouponLayout = (RelativeLayout) findViewById(R.id.used_coupon_lay);

    }

    /**
     * Asynchronous. The progress message shown here is closed by onDone inside
     * orderDetailCallback, where the screen is rebuilt.
     */
    private void loadOrderDetail() {
        onMessage("正在获取订单详情，请稍候...");
        OrderApi.queryOrderDetail(orderNum, orderDetailCallback);
    }

    /**
     * Order matters. bindStatusViews sets formattedPhone, hasZeroWeight and the moreImage
     * visibility. It also writes the dish summary into whichever view bindCustomerViews left in
     * dishNumView. refreshOrderPopup comes last so it can hide moreImage after the status rules
     * have shown it.
     */
    private void refreshViews() {
        updateTitleByStatus();
        bindStatusViews();
        bindDishList();
        addSubOrderViews(orderInfo.getSubOrderList());
        addReduceViews(orderInfo.getReduceDishList());
        bindPriceViews();
        bindRemarkViews();
        bindTimeViews();
        updateActionButtons();
        refreshOrderPopup();
    }

    /**
     * Builds a new popup from the current order, with online, third-party and special pay-way
     * flags taken from payWays. If the more button is showing but the popup reports its content
     * hidden, the button is hidden because the popup would offer nothing.
     */
    private void refreshOrderPopup() {
        LogUtils.error(logTag, "mOrder" + orderInfo);
        orderPopup = new OrderDetailPopup(this, orderInfo, discountCallback, cancelDialog
                , OrderHelper.hasOnlinePayWay(payWays),
                OrderHelper.hasThirdPartyPay(payWays), OrderHelper.hasSpecialPayWay(payWays));
        orderPopup.bindOrder(orderInfo);
        if (moreImage.isShown()) {
            if (orderPopup.isContentHidden()) {
                moreImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps status 0 to 4 onto titles; status 2 reads "配送中" for order type "1" and "就餐中" otherwise.
     * Any other value leaves the title as it was, starting from the one set in initTitleBar.
     */
    private void updateTitleByStatus() {
        if (currentStatus == 0) {
            setTitle("未入座");
        } else if (currentStatus == 1) {
            setTitle("等待确认");
        } else if (currentStatus == 2) {
            if ("1".equals(orderInfo.getOrderType())) {//宅配：已下单，已支付未送
                setTitle("配送中");
            } else {
                setTitle("就餐中");
            }
        } else if (currentStatus == 3) {
            setTitle("已完成");
        } else if (currentStatus == 4) {
            setTitle("已取消");
        }
    }

    /**
     * Binds the header area. The payee button first follows the pay flag and
     * CommonUtils.hasMoneyWay, and the status branches below then override it. The time row is
     * written only when the chosen timestamp is non-empty, so otherwise it keeps whatever text and
     * visibility it already had.
     */
    private void bindStatusViews() {
        formattedPhone = CommonUtils.formatPhoneNumber(orderInfo
                .getUserPhone());
        bindCustomerViews();
        if (4 == orderInfo.getOrderStatus()
                || 3 == orderInfo.getOrderStatus()) {
            payFlagText.setVisibility(View.GONE);
        } else if (1 == orderInfo.getOrderStatus()) {
            payFlagText.setVisibility(View.VISIBLE);
            payFlagText.setText("等待确认");
        } else if (2 == orderInfo.getOrderStatus()) {
            if ("1".equals(orderInfo.getOrderType())) {//宅配：已下单，已支付未送
                payFlagText.setVisibility(View.VISIBLE);
                payFlagText.setText("配送中");
            } else {
                payFlagText.setVisibility(View.VISIBLE);
                payFlagText.setText(getPayFlagText());
            }

        } else {
            payFlagText.setVisibility(View.VISIBLE);
            payFlagText.setText(getPayFlagText());
        }
        if (!"01".equals(orderInfo.getPayFlag())
                && CommonUtils.hasMoneyWay()) {
            payeeButton.setVisibility(View.VISIBLE);
        } else {
            payeeButton.setVisibility(View.GONE);
        }
        seatButton.setVisibility(View.GONE);
        // For status 2, a pay flag of "01" shows the leave button and hides payee; otherwise leave
        // is hidden and payee gets the red background.
        if (currentStatus == 2) {
            moreImage.setVisibility(View.VISIBLE);
            seatButton.setVisibility(View.GONE);
            if ("01".equals(orderInfo.getPayFlag())) {
                leaveButton.setVisibility(View.VISIBLE);
                payeeButton.setBackgroundResource(R.drawable.button_rect_blue_selector);
                payeeButton.setVisibility(View.GONE);
            } else {
                leaveButton.setVisibility(View.GONE);
                payeeButton.setBackgroundResource(R.color.txt_red);
            }
            if (!TextUtils.isEmpty(orderInfo.getArrivedTime())) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateUtils.formatOrderTime(orderInfo
                        .getArrivedTime()));
            }

            topBtnLayout.setVisibility(View.VISIBLE);
        } else if (currentStatus == 1 ||
                currentStatus == 0) {
            moreImage.setVisibility(View.VISIBLE);
            seatButton.setVisibility(View.VISIBLE);
            // Computed before the seat flow, so a later pay-flag text and the confirmation dialogs
            // use the current dish weights.
            hasZeroWeight = CommonUtils.hasZeroWeightDish(orderInfo);

            leaveButton.setVisibility(View.GONE);
            payeeButton.setVisibility(View.GONE);

            if (currentStatus == 1) {
                if (!TextUtils.isEmpty(orderInfo
                        .getUserClickSeatedTime())) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateUtils.formatOrderTime(orderInfo
                            .getUserClickSeatedTime()));
                }
                // For an order of type "1" the create time replaces the seated time set just
                // above.
                if ("1".equals(orderInfo.getOrderType())) {//宅配：已下单，显示下单时间
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateUtils.formatOrderTime(orderInfo
                            .getCreateTime()));
                }
            } else if (currentStatus == 0) {
                if (!TextUtils.isEmpty(orderInfo.getCreateTime())) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateUtils.formatOrderTime(orderInfo
                            .getCreateTime()));
                }
            }
            topBtnLayout.setVisibility(View.VISIBLE);
        } else if (currentStatus == 3 || currentStatus == 4) {
            moreImage.setVisibility(View.GONE);
            // A completed order keeps the more menu only when OrderHelper.hasAnyDish finds dishes;
            // a cancelled order always hides it.
            if (currentStatus == 3 && OrderHelper.hasAnyDish(orderInfo)) {
                moreImage.setVisibility(View.VISIBLE);
            }
            if (currentStatus == 3) {
                if (!TextUtils.isEmpty(orderInfo.getLeaveShopTime())) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateUtils.formatOrderTime(orderInfo
                            .getLeaveShopTime()));
                }
            } else {
                if (!TextUtils.isEmpty(orderInfo.getUpdateTime())) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateUtils.formatOrderTime(orderInfo
                            .getUpdateTime()));
                }

            }
            topBtnLayout.setVisibility(View.GONE);
        }

        orderIcon.setVisibility(View.VISIBLE);

        // The icon is chosen by precedence. Order sources "100" and "101" win first, then a
        // status-1 order that is not type "1", then any type "1" order, and the default icon
        // covers the rest.
        if ("100".equals(orderInfo.getOrderSource())
                || "101".equals(orderInfo.getOrderSource())) {
            orderIcon.setImageResource(R.mipmap.order_from_nuomi);
        } else if (currentStatus == 1 && !"1".equals(orderInfo.getOrderType())) {
            orderIcon.setImageResource(R.mipmap.ico_sure_order);
        } else if ("1".equals(orderInfo.getOrderType())) {
            orderIcon.setImageResource(R.mipmap.ico_sending);
        } else {
            orderIcon.setImageResource(R.mipmap.order_icon);
        }
        memberDot
                .setVisibility(orderInfo.isMemberUser() ? View.VISIBLE : View.GONE);

        dishNumView.setVisibility(View.VISIBLE);
        // dishNumView may by now refer to dishNumBottomText, because bindCustomerViews redirects
        // it for member orders. In that case the summary lands on the bottom line and the member
        // level stays at the top.
        dishNumView.setText(OrderHelper.describeOrderBlocks(orderInfo));
        if (orderInfo.getUserPhone() != null) {
            TextUtils.isEmpty(orderInfo.getUserPhone().trim());
        }

    }

    /**
     * Maps the pay flag to a label. "01" gives "已付清". "02" gives "待确认" when hasZeroWeight is set
     * and "未付清" when it is not. "03" gives "未支付". Any other flag returns an empty string.
     */
    private String getPayFlagText() {
        if ("01".equals(orderInfo.getPayFlag())) {
            return "已付清";
        } else if ("02".equals(orderInfo.getPayFlag())) {
            if (hasZeroWeight) {
                return "待确认";
            } else {
                return "未付清";
            }

        } else if ("03".equals(orderInfo.getPayFlag())) {
            return "未支付";
        }
        return "";
    }

    /**
     * Chooses between two layouts. A non-blank desk name with desk type other than "5" puts the
     * table at the top and the customer on the bottom row; otherwise the customer goes in the top
     * row. customerMobile comes from pickNonEmpty on the user name and formattedPhone, and both
     * strings are trimmed here.
     */
    private void bindCustomerViews() {
        String userName = orderInfo.getUserName();
        String deskType = orderInfo.getDeskType();
        String deskName = OrderHelper.describeDeskArea(deskType, orderInfo.getDeskNo());
        String customerMobile = OrderHelper.pickNonEmpty(userName, formattedPhone);

        if (!TextUtils.isEmpty(deskName.trim()) && !"5".equals(deskType)) {
            userLayTop.setVisibility(View.GONE);
            tableInfoText.setVisibility(View.VISIBLE);
            tableInfoText.setText(deskName);
            shop_guke_msg_layout.setVisibility(View.GONE);
            bottomUserLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(customerMobile.trim())) {
                callLayoutBottom.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(orderInfo.getLevelName())) {
                    bottomGuestText.setText(R.string.guke);
                    bottomUserInfo.setText(customerMobile);
                } else {
                    bottomGuestText.setVisibility(View.GONE);
                    String phone = CommonUtils.formatPhoneNumber(orderInfo.getUserPhone());
                    bottomUserInfo.setText(phone);
                    memberInfoBottom.setVisibility(View.VISIBLE);
                    String name = OrderHelper.formatNameWithGender(orderInfo
                            .getUserName(), orderInfo.getGender(), orderInfo.getUserPhone());
                    // Joins the level and the gendered name with one space, for example "<level>
                    // <name>"; when the formatted name is empty, only the level is shown.
                    String info = TextUtils.isEmpty(name) ? orderInfo.getLevelName() : String.format("%s %s", orderInfo.getLevelName(), name);
                    memberInfoBottom.setText(info);
                    // Points dishNumView back at the top view, undoing a redirect left over from
                    // an earlier bind of a member order in the other layout.
                    dishNumView = defaultDishNumView;
                    dishNumBottomText.setVisibility(View.GONE);
                }
            } else {
                callLayoutBottom.setVisibility(View.GONE);
                bottomGuestText.setText(R.string.order_num);
                bottomUserInfo.setText(orderInfo.getOrderNo());
            }

        } else {
            userLayTop.setVisibility(View.VISIBLE);
            tableInfoText.setVisibility(View.GONE);
            bottomUserLayout.setVisibility(View.GONE);

            // Type "1" orders never take the call-layout branch. Their customer text goes to the
            // shop_guke_msg row, and the order number takes the top slot.
            if (!TextUtils.isEmpty(customerMobile.trim()) && !"1".equals(orderInfo.getOrderType())) {
                callLayout.setVisibility(View.VISIBLE);
                userInfoTop.setVisibility(View.GONE);

                guestTextTop.setText(customerMobile);
                if (orderInfo.isMemberUser()) {
                    dishNumView.setVisibility(View.VISIBLE);
                    String name = OrderHelper.formatNameWithGender(orderInfo
                            .getUserName(), orderInfo.getGender(), orderInfo.getUserPhone());
                    String levelname = TextUtils.isEmpty(name) ?
                            orderInfo.getLevelName() : String.format("%s %s", orderInfo.getLevelName(), name);
                    dishNumView.setText(levelname);
                    // The member level has just been written into the top view, so the dish
                    // summary written later in bindStatusViews is sent to dishNumBottomText
                    // instead.
                    dishNumView = dishNumBottomText;
                } else {
                    shop_guke_msg_layout.setVisibility(TextUtils.isEmpty(customerMobile) ? View.GONE : View.VISIBLE);
                    shop_guke_msg_tv.setText("顾客 " + customerMobile);
                    callLayout.setVisibility(View.GONE);
                    guestTextTop.setText(R.string.order_num);
                    userInfoTop.setVisibility(View.VISIBLE);
                    userInfoTop.setText(orderInfo.getOrderNo());
                }

            } else {
                shop_guke_msg_layout.setVisibility(TextUtils.isEmpty(customerMobile) ? View.GONE : View.VISIBLE);
                shop_guke_msg_tv.setText("顾客 " + customerMobile);
                callLayout.setVisibility(View.GONE);
                guestTextTop.setText(R.string.order_num);
                userInfoTop.setVisibility(View.VISIBLE);
                userInfoTop.setText(orderInfo.getOrderNo());
            }
        }

    }

    /**
     * An empty or null dish list hides the whole main section. Otherwise the shared main adapter
     * gets the new list, and the heading says goods for type "1" orders and dishes for the rest.
     */
    private void bindDishList() {
        if (orderInfo.getDishList() == null
                || orderInfo.getDishList().size() <= 0) {
            mainOrderLayout.setVisibility(View.GONE);
        } else {
            mainOrderLayout.setVisibility(View.VISIBLE);
            List<OrderDetailDishList> mainDishList = orderInfo
                    .getDishList();
            mainDishAdapter.setDishes(mainDishList);
            mainDishAdapter.notifyDataSetChanged();
            if ("1".equals(orderInfo.getOrderType())) {//宅配，订单详情显示： 已选商品
                orderTypeText.setText("已选商品");
            } else {
                orderTypeText.setText("已选菜品");
            }
        }
    }

    /**
     * Shows the total, discount, paid, refund and coupon rows. The total is built with
     * OrderHelper.formatPrice and then trimTrailingZeros on getSummaryPriceByFen. The discount row
     * appears only when getPayDiscount cast to int is non-zero.
     */
    private void bindPriceViews() {
        if ((orderInfo.getDishList() == null || orderInfo
                .getDishList().size() == 0)
                && (orderInfo.getReduceDishList() == null || orderInfo
                .getReduceDishList().size() == 0)
                && (orderInfo.getSubOrderList() == null || orderInfo
                .getSubOrderList().size() == 0)) {
            totalLayout.setVisibility(View.VISIBLE);
        } else {
            totalLayout.setVisibility(View.VISIBLE);
            // 合计价格
            totalPriceText.setText("合计金额 ￥ "
                    + OrderHelper.trimTrailingZeros(OrderHelper.formatPrice(orderInfo
                    .getSummaryPriceByFen())));
            // 优惠金额
            if ((int) orderInfo.getPayDiscount() != 0) {
                discountPriceText.setVisibility(View.VISIBLE);
                discountPriceText.setText("优惠金额 ￥ " + OrderHelper.formatPrice(orderInfo.getPayDiscount()));
            }
            payPriceText.setVisibility(View.VISIBLE);
            payPriceText.setText("顾客实付 ￥ " + OrderHelper.formatPrice(orderInfo.getPayAmount()));
            // Finished and cancelled orders (status 3 or 4) show the paid amount in the muted
            // colour; all other statuses use the print colour.
            if (currentStatus == 3 || currentStatus == 4) {
                //已完成  已取消
                payPriceText.setTextColor(getResources().getColor(R.color.bg_86));
            } else {
                payPriceText.setTextColor(getResources().getColor(R.color.print_color));
            }

            if (orderInfo.getRefundAmount() > 0) {
                refundAmountText.setVisibility(View.VISIBLE);
                refundAmountText.setText("退款金额  ￥ -" + OrderHelper.formatPrice(orderInfo.getRefundAmount()));
            } else {
                refundAmountText.setVisibility(View.GONE);
            }
            //返券
            if (orderDetailResult != null && orderDetailResult.getReturnCouponList() != null && !orderDetailResult.getReturnCouponList().isEmpty()) {
                usedCouponContainer.setVisibility(View.VISIBLE);
                returnCouponLayout.setVisibility(View.VISIBLE);

                String returnStatus = "";
                // Return-coupon status 0 to 4 each map to a label; any other value leaves the
                // label empty.
                switch (orderDetailResult.getReturnCouponstatus()) {
                    case 0:
                        returnStatus = "顾客已领取";
                        break;
                    case 1:
                        returnStatus = "顾客未领取";
                        break;
                    case 2:
                        returnStatus = "返券已失效";
                        break;
                    case 3:
                        returnStatus = "无返券信息";
                        break;
                    case 4:
                        returnStatus = "部分券已失效";
                        break;
                    default:
                        break;
                }
                returnCouponStatusText.setText(returnStatus);
                layoutReturnCoupons(orderDetailResult.getReturnCouponList());
            } else {
                returnCouponLayout.setVisibility(View.GONE);
            }
            //使用券
            if (orderDetailResult.getOrderCouponItems() != null && orderDetailResult.getOrderCouponItems().size() > 0) {
                usedCouponContainer.setVisibility(View.VISIBLE);
                usedCouponLayout.setVisibility(View.VISIBLE);
                // The coupon type label comes only from the first used coupon, combined with the
                // order type. An empty label keeps the previous text.
                String type = OrderHelper.getPrivilegeLabel(orderDetailResult.getOrderCouponItems().get(0).getType(), orderInfo.getOrderType());
                if (!TextUtils.isEmpty(type)) {
                    usedCouponTypeText.setText(type);
                }
                usedCouponText.setText(buildCouponText(orderDetailResult.getOrderCouponItems()));
            } else {
                usedCouponLayout.setVisibility(View.GONE);
            }
            // Runs after both coupon blocks, because they only ever make the container visible. It
            // hides the container when neither list has entries.
            if ((orderDetailResult.getOrderCouponItems() == null || orderDetailResult.getOrderCouponItems().isEmpty())
                    && (orderDetailResult.getReturnCouponList() == null || orderDetailResult.getReturnCouponList().isEmpty())) {
                usedCouponContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins each coupon as content, "x" and count, separated by two spaces. Items ("A", 2) and
     * ("B", 1) give "Ax2  Bx1", and an empty list gives "".
     */
    private String buildCouponText(List<OrderCouponItem> coupons) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < coupons.size(); i++) {
            String text = coupons.get(i).getContent() + "x" + coupons.get(i).getNum();
            if (i != 0) {
                text = "  " + text;
            }
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Wraps return coupons into lines by measuring text with the view's paint against its width. A
     * width of 0 means the view has not been laid out yet, so everything goes on one line. With
     * width 100, "Ax1" at 40, "Ax1  Bx1" at 90 and adding "Cx1" at 130: the first two share a
     * line, "Cx1" overflows, and the result is "Ax1  Bx1\nCx1".
     */
    private void layoutReturnCoupons(List<OrderCouponItem> coupons) {
        int viewWidth = returnCouponText.getWidth();
        if (viewWidth == 0) {
            //数据没加载完不计算
            returnCouponText.setText(buildCouponText(coupons));
            return;
        }
        List<String> couponsLayout = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        boolean newLine = true;
        for (int i = 0; i < coupons.size(); i++) {
            String text = coupons.get(i).getContent() + "x" + coupons.get(i).getNum();
            String textTmp = text;
            // newLine marks the start of a fresh line. The first item on a line is measured alone;
            // later items are measured with the pending line and a two-space gap.
            if (i != 0 && !newLine) {
                textTmp = sb.toString() + "  " + text;
            } else {
                newLine = false;
            }
            float lineWidth = returnCouponText.getPaint().measureText(textTmp);
            if (lineWidth > viewWidth) {
                // When a pending line exists, it is flushed and the overflowing item starts the
                // next one. An item that is too wide even on its own gets a line to itself
                // unchanged.
                if (sb.length() != 0) {
                    couponsLayout.add(sb.toString() + "\n");
                    sb.delete(0, sb.length());
                    sb.append(text);
                } else {
                    couponsLayout.add(textTmp + "\n");
                    newLine = true;
                }
            } else if (lineWidth == viewWidth) {
                couponsLayout.add(sb.toString() + " " + text + "\n");
                sb.delete(0, sb.length());
                newLine = true;
            } else {
                if (sb.length() == 0) {
                    sb.append(text);
                } else {
                    sb.append("  " + text);
                }
            }
            // After the last item, anything still pending becomes the final line, without a
            // trailing newline.
            if (i == coupons.size() - 1) {
                if (sb.length() > 0) {
                    couponsLayout.add(sb.toString());
                }
            }
        }
        sb.delete(0, sb.length());
        for (String item : couponsLayout) {
            sb.append(item);
        }
        returnCouponText.setText(sb);
    }

    /**
     * Joins the customer remark, then serving info and note separated by a space, with a newline
     * between the remark and that pair. Remark "R", serving "S" and note "N" give "R\nS N". When
     * all three are empty the row shows "无".
     */
    private void bindRemarkViews() {

        remarkLayout.setVisibility(View.VISIBLE);
        remarkLabelText.setText("备注 ");

        String extra = TextUtils.isEmpty(orderInfo.getServingInfo()) ? ""
                : orderInfo.getServingInfo();
        extra += (TextUtils.isEmpty(extra) || TextUtils.isEmpty(orderInfo
                .getNote())) ? "" : " ";
        extra += TextUtils.isEmpty(orderInfo.getNote()) ? "" : orderInfo
                .getNote();
        String customer = TextUtils.isEmpty(orderInfo.getRemark()) ? ""
                : orderInfo.getRemark();
        customer += (TextUtils.isEmpty(extra) || TextUtils.isEmpty(customer)) ? ""
                : "\n";

        customer += extra;
        if (!TextUtils.isEmpty(customer)) {
            remarkText.setText(customer);
        } else {
            remarkText.setText("无");
        }
    }

    /**
     * Hides every timeline row first, so rows from an earlier status never survive a refresh. Each
     * row is then shown only when its timestamp or value applies.
     */
    private void bindTimeViews() {
        createTimeText.setVisibility(View.GONE);
        seatedTimeText.setVisibility(View.GONE);
        arrivedTimeText.setVisibility(View.GONE);
        leaveTimeText.setVisibility(View.GONE);
        operatorText.setVisibility(View.GONE);
        payWayText.setVisibility(View.GONE);
        cancelReasonText.setVisibility(View.GONE);

        orderNumText.setText("订单编号：" + orderInfo.getOrderId());
        if (!TextUtils.isEmpty(orderInfo.getCreateTime())) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("下单时间："
                    + DateUtils.truncateDateTime(orderInfo.getCreateTime()));
        }
        // seatedTimeText
        if (!TextUtils.isEmpty(orderInfo.getUserClickSeatedTime()) && currentStatus == 0) {
            seatedTimeText.setVisibility(View.VISIBLE);
            seatedTimeText.setText("入座时间："
                    + DateUtils.truncateDateTime(orderInfo
                    .getUserClickSeatedTime()));
        }

        // For statuses 2 to 4 the arrival time is written into its row, and the seated row is
        // hidden. Type "1" orders keep the arrival row hidden, though its text is still set.
        if (!TextUtils.isEmpty(orderInfo.getArrivedTime()) && currentStatus != 0 && currentStatus != 1) {
            if ("1".equals(orderInfo.getOrderType())) {//宅配，已下单，不显示送达时间
                arrivedTimeText.setVisibility(View.GONE);
            } else {
                arrivedTimeText.setVisibility(View.VISIBLE);
            }
            arrivedTimeText.setText("入座时间："
                    + DateUtils.truncateDateTime(orderInfo.getArrivedTime()));
            seatedTimeText.setVisibility(View.GONE);
        }

        if (currentStatus == 3) {
            if (!TextUtils.isEmpty(orderInfo.getLeaveShopTime())) {
                leaveTimeText.setVisibility(View.VISIBLE);
                if ("1".equals(orderInfo.getOrderType())) {// 显示送达时间
                    leaveTimeText.setText("送达时间："
                            + DateUtils.truncateDateTime(orderInfo
                            .getLeaveShopTime()));
                } else {// 普通，外卖，掌柜显示离店时间
                    leaveTimeText.setText("离店时间："
                            + DateUtils.truncateDateTime(orderInfo
                            .getLeaveShopTime()));
                }
            }
            if ("1".equals(orderInfo.getOrderType())) {//宅配：显示配送记录
                cancelReasonText.setVisibility(View.VISIBLE);
                // The completion operator value 1 is worded as a merchant confirmation and 2 as a
                // customer confirmation; any other value hides the row.
                if (1 == orderInfo.getOrderCompleteOperator()) {
                    cancelReasonText.setText("送达时间：商家确认送达");
                } else if (2 == orderInfo.getOrderCompleteOperator()) {
                    cancelReasonText.setText("送达时间：顾客确认送达");
                } else {
                    cancelReasonText.setVisibility(View.GONE);
                }
            } else {
                cancelReasonText.setVisibility(View.GONE);//取消原因
                cancelReasonText.setText("取消原因："
                        + orderInfo.getCancelReason().trim());
            }

        } else if (currentStatus == 4) {
            if (!TextUtils.isEmpty(orderInfo.getUpdateTime())) {
                leaveTimeText.setVisibility(View.VISIBLE);
                leaveTimeText.setText("取消时间："
                        + DateUtils.truncateDateTime(orderInfo
                        .getUpdateTime()));
            }
            String reason = orderInfo.getCancelReason();
            // The reason is appended after a Chinese comma only when present; reason "X" with
            // operator 1 reads "取消方式及原因：商家取消，X".
            String note = TextUtils.isEmpty(reason) ? "" : "，" + reason;
            if ("1".equals(orderInfo.getOrderType())) {//显示取消方式
                cancelReasonText.setVisibility(View.VISIBLE);
                if (1 == orderInfo.getOrderCompleteOperator()) {
                    cancelReasonText.setText("取消方式及原因：商家取消" + note);
                } else if (2 == orderInfo.getOrderCompleteOperator()) {
                    cancelReasonText.setText("取消方式及原因：顾客取消" + note);
                } else {
                    cancelReasonText.setVisibility(View.GONE);
                }
            } else {//显示取消原因
                cancelReasonText
                        .setVisibility(TextUtils.isEmpty(orderInfo
                                .getCancelReason().trim()) ? View.GONE
                                : View.VISIBLE);
                cancelReasonText.setText("取消原因："
                        + orderInfo.getCancelReason().trim());
            }
        }

        if ("0".equals(orderInfo.getOperator())) {//0,1,服务员,顾客
            operatorText.setVisibility(View.VISIBLE);
            operatorText.setText("下单方式：服务员下单");
        } else if ("1".equals(orderInfo.getOperator())) {
            operatorText.setVisibility(View.VISIBLE);
            operatorText.setText("下单方式：顾客下单");
        } else {
            operatorText.setVisibility(View.GONE);
        }

        // The payment-method row appears only when CommonUtils.joinPayWayDescs returns non-empty
        // text for the loaded pay ways.
        String payWayDescs = CommonUtils.joinPayWayDescs(payWays);
        if (!TextUtils.isEmpty(payWayDescs)) {
            payWayText.setVisibility(View.VISIBLE);
            payWayText.setText("付款方式：" + payWayDescs);
        } else {
            payWayText.setVisibility(View.GONE);
        }
    }

    /**
     * The add-dish button is shown only for status 2, and then only for order sources other than
     * "100" and "101" and for order types other than "1". A status outside 0 to 4 leaves the
     * visible state set on the first line.
     */
    private void updateActionButtons() {
        addDishButton.setVisibility(View.VISIBLE);
        switch (currentStatus) {
            case 0:
            case 1:
                addDishButton.setVisibility(View.GONE);
                break;
            case 2:
                // 如果是糯米订单 不允许加菜
                if ("100".equals(orderInfo.getOrderSource())
                        || "101".equals(orderInfo.getOrderSource())) {
                    addDishButton.setVisibility(View.GONE);
                } else if ("1".equals(orderInfo.getOrderType())) {//宅配：
                    addDishButton.setVisibility(View.GONE);
                } else {
                    addDishButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
            case 4:
                addDishButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the container and rebuilds it, so repeated refreshes do not stack duplicate
     * sub-orders. Each sub-order gets its own inflated view and a new adapter in type 3, labelled
     * "加菜". The subDishAdapter field ends up holding the last adapter built.
     */
    private void addSubOrderViews(List<OrderInfo> subOrders) {
        if (subOrders == null || subOrders.size() <= 0) {
            subOrderLayout.setVisibility(View.GONE);
            subOrderLayout.removeAllViews();
        } else {
            subOrderLayout.setVisibility(View.VISIBLE);
            subOrderLayout.removeAllViews();
            for (int i = 0; i < subOrders.size(); i++) {
                List<OrderDetailDishList> subDishList = subOrders
                        .get(i).getDishList();
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_order_info, null);
                TextView typeText = (TextView) view
                        .findViewById(R.id.order_type);
                view.findViewById(R.id.line_other_dish)
                        .setVisibility(View.VISIBLE);
                view.findViewById(R.id.line_main_dish)
                        .setVisibility(View.GONE);
                NoScrollListView subDishLv = (NoScrollListView) view
                        .findViewById(R.id.order_details_dish_list);
                subDishLv.setFocusable(false);
                subDishAdapter = new OrderDishAdapter(context, new ObjectCallback<Boolean>() {

                    @Override
                    public void onValue(Boolean value) {
                        if (value) {
                            if (value) {
                                EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                                loadOrderDetail();
                            }
                        }

                    }
                });

                subDishAdapter.setMode(currentStatus);
                subDishLv.setAdapter(subDishAdapter);
                typeText.setText("加菜");
                subDishAdapter.setDishes(subDishList);
                subDishAdapter.setOrder(orderInfo);
                subDishAdapter.setType(3);

                subDishAdapter.notifyDataSetChanged();
                subOrderLayout.addView(view);
            }
        }
    }

    /**
     * Uses a single inflated section with the shared reduce adapter, after clearing earlier views.
     * The local dishListView and orderTypeText refer to widgets inside the inflated item, not to
     * the fields of the same name.
     */
    private void addReduceViews(List<OrderDetailDishList> reduceList) {
        if (reduceList == null || reduceList.size() == 0) {
            reduceOrderLayout.setVisibility(View.GONE);
        } else {
            reduceOrderLayout.setVisibility(View.VISIBLE);
            reduceOrderLayout.removeAllViews();
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_order_info, null);
            NoScrollListView dishListView = (NoScrollListView) view
                    .findViewById(R.id.order_details_dish_list);
            dishListView.setFocusable(false);
            reduceDishAdapter.setType(2); // 退单样式
            dishListView.setAdapter(reduceDishAdapter);
            TextView orderTypeText = (TextView) view
                    .findViewById(R.id.order_type);
            if ("1".equals(orderInfo.getOrderType())) {
                orderTypeText.setText("退货");
            } else {
                orderTypeText.setText("退菜");
            }

            reduceDishAdapter.setDishes(reduceList);
            reduceDishAdapter.setOrder(orderInfo);
            reduceDishAdapter.notifyDataSetChanged();
            reduceOrderLayout.addView(view);
        }
    }

    /**
     * Switches this screen to the new order number and clears its red dot. The platform calls
     * onResume after onNewIntent, so the new order is loaded there.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("order_num")) {
            orderNum = intent.getStringExtra("order_num");
            redDotStore.removeRedDot(orderNum);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that CommonUtils.isFastClick reports as too quick are dropped, so one action is not
        // sent twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.add_dish_tv:
                openChooseDishes();
                break;
            case R.id.more_img:
                onMoreClick();
                break;
            case R.id.payee:
                // An unpaid amount of zero or less stops before any payment flow, with a toast.
                if (orderInfo.getUnPayAmount() <= 0){
                    DialogUtils.showToast("0元无需收款");
                    return;
                }
                hasZeroWeight = CommonUtils.hasZeroWeightDish(orderInfo);
                if (hasZeroWeight) {
                    DialogFactory.createConfirmPaymentDialog(context,
                            new MessageDialog.ChoiceListener() {

                                @Override
                                public void onChoice(String label) {
                                    // The dialog reports "1" for the confirming choice; any other
                                    // label drops the action.
                                    if ("1".equals(label)) {
                                        doPay();
                                    }
                                }
                            }).show();
                } else {
                    doPay();
                }

                break;
            case R.id.seat:
                onSeatClick();
                break;
            case R.id.leave:
                hasZeroWeight = CommonUtils.hasZeroWeightDish(orderInfo);
                if (hasZeroWeight) {
                    DialogFactory.createConfirmLeaveDialog(context,
                            new MessageDialog.ChoiceListener() {

                                @Override
                                public void onChoice(String label) {
                                    if ("1".equals(label)) {
                                        doLeaveShop();
                                    }
                                }
                            }).show();
                } else {
                    doLeaveShop();
                }
                break;
            case R.id.call_lay:
            case R.id.call_lay_bottom:
            case R.id.shop_phone_layout:
                // All three phone areas dial formattedPhone, the number taken from the order's
                // user phone in the last bind.
                CommonUtils.callPhone(formattedPhone, this);
                break;
            case R.id.remark_lay:
                // Hands the current remark, note and serving fields to the remark screen. The
                // edited values appear when this screen resumes and reloads.
                if (orderInfo != null) {
                    intent = new Intent(this, ReMarkActivity.class);
                    intent.putExtra("orderId", this.orderNum);
                    intent.putExtra("customer_remark", orderInfo.getRemark());
                    intent.putExtra("note", orderInfo.getNote());
                    intent.putExtra("servingInfo", orderInfo.getServingInfo());
                    intent.putExtra("servingId", orderInfo.getServingId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A money-way setting of "0" uses OrderHelper.startUnionPay with loadDialog, and this screen
     * finishes when that flow reports true. Any other setting requests a QR code for the formatted
     * unpaid amount, and payCallback opens the QR screen.
     */
    private void doPay() {
        if ("0".equals(new AppConfig().getMoneyWay())) {
            OrderHelper.startUnionPay(context, orderInfo, loadDialog, new ObjectCallback() {
                @Override
                public void onValue(Object value) {
                    if ((boolean) value) {
                        OrderDetailActivity.this.finish();
                    }
                }
            });
        } else {
            progressDialog = DialogUtils.createLoadingDialog(context, "请稍候...", true);
            progressDialog.show();
            OrderApi.payByCsb(orderInfo.getOrderId(),
                    OrderHelper.formatPrice(orderInfo.getUnPayAmount()), payCallback);
        }

    }

    /**
     * Passes the order, the count map from OrderHelper.countSpecialDishes, the order number and
     * its status to ChooseDishesActivity under the "addDish" source. The new dishes appear after
     * the reload in onResume.
     */
    private void openChooseDishes() {
        Intent intent = new Intent(this, ChooseDishesActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("dishCountMap", (Serializable) OrderHelper.countSpecialDishes(orderInfo));
        bundle.putParcelable("orderInfo", orderInfo);
        intent.putExtras(bundle);
        intent.putExtra("orderId", orderNum);
        intent.putExtra("from", "addDish");
        intent.putExtra("orderStatus", orderInfo.getOrderStatus());
        startActivity(intent);

    }

    /**
     * Rebuilds the popup from the latest order on every tap, then toggles it below the more
     * button.
     */
    private void onMoreClick() {
        refreshOrderPopup();
        if (orderPopup.isShowing()) {
            orderPopup.hide();
        } else {
            orderPopup.showBelowAnchor(moreImage);
        }
    }

    public void callPhoneNumber() {
        CommonUtils.callPhone(formattedPhone,
                context);
    }

    /**
     * When AppConfig distinguishes table numbers and the order is not type "1", an order with a
     * desk number is confirmed in place. One without a desk number opens ChosenCouponsDoneActivity
     * to continue there. In every other case the order goes through reserveNoDeskSeat.
     */
    private void onSeatClick() {
        redDotStore.removeRedDot(orderInfo.getOrderId());
        if (new AppConfig().isDistinguishTableNum() && !"1".equals(orderInfo.getOrderType())) {//需要确认桌台号再点菜
            if (!TextUtils.isEmpty(orderInfo.getDeskNo())) {
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                confirmSeat(new DoubleFlagCallback() {
                    @Override
                    public void onFlags(boolean success, boolean orderStatusError) {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        if (success) {
                            EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                            EventBus.getDefault().post(new CommonEvent("update_table"));
                            DialogUtils.showToast("确认订单成功");
                            loadOrderDetail();
                        } else if (orderStatusError) {//操作失败，订单已失效
                            EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                            EventBus.getDefault().post(new CommonEvent("update_table"));
                            DialogUtils.showToast("操作失败，订单已失效");
                        } else {
                            DialogUtils.showToast("确认订单失败，请重试");
                        }
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.setClass(context, ChosenCouponsDoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("orderInfo", orderInfo);
                bundle.putString("from", "OrderFragment");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            OrderApi.reserveNoDeskSeat(orderInfo, noDeskSeatCallback);
        }
    }

    private void doLeaveShop() {
        if (null != submitDialog && !submitDialog.isShowing()) {
            submitDialog.show();
        }

        OrderApi.leaveShop(orderInfo, leaveCallback);

    }


    void showCallPermissionDialog() {
        DialogUtils.showPermissionDialog(this, null, true,null,
                new String[]{getString(R.string.phone_permission_warn_again), "取消", "去设置"}
                , "请打开示例应用电话相关权限");
    }

    void onCallPermissionDenied() {
        DialogUtils.showShortToast("授权权限失败", this);
    }

    /**
     * Forwards the permission result to OrderDetailCallPhonePermission together with this
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderDetailCallPhonePermission.onCallPhoneResult(this, requestCode, grantResults);
    }

    /**
     * Builds a HaveDeskSeat message for the order's own desk, with isChangeDesk false and one desk
     * entry. The desk type must be a numeric string, or Integer.parseInt throws
     * NumberFormatException; "2" becomes 2. The caller's callback may be null.
     */
    public void confirmSeat(final DoubleFlagCallback callback) {
        DeskInfo deskInfo = new DeskInfo();
        deskInfo.setDeskId(orderInfo.getDeskId());
        deskInfo.setDeskType(orderInfo.getDeskType());
        deskInfo.setDeskNo(orderInfo.getDeskNo());
        List<DeskInfo> dbDeskList = new ArrayList<>();
        dbDeskList.add(deskInfo);

        HaveDeskSeatMsg.HaveDeskSeat.Builder builder = HaveDeskSeatMsg.HaveDeskSeat.newBuilder();
        builder.setOrderId(orderInfo.getOrderId());
        builder.setDeskNo(orderInfo.getDeskNo());
        builder.setDeskType(Integer.parseInt(orderInfo.getDeskType()));
        builder.setIsChangeDesk(false);
        for (DeskInfo deskInfo1 : dbDeskList) {
            builder.addDeskInfoList(deskInfo1.toPB());
        }
        OrderApi.haveDeskSeat(builder, new DoubleFlagCallback() {
            @Override
            public void onFlags(boolean success, boolean orderStatusError) {
                if (callback != null) {
                    callback.onFlags(success, orderStatusError);
                }
            }
        });
    }

    /**
     * Shows the delivery block only for type "1" orders that have a DeliveryInfo. Contact, phone
     * and address rows are each hidden when empty, and the whole block is hidden when all three
     * are.
     */
    public void refreshDelivery() {
        if ("1".equals(orderInfo.getOrderType())) {//宅配：
            delivery_layout.setVisibility(View.VISIBLE);
            DeliveryInfo deliveryInfo = orderInfo.getDeliveryInfo();
            if (deliveryInfo == null) {
                delivery_layout.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(deliveryInfo.getName())) {
                llContact.setVisibility(View.GONE);
            } else {
                String name = "收件人";
                if (!TextUtils.isEmpty(deliveryInfo.getName())) {
                    name = deliveryInfo.getName();
                    // Sex 2 appends "女士" and 1 appends "先生" to the name, so "张" with sex 1 becomes
                    // "张先生"; other values leave the name alone.
                    if (deliveryInfo.getSex() == 2) {
                        name = name + "女士";
                    } else if (deliveryInfo.getSex() == 1) {
                        name = name + "先生";
                    }
                }
                llContact.setVisibility(View.VISIBLE);
                contact_tv.setText(name);
            }
            if (TextUtils.isEmpty(deliveryInfo.getPhone())) {
                llPhone.setVisibility(View.GONE);
            } else {
                llPhone.setVisibility(View.VISIBLE);
                phone_tv.setText(deliveryInfo.getPhone());
            }
            if (TextUtils.isEmpty(deliveryInfo.getAddress())) {
                llAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                // The house number is appended directly after the address, with no separator.
                if (!TextUtils.isEmpty(deliveryInfo.getHouseNumber())) {
                    address_tv.setText(deliveryInfo.getAddress() + deliveryInfo.getHouseNumber());
                } else {
                    address_tv.setText(deliveryInfo.getAddress());
                }
            }
            if (llContact.getVisibility() == View.GONE && llPhone.getVisibility() == View.GONE && llAddress.getVisibility() == View.GONE) {
                delivery_layout.setVisibility(View.GONE);
            }
        } else {
            delivery_layout.setVisibility(View.GONE);
        }
    }
}
