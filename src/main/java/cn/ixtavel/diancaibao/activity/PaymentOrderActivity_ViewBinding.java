/*
 * Connects PaymentOrderActivity's annotated fields and its click handler to the inflated views.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * It also gives the payee button and the QR tile debouncing click listeners that both call
 * onViewClicked. unbind reverses this by nulling the fields and removing the two listeners, and it
 * may run only once.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PaymentOrderActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewTxtPayeeBtn;
  private View viewRlQrPay;

  @UiThread
  public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The description string names the field, to point at the failing binding.
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
    target.deskNo = Utils.findRequiredViewAsType(source, R.id.desk_no, "field 'deskNo'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.payCustomer = Utils.findRequiredViewAsType(source, R.id.pay_customer, "field 'payCustomer'", TextView.class);
    // The view is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.txt_payee_btn, "field 'txtPayeeBtn' and method 'onViewClicked'");
    target.txtPayeeBtn = Utils.castView(view, R.id.txt_payee_btn, "field 'txtPayeeBtn'", TextView.class);
    viewTxtPayeeBtn = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qr_pay, "field 'rlQrPay' and method 'onViewClicked'");
    target.rlQrPay = Utils.castView(view, R.id.rl_qr_pay, "field 'rlQrPay'", RelativeLayout.class);
    viewRlQrPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderId = Utils.findRequiredViewAsType(source, R.id.ll_order_id, "field 'llOrderId'", LinearLayout.class);
    target.llTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_total_amount, "field 'llTotalAmount'", LinearLayout.class);
    target.llPayCustomer = Utils.findRequiredViewAsType(source, R.id.ll_pay_customer, "field 'llPayCustomer'", LinearLayout.class);
    target.llDesk = Utils.findRequiredViewAsType(source, R.id.ll_desk, "field 'llDesk'", LinearLayout.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.llTxtPayeeBtn = Utils.findRequiredViewAsType(source, R.id.ll_txt_payee_btn, "field 'llTxtPayeeBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentAmount = null;
    target.deskNo = null;
    target.orderId = null;
    target.totalAmount = null;
    target.payCustomer = null;
    target.txtPayeeBtn = null;
    target.rlQrPay = null;
    target.llOrderId = null;
    target.llTotalAmount = null;
    target.llPayCustomer = null;
    target.llDesk = null;
    target.deliveryAddress = null;
    target.llDelivery = null;
    target.llTxtPayeeBtn = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    viewTxtPayeeBtn.setOnClickListener(null);
    viewTxtPayeeBtn = null;
    viewRlQrPay.setOnClickListener(null);
    viewRlQrPay = null;
  }
}
