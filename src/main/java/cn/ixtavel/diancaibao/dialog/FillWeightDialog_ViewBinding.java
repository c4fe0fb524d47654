/*
 * Connects a FillWeightDialog to its layout. The constructor looks up each required view by id and
 * stores it in the dialog's bound fields. It also routes clicks on the left and right text views
 * through debouncing listeners to onViewClicked. unbind reverses this by nulling the fields and
 * removing both click listeners.
 */
package cn.ixtavel.diancaibao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class FillWeightDialog_ViewBinding implements Unbinder {
  private FillWeightDialog target;

  private View leftView;

  private View rightView;

  @UiThread
  public FillWeightDialog_ViewBinding(final FillWeightDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tvUnitPrice'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
    leftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on confirm or cancel
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.unitLabelTv = Utils.findRequiredViewAsType(source, R.id.unit_label_tv, "field 'unitLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillWeightDialog target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnitPrice = null;
    target.inputEt = null;
    target.leftTv = null;
    target.rightTv = null;
    target.tvPrice = null;
    target.unitLabelTv = null;

    // leftView and rightView are kept only so their listeners can be removed here.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
