/*
 * Shows an order's dishes in a RecyclerView as one flat list in which each sub dish row sits
 * directly after its parent dish row, and lets the user cancel dish units with a delete button.
 * onBindViewHolder sorts each entry into dish or sub dish, draws the row, and installs a click
 * listener. The listener lowers the count, records the entry in the order's reduce dish list, and
 * removes rows from dishList once they run out. The adapter edits the dishList reference it was
 * given, and every edit is followed by notifyDataSetChanged, which redraws all rows.
 */
package cn.ixtavel.diancaibao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Filled once from dishList in the constructor; later removals act on dishList, not on this
     * copy.
     */
    private List<OrderDetailDishList> displayList = new ArrayList<>();
    /**
     * Rows in display order, each sub dish right after its parent; item count, view type and all
     * removals use this list.
     */
    private List<OrderDetailDishList> dishList;
    /**
     * Owns the reduce dish list that every delete click appends to or updates.
     */
    private OrderInfo orderInfo;

    int subDishIndent;
    int dishSpacing;

    public ExpandableListAdapter(Context context, OrderInfo orderInfo, List<OrderDetailDishList> dishList) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.dishList = dishList;
        displayList.addAll(dishList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 20dp and 10dp to pixels as dp × density, truncated; at density 1.5 the indent
        // is 30 px and the spacing 15 px.
        float density = context.getResources().getDisplayMetrics().density;
        subDishIndent = (int) (20 * density);
        dishSpacing = (int) (10 * density);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View convertView = inflater.inflate(R.layout.item_dish_list, parent, false);
        return new DishViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderDetailDishList item = dishList.get(position);
        final DishViewHolder viewHolder = (DishViewHolder) holder;
        // The type is recomputed on every bind: an entry without an order dish list id is a
        // top-level dish and one with an id is a sub dish. The stored type then drives
        // getItemViewType and the sub dish scans in the delete handlers.
        if (TextUtils.isEmpty(item.getOrderDishListId())) {
            item.setType(DishViewHolder.TYPE_DISH);
        } else {
            item.setType(DishViewHolder.TYPE_SUB_DISH);
        }
        switch (item.getType()) {
            case DishViewHolder.TYPE_DISH:
                viewHolder.dish = item;
                viewHolder.nameView.setPadding(0, 0, 0, 0);
                viewHolder.subDivider.setVisibility(View.GONE);
                viewHolder.mainDivider.setVisibility(View.VISIBLE);

                // Each click takes one unit off the dish, stores the new count as its cancel
                // count, and records the dish in the reduce list; the rows removed are found from
                // the position captured at this bind.
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getWeighable() == 1) {
                            // weighable dish: removed together with its sub dishes once its count reaches zero

                            item.setNum(item.getNum() - 1);
                            item.setCancellNum(item.getNum());
                            // Appended on each click, without the contains check used by the other
                            // branches.
                            orderInfo.getReduceDishList().add(item);

                            if (item.getNum() == 0) {
                                // Removes the sub dish rows that follow the dish, stopping at the
                                // first other row or the list end, then removes the dish itself.
                                // Removing at position + 1 again and again works because each
                                // removal shifts the next row into that index; rows [A, a1, a2, B]
                                // with A at 0 become [B].
                                while (dishList.size() > position + 1 && dishList.get(position + 1).getType()
                                        == DishViewHolder.TYPE_SUB_DISH) {
                                    dishList.remove(position + 1);
                                }
                                dishList.remove(position);
                            }
                            notifyDataSetChanged();
                        } else {
                            // With more than one unit the row stays. The dish is added to the
                            // reduce list only when the list neither contains it nor holds an
                            // entry found by OrderHelper.findMatchingDish; otherwise only its
                            // count changes, e.g. 3 becomes 2.
                            if (item.getNum() > 1) {
                                if (!orderInfo.getReduceDishList().contains(item)) {
                                    item.setNum(item.getNum() - 1);
                                    item.setCancellNum(item.getNum());
                                    orderInfo.getReduceDishList().add(item);
                                } else {
                                    OrderDetailDishList matchingDish = OrderHelper.findMatchingDish(orderInfo.getReduceDishList(), item);
                                    if (null == matchingDish) {
                                        item.setNum(item.getNum() - 1);
                                        item.setCancellNum(item.getNum());
                                        orderInfo.getReduceDishList().add(item);
                                    } else {
                                        item.setNum(item.getNum() - 1);
                                        item.setCancellNum(item.getNum());

                                    }
                                }
                                notifyDataSetChanged();
                            } else {
                                // At one unit the row is always removed after the decrement; a
                                // dish that has sub dishes is appended without the duplicate
                                // checks.
                                if (item.getSubDishList() != null && item.getSubDishList().size() > 0) {
                                    item.setNum(item.getNum() - 1);
                                    item.setCancellNum(item.getNum());
                                    orderInfo.getReduceDishList().add(item);
                                } else {
                                    if (!orderInfo.getReduceDishList().contains(item)) {
                                        item.setNum(item.getNum() - 1);
                                        item.setCancellNum(item.getNum());
                                        orderInfo.getReduceDishList().add(item);
                                    } else {
                                        OrderDetailDishList matchingDish = OrderHelper.findMatchingDish(orderInfo.getReduceDishList(), item);
                                        if (null == matchingDish) {
                                            item.setNum(item.getNum() - 1);
                                            item.setCancellNum(item.getNum());
                                            orderInfo.getReduceDishList().add(item);
                                        } else {
                                            item.setNum(item.getNum() - 1);
                                            item.setCancellNum(item.getNum());

                                        }
                                    }
                                }
                                // Same removal of trailing sub dish rows as in the weighable
                                // branch.
                                while (dishList.size() > position + 1 && dishList.get(position + 1).getType()
                                        == DishViewHolder.TYPE_SUB_DISH) {
                                    dishList.remove(position + 1);
                                }
                                dishList.remove(position);
                                notifyDataSetChanged();
                            }

                        }
                    }
                });
                break;
            // Sub dish rows are indented and use the sub divider; their delete listener is set
            // here, but the button is made invisible further down.
            case DishViewHolder.TYPE_SUB_DISH:
                viewHolder.dish = item;
                viewHolder.nameView.setPadding(subDishIndent, 0, 0, 0);
                viewHolder.subDivider.setVisibility(View.VISIBLE);
                viewHolder.mainDivider.setVisibility(View.GONE);

                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the row by the entry stored on this holder, not by the bound
                        // position; that index is what gets removed when the last unit goes.
                        int indexOf = dishList.indexOf(viewHolder.dish);
                        if (item.getNum() > 1) {
                            item.setNum(item.getNum() - 1);
                            item.setCancellNum(item.getNum());

                            // A sub dish is added to the reduce list only when contains does not
                            // already find it.
                            if (!orderInfo.getReduceDishList().contains(item)) {
                                orderInfo.getReduceDishList().add(item);
                            }
                        } else {
                            item.setNum(item.getNum() - 1);
                            item.setCancellNum(item.getNum());

                            if (!orderInfo.getReduceDishList().contains(item)) {
                                orderInfo.getReduceDishList().add(item);
                            }

                            dishList.remove(indexOf);

                        }

                        notifyDataSetChanged();
                    }
                });
                break;
        }

        // set views
        if (item.getIsSpecial() == 1) {
            // A special-price item shows that icon even if it also has a privilege type; otherwise
            // only privilege types 3 and 4 get an icon, and any other value hides the tag.
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setImageResource(R.mipmap.special_price_dish_icon);
        } else if (item.getPrivilageType() == 3) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setImageResource(R.mipmap.vip);
        } else if (item.getPrivilageType() == 4) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setImageResource(R.mipmap.icon_give_dish);
        } else {
            viewHolder.tagView.setVisibility(View.GONE);
        }
        // Appends the attribute combination in parentheses when present, so name N with combo C
        // shows "N(C)".
        viewHolder.nameView.setText(item.getDishName()
                + (TextUtils.isEmpty(item.getAttrCombo()) ? "" :
                "(" + item.getAttrCombo() + ")"));

        // Group types 1, 2 and 4 get a bracketed label; any other value clears the text, so a
        // recycled row keeps no old label.
        if (item.getGroupType() == 1) {
            viewHolder.typeView.setText("[主食]");
        } else if (item.getGroupType() == 2) {
            viewHolder.typeView.setText("[餐位]");
        } else if (item.getGroupType() == 4) {
            viewHolder.typeView.setText("[餐具]");
        } else {
            viewHolder.typeView.setText("");
        }

        // The count is shown only above one: 3 shows "×3", while 1 or 0 shows nothing.
        if (item.getNum() > 1) {
            viewHolder.countView.setText("×" + item.getNum());
        } else {
            viewHolder.countView.setText("");
        }
        // show/hide delete dish button
        if (item.getType() == DishViewHolder.TYPE_DISH) {
            // INVISIBLE rather than GONE keeps the button's space in the layout for sub dish rows.
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }

        if (item.getSubDishList() != null && item.getSubDishList().size() > 0) {
            // The arrow appears only when the entry has a non-empty sub dish list.
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowView.setVisibility(View.GONE);
        }

        // gray background for dishes that already have an order dish id
        if (!TextUtils.isEmpty(item.getOrderDishListId())) {
            viewHolder.dishLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        } else {
            // Color value 0 is fully transparent and clears the gray left over from a recycled
            // row.
            viewHolder.dishLayout.setBackgroundColor(0);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the type last stored on the entry by onBindViewHolder; onCreateViewHolder
        // inflates the same layout for both types.
        return dishList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Counts live rows, so rows removed by the delete handlers disappear after
        // notifyDataSetChanged.
        return dishList.size();
    }


    /**
     * Caches the row's views; dish holds the entry last bound, which the sub dish delete handler
     * uses to find its index.
     */
    private static class DishViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used both as the view type and as the value given to the entry's setType.
         */
        public static final int TYPE_DISH = 0;
        public static final int TYPE_SUB_DISH = 1;
        public OrderDetailDishList dish;
        LinearLayout dishLayout;
        TextView nameView;
        TextView countView;
        TextView typeView;
        public ImageView deleteButton;
        View subDivider;
        View mainDivider;
        ImageView arrowView;
        ImageView tagView;

        public DishViewHolder(View view) {
            super(view);
            dishLayout = (LinearLayout) view.findViewById(R.id.dish_lay);
            nameView = (TextView) view.findViewById(R.id.tv_dish_name);
            countView = (TextView) view.findViewById(R.id.tv_dish_count);
            typeView = (TextView) view.findViewById(R.id.tv_dish_type);
            deleteButton = (ImageView) view.findViewById(R.id.tv_dish_delete);
            subDivider = (View) view.findViewById(R.id.sub_dish_divider);
            mainDivider = (View) view.findViewById(R.id.main_dish_divider);
            arrowView = (ImageView) view.findViewById(R.id.main_dish_arrow);
            tagView = (ImageView) view.findViewById(R.id.special_dish_tag);
        }
    }

}
