/*
 * Binds and unbinds the view fields of one search-list row holder. The constructor looks up five
 * child views of the row by id and assigns them to the holder's fields. unbind nulls those same
 * fields, so the holder stops referencing the row's views.
 */
package cn.ixtavel.diancaibao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class ListViewSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListViewSearchAdapter.ViewHolder target;

  @UiThread
  public ListViewSearchAdapter$ViewHolder_ViewBinding(ListViewSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dishName = Utils.findRequiredViewAsType(source, R.id.dish_name, "field 'dishName'", TextView.class);
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.imgIschoice = Utils.findRequiredViewAsType(source, R.id.img_ischoice, "field 'imgIschoice'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sell_out, "field 'sellOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewSearchAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call cleared target. Target is nulled
    // before the holder's fields, so this check guards every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dishName = null;
    target.point = null;
    target.rlRoot = null;
    target.imgIschoice = null;
    target.sellOut = null;
  }
}
