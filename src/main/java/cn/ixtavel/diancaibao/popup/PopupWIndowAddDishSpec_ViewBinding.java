/*
 * Binds six views of a PopupWIndowAddDishSpec to its fields by resource id through ButterKnife and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws when the view
 * is absent or of another type, naming the field in the message. unbind may run once per binding;
 * a second call throws IllegalStateException because target has been set to null.
 */
package cn.ixtavel.diancaibao.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.ui.TagGroup;

public class PopupWIndowAddDishSpec_ViewBinding implements Unbinder {
  private PopupWIndowAddDishSpec target;

  @UiThread
  public PopupWIndowAddDishSpec_ViewBinding(PopupWIndowAddDishSpec target, View source) {
    this.target = target;

    target.dishName = Utils.findRequiredViewAsType(source, R.id.dish_name, "field 'dishName'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tagChildren = Utils.findRequiredViewAsType(source, R.id.tag_children, "field 'tagChildren'", TagGroup.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llProps = Utils.findRequiredViewAsType(source, R.id.ll_props, "field 'llProps'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWIndowAddDishSpec target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.dishName = null;
    target.imgClose = null;
    target.tagChildren = null;
    target.btnSure = null;
    target.rlBottom = null;
    target.llProps = null;
  }
}
