/*
 * Lets staff pick a table from a grid of desk groups and then, depending on the intent's "from"
 * extra, seat an order at it, move an order to it, or pass the table on to dish ordering. onCreate
 * binds the views and runs initViews, which reads the intent and shows any order details. The desk
 * list is then fetched by queryDeskGroups into loadDesksCallback, which fills mSuggestDesk and
 * starts a status sync whose result refreshDesksCallback writes back into the same list. For
 * orders opened with subFrom "sureOrder", the desk fetch waits until loadOrderDetail has loaded
 * orderInfo. Tapping a desk records its type, id and number, and the confirm button sends them to
 * the server or to ChooseDishesActivity.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.DeskAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DeskGroupInfo;
import cn.ixtavel.diancaibao.bean.DeskGroupInfoBean;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.DoubleFlagCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.HaveDeskSeatMsg;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择桌位
 */
public class ChosenCouponsDoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.confirm_check_coupons)
    Button confirmCheckButton;
    /**
     * Shown as a three-column grid, set up in initViews, backed by mSuggestDesk.
     */
    @BindView(R.id.suggest_desk_name)
    RecyclerView gridUsualDesk;

    /**
     * Built over the same mSuggestDesk instance, so both callbacks change that list in place and
     * call notifyDataSetChanged. Replacing the list object would disconnect the adapter.
     */
    private DeskAdapter suggestDeskAdapter;

    private View emptyView;
    private LinearLayout llPhone;

    /**
     * 加载进度对话框
     */
    private Dialog loadingDialog;
    /**
     * Assigned after initViews but only used by getDishesFormWeb. That runs at the end of onCreate
     * or later from the order-detail callback, so it is always set by then.
     */
    private ObjectCallback loadDesksCallback;

    /**
     * Rows for the grid: entries with isHeader set are group headings, and the others carry a
     * DeskInfo in t.
     */
    private List<DeskGroupInfoBean> mSuggestDesk = new ArrayList<>();
    private TextView tvCustomerPhone;
    private TextView txtTop;
    private TextView tvDishes;
    private TextView tvMoney;
    /**
     * Current grid selection. mDeskNo stays null until a desk is tapped, and mDeskType must be a
     * numeric string because the seat request parses it as an int.
     */
    private String mDeskType;
    private String mDeskId;
    private String mDeskNo;

    private ImageView ivPhone;
    private LinearLayout llSeat;
    private LinearLayout rlChange;
    /**
     * Value of the "from" extra that selects seat mode, as opposed to change-desk mode
     * ("OrderDetailActivity") or scan mode ("CaptureActivity").
     */
    private String TAGForInFrag = "OrderFragment";

    /**
     * Holds at most one desk, because the item click clears it before adding the new choice. Its
     * entries are sent as the deskInfoList of the seat request.
     */
    private List<DeskInfo> mSelectedDesks = new ArrayList<>();


    /**
     * Order being seated or moved. It comes from the "orderInfo" parcelable extra or from
     * loadOrderDetail, and stays null in scan mode.
     */
    private OrderInfo orderInfo;
    private OrderDetailResultCallback objCallback;
    /**
     * True when initViews started loadOrderDetail. It tells onCreate to skip the desk fetch, which
     * the detail callback starts instead.
     */
    private boolean isFromSureOrder;
    private ObjectCallback refreshDesksCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_coupons_done);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);


        /**
         * 加载进度对话框
         */
        loadingDialog = DialogUtils.createLoadingDialog(this,"正在加载...", true);

        // initViews reads the intent and may set isFromSureOrder and orderInfo, so it must run
        // before the check at the end of onCreate.
        initViews();

        // Clears the list before filling it, so repeated loads do not duplicate rows. On success
        // it also starts syncDeskStatus, whose later result refreshDesksCallback applies. The
        // loading dialog is dismissed on both success and failure.
        loadDesksCallback = new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                if(mSuggestDesk!=null){
                    mSuggestDesk.clear();
                }
                if(value != null) {
                    DeskGroupInfo deskGroupInfo = (DeskGroupInfo) value;
                    mSuggestDesk.addAll(OrderHelper.filterDeskGroups(deskGroupInfo,false));
                    // refreshDesksCallback is assigned further down in onCreate, but no desk query
                    // starts until both callbacks exist.
                    OrderApi.syncDeskStatus(deskGroupInfo, refreshDesksCallback);
                }else{
                    DialogUtils.showShortToast("获取桌位失败", getApplicationContext());
                }
                // A failed load or a result with no rows puts the no-data view in the grid.
                if(mSuggestDesk.size()==0){
                    suggestDeskAdapter.setEmptyView(emptyView);
                }
                suggestDeskAdapter.notifyDataSetChanged();

                // The isFinishing check covers a response that arrives while the screen is
                // closing.
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }

            }
        };

        refreshDesksCallback = new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                // A null sync result leaves the list from the first load on screen. Otherwise the
                // whole list is rebuilt from the synced groups rather than merged.
                if(value != null){
                    DeskGroupInfo deskGroupInfo = (DeskGroupInfo) value;

                    mSuggestDesk.clear();
                    mSuggestDesk.addAll(OrderHelper.filterDeskGroups(deskGroupInfo,false));
                    suggestDeskAdapter.notifyDataSetChanged();
                }
            }
        };

        //待确认订单在详情加载完成后再获取桌位
        if(!isFromSureOrder){
            loadDishesIfNeeded();
        }
    }

    /**
     * Finds the views, wires up the desk grid and chooses the screen mode from the "from" extra.
     * Seat and change-desk modes display an order, scan mode only shows the seat area, and an
     * intent with no "from" extra shows the change row and hides the seat area.
     */
    private void initViews() {
        ensureText.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);
        llPhone = (LinearLayout)findViewById(R.id.ll_phone);

        // Inflated without a parent so the adapter can attach it later as its empty view.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        emptyView = v;

        tvCustomerPhone = (TextView)findViewById(R.id.tv_customer_phone);

        txtTop = (TextView)findViewById(R.id.txt_top);
        tvDishes = (TextView)findViewById(R.id.tv_dishes);
        tvMoney = (TextView)findViewById(R.id.tv_money);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);

        llSeat = (LinearLayout)findViewById(R.id.seat);
        rlChange = (LinearLayout)findViewById(R.id.rl_change);
        rlChange.setVisibility(View.GONE);

        ivPhone.setOnClickListener(this);
        confirmCheckButton.setOnClickListener(this);
        suggestDeskAdapter = new DeskAdapter(this, mSuggestDesk);
        suggestDeskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected item, a group header or a desk with status 1001
                // changes nothing. In those cases the previous selection and mSelectedDesks stay
                // as they were.
                if(suggestDeskAdapter.getSelectedPosition() != position) {
                    if(mSuggestDesk.get(position).isHeader){
                        return;
                    }
                    //状态为1001的桌位不可选
                    if(1001 != mSuggestDesk.get(position).t.getStatus()){
                        suggestDeskAdapter.setSelectedPosition(position);
                        mDeskType = mSuggestDesk.get(position).t.getDeskType();
                        mDeskId = mSuggestDesk.get(position).t.getDeskId();
                        mDeskNo = mSuggestDesk.get(position).t.getDeskNo();
                        if(mSelectedDesks!=null && mSelectedDesks.size()>0){
                            mSelectedDesks.clear();
                        }
                        mSelectedDesks.add(mSuggestDesk.get(position).t);
                    }
                }
            }
        });


        // Three desks per row.
        gridUsualDesk.setLayoutManager(new GridLayoutManager(this, 3));
        gridUsualDesk.setAdapter(suggestDeskAdapter);

        Intent intent = getIntent();
        if(intent.hasExtra("from")){
            String from = intent.getStringExtra("from");
            if (TAGForInFrag.equals(from) || "OrderDetailActivity".equals(from)) {
                //按钮功能 & 标题命名不同
                if (TAGForInFrag.equals(from)) {
                    setTitle("入座");
                    confirmCheckButton.setText("确认入座");
                } else if ("OrderDetailActivity".equals(from)) {
                    setTitle("换桌");
                    confirmCheckButton.setText("换桌");
                }

                //获取orderinfo
                String subFrom = "";
                if (intent.hasExtra("subFrom")) {
                    subFrom = intent.getStringExtra("subFrom");
                }

                //待确认 直接获取网络的orderInfo
                if ("sureOrder".equals(subFrom)) {
                    //获取详情
                    loadOrderDetail(intent.getStringExtra("orderId"));
                    // Read at the end of onCreate to defer the desk fetch until the order detail
                    // arrives.
                    isFromSureOrder = true;
                } else {
                    // getExtras is non-null here because hasExtra("from") has already passed.
                    orderInfo = (OrderInfo) intent.getExtras().getParcelable("orderInfo");
                    isFromSureOrder = false;
                    refreshOrderViews();
                }



            } else if ("CaptureActivity".equals(from)) {
                setTitle("选择桌台");
                confirmCheckButton.setText("确认");
                llSeat.setVisibility(View.VISIBLE);

            } else {
                llSeat.setVisibility(View.GONE);
            }

        }else{
            // Without a "from" extra, the change row is shown and the seat area is hidden.
            rlChange.setVisibility(View.VISIBLE);
            llSeat.setVisibility(View.GONE);
        }

    }

    /**
     * Whatever the "from" extra holds, control always reaches getDishesFormWeb, so each call
     * starts a fresh desk query.
     */
    private void loadDishesIfNeeded() {
        //获取intent
        Intent intent = getIntent();
        String strFrom = "";
        if (intent.hasExtra("from")) {
            strFrom = intent.getStringExtra("from");
            if (TAGForInFrag.equals(strFrom)
                    || "OrderDetailActivity".equals(strFrom)
                    || "CaptureActivity".equals(strFrom)) {
            }
            if (!TAGForInFrag.equals(strFrom) && "OrderDetailActivity".equals(strFrom)) {

            }
        }
        getDishesFormWeb();
    }

    private void getDishesFormWeb() {
        // Shows the shared loading dialog only if it is not already up; loadDesksCallback
        // dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        OrderApi.queryDeskGroups(loadDesksCallback);

    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_phone:
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_DIAL);
                // Dials the number as displayed, which is the formatted phone after trimming.
                // ACTION_DIAL opens the dialer without placing the call.
                callIntent.setData(Uri.parse("tel:"+tvCustomerPhone.getText().toString().trim()));
                startActivity(callIntent);
                break;
            case R.id.confirm_check_coupons:
                final Intent intent = getIntent();
                if (intent.hasExtra("from")) {
                    final String from = intent.getStringExtra("from");
                    if (TAGForInFrag.equals(from)|| "OrderDetailActivity".equals(from)) {
                        // Blocks confirming before any desk has been tapped, since mDeskNo is
                        // still null or empty then.
                        if(TextUtils.isEmpty(mDeskNo)){
                            DialogUtils.showToast("请选择桌位");
                            return;
                        }
                        // call入座api
                        HaveDeskSeatMsg.HaveDeskSeat.Builder builder = HaveDeskSeatMsg.HaveDeskSeat.newBuilder();
                        // Requires orderInfo, which comes either from the intent or, in sureOrder
                        // mode, from the order-detail callback.
                        builder.setOrderId(orderInfo.getOrderId());
                        builder.setDeskNo(mDeskNo);
                        // parseInt throws if the selected desk's type is not numeric.
                        builder.setDeskType(Integer.parseInt(mDeskType));
                        for (DeskInfo deskInfo : mSelectedDesks) {
                            builder.addDeskInfoList(deskInfo.toPB());
                        }
                        if (TAGForInFrag.equals(from)) {
                            //入座
                            builder.setIsChangeDesk(false);
                        } else {
                            //换桌
                            builder.setIsChangeDesk(true);
                        }
                        // success tells whether the call worked; orderStatusError, when the call fails,
                        // means the order is no longer valid. In that case the lists are refreshed
                        // and the screen closes instead of letting the user retry.
                        OrderApi.haveDeskSeat(builder, new DoubleFlagCallback() {
                            @Override
                            public void onFlags(boolean success, boolean orderStatusError) {
                                // The two modes handle failure differently. In seat mode, a
                                // failure without orderStatusError keeps the screen open for a
                                // retry. In change-desk mode, the failure toast always shows first
                                // and the screen closes only when orderStatusError is set.
                                if (TAGForInFrag.equals(from)) {
                                    if (success) {
                                        // Both broadcasts are posted before finish: one updates
                                        // the order list and the other the table view.
                                        EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                                        EventBus.getDefault().post(new CommonEvent("update_table"));
                                        DialogUtils.showToast("确认订单成功");
                                        finish();
                                    } else {
                                        if (orderStatusError) {
                                            //刷新员工界面的订单列表，以及桌位
                                            EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                                            EventBus.getDefault().post(new CommonEvent("update_table"));
                                            DialogUtils.showToast("操作失败，订单已失效");
                                            finish();
                                        } else {
                                            DialogUtils.showToast("确认订单失败，请重试");
                                        }
                                    }
                                } else if ("OrderDetailActivity".equals(from)) {
                                    if (success) {
                                        //刷新员工界面的订单列表，以及桌位
                                        EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                                        EventBus.getDefault().post(new CommonEvent("update_table"));
                                        DialogUtils.showToast("换桌成功");
                                        finish();
                                    } else {
                                        DialogUtils.showToast("换桌失败，请重试");
                                        if (orderStatusError) {
                                            //刷新员工界面的订单列表，以及桌位
                                            EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                                            EventBus.getDefault().post(new CommonEvent("update_table"));
                                            finish();
                                        }
                                    }
                                }
                            }
                        });
                    } else if ("OrderDetailActivity".equals(from)) {
                        orderInfo = intent.getParcelableExtra("orderInfo");
                    } else if ("CaptureActivity".equals(from)) {
                        if(TextUtils.isEmpty(mDeskNo)){
                            DialogUtils.showToast("请选择桌位");
                            return;
                        }
                        // Scan mode hands the desk number, type and id to ChooseDishesActivity
                        // with "from" set to "orderDish". This screen stays open until a
                        // take_order_success event or the result below closes it.
                        Intent dishesIntent = new Intent(this, ChooseDishesActivity.class);
                        dishesIntent.putExtra("deskNo",mDeskNo);
                        dishesIntent.putExtra("deskType",mDeskType);
                        dishesIntent.putExtra("deskId",mDeskId);
                        dishesIntent.putExtra("from","orderDish");
                        startActivity(dishesIntent);

                    }
                }

                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child result of 100 for request code 1 is passed up to this screen's caller with the
        // same code, and then this screen closes.
        if (requestCode == 1 && resultCode == 100) {
            setResult(100);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away and nulls it, so later desk callbacks
        // skip their dismiss. Unregistering matches the register call in onCreate.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CommonEvent whose message is "take_order_success" closes this screen.
     */
    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        if (event.getMsg().equals("take_order_success")) {
            finish();
        }
    }


    /**
     * 从网络加载一个订单的详情，加载结果保存在成员对象orderInfo中。
     * 该方法会提示用户等待，并负责网络连接出错的情况。
     *
     * @param orderId 待加载的订单的id
     */
    public void loadOrderDetail(String orderId) {
        //初始化回调对象
        objCallback = new OrderDetailResultCallback() {
            @Override
            public void onOrderDetailResult(boolean success, GetOrderDetailResult result) {
                // On success with a result, orderInfo is replaced and the invoice copied into it.
                // The views are redrawn, and only then does the desk query start. A failure or a
                // null result means no desk list is requested. onDone runs after either branch.
                if (success) {
                    if (result != null) {
                        orderInfo = result.getOrderInfo();
                        if (result.getInvoice() != null) {
                            orderInfo.setInvoice(result.getInvoice());
                        }
                        refreshOrderViews();

                        //获取桌位
                        loadDishesIfNeeded();
                    }
                } else {
                    DialogUtils.showToast("获取详情失败！");

                }
                onDone();
            }
        };
        onMessage("正在获取订单详情，请稍候...");
        OrderApi.queryOrderDetail(orderId, objCallback);
    }

    /**
     * Redraws the header, phone, dish summary and total from orderInfo, and returns after the
     * header step when orderInfo is null. The phone row appears only when the order has a user
     * phone and the mode is neither seat nor change-desk. Otherwise txtTop shows the order number
     * in seat mode, or the desk: type "2" with number "A3" gives "大厅 - A3", type "1" gives "包间 -
     * A3", and any other type gives just "A3".
     */
    public void refreshOrderViews() {
        if (orderInfo != null) {
            rlChange.setVisibility(View.VISIBLE);
            llSeat.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            String from = "";
            if (intent.hasExtra("from")) {
                from = intent.getStringExtra("from");
            }
            //头部显示内容

            if (!TextUtils.isEmpty(orderInfo.getUserPhone()) && !TAGForInFrag.equals(from) && !"OrderDetailActivity".equals(from)) {
                txtTop.setVisibility(View.GONE);
                llPhone.setVisibility(View.VISIBLE);
            } else {
                llPhone.setVisibility(View.GONE);
                txtTop.setVisibility(View.VISIBLE);
                //单号
                if (TAGForInFrag.equals(from)) {
                    txtTop.setText("单号：" + orderInfo.getOrderNo());
                } else {
                    //桌位类型 1:包间 2:大厅
                    if (orderInfo.getDeskType().equals("1")) {
                        //包间
                        txtTop.setText("包间" + " - " + orderInfo.getDeskNo());
                    } else if (orderInfo.getDeskType().equals("2")) {
                        //大厅
                        txtTop.setText("大厅" + " - " + orderInfo.getDeskNo());
                    } else {
                        txtTop.setText(orderInfo.getDeskNo());
                    }
                }
            }
        }

        if (orderInfo == null) {
            return;
        }

        tvCustomerPhone.setText(CommonUtils.formatPhoneNumber(orderInfo.getUserPhone()));


        //获取菜品列表
        if (orderInfo != null) {
            //已加菜
            List<OrderDetailDishList> list = orderInfo.getDishList();
            if (list != null) {
                for (OrderDetailDishList orderDetailDish : list) {
                    int num = orderDetailDish.getNum();
                    float size = orderDetailDish.getNum();
                    long op = (long) orderDetailDish.getDishPriceByFen();
                }
            }
            List<OrderInfo> subList = orderInfo.getSubOrderList();
            if (subList != null) {
                for (OrderInfo orderDetailSub : subList) {
                    List<OrderDetailDishList> list1 = orderDetailSub.getDishList();
                    if (list1 == null) {
                        continue;
                    }
                    for (OrderDetailDishList orderDetailDish : list1) {
                        int num = orderDetailDish.getNum();
                        float size = orderDetailDish.getNum();
                        long op = (long) orderDetailDish.getDishPriceByFen();
                    }
                }
            }


        }
        // Dish text comes from OrderHelper, and the total is the order's amount in fen formatted
        // by formatPrice and prefixed with "￥".
        tvDishes.setText(OrderHelper.describeOrderBlocks(orderInfo));
        tvMoney.setText("￥" + OrderHelper.formatPrice(orderInfo.getSummaryPriceByFen()));


    }

}
