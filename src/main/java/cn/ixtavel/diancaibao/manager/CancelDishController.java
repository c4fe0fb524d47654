/*
 * Builds and drives a bottom popup that summarizes the dishes being returned on an order, then
 * sends the return. The constructor runs initViews once; it walks orderInfo's reduce list to tally
 * counts per category, compute the refund total, fill the labels and build a sorted display list.
 * The confirm button leads to showReasonDialog, which fetches reasons from the server. The chosen
 * reason goes to cancelOrder, which sends the return directly through submitReduce, or hands the
 * total and count to CancelOrderCashActivity when part of the payment is still unrefunded. The
 * ReduceListener receives the outcome, and it also receives false on every popup dismissal.
 */
package cn.ixtavel.diancaibao.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.CancelOrderCashActivity;
import cn.ixtavel.diancaibao.adapter.DishListAdapter;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.GetRefundResultResponse;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.TypedResultCallback;
import cn.ixtavel.diancaibao.dialog.CancelDishDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.msg.ReturnDishMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.OrderLabels;
import cn.ixtavel.diancaibao.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CancelDishController {

    private Activity activity;
    private PopupWindow popupWindow;
    private TextView countText, confirmButton, moneyText;
    private ListView dishListView;
    private OrderInfo orderInfo;
    private DishListAdapter dishAdapter;
    private OrderLabels dishLabels;

    private List<OrderDetailDishList> dishList;//所有菜品的列表
    private List<OrderDetailDishList> topLevelDishes;//非子菜品列表
    private List<OrderDetailDishList> childDishes;//子菜品列表
    private List<OrderDetailDishList> displayDishes;//最终的显示列表
    private List<OrderDetailDishList> reduceDishes;//退菜的菜品列表 see orderInfo.getReduceDishList()
    private Dialog cancelLoadingDialog, reasonLoadingDialog;

    /**
     * These counters are accumulated by initViews, which runs once from the constructor, and only
     * cancelTotal is reset before its loop.
     */
    int normalCount = 0;//普通菜品退菜份数
    int subDishCount = 0;//子菜个数
    int seatCount = 0;//餐位个数
    int utensilCount = 0;//餐具个数
    int mainFoodCount = 0;//主食个数
    int otherCount = 0;//除套餐，主食，餐位，餐具以外的菜品总数
    double cancelTotal = 0.00;// 退菜总价;
    int comboCount = 0;//套餐个数
    private String summaryText = "";
    private int totalCount = 0;// 退菜总数

    private ReduceListener listener;

    private Map<String, OrderDetailDishList> dishMap = new HashMap<>();
    private View anchorView;

    /**
     * orderInfo and its reduce list must be non-null because initViews iterates that list at once.
     * The popup and both loading dialogs exist as soon as construction returns.
     */
    public CancelDishController(Activity activity, View anchorView, OrderInfo orderInfo,
                                List<OrderDetailDishList> dishList, ReduceListener listener ) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.dishList = dishList;
        this.topLevelDishes = new ArrayList<>();
        this.childDishes = new ArrayList<>();
        this.displayDishes = new ArrayList<>();
        this.reduceDishes = orderInfo.getReduceDishList();//退菜的菜品列表
        this.anchorView = anchorView;
        this.listener = listener;
        initViews();
    }

    /**
     * Inflates the popup layout, then makes one pass over the reduce list that tallies counts and
     * the refund total and splits the dishes into top-level and child lists. After that it writes
     * the summary texts, sorts and merges the display list, and wires up the confirm button and
     * the dismiss callback.
     */
    private void initViews(){

        cancelLoadingDialog = DialogUtils.createLoadingDialog(activity, "正在退菜，请稍候...", false);

        dishLabels = new OrderLabels(this.orderInfo);

        reasonLoadingDialog = DialogUtils.createLoadingDialog(activity, "正在获取原因，请稍候...", false);

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_win_cancel_dish, null);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm_cancel_dish);
        countText = (TextView) view.findViewById(R.id.tv_pop_win_cancel_dish_count);
        moneyText = (TextView) view.findViewById(R.id.tv_pop_win_cancel_dish_money);

        cancelTotal = 0;

        for (OrderDetailDishList dish : reduceDishes) {
            // dishType 1 is counted only as a combo. Every other dish falls into exactly one group
            // bucket: group 2 is seats, 1 is staple food, 4 is utensils, and any other value
            // counts as other.
            if (dish.getDishType() == 1) {
                //统计套餐个数
                comboCount = comboCount + dish.getCancellNum();
            } else {

                // 统计各分组的个数
                if (dish.getGroupType() == 2) {
                    seatCount = seatCount + dish.getCancellNum();
                } else if (dish.getGroupType() == 1) {
                    mainFoodCount = mainFoodCount + dish.getCancellNum();
                } else if (dish.getGroupType() == 4) {
                    utensilCount = utensilCount + dish.getCancellNum();
                } else {
                    otherCount = otherCount + dish.getCancellNum();
                }
            }

            // 统计退菜总价
            if (dish.getSubDishList() != null && dish.getSubDishList().size() > 0) {
                cancelTotal = cancelTotal + dish.getMainAndCurrentSubPrice();
            } else if (dish.getIsSpecial() == 1 && dish.getSpecialNum() > 0) {

                // Original-price portions are those beyond the special ones. With totalNum 5,
                // specialNum 2 and cancellNum 4, there are 5-2=3 original portions; 3 is below 4,
                // so 3 are charged at full price and the remaining 1 at the special price. With
                // cancellNum 2 the cap gives 2 original portions and 0 special ones.
                int specialCancel = 0;// 退菜中的原价份数（对应当前状态）
                if (dish.getTotalNum() <= dish.getSpecialNum()) {// 当前状态下，已没有原价菜
                    specialCancel = 0;
                } else {
                    specialCancel = dish.getTotalNum() - dish.getSpecialNum();
                    if (specialCancel >= dish.getCancellNum()) {// 当前状态下，退菜份数为原价份数
                        specialCancel = dish.getCancellNum();
                    }
                }

                if (specialCancel > 0) {// 退菜中有原价份数
                    cancelTotal = cancelTotal + dish.getDishPriceByFen() * specialCancel;
                }

                specialCancel = dish.getCancellNum() - specialCancel;// 退菜中特价份数（对应当前状态）
                // The discount string is an integer amount spread over the special portions. For
                // example, price 1000 with discount "600" and specialNum 2 gives 1000-300=700 per
                // special portion. A non-numeric discount makes Integer.valueOf throw.
                String cancelDisCount = dish.getDiscount();
                int discountFen = (int) dish.getDishPriceByFen();
                if (!TextUtils.isEmpty(cancelDisCount)) {
                    discountFen = (int) (dish.getDishPriceByFen() -
                            Integer.valueOf(cancelDisCount) / dish.getSpecialNum());
                }
                cancelTotal = cancelTotal + discountFen * specialCancel;
            } else if (dish.getWeighable() == 1) {
                // 称重菜品按称重后的金额计
                cancelTotal = cancelTotal + dish.getTotalPrice() * dish.getCancellNum() / dish.getTotalNum();
            } else {
                // Here the discount is spread over all portions. Price 1000, discount "500",
                // totalNum 5 and cancellNum 2 give (1000-100)*2=1800.
                String cancelDisCount = dish.getDiscount();
                if (!TextUtils.isEmpty(cancelDisCount)) {
                    cancelTotal = cancelTotal + (dish.getDishPriceByFen() -
                            Integer.valueOf(cancelDisCount) / dish.getTotalNum()) *
                            dish.getCancellNum();
                } else {
                    cancelTotal = cancelTotal + dish.getDishPriceByFen() * dish.getCancellNum();
                }
            }

            // 区分好菜品，便于后面的排序
            if (!TextUtils.isEmpty(dish.getOrderDishListId())) {
                // Any dish with an orderDishListId is treated as a child of another order line,
                // and the rest are top-level.
                childDishes.add(dish);
            } else {
                topLevelDishes.add(dish);
            }

            if (!TextUtils.isEmpty(dish.getOrderDishListId())) {// 退子菜
                // An add-on whose main dish is also returned is already counted with that dish.
                if (!childDishes.contains(dish.getParentDish())) {
                    subDishCount = subDishCount + dish.getCancellNum();
                }
            } else {
                // A returned top-level dish with sub-dishes counts its own cancelled portions as
                // items. It adds each sub-dish's full totalNum to the pair count, not a cancelled
                // share.
                if (dish.getSubDishList() != null && dish.getSubDishList().size() > 0) {
                    normalCount = normalCount + dish.getCancellNum();
                    for (OrderDetailDishList subDish : dish.getSubDishList()) {
                        subDishCount = subDishCount + subDish.getTotalNum();
                    }
                } else {
                    // A top-level dish without sub-dishes counts as an item only when dishType is
                    // 0, so combos (type 1) stay out of normalCount.
                    if (dish.getDishType() == 0) {
                        normalCount = normalCount + dish.getCancellNum();
                    }
                }
            }
        }

        // The summary lists only non-zero categories, in the fixed order staple, seat, utensil,
        // combo. Every part except the combo part ends with a space.
        if (mainFoodCount != 0) {
            summaryText = summaryText + "主食" + mainFoodCount + "份 ";
        }

        if (seatCount != 0) {
            summaryText = summaryText + "餐位" + seatCount + "份 ";
        }

        if (utensilCount != 0) {
            summaryText = summaryText + "餐具" + utensilCount + "份 ";
        }

        if (comboCount != 0) {
            summaryText = summaryText + "套餐" + comboCount + "份";
        }

        // Without add-ons, the count line shows otherCount only when it is positive. The button
        // shows a bare number unless combos are present; for example, 2 items and 1 combo give
        // returnLabel（itemLabel2 套餐1）.
        if (subDishCount == 0) {
            if (otherCount > 0) {
                countText.setText(dishLabels.returnLabel + otherCount
                        + new OrderLabels().countUnit + " " + summaryText);
            } else {
                countText.setText(dishLabels.returnLabel + summaryText);
            }
            if (comboCount == 0) {
                confirmButton.setText(dishLabels.returnLabel + "（" + normalCount + "）");
            } else {
                if (normalCount > 0) {
                    confirmButton.setText(dishLabels.returnLabel + "（"
                            + dishLabels.itemLabel + normalCount
                            + " 套餐" + comboCount + "）");
                } else {
                    confirmButton.setText(dishLabels.returnLabel + "（套餐" + comboCount + "）");
                }
            }
        } else {
            // With add-ons, each part of the button text is dropped when its count is zero, so 0
            // items, 3 pairs and 0 combos give returnLabel（ pairLabel3）with a leading space. The
            // count line here always shows otherCount, even when it is 0.
            String normalCountText = normalCount == 0 ? "" : dishLabels.itemLabel + normalCount;
            String subDishText = subDishCount == 0 ? "" : dishLabels.pairLabel + subDishCount;
            String comboText = comboCount == 0 ? "" : " 套餐" + comboCount;

            confirmButton.setText(dishLabels.returnLabel + "（" +
                    normalCountText + " " + subDishText + comboText + "）");
            countText.setText(dishLabels.returnLabel + otherCount
                    + new OrderLabels().countUnit + " " + summaryText);
        }

        // Every reduce dish is either a combo or falls into exactly one of the four group buckets,
        // so this equals the sum of getCancellNum over the whole reduce list. normalCount and
        // subDishCount are not part of it.
        totalCount = otherCount + seatCount + mainFoodCount + utensilCount + comboCount;// 退菜总数

        moneyText.setText("合计：￥" + OrderHelper.formatPrice(cancelTotal));

        dishListView = (ListView) view.findViewById(R.id.lv_pop_win_cancel_dish_list);

        // 非子菜按分组类型降序排序
        for (OrderDetailDishList dish : topLevelDishes) {
            // displayDishes starts as a copy of the top-level dishes and is then sorted by
            // groupType in descending order, so groups 1, 4, 2 come out as 4, 2, 1.
            displayDishes.add(dish);
        }

        Collections.sort(displayDishes, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareGroupType((OrderDetailDishList) lhs, (OrderDetailDishList) rhs);
            }

            // Swapping the operands in compareTo is what makes the order descending.
            public int compareGroupType(OrderDetailDishList lhs, OrderDetailDishList rhs) {
                Integer lhsType = lhs.getGroupType(); // 获取lhs的值
                Integer rhsType = rhs.getGroupType(); // 获取rhs的值
                return rhsType.compareTo(lhsType); // 将rhs与lhs比较
            }
        });

        // Children are sorted by orderDishListId as plain strings, so add-ons of the same parent
        // line sit next to each other. The ids are non-empty because only such dishes enter
        // childDishes.
        Collections.sort(childDishes, new Comparator() {

            @Override
            public int compare(Object arg0, Object arg1) {
                return compareOrderListId((OrderDetailDishList) arg0, (OrderDetailDishList) arg1);
            }

            public int compareOrderListId(OrderDetailDishList lhs, OrderDetailDishList rhs) {
                String lhsType = lhs.getOrderDishListId(); // 获取lhs的值
                String rhsType = rhs.getOrderDishListId(); // 获取rhs的值
                return lhsType.compareTo(rhsType); // 将lhs与rhs比较
            }
        });

        // A child is appended after the sorted top-level rows only when no top-level returned dish
        // has a dishListId equal to its orderDishListId. Every top-level dish therefore needs a
        // non-null dishListId for the equals call.
        for (OrderDetailDishList dish : childDishes) {
            int flag = 0;
            for (OrderDetailDishList parentDish : topLevelDishes) {
                if (parentDish.getDishListId().equals(dish.getOrderDishListId())) {
                    // 说明在父列表中
                    flag = flag + 1;
                }
            }

            if (flag == 0) {
                // 这些是子菜，且父菜不在退菜列表中
                displayDishes.add(dish);
            }
        }

        dishAdapter = new DishListAdapter(activity, displayDishes);
        dishListView.setAdapter(dishAdapter);

        // Confirming does not submit right away; a reason first has to be fetched and picked.
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });

        // The popup spans the full width, is 340dp high and is focusable, and touches outside it
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(activity, 340f), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Every dismissal reports false with no coupons, including the one right after a
        // successful return. On success the listener is therefore called twice: first true with
        // coupons, then false.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                listener.onResult(false, null);
            }
        });
    }

    // 直接提交退菜请求
    private void submitReduce(final String reduceReason) {
        // Builds one ReduceDish for each reduce-list entry, plus a dish record for the same entry,
        // then wraps them with the order id, status and reason into a ReturnDish. The message
        // carries money 0, client type 1 and pay method 0.
        long money = 0;
        List<ReturnDishMsg.ReduceDish> reduceList = new ArrayList<>();
        List dishInfoPBs = new ArrayList<>();

        for (OrderDetailDishList dish : reduceDishes) {
            // A null attrCombo or orderDishListId becomes an empty string because protobuf setters
            // reject null. dishListId and dishName are passed as they are, so they must be
            // non-null.
            ReturnDishMsg.ReduceDish reduceDish = ReturnDishMsg.ReduceDish.newBuilder().
                    setReduceNum(dish.getCancellNum()).
                    setPrice((int)dish.getDishPriceByFen()).
                    setDishName(dish.getDishName()).
                    setDishType(dish.getDishType()).
                    setGroupType(dish.getGroupType()).
                    setAttrCombo(dish.getAttrCombo() == null ? "" : dish.getAttrCombo()).
                    setDishListId(dish.getDishListId()).
                    setOrderDishListId(dish.getOrderDishListId() == null ? "" : dish.getOrderDishListId()).// 子菜id
                    setSpecialNum(dish.getSpecialNum())
                    .build();

            reduceList.add(reduceDish);
            // The clone's num, not the original dish's, is set to the returned portions, so
            // dishlist describes only what is being returned: a line of 5 with 2 returned is sent
            // with num 2.
            OrderDetailDishList dcp = dish.clone();
            dcp.setNum(reduceDish.getReduceNum());
            dishInfoPBs.add(dcp.toPB());
        }

        ReturnDishMsg.ReduceInfo reduceInfo = ReturnDishMsg.ReduceInfo.newBuilder()
                .setOrderId(orderInfo.getOrderId())
                .addAllReduceDishList(reduceList).build();
        ReturnDishMsg.ReturnDish returnDish = ReturnDishMsg.ReturnDish.newBuilder()
                .setOrderStatus(orderInfo.getOrderStatus())
                .setMoney((int)money)
                .setReduceReason(reduceReason)
                .setClientType(1)
                .setPayMethod(0)
                .setReduceDishInfo(reduceInfo)
                .addAllDishlist(dishInfoPBs).build();

        // MsgType.REDUCE_DISH is the message type for this request.
        ShopApi.returnDish(new GGPMsg(MsgType.REDUCE_DISH, returnDish.toByteArray()),
                new TypedResultCallback<GetRefundResultResponse>() {
                    @Override
                    public void onValue(final boolean b, String msg, final GetRefundResultResponse getRefundResultResponse) {
                        // On success the loading dialog closes, an update_order_list event is
                        // posted, the ReduceListener gets the returned coupons, and the popup is
                        // dismissed last.
                        if (b) {
                            cancelLoadingDialog.dismiss();
                            DialogUtils.showToast(dishLabels.returnLabel +"成功");
                            EventBus.getDefault().post(new CommonEvent(
                                    "com.channelsoft.android.dcb.update_order_list"));
                            listener.onResult(b, getRefundResultResponse.getBackCoupons());
                            popupWindow.dismiss();
                        } else {
                            // Code 03 shows an expired-order toast and posts event 03, and code 20
                            // posts the same event with no toast. In both cases the popup and
                            // loading dialog are left as they are, while any other failure shows a
                            // toast and closes both.
                            if ("03".equals(msg)) {
                                DialogUtils.showToast(dishLabels.returnLabel +"失败，订单状态已失效");
                                EventBus.getDefault().post(new CommonEvent("03"));
                            } else if ("20".equals(msg)) {
                                EventBus.getDefault().post(new CommonEvent("03"));
                            } else {
                                DialogUtils.showToast(dishLabels.returnLabel +"失败");
                                cancelLoadingDialog.dismiss();
                                popupWindow.dismiss();
                            }
                        }
                    }
                }
        );
    }

    public void toggle() {
        // Dismissing goes through the dismiss listener and so reports false. Showing places the
        // popup at the bottom of the anchor view's window.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        } else {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showReasonDialog() {

        // Reasons of type 400 are fetched for order type "1", and type 200 for any other order
        // type.
        if (reasonLoadingDialog != null && !reasonLoadingDialog.isShowing()) {
            reasonLoadingDialog.show();
        }

        String reasonType;
        if ("1".equals(orderInfo.getOrderType())) {
            reasonType = "400";
        } else {
            reasonType = "200";
        }
        OrderApi.queryReasonByType(reasonType, new ObjectCallback() {
            @Override
            public void onValue(Object result) {
                if (reasonLoadingDialog != null && reasonLoadingDialog.isShowing()) {
                    reasonLoadingDialog.dismiss();
                }
                if (result != null) {
                    List<String> data = (List<String>) result;
                    // The returned list is changed in place, so it must be mutable.
                    data.add("其他原因");
                    final CancelDishDialog dialog = new CancelDishDialog(activity,
                            data, "请选择" + dishLabels.returnLabel + "原因");

                    dialog.show();

                    dialog.setOnSubmitListener(new ObjectCallback() {

                        @Override
                        public void onValue(Object selected) {
                            List<String> data = (List<String>) selected;
                            // The submitted selection must be non-empty and its last entry must be
                            // non-empty. The entries are joined with &&, so [A, B, C] gives
                            // A&&B&&C, and then cancelOrder runs and the dialog closes.
                            if (data == null || data.size() == 0) {
                                Toast.makeText(activity, "请选择" + dishLabels.returnLabel + "原因",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(data.get(data.size() - 1))) {
                                    Toast.makeText(activity, "请输入其它原因",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    String reason = "";
                                    for (int i = 0; i < data.size(); i++) {
                                        String reasonItem = data.get(i);
                                        if (i == data.size() - 1) {
                                            reason += reasonItem;
                                        } else {
                                            reason += (reasonItem + "&&");
                                        }
                                    }
                                    cancelOrder(reason);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(activity, "原因获取失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // 请求退钱或者部分退钱
    public void cancelOrder(String reason) {
        // If nothing was paid or everything paid is already refunded (paid 5000, refunded 5000),
        // the return is submitted at once. Otherwise (paid 5000, refunded 2000),
        // CancelOrderCashActivity takes over with the order, cancelTotal, totalCount as a string
        // and the reason, and the popup is dismissed.
        if (orderInfo.getPayAmount() == 0 || orderInfo.getPayAmount() - orderInfo.getRefundAmount() <= 0) {
            submitReduce(reason);
            return;
        }

        Intent intent = new Intent(activity, CancelOrderCashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", orderInfo);
        bundle.putDouble("cancelMoney", cancelTotal);
        bundle.putString("cancelCount", "" + totalCount);
        bundle.putString("reduceReason", reason);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }

    /**
     * Receives true with the returned coupons after a successful direct return, and false with
     * null on every popup dismissal.
     */
    public interface ReduceListener {
        public void onResult(boolean isReduced, List<DisableDiscountBean> coupons);
    }
}
