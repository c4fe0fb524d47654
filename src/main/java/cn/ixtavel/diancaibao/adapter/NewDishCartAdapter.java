/*
 * Binds the cart list for the dish cart screen: each entry of the dishes list becomes a row, and
 * an optional footer view is appended as an extra last position. Rows with show type 0 are main
 * entries. Their plus and minus buttons edit the bean's count, special-price counts and limited
 * stock, and add or remove entries in GlobalContext.cartList. Rows with show type 1 are garnishes
 * indented under a parent, and their buttons edit the matching garnish beans of that parent. After
 * each change the CartChangeListener is called; the handlers themselves never notify the adapter,
 * so redrawing depends on that listener.
 */
package cn.ixtavel.diancaibao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.DishCartActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.MenuDishBean;
import cn.ixtavel.diancaibao.bean.OtherCoupon;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter used in {@link DishCartActivity} to display the dishes that are in the cart.
 */
public class NewDishCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Activity activity;
  private List<MenuDishBean> dishes;
  private DishCartActivity.OnDishClickListener dishEditListener;
  private CartChangeListener cartChangeListener;
  private int indent;                                 // the padding for sub-dishes
  /**
   * When true, plain-price rows show the original price total, and the low-stock tip is
   * suppressed.
   */
  private boolean useOriginalPrice = false;
  private View footerView;
  private static final int TYPE_ITEM = 2, TYPE_FOOTER = 1;
  private String servingText, servingInfo;
  /**
   * Only read when binding the last row, where state 1 keeps the divider under it visible.
   */
  private int state = 0;
  /**
   * Coupon inputs handed to OrderHelper.canUseSpecialPrice when a plus click decides on special
   * pricing; an empty map is passed on as null.
   */
  private Map<String, Integer> dishCountMap;
  private List<OtherCoupon> coupons;

  /**
   * @param act            the activity
   * @param showHeadFooter not used
   */
  public NewDishCartAdapter(final Activity act, final boolean showHeadFooter,
      CartChangeListener cl, List<MenuDishBean> list, DishCartActivity.OnDishClickListener listener) {
    this.activity = act;
    this.dishes = list;
    this.dishEditListener = listener;
    this.cartChangeListener = cl;
  }

  /**
   * The footer's position is dishes.size(), the new last index, because getItemCount already
   * counts the footer once it is set.
   */
  public void setFooterView(View v) {
    footerView = v;
    notifyItemInserted(getItemCount() - 1);
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * Returns null for a negative position or a null list; otherwise the index goes straight into
   * dishes.
   */
  public MenuDishBean getDish(int pos) {
    if (pos < 0 || pos >= getItemCount() || dishes == null) {
      return null;
    }
    return dishes.get(pos);
  }

  /**
   * Reports the serving info of the main dish bound most recently, since each main-dish bind
   * overwrites it.
   */
  public String getServingInfo() {
    return servingInfo;
  }

  public void setUseOriginalPrice(boolean usePrice) {
    useOriginalPrice = usePrice;
  }

  public void setCouponData(Map<String, Integer> map, List<OtherCoupon> otherCouponList) {
    dishCountMap = map;
    coupons = otherCouponList;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The footer reuses the single supplied view, and the holder constructor recognises it and
    // skips the view lookups.
    if (footerView != null && viewType == TYPE_FOOTER) {
      return new CartDishViewHolder(footerView);
    }
    RecyclerView.ViewHolder v;
    // Converts 18dp to pixels for garnish rows, e.g. 36 pixels at a density of 2.0; the cast drops
    // any fraction.
    indent = (int) (18 * (activity.getResources().getDisplayMetrics().density));
    LayoutInflater inflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    v = new CartDishViewHolder(inflater.inflate(R.layout.dish_cart_item, parent, false));
    return v;
  }

  /*
* This class is used to cache the cart dish item view
*/
  private class CartDishViewHolder extends RecyclerView.ViewHolder {
    TextView headText;
    LinearLayout headLayout;
    RelativeLayout dishLayout;
    TextView dishName;                        // dish name
    TextView limitTip;
    TextView dishPrice;                       // dish price
    TextView originalPrice;                   // dish original price
    LinearLayout editLayout;                  // the button to edit the dish
    public LinearLayout minusButton;
    public LinearLayout plusButton;
    TextView selectedNum;                     // the selected number of current dish
    View subDishDivider;
    public ImageView plusImage;
    public ImageView minusImage;
    ImageView mainArrow;
    ImageView specialIcon;
    TextView weighPrice;
    ImageView weighIcon;
    public MenuDishBean dish;

    public CartDishViewHolder(View itemView) {
      super(itemView);
      if (itemView == footerView) {
        return;
      }
      headText = (TextView) itemView.findViewById(R.id.txt_head);
      headLayout = (LinearLayout) itemView.findViewById(R.id.ll_head);
      dishLayout = (RelativeLayout) itemView.findViewById(R.id.cart_dish_lay);
      dishName = (TextView) itemView.findViewById(R.id.cart_dish_name);
      limitTip = (TextView) itemView.findViewById(R.id.tv_num);
      dishPrice = (TextView) itemView.findViewById(R.id.cart_dish_price);
      originalPrice = (TextView) itemView.findViewById(R.id.original_dish_price);
      editLayout = (LinearLayout) itemView.findViewById(R.id.cart_dish_edit);
      minusButton = (LinearLayout) itemView.findViewById(R.id.cart_minus_btn);
      plusButton = (LinearLayout) itemView.findViewById(R.id.cart_plus_btn);
      selectedNum = (TextView) itemView.findViewById(R.id.cart_select_dish_num);
      subDishDivider = itemView.findViewById(R.id.sub_dish_divider);
      plusImage = (ImageView) itemView.findViewById(R.id.cart_plus_img);
      minusImage = (ImageView) itemView.findViewById(R.id.cart_minus_img);
      mainArrow = (ImageView) itemView.findViewById(R.id.main_dish_arrow);
      specialIcon = (ImageView) itemView.findViewById(R.id.img_special_dish);
      weighPrice = (TextView) itemView.findViewById(R.id.txt_weigh_price);
      weighIcon = (ImageView) itemView.findViewById(R.id.img_weigh_icon);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (getItemViewType(position) == TYPE_FOOTER) {
      return;
    }
    MenuDishBean dish = dishes.get(position);
    CartDishViewHolder holder = (CartDishViewHolder) viewHolder;
    // Listeners are set afresh on every bind because holders are recycled and holder.dish changes
    // with them.
    switch (dish.getShowType()) {
      case 0:
        if (dish.getWeighable() == 1) {
          holder.weighIcon.setVisibility(View.VISIBLE);
        } else {
          holder.weighIcon.setVisibility(View.GONE);
        }
        holder.dish = dish;
        holder.dishName.setPadding(0, 0, 0, 0);
        // if this dish has edit select items, then the edit button show appear
        if (!TextUtils.isEmpty(dish.getAttrCombo()) || !TextUtils.isEmpty(
            dish.getExtraAttrCombo()) || (dish.getGarnish() != null
            && dish.getGarnish().size() > 0)) {
          holder.editLayout.setVisibility(View.VISIBLE);
        } else {
          holder.editLayout.setVisibility(View.GONE);
        }

        // set the decrease button listener
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The special counters only drop when they equal the full count, so a dish with 3 in
            // the cart and 1 at special price keeps its special unit until the last unit is
            // removed.
            if (holder.dish.getSpecial_count_in_view() > 0
                && holder.dish.getSpecial_count_in_view() == holder.dish.getCount_in_cart()) {
              holder.dish.setSpecial_count_in_view(holder.dish.getSpecial_count_in_view() - 1);
            }
            if (holder.dish.getSpecial_count_in_cart() > 0
                && holder.dish.getSpecial_count_in_cart() == holder.dish.getCount_in_cart()) {
              holder.dish.setSpecial_count_in_cart(holder.dish.getSpecial_count_in_cart() - 1);
            }
            // A count of 1 or less clears all counters and removes the bean from GlobalContext.cartList
            // rather than leaving a zero-count entry in the cart.
            if (dish.getCount_in_cart() > 1) {
              holder.dish.setCount_in_cart(holder.dish.getCount_in_cart() - 1);
            } else {
              holder.dish.setCount_in_cart(0);
              holder.dish.setSpecial_count_in_view(0);
              holder.dish.setSpecial_count_in_cart(0);
              GlobalContext.cartList.remove(holder.dish);
            }
            // Removing a limited dish returns one unit to the residual stock of every cart entry
            // with that id.
            if (holder.dish.getIsLimit() == 1) {
              adjustResidualQuantity(false, holder.dish.getDishId());
            }
            cartChangeListener.onChanged();
          }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // A limited dish with no residual stock left is refused with a toast, and nothing
            // changes.
            if (dish.getIsLimit() == 1 && dish.getResidualQuantity() < 1) {
              DialogUtils.showToast("剩余数量不足！");
              return;
            }
            boolean isUseSpecial;
            if (dishCountMap == null || dishCountMap.size() == 0) {
              isUseSpecial = OrderHelper.canUseSpecialPrice(dish, null, coupons);
            } else {
              isUseSpecial = OrderHelper.canUseSpecialPrice(dish, dishCountMap, coupons);
            }
            // When garnishes are already chosen, another unit becomes a separate cart entry built
            // from copies of the dish and each garnish and appended to GlobalContext.cartList; the
            // original bean's count stays as it was.
            if (dish.getGarnish() != null && dish.getGarnish().size() > 0) {
              int num = 0;
              for (MenuDishBean d : dish.getGarnish()) {
                num += d.getCount_in_cart();
              }
              if (num > 0) {
                List<MenuDishBean> beans = new ArrayList<MenuDishBean>();
                for (MenuDishBean d : dish.getGarnish()) {
                  beans.add(d.copyBean());
                }
                MenuDishBean db = dish.copyBean();
                db.setGarnish(beans);
                // The copy gets one special-price unit only when applySpecialPrice allows the dish
                // and canUseSpecialPrice returned false; otherwise it gets none.
                if (!isUseSpecial && OrderHelper.applySpecialPrice(dish)) {
                  db.setSpecial_count_in_cart(1);
                } else {
                  db.setSpecial_count_in_cart(0);
                }
                GlobalContext.cartList.add(db);
              } else {
                holder.dish.setCount_in_cart(holder.dish.getCount_in_cart() + 1);
                // applySpecialPrice alone raises the view-side special count, while the cart-side
                // special count also needs canUseSpecialPrice to have returned false.
                if (OrderHelper.applySpecialPrice(dish)) {
                  holder.dish.setSpecial_count_in_view(holder.dish.getSpecial_count_in_view() + 1);
                  if (!isUseSpecial) {
                    holder.dish.setSpecial_count_in_cart(holder.dish.getSpecial_count_in_cart() + 1);
                  }
                }
              }
            } else {
              holder.dish.setCount_in_cart(holder.dish.getCount_in_cart() + 1);
              if (OrderHelper.applySpecialPrice(dish)) {
                holder.dish.setSpecial_count_in_view(holder.dish.getSpecial_count_in_view() + 1);
                if (!isUseSpecial) {
                  holder.dish.setSpecial_count_in_cart(holder.dish.getSpecial_count_in_cart() + 1);
                }
              }
            }
            // The residual stock drops by one on every cart entry sharing the dish id, including a
            // copy appended just above.
            if (holder.dish.getIsLimit() == 1) {
              adjustResidualQuantity(true, holder.dish.getDishId());
            }
            cartChangeListener.onChanged();
          }
        });

        break;
      case 1:
        holder.headLayout.setVisibility(View.GONE);
        holder.specialIcon.setVisibility(View.GONE);
        holder.originalPrice.setVisibility(View.GONE);
        holder.dish = dish;
        // Garnish rows are indented by the padding computed in onCreateViewHolder and never show
        // the edit button.
        holder.dishName.setPadding(indent, 0, 0, 0);
        holder.editLayout.setVisibility(View.GONE);
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The click edits the parent's garnish beans matched by dish id rather than
            // holder.dish itself, so every garnish with that id under the parent changes.
            for (MenuDishBean d : holder.dish.getParent().getGarnish()) {
              if (d.getDishId().equals(dish.getDishId())) {
                // A garnish never drops below 0 and, unlike a main dish, stays in its parent's
                // list at a count of 0; no residual stock is adjusted for garnishes.
                if (d.getCount_in_cart() > 1) {
                  d.setCount_in_cart(d.getCount_in_cart() - 1);
                } else {
                  d.setCount_in_cart(0);
                }
              }
            }
            cartChangeListener.onChanged();
          }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            for (MenuDishBean d : holder.dish.getParent().getGarnish()) {
              if (d.getDishId().equals(dish.getDishId())) {
                d.setCount_in_cart(d.getCount_in_cart() + 1);
              }
            }
            cartChangeListener.onChanged();
          }
        });
        break;
    }
    String edit;
    // Builds the attribute suffix: attrCombo "Hot" with extraAttrCombo "Large" gives
    // "(Hot|Large)", and the pipe then becomes a space, giving "(Hot Large)"; with neither set,
    // the suffix is empty.
    if (TextUtils.isEmpty(dish.getAttrCombo()) && TextUtils.isEmpty(dish.getExtraAttrCombo())) {
      edit = "";
    } else if (!TextUtils.isEmpty(dish.getAttrCombo()) && TextUtils.isEmpty(
        dish.getExtraAttrCombo())) {
      edit = "(" + dish.getAttrCombo() + ")";
    } else if (TextUtils.isEmpty(dish.getAttrCombo()) && !TextUtils.isEmpty(
        dish.getExtraAttrCombo())) {
      edit = "(" + dish.getExtraAttrCombo() + ")";
    } else {
      edit = "(" + dish.getAttrCombo() + "|" + dish.getExtraAttrCombo() + ")";
    }

    if (edit.contains("|")) {
      edit = edit.replace("|", " ");
    }
    // Types 1, 2 and 4 append a bracketed label; the gray colour covers only that label, while the
    // 0.8 size starts right after the name, so the attribute suffix shrinks too. For name "Rice"
    // and suffix "(Large)", the size span starts at 4 and the colour span at 11.
    if (dish.getType() == 1) {
      String nameAndType = dish.getName() + edit + "[主食]";
      SpannableString spanName = new SpannableString(nameAndType);
      spanName.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
          (dish.getName() + edit).length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spanName.setSpan(new RelativeSizeSpan(0.8f), dish.getName().length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.dishName.setText(spanName);
    } else if (dish.getType() == 2) {
      String nameAndType = dish.getName() + edit + "[餐位]";
      SpannableString spanName = new SpannableString(nameAndType);
      spanName.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
          (dish.getName() + edit).length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spanName.setSpan(new RelativeSizeSpan(0.8f), dish.getName().length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.dishName.setText(spanName);
    } else if (dish.getType() == 4) {
      String nameAndType = dish.getName() + edit + "[餐具]";
      SpannableString spanName = new SpannableString(nameAndType);
      spanName.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
          (dish.getName() + edit).length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spanName.setSpan(new RelativeSizeSpan(0.8f), dish.getName().length(), nameAndType.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.dishName.setText(spanName);
    } else {
      holder.dishName.setText(dish.getName() + edit);
    }
    holder.selectedNum.setText(dish.getCount_in_cart() + "");
    // The arrow marks a main dish with at least one garnish whose count is above 0.
    if (dish.getGarnish() != null && dish.getGarnish().size() > 0) {
      int num = 0;
      for (MenuDishBean d : dish.getGarnish()) {
        num += d.getCount_in_cart();
      }
      if (num > 0) {
        holder.mainArrow.setVisibility(View.VISIBLE);
      } else {
        holder.mainArrow.setVisibility(View.GONE);
      }
    } else {
      holder.mainArrow.setVisibility(View.GONE);
    }

    // A recycled holder may have shown the other kind of row, so each branch resets the images,
    // padding, divider and background.
    if (dish.isSubDish()) {
      holder.plusImage.setPadding(16, 16, 16, 16);
      holder.plusImage.setImageResource(R.drawable.garnish_plus);
      holder.minusImage.setPadding(16, 16, 16, 16);
      holder.minusImage.setImageResource(R.drawable.garnish_minus);
      holder.subDishDivider.setVisibility(View.INVISIBLE);
      holder.dishLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
      holder.mainArrow.setVisibility(View.GONE);
      holder.limitTip.setVisibility(View.GONE);
    } else {
      servingInfo = dish.getServingInfo();
      servingText = dish.getServingInfo() == null && dish.getNote() == null ? "无"
          : (dish.getServingInfo() == null ? ""
              : (dish.getServingInfo() + " ")) + dish.getNote();
      holder.subDishDivider.setVisibility(View.VISIBLE);
      holder.plusImage.setImageResource(R.drawable.plus);
      holder.plusImage.setPadding(0, 0, 0, 0);
      holder.minusImage.setImageResource(R.drawable.minus);
      holder.minusImage.setPadding(0, 0, 0, 0);
      holder.dishLayout.setBackgroundColor(Color.parseColor("#ffffff"));
      // The low-stock tip appears only for a limited dish with 10 or fewer units left while
      // useOriginalPrice is off, and shows the residual count followed by the dish unit.
      if (holder.dish.getIsLimit() == 1 && !useOriginalPrice
          && holder.dish.getResidualQuantity() <= 10) {
        holder.limitTip.setVisibility(View.VISIBLE);
        holder.limitTip.setText("仅剩" + holder.dish.getResidualQuantity() + holder.dish.getUnit());
      } else {
        holder.limitTip.setVisibility(View.GONE);
      }
    }
    // set the total prices of current dish
    if (!dish.isSubDish() && dish.getWeighable() == 1) {
      // A weighable main dish shows its unit price per unit rather than multiplying by the count;
      // the original-price field gets the weigh-pending text but stays invisible.
      holder.dishPrice.setText(
          "￥" + OrderHelper.formatPrice(Integer.parseInt(dish.getPrice() + "")) + "/" + dish.getUnit());
      holder.weighPrice.setText(
          "￥" + OrderHelper.formatPrice(Integer.parseInt(dish.getPrice() + "")) + "/" + dish.getUnit());
      holder.weighPrice.setVisibility(View.GONE);
      holder.originalPrice.setVisibility(View.INVISIBLE);
      holder.originalPrice.setText("待称重");
    } else {
      holder.weighPrice.setVisibility(View.GONE);
      // The original-price text is always the full original total, original price times count; it
      // is shown, struck through, only when special units are in the cart.
      holder.originalPrice.setText(
          "￥" + OrderHelper.formatPrice(Integer.parseInt(dish.getOriginalPrice() + "") * dish.getCount_in_cart()));
      if (OrderHelper.applySpecialPrice(dish) && dish.getSpecial_count_in_cart() > 0) {
        if (holder.originalPrice.getText().equals(holder.dishPrice.getText())) {
          holder.originalPrice.setVisibility(View.INVISIBLE);
        } else {
          holder.originalPrice.setVisibility(View.VISIBLE);
        }
        holder.specialIcon.setVisibility(View.VISIBLE);
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // Special units are charged the present price and the rest the original price: present
        // 800, original 1000 and count 3 with 1 special give 800 + 2000 = 2800 before formatPrice.
        holder.dishPrice.setText("￥" + OrderHelper.formatPrice(dish.getPresentPrice() * dish.getSpecial_count_in_cart()
            + dish.getOriginalPrice() * (dish.getCount_in_cart() - dish.getSpecial_count_in_cart())));
      } else {
        holder.originalPrice.setVisibility(View.INVISIBLE);
        holder.specialIcon.setVisibility(View.GONE);
        // An original price of 0 falls back to the current price even when useOriginalPrice is
        // set.
        if (useOriginalPrice && dish.getOriginalPrice() != 0) {
          holder.dishPrice.setText("￥" + OrderHelper.formatPrice(
              Integer.parseInt(dish.getOriginalPrice() + "") * dish.getCount_in_cart()));
        } else {
          holder.dishPrice.setText(
              "￥" + OrderHelper.formatPrice(Integer.parseInt(dish.getPrice() + "") * dish.getCount_in_cart()));
        }
      }
    }
    holder.editLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The index passed to the edit listener comes from GlobalContext.cartList, not from the adapter
        // position; it is -1 if the dish is not in that list.
        dishEditListener.onDishClick(dish, GlobalContext.cartList.indexOf(dish));
      }
    });
    // hide the divider line under the last dish unless the state is 1
    if (position == dishes.size() - 1 && state != 1) {
      holder.subDishDivider.setVisibility(View.GONE);
    } else {
      holder.subDishDivider.setVisibility(View.VISIBLE);
    }
  }

  /**
   * With a footer set, the last position is always the footer and every other position is a dish.
   */
  @Override public int getItemViewType(int position) {
    if (footerView == null) {
      return TYPE_ITEM;
    }
    if (position == getItemCount() - 1) {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  @Override public int getItemCount() {
    if (footerView == null) {
      return dishes.size();
    }
    return dishes.size() + 1;
  }

  /**
   * The change is applied to every entry in GlobalContext.cartList with this dishId, because the same
   * dish can have several cart entries after garnish copies.
   */
  private void adjustResidualQuantity(boolean incre, String dishId) {
    for (MenuDishBean dish : GlobalContext.cartList) {
      if (dish.getDishId().equals(dishId)) {
        if (incre) {
          dish.setResidualQuantity(dish.getResidualQuantity() - 1);
        } else {
          dish.setResidualQuantity(dish.getResidualQuantity() + 1);
        }
      }
    }
  }

  /**
   * Called after every count change made by the row buttons.
   */
  public interface CartChangeListener {
    void onChanged();
  }
}
