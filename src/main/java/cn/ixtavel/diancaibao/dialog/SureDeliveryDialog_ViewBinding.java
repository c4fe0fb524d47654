/*
 * Binds a SureDeliveryDialog to its layout. The checkbox image is stored in never_warn_iv, and it
 * and both button views get debouncing click listeners that all call the dialog's onClick. unbind
 * clears the field and removes all three listeners.
 */
package cn.ixtavel.diancaibao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class SureDeliveryDialog_ViewBinding implements Unbinder {
  private SureDeliveryDialog target;

  private View neverWarnView;

  private View leftView;

  private View rightView;

  @UiThread
  public SureDeliveryDialog_ViewBinding(final SureDeliveryDialog target, View source) {
    this.target = target;

    View view;
    // The view must exist and be an ImageView, otherwise the lookup throws an error that carries
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.never_warn_iv, "field 'never_warn_iv' and method 'onClick'");
    target.never_warn_iv = Utils.castView(view, R.id.never_warn_iv, "field 'never_warn_iv'", ImageView.class);
    neverWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buttons are needed only for clicks, so they are held in this class rather than in dialog
    // fields; a missing id throws with the "method 'onClick'" text.
    view = Utils.findRequiredView(source, R.id.left_btn_tv, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn_tv, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SureDeliveryDialog target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.never_warn_iv = null;

    // The three views are kept only so their listeners can be removed here.
    neverWarnView.setOnClickListener(null);
    neverWarnView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
