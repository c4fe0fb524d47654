/*
 * Connects PayeeOnlineQRcodeActivity's fifteen annotated view fields to views found by id under
 * source, and clears them all on unbind. The fields are six TextViews, six ImageViews, two
 * LinearLayouts and one RelativeLayout. Every lookup is required, so a missing id or a wrong view
 * type throws during construction. Construction has to finish before applyIntent runs, because
 * that method uses these fields straight away.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class PayeeOnlineQRcodeActivity_ViewBinding implements Unbinder {
  private PayeeOnlineQRcodeActivity target;

  @UiThread
  public PayeeOnlineQRcodeActivity_ViewBinding(PayeeOnlineQRcodeActivity target, View source) {
    this.target = target;

    target.aboutInfo = Utils.findRequiredViewAsType(source, R.id.about_info, "field 'aboutInfo'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'txtAmount'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", ImageView.class);
    target.txtChangeMoney = Utils.findRequiredViewAsType(source, R.id.change_money_textview, "field 'txtChangeMoney'", TextView.class);
    // layoutShowReturnCoupons is looked up as a RelativeLayout, matching its declaration, so
    // changing that view's type in the layout means changing both.
    target.layoutShowReturnCoupons = Utils.findRequiredViewAsType(source, R.id.layout_show_return_coupons, "field 'layoutShowReturnCoupons'", RelativeLayout.class);
    target.cancelReturnCounponsTextView = Utils.findRequiredViewAsType(source, R.id.imageview_cancel_auto_returncoupons, "field 'cancelReturnCounponsTextView'", TextView.class);
    // test_length is bound like any other view; the activity only uses its paint to measure coupon
    // text widths.
    target.test_length = Utils.findRequiredViewAsType(source, R.id.test_length, "field 'test_length'", TextView.class);
    target.llayout_show_coupons = Utils.findRequiredViewAsType(source, R.id.llayout_show_coupons, "field 'llayout_show_coupons'", LinearLayout.class);
    // textview_show must be bound before applyIntent adds the global layout listener to its
    // ViewTreeObserver.
    target.textview_show = Utils.findRequiredViewAsType(source, R.id.textview_show, "field 'textview_show'", TextView.class);
    target.first_pay_iv = Utils.findRequiredViewAsType(source, R.id.first_pay_iv, "field 'first_pay_iv'", ImageView.class);
    target.second_pay_iv = Utils.findRequiredViewAsType(source, R.id.second_pay_iv, "field 'second_pay_iv'", ImageView.class);
    target.third_pay_iv = Utils.findRequiredViewAsType(source, R.id.third_pay_iv, "field 'third_pay_iv'", ImageView.class);
    target.four_pay_iv = Utils.findRequiredViewAsType(source, R.id.four_pay_iv, "field 'four_pay_iv'", ImageView.class);
    target.pay_way_lay = Utils.findRequiredViewAsType(source, R.id.pay_way_lay, "field 'pay_way_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayeeOnlineQRcodeActivity target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind the views used by
    // qrHandler and the callbacks are no longer reachable through the activity.
    target.aboutInfo = null;
    target.txtAmount = null;
    target.qrCodeIv = null;
    target.loadView = null;
    target.txtChangeMoney = null;
    target.layoutShowReturnCoupons = null;
    target.cancelReturnCounponsTextView = null;
    target.test_length = null;
    target.llayout_show_coupons = null;
    target.textview_show = null;
    target.first_pay_iv = null;
    target.second_pay_iv = null;
    target.third_pay_iv = null;
    target.four_pay_iv = null;
    target.pay_way_lay = null;
  }
}
