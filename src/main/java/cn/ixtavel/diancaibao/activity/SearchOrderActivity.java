/*
 * Searches orders by keyword and shows the results page by page in a pull-to-refresh list backed
 * by OrderListAdapter. A search starts from the keyboard's search action, or from onResume when
 * text is present. It resets the paging state and calls OrderApi.searchOrderList, whose reply goes
 * to orderDetailCallback; that callback either replaces or extends the list. pageIndex,
 * noMoreData, orders and the footer view are shared by loadOrders, resetPaging, the pull listeners
 * and that callback. resetPaging must come before every fresh first-page load. The adapter reports
 * table turns, seating, phone-call requests and progress messages back through callbacks built in
 * initCallbacks. EventBus events close the screen after a payment or price change.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import a.listener.Callback;
import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.OrderListAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetOrderDetailList;
import cn.ixtavel.diancaibao.bean.OnNoDeskSeatResult;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.CommonRespCallback;
import cn.ixtavel.diancaibao.callback.NoDeskSeatCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailListCallback;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.dialog.LoadingDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderLabels;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SimpleCallback lets the adapter drive a progress dialog through onMessage and onDone.
 */
public class SearchOrderActivity extends AppCompatActivity implements View.OnClickListener, SimpleCallback {
    private final String tag = "SearchOrderActivity";
    private OrderListAdapter orderAdapter;
    private PullToRefreshListView orderListView;
    private List<OrderInfo> orders;
    private View footerView;
    private OrderDetailListCallback orderDetailCallback;
    private ObjectCallback errorCallback;
    private Dialog loadingDialog;
    /**
     * Counts from 1. Pulling up raises it by one, resetPaging sets it back to 1, and a failed
     * later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Set when a later page comes back empty. While it is true, pulling up only closes the spinner
     * and sends no request.
     */
    private boolean noMoreData = false;

    private EditText et_search;
    private ImageView back_img;
    private ImageView iv_search_cancel;
    private LoadingDialog loadingView;
    public Dialog printDialog;
    private Dialog submitDialog;
    private CommonRespCallback tableTurnCallback;
    private NoDeskSeatCallback seatCallback;
    private Drawable search;
    private LinearLayout ll_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before anything else; onDestroy unregisters it so the bus drops this
        // instance.
        EventBus.getDefault().register(this);
        // The theme is set before super.onCreate so the window is built with it.
        if (Build.VERSION.SDK_INT >= 21) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppThemeGGSJ);
        }
        super.onCreate(savedInstanceState);

        // Pushed here and removed in onDestroy, so the stack holds the screen only while it
        // exists.
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_search_order);
        // Must run before initViews, because the adapter is built with tableTurnCallback,
        // seatCallback and errorCallback. In the other order those fields would still be null.
        initCallbacks();
        initViews();
    }

    private void initCallbacks() {
        // Closes the submit dialog, then on a transport success posts both refresh events and
        // reloads from page 1.
        tableTurnCallback = new CommonRespCallback() {
            @Override
            public void onCommonResp(boolean success, CommonRespMsg.CommonResp o) {
                if (submitDialog != null && submitDialog.isShowing()) {
                    submitDialog.dismiss();
                }
                if (success) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    EventBus.getDefault().post(new CommonEvent("update_table"));
                    // Even on transport success, only ReturnCode.SUCCESS counts as a successful table
                    // turn. The list is reloaded either way.
                    if (o.getReturnCode() == ReturnCode.SUCCESS) {
                        DialogUtils.showToast("翻台成功");
                    } else {
                        DialogUtils.showToast("翻台失败");
                    }
                    resetPaging();
                    loadOrders(true);
                } else {
                    DialogUtils.showToast("翻台失败");
                }
            }
        };
        // Return code "00" shows the success toast and "03" the failure toast; any other code
        // shows none. The list is reloaded from page 1 either way.
        seatCallback = new NoDeskSeatCallback() {
            @Override
            public void onNoDeskSeat(boolean success, OnNoDeskSeatResult o) {
                if (success) {
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    String ReturnCode = o.getReturnCode();
                    if ("00".equals(ReturnCode)) {
                        DialogUtils.showToast("入座成功");
                    } else if ("03".equals(ReturnCode)) {
                        DialogUtils.showToast("入座失败");
                    }
                    resetPaging();
                    loadOrders(true);
                } else {
                    DialogUtils.showToast("入座失败");
                }
            }
        };
        errorCallback = new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                // The permission helper dials the number once permission is granted. The (String)
                // cast fails for any non-String value.
                SearchOrderCallPhonePermission.callPhone(SearchOrderActivity.this, (String) value);
            }
        };
        orderDetailCallback = new OrderDetailListCallback() {
            @Override
            public void onOrderDetailList(boolean success, GetOrderDetailList o) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A failed later page ends the spinner and steps pageIndex back so it can be retried.
                if (!success && pageIndex > 1) {
                    orderListView.onRefreshComplete();
                    pageIndex -= 1;
                    return;
                }
                // pageIndex starts at 1 and is only reset to 1 or incremented, so this branch
                // never runs. A failed first-page request therefore goes on to the null check below.
                if (!success && pageIndex <= 0) {
                    showNoData();
                } else {
                    orderListView.onRefreshComplete();
                    // A null reply or null order list means no data. On page 1 the empty
                    // placeholder is shown. On a later page the end is marked: after pages 1 and 2
                    // return orders and page 3 returns none, noMoreData turns on, pull-up is
                    // switched off and the footer is added.
                    if(o == null || o.getOrder() == null){
                        if(pageIndex == 1){
                            showNoData();
                        }else {
                            noMoreData = true;
                        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        orderListView.getRefreshableView().addFooterView(footerView);
                        }
                        return;
                    }
                    orderListView.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    // When pageIndex is 1 or there is no list yet, the result becomes the list. A
                    // later page is appended to orders, the list last handed to setOrders, and the
                    // adapter is told to redraw.
                    if (orders == null || pageIndex == 1) {
                        orders = o.getOrder();
                        orderAdapter.setOrders(orders);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orders.addAll(o.getOrder());
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }
    /**
     * Swaps the list for the placeholder; the success path turns both back the other way.
     */
    private void showNoData(){
        orderListView.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Queries the page in pageIndex with the current text. Pull-down passes false because the list
     * already shows its own refresh spinner.
     */
    private void loadOrders(boolean showLoading) {
        // 查询前将关键词传给adapter
        orderAdapter.setKeyword(et_search.getText().toString());
        if (showLoading && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        OrderApi.searchOrderList(et_search.getText().toString(), pageIndex, orderDetailCallback);
    }

    private void initViews() {

        printDialog = DialogUtils.createLoadingDialog(this, "正在打印，请稍候...", true);

        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载...", true);

        submitDialog = DialogUtils.createLoadingDialog(this, "正在提交,请稍候...", false);

        // Inflated once. It is added when the data runs out, and removed by resetPaging and when
        // the search box is cleared.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_foot_search, null);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.requestFocus();
        et_search.addTextChangedListener(searchWatcher);
        search = getResources().getDrawable(R.drawable.search);

        orderListView = (PullToRefreshListView) findViewById(R.id.pull_scroll);
        // Both ends are active: pull-down refreshes and pull-up loads the next page. The labels
        // set here belong only to the end (pull-up) loader, because of the (false, true)
        // arguments.
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        orderListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                resetPaging();
                loadOrders(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no more data the pull-up gesture still starts a spinner, so the handler
                // closes it 500 ms later.
                if (!noMoreData) {
                    pageIndex += 1;
                    loadOrders(true);
                } else {
                    refreshHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });

        et_search.setHint(new OrderLabels().hintText);

        orderAdapter = new OrderListAdapter(this, tableTurnCallback, seatCallback, submitDialog);
        // Highlighting uses the keyword passed to the adapter at the start of every loadOrders.
        orderAdapter.setHighlightEnabled(true);
        orderAdapter.setDataChangeListener(this);
        orderAdapter.setPhoneCallListener(errorCallback);
        orderListView.setAdapter(orderAdapter);
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(this);
        iv_search_cancel = (ImageView) findViewById(R.id.iv_search_cancel);
        iv_search_cancel.setOnClickListener(this);

        et_search.setCompoundDrawablesWithIntrinsicBounds(search, null, null, null);

        // 监听软键盘键盘事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so the keyboard
                // handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索
                    et_search.clearFocus();
                    CommonUtils.hideKeyboard(SearchOrderActivity.this);
                    resetPaging();
                    loadOrders(true);
                    return true;
                }
                return false;
            }
        });
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);

    }

    /**
     * Puts the page-1 state back: both pull modes on, no footer, and no kept orders, so the next
     * reply replaces the list instead of extending it.
     */
    private void resetPaging() {
        noMoreData = false;
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.getRefreshableView().removeFooterView(footerView);
        pageIndex = 1;
        if (orders != null) {
            orders = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Clearing the text fires searchWatcher, which empties the list. The field keeps focus
            // for a new keyword.
            case R.id.iv_search_cancel:
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    et_search.setText("");
                    et_search.requestFocus();
                }
                break;
        }
    }

    /**
     * 监听输入框输入内容变化
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing does not search on its own; it only hides or restores the search icon.
            // Clearing the box empties the list but leaves pageIndex and noMoreData for the next
            // search to reset.
            if (s.toString().equals("")) { // 判断搜搜输入框清空时，列表重置
                orderAdapter.setOrders(new ArrayList<OrderInfo>());
                orderAdapter.notifyDataSetChanged();
                orderListView.getRefreshableView().removeFooterView(footerView);
                et_search.setCompoundDrawablesWithIntrinsicBounds(search, null, null, null);
            } else {
                et_search.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    };
    /**
     * Its only job is to close the refresh spinner, and it is used for the delayed close when no
     * more data exists.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            orderListView.onRefreshComplete();
        }
    };

    @Override
    protected void onPause() {
        CommonUtils.hideKeyboard(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns with a keyword still entered, the search runs again from page 1 so
        // changes made on other screens appear.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            resetPaging();
            loadOrders(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingView is created lazily in onMessage, so it may still be null here.
        if (loadingView != null) {
            if (loadingView.isShowing()) {
                loadingView.dismiss();
            }
            loadingView = null;
        }
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        submitDialog = null;

        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the two listed messages close the screen; every other CommonEvent is ignored.
     */
    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        String msg = event.getMsg();
        if (msg.equals("user_pay_success")){
            finish();
        }else if (msg.equals("event_change_price_suc")){
            finish();
        }
    }

    /**
     * Reuses one LoadingDialog, created on the first message, for every later progress message
     * from the adapter.
     */
    @Override
    public void onMessage(String message) {
        if (loadingView == null) {
            loadingView = new LoadingDialog(this, R.style.loading_dialog);
        }
        loadingView.showMessage(message);
    }

    @Override
    public void onDone() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
    void notifyServiceError(String errorMsg) {
        CommonUtils.callPhone(errorMsg, this);
    }
    /**
     * Passes no callback and true as the flag; the rationale variant passes perCallback and false.
     */
    void showPermissionSettingsDialog() {
        String[] actions = new String[]{
                getString(R.string.phone_permission_warn_again), "取消", "去设置"
        };

        DialogUtils.showPermissionDialog(this, null, true, null, actions, "请打开乐享助手电话相关权限");
    }
    void showPermissionRationale(final Callback perCallback) {
        String[] actions = new String[]{
                getString(R.string.phone_permission_warn), "取消", "知道了"
        };

        DialogUtils.showPermissionDialog(this, perCallback, false, null, actions, "请打开乐享助手电话相关权限");
    }

    void showPermissionError(){
        DialogUtils.showShortToast("授权权限失败",this);
    }

    /**
     * Hands the grant results to SearchOrderCallPhonePermission, which pairs with the callPhone
     * request in errorCallback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchOrderCallPhonePermission.onCallPhoneResult(this,requestCode,grantResults);
    }
}
