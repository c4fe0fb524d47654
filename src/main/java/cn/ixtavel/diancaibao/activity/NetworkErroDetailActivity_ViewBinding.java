/*
 * Wires NetworkErroDetailActivity's two TextView fields to the views with ids txt_top_tip and
 * txt_tip3 under source, and clears them again on unbind.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class NetworkErroDetailActivity_ViewBinding implements Unbinder {
  private NetworkErroDetailActivity target;

  @UiThread
  public NetworkErroDetailActivity_ViewBinding(NetworkErroDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a broken
    // layout fails here rather than leaving a null field.
    target.txtTopTip = Utils.findRequiredViewAsType(source, R.id.txt_top_tip, "field 'txtTopTip'", TextView.class);
    target.txtTip3 = Utils.findRequiredViewAsType(source, R.id.txt_tip3, "field 'txtTip3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkErroDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTopTip = null;
    target.txtTip3 = null;
  }
}
