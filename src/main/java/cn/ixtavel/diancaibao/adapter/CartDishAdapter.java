/*
 * Backs a grid of menu dishes on the ordering screens. Each cell shows the dish name, an in-cart
 * count badge and, depending on the source, sold-out, remaining-portion or daily-limit text.
 * Tapping a cell does one of three things: it opens ChoosePropAddSubDishActivity for dishes with a
 * garnish list, opens a spec popup for dishes whose attributes still need a choice, or adds one
 * portion directly. A direct add writes into the cart list taken from GlobalContext at
 * construction. It lowers remaining quantities on the menu bean, on matching cart entries and in
 * GlobalContext.dishResidualMap, then calls the refresh listener so the host screen redraws. The
 * special-group, suit and coupon setters change both drawing and taps, and taps read those fields
 * at the moment they happen.
 */
package cn.ixtavel.diancaibao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.ChooseDishesActivity;
import cn.ixtavel.diancaibao.activity.ChoosePropAddSubDishActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.callback.MenuDishCallback;
import cn.ixtavel.diancaibao.popup.PopupWIndowAddDishSpec;
import cn.ixtavel.diancaibao.util.OrderHelper;

import com.jauker.widget.BadgeView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartDishAdapter extends BaseAdapter {
    /**
     * Menu dishes shown in the grid; taps change these beans directly (counts, remaining quantity,
     * attrCombo).
     */
    private List<MenuDishBean> dishes;
    private Activity activity;
    /**
     * Called after each direct add so the owning screen can redraw totals and this grid.
     */
    private ChooseDishesActivity.RefreshListener callback;
    private MenuDishCallback dishStore;
    /**
     * Mode 3 turns off both the sub-dish screen and the spec popup, so every tap takes the
     * direct-add path; on a first tap only mode 0 puts anything into cartDishes.
     */
    private int mode;
    /**
     * View under which the spec popup is shown; it is made visible when the popup opens.
     */
    private View anchorView;
    /**
     * Same list object that GlobalContext holds for the current mode, so adds made here are seen
     * by every other reader of that list.
     */
    private List<MenuDishBean> cartDishes;
    /**
     * Selects the quantity hint a cell shows: addDish and orderDish show sold-out and remaining
     * portions, addSpecialDish and editDish show the daily limit.
     */
    private String source;
    private int entType;//0:沽清模式 1:限量模式
    private boolean isAddSuit=false;//是否是添加套餐
    private Map<String, Integer> dishCountMap;//在商品区中所有菜品（除了添加的套餐）的数量
    private List<OtherCoupon> otherCoupons;//所有其他优惠券

    public void setAddSuit(boolean addSuit) {
        isAddSuit = addSuit;
    }

    /**
     * Both values go to the sub-dish screen, the spec popup and OrderHelper.canUseSpecialPrice; an
     * empty count map is handed to the latter as null.
     */
    public void setCouponInfo(Map<String, Integer> dishCountMap, List<OtherCoupon> otherCoupons) {
        this.dishCountMap = dishCountMap;
        this.otherCoupons = otherCoupons;
    }


    /**
     * The cart list is resolved once here, so a later change of GlobalContext.currentCartKey, or a
     * new list assigned to GlobalContext.cartList, is not seen by this adapter.
     */
    public CartDishAdapter(List<MenuDishBean> dishes, Activity activity, ChooseDishesActivity.RefreshListener callback, MenuDishCallback dishStore, int mode, View anchorView, String source, int entType, boolean isNewCart) {
        this.dishes = dishes;
        this.activity = activity;
        this.callback = callback;
        this.dishStore = dishStore;
        this.mode = mode;
        this.anchorView = anchorView;
        this.source = source;
        this.entType = entType;
        this.isNewCart = isNewCart;
        if (entType == 0) {
            cartDishes = GlobalContext.cartList;
        } else {
            cartDishes = GlobalContext.cartDishesMap.get(GlobalContext.currentCartKey);
        }
    }

    /**
     * When set, badges sum special_count_in_view over cart entries, names show the chosen
     * single-select values, and direct adds create copied beans keyed by attribute combination.
     */
    private boolean specialGroup;
    /**
     * When true, a repeat tap only raises the menu bean's count and does not search cartDishes for
     * a matching entry.
     */
    private boolean isNewCart;

    public void setSpecialGroup(boolean specialGroup) {
        this.specialGroup = specialGroup;
    }


    /**
     * Caches a cell's child views in the convertView tag, so recycled cells skip findViewById and
     * keep their badge.
     */
    class ViewHolder {
        TextView dishNameView;
        TextView countView;
        RelativeLayout itemLayout;
        BadgeView badgeView;
        TextView soldOutView;
        View pointView;
    }


    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The BadgeView is created and attached to the point view only on a fresh inflate;
        // recycled cells reuse it, so the code below sets its text and visibility again on every
        // bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_cartdish_gridview, null);
            holder.dishNameView = (TextView) convertView.findViewById(R.id.dish_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.soldOutView = (TextView) convertView.findViewById(R.id.sell_out);
            holder.pointView = (View) convertView.findViewById(R.id.point);
            holder.badgeView = new BadgeView(activity);
            holder.badgeView.setTargetView(holder.pointView);
            holder.badgeView.setTextSize(10);
            holder.badgeView.setSingleLine(true);
            holder.badgeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.badgeView.setBackground(10, activity.getResources().getColor(R.color.blue_119));
            holder.badgeView.setTextColor(activity.getResources().getColor(R.color.white));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A zero count hides the badge but still sets its text to 0, because the tap handler reads
        // the badge text to tell a first add from a repeat.
        if (dishes.get(position).getCount_in_cart() == 0) {
            holder.badgeView.setText("0");
            holder.badgeView.setVisibility(View.GONE);
        } else {
            // In special-group mode one dish can have several cart entries, one per attribute
            // combination; the badge sums their special_count_in_view by dishId, e.g. entries
            // holding 2 and 1 show 3.
            if (specialGroup) {
                int special_count_in_view = 0;
                for (MenuDishBean cartBean : cartDishes) {
                    if (dishes.get(position).getDishId().equals(cartBean.getDishId())) {
                        special_count_in_view += cartBean.getSpecial_count_in_view();
                    }
                }
                if (special_count_in_view == 0) {
                    holder.badgeView.setText("0");
                    holder.badgeView.setVisibility(View.GONE);
                } else {
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setText("" + special_count_in_view);
                }
            } else {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText("" + dishes.get(position).getCount_in_cart());
            }

        }
        if (!TextUtils.isEmpty(dishes.get(position).getName())) {
            // Appends each attribute that is single-select and has exactly one checked value,
            // separated by spaces, e.g. Tea with Hot and Large checked becomes Tea(Hot Large); the
            // order follows the attribute map's key order.
            if (specialGroup && dishes.get(position).getsAttributes() != null) {
                StringBuffer checkedPropsBuf = new StringBuffer();
                Set<String> keySet = dishes.get(position).getsAttributes().keySet();
                for (String key : keySet) {
                    //先看是否只选了一种属性,有可能只勾选了一种属性但是也能随意添加
                    if (dishes.get(position).getsAttributes().get(key).getCheckedProps().size() == 1 &&
                            dishes.get(position).getsAttributes().get(key).getMultiSelect()==0) {
                        checkedPropsBuf.append(dishes.get(position).getsAttributes().get(key).getCheckedProps().get(0)).append(" ");
                    }
                }
                if (!TextUtils.isEmpty(checkedPropsBuf.toString().trim())) {
                    // The substring drops the trailing space added after the last value.
                    holder.dishNameView.setText(dishes.get(position).getName() + "(" + checkedPropsBuf.substring(0, checkedPropsBuf.length() - 1) + ")");
                } else {
                    holder.dishNameView.setText(dishes.get(position).getName());
                }
            } else {
                holder.dishNameView.setText(dishes.get(position).getName());
            }
        }
        //显示剩余份数
        if (("addDish".equals(source) || "orderDish".equals(source))) {
            // For ordering sources, sold out disables the tap target, hides the count text and
            // greys the name.
            if ("1".equals(dishes.get(position).getIsSoldOut())) {
                holder.itemLayout.setEnabled(false);
                holder.soldOutView.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                holder.dishNameView.setTextColor(activity.getResources().getColor(R.color.bg_56));
            } else {
                int residualQuantity;
                if (entType == 0) {//沽清模式
                    residualQuantity = dishes.get(position).getResidualQuantity();
                } else {//限量模式
                    // A dishId without an entry in the global map falls back to the dish's own
                    // residual quantity.
                    Integer residual = GlobalContext.dishResidualMap.get(dishes.get(position).getDishId());
                    residualQuantity = residual != null ? residual : dishes.get(position).getResidualQuantity();
                }
                // Enables and recolors the cell explicitly, because a recycled cell may have been
                // drawn as sold out before.
                holder.itemLayout.setEnabled(true);
                holder.soldOutView.setVisibility(View.GONE);
                holder.dishNameView.setTextColor(activity.getResources().getColor(R.color.black));
                if (dishes.get(position).getIsLimit() == 1) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.dishNameView.setMaxLines(2);
                    // A limited dish with 10 or fewer left shows the remaining count, e.g. 3 shows
                    // 仅剩3份, and a count of 0 or below also disables the cell; above 10 the daily
                    // supply is shown instead.
                    if (residualQuantity <= 10) {
                        holder.countView.setText("仅剩" + residualQuantity + "份");
                        if (residualQuantity < 1) {
                            holder.itemLayout.setEnabled(false);
                        }
                    } else {//如果剩余菜的数量大于10.则显示总数
                        holder.countView.setText("限" + dishes.get(position).getDailySupplies() + "份");
                    }
                } else {//无限量
                    holder.countView.setVisibility(View.GONE);
                    holder.dishNameView.setMaxLines(3);
                }
            }
        }
        //添加/修改特价菜谱中,显示限量信息
        if (("addSpecialDish".equals(source) || "editDish".equals(source)) && dishes.get(position).getIsLimit() == 1) {
            // These sources differ from the ordering sources above, so at most one of the two
            // blocks styles a given cell.
            holder.itemLayout.setEnabled(true);
            holder.soldOutView.setVisibility(View.GONE);
            holder.dishNameView.setTextColor(activity.getResources().getColor(R.color.black));
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("限量" + dishes.get(position).getDailySupplies() + "份");
        }
        // A new listener is set on every bind so it captures this position and this holder.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断有无套餐子菜
                List<MenuDishBean> listSubDishes = dishes.get(position).getGarnish();
                // Any garnish list, even an empty one, sends the dish to the sub-dish screen with
                // request code 1. The result goes to the host activity's onActivityResult, and no
                // refresh is called here.
                if (listSubDishes != null && dishes.size() > 0 && mode != 3) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("main", dishes.get(position));
                    if (dishCountMap != null) {
                        bundle.putSerializable("dishCountMap", (Serializable) dishCountMap);
                    }
                    if (otherCoupons != null) {
                        bundle.putSerializable("otherCoupons", (Serializable) otherCoupons);
                    }
                    intent.putExtra("isSpecialGroup", specialGroup);
                    intent.putExtra("isAddSuit", isAddSuit);
                    intent.putExtras(bundle);
                    intent.putExtra("from", 0);
                    intent.putExtra("entType", entType);
                    intent.setClass(activity, ChoosePropAddSubDishActivity.class);
                    activity.startActivityForResult(intent, 1);
                } else {
                    // The popup is used only when the dish has attributes, at least one value is
                    // checked, and OrderHelper reports a multi-choice still open; otherwise the
                    // dish is added straight away.
                    if (mode != 3
                            && dishes.get(position).getAttributes() != null
                            && dishes.get(position).getAttributes().size() != 0
                            && !OrderHelper.allPropsUnchecked(dishes.get(position).getAttributes()) &&
                            (OrderHelper.hasMultiChoice(dishes.get(position).getsAttributes(), specialGroup))) {//如果当前有属性且未被全部选中
                        PopupWIndowAddDishSpec popupAddSpec = new PopupWIndowAddDishSpec
                                (activity, mode, dishStore, callback, dishes.get(position), specialGroup, entType);
                        if (dishCountMap != null) {
                            popupAddSpec.setCouponData(dishCountMap, otherCoupons);
                        }
                        // In suit mode the popup is told to skip its price calculation, matching
                        // the direct path, where no promotion check is made while adding a suit.
                        popupAddSpec.setSkipPriceCalc(isAddSuit);
                        popupAddSpec.showAtBottom(anchorView);
                        anchorView.setVisibility(View.VISIBLE);
                    } else {
                        // Works on a copy, so the combos and price set below leave the menu bean
                        // unchanged; in the non-special first add, though, the menu bean itself
                        // goes into the cart.
                        MenuDishBean bean = dishes.get(position).copyBean();
                        // Joins the first checked value of every attribute into two pipe-separated
                        // combos: influencePrice 1 goes to attrCombo, 0 goes to extraAttrCombo,
                        // and any other value goes to neither. E.g. Large (affects price) and
                        // Spicy (does not) give Large and Spicy.
                        if (bean.getsAttributes() != null && bean.getsAttributes().size() > 0 && specialGroup) {
                            StringBuffer priceSb = new StringBuffer();//影响价格的属性值组合串
                            StringBuffer sb = new StringBuffer();//不影响价格的属性值组合串
                            Set<String> keySet = bean.getsAttributes().keySet();
                            for (String key : keySet) {
                                if (1 == bean.getsAttributes().get(key).getInfluencePrice()) {
                                    priceSb.append(bean.getsAttributes().get(key).getCheckedProps().get(0)).append("|");
                                } else if (0 == bean.getsAttributes().get(key).getInfluencePrice()) {
                                    sb.append(bean.getsAttributes().get(key).getCheckedProps().get(0)).append("|");
                                }
                            }
                            String priceAttrCombo = "";
                            if (!TextUtils.isEmpty(priceSb.toString())) {
                                // Drops the trailing pipe, e.g. Large|Medium| becomes
                                // Large|Medium.
                                priceAttrCombo = priceSb.toString().substring(0, priceSb.toString().length() - 1);
                            } else {
                                priceAttrCombo = priceSb.toString();
                            }
                            String extraPriceAttr = "";
                            if (!TextUtils.isEmpty(sb.toString())) {
                                extraPriceAttr = sb.toString().substring(0, sb.toString().length() - 1);
                            } else {
                                extraPriceAttr = sb.toString();
                            }
                            bean.setAttrCombo(priceAttrCombo);
                            bean.setExtraAttrCombo(extraPriceAttr);
                        }
                        // The badge text is the count this cell currently shows, so it decides
                        // between a first add and an increment; when not empty it must parse as an
                        // integer.
                        String special_count = holder.badgeView.getText().toString();
                        boolean usePromotion = false;
                        // While adding a suit no promotion check is made. Otherwise
                        // canUseSpecialPrice receives the count map, or null when the map is null
                        // or empty.
                        if (!isAddSuit) {
                            if (dishCountMap != null && dishCountMap.size() != 0) {
                                usePromotion = OrderHelper.canUseSpecialPrice(bean, dishCountMap, otherCoupons);
                            } else {
                                usePromotion = OrderHelper.canUseSpecialPrice(bean, null, otherCoupons);
                            }
                        }
                        // When the check passes, the copy's price becomes its original price, and
                        // the special cart counters below are not raised.
                        if (usePromotion) {
                            bean.setPrice("" + bean.getOriginalPrice());
                        }
                        // First add: the badge is set to 1 at once, before any cart change, and
                        // the menu bean's count_in_cart rises by one even outside mode 0.
                        if (TextUtils.isEmpty(special_count) || Integer.valueOf(special_count) == 0) {
                            holder.badgeView.setVisibility(View.VISIBLE);
                            holder.badgeView.setText("1");
                            if (mode == 0) {//普通模式才修改角标数和设置新角标的订购数及限量数
                                if (specialGroup) {
                                    StringBuffer priceSb = new StringBuffer();//影响价格的属性值组合串
                                    StringBuffer sb = new StringBuffer();//不影响价格的属性值组合串
                                    // Rebuilds attrCombo only from single-select attributes with
                                    // one checked value, replacing the combo built above;
                                    // extraAttrCombo keeps its earlier value.
                                    if (dishes.get(position).getsAttributes() != null) {
                                        Set<String> keySet = dishes.get(position).getsAttributes().keySet();
                                        for (String key : keySet) {
                                            //先看是否只选了一种属性,有可能只勾选了一种属性但是也能随意添加
                                            if (dishes.get(position).getsAttributes().get(key).getCheckedProps().size() == 1
                                                    && dishes.get(position).getsAttributes().get(key).getMultiSelect()==0) {
                                                if (dishes.get(position).getsAttributes().get(key).getInfluencePrice() == 1) {
                                                    priceSb.append(dishes.get(position).getsAttributes().get(key).getCheckedProps().get(0)).append("|");
                                                } else {
                                                    sb.append(dishes.get(position).getsAttributes().get(key).getCheckedProps().get(0)).append("|");
                                                }
                                            }
                                        }
                                        if (priceSb.toString().endsWith("|")) {
                                            bean.setAttrCombo(priceSb.toString().substring(0, priceSb.length() - 1));
                                        } else {
                                            bean.setAttrCombo(priceSb.toString());
                                        }
                                    }

                                    bean.setCount_in_cart(1);
                                    bean.setSpecial_count_in_view(1);
                                    if (!usePromotion) {
                                        bean.setSpecial_count_in_cart(1);
                                    }
                                    // The copy is its own cart entry, so its counters start at 1
                                    // here; later taps find it by dishId and attrCombo.
                                    cartDishes.add(bean);
                                    if (bean.getIsLimit() == 1) {
                                        // The copy takes the remaining count minus one, computed
                                        // before the menu bean is lowered, so both end at the same
                                        // value, e.g. 5 becomes 4 on each.
                                        bean.setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);
                                        //获取到点击的菜品，剩余份数减1
                                        dishes.get(position).setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);
                                        //这里需要修改所有已选中菜中的相同dishId的剩余份数
                                        for (int i = 0; i < cartDishes.size() - 1; i++) {//最后一个是新添加的，不用处理
                                            if (bean.getDishId().equals(cartDishes.get(i).getDishId())) {
                                                cartDishes.get(i).setResidualQuantity(dishes.get(position).getResidualQuantity());
                                            }
                                        }
                                        // 全局map中菜品数量-1
                                        if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(bean.getDishId()) != null && entType == 1) {
                                            // Only limit mode keeps the global map, and only
                                            // dishIds already present in it are lowered.
                                            GlobalContext.dishResidualMap.put(bean.getDishId(), GlobalContext.dishResidualMap.get(bean.getDishId()) - 1);
                                        }
                                    }
                                } else {
                                    // Without special group the menu bean object itself is the
                                    // cart entry, so the count_in_cart increase at the end of this
                                    // branch also changes the cart entry.
                                    cartDishes.add(dishes.get(position));
                                    if (dishes.get(position).getIsLimit() == 1) {
                                        dishes.get(position).setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);//有限量，剩余数量减1
                                        // 全局map中菜品数量-1
                                        if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(bean.getDishId()) != null && entType == 1) {
                                            GlobalContext.dishResidualMap.put(bean.getDishId(), GlobalContext.dishResidualMap.get(bean.getDishId()) - 1);
                                        }
                                    }
                                }
                                // 如果是以折扣价格进购物车的菜，同时全局和属性分别增加
                                if (!TextUtils.isEmpty(dishes.get(position).getSpecialId())) {
                                    // A dish with a specialId gets its menu bean's special
                                    // counters set to 1 on the first add; the cart counter is
                                    // skipped when a promotion applies.
                                    dishes.get(position).setSpecial_count_in_view(1);
                                    if (!usePromotion) {
                                        dishes.get(position).setSpecial_count_in_cart(1);
                                    }
                                }
                            }
                            dishes.get(position).setCount_in_cart(dishes.get(position).getCount_in_cart() + 1);
                        } else {//数量不为空或不为0
                            // The increment path rebuilds the menu bean's attrCombo from its
                            // price-affecting single-select values, as the first add does. The loop
                            // below needs it to find the matching cart entry.
                            if (specialGroup) {
                                // Only price-affecting values are used here, matching what the
                                // first add stored in attrCombo, so the equality check below can
                                // match.
                                StringBuffer priceSb = new StringBuffer();//影响价格的属性值组合串
                                if (dishes.get(position).getsAttributes() != null) {
                                    Set<String> keySet = dishes.get(position).getsAttributes().keySet();
                                    for (String key : keySet) {
                                        if (dishes.get(position).getsAttributes().get(key).getCheckedProps().size() == 1
                                                && dishes.get(position).getsAttributes().get(key).getMultiSelect()==0
                                                && dishes.get(position).getsAttributes().get(key).getInfluencePrice() == 1) {
                                            priceSb.append(dishes.get(position).getsAttributes().get(key).getCheckedProps().get(0)).append("|");
                                        }
                                    }
                                    if (priceSb.toString().endsWith("|")) {
                                        dishes.get(position).setAttrCombo(priceSb.toString().substring(0, priceSb.length() - 1));
                                    } else {
                                        dishes.get(position).setAttrCombo(priceSb.toString());
                                    }
                                }
                            }
                            // The badge is raised before the cart is searched, even if no entry
                            // then matches.
                            holder.badgeView.setText("" + (Integer.valueOf(special_count) + 1));//数量加1
                            //设置购物车中的角标
                            if (!isNewCart) {
                                // The first cart entry with the same dishId and an empty or equal
                                // attrCombo gets the increment; the break stops a second entry
                                // from being counted.
                                for (MenuDishBean cartBean : cartDishes) {
                                    if (!dishes.get(position).getDishId().equals(cartBean.getDishId()))
                                        continue;
                                    if (TextUtils.isEmpty(cartBean.getAttrCombo()) ||
                                            (!TextUtils.isEmpty(cartBean.getAttrCombo()) &&
                                                    cartBean.getAttrCombo().equals(dishes.get(position).getAttrCombo()))) {
                                        //先减在全局map中的数量，最后修改cartBean
                                        if (dishes.get(position).getIsLimit() == 1) {
                                            // The remaining count is lowered on the menu bean and
                                            // copied to every cart entry with this dishId, unless
                                            // the matched entry is the menu bean itself.
                                            dishes.get(position).setResidualQuantity(dishes.get(position).getResidualQuantity() - 1);
                                            //修改剩余份数，得一个一个修改，必须保持数据的一致性
                                            if (!dishes.get(position).equals(cartBean)) {
                                                for (MenuDishBean cartDishBean : cartDishes) {
                                                    if (dishes.get(position).getDishId().equals(cartDishBean.getDishId())) {
                                                        cartDishBean.setResidualQuantity(dishes.get(position).getResidualQuantity());
                                                    }
                                                }
                                            }
                                            // 全局map中菜品数量-1
                                            if (GlobalContext.dishResidualMap != null && GlobalContext.dishResidualMap.get(bean.getDishId()) != null && entType == 1) {
                                                // Uses the copy's dishId, which equals the menu
                                                // bean's; as on the first add, only limit mode and
                                                // dishIds already in the map are lowered.
                                                GlobalContext.dishResidualMap.put(bean.getDishId(), GlobalContext.dishResidualMap.get(bean.getDishId()) - 1);
                                            }
                                        }
                                        // count_in_cart and special_count_in_view always rise;
                                        // special_count_in_cart rises only when no promotion
                                        // applies.
                                        cartBean.setCount_in_cart(cartBean.getCount_in_cart() + 1);
                                        cartBean.setSpecial_count_in_view(cartBean.getSpecial_count_in_view() + 1);
                                        if (!usePromotion) {
                                            cartBean.setSpecial_count_in_cart(cartBean.getSpecial_count_in_cart() + 1);
                                        }
                                        break;
                                    }
                                }
                            } else {//直接修改原始购物车
                                // With isNewCart the cart is not searched; only the menu bean's
                                // count changes.
                                dishes.get(position).setCount_in_cart(dishes.get(position).getCount_in_cart() + 1);
                            }

                        }
                        // Refresh runs only after a direct add, not after opening the sub-dish
                        // screen or the popup.
                        callback.onRefresh();
                    }
                }
            }
        });

        return convertView;
    }
}
