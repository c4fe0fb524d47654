/*
 * Runs a four-page full-screen tutorial that ends in a start button, and requests the phone-state
 * permission. initSplash inflates the pages, wires the start button on the last page and attaches
 * TutorialPagerAdapter to the ViewPager. initPoints then binds the page dots, and the permission
 * request starts. onPageSelected moves the enabled and disabled state between dots through
 * updatePoints, with currentPage holding the highlighted dot. The start button saves the app
 * version, then either closes the screen or opens the cashier connection or main screen.
 * Permission dialogs either run a callback or open the app's system settings, and retFromSettings
 * makes onResume ask again after the user returns.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import a.listener.Callback;
import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.dialog.PermissionDialog;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动界面和引导页面
 * 
 */
public class SplashActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 页面对象列表
     */
    private List<View> pageViews;
    /**
     * Pages are built once in initSplash and kept alive by the adapter; destroyItem only detaches
     * them from the pager.
     */
    private TutorialPagerAdapter adapter;
    private ViewPager viewPager;

    /**
     * 底部标识点
     */
    private ImageView[] pointViews;

    /**
     * 当前页
     */
    private int currentPage;

    private ImageView startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView; Android throws if content was
        // added first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // Must be set before initSplash, because the start button's click listener reads it.
        appSettings = new AppConfig();
        initSplash();
    }

    private AppConfig appSettings;

    private void initSplash() {

        pageViews = new ArrayList<View>();
        // Each page is inflated without a parent; the adapter attaches it to the pager when the
        // pager instantiates it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tutorial_1, null);
        pageViews.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tutorial_2, null);
        pageViews.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tutorial_3, null);
        pageViews.add(view);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tutorial_4, null);
        pageViews.add(view);

        // At this point view refers to the fourth page, so the start button is looked up only
        // there.
        startButton = (ImageView) view.findViewById(R.id.startBtn);
        startButton.setEnabled(true);
        startButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                // The current version code is stored under "is_start_first" before any navigation
                // happens.
                map.put("is_start_first", CommonUtils.getGlobalVersionCode() + "");
                appSettings.saveAll(map);
                // When opened with the extra from="about", the tutorial just closes and returns to
                // its caller instead of routing onward.
                if (getIntent() != null && "about".equals(getIntent().getStringExtra("from"))) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    // An empty system IP sends the user to ConnectCashierActivity, and any stored
                    // value sends them to MainActivity. Both paths use the zoom transition and
                    // finish this screen.
                    if(TextUtils.isEmpty(appSettings.getSystemIp())){
                        intent.setClass(SplashActivity.this, ConnectCashierActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }else{
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        finish();
                    }
                }
            }

        });

        // 绑定数据
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new TutorialPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Translucent navigation is requested only on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        initPoints();
        SplashPhoneStatePermission.requestPhoneState(this);
    }

    private void initPoints() {
        LinearLayout pointsLayout = (LinearLayout) findViewById(R.id.pointLayout);

        // Each page's dot is taken from pointLayout's children by index, so the layout must hold
        // at least as many children as there are pages. Each dot's tag is set to its page index.
        pointViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            pointViews[i] = (ImageView) pointsLayout.getChildAt(i);
            pointViews[i].setEnabled(true);
            pointViews[i].setTag(i);
        }

        currentPage = 0;
        // A disabled dot marks the current page, and all other dots start enabled.
        pointViews[currentPage].setEnabled(false);
    }

    private void goToPage(int position) {
        // Positions outside the page list are ignored.
        if (position >= 0 && position < pageViews.size()) {
            viewPager.setCurrentItem(position);
        } else {
            return;
        }
    }

    private void updatePoints(int page) {
        // Skips invalid pages and the page that is already marked. For example, selecting page 2
        // from page 0 disables dot 2, re-enables dot 0 and sets currentPage to 2.
        if (page < 0 || page > pageViews.size() - 1 || currentPage == page) {
            return;
        }

        pointViews[page].setEnabled(false);
        pointViews[currentPage].setEnabled(true);
        currentPage = page;
    }

    class TutorialPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public TutorialPagerAdapter(List<View> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            if (pageViews != null) {
                return pageViews.size();
            }
            return 0;
        }

        /**
         * Inserts the page at child index 0 and returns the view itself as the key, which is why
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1), 0);
            return pageViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the adapter contributes no saved state for the pager to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Index 3 is the last tutorial page, where the first three dots are hidden and updatePoints is
     * skipped. currentPage therefore keeps the previous page's index until another page is
     * selected.
     */
    public void onPageSelected(int arg0) {
        if (arg0 == 3) {
            pointViews[0].setVisibility(View.GONE);
            pointViews[1].setVisibility(View.GONE);
            pointViews[2].setVisibility(View.GONE);
        } else {
            pointViews[0].setVisibility(View.VISIBLE);
            pointViews[1].setVisibility(View.VISIBLE);
            pointViews[2].setVisibility(View.VISIBLE);
            updatePoints(arg0);
        }
    }

    /**
     * The clicked view's tag is used as a page index, so the view must carry an Integer tag like
     * the dots get in initPoints. The empty switch has no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        }

        goToPage(((Integer) v.getTag()).intValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return from the settings screen, the permission is requested once more. The flag
        // is cleared on every resume.
        if (retFromSettings) {
            SplashPhoneStatePermission.requestPhoneState(this);
        }
        retFromSettings = false;
    }

    void showPermissionRationale(final Callback callback) {
        // Action "0" makes the dialog button run the given callback.
        showPermissionDialog(callback, getResources().getString(R.string.phone_permission_warn), "去允许", "0");
    }

    void requestPermissions() {
        SplashPhoneStatePermission.requestPhoneState(this);
    }

    /**
     * Passes the request code and grant results on to SplashPhoneStatePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPhoneStatePermission.onPhoneStateResult(this, requestCode, grantResults);
    }

    void showPermissionSettingsHint() {
        // Action "1" with no callback makes the button open this app's system settings page.
        showPermissionDialog(null, getResources().getString(R.string.phone_permission_warn_again), "设置", "1");
    }

    private boolean retFromSettings;

    /**
     * action selects what the button does: "0" calls callback if there is one, and any other value
     * opens the package's application details settings and sets retFromSettings. In both cases the
     * dialog closes afterward.
     */
    public void showPermissionDialog(final Callback callback, String message, String btnText, final String action) {
        final PermissionDialog pd = new PermissionDialog(this, message, false, true, null, btnText);
        pd.setSettingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(action)) {
                    if (callback != null)
                        callback.onEvent();
                } else {
                    Uri packageUri = Uri.parse("package:cn.ixtavel.diancaibao");
                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageUri);
                    startActivity(settingsIntent);
                    retFromSettings = true;
                }
                pd.dismiss();
            }
        });
        pd.show();
    }

    void onDialogDismissed() {

    }
}
