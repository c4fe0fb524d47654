/*
 * Shows the menu as swipeable tabs of two-column dish grids and keeps selection counts, the cart
 * badge and both price totals in step with the shared cart in GlobalContext.cartList. The intent's
 * "from" extra sets the mode in onCreate. loadData then fetches the menu, first fetching
 * special-dish quotas and coupons when adding to an existing order. menuCallback filters dishes
 * and groups for the mode, builds one GridView per group and calls refreshDishes, which merges
 * cart entries by dish id onto the menu dishes. Adapters and popups call back through the listener
 * fields, and confirm passes the selection on to DishCartActivity.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.CartDishAdapter;
import cn.ixtavel.diancaibao.adapter.TabPageIndicatorAdapter;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.MenuBean;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.MenuGroupBean;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.bean.SpecialDishInOrder;
import cn.ixtavel.diancaibao.bean.SpecialDishInOrderInfo;
import cn.ixtavel.diancaibao.callback.MenuCallback;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.callback.TextCallback;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.ui.PagerSlidingTabStrip;
import cn.ixtavel.diancaibao.http.MenuApi;
import cn.ixtavel.diancaibao.popup.DishSearchPopup;
import cn.ixtavel.diancaibao.popup.MenuGroupPopup;

import com.jauker.widget.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseDishesActivity extends BaseActivity {

    /**
     * 0：点菜、加菜及选择套餐菜品模式    2：编辑点菜模式    3：添加特价菜模式
     */
    private int pageMode;
    /**
     * Set only in the add-dish mode; it is the key for the special-dish and coupon request and is
     * passed on to the cart screen.
     */
    private String orderId;
    private OrderInfo orderInfo;
    /**
     * Stays -1 unless the add-dish intent supplies an "orderStatus" extra, and the same -1 is the
     * default given to getIntExtra.
     */
    private int orderStatus = -1;
    private boolean isSpecialGroup;
    /**
     * Maps a special id to the count reported by the special-dish request; the same map object is
     * handed to each adapter and to the search popup, so later entries show through them.
     */
    private Map<String, Integer> specialCounts = new HashMap<String, Integer>();
    private TextCallback specialDishCallback;
    private List<OtherCoupon> otherCoupons;
    private MenuCallback menuCallback;
    /**
     * Filled with the visible display frame in onCreate; only its top edge is kept, as
     * statusBarTop, to position the popups.
     */
    private Rect windowRect;
    private int statusBarTop;
    private RefreshListener refreshListener;
    private MenuDishCallback dishSelectListener;
    private Dialog loadingDialog;
    /**
     * Menu dishes after the mode filter in menuCallback; it stays null until the first menu
     * arrives, and refreshDishes returns early while it is null or empty.
     */
    private List<MenuDishBean> dishes;
    private TabPageIndicatorAdapter tabAdapter;
    private List<MenuGroupBean> menuGroups;
    private List<GridView> gridViews;
    /**
     * Reassigned for every group while the grids are built, so after a load it holds the adapter
     * of the last group only; refreshing goes through each GridView's own adapter instead.
     */
    private CartDishAdapter dishAdapter;
    private String deskNo;
    private String deskType;
    private String deskId;

    /**
     * Tab index restored by refreshDishes after each refresh, updated both on selection and while
     * a page is being scrolled.
     */
    private int currentPage = 0;
    private BadgeView cartBadge;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.fl_middle)
    FrameLayout flMiddle;

    @BindView(R.id.rl_bg)
    View rlBg;

    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;

    @BindView(R.id.pager_dishes)
    ViewPager pagerDishes;

    @BindView(R.id.original_total_price)
    TextView orginalTotal;

    @BindView(R.id.total_price)
    TextView totalPrice;

    @BindView(R.id.rl_img)
    RelativeLayout rlImg;

    @BindView(R.id.txt_weigh_tips)
    TextView txtWeighTips;

    private PageSelectListener pageSelectListener;
    private boolean isSuitMode = false;
    private DishSearchPopup searchPopup;
    /**
     * Makes the cart-entry rebuild in refreshDishes run at most once for this activity.
     */
    private boolean cartRestored;
    private Context context;
    private AppConfig settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dishes);
        context = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        settings = new AppConfig();
        // Clears the shared pending text each time this screen is created.
        GlobalContext.pendingText = "";
        if (getIntent() != null && getIntent().getStringExtra("from") != null) {
            // Plain ordering at a desk: the desk number, type and id come from the intent and the
            // title shows the desk number when there is one.
            if (getIntent().getStringExtra("from").equals("orderDish")) {
                pageMode = 0;
                if (getIntent() != null) {
                    deskNo = getIntent().getStringExtra("deskNo");
                    deskType = getIntent().getStringExtra("deskType");
                    deskId = getIntent().getStringExtra("deskId");
                    titleText.setText(deskNo == null ? "点菜" : deskNo + " 点菜");
                } else {
                    titleText.setText("点菜");
                }
            } else if (getIntent().getStringExtra("from").equals("addDish")) {
                pageMode = 0;
                orderId = getIntent().getStringExtra("orderId");
                orderInfo = getIntent().getParcelableExtra("orderInfo");
                orderStatus = getIntent().getIntExtra("orderStatus", -1);
                titleText.setText("加菜");
            } else if (getIntent().getStringExtra("from").equals("AddSuitOfDishes")) {
                if (settings.isSpecialTrade()) {
                    titleText.setText("请选择商品");
                } else {
                    titleText.setText("请选择菜品");
                }
                pageMode = 0;
                isSuitMode = true;

            } else if (getIntent().getStringExtra("from").equals("editDish")) {//编辑点菜模式
                if (settings.isSpecialTrade()) {
                    titleText.setText("请选择商品");
                } else {
                    titleText.setText("请选择菜品");
                }
                pageMode = 2;
                // Edit mode hides the bottom bar with the totals and confirm button; add-special
                // mode below does the same.
                rlBottom.setVisibility(View.GONE);

            } else if (getIntent().getStringExtra("from").equals("addSpecialDish")) {//添加特价菜模式
                if (settings.isSpecialTrade()) {
                    titleText.setText("请选择商品");
                } else {
                    titleText.setText("请选择菜品");
                }
                pageMode = 3;
                rlBottom.setVisibility(View.GONE);
            }
        }
        // 取手机屏幕大小
        windowRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
        // The top of the visible frame lies below the status bar, so it serves as the vertical
        // offset that the search and group popups receive.
        statusBarTop = windowRect.top;
        // 右侧搜索功能
        moreImage.setVisibility(View.VISIBLE);
        moreImage.setImageResource(R.mipmap.img_search);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar is hidden again in edit mode because it was hidden in onCreate
                // and is to stay hidden while searching.
                if (pageMode == 2) {
                    rlBottom.setVisibility(View.GONE);
                }
                // A new search popup is built on each tap so it gets the current dishes list,
                // which is replaced each time the menu reloads.
                searchPopup = new DishSearchPopup(ChooseDishesActivity.this, dishes, statusBarTop, refreshListener, dishSelectListener, rlBg, pageMode, false, 0);
                searchPopup.setExpanded(isSuitMode);
                searchPopup.toggleAt(rlTop);
                // Only in add-dish mode does the popup get the special counts and coupons,
                // matching what the grid adapters get.
                if (getIntent().getStringExtra("from").equals("addDish"))
                    searchPopup.setCountsAndCoupons(specialCounts, otherCoupons);
                // Top bar and grid area are hidden while the popup is open; dishSelectListener
                // makes them visible again.
                rlTop.setVisibility(View.GONE);
                flMiddle.setVisibility(View.INVISIBLE);
            }
        });

        gridViews = new ArrayList<>();

        // The badge sits on the cart image and starts hidden; refreshDishes, loadData and
        // refreshAfterAdd set its text and visibility from the cart.
        cartBadge = new BadgeView(this);
        cartBadge.setTargetView(rlImg);
        cartBadge.setTextSize(10f);
        cartBadge.setSingleLine(true);
        cartBadge.setGravity(Gravity.RIGHT | Gravity.TOP);
        cartBadge.setBackground(10, getResources().getColor(R.color.white));
        cartBadge.setTextColor(getResources().getColor(R.color.blue_119));
        cartBadge.setVisibility(View.GONE);
        // Strikes through the original total so it reads as the price before specials.
        orginalTotal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        initListeners();
        // Starts the menu request and sets the badge and totals from whatever is already in the
        // shared cart, before any menu data exists.
        loadData();
        cartRestored = false;
    }

    private void initListeners() {
        menuCallback = new MenuCallback() {
            @Override
            public void onMenu(boolean isSuccess, MenuBean menu) {
                // The loading dialog is dismissed only while the activity is not finishing; when
                // the request fails nothing else happens and the previous grids, if any, stay.
                if (loadingDialog != null && loadingDialog.isShowing()
                        && !((Activity) context).isFinishing()) {
                    loadingDialog.dismiss();
                }
                if (isSuccess) {
                    LogUtils.error("TAG", "获取菜品成功");
                    menuGroups = menu.getGroupList();
                    dishes = menu.getDishList();
                    // Set-meal mode keeps only dishes with dishType 0 that are not weighable, so
                    // the flat list used by search and refreshDishes matches the filtered groups
                    // below.
                    if (getIntent().getStringExtra("from").equals("AddSuitOfDishes")) {
                        List<MenuDishBean> newDishes = new ArrayList<>();
                        for (MenuDishBean dish : dishes) {
                            if (dish.getDishType() == 0 && dish.getWeighable() == 0) {
                                newDishes.add(dish);
                            }
                        }
                        dishes = newDishes;
                    } else if (getIntent().getStringExtra("from").equals("addSpecialDish")) {
                        List<MenuDishBean> newDishes = new ArrayList<>();
                        for (MenuDishBean dish : dishes) {
                            if (dish.getWeighable() == 0) {
                                newDishes.add(dish);
                            }
                        }
                        dishes = newDishes;
                    }

                    gridViews.clear();

                    // Each group is either removed from menuGroups or gets exactly one GridView
                    // appended, so afterwards menuGroups and gridViews line up index for index;
                    // refreshDishes and refreshAfterAdd rely on this when they read
                    // tabAdapter.getGroup(i) for grid i.
                    Iterator<MenuGroupBean> iterator = menuGroups.iterator();
                    while (iterator.hasNext()) {
                        MenuGroupBean group = iterator.next();
                        if ("特价菜".equals(group.getName()) || "特价商品".equals(group.getName())) {
                            // Special-price groups survive only in pageMode 0 outside set-meal
                            // mode, that is, for plain ordering and adding dishes.
                            if (pageMode != 0 || getIntent().getStringExtra("from").equals("AddSuitOfDishes")) {
                                iterator.remove();
                                continue;
                            }
                        }
                        if (getIntent().getStringExtra("from").equals("AddSuitOfDishes")) {
                            // In set-meal mode, the two set-meal groups are dropped entirely, and
                            // each remaining group gets the same dishType and weighable filter as
                            // the flat list.
                            if (group.getName().equals("精选套餐") || group.getName().equals("套餐组合")) {
                                iterator.remove();
                                continue;
                            }
                            List<MenuDishBean> tmpList = new ArrayList<>();
                            for (MenuDishBean bean : group.getDishList()) {
                                if (bean.getDishType() == 0 && bean.getWeighable() == 0) {
                                    tmpList.add(bean);
                                }
                            }
                            group.setDishList(tmpList);
                        } else if (getIntent().getStringExtra("from").equals("addSpecialDish")) {
                            List<MenuDishBean> tmpList = new ArrayList<>();
                            for (MenuDishBean bean : group.getDishList()) {
                                if (bean.getWeighable() == 0) {
                                    tmpList.add(bean);
                                }
                            }
                            group.setDishList(tmpList);
                        }
                        // A group left with no dishes after filtering gets no tab and no grid.
                        if (group.getDishList().size() == 0) {
                            iterator.remove();
                            continue;
                        }
                        // 每个分组的菜品放入一个GridView
                        GridView dishGridView = new GridView(ChooseDishesActivity.this);
                        dishGridView.setNumColumns(2);
                        dishGridView.setVerticalScrollBarEnabled(false);
                        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                        // Marks the adapter of the special-price group so its items can be treated
                        // as specials; every other group gets false.
                        if (group.getName().equals("特价菜") || group.getName().equals("特价商品")) {
                            isSpecialGroup = true;
                        } else {
                            isSpecialGroup = false;
                        }
                        dishAdapter = new CartDishAdapter(group.getDishList(), ChooseDishesActivity.this,
                                refreshListener, dishSelectListener, pageMode, rlBg, getIntent()
                                .getStringExtra("from"), 0, false);
                        dishAdapter.setSpecialGroup(isSpecialGroup);
                        dishAdapter.setAddSuit(isSuitMode);
                        // Coupon data is passed only when adding to an existing order;
                        // specialDishCallback has filled it before the menu request in that mode.
                        if (getIntent().getStringExtra("from").equals("addDish"))
                            dishAdapter.setCouponInfo(specialCounts, otherCoupons);
                        dishGridView.setLayoutParams(params);
                        dishGridView.setAdapter(dishAdapter);
                        gridViews.add(dishGridView);
                    }

                    // The tab adapter reads the already filtered menuGroups, so the tab titles
                    // match the grids.
                    tabAdapter = new TabPageIndicatorAdapter<>(ChooseDishesActivity.this, menuGroups, gridViews);
                    pagerDishes.setAdapter(tabAdapter);
                    indicator.setViewPager(pagerDishes);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(final int position) {
                            currentPage = position;
                        }

                        @Override
                        public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
                            currentPage = arg0;
                        }

                        @Override
                        public void onPageScrollStateChanged(final int arg0) {
                        }
                    });
                    // Applies the current cart counts to the freshly loaded dishes and updates the
                    // badge, totals and tab counts.
                    refreshDishes();
                }
            }
        };

        // 加菜时，获取特价菜余量及优惠信息
        specialDishCallback = new TextCallback<SpecialDishInOrderInfo>() {
            @Override
            public void onValue(SpecialDishInOrderInfo value) {
                if (value != null) {
                    for (SpecialDishInOrder order : value.getDishes()) {
                        // One map entry per special dish in the order; a repeated special id keeps
                        // the last count.
                        specialCounts.put(order.getSpecialId(), order.getSpecialNum());
                    }
                    otherCoupons = value.getOtherCoupons();
                }
                MenuApi.getMenu(menuCallback);
            }

            @Override
            public void onMessage(String msg) {
                MenuApi.getMenu(menuCallback);
                LogUtils.info("TAG", "获取特价菜及优惠onFailure=" + msg);
            }
        };

        // Given to the adapters and the search popup so a count change there recomputes the badge,
        // totals and tab counts.
        refreshListener = new RefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新已选数量和价格
                refreshDishes();
            }
        };

        // 恢复顶部栏和菜品区域
        dishSelectListener = new MenuDishCallback() {
            @Override
            public void onMenuDish(MenuDishBean dishBean) {
                rlBg.setVisibility(View.GONE);
                rlTop.setVisibility(View.VISIBLE);
                flMiddle.setVisibility(View.VISIBLE);
            }
        };

        // Used by the group popup to jump the pager to the chosen group.
        pageSelectListener = new PageSelectListener() {
            @Override
            public void selectPage(int position) {
                pagerDishes.setCurrentItem(position);
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // 更新限售的菜品余量
        if (dishes != null && GlobalContext.cartList != null) {
            for (MenuDishBean dish : dishes) {
                if (dish.getIsLimit() == 1) {// 限售的菜品
                    boolean isroot = false;
                    // The loop does not stop at the first match, so when several cart entries
                    // share the dish id the last one's residual quantity wins.
                    for (MenuDishBean cartDish : GlobalContext.cartList) {
                        if (cartDish.getDishId().equals(dish.getDishId())) {
                            isroot = true;
                            dish.setResidualQuantity(cartDish.getResidualQuantity());
                        }
                    }
                    if (!isroot) {// 在Cartlist没有在dishes有，取初始余量
                        // A limited dish absent from the cart goes back to its initial remaining
                        // number.
                        dish.setResidualQuantity(dish.getRemainderNumber());
                    }
                }
            }
        }

        refreshDishes();
    }

    @SuppressWarnings("unchecked")
    private void refreshDishes() {
        if (dishes == null || dishes.size() == 0) {
            return;
        }
        // 合并购物车中相同菜品的数量
        List<MenuDishBean> selected = new ArrayList<>();
        int count = 0;

        // Entries are merged into copies so the cart itself is not changed; for example entries
        // A×2, B×1, A×3 give selected A×5 and B×1, and count sums every entry to 6.
        if (GlobalContext.cartList.size() != 0 && GlobalContext.cartList != null) {
            selected.add(GlobalContext.cartList.get(0).copyBean());
            for (int i = 1; i < GlobalContext.cartList.size(); i++) {
                boolean roll = false;
                Iterator<MenuDishBean> iterator = selected.iterator();
                while (iterator.hasNext()) {
                    MenuDishBean mergedDish = iterator.next();
                    if (mergedDish.getDishId().equals(GlobalContext.cartList.get(i).getDishId())) {
                        roll = true;
                        mergedDish.setCount_in_cart(mergedDish.getCount_in_cart() + GlobalContext.cartList.get(i).getCount_in_cart());
                        break;
                    }
                }
                // The special view count is added in a separate pass; an entry's own count is
                // already in the copy made when its dish id first appeared.
                for (MenuDishBean mergedDish : selected) {
                    if (mergedDish.getDishId().equals(GlobalContext.cartList.get(i).getDishId())) {
                        mergedDish.setSpecial_count_in_view(mergedDish.getSpecial_count_in_view() + GlobalContext.cartList.get(i).getSpecial_count_in_view());
                    }
                }
                if (!roll) {
                    selected.add(GlobalContext.cartList.get(i).copyBean());
                }
            }
            for (MenuDishBean b : GlobalContext.cartList) {
                count = count + b.getCount_in_cart();
            }
        } else {
            // An empty cart gets badge text "0", which confirm checks before opening the cart
            // screen.
            cartBadge.setText("0");
        }

        // This condition is true only in set-meal mode, where pageMode is 0 and the title asks to
        // choose; once per activity, each matching cart entry is replaced with a copy of the menu
        // dish carrying over the cart's count, attribute combos, prices and garnish counts.
        if (GlobalContext.cartList.size() > 0 && pageMode == 0
                && (titleText.getText().toString().equals("请选择菜品") || titleText.getText()
                .toString().equals("请选择商品")) && !cartRestored) {
            cartRestored = true;
            for (MenuDishBean dish : dishes) {
                for (int i = 0; i < GlobalContext.cartList.size(); i++) {
                    if (dish.getDishId().equals(GlobalContext.cartList.get(i).getDishId())) {
                        MenuDishBean cartDish = GlobalContext.cartList.get(i);
                        MenuDishBean restoredDish = dish.copyBean();
                        restoredDish.setCount_in_cart(cartDish.getCount_in_cart());
                        restoredDish.setAttrCombo(cartDish.getAttrCombo());
                        restoredDish.setExtraAttrCombo(cartDish.getExtraAttrCombo());
                        // The lowest price comes from the menu dish, while the price and original
                        // price are kept from the cart entry.
                        restoredDish.setLowestPrice(dish.getLowestPrice());
                        restoredDish.setPrice(cartDish.getPrice());
                        restoredDish.setOriginalPrice(cartDish.getOriginalPrice());
                        if (cartDish.getGarnish() != null && cartDish.getGarnish().size() > 0) {
                            for (MenuDishBean cartGarnish : cartDish.getGarnish()) {
                                for (MenuDishBean garnish : restoredDish.getGarnish()) {
                                    if (cartGarnish.getDishId().equals(garnish.getDishId())) {
                                        garnish.setCount_in_cart(cartGarnish.getCount_in_cart());
                                    }
                                }
                            }
                        }
                        GlobalContext.cartList.set(i, restoredDish);
                    }
                }
            }
        }
        // Every dish is reset to zero first so a dish removed from the cart shows no count; since
        // selected holds at most one entry per dish id, at most one match is applied.
        for (MenuDishBean bean : dishes) {
            bean.setCount_in_cart(0);
            bean.setSpecial_count_in_cart(0);
            bean.setSpecial_count_in_view(0);
            for (MenuDishBean mergedDish : selected) {
                if (mergedDish.getDishId().equals(bean.getDishId())) {
                    bean.setCount_in_cart(mergedDish.getCount_in_cart());
                    bean.setSpecial_count_in_view(mergedDish.getSpecial_count_in_view());
                    bean.setSpecial_count_in_cart(mergedDish.getSpecial_count_in_cart());
                }
            }
        }
        if (count != 0) {
            cartBadge.setText(count + "");
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
        totalPrice.setText(getTotalPrice());
        orginalTotal.setText(getOriginalPrice());

        // 原价与总价相等时，不再显示原价
        if (totalPrice.getText().toString().equals(orginalTotal.getText().toString().substring(1))) {
            orginalTotal.setVisibility(View.GONE);
        } else {
            orginalTotal.setVisibility(View.VISIBLE);
        }
        // 更新每个分组中选中的菜品数

        for (int i = 0; i < gridViews.size(); i++) {
            BaseAdapter adapter = (BaseAdapter) gridViews.get(i).getAdapter();
            adapter.notifyDataSetChanged();
            int selCount = tabAdapter.getGroup(i).selDishCount();
            indicator.setTabCount(selCount, i);
        }

        // Puts the pager back on the page that was showing.
        pagerDishes.setCurrentItem(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared cart is emptied when this screen is destroyed, so a selection does not
        // outlive it.
        GlobalContext.cartList.clear();
    }

    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        String msg = event.getMsg();
        if (msg.equals("take_order_success")) {
            finish();
        }
    }

    public void loadData() {
        // The dialog is not cancelable and is dismissed in menuCallback when the menu response
        // arrives.
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在获取数据", false);
        loadingDialog.show();
        // 加菜时，获取特价菜余量及优惠信息
        if (getIntent().getStringExtra("from").equals("addDish")) {
            MenuApi.getSpecialDishCoupon(orderId, specialDishCallback);
        } else {
            MenuApi.getMenu(menuCallback);
        }

        // The badge is set from the cart right away because the menu response, and with it
        // refreshDishes, arrives later.
        int count = 0;
        for (MenuDishBean b : GlobalContext.cartList) {
            count = count + b.getCount_in_cart();
        }
        if (count == 0) {
            cartBadge.setText("0");
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setBadgeCount(count);
            cartBadge.setVisibility(View.VISIBLE);
        }
        totalPrice.setText(getTotalPrice());
        orginalTotal.setText(getOriginalPrice());

        // 原价与总价相等时，不再显示原价
        if (totalPrice.getText().toString().equals(orginalTotal.getText().toString().substring(1))) {
            orginalTotal.setVisibility(View.GONE);
        } else {
            orginalTotal.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_open, R.id.img_shopping_cart, R.id.rl_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_open:
                MenuGroupPopup popup = new MenuGroupPopup(menuGroups,
                        GlobalContext.getInstance(), dishSelectListener, pageSelectListener,
                        pagerDishes.getCurrentItem(), statusBarTop);
                popup.toggle(flMiddle);
                rlBg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 计算当前总价
     */
    private String getTotalPrice() {
        double price = 0D;
        int flag = 0;
        for (MenuDishBean b : GlobalContext.cartList) {
            if (b.getGarnish() != null && b.getGarnish().size() > 0 && b.getWeighable() == 0) {
                for (MenuDishBean tmp : b.getGarnish()) {
                    if (tmp.getCount_in_cart() > 0) {
                        // Garnish prices are parsed as decimals, and only garnishes with a
                        // positive count and on non-weighable dishes add to the total.
                        // getOriginalPrice repeats this exactly so the two totals differ only by
                        // the present-price discount.
                        price = price
                                + (tmp.getCount_in_cart() * Double.parseDouble(tmp
                                .getPrice()));
                    }
                }
            }
            // In set-meal mode, each cart entry's special counts are zeroed in place before
            // summing, so every unit there is priced at the unit price.
            if ("AddSuitOfDishes".equals(getIntent().getStringExtra("from"))) {
                b.setSpecial_count_in_cart(0);
                b.setSpecial_count_in_view(0);
            }
            // The unit price is the original price when applySpecialPrice is true for the entry,
            // otherwise the parsed price string.
            double singlePrice = OrderHelper.applySpecialPrice(b) ? b.getOriginalPrice() : Double.parseDouble(b.getPrice());
            if (b.getWeighable() == 0) {
                price = price + ((b.getCount_in_cart() - b.getSpecial_count_in_cart())
                        * singlePrice + b.getPresentPrice() * b.getSpecial_count_in_cart());
            }
        }
        // The returned string has no currency sign, unlike getOriginalPrice.
        String totalPrice = OrderHelper.formatPrice(price);

        for (MenuDishBean bean : GlobalContext.cartList) {
            if (bean.getWeighable() == 1) {
                flag = 1;
                break;
            }
        }
        if (flag != 0)
            txtWeighTips.setVisibility(View.VISIBLE);
        else
            txtWeighTips.setVisibility(View.GONE);

        return totalPrice;
    }

    /**
     * 计算原价
     */
    private String getOriginalPrice() {
        double price = 0D;
        int flag = 0;
        for (MenuDishBean b : GlobalContext.cartList) {
            if (b.getGarnish() != null && b.getGarnish().size() > 0 && b.getWeighable() == 0) {
                for (MenuDishBean tmp : b.getGarnish()) {
                    if (tmp.getCount_in_cart() > 0) {
                        price = price
                                + (tmp.getCount_in_cart() * Double.parseDouble(tmp
                                .getPrice()));
                    }
                }
            }
            double singlePrice = OrderHelper.applySpecialPrice(b) ? b.getOriginalPrice() : Double.parseDouble(b.getPrice());
            if (b.getWeighable() == 0) {
                price = price + b.getCount_in_cart()
                        * singlePrice;
            }
        }

        for (MenuDishBean bean : GlobalContext.cartList) {
            if (bean.getWeighable() == 1) {
                flag = 1;
                break;
            }
        }
        if (flag != 0)
            txtWeighTips.setVisibility(View.VISIBLE);
        else
            txtWeighTips.setVisibility(View.GONE);

        return "¥" + OrderHelper.formatPrice(price);
    }

    /**
     * Implemented by refreshListener, which other screens call to have refreshDishes run after the
     * cart changes.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Implemented by pageSelectListener, which moves the pager to the given group index.
     */
    public interface PageSelectListener {
        void selectPage(int pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 for request 1 brings back one added dish in the "main" extra; its limited
        // stock, count and special view count go up by one, then refreshAfterAdd redraws.
        if (requestCode == 1
                && resultCode == 2) {
            MenuDishBean main = (MenuDishBean) data.getSerializableExtra("main");
            // 更新限售余量
            if (main != null && main.getIsLimit() == 1) {
                if (GlobalContext.cartList != null && GlobalContext.cartList.size() > 0) {
                    for (MenuDishBean b : GlobalContext.cartList) {
                        if (b.getDishId().equals(main.getDishId())) {
                            // Every cart entry with this dish id loses one unit of remaining
                            // quantity.
                            b.setResidualQuantity(b.getResidualQuantity() - 1);
                        }
                    }
                }
            }
            // Only the first menu dish with a matching id is changed; with no match the counts
            // stay as they were but the badge still goes up by one.
            for (MenuDishBean dishBean : dishes) {
                if (main != null && dishBean.getDishId().equals(main.getDishId())) {
                    if (dishBean.getCount_in_cart() == 0) {
                        dishBean.setCount_in_cart(1);
                    } else {
                        dishBean.setCount_in_cart(dishBean.getCount_in_cart() + 1);
                    }

                    // The special view count rises only when applySpecialPrice is true for the
                    // dish.
                    if (OrderHelper.applySpecialPrice(dishBean)) {
                        if (dishBean.getSpecial_count_in_view() == 0) {
                            dishBean.setSpecial_count_in_view(1);
                        } else {
                            dishBean.setSpecial_count_in_view(dishBean.getSpecial_count_in_view() + 1);
                        }
                    }
                    break;
                }
            }
            refreshAfterAdd();
        }
        // 重新获取菜品
        if (requestCode == 5
                && resultCode == RESULT_OK) {
            indicator.setVisibility(View.GONE);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // 隐藏搜索菜品页面
            if (searchPopup != null && searchPopup.isShowing()) {
                searchPopup.dismiss();
            }
            MenuApi.getMenu(menuCallback);
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Badge text "0" is what refreshDishes and loadData set for an empty cart, so here it
        // stands for nothing chosen.
        if (cartBadge.getText().toString().equals("0")) {
            if (settings.isSpecialTrade()) {
                DialogUtils.showShortToast("请选择商品", ChooseDishesActivity.this);
            } else {
                DialogUtils.showShortToast("请选择菜品", ChooseDishesActivity.this);
            }
        } else {
            Intent intent = new Intent(ChooseDishesActivity.this, DishCartActivity.class);
            // In add-dish mode the cart screen gets the special counts, coupons, order info, id
            // and status, and the serving id is not shown.
            if (titleText.getText().toString().equals("加菜")) {
                Bundle bundle = new Bundle();
                if (specialCounts != null)
                    bundle.putSerializable("dishCountMap", (Serializable) specialCounts);
                if (otherCoupons != null)
                    bundle.putSerializable("otherCoupons", (Serializable) otherCoupons);
                bundle.putParcelable("orderInfo", orderInfo);
                intent.putExtras(bundle);
                intent.putExtra("isShowServingID", false);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", orderStatus);
            } else if (pageMode == 0 && (titleText.getText().toString().equals("请选择菜品") || titleText.getText().toString().equals("请选择商品"))) {
                intent.putExtra("from", getIntent().getStringExtra("from"));
            } else {
                // Every other case, including plain ordering at a desk, passes the desk number and
                // type, plus the desk id when there is one.
                intent.putExtra("isShowServingID", true);
                intent.putExtra("deskNo", deskNo);
                intent.putExtra("deskType", deskType);
                if (deskId != null) {
                    intent.putExtra("deskId", deskId);
                }
            }
            startActivity(intent);
        }
    }


    /**
     * Quick redraw after one dish comes back from onActivityResult: the badge grows by one and
     * totals and tab counts are recomputed without remerging the cart; it does nothing before the
     * first menu load has built the tab adapter.
     */
    private void refreshAfterAdd() {
        if (tabAdapter == null || indicator == null || pagerDishes == null || gridViews == null)
            return;
        String badge = cartBadge.getText().toString();
        cartBadge.setVisibility(View.VISIBLE);
        // An empty badge starts at 1; otherwise its text is parsed as a number, so "5" becomes
        // "6".
        if (TextUtils.isEmpty(badge)) {
            cartBadge.setText("1");
        } else {
            cartBadge.setText((Integer.valueOf(badge) + 1) + "");
        }
        totalPrice.setText(getTotalPrice());
        orginalTotal.setText(getOriginalPrice());

        // 原价与总价相等时，不再显示原价
        if (totalPrice.getText().toString().equals(orginalTotal.getText().toString().substring(1))) {
            orginalTotal.setVisibility(View.GONE);
        } else {
            orginalTotal.setVisibility(View.VISIBLE);
        }
        // 更新每个分组中选中的菜品数

        for (int i = 0; i < gridViews.size(); i++) {
            BaseAdapter adapter = (BaseAdapter) gridViews.get(i).getAdapter();
            adapter.notifyDataSetChanged();
            int selCount = tabAdapter.getGroup(i).selDishCount();
            indicator.setTabCount(selCount, i);
        }
    }
}
