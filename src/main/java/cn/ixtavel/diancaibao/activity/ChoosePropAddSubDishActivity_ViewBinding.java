/*
 * Connects ChoosePropAddSubDishActivity to its layout. The constructor finds the price, name and
 * unit labels, the props and sub-dish containers and the NoScrollGridView, and wires the confirm
 * button to confirm_verify_btn(). unbind nulls every field and detaches the button listener, and
 * throws if called twice.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.view.NoScrollGridView;

public class ChoosePropAddSubDishActivity_ViewBinding implements Unbinder {
  private ChoosePropAddSubDishActivity target;

  /**
   * Kept so unbind can detach the listener from the confirm view.
   */
  private View confirmVerifyView;

  @UiThread
  public ChoosePropAddSubDishActivity_ViewBinding(final ChoosePropAddSubDishActivity target,
      View source) {
    this.target = target;

    View view;
    target.theOriginLowestPrice = Utils.findRequiredViewAsType(source, R.id.the_origin_lowest_price, "field 'theOriginLowestPrice'", TextView.class);
    target.main_dish_name = Utils.findRequiredViewAsType(source, R.id.main_dish_name, "field 'main_dish_name'", TextView.class);
    target.the_lowest_price = Utils.findRequiredViewAsType(source, R.id.the_lowest_price, "field 'the_lowest_price'", TextView.class);
    target.main_dish_unit = Utils.findRequiredViewAsType(source, R.id.main_dish_unit, "field 'main_dish_unit'", TextView.class);
    target.props_layout = Utils.findRequiredViewAsType(source, R.id.props_layout, "field 'props_layout'", LinearLayout.class);
    target.sub_dishes_lay = Utils.findRequiredViewAsType(source, R.id.sub_dishes_lay, "field 'sub_dishes_lay'", LinearLayout.class);
    target.sub_dish_grid_view = Utils.findRequiredViewAsType(source, R.id.sub_dish_grid_view, "field 'sub_dish_grid_view'", NoScrollGridView.class);
    // confirm_verify_btn is both a field and the clicked view. It is found once, cast to TextView
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.confirm_verify_btn, "field 'confirm_verify_btn' and method 'confirm_verify_btn'");
    target.confirm_verify_btn = Utils.castView(view, R.id.confirm_verify_btn, "field 'confirm_verify_btn'", TextView.class);
    confirmVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The method shares its name with the field, and the click is forwarded without the view.
        target.confirm_verify_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePropAddSubDishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.theOriginLowestPrice = null;
    target.main_dish_name = null;
    target.the_lowest_price = null;
    target.main_dish_unit = null;
    target.props_layout = null;
    target.sub_dishes_lay = null;
    target.sub_dish_grid_view = null;
    target.confirm_verify_btn = null;

    // Removing the listener releases the anonymous object that still references the activity.
    confirmVerifyView.setOnClickListener(null);
    confirmVerifyView = null;
  }
}
