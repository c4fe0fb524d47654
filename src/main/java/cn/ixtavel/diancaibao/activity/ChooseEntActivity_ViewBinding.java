/*
 * Binds the single RecyclerView of ChooseEntActivity by id and fails at construction if the layout
 * lacks mRecyclerView; unbind clears it once and throws on a second call.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class ChooseEntActivity_ViewBinding implements Unbinder {
  private ChooseEntActivity target;

  @UiThread
  public ChooseEntActivity_ViewBinding(ChooseEntActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEntActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail.
    this.target = null;

    target.mRecyclerView = null;
  }
}
