/*
 * ButterKnife view binding for CancelOrderDishActivity: the constructor finds the header image in
 * the source view and stores it in the target's ivImgDishHead field, and unbind clears both that
 * field and the stored target.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class CancelOrderDishActivity_ViewBinding implements Unbinder {
  private CancelOrderDishActivity target;

  @UiThread
  public CancelOrderDishActivity_ViewBinding(CancelOrderDishActivity target, View source) {
    this.target = target;

    target.ivImgDishHead = Utils.findRequiredViewAsType(source, R.id.iv_img_dish_head, "field 'ivImgDishHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDishActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgDishHead = null;
  }
}
