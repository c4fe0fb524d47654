/*
 * Builds one list row for each dish of an order. It sorts the dishes it receives, then for each
 * row sets the colors, privilege icon, struck-through original price, styled name, side-dish or
 * set-meal text, quantity or weight, and line price. Call setType before setDishes, because the
 * weighable-first sort runs only when type is not 2. Call setOrder before any side-dish row is
 * drawn, because the cache used to look up main-dish names is built from the order once. The
 * subTotal field carries the side-dish total from renderSubDishes to the price step of the same
 * getView call. A weight edit sends the new value to the server and reports success through the
 * callback.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.DishDetailsActivity;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.PayWayInfo;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.dialog.FillWeightDialog;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.http.OrderApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for order details
 */
public class OrderDishAdapter extends BaseAdapter {
    private Context context;
    private Resources res;
    private int type = 0; //2 means items returned
    private List<OrderDetailDishList> dishes;
    /**
     * Total of the current row's side dishes. renderSubDishes sets it, and the price step of the
     * same getView call subtracts it.
     */
    private double subTotal = 0;
    private OrderInfo order;
    /**
     * Formats a weight with at least one integer digit and exactly three decimals before trailing
     * zeros are trimmed.
     */
    private DecimalFormat df = new DecimalFormat("######0.000");
    private List<PayWayInfo> payWays;
    /**
     * Lazily built list of dishes in which side-dish rows look up their main dish. It stays null
     * until the first lookup.
     */
    private List<OrderDetailDishList> allDishes;
    /**
     * Modes 3 and 4 hide the weight editor, and in mode 4 an unweighed dish shows "未称重" in the
     * count column.
     */
    private int mode;
    /**
     * Receives true after a weight change is accepted by the server.
     */
    private ObjectCallback<Boolean> callback;


    public OrderDishAdapter(Context context, ObjectCallback<Boolean> callback) {
        this.context = context;
        res = this.context.getResources();
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDishes(List<OrderDetailDishList> dishes) {
        // sortDishList orders the rows first. The sort below then only regroups them, and
        // Collections.sort is stable, so each group keeps that earlier order.
        this.dishes = OrderHelper.sortDishList(dishes);
        if (type != 2) {
            Collections.sort(this.dishes, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDishes((OrderDetailDishList) o1, (OrderDetailDishList) o2);
                }

                public int compareDishes(OrderDetailDishList dish1, OrderDetailDishList dish2) {
                    Integer weighable1 = dish1.getWeighable();
                    Integer weighable2 = dish2.getWeighable();
                    // Comparing the second value to the first gives descending order, so rows with
                    // weighable 1 come before rows with 0.
                    return weighable2.compareTo(weighable1);
                }
            });
        }
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        // Returns 0 until setDishes has been called, so the list can be attached before data
        // arrives.
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        // A recycled row already carries its ViewHolder as its tag. Every field below must be
        // reset for each row, because a recycled view still shows the previous dish.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the item layout's root layout parameters
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_dsih, null);
            holder.detailLayout = view.findViewById(R.id.ll_detail);
            holder.name = view.findViewById(R.id.name_txt);
            holder.originalPrice = view.findViewById(R.id.original_price);
            holder.specialTag = view.findViewById(R.id.special_dish_tag);
            holder.attrCombo = view.findViewById(R.id.name_txt_attrCombo);
            holder.nameSuffix = view.findViewById(R.id.name_txt_suffix);
            holder.dishNum = view.findViewById(R.id.dish_num);
            holder.totalPrice = view.findViewById(R.id.total_price_txt);
            holder.totalPriceLayout = view.findViewById(R.id.linear_totalPrice);
            holder.deleteLine = view.findViewById(R.id.delete_line);
            holder.sideDish = view.findViewById(R.id.side_dish);
            holder.mainDishForSide = view.findViewById(R.id.main_dish_for_side_dish);
            holder.cancelReason = view.findViewById(R.id.textview_cancelorder_reason);
            holder.editWeight = view.findViewById(R.id.edit_weight);
            holder.sideDishLayout = view.findViewById(R.id.linear_side_dish);
            holder.sideDishNum = view.findViewById(R.id.side_dish_num);
            holder.sideDishPrice = view.findViewById(R.id.side_dish_price);
            view.setTag(holder);
        }

        final int num = dishes.get(position).getNum();
        // The full price of the main dish plus its current side dishes. For normal dishes the
        // side-dish part is taken off again in the price step.
        final int totalPrice = dishes.get(position).getMainAndCurrentSubPrice();

        if (type == 2) {
            holder.deleteLine.setVisibility(View.VISIBLE);
            holder.name.setTextColor(res.getColor(R.color.bg_56));
            holder.attrCombo.setTextColor(res.getColor(R.color.bg_56));
            // A row without a reduce reason hides the label, so a recycled view does not keep an
            // earlier cancel reason visible.
            if (!TextUtils.isEmpty(dishes.get(position).getReduceReason())) {
                holder.cancelReason.setVisibility(View.VISIBLE);
                holder.cancelReason.setText(dishes.get(position).getReduceReason());
            } else {
                holder.cancelReason.setVisibility(View.GONE);
            }
        } else {
            holder.deleteLine.setVisibility(View.GONE);
            holder.cancelReason.setVisibility(View.GONE);
            holder.name.setTextColor(res.getColor(R.color.bg_95));
            holder.attrCombo.setTextColor(res.getColor(R.color.bg_95));
        }
        // Privilege types 1, 3 and 4 show an icon and a struck-through original price. Type 1 gets
        // the special-price icon only when isSpecial is 1.
        if (dishes.get(position).getPrivilageType() == 1 || dishes.get(position).getPrivilageType() == 3
                || dishes.get(position).getPrivilageType() == 4) {
            if (dishes.get(position).getPrivilageType() == 1 && dishes.get(position).getIsSpecial() == 1) {
                holder.specialTag.setImageResource(R.mipmap.special_price_dish_icon);
            } else if (dishes.get(position).getPrivilageType() == 3) {
                holder.specialTag.setImageResource(R.mipmap.vip);
            }else if (dishes.get(position).getPrivilageType() == 4) {
                holder.specialTag.setImageResource(R.mipmap.icon_give_dish);
            }
            holder.specialTag.setVisibility(View.VISIBLE);
            holder.originalPrice.setVisibility(View.VISIBLE);
            String originalPrice = dishes.get(position).getDiscount();
            if (!TextUtils.isEmpty(originalPrice)) {
                // Sum of the side dishes' prices, subtracted below so the original price counts
                // them only through their discounts.
                int sumSubDiscount = 0;
                // 子菜总原价
                if (dishes.get(position).getSubDishList() != null) {
                    for (OrderDetailDishList subDish : dishes.get(position).getSubDishList()) {
                        sumSubDiscount += subDish.getMainAndCurrentSubPrice();
                    }
                }
                int sum = Integer.valueOf(dishes.get(position).getDiscount());
                //主菜原价+主菜优惠价+所有子菜优惠差额-所有子菜优惠价
                int sumPrice = dishes.get(position).getMainAndCurrentSubPrice() + Integer.parseInt(dishes.get(position).getDiscount())+ (int) OrderHelper.sumDiscount(dishes.get(position)) - sumSubDiscount;
                holder.originalPrice.setText("￥" + OrderHelper.formatPrice(sumPrice));
            }
            holder.originalPrice.setTextColor(res.getColor(R.color.bg_56));
            // Setting the strike-through flag on the paint draws the line through the whole
            // original-price text.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.specialTag.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the original price, so columns stay
            // aligned.
            holder.originalPrice.setVisibility(View.INVISIBLE);
        }

        StringBuffer packageAttr = new StringBuffer();

        String preDishName = "";

        // A row with an orderDishListId is a side dish attached to the main dish whose dishListId
        // matches. It gets the "配菜：" prefix and the main dish name on a second line.
        if (TextUtils.isEmpty(dishes.get(position).getOrderDishListId())) {
            preDishName = dishes.get(position).getDishName();
            holder.mainDishForSide.setVisibility(View.GONE);
        } else {
            preDishName = "配菜：" + dishes.get(position).getDishName();
            holder.mainDishForSide.setVisibility(View.VISIBLE);
            String mainDishName = getMainDishName(dishes.get(position).getOrderDishListId());
            if (!TextUtils.isEmpty(mainDishName)) {
                holder.mainDishForSide.setText(mainDishName);
            } else {
                holder.mainDishForSide.setText("");
            }
        }
        String dishAttr = "";
        if (!TextUtils.isEmpty(dishes.get(position).getAttrCombo())) {
            dishAttr = "（" + dishes.get(position).getAttrCombo() + "）";
        }
        String dishType = "";
        // Group types 1, 2 and 4 add a bracketed label after the name. Other values add nothing.
        if (1 == dishes.get(position).getGroupType()) {
            dishType = "["+"主食"+"]";
        } else if (2 == dishes.get(position).getGroupType()) {
            dishType = "["+"餐位"+"]";
        }else if (4 == dishes.get(position).getGroupType()) {
            dishType = "["+"餐具"+"]";
        }
        if (!TextUtils.isEmpty(preDishName)) {
            SpannableString sp = new SpannableString(preDishName + dishAttr + dishType);
            // Three consecutive spans style name, attributes and label. Example: a 4-character
            // name, "（辣）" and "[主食]" get ranges 0–4, 4–7 and 7–11.
            sp.setSpan(new TextAppearanceSpan(context, R.style.dish_name_style), 0, preDishName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(context, R.style.order_four_txt), preDishName.length(), preDishName.length() + dishAttr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(context, R.style.dish_name_type_style), preDishName.length() + dishAttr.length(), preDishName.length() + dishAttr.length() + dishType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(sp, TextView.BufferType.SPANNABLE);

        }

        // dishType 0 is a normal dish whose side dishes are listed with their summed price.
        // dishType 1 is a set meal whose contents are listed without a price.
        if (dishes.get(position).getDishType() == 0) {
            //普通菜品
            if (dishes.get(position).getSubDishList() != null &&
                    dishes.get(position).getSubDishList().size() > 0) {
                holder.sideDishLayout.setVisibility(View.VISIBLE);
                renderSubDishes(holder.sideDish, holder.sideDishPrice, dishes.get(position).getSubDishList());
            } else {
                // Clearing subTotal here means a normal dish without side dishes subtracts nothing
                // from its line price.
                subTotal = 0;
                holder.sideDishLayout.setVisibility(View.GONE);
            }
        } else if (dishes.get(position).getDishType() == 1) {
            holder.sideDishLayout.setVisibility(View.VISIBLE);
            // Set-meal contents are shown as text only, so the side-dish price is blanked for this
            // recycled view.
            holder.sideDishPrice.setText("");
            //套餐菜品
            renderSetMealDishes(holder.sideDish, dishes.get(position).getSetMealDishList());
        }

        //如果是称重菜品
        if (dishes.get(position).getWeighable() == 1) {
            // Weight can be edited only on non-returned rows outside modes 3 and 4. There, the
            // price is 0 for privilege type 4, "未称重" when the weight is 0.0, and otherwise
            // the line's total as billed.
            if (type != 2 && mode != 3 && mode != 4) {
                holder.editWeight.setVisibility(View.VISIBLE);
                if (dishes.get(position).getPrivilageType() == 4 ){
                    holder.totalPrice.setText("￥" + OrderHelper.formatPrice(0.0));
                }else {
                    if (dishes.get(position).getWeight() == 0.0) {  //如果重量为 0
                        holder.totalPrice.setText("未称重");
                    } else { // 如果 重量不为0
                        holder.totalPrice.setText("￥" + OrderHelper.formatPrice(dishes.get(position).getTotalPrice()));
                    }
                }
                // Example: a weight of 1.5 is formatted by df as "1.500" before trimTrailingZeros
                // and the unit are applied.
                holder.dishNum.setText(OrderHelper.trimTrailingZeros(df.format(dishes.get(position).getWeight())) + dishes.get(position).getDishUnit());
                subTotal = 0;

            } else {
                // Returned rows and modes 3 and 4 are read-only. Here a weight of 0.0 shows "未称重"
                // in mode 4, and otherwise the formatted weight with a price of 0 without the
                // currency sign.
                holder.editWeight.setVisibility(View.GONE);
                // 如果重量为 0
                if (dishes.get(position).getWeight() == 0.0) {
                    if(mode == 4){
                        holder.dishNum.setText("未称重");
                    } else {
                        holder.dishNum.setText(OrderHelper.trimTrailingZeros(df.format(dishes.get(position).getWeight())) + dishes.get(position).getDishUnit());
                    }
                    holder.totalPrice.setText(OrderHelper.formatPrice(0.0));
                }else {
                    holder.dishNum.setText(OrderHelper.trimTrailingZeros(df.format(dishes.get(position).getWeight())) + dishes.get(position).getDishUnit());
                    if (dishes.get(position).getPrivilageType() == 4) {
                        holder.totalPrice.setText("￥" + OrderHelper.formatPrice(0.0));
                    }else {
                        holder.totalPrice.setText("￥" + OrderHelper.formatPrice(dishes.get(position).getTotalPrice()));
                    }
                }
                subTotal = 0;
            }
        } else {
            //不是称重菜品
            holder.editWeight.setVisibility(View.GONE);
            //一般菜品 数量
            holder.dishNum.setText("x" + num);

            if (dishes.get(position).getPrivilageType() == 4) {
                holder.totalPrice.setText("￥" + OrderHelper.formatPrice(0.0));
            }else {
                // Example: a main-plus-side price of 2500 with side dishes totalling 500 shows
                // 2000 here, while the 500 appears on the side-dish line.
                holder.totalPrice.setText("￥" + OrderHelper.formatPrice(totalPrice - subTotal));
            }
            // Reset so the next getView call starts with no side-dish total.
            subTotal = 0;
        }

        /**
         * 编辑已点称重菜品的重量
         */
        holder.editWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FillWeightDialog(context, new ObjectCallback<Double>() {
                    @Override
                    public void onValue(Double aDouble) {
                        // The weight is sent as a string with the row's dishListId and the order
                        // id, or null without an order. A non-null reply counts as success and
                        // tells the owner to reload; a null reply shows a failure toast.
                        OrderApi.setDishWeight(dishes.get(position).getDishListId(), order != null ? order.getOrderId() : null, aDouble + "", new ObjectCallback() {
                            @Override
                            public void onValue(Object aBoolean) {
                                if (null != aBoolean) {
                                    callback.onValue(true);
                                }else {
                                    DialogUtils.showToast("重量设置失败");
                                }
                            }
                        });
                    }
                }, dishes.get(position).getDishName(), dishes.get(position).unitPrice, dishes.get(position).getDishUnit()).show();
            }
        });

        //跳转到菜品详情页面，子菜不能为空
        if (type != 2 && dishes.get(position).getSubDishList() != null && dishes.get(position).getSubDishList().size() > 0) {
            holder.detailLayout.setClickable(true);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DishDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderDish", dishes.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.detailLayout.setClickable(false);
        }
        return view;
    }

    private String getMainDishName(String orderDishId) {
        StringBuffer result = new StringBuffer();
        // The first lookup builds allDishes from the current order. Later lookups reuse it even if
        // setOrder is called again.
        if (allDishes == null) {
            collectAllDishes();
        }
        for (OrderDetailDishList dish : allDishes) {
            // Takes the first dish whose dishListId equals the side dish's orderDishListId,
            // formatted as "name（attr）". No match gives an empty string.
            if (orderDishId.equals(dish.getDishListId())) {
                result.append(dish.getDishName() + "（" + dish.getAttrCombo() + "）");
                break;
            }
        }
        return result.toString();
    }

    private void collectAllDishes() {
        // With no order the list stays empty but non-null, so later lookups find nothing without
        // rebuilding.
        allDishes = new ArrayList<OrderDetailDishList>();
        if (order == null) {
            return;
        }
        if (order.getDishList() != null && order.getDishList().size() > 0) {
            for (OrderDetailDishList orderDetailDishList : order.getDishList()) {
                allDishes.add(orderDetailDishList);
            }
        }
        if (order.getSubOrderList() != null && order.getSubOrderList().size() > 0) {
            Iterator<OrderInfo> iterator = order.getSubOrderList().iterator();
            while (iterator.hasNext()) {
                // From sub-orders only dishes without an orderDishListId are taken, so only main
                // dishes are candidates for the lookup. Each sub-order's dish list is iterated
                // directly.
                for (OrderDetailDishList orderDetailDishList : iterator.next().getDishList()) {
                    if (TextUtils.isEmpty(orderDetailDishList.getOrderDishListId())) {
                        allDishes.add(orderDetailDishList);
                    }
                }
            }
        }
    }
    /**
     * render the subdishes of current normal dish
     */
    private void renderSubDishes(TextView sideDish, TextView priceTxt, List<OrderDetailDishList> dishes) {
        StringBuffer sb = new StringBuffer();
        double totalPrice = 0.0;
        for (OrderDetailDishList dish : dishes) {
            sb.append(OrderHelper.buildDishLine(dish));
            totalPrice += dish.getMainAndCurrentSubPrice();  //子菜总原价
        }
        // Stored in the field so getView can subtract it from the main dish's line price.
        subTotal = totalPrice;  //累计子菜的总原价
        // Cuts the text from its last space to the end, dropping the separator after the final
        // entry.
        sb.delete(sb.lastIndexOf(" "), sb.length());
        sideDish.setText(sb.toString());
        priceTxt.setText("￥" + OrderHelper.formatPrice(subTotal));
    }

    /**
     * render the set meal list
     * to match the mode as "name（subdishList） xnumber"
     *
     * @param subDish
     * @param setMealDishList
     */
    private void renderSetMealDishes(TextView subDish, List<OrderDetailDishList> setMealDishList) {
        StringBuffer sb = new StringBuffer();
        if (setMealDishList != null && setMealDishList.size() > 0) {
            for (OrderDetailDishList dd : setMealDishList) {
                if (dd.getSubDishList() != null && dd.getSubDishList().size() > 0) {
                    // A set-meal item with side dishes is written as "name（attr 配菜：sides）"
                    // followed by "xN " when its count is above 1, or by a single space otherwise.
                    sb.append(dd.getDishName() + "（");
                    if (!TextUtils.isEmpty(dd.getAttrCombo())) {
                        sb.append(dd.getAttrCombo() + " 配菜：");
                    } else {
                        sb.append("配菜：");
                    }
                    for (OrderDetailDishList subDishes : dd.getSubDishList()) {
                        sb.append(OrderHelper.buildDishLine(subDishes));
                    }
                    // Removes the separator after the last side dish before the closing bracket is
                    // added.
                    sb.delete(sb.lastIndexOf(" "), sb.length());
                    sb.append("）");
                    if (dd.getNum() > 1) {
                        sb.append("x" + dd.getNum() + " ");
                    } else {
                        sb.append(" ");
                    }
                } else {
                    sb.append(OrderHelper.buildDishLine(dd));
                }
            }
            // Drops the trailing separator after the last set-meal item. An empty or null list
            // leaves the text empty.
            sb.delete(sb.lastIndexOf(" "), sb.length());
        }
        subDish.setText(sb.toString());
    }

    public void setOrder(OrderInfo order) {
        // Side-dish rows use this order to find their main dish. The lookup list is built from it
        // only once, on first use.
        this.order = order;
    }

    public void setPayWays(List<PayWayInfo> payWays) {
        this.payWays = payWays;
    }

    /**
     * Stored as the row view's tag, so recycled rows reuse these references instead of searching
     * the layout again.
     */
    class ViewHolder {
        private LinearLayout detailLayout;  //餐品详细布局
        private LinearLayout totalPriceLayout; //总价布局
        private LinearLayout sideDishLayout;
        private TextView name;
        private TextView nameSuffix;
        private ImageView specialTag;
        private TextView originalPrice;
        private TextView attrCombo;//餐品属性组合
        private TextView dishNum;  //餐品数量
        private TextView totalPrice; //餐品总价
        private View deleteLine; //取消餐品的文字中划线
        private TextView sideDish;
        private TextView sideDishNum;
        private TextView sideDishPrice;
        private TextView mainDishForSide;
        private TextView cancelReason;
        private View editWeight;
    }

}
