/*
 * Wires ConnectCashierActivity's views to its fields and sends clicks on the re-detect/confirm
 * button and on the manual-input area to onViewClicked. unbind undoes all of this.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class ConnectCashierActivity_ViewBinding implements Unbinder {
  private ConnectCashierActivity target;

  private View viewTvRefind;

  private View viewLlManualinput;

  @UiThread
  public ConnectCashierActivity_ViewBinding(final ConnectCashierActivity target, View source) {
    this.target = target;

    View view;
    target.imv1 = Utils.findRequiredViewAsType(source, R.id.imv_1, "field 'imv1'", ImageView.class);
    target.imv2 = Utils.findRequiredViewAsType(source, R.id.imv_2, "field 'imv2'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refind, "field 'tvRefind' and method 'onViewClicked'");
    target.tvRefind = Utils.castView(view, R.id.tv_refind, "field 'tvRefind'", TextView.class);
    viewTvRefind = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap can't start detection or a
    // connect request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manualinput, "field 'llManualinput' and method 'onViewClicked'");
    target.llManualinput = Utils.castView(view, R.id.ll_manualinput, "field 'llManualinput'", LinearLayout.class);
    viewLlManualinput = view;
    // Both click listeners call the same method, and onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvConnectSucceed = Utils.findRequiredViewAsType(source, R.id.tv_ConnectSucceed, "field 'tvConnectSucceed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectCashierActivity target = this.target;
    // Unbinding twice throws instead of doing nothing, because the target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv1 = null;
    target.imv2 = null;
    target.tv1 = null;
    target.tvRefind = null;
    target.llManualinput = null;
    target.tv2 = null;
    target.rl1 = null;
    target.tvConnectSucceed = null;

    // The clicked views are kept in their own fields so their listeners can be removed here, after
    // the target's fields are cleared.
    viewTvRefind.setOnClickListener(null);
    viewTvRefind = null;
    viewLlManualinput.setOnClickListener(null);
    viewLlManualinput = null;
  }
}
