/*
 * Shows one ordered dish from the Parcelable "orderDish" extra: its name, its cooking attributes
 * in parentheses, and a price line that depends on weighing. Each side dish gets an inflated row
 * in a container, and their prices are summed into a subtotal. If the extra is missing, only a
 * toast is shown and the layout keeps its default texts.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.ScreenUtils;

import java.util.List;

/**
 * 显示菜品及其配菜的详情
 */

public class DishDetailsActivity extends BaseActivity {

    private TextView dishNameView;  // 菜品名
    private TextView attrView;  // 做法
    private TextView totalPriceView;  // 主菜合计价格
    private LinearLayout sideDishContainer;  // 容器，存放配菜
    private TextView allSideDishView;

    private OrderDetailDishList orderDish;
    /**
     * Created only when side dishes exist, because only showSideDishes inflates rows.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        setTitle(R.string.dish_details);

        initViews();
        Intent intent = getIntent();
        orderDish = intent.getParcelableExtra("orderDish");

        if (orderDish != null) {
            bindDishInfo();
        } else {
            // With no dish the views are never filled in, and the screen stays open.
            DialogUtils.showToast("对不起，查看菜品详情失败！");
        }
    }

    // 数据绑定
    private void bindDishInfo() {
        // 菜名
        String dishName = orderDish.getDishName();
        if (!TextUtils.isEmpty(dishName)) {
            dishNameView.setText(dishName);
        }
        // 做法
        String attrCombo = orderDish.getAttrCombo();
        if (!TextUtils.isEmpty(attrCombo)) {
            attrView.setText("（" + attrCombo + "）");
        }
        int mainSubPrice = orderDish.getMainAndCurrentSubPrice();

        // 非称重菜或已称重时显示合计价格，未称重时显示单价
        if (orderDish.getWeighable() == 0) {
            totalPriceView.setText("￥" + OrderHelper.formatPrice(mainSubPrice));
        } else {
            if (orderDish.getWeight() == 0) {
                totalPriceView.setText("￥" + OrderHelper.formatPrice(orderDish.getUnit_price()) + "/" + orderDish.getDishUnit());
            } else {
                totalPriceView.setText("￥" + OrderHelper.formatPrice(mainSubPrice));
            }
        }

        // A null or empty side-dish list leaves the container and the subtotal text untouched.
        if (orderDish.getSubDishList() != null && orderDish.getSubDishList().size() > 0) {
            inflater = LayoutInflater.from(this);
            showSideDishes(orderDish.getSubDishList());
        }
    }

    // 显示配菜信息
    private void showSideDishes(List<OrderDetailDishList> list) {
        // Sums each side dish's getMainAndCurrentSubPrice. Example: rows priced 1200 and 800 give
        // 2000, which is passed to formatPrice for the subtotal.
        int totalSubPrice = 0;
        for (OrderDetailDishList dish : list) {
            totalSubPrice += dish.getMainAndCurrentSubPrice();
            // With a null parent, the inflated row gets no layout params, so they are built and
            // set below before addView.
            LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_dish_details_side_dish, null);
            TextView sideName = root.findViewById(R.id.side_dish_name);
            TextView sideNum = root.findViewById(R.id.side_dish_num);
            TextView sidePrice = root.findViewById(R.id.side_dish_price);

            String dishName = dish.getDishName();
            if (!TextUtils.isEmpty(dishName)) {
                sideName.setText(dishName);
            }

            sideNum.setText("x" + dish.getNum());
            sidePrice.setText("￥" + OrderHelper.formatPrice(dish.getMainAndCurrentSubPrice()));
            // 每一个item之间都有间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // The 23 dp top margin is converted to pixels for the current screen density.
            params.topMargin = ScreenUtils.dpToPx(this, 23);
            root.setLayoutParams(params);
            sideDishContainer.addView(root);
        }
        allSideDishView.setText("小计：￥" + OrderHelper.formatPrice(totalSubPrice));
    }

    private void initViews() {
        dishNameView = findViewById(R.id.tv_dish_name);
        attrView = findViewById(R.id.tv_dish_att);
        totalPriceView = findViewById(R.id.total_price);
        sideDishContainer = findViewById(R.id.ll_side_dish);
        allSideDishView = findViewById(R.id.all_side_dish);
    }
}
