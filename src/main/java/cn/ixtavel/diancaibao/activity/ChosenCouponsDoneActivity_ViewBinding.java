/*
 * Binding class for ButterKnife. The constructor finds the confirm button and the desk grid in the
 * given view and assigns them to the activity's fields. unbind clears both fields and throws if
 * called a second time, because target is nulled on the first call.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class ChosenCouponsDoneActivity_ViewBinding implements Unbinder {
  private ChosenCouponsDoneActivity target;

  @UiThread
  public ChosenCouponsDoneActivity_ViewBinding(ChosenCouponsDoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has a different type, and names
    // the field in its message.
    target.confirmCheckButton = Utils.findRequiredViewAsType(source, R.id.confirm_check_coupons, "field 'confirmCheckButton'", Button.class);
    target.gridUsualDesk = Utils.findRequiredViewAsType(source, R.id.suggest_desk_name, "field 'gridUsualDesk'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosenCouponsDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmCheckButton = null;
    target.gridUsualDesk = null;
  }
}
