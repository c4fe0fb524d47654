/*
 * Wires AboutCompanyActivity's annotated fields and its click handler to views found under a
 * source view. The constructor looks up each required view, casts it into the matching target
 * field and, for the seven clickable ones, keeps the view and installs a DebouncingOnClickListener
 * that forwards to onViewClicked. cache_txt is bound for display only. unbind reverses this: it
 * clears the target's fields, then removes each listener and drops the held views. It may run only
 * once per binding.
 */
package cn.ixtavel.diancaibao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixtavel.diancaibao.R;

public class AboutCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private AboutCompanyActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View welcomeView;
    private View versionView;
    private View updateView;
    private View suggestView;
    private View clearCacheView;
    private View clearAllView;
    private View protocolView;

    @UiThread
    public AboutCompanyActivity_ViewBinding(final AboutCompanyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_welcome_page, "field 'rl_welcome_page' and method 'onViewClicked'");
        target.rl_welcome_page = Utils.castView(view, R.id.rl_welcome_page, "field 'rl_welcome_page'", RelativeLayout.class);
        welcomeView = view;
        // Debouncing suppresses rapid repeat clicks, so a double tap does not start two update
        // checks or two cache-clearing threads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The version text is both a bound field and a click target, which is why it gets a
        // listener like the rows.
        view = Utils.findRequiredView(source, R.id.about_me_version, "field 'version_txt' and method 'onViewClicked'");
        target.version_txt = Utils.castView(view, R.id.about_me_version, "field 'version_txt'", TextView.class);
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me_update_rlay, "field 'update_rlay' and method 'onViewClicked'");
        target.update_rlay = Utils.castView(view, R.id.about_me_update_rlay, "field 'update_rlay'", RelativeLayout.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me_suggest_rlay, "field 'suggestion_rlay' and method 'onViewClicked'");
        target.suggestion_rlay = Utils.castView(view, R.id.about_me_suggest_rlay, "field 'suggestion_rlay'", RelativeLayout.class);
        suggestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cache_txt has no click handler, so it is looked up and cast in one step and no view
        // reference is kept.
        target.cache_txt = Utils.findRequiredViewAsType(source, R.id.about_me_cache_txt, "field 'cache_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_me_clear_rlay, "field 'clear_cache_rlay' and method 'onViewClicked'");
        target.clear_cache_rlay = Utils.castView(view, R.id.about_me_clear_rlay, "field 'clear_cache_rlay'", RelativeLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me_clear_all, "field 'aboutMeClearAll' and method 'onViewClicked'");
        target.aboutMeClearAll = Utils.castView(view, R.id.about_me_clear_all, "field 'aboutMeClearAll'", RelativeLayout.class);
        clearAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_service_protocol, "field 'tv_user_service_protocol' and method 'onViewClicked'");
        target.tv_user_service_protocol = Utils.castView(view, R.id.tv_user_service_protocol, "field 'tv_user_service_protocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutCompanyActivity target = this.target;
        // A second unbind on the same binding fails here instead of touching null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as released even if a
        // later step fails.
        this.target = null;

        target.rl_welcome_page = null;
        target.version_txt = null;
        target.update_rlay = null;
        target.suggestion_rlay = null;
        target.cache_txt = null;
        target.clear_cache_rlay = null;
        target.aboutMeClearAll = null;
        target.tv_user_service_protocol = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the activity reachable.
        welcomeView.setOnClickListener(null);
        welcomeView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        suggestView.setOnClickListener(null);
        suggestView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        clearAllView.setOnClickListener(null);
        clearAllView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
