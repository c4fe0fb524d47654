/*
 * Builds the rows of a popup list of cancelled dishes from a list of order dish entries, each row
 * showing name, attribute combo, type label, quantity or weight and a negative amount. getView
 * fills a row in a fixed order: optional parent-dish title, background, side-dish line, type
 * label, count text, then the amount and special tag. The amount is worked out in fen before
 * formatting and depends on special-price quantity, any discount string, and whether the dish is
 * weighed.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.util.List;

public class DishListAdapter extends BaseAdapter {
    /**
     * Kept as passed in; getCount, getItem and getView all read this list directly.
     */
    private List<OrderDetailDishList> dishList;
    private Context context;

    public DishListAdapter(Context context, List<OrderDetailDishList> dishList) {
        this.dishList = dishList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dishList.size();
    }

    @Override
    public Object getItem(int position) {
        return dishList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderDetailDishList singleDish = dishList.get(position);
        ViewHolder viewHolder;
        // Inflation happens only when no row is offered for reuse, so a reused row keeps its old
        // visibility and colours; that is why each branch below sets both states.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_win_dish_list, null);
        // The holder is rebuilt with fresh lookups on every call instead of being stored on the
        // row.
        viewHolder = new ViewHolder();
        viewHolder.subDishTv = (TextView) convertView.findViewById(R.id.sub_dish_tv);
        viewHolder.specialTag = (ImageView) convertView.findViewById(R.id.special_dish_tag);
        viewHolder.mainCourseNameTv = (TextView) convertView.findViewById(R.id.main_course_name_tv);
        viewHolder.dishNameTv = (TextView) convertView.findViewById(R.id.tv_pop_win_dish_name);
        viewHolder.dishCountTv = (TextView) convertView.findViewById(R.id.tv_pop_win_dish_count);
        viewHolder.dishTypeTv = (TextView) convertView.findViewById(R.id.tv_pop_win_dish_type);
        viewHolder.dishMoneyTv = (TextView) convertView.findViewById(R.id.tv_pop_win_dish_money);
        viewHolder.titleLay = (RelativeLayout) convertView.findViewById(R.id.sub_dish_title_lay);
        viewHolder.bodyLay = (FrameLayout) convertView.findViewById(R.id.dish_body_lay);
        //菜品属性
        viewHolder.dishNameTv.setText(singleDish.getDishName() + (TextUtils.isEmpty(singleDish.getAttrCombo()) ? "" : "(" + singleDish.getAttrCombo() + ")"));
        //显示标题
        if (singleDish.isShowTitle()) {
            viewHolder.titleLay.setVisibility(View.VISIBLE);
            // The title text comes from the parent dish, so a row flagged to show a title relies
            // on getParentDish returning an entry.
            viewHolder.mainCourseNameTv.setText(singleDish.getParentDish().getDishName() + (TextUtils.isEmpty(singleDish.getParentDish().getAttrCombo()) ? "" : "(" + singleDish.getParentDish().getAttrCombo() + ")"));
        } else {
            viewHolder.titleLay.setVisibility(View.GONE);
        }
        //子菜
        if(!TextUtils.isEmpty(singleDish.getOrderDishListId())){
            // Rows with a non-empty order dish list id get a grey body; all others get a
            // transparent one.
            viewHolder.bodyLay.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }else{
            viewHolder.bodyLay.setBackgroundColor(Color.TRANSPARENT);
        }
        //判断子菜品
        if (singleDish.getSubDishList() != null && singleDish.getSubDishList().size() > 0) {
            viewHolder.subDishTv.setVisibility(View.VISIBLE);
            // Each side dish appends its name, then "x" and its total count when num is above 1,
            // then a space, e.g. "Rice x3 Egg ".
            StringBuffer rtn = new StringBuffer();
            for (OrderDetailDishList subDish : singleDish.getSubDishList()) {
                rtn.append(subDish.getDishName() );
                if (subDish.getNum() > 1) {
                    rtn.append("x" + subDish.getTotalNum() );
                }
                rtn.append(" ");
            }
            viewHolder.subDishTv.setText("配菜:" + rtn.toString());
        } else {
            viewHolder.subDishTv.setVisibility(View.GONE);
        }
        // Group types 1, 2 and 4 get bracketed labels; any other value clears the label.
        if (singleDish.getGroupType() == 1) {
            viewHolder.dishTypeTv.setText("[主食]");
        } else if (singleDish.getGroupType() == 2) {
            viewHolder.dishTypeTv.setText("[餐位]");
        } else if (singleDish.getGroupType() == 4) {
            viewHolder.dishTypeTv.setText("[餐具]");
        } else {
            viewHolder.dishTypeTv.setText("");
        }

        //区分可称重和不可称重菜品
        if (singleDish.getWeighable() == 0) {
            //显示退菜数量
            viewHolder.dishCountTv.setText("×" + singleDish.getCancellNum());
        } else {
            // For weighed dishes a weight of 0 shows the unweighed text, otherwise the weight
            // followed by the unit.
            if (singleDish.getWeight() == 0) {
                viewHolder.dishCountTv.setText("未称重");
            } else {
                viewHolder.dishCountTv.setText( singleDish.getWeight() + singleDish.getDishUnit());
            }
        }
        //计算菜品金额
        if (singleDish.getSubDishList() != null && singleDish.getSubDishList().size() > 0) {
            //主菜品的子菜品之和
            viewHolder.dishMoneyTv.setText("￥-" + OrderHelper.formatPrice(singleDish.getMainAndCurrentSubPrice() * singleDish.getCancellNum()));
            // For rows with side dishes the amount is main-plus-side price times the cancel count,
            // and the tag follows only the isSpecial flag.
            if (singleDish.getIsSpecial() == 1) {
                viewHolder.specialTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.specialTag.setVisibility(View.GONE);
            }
        } else {
            // Running refund amount in fen, shown with a minus sign at the end.
            int total = 0;
            boolean isShowSpecial = false;
            if (singleDish.getIsSpecial() == 1 && singleDish.getSpecialNum() > 0) {
                //总数  存在特价菜品  有特价数量>0
                //获取非特价的数量
                int specialLess;
                // Finds how many cancelled units are charged at full price, e.g. total 5, special
                // 2, cancelled 4: 5 - 2 = 3 full-price units.
                if (singleDish.getTotalNum() <= singleDish.getSpecialNum()) {
                    specialLess = 0;
                } else {
                    specialLess = singleDish.getTotalNum() - singleDish.getSpecialNum();
                    // If the full-price units cover the whole cancel count, all cancelled units
                    // are charged at full price; with cancelled 2 above, the count becomes 2.
                    if(specialLess >= singleDish.getCancellNum()){
                        //退菜数量 小于等于非特价数量  退菜子项都为非特价菜品
                        specialLess = singleDish.getCancellNum();
                    }
                }
                if (specialLess > 0) {
                    //退菜数量 小于等于非特价数量  退菜子项都为非特价菜品
                    total += (int) (specialLess * singleDish.getDishPriceByFen());
                }
                // Cancelled units beyond the full-price ones are special-price units: 4 - 3 = 1 in
                // the example, which also turns the tag on.
                int specialMore = singleDish.getCancellNum() - specialLess ;//退菜数量 大于非特价数量  退菜子项存在特价和非特价菜品
                if(specialMore > 0){
                    isShowSpecial = true;
                }
                String disCount = singleDish.getDiscount();
                if(!TextUtils.isEmpty(disCount)){
                    // The discount string is read as a total for the special units and divided
                    // across them with integer division, e.g. "400" over 2 gives 200.
                    disCount = String.valueOf(Integer.valueOf(disCount) / singleDish.getSpecialNum());
                }
                //特价部分按单价减去每份优惠计算,无优惠时按单价计
                if (!TextUtils.isEmpty(disCount)) {
                    // Per special unit the price is reduced by that share: 1000 - 200 = 800, so
                    // the example totals 3000 + 800 = 3800.
                    int isSpecialPriceByOne = (int) (singleDish.getDishPriceByFen() - Integer.valueOf( disCount ));
                    int isSpecialPrice = specialMore * isSpecialPriceByOne;
                    total += isSpecialPrice;
                } else {
                    total += (int) (specialMore * singleDish.getDishPriceByFen());
                }
            } else if (singleDish.getWeighable() == 1) {
                //称重菜品按称重后的金额计
                total += singleDish.getTotalPrice() * singleDish.getCancellNum() / singleDish.getTotalNum();
            } else {
                // Without special pricing, a discount is spread over all units with integer
                // division and taken off each cancelled unit, e.g. price 1000, discount "300",
                // total 4, cancelled 2: (1000 - 75) × 2 = 1850.
                String disCount = singleDish.getDiscount();
                if (!TextUtils.isEmpty(disCount)) {
                    total += (int) ((singleDish.getDishPriceByFen() - Integer.valueOf(disCount) / singleDish.getTotalNum()) * singleDish.getCancellNum());
                } else {
                    total += (int) (singleDish.getDishPriceByFen() * singleDish.getCancellNum());
                }
            }
            viewHolder.dishMoneyTv.setText("￥-" + OrderHelper.formatPrice(total));
            if (isShowSpecial) {
                viewHolder.specialTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.specialTag.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views found in getView; getView fills a new instance for each row it
     * binds.
     */
    public class ViewHolder {
        TextView mainCourseNameTv;
        TextView subDishTv;
        ImageView specialTag;
        TextView dishNameTv;
        TextView dishCountTv;
        TextView dishTypeTv;
        TextView dishMoneyTv;
        FrameLayout bodyLay;
        RelativeLayout titleLay;
    }
}
