/*
 * Lets staff pick dishes to return from an order, and shows how many items and how much money are
 * being returned. initData flattens the order's own dishes and those of its sub-orders into
 * normalDishes, merging repeated rows and attaching add-on dishes to their parent. It then shows
 * each parent row followed by its add-ons in a RecyclerView. Each time the adapter reports a
 * change, an observer recounts orderInfo's reduceDishList into cancelMoney and three counters,
 * then relabels the bottom button. Tapping that button opens a CancelDishController popup over a
 * dimmed window; its onResult callback opens the success screen, and an OK result from that screen
 * finishes this one.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import a.listener.ExtendedCallback;
import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.ExpandableListAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.manager.CancelDishController;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.OrderLabels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The popup reports its outcome back through ReduceListener.onResult, which this screen
 * implements.
 */
public class CancelOrderDishActivity extends BaseActivity implements View.OnClickListener
        , CancelDishController.ReduceListener {
    private RecyclerView dishListView;
    private TextView deskNameText;
    private TextView totalText;
    private TextView cancelDishButton;
    private ExpandableListAdapter dishAdapter;
    private OrderInfo orderInfo;
    /**
     * What the adapter shows: every entry of normalDishes, each followed directly by its
     * sub-dishes.
     */
    private List<OrderDetailDishList> displayList;
    /**
     * Top-level rows after merging; the same list is handed to the popup when the button is
     * tapped.
     */
    private List<OrderDetailDishList> normalDishes;
    /**
     * Sub-order dishes that carry an orderDishListId, collected and merged here before being
     * attached to the parent row whose dishListId matches.
     */
    private List<OrderDetailDishList> subOrderDishes;
    private CancelDishController cancelPopupWindow;
    private RelativeLayout rootLayout;
    private OrderLabels displayInfo;
    /**
     * cancelMoney and the three counters below are rebuilt from zero by the adapter observer on
     * each change; onClick reads the counters, and onResult sends cancelMoney, formatted, to the
     * success screen.
     */
    double cancelMoney = 0;
    int normalDishCount;
    int subDishCount;
    int setMealCount;
    private String logTag = "CancelOrderDishActivity";
    /**
     * Filled by CancelOrderDishActivity_ViewBinding when ButterKnife.bind runs in onCreate, so it
     * is null before that call.
     */
    @BindView(R.id.iv_img_dish_head)
    ImageView ivImgDishHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cancel_order_dish);
        ButterKnife.bind(this);
        titleText.setText("退菜");
        // Registered here and unregistered in onDestroy, so onEventMainThread can close the screen
        // only while it exists.
        EventBus.getDefault().register(this);
        // initViews must run first, because initData writes into the text views and sets the
        // adapter on the list that initViews looks up.
        initViews();
        initData();
    }

    private void initViews() {
        deskNameText = (TextView) findViewById(R.id.tv_cancel_order_dish_desk_name);
        totalText = (TextView) findViewById(R.id.tv_cancel_order_dish_count);
        dishListView = (RecyclerView) findViewById(R.id.lv_dish_list);
        dishListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cancelDishButton = (TextView) findViewById(R.id.tv_cancel_dish_count);
        cancelDishButton.setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        // The header icon comes from an OrderLabels built without an order, unlike displayInfo,
        // which initData builds from the order.
        ivImgDishHead.setImageResource(new OrderLabels().iconRes);
    }

    /**
     * Builds the rows from the order passed as the "orderInfo" extra. Repeated plain dishes are
     * folded into the first matching row by adding their num, while each dish that has sub-dishes
     * or is weighable keeps its own row. Without the extra, orderInfo stays null, the lists stay
     * empty and all the merging below is skipped.
     */
    private void initData() {
        // Holds parents that already have an add-on flagged to show the title, so only the first
        // add-on found for each parent gets the flag.
        Map<String, OrderDetailDishList> subMap = new HashMap<>();
        Intent intent = getIntent();
        displayList = new ArrayList<>();
        normalDishes = new ArrayList<>();
        subOrderDishes = new ArrayList<>();
        // displayInfo is only created here, and its labels are used for the title and for every
        // button text.
        if (intent.hasExtra("orderInfo")) {
            orderInfo = intent.getParcelableExtra("orderInfo");
            displayInfo=new OrderLabels(orderInfo);
            if("1".equals(orderInfo.getOrderType())) {
                setTitle(displayInfo.returnLabel);
            }else{
                setTitle(displayInfo.returnLabel);
            }
        }
       cancelMoney=0;
        if (orderInfo != null && orderInfo.getDishList() != null) {
            for (OrderDetailDishList dish : orderInfo.getDishList()) {
                // Rows with their own sub-dishes, or with getWeighable() equal to 1, are never
                // merged with others; each one is added as a separate row.
                if ((dish.getSubDishList() != null && dish.getSubDishList().size() > 0)
                        ||dish.getWeighable()==1) {
                    // totalNum starts equal to num and grows with each merged duplicate; the
                    // observer later divides discounts and weighed prices by it.
                    dish.setTotalNum(dish.getNum());
                    normalDishes.add(dish);
                } else {
                    // contains relies on the bean's equals. findMatchingDish then fetches the row
                    // to merge into; if it returns null, the dish still gets its own row.
                    if (!normalDishes.contains(dish)) {
                        dish.setTotalNum(dish.getNum());
                        normalDishes.add(dish);
                    } else {
                        OrderDetailDishList orderDetailDish=OrderHelper.findMatchingDish(normalDishes, dish);
                        if (orderDetailDish==null){
                            dish.setTotalNum(dish.getNum());
                            normalDishes.add(dish);
                        }else {
                            // Example: separate entries of 2 and 3 of the same dish leave one row
                            // with num 5 and totalNum 5; the second entry is not added.
                            orderDetailDish.setNum(orderDetailDish.getNum() + dish.getNum());
                            orderDetailDish
                                    .setTotalNum(orderDetailDish.getTotalNum() + dish.getNum());
                        }

                    }
                }
            }
            // Sub-orders are read only when the main order had a dish list, since this sits inside
            // that check.
            if (orderInfo != null && orderInfo.getSubOrderList() != null) {
                for (OrderInfo info : orderInfo.getSubOrderList()) {
                    for (OrderDetailDishList dish : info.getDishList()) {
                        // An empty orderDishListId marks a dish that stands alone. A dish with an
                        // id is an add-on of the row whose dishListId equals that id.
                        if (TextUtils.isEmpty(dish.getOrderDishListId())) {
                            // Standalone sub-order dishes follow the same rules as main-order
                            // dishes, so they can merge into a main-order row.
                            if ((dish.getSubDishList() != null && dish.getSubDishList().size() > 0)||dish.getWeighable()==1) {
                                dish.setTotalNum(dish.getNum());
                                normalDishes.add(dish);
                            } else if (!normalDishes.contains(dish)) {
                                dish.setTotalNum(dish.getNum());
                                normalDishes.add(dish);
                            } else {
                                OrderDetailDishList orderDetailDish = OrderHelper.findMatchingDish(normalDishes, dish);
                                if (orderDetailDish==null){
                                    dish.setTotalNum(dish.getNum());
                                    normalDishes.add(dish);
                                }else {
                                    orderDetailDish.setNum(orderDetailDish.getNum() + dish.getNum());
                                    // Like the main-order merge, this adds dish.getNum(); it
                                    // also adds up special counts and discounts.
                                    orderDetailDish.setTotalNum(orderDetailDish.getTotalNum()
                                            + dish.getNum());
                                    orderDetailDish.setSpecialNum(orderDetailDish.getSpecialNum()
                                            + dish.getSpecialNum());
                                    // Discount strings are parsed as whole numbers and summed,
                                    // with an empty string counting as 0: "300" plus "" gives
                                    // "300", and "300" plus "200" gives "500".
                                    orderDetailDish.setDiscount("" +
                                    ((TextUtils.isEmpty(orderDetailDish.getDiscount())?0:
                                            Integer.parseInt(orderDetailDish.getDiscount()))
                                            + (TextUtils.isEmpty(dish.getDiscount()) ? 0 :
                                            Integer.parseInt(dish.getDiscount()))));
                                }

                            }
                        } else if (!subOrderDishes.contains(dish)) {
                            dish.setTotalNum(dish.getNum());
                            subOrderDishes.add(dish);
                        } else {
                            // indexOf uses the same equals as contains, so this returns the row
                            // that matched and the counts are added to it.
                            OrderDetailDishList orderDetailDish = subOrderDishes.get
                                    (subOrderDishes.indexOf(dish));

                            orderDetailDish.setNum(orderDetailDish.getNum() + dish.getNum());
                            orderDetailDish.setTotalNum(orderDetailDish.getTotalNum() + dish.getNum());
                        }
                    }
                }


                // Reset each existing sub-dish's totalNum to its num, so the attaching loop below
                // starts from the original counts.
                for (OrderDetailDishList dish : normalDishes) {
                    if (dish.getSubDishList() != null) {
                        for (OrderDetailDishList subDish : dish.getSubDishList()) {
                            subDish.setTotalNum(subDish.getNum());
                        }
                    }
                }

                // Nested loop: every add-on is checked against each normalDishes row and attached
                // wherever that row's dishListId equals its orderDishListId.
                for (OrderDetailDishList subDish : subOrderDishes) {//遍历子菜

                    for (OrderDetailDishList dish : normalDishes) {//遍历父菜单

                        // The first add-on met for a parent is linked to it and gets
                        // setShowTitle(true); the subMap check skips the flag for later add-ons of
                        // the same parent.
                        if (dish.getDishListId().equals(subDish.getOrderDishListId())) {
                            subDish.setParentDish(dish);
                            if(!subMap.containsValue(dish)){
                                subMap.put(dish.getDishListId(), dish);
                                subDish.setShowTitle(true);
                            }

                        }
                        // A parent without a sub-dish list gets a new one. An add-on already
                        // present by equals is folded in by adding its num and its already merged
                        // totalNum.
                        if (subDish.getOrderDishListId().equals(dish.getDishListId())) {
                            if (dish.getSubDishList() != null) {
                                if (!dish.getSubDishList().contains(subDish)) {
                                    subDish.setTotalNum(subDish.getNum());
                                    dish.getSubDishList().add(subDish);
                                } else {
                                    OrderDetailDishList orderDetailDish = dish.getSubDishList()
                                            .get(dish.getSubDishList().indexOf(subDish));

                                    orderDetailDish.setNum(orderDetailDish.getNum() + subDish.getNum());
                                    orderDetailDish.setTotalNum(orderDetailDish.getTotalNum() +
                                            subDish.getTotalNum());
                                }
                            } else {
                                List<OrderDetailDishList> subList = new ArrayList<>();
                                subList.add(subDish);
                                subDish.setTotalNum(subDish.getNum());
                                dish.setSubDishList(subList);
                            }
                        }
                    }
                }

            }

            // Sorts by groupType in descending order, because o2's value is compared with o1's:
            // rows with groupType 2 come before rows with 1. Collections.sort is stable, so rows
            // with equal groupType keep their merged order.
            Collections.sort(normalDishes, new
                    Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByGroupType((OrderDetailDishList) o1, (OrderDetailDishList) o2);
                }

                public int compareByGroupType(OrderDetailDishList o1, OrderDetailDishList o2) {
                    Integer i = o1.getGroupType();
                    int rst = Integer.valueOf(o2.getGroupType()).compareTo(i);
                    return rst;
                }
            });

            // Flattens into display order: each parent row is followed directly by all of its
            // sub-dishes.
            for (OrderDetailDishList dish : normalDishes) {
                displayList.add(dish);
                if (dish.getSubDishList() != null && dish.getSubDishList().size() > 0) {
                    for (OrderDetailDishList subDish : dish.getSubDishList()) {
                        displayList.add(subDish);
                    }
                }

            }
            // The observer totals whatever reduceDishList holds, so the list is emptied here and
            // the screen starts with nothing selected.
            if (orderInfo.getReduceDishList() != null)
                orderInfo.getReduceDishList().clear();
        }

        // The adapter gets orderInfo as well as the rows; the observer below reads orderInfo's
        // reduceDishList on every change.
        dishAdapter = new ExpandableListAdapter(CancelOrderDishActivity.this, orderInfo, displayList);
        dishAdapter.registerAdapterDataObserver(new
                                                        RecyclerView.AdapterDataObserver() {
                                                            @Override
                                                            public void onChanged() {
                                                                // Everything is recomputed from zero rather than
                                                                // adjusted, so repeated change notifications cannot
                                                                // count the same selection twice.
                                                                cancelMoney = 0;
                                                                normalDishCount = 0;
                                                                subDishCount = 0;
                                                                setMealCount = 0;

                                                                for (OrderDetailDishList orderDetailDish : orderInfo.getReduceDishList()) {
                                                                    // Each selected row falls into exactly one counting
                                                                    // branch: add-on (non-empty orderDishListId), parent
                                                                    // with sub-dishes, or plain row. The money branches
                                                                    // further down are chosen separately.
                                                                    if (!TextUtils.isEmpty(orderDetailDish.getOrderDishListId())) {
                                                                        //是否还有退菜的主菜
                                                                        // An add-on whose main dish is also returned is already
                                                                        // counted with that dish's sub-dishes.
                                                                        if (!orderInfo.getReduceDishList().contains
                                                                                (orderDetailDish
                                                                                        .getParentDish())) {
                                                                            subDishCount +=orderDetailDish.getCancellNum();
                                                                        }
                                                                    } else if (orderDetailDish.getSubDishList() != null && orderDetailDish.getSubDishList().size() > 0) {
                                                                        // A parent with sub-dishes adds its own cancellNum
                                                                        // to normalDishCount and the totalNum of every one
                                                                        // of its sub-dishes to subDishCount.
                                                                        normalDishCount +=orderDetailDish.getCancellNum();
                                                                        for (OrderDetailDishList subDish : orderDetailDish.getSubDishList()) {
                                                                            subDishCount +=subDish.getTotalNum();
                                                                        }
                                                                    } else {
                                                                        // Other rows are split by dishType: 0 counts as a
                                                                        // single dish, and any other value counts as a set
                                                                        // meal.
                                                                        if(orderDetailDish.getDishType()==0) {
                                                                            normalDishCount +=orderDetailDish.getCancellNum();
                                                                        }else {
                                                                            setMealCount +=orderDetailDish.getCancellNum();
                                                                        }
                                                                    }
                                                                    // Money: a row with sub-dishes takes its combined
                                                                    // amount from getMainAndCurrentSubPrice. A weighed
                                                                    // row takes getTotalPrice scaled by cancellNum over
                                                                    // totalNum, so 3000 for 2 units with 1 cancelled
                                                                    // gives 1500.
                                                                    if ((orderDetailDish.getSubDishList() != null && orderDetailDish.getSubDishList().size() > 0)) {
                                                                        cancelMoney += orderDetailDish
                                                                                .getMainAndCurrentSubPrice();
                                                                    } else if (orderDetailDish.getIsSpecial() == 1
                                                                            && orderDetailDish.getSpecialNum() > 0) {
                                                                        // For special rows, the local specialNum counts
                                                                        // units beyond getSpecialNum, capped at cancellNum,
                                                                        // and charges them the full getDishPriceByFen. The
                                                                        // remaining cancelled units pay that price less
                                                                        // discount divided by getSpecialNum. Example:
                                                                        // totalNum 5, getSpecialNum 3, cancellNum 4, price
                                                                        // 1000, discount "900": 2 units at 1000 give 2000,
                                                                        // and 2 units at 1000 - 300 = 700 give 1400, for
                                                                        // 3400 in total.
                                                                        int specialNum = 0;
                                                                        // When totalNum does not exceed getSpecialNum, the
                                                                        // local count stays 0 and every cancelled unit takes
                                                                        // the reduced price.
                                                                        if (orderDetailDish.getTotalNum() > orderDetailDish.getSpecialNum
                                                                                ()) {
                                                                            specialNum = orderDetailDish.getTotalNum() -
                                                                                    orderDetailDish.getSpecialNum();
                                                                            if (specialNum >= orderDetailDish
                                                                                    .getCancellNum())
                                                                                specialNum = orderDetailDish.getCancellNum();
                                                                        }
                                                                        if (specialNum > 0) {
                                                                            cancelMoney += orderDetailDish.getDishPriceByFen()
                                                                                    * specialNum;
                                                                        }
                                                                        int normalCount = orderDetailDish
                                                                                .getCancellNum()
                                                                                - specialNum;
                                                                        String discount = orderDetailDish
                                                                                .getDiscount();
                                                                        // Without a discount the per-unit price falls back
                                                                        // to the full price. The division is between whole
                                                                        // numbers, so any remainder is dropped before
                                                                        // subtracting.
                                                                        int normalDiscount = (int) orderDetailDish.getDishPriceByFen();
                                                                        if (!TextUtils.isEmpty(discount)) {
                                                                            normalDiscount = (int)(orderDetailDish
                                                                                            .getDishPriceByFen()
                                                                                    - Integer.valueOf(discount)
                                                                                    / orderDetailDish
                                                                                    .getSpecialNum());
                                                                        }
                                                                        // normalCount is cancellNum minus the full-price
                                                                        // units already charged above.
                                                                        cancelMoney += normalDiscount *
                                                                                normalCount;
                                                                    } else if (orderDetailDish.getWeighable() == 1) {
                                                                        // 称重菜品按称重后的金额计
                                                                        cancelMoney += orderDetailDish.getTotalPrice()
                                                                                * orderDetailDish.getCancellNum() / orderDetailDish.getTotalNum();
                                                                    } else {
                                                                        // Plain rows spread the whole discount over totalNum
                                                                        // with whole-number division and charge the rest for
                                                                        // each cancelled unit. Example: price 1000, discount
                                                                        // "250", totalNum 3, cancellNum 2: 250 / 3 = 83, so
                                                                        // (1000 - 83) * 2 = 1834.
                                                                        String discount = orderDetailDish.getDiscount();
                                                                        if (!TextUtils.isEmpty(discount)) {
                                                                            int distimes = Integer.valueOf(
                                                                                    discount)
                                                                                    / orderDetailDish.getTotalNum();
                                                                            cancelMoney +=
                                                                                    (orderDetailDish
                                                                                                    .getDishPriceByFen()
                                                                                            - distimes)
                                                                                            *orderDetailDish.getCancellNum();
                                                                        } else {
                                                                            // With no discount, each cancelled unit costs
                                                                            // getDishPriceByFen.
                                                                            cancelMoney += orderDetailDish.getDishPriceByFen
                                                                                    ()
                                                                                    * orderDetailDish.getCancellNum();
                                                                        }
                                                                    }
                                                                }
                                                                totalText.setText(OrderHelper.describeOrderBlocks(orderInfo));
                                                                // With no add-ons and no set meals the label shows
                                                                // one total. With set meals but no add-ons it names
                                                                // the dishes, if any, and the set meals. Otherwise
                                                                // each non-zero count gets its own labelled part, so
                                                                // 2 dishes, 1 add-on and 0 set meals give
                                                                // returnLabel（itemLabel2 pairLabel1）.
                                                                if(subDishCount==0){
                                                                    if(setMealCount==0) {
                                                                        cancelDishButton.setText(displayInfo.returnLabel+"（" + (subDishCount + normalDishCount) + "）");
                                                                    }else {
                                                                        if(normalDishCount>0) {
                                                                            cancelDishButton.setText(displayInfo.returnLabel+"（" + displayInfo.itemLabel + normalDishCount + " 套餐" + setMealCount + "）");
                                                                        }else{
                                                                            cancelDishButton.setText(displayInfo.returnLabel+"（套餐" + setMealCount + "）");
                                                                        }
                                                                    }
                                                                }else {
                                                                    String itemStr = "";
                                                                    String pairStr = "";
                                                                    String setStr = "";
                                                                    if (normalDishCount != 0){
                                                                        itemStr = displayInfo.itemLabel + normalDishCount;
                                                                    } if(subDishCount!=0){
                                                                        pairStr = displayInfo.pairLabel + subDishCount;
                                                                }if(setMealCount!=0) {
                                                                    setStr = " 套餐" + setMealCount;
                                                                }
                                                                    cancelDishButton.setText(displayInfo.returnLabel+"（" + itemStr + " " +
                                                                            ""+ pairStr + "" +
                                                                            setStr + "）");
                                                                }


                                                                super.onChanged();
                                                            }
                                                        });
        // Shows the desk area when OrderHelper can describe one; when it returns empty, the order
        // number is shown instead.
        if (orderInfo != null) {
            String areaName = OrderHelper.describeDeskArea(orderInfo.getDeskType(), orderInfo.getDeskNo());
            if (TextUtils.isEmpty(areaName)) {
                deskNameText.setText("单号：" + orderInfo.getOrderNo());
            } else {
                deskNameText.setText(areaName);
            }

        }
        // Starting labels before any selection; the observer overwrites both on the first change.
        totalText.setText(OrderHelper.describeOrderBlocks(orderInfo));
        cancelDishButton.setText(displayInfo.returnLabel+"（0）");
        dishListView.setAdapter(dishAdapter);
        cancelDishButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the success screen is started for a result here. RESULT_OK from it closes this screen
     * with RESULT_OK as well; any other result sets RESULT_CANCELED and keeps the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Dims the whole window, to 0.7 while the popup is open and back to 1 when it closes; the
     * double is narrowed to float.
     */
    public void setWindowAlpha(double alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (float) alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_dish_count:

                // The counters come from the observer, so nothing can be returned until at least
                // one row is selected; without a selection a toast asks for one.
                if (normalDishCount==0&&subDishCount==0&&setMealCount==0) {
                    DialogUtils.showShortToast("请选择需要退的"+displayInfo.unitLabel,this);
                } else {
                    LogUtils.debug(logTag,"show PoPWindows");
                    // A new controller is built on every tap from the current orderInfo and
                    // normalDishes. The location request follows, and the window stays dimmed
                    // until onResult restores it.
                    cancelPopupWindow = new CancelDishController
                              (CancelOrderDishActivity.this, rootLayout, orderInfo,normalDishes,this);
                    CancelOrderLocationPermission.requestLocation(CancelOrderDishActivity.this);//定位权限
                    setWindowAlpha(0.7);
                }
                break;
        }
    }


    /**
     * Called by the popup. Both outcomes restore full brightness, but only a completed return
     * opens the success screen, passing the order, any coupons, the "from" tag that screen checks,
     * and cancelMoney formatted by OrderHelper.
     */
    @Override
    public void onResult(boolean isComplete, List<DisableDiscountBean> disableDiscountBeanList) {
        if (isComplete) {
            setWindowAlpha(1);
            Intent intent = new Intent(CancelOrderDishActivity.this, CancelOrderOrDishSuccessActivity.class);
            intent.putExtra("orderInfo", orderInfo);
                if (disableDiscountBeanList != null) {
                // The list is passed as Serializable, and the success screen reads it back under
                // the same "backCoupons" key.
                intent.putExtra("backCoupons", (Serializable) disableDiscountBeanList);
            }
            intent.putExtra("from", "CancelOrderDishActivity");
            intent.putExtra("money", OrderHelper.formatPrice(cancelMoney));
            // Request code 1 brings the success screen's outcome back to onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            setWindowAlpha(1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        // Only a message equal to "03" closes the screen, and other CommonEvent messages are
        // ignored; getMsg must not return null here.
        if (event.getMsg().equals("03")) {
            finish();
        }
    }

    /**
     * Works only after onClick has created cancelPopupWindow; before that the field is null.
     */
    void dismissPopup() {
        cancelPopupWindow.toggle();
    }

    /**
     * Passes the permission result on so the popup shows once the location is allowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CancelOrderLocationPermission.onLocationResult(this, requestCode, grantResults);
    }

    // Explains why the location permission is needed
    void showPermissionRationale(ExtendedCallback callback) {
        DialogUtils.showPermissionDialog(CancelOrderDishActivity.this,callback,false,null, new
                String[]{this.getString(R.string.location_permission_warn),"取消","知道了"}, "请授权示例应用获取位置信息权限");
    }

}
