/*
 * Binds the settings screen's views into a SettingFragment and sends clicks on five of them to its
 * single onViewClicked handler. The constructor looks up each view by id in the inflated source
 * view, casts it to the field's declared type and stores it on the target. The five clickable
 * views are also kept here so unbind can detach their listeners. Calling unbind once clears every
 * bound field and listener; a second call throws.
 */
package cn.ixtavel.diancaibao.fragment;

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

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SettingFragment target;

    /**
     * Kept only so that unbind can remove the click listener from each clickable view after the
     * target's fields are cleared.
     */
    private View viewAboutMeCompanyInfo;
    private View viewTableLayout;
    private View viewRlChangePwd;
    private View viewLogoutTxt;
    private View viewAboutMeLay;

    /**
     * Must run on the UI thread after source has been inflated. A view missing from source makes
     * findRequiredView fail with an error that quotes the field and method named in the
     * description string.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.about_me_company_info, "field 'aboutMeCompanyInfo' and method 'onViewClicked'");
        target.aboutMeCompanyInfo = Utils.castView(view, R.id.about_me_company_info, "field 'aboutMeCompanyInfo'", RelativeLayout.class);
        viewAboutMeCompanyInfo = view;
        // The listener passes on the clicked view itself, so onViewClicked tells the five rows
        // apart by the view it receives. The library's debouncing filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.table_layout, "field 'tableLayout' and method 'onViewClicked'");
        target.tableLayout = Utils.castView(view, R.id.table_layout, "field 'tableLayout'", RelativeLayout.class);
        viewTableLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
        target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
        viewRlChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_txt, "field 'logoutTxt' and method 'onViewClicked'");
        // Bound as a RelativeLayout, so the logout_txt element in the layout must be one, or
        // castView fails.
        target.logoutTxt = Utils.castView(view, R.id.logout_txt, "field 'logoutTxt'", RelativeLayout.class);
        viewLogoutTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me_lay, "field 'aboutMeLay' and method 'onViewClicked'");
        target.aboutMeLay = Utils.castView(view, R.id.about_me_lay, "field 'aboutMeLay'", RelativeLayout.class);
        viewAboutMeLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These eight views are bound as fields only, with no click handling, so unbind only has
        // to null them.
        target.entShortNameTxt = Utils.findRequiredViewAsType(source, R.id.ent_short_name_txt, "field 'entShortNameTxt'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
        target.llLl = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'llLl'", LinearLayout.class);
        target.ivEmployeeTodayStatistics = Utils.findRequiredViewAsType(source, R.id.iv_employee_today_statistics, "field 'ivEmployeeTodayStatistics'", ImageView.class);
        target.employeeTodayStatisticsRlay = Utils.findRequiredViewAsType(source, R.id.employee_today_statistics_rlay, "field 'employeeTodayStatisticsRlay'", RelativeLayout.class);
        target.tableIv = Utils.findRequiredViewAsType(source, R.id.table_iv, "field 'tableIv'", ImageView.class);
        target.ivChangePwd = Utils.findRequiredViewAsType(source, R.id.iv_change_pwd, "field 'ivChangePwd'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // view fields already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutMeCompanyInfo = null;
        target.tableLayout = null;
        target.rlChangePwd = null;
        target.logoutTxt = null;
        target.aboutMeLay = null;
        target.entShortNameTxt = null;
        target.tvCompanyName = null;
        target.tvBusinessTime = null;
        target.llLl = null;
        target.ivEmployeeTodayStatistics = null;
        target.employeeTodayStatisticsRlay = null;
        target.tableIv = null;
        target.ivChangePwd = null;

        // Each listener is removed first so the views stop calling into the fragment, and then the
        // reference is dropped.
        viewAboutMeCompanyInfo.setOnClickListener(null);
        viewAboutMeCompanyInfo = null;
        viewTableLayout.setOnClickListener(null);
        viewTableLayout = null;
        viewRlChangePwd.setOnClickListener(null);
        viewRlChangePwd = null;
        viewLogoutTxt.setOnClickListener(null);
        viewLogoutTxt = null;
        viewAboutMeLay.setOnClickListener(null);
        viewAboutMeLay = null;
    }
}
