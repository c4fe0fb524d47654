/*
 * Fills OrderDetailActivity's ten view fields, four TextViews and six LinearLayouts, from the
 * given source view, and clears them on unbind. Each lookup is required, so a missing id or a view
 * of another type makes construction throw instead of leaving a null field. After unbind the
 * target reference is dropped and every field is null, so activity code touching these views must
 * not run afterwards.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.delivery_layout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'delivery_layout'", LinearLayout.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.shop_guke_msg_tv = Utils.findRequiredViewAsType(source, R.id.shop_guke_msg_tv, "field 'shop_guke_msg_tv'", TextView.class);
    target.shop_phone_layout = Utils.findRequiredViewAsType(source, R.id.shop_phone_layout, "field 'shop_phone_layout'", LinearLayout.class);
    target.shop_guke_msg_layout = Utils.findRequiredViewAsType(source, R.id.shop_guke_msg_layout, "field 'shop_guke_msg_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling must cover the same fields assigned in the constructor, so adding a binding
    // means editing both places.
    target.contact_tv = null;
    target.phone_tv = null;
    target.address_tv = null;
    target.delivery_layout = null;
    target.llContact = null;
    target.llPhone = null;
    target.llAddress = null;
    target.shop_guke_msg_tv = null;
    target.shop_phone_layout = null;
    target.shop_guke_msg_layout = null;
  }
}
