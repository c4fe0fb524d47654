/*
 * Connects ChooseDishesActivity to its layout. The constructor finds every required view, assigns
 * it to the activity's fields and installs click listeners; it fails with the quoted field or
 * method name if an id is missing. Three views (the bottom bar, the open area and the shopping
 * cart icon) all call onClick(View), while the done button calls confirm(). unbind clears the
 * fields and listeners so the activity no longer holds the view tree.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.ui.PagerSlidingTabStrip;

public class ChooseDishesActivity_ViewBinding implements Unbinder {
  private ChooseDishesActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. rl_open and the cart
   * icon have no field on the activity.
   */
  private View bottomView;

  private View openView;

  private View shoppingCartView;

  private View chosenDoneView;

  @UiThread
  public ChooseDishesActivity_ViewBinding(final ChooseDishesActivity target, View source) {
    this.target = target;

    View view;
    target.pagerDishes = Utils.findRequiredViewAsType(source, R.id.pager_dishes, "field 'pagerDishes'", ViewPager.class);
    target.flMiddle = Utils.findRequiredViewAsType(source, R.id.fl_middle, "field 'flMiddle'", FrameLayout.class);
    // rl_bottom is both a bound field and a click target, so it is found once as a plain View and
    // then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and it is the only thing that tells onClick which of its three
        // sources fired.
        target.onClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.orginalTotal = Utils.findRequiredViewAsType(source, R.id.original_total_price, "field 'orginalTotal'", TextView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    // rlBg is bound as a plain View, with no type check.
    target.rlBg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.txtWeighTips = Utils.findRequiredViewAsType(source, R.id.txt_weigh_tips, "field 'txtWeighTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open, "method 'onClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shopping_cart, "method 'onClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other three, the done button calls confirm() with no view argument.
    view = Utils.findRequiredView(source, R.id.btn_chosen_done, "method 'confirm'");
    chosenDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDishesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerDishes = null;
    target.flMiddle = null;
    target.rlBottom = null;
    target.indicator = null;
    target.rlTop = null;
    target.totalPrice = null;
    target.orginalTotal = null;
    target.rlImg = null;
    target.rlBg = null;
    target.txtWeighTips = null;

    // Each stored view drops its listener before the reference is cleared. This releases the
    // anonymous listeners that hold target.
    bottomView.setOnClickListener(null);
    bottomView = null;
    openView.setOnClickListener(null);
    openView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    chosenDoneView.setOnClickListener(null);
    chosenDoneView = null;
  }
}
