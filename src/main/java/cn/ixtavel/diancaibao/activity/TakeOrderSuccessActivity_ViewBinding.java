/*
 * Wires TakeOrderSuccessActivity's annotated fields to views in the given root by id. Taps on
 * checkout_btn and look_up_detail are routed to the matching activity methods. The constructor
 * does all lookups at once. unbind reverses that work, nulling the fields and detaching both
 * listeners, and may run only once.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class TakeOrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the already-cleared flag.
   */
  private TakeOrderSuccessActivity target;

  /**
   * Kept only so unbind can detach the listener without a second lookup.
   */
  private View viewLookUpDetail;

  private View viewCheckoutBtn;

  @UiThread
  public TakeOrderSuccessActivity_ViewBinding(final TakeOrderSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must match.
    target.tv_desk = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tv_desk'", TextView.class);
    target.desk_no = Utils.findRequiredViewAsType(source, R.id.desk_no, "field 'desk_no'", TextView.class);
    target.has_ordered = Utils.findRequiredViewAsType(source, R.id.has_ordered, "field 'has_ordered'", TextView.class);
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.returnCouponLayout = Utils.findRequiredViewAsType(source, R.id.return_coupon_layout, "field 'returnCouponLayout'", RelativeLayout.class);
    target.rlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_orderNo, "field 'rlOrderNo'", RelativeLayout.class);
    target.rlDesk = Utils.findRequiredViewAsType(source, R.id.rl_desk, "field 'rlDesk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_btn, "field 'checkout_btn' and method 'checkout_btn'");
    target.checkout_btn = Utils.castView(view, R.id.checkout_btn, "field 'checkout_btn'", TextView.class);
    viewCheckoutBtn = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one has been
    // handled, so a double tap cannot start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_up_detail, "method 'look_up_detail'");
    viewLookUpDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look_up_detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderSuccessActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desk = null;
    target.desk_no = null;
    target.has_ordered = null;
    target.total_cost = null;
    target.order_id = null;
    target.order_time = null;
    target.returnCouponLayout = null;
    target.rlOrderNo = null;
    target.rlDesk = null;
    target.checkout_btn = null;

    viewCheckoutBtn.setOnClickListener(null);
    viewCheckoutBtn = null;
    viewLookUpDetail.setOnClickListener(null);
    viewLookUpDetail = null;
  }
}
