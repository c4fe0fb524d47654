/*
 * Connects ChangePassWordActivity to its inflated layout. The constructor looks up the three
 * password fields and the save button, routes button clicks to SaveClick and reads the title
 * string. unbind reverses the view and listener work.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View saveView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.OldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'OldPassword'", EditText.class);
    target.NewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'NewPassword'", EditText.class);
    target.ConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'ConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'SaveClick'");
    saveView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // SaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveClick();
      }
    });
    Resources res = source.getContext().getResources();
    target.title = res.getString(R.string.change_password_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second unbind fails fast. title is not cleared because it holds a string, not a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OldPassword = null;
    target.NewPassword = null;
    target.ConfirmPassword = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
