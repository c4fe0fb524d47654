/*
 * Shows the order list in a swipe-to-refresh ListView, loading pages through
 * OrderApi.queryOrderList. Loading starts only when the view exists and the tab is visible;
 * onCreateView and the visibility hint both go through lazyLoad, which calls refresh. pageIndex,
 * noMoreData and loading are shared by the scroll listener and orderListCallback. The listener
 * advances the page, loadOrders sets loading, and the callback clears it and either replaces or
 * appends the list. Table-turn and seat replies coming back through the adapter always end in a
 * reload from page 1.
 */
package cn.ixtavel.diancaibao.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.BaseActivity;
import cn.ixtavel.diancaibao.adapter.OrderListAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetOrderDetailList;
import cn.ixtavel.diancaibao.bean.OnNoDeskSeatResult;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.CommonRespCallback;
import cn.ixtavel.diancaibao.callback.NoDeskSeatCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailListCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Order list tab: pull down reloads page 1, scrolling to the end loads the next page. The rows'
 * actions (seat, table turn, phone call) report back here.
 */
public class OrderFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout orderRefresh;
    private ListView lvOrder;
    private TextView tvNoOrder;

    /**
     * True only between onCreateView and onDestroyView; refresh and the list callback check it so
     * they never touch views that are gone.
     */
    private boolean viewCreated;
    private OrderListAdapter orderAdapter;
    /**
     * The same list object is handed to the adapter on page 1, so later pages are appended in
     * place and only a notify is needed.
     */
    private List<OrderInfo> orders;
    private int pageIndex = 1;
    /**
     * Set when a page comes back empty and cleared only by refresh, so paging stops until the next
     * pull or reload.
     */
    private boolean noMoreData;
    /**
     * Stops the scroll listener, which fires repeatedly while the list rests at its end, from
     * requesting further pages while one is in flight.
     */
    private boolean loading;
    private Dialog submitDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        orderRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.order_refresh);
        lvOrder = (ListView) rootView.findViewById(R.id.lv_order);
        tvNoOrder = (TextView) rootView.findViewById(R.id.tv_no_order);
        submitDialog = DialogUtils.createLoadingDialog(getActivity(), "正在提交,请稍候...", false);
        orderAdapter = new OrderListAdapter(getActivity(), tableTurnCallback, seatCallback, submitDialog);
        // The host activity must be a BaseActivity; any other host throws ClassCastException here.
        orderAdapter.setDataChangeListener((BaseActivity) getActivity());
        orderAdapter.setPhoneCallListener(new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                // The value's toString is used as the number to dial.
                CommonUtils.callPhone(value.toString(), getActivity());// 直接拨打
            }
        });
        lvOrder.setAdapter(orderAdapter);
        orderRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        orderRefresh.setOnRefreshListener(this);
        lvOrder.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // End test example: 20 items with 12 visible from position 8 gives 8 + 12 = 20 >= 20,
            // so the next page loads; totalItemCount > 0 keeps an empty list from triggering a
            // load.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部加载下一页
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !noMoreData && !loading) {
                    // The page is advanced before the request is sent; the callback steps it back
                    // if the request fails.
                    pageIndex += 1;
                    loadOrders();
                }
            }
        });
        viewCreated = true;
        // Covers a tab that became visible before its view existed, since lazyLoad returned early
        // at that time.
        lazyLoad();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Both are required: visible without a view would touch null widgets, and a view without
        // visibility would load hidden tabs.
        if (!viewCreated || !visibleToUser) {
            return;
        }
        refresh();
    }

    /**
     * Reloads from page 1; does nothing before the view exists.
     */
    public void refresh() {
        if (!viewCreated) {
            return;
        }
        // Resetting noMoreData lets paging resume after an earlier empty page.
        pageIndex = 1;
        noMoreData = false;
        loadOrders();
    }

    private void loadOrders() {
        loading = true;
        OrderApi.queryOrderList(pageIndex, orderListCallback);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private OrderDetailListCallback orderListCallback = new OrderDetailListCallback() {
        @Override
        public void onOrderDetailList(boolean success, GetOrderDetailList o) {
            // loading is cleared before the viewCreated check, so a reply arriving after the view
            // is destroyed does not leave paging blocked.
            loading = false;
            if (!viewCreated) {
                return;
            }
            orderRefresh.setRefreshing(false);
            if (!success) {
                if (pageIndex > 1) {
                    // Undoes the scroll listener's advance so the same page is asked for again;
                    // for example a failed page 3 returns pageIndex to 2, and the next scroll to
                    // the end requests 3 again.
                    pageIndex -= 1;
                }
                DialogUtils.showShortToast("获取订单失败", getContext());
                return;
            }
            // A null response, a null list and an empty list all count as the end of data.
            if (o == null || o.getOrder() == null || o.getOrder().isEmpty()) {
                noMoreData = true;
                // Only an empty first page clears the list and shows the no-order text; an empty
                // later page keeps the rows already shown.
                if (pageIndex == 1) {
                    orders = null;
                    orderAdapter.setOrders(new java.util.ArrayList<OrderInfo>());
                    orderAdapter.notifyDataSetChanged();
                    tvNoOrder.setVisibility(View.VISIBLE);
                }
                return;
            }
            tvNoOrder.setVisibility(View.GONE);
            // orders is null after an empty first page, so the next non-empty result starts a new
            // list even if pageIndex is above 1.
            if (orders == null || pageIndex == 1) {
                orders = o.getOrder();
                orderAdapter.setOrders(orders);
            } else {
                orders.addAll(o.getOrder());
            }
            orderAdapter.notifyDataSetChanged();
        }
    };

    private CommonRespCallback tableTurnCallback = new CommonRespCallback() {
        @Override
        public void onCommonResp(boolean success, CommonRespMsg.CommonResp o) {
            if (submitDialog != null && submitDialog.isShowing()) {
                submitDialog.dismiss();
            }
            // o is read only after success is true, and the return code must also equal SUCCESS
            // for the table turn to count as done.
            if (success && o.getReturnCode() == ReturnCode.SUCCESS) {
                DialogUtils.showToast("翻台成功");
                // Other subscribers receive an "update_table" event so they can refresh their
                // table state.
                EventBus.getDefault().post(new CommonEvent("update_table"));
            } else {
                DialogUtils.showToast("翻台失败");
            }
            // The list is reloaded whether the turn succeeded or not.
            refresh();
        }
    };

    private NoDeskSeatCallback seatCallback = new NoDeskSeatCallback() {
        @Override
        public void onNoDeskSeat(boolean success, OnNoDeskSeatResult o) {
            // Constant-first equals keeps a null return code from throwing; o is read only after
            // success is true.
            if (success && "00".equals(o.getReturnCode())) {
                DialogUtils.showToast("入座成功");
            } else {
                DialogUtils.showToast("入座失败");
            }
            refresh();
        }
    };

    void showPermissionDialog() {
        // The dialog explains that phone permission is off and offers cancel or go-to-settings
        // buttons.
        DialogUtils.showPermissionDialog(getActivity(), null, true, null,
                new String[]{getString(R.string.phone_permission_warn_again), "取消", "去设置"}, "请打开电话相关权限");
    }

    void showPermissionFailed() {
        DialogUtils.showShortToast("授权权限失败", getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are passed to CallPhonePermissions together with this fragment.
        CallPhonePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still pending after this return early instead of touching destroyed views.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the shared dialog does not outlive the fragment.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        super.onDestroy();
    }
}
