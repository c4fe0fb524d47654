/*
 * Shows dish search results row by row and turns a tap on a row into adding that dish. Dishes with
 * garnishes open a separate activity. Dishes with no checked properties go straight into the
 * shared cart list. All others open a spec popup. updateSearchResults swaps the rows and the
 * keyword, setCartData supplies the count map and coupons used for special prices, and getView
 * binds each row and installs its click handler. getView reads searchKeyword, so
 * updateSearchResults must set it before any row is drawn. Taps change the dish beans, the cart
 * list taken from GlobalContext and GlobalContext.dishResidualMap, and then call the refresh
 * listener.
 */
package cn.ixtavel.diancaibao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.activity.ChoosePropAddSubDishActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.popup.DishSearchPopup;
import cn.ixtavel.diancaibao.popup.PopupWIndowAddDishSpec;
import cn.ixtavel.diancaibao.util.OrderHelper;

import com.jauker.widget.BadgeView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ListViewSearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<MenuDishBean> dishes;
    private List<MenuDishBean> cartDishes;
    /**
     * Nothing in this class changes this field, so special-price checks always run and isAddSuit
     * is always sent as false.
     */
    private boolean addSuit = false;
    private DishSearchPopup popupWindow;
    /**
     * Mode 3 blocks the garnish-activity path, and the value is also passed on to the spec popup.
     */
    private int mode;
    private View specView;
    private MenuDishCallback dishCart;
    private ListView listView;
    /**
     * Stays null until setCartData is called. While it is null, the map is not put in the activity
     * bundle and no coupon data goes to the spec popup.
     */
    private Map<String, Integer> dishCountMap;
    private List<OtherCoupon> coupons;
    private String searchKeyword;
    private ChooseDishesActivity.RefreshListener callback;
    private boolean showStock;
    /**
     * An entType of 0 selects GlobalContext.cartList and the bean's own residuals. Any other value
     * uses the keyed cart and dishResidualMap, and only 1 decrements that map.
     */
    private int entType;

    public ListViewSearchAdapter(Activity activity, int mode, List<MenuDishBean> dishes, MenuDishCallback dishCart, ChooseDishesActivity.RefreshListener callback, View specView, ListView listview,
                                 DishSearchPopup pop, boolean showStock, int entType) {
        this.activity = activity;
        this.dishes = dishes;
        this.listView = listview;
        this.callback = callback;
        this.dishCart = dishCart;
        this.specView = specView;
        this.popupWindow = pop;
        this.mode = mode;
        this.showStock = showStock;
        this.entType = entType;

        // The cart list reference is read once here, so a later change of currentCartKey does not
        // redirect this adapter's additions.
        if (entType == 0)
            this.cartDishes = GlobalContext.cartList;
        else this.cartDishes = GlobalContext.cartDishesMap.get(GlobalContext.currentCartKey);
    }

    public void setCartData(Map<String, Integer> dishCountMap, List<OtherCoupon> coupons) {
        this.dishCountMap = dishCountMap;
        this.coupons = coupons;
    }

    public void updateSearchResults(List<MenuDishBean> dishes, String searchKeyword) {
        this.searchKeyword = searchKeyword;
        // A null or empty keyword empties the current list in place and ignores the passed list,
        // so the search shows no rows.
        if (searchKeyword == null || searchKeyword.equals("")) {
            this.dishes.clear();
        } else {
            this.dishes = dishes;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards against a null list, which updateSearchResults would install if given null with a
        // non-empty keyword.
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

    /**
     * Cached per row through the view tag. badge is not bound by id; getView creates it and
     * attaches it to point.
     */
    static class ViewHolder {
        @BindView(R.id.dish_name)
        TextView dishName;
        @BindView(R.id.point)
        View point;
        BadgeView badge;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.img_ischoice)
        ImageView imgIschoice;
        @BindView(R.id.sell_out)
        TextView sellOut;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the tag. Only new rows inflate the layout and
        // build the badge, and the badge starts hidden.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_listview_search, null);
            holder = new ViewHolder(convertView);
            BadgeView badge = new BadgeView(activity);
            badge.setTargetView(holder.point);
            badge.setTextSize(10);
            badge.setSingleLine(true);
            badge.setGravity(Gravity.RIGHT | Gravity.TOP);
            badge.setBackground(10, activity.getResources().getColor(R.color.blue_119));
            badge.setTextColor(activity.getResources().getColor(R.color.white));
            holder.badge = badge;
            holder.badge.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        // The plain name is set first so it shows whenever no match is coloured. This also
        // replaces any coloured text left over from a recycled row.
        holder.dishName.setText(dishes.get(position).getName());
        ForegroundColorSpan fSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.txt_red));
        if (searchKeyword.matches("[0-9]+")) {
            SpannableStringBuilder temp = new SpannableStringBuilder(dishes.get(position).getDishId());
            int index = dishes.get(position).getDishId().indexOf(searchKeyword);
            if (index != -1)
                temp.setSpan(fSpan, index, index + searchKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!searchKeyword.matches("[a-zA-Z]+")) {
            SpannableStringBuilder temp = new SpannableStringBuilder(dishes.get(position).getName());
            int index = dishes.get(position).getName().indexOf(searchKeyword);
            if (index != -1) {
                temp.setSpan(fSpan, index, index + searchKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dishName.setText(temp);
            }
        }

        // Both cases set the badge, because a reused holder may still show the previous row's
        // count.
        if (dishes.get(position).getCount_in_cart() == 0) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(dishes.get(position).getCount_in_cart() + "");
        }
        if (showStock) {
            int remain;
            // For entType 0 the bean's residual is used. Otherwise the global per-dish residual
            // takes precedence when present, with the bean's value as fallback.
            if (entType == 0) {
                remain = dishes.get(position).getResidualQuantity();
            } else {
                Integer residual = GlobalContext.dishResidualMap.get(dishes.get(position).getDishId());
                remain = residual != null ? residual : dishes.get(position).getResidualQuantity();
            }
            // Sold-out rows are disabled, greyed and labelled. The else branch resets all three
            // states, since the holder may come from a sold-out row.
            if ("1".equals(dishes.get(position).getIsSoldOut())) {//售罄
                holder.rlRoot.setEnabled(false);
                holder.dishName.setTextColor(activity.getResources().getColor(R.color.color_more_dark));
                holder.sellOut.setVisibility(View.VISIBLE);
            } else {
                holder.rlRoot.setEnabled(true);
                holder.dishName.setTextColor(activity.getResources().getColor(R.color.black));
                holder.sellOut.setVisibility(View.GONE);

                // The row has just been re-enabled, so only a limited dish with under 1 remaining
                // (for example remain 0) ends up disabled.
                if (dishes.get(position).getIsLimit() == 1) {
                    if (remain > 10) {

                    } else if (remain < 1)
                        holder.rlRoot.setEnabled(false);
                }
            }
        }

        final ViewHolder finalViewHolder = holder;
        // A new listener replaces the previous one on every bind. It captures this position and
        // holder, so a tap updates this row's badge directly.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // count is the cart count before this tap. It decides between appending a new cart
                // entry and incrementing an existing one.
                int count = dishes.get(position).getCount_in_cart();
                List<MenuDishBean> garnishs = dishes.get(position).getGarnish();
                // Dishes with a garnish list, outside mode 3, go to ChoosePropAddSubDishActivity
                // with the bean and count map. The activity is started with request code 1, and
                // the search popup is dismissed.
                if (garnishs != null && dishes.size() > 0 && mode != 3) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("main", dishes.get(position));
                    if (dishCountMap != null)
                        bundle.putSerializable("dishCountMap", (Serializable) dishCountMap);
                    intent.putExtra("isAddSuit", addSuit);
                    intent.putExtras(bundle);
                    intent.putExtra("from", 0);
                    intent.putExtra("entType", entType);
                    intent.setClass(activity, ChoosePropAddSubDishActivity.class);
                    activity.startActivityForResult(intent, 1);
                    popupWindow.dismiss();
                } else if (dishes.get(position).getAttributes() == null || dishes.get(position).getAttributes().size() == 0 || OrderHelper.allPropsUnchecked(dishes.get(position).getAttributes())) {
                    // count_in_cart is 1 while OrderHelper evaluates the special price. The
                    // branches below then write the final count.
                    dishes.get(position).setCount_in_cart(1);

                    boolean haveSpecial = false;
                    if (!addSuit) {
                        // An empty count map is passed on as null, the same as when setCartData
                        // was never called.
                        if (dishCountMap != null && dishCountMap.size() != 0) {
                            haveSpecial = OrderHelper.canUseSpecialPrice(dishes.get(position), dishCountMap, coupons);
                        } else {
                            haveSpecial = OrderHelper.canUseSpecialPrice((dishes.get(position)), null, coupons);
                        }
                    }

                    if (haveSpecial && OrderHelper.applySpecialPrice(dishes.get(position)))
                        dishes.get(position).setPrice(dishes.get(position).getOriginalPrice() + "");

                    // For a new entry this sets the special counts to 1. In the count != 0 branch
                    // they are incremented from their old values instead.
                    if (count == 0 && !TextUtils.isEmpty(dishes.get(position).getSpecialId())) {
                        dishes.get(position).setSpecial_count_in_view(1);
                        if (haveSpecial)
                            dishes.get(position).setSpecial_count_in_cart(1);
                    }

                    // Increment path: for example, count 2 becomes 3 on both the badge and the
                    // bean. When the dish has a special id, the special view count also rises by
                    // one.
                    if (count != 0) {
                        finalViewHolder.badge.setText(++count + "");
                        dishes.get(position).setCount_in_cart(count);
                        if (!TextUtils.isEmpty(dishes.get(position).getSpecialId())) {
                            dishes.get(position).setSpecial_count_in_view(dishes.get(position).getSpecial_count_in_view() + 1);
                            if (haveSpecial)
                                dishes.get(position).setSpecial_count_in_cart(dishes.get(position).getSpecial_count_in_cart() + 1);
                        }

                        // Only the first cart entry with a matching id is considered. If the
                        // tapped bean is a different object, the loop copies its residual to every
                        // cart entry with the same id.
                        for (MenuDishBean dish : cartDishes) {
                            if (dishes.get(position).getDishId().equals(dish.getDishId())) {
                                if (dishes.get(position).getIsLimit() == 1) {
                                    // The tapped bean's residual drops by one per tap, for example
                                    // from 5 to 4, before it is copied to the other cart entries.
                                    dishes.get(position).setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);
                                    if (!dishes.get(position).equals(dish)) {
                                        for (MenuDishBean d : cartDishes) {
                                            if (dishes.get(position).getDishId().equals(d.getDishId()))
                                                d.setResidualQuantity(dishes.get(position).getResidualQuantity());
                                        }
                                    }

                                    // The global residual map is decremented only for entType 1,
                                    // and only when it already holds the id; a missing id is never
                                    // added.
                                    if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(dish.getDishId()) != null)
                                        if (entType == 1)
                                            GlobalContext.dishResidualMap.put(dish.getDishId(), GlobalContext.dishResidualMap.get(dish.getDishId()) - 1);
                                }
                                // Stopping at the first matching cart entry means the residuals
                                // drop at most once per tap.
                                break;
                            }
                        }
                    } else {
                        finalViewHolder.badge.setText("1");
                        dishes.get(position).setCount_in_cart(1);
                        if (!TextUtils.isEmpty(dishes.get(position).getSpecialId())) {
                            dishes.get(position).setSpecial_count_in_view(1);
                            if (haveSpecial)
                                dishes.get(position).setSpecial_count_in_cart(1);
                        }

                        // New-entry path: the tapped bean itself is appended, so the cart and the
                        // search row share one object.
                        cartDishes.add(dishes.get(position));
                        if (dishes.get(position).getIsLimit() == 1) {
                            dishes.get(position).setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);

                            // The loop stops before the last index, which skips the bean just
                            // appended. It copies the new residual to earlier cart entries that
                            // have the same id.
                            for (int i = 0; i < cartDishes.size() - 1; i++) {
                                if (dishes.get(position).getDishId().equals(cartDishes.get(i).getDishId())) {
                                    cartDishes.get(i).setResidualQuantity(dishes.get(position).getResidualQuantity());
                                }
                            }

                            if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(dishes.get(position).getDishId()) != null)
                                if (entType == 1)
                                    GlobalContext.dishResidualMap.put(dishes.get(position).getDishId(), GlobalContext.dishResidualMap.get(dishes.get(position).getDishId()) - 1);

                        }
                    }
                    // Redraws the rows so badges and enabled states reflect the new counts, then
                    // calls the refresh listener.
                    notifyDataSetChanged();
                    callback.onRefresh();
                } else {
                    // Dismisses the search popup before showing the spec popup at the bottom of
                    // specView, which is then made visible. Coupon data is passed only when the
                    // count map has been set.
                    popupWindow.dismiss();
                    PopupWIndowAddDishSpec spec = new PopupWIndowAddDishSpec(activity, mode, dishCart, callback, dishes.get(position), false, entType);
                    if (dishCountMap != null)
                        spec.setCouponData(dishCountMap, coupons);
                    spec.showAtBottom(specView);
                    specView.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    /**
     * Hides the soft keyboard using the list view's window token, and runs first on every tap,
     * before any branch acts.
     */
    private void hideKeyboard() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(listView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
