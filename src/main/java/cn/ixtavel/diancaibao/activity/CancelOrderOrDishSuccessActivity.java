/*
 * Confirmation screen shown after a return or a cancellation; its contents depend on the "from"
 * extra. For the two return sources it lists the order's returned rows from reduceDishList, and
 * leaves out add-ons whose parent row was returned as well. For "hadPay" and "noPay" it shows a
 * cancelled-order message with no dish list. Coupon details from the "backCoupons" extra are
 * listed when present. Leaving through the back key or the detail button sets RESULT_OK, which
 * CancelOrderDishActivity treats as a signal to finish too.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.DishListAdapter;
import cn.ixtavel.diancaibao.bean.DisableDiscountBean;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.util.OrderLabels;
import cn.ixtavel.diancaibao.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CancelOrderOrDishSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView successTitleText;
    private TextView describeText;
    private TextView detailButton;
    private LinearLayout discountLayout;
    private TextView discountDisableText;
    /**
     * Chooses the branch in initData and, together with secondaryFrom, decides in onClick whether
     * the detail button opens the order.
     */
    private String fromSource;
    private String refundMoney;
    private OrderInfo orderInfo;
    private LinearLayout dishLayout;
    private NoScrollListView backCouponListView;
    private String secondaryFrom;
    /**
     * What the list shows: standalone returned rows first, followed by the add-ons whose parent is
     * not among them.
     */
    private List<OrderDetailDishList> adapterDishes;
    private List<OrderDetailDishList> dishesWithoutId;
    private List<OrderDetailDishList> dishesWithId;
    private TextView refundTypeText;
    private List<DisableDiscountBean> backCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_or_dish_success);
        initViews();
        initData();
    }

    private void initViews() {
        successTitleText = (TextView) findViewById(R.id.tv_cancel_order_or_dish_success);
        describeText = (TextView) findViewById(R.id.tv_cancel_order_or_dish_describe);
        discountDisableText = (TextView) findViewById(R.id.tv_cancel_discount_disable);
        discountLayout = (LinearLayout) findViewById(R.id.ll_disable_discount);
        refundTypeText = (TextView) findViewById(R.id.tv_type_refundDish);
        detailButton = (TextView) findViewById(R.id.tv_view_order_detail);
        backCouponListView = (NoScrollListView) findViewById(R.id.lv_cancel_order_dish);
        dishLayout = (LinearLayout) findViewById(R.id.ll_cancel_order_dish);
        detailButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        refundMoney = intent.getStringExtra("money");
        secondaryFrom = intent.getStringExtra("secondary_from");
        dishesWithoutId = new ArrayList<>();
        dishesWithId = new ArrayList<>();
        adapterDishes = new ArrayList<>();
        // Both return paths show the dish list and read the order extra; only the title and the
        // wording of the amount line differ between them.
        if ("CancelOrderDishActivity".equals(fromSource)||"CancelOrderCashActivity".equals(fromSource)) {
            dishLayout.setVisibility(View.VISIBLE);
            orderInfo = intent.getParcelableExtra("orderInfo");

            if("CancelOrderCashActivity".equals(fromSource)){
                setTitle("退款");
                describeText.setText(new OrderLabels(orderInfo).paymentLabel+"￥"+refundMoney+"将退还至顾客的账户");
            }else {
                setTitle("退菜");
                describeText.setText(new OrderLabels(orderInfo).paymentLabel+"￥"+refundMoney+"已从订单中扣除" );
            }
            successTitleText.setText(new OrderLabels(orderInfo).returnLabel+"成功" );
            refundTypeText.setText(new OrderLabels(orderInfo).returnLabel);
            // Splits returned rows by orderDishListId: an empty value marks a standalone row, and
            // any other value marks an add-on of the row with that dishListId.
            for (OrderDetailDishList dish : orderInfo.getReduceDishList()) {
                if (!TextUtils.isEmpty(dish.getOrderDishListId())) {
                    dishesWithId.add(dish);
                } else {
                    dishesWithoutId.add(dish);
                }

            }
            for (OrderDetailDishList dish : dishesWithoutId) {
                adapterDishes.add(dish);
            }
            // Descending groupType, the same ordering used on the selection screen.
            Collections.sort(adapterDishes, new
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
            // Add-ons are ordered by orderDishListId compared as strings, which groups those of
            // one parent together; the comparison is lexicographic, so "10" sorts before "9".
            Collections.sort(dishesWithId, new
                    Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByOrderDishListId((OrderDetailDishList) o1, (OrderDetailDishList) o2);
                        }



                        public int compareByOrderDishListId(OrderDetailDishList o1, OrderDetailDishList o2) {
                            int rst = o1.getOrderDishListId().compareTo(o2.getOrderDishListId());
                            return rst;
                        }
                    });
            // An add-on is listed only when no standalone returned row has its orderDishListId as
            // dishListId. isInList counts such matches, and any non-zero count skips the add-on.
            for (OrderDetailDishList dish : dishesWithId) {
                int isInList=0;
                for (OrderDetailDishList bean : dishesWithoutId) {
                    if(bean.getDishListId().equals(dish.getOrderDishListId())){
                        isInList++;
                    }
                }
                if(isInList==0){
                    adapterDishes.add(dish);
                }
            }
            DishListAdapter adapter = new DishListAdapter(CancelOrderOrDishSuccessActivity.this,
                    adapterDishes);
            backCouponListView.setAdapter(adapter);
        } else if ("hadPay".equals(fromSource)) {
            setTitle("取消成功");
            successTitleText.setText("订单已取消");
            describeText.setText(new OrderLabels().paymentLabel+"￥"+refundMoney+"将退还到顾客账户");
            detailButton.setText("查看详情");
            dishLayout.setVisibility(View.GONE);
        } else if ("noPay".equals(fromSource)) {
            setTitle("取消成功");
            successTitleText.setText("订单已取消");
            describeText.setVisibility(View.GONE);
            detailButton.setText("查看详情");
            dishLayout.setVisibility(View.GONE);
        }
        // Orders opened from an order list need orderInfo for the detail button, whatever the
        // "from" value.
        if ("order_list".equals(secondaryFrom) || "hospital_order_list".equals(secondaryFrom)) {
            orderInfo = intent.getParcelableExtra("orderInfo");
        }

        // When the extra is absent, the coupon section keeps its layout default; an empty or null
        // list hides it.
        if (getIntent().hasExtra("backCoupons")) {
            backCoupons = (List<DisableDiscountBean>) getIntent().getSerializableExtra("backCoupons");
            if (backCoupons != null && backCoupons.size() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                // Entries are joined with "、", and each amount is divided by 100.0, so 500 prints
                // as 5.0.
                for (DisableDiscountBean bean : backCoupons) {
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.append("、");
                    }
                    buffer.append(bean.getNum() + "张" + bean.getAmount() / 100.0 + "元代金券");
                }
                discountDisableText.setText("顾客领取的" + buffer.toString());
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The back image case falls through to set RESULT_OK and finish. The detail button opens
     * OrderDetailActivity with the order id and FLAG_ACTIVITY_CLEAR_TOP when an order is known,
     * and otherwise just closes. Any other view returns without closing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                break;
            case R.id.tv_view_order_detail:
                Intent intent = new Intent();
                if ("CancelOrderDishActivity".equals(fromSource) || "order_list".equals(secondaryFrom)
                        || "hospital_order_list".equals(secondaryFrom)||"CancelOrderCashActivity".equals(fromSource)) {
                    // orderInfo must already be set here, either by a return branch or by the
                    // order-list check in initData.
                    intent.putExtra("order_num", orderInfo.getOrderId());
                    intent.setClass(CancelOrderOrDishSuccessActivity.this, OrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back always reports RESULT_OK, so a CancelOrderDishActivity that started this screen also
     * finishes.
     */
    @Override
    public void onBackPressed() {
            setResult(RESULT_OK);
            finish();
    }
}
