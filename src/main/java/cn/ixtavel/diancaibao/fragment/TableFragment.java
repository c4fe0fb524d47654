/*
 * Shows the restaurant's tables as a three-column grid grouped under headers, and opens either an
 * order's details or the dish-ordering screen when a table is tapped. Loading runs through
 * loadData, which asks OrderApi for the desk groups. refreshCallback fills the shared deskGroups
 * list and then requests a status sync, whose updateCallback replaces the list again. Loads start
 * from lazy loading once the view exists and the page is visible, from pull-to-refresh, and from
 * an "update_table" event.
 */
package cn.ixtavel.diancaibao.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.activity.OrderDetailActivity;
import cn.ixtavel.diancaibao.adapter.HomeTableAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DeskGroupInfo;
import cn.ixtavel.diancaibao.bean.DeskGroupInfoBean;
import cn.ixtavel.diancaibao.bean.DeskInfo;
import cn.ixtavel.diancaibao.bean.DeskOrderInfo;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.http.OrderApi;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TableFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set true once the view is bound and false in onDestroyView; lazyLoad loads nothing while it
     * is false.
     */
    public boolean viewCreated;

    @BindView(R.id.rv_table)
    RecyclerView rv_table;

    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The adapter is built on this very list object, so it is cleared and refilled in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<DeskGroupInfoBean> deskGroups = new ArrayList<>();

    private HomeTableAdapter tableAdapter;

    private Dialog loadingDialog;
    private View emptyView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.fragment_table, null);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        viewCreated = true;
        initViews();
        initCallbacks();
        // Runs after initCallbacks so that refreshCallback is set when loadData hands it to
        // OrderApi; if the page is not yet visible, nothing loads.
        lazyLoad();
        return rootView;
    }

    private ObjectCallback refreshCallback;
    private ObjectCallback updateCallback;

    private void initCallbacks() {
        refreshCallback = new ObjectCallback() {
            @Override
            public void onValue(Object responseData) {
                // Stops the pull-to-refresh spinner first, on success and on failure alike.
                mRefreshLayout.setRefreshing(false);

                if (deskGroups != null) {
                    deskGroups.clear();
                }

                if (responseData != null) {

                    DeskGroupInfo deskGroupInfo = (DeskGroupInfo) responseData;
                    deskGroups.addAll(OrderHelper.filterDeskGroups(deskGroupInfo, true));

                    // The list filled just above comes from this response; the sync result arrives
                    // later in updateCallback and replaces it.
                    OrderApi.syncDeskStatus(deskGroupInfo, updateCallback);
                } else {
                    // On a null response the dialog is dismissed and a toast reports that fetching
                    // tables failed; the list stays empty, so the empty view below is set.
                    if (null != loadingDialog && loadingDialog.isShowing() && !getActivity().isFinishing()) {
                        loadingDialog.dismiss();
                    }

                    DialogUtils.showShortToast("获取桌位失败", getContext());
                }

                // An empty list, from a failed call or from a response that filters down to
                // nothing, shows the no-data layout with the text "暂无数据".
                if (deskGroups.size() == 0) {
                    TextView tv_data = emptyView.findViewById(R.id.tv_data);
                    tv_data.setText("暂无数据");
                    tableAdapter.setEmptyView(emptyView);
                }

                tableAdapter.notifyDataSetChanged();

                // Dismisses the dialog on the success path; after the failure branch has already
                // dismissed it, isShowing is false and this does nothing.
                if (null != loadingDialog && loadingDialog.isShowing() && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        };

        // Applies the status-sync result; a null result leaves the list from refreshCallback
        // untouched.
        updateCallback = new ObjectCallback() {
            @Override
            public void onValue(Object responseData) {
                if (responseData != null) {
                    DeskGroupInfo deskGroupInfo = (DeskGroupInfo) responseData;
                    deskGroups.clear();
                    deskGroups.addAll(OrderHelper.filterDeskGroups(deskGroupInfo, true));
                    tableAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    private void initViews() {
        // Created once per view; onDestroy dismisses it and sets it to null, and loadData and the
        // callbacks check for that null.
        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...", true);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        tableAdapter = new HomeTableAdapter(getContext(), deskGroups);

        View tableHead = LayoutInflater.from(getContext()).inflate(R.layout.home_table_head, null);
        View tableFoot = LayoutInflater.from(getContext()).inflate(R.layout.home_table_foot, null);

        tableAdapter.addHeaderView(tableHead);
        tableAdapter.addFooterView(tableFoot);

        rv_table.setLayoutManager(new GridLayoutManager(getContext(), 3));//第二个参数3为指定的列数
        rv_table.setAdapter(tableAdapter);

        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 该桌位有订单或预定时进入订单详情，否则进入该桌位的点菜界面
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry a group title and no desk, so taps on them are ignored.
                if (!deskGroups.get(position).isHeader) {
                    // For example, a desk with two orders opens the first order's id. A desk with
                    // no orders and one reservation opens that reservation's order. A desk with
                    // neither goes to ChooseDishesActivity with its number, type and id, and
                    // "orderDish" as the origin.
                    if (null != deskGroups.get(position).t.getOrderInfoList() && (deskGroups.get(position).t.getOrderInfoList().size() > 0 || deskGroups.get(position).t.getReservationList().size() > 0)) {
                        // A table holding only a reservation opens the reservation's order.
                        String orderId = deskGroups.get(position).t.getOrderInfoList().size() > 0 ? deskGroups.get(position).t.getOrderInfoList().get(0).getOrderId() : deskGroups.get(position).t.getReservationList().get(0).getOrderId();
                        startActivity(OrderDetailActivity.createIntent(orderId, ""));
                    } else {
                        Intent intent = new Intent(getContext(), ChooseDishesActivity.class);
                        intent.putExtra("deskNo", deskGroups.get(position).t.getDeskNo());
                        intent.putExtra("deskType", deskGroups.get(position).t.getDeskType());
                        intent.putExtra("deskId", deskGroups.get(position).t.getDeskId());
                        intent.putExtra("from", "orderDish");
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * showLoading is true only for the lazy load, so refresh and event reloads run without the
     * dialog. The dialog is shown only when it is not already showing and the activity is not
     * finishing.
     */
    private void loadData(boolean showLoading) {
        if (null != loadingDialog && showLoading) {
            if (!loadingDialog.isShowing() && !getActivity().isFinishing())
                loadingDialog.show();
        }

        OrderApi.queryDeskGroups(refreshCallback);
    }

    /**
     * Only the "update_table" message triggers a reload, without the loading dialog; every other
     * message is ignored.
     */
    @Subscribe
    public void onEventMainThread(CommonEvent commonEvent) {
        if (commonEvent.getMsg().equals("update_table")) {
            loadData(false);
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; visibleToUser comes from LazyFragment, and a call made while
        // either is false loads nothing.
        if (!viewCreated || !visibleToUser) {
            return;
        }

        loadData(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; viewCreated is reset so that a lazyLoad
        // before the view is rebuilt does nothing.
        EventBus.getDefault().unregister(this);
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment goes away; nulling the field makes later
        // loadData calls skip it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads without the dialog, since the SwipeRefreshLayout spinner already
        // shows progress.
        loadData(false);
    }

}
