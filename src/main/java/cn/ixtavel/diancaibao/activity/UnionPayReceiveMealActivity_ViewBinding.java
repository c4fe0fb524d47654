/*
 * Connects UnionPayReceiveMealActivity's fields to the views in a root view by id. Taps on
 * txt_sure and textview_see_detail go to the activity's single onClick, which switches on the view
 * id. The constructor does every lookup and listener attachment up front, and unbind undoes all of
 * it and can run once. Binding must happen after the layout holding these ids is set, or the first
 * missing view fails the whole bind.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class UnionPayReceiveMealActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  private UnionPayReceiveMealActivity target;

  /**
   * The two clickable views are kept so their listeners can be removed in unbind without looking
   * them up again.
   */
  private View viewTxtSure;

  private View viewSeeDetail;

  @UiThread
  public UnionPayReceiveMealActivity_ViewBinding(final UnionPayReceiveMealActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, so a layout change
    // that drops one of these ids breaks the screen as soon as it opens.
    target.txtPayAmount = Utils.findRequiredViewAsType(source, R.id.txt_pay_amount, "field 'txtPayAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", TextView.class);
    target.txtPayTime = Utils.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
    target.txtPayWay = Utils.findRequiredViewAsType(source, R.id.txt_pay_way, "field 'txtPayWay'", TextView.class);
    target.returnCouponInfo = Utils.findRequiredViewAsType(source, R.id.return_coupon_info, "field 'returnCouponInfo'", TextView.class);
    target.llReturnCoupon = Utils.findRequiredViewAsType(source, R.id.ll_return_coupon, "field 'llReturnCoupon'", LinearLayout.class);
    // txt_sure is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onClick'");
    target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
    viewTxtSure = view;
    // Debouncing drops a second tap that comes in before the first has been handled, so finish or
    // the detail launch runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle_coupon, "field 'llMiddle'", LinearLayout.class);
    target.txtDeskTypeNo = Utils.findRequiredViewAsType(source, R.id.txt_desk_type_no, "field 'txtDeskTypeNo'", TextView.class);
    target.textviewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textview_order_number, "field 'textviewOrderNumber'", TextView.class);
    target.orderIdLay = Utils.findRequiredViewAsType(source, R.id.order_id_lay, "field 'orderIdLay'", LinearLayout.class);
    target.orderTimeTxt = Utils.findRequiredViewAsType(source, R.id.order_time_txt, "field 'orderTimeTxt'", TextView.class);
    target.textviewOrderTime = Utils.findRequiredViewAsType(source, R.id.textview_order_time, "field 'textviewOrderTime'", TextView.class);
    // Both clickable views share onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.textview_see_detail, "field 'textviewSeeDetail' and method 'onClick'");
    target.textviewSeeDetail = Utils.castView(view, R.id.textview_see_detail, "field 'textviewSeeDetail'", TextView.class);
    viewSeeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTimeLay = Utils.findRequiredViewAsType(source, R.id.order_time_lay, "field 'orderTimeLay'", RelativeLayout.class);
    target.layoutShowOrder = Utils.findRequiredViewAsType(source, R.id.layout_show_order, "field 'layoutShowOrder'", LinearLayout.class);
    target.distributionLay = Utils.findRequiredViewAsType(source, R.id.distribution_lay, "field 'distributionLay'", LinearLayout.class);
    target.distribution = Utils.findRequiredViewAsType(source, R.id.distribution, "field 'distribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the nulling, so a repeated unbind reaches the throw
    // above.
    UnionPayReceiveMealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPayAmount = null;
    target.txtTotalAmount = null;
    target.txtPayTime = null;
    target.txtPayWay = null;
    target.returnCouponInfo = null;
    target.llReturnCoupon = null;
    target.txtSure = null;
    target.edPhone = null;
    target.llMiddle = null;
    target.txtDeskTypeNo = null;
    target.textviewOrderNumber = null;
    target.orderIdLay = null;
    target.orderTimeTxt = null;
    target.textviewOrderTime = null;
    target.textviewSeeDetail = null;
    target.orderTimeLay = null;
    target.layoutShowOrder = null;
    target.distributionLay = null;
    target.distribution = null;

    // Detaching the listeners drops the activity references they capture, so the unbound activity
    // can be collected.
    viewTxtSure.setOnClickListener(null);
    viewTxtSure = null;
    viewSeeDetail.setOnClickListener(null);
    viewSeeDetail = null;
  }
}
