/*
 * Binds DishCartActivity's cart count, price texts, weighing tips, list and background view to its
 * fields, and sends taps on the confirm button to submitOrder. unbind clears them all again.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class DishCartActivity_ViewBinding implements Unbinder {
  private DishCartActivity target;

  private View viewConfirmToOrder;

  @UiThread
  public DishCartActivity_ViewBinding(final DishCartActivity target, View source) {
    this.target = target;

    View view;
    target.cart_dish_count = Utils.findRequiredViewAsType(source, R.id.cart_dish_count, "field 'cart_dish_count'", TextView.class);
    target.cart_total_price = Utils.findRequiredViewAsType(source, R.id.cart_total_price, "field 'cart_total_price'", TextView.class);
    target.cartOriginal = Utils.findRequiredViewAsType(source, R.id.cart_original_total_price, "field 'cartOriginal'", TextView.class);
    // Only this view gets a click handler, so it is kept in viewConfirmToOrder for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.confirm_to_order, "field 'confirm_to_order' and method 'submitOrder'");
    target.confirm_to_order = Utils.castView(view, R.id.confirm_to_order, "field 'confirm_to_order'", Button.class);
    viewConfirmToOrder = view;
    // Debouncing stops a quick double tap from calling submitOrder twice for the same cart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrder();
      }
    });
    target.cart_list = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'cart_list'", RecyclerView.class);
    // rlBg is bound as a plain View with no cast, so the layout can use any view type for that id.
    target.rlBg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.txtWeighTips = Utils.findRequiredViewAsType(source, R.id.txt_weigh_tips, "field 'txtWeighTips'", TextView.class);
    target.txtWeighProduce = Utils.findRequiredViewAsType(source, R.id.txt_weigh_produce, "field 'txtWeighProduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishCartActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_dish_count = null;
    target.cart_total_price = null;
    target.cartOriginal = null;
    target.confirm_to_order = null;
    target.cart_list = null;
    target.rlBg = null;
    target.txtWeighTips = null;
    target.txtWeighProduce = null;

    // Detaching the listener means a tap after unbind can no longer reach the released activity.
    viewConfirmToOrder.setOnClickListener(null);
    viewConfirmToOrder = null;
  }
}
