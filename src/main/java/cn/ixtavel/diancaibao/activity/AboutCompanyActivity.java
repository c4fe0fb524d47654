/*
 * Shows an about screen with the app version and cache size, and routes taps to update checking,
 * cache clearing, a full reset, feedback, the splash page and the user agreement. onCreate builds
 * the toolbar-wrapped layout through BaseActivity and binds views. onResume refreshes the cache
 * size and runs a silent update check each time the screen comes back. checkUpdate needs storage
 * permission, gathers device details and calls ShopApi.checkUpdate. Its callback writes the update
 * reminder into version_txt and, for a manual check only, offers an upgrade dialog that starts
 * UpdateService. Cache clearing runs on a worker thread and reports back through cacheHandler.
 */
package cn.ixtavel.diancaibao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.VersionInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.service.UpdateService;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;

public class AboutCompanyActivity extends BaseActivity {

    @BindView(R.id.about_me_cache_txt)
    TextView cache_txt;
    @BindView(R.id.about_me_clear_rlay)
    RelativeLayout clear_cache_rlay;
    @BindView(R.id.rl_welcome_page)
    RelativeLayout rl_welcome_page;
    @BindView(R.id.about_me_version)
    TextView version_txt;
    @BindView(R.id.about_me_update_rlay)
    RelativeLayout update_rlay;
    @BindView(R.id.about_me_suggest_rlay)
    RelativeLayout suggestion_rlay;
    @BindView(R.id.about_me_clear_all)
    RelativeLayout aboutMeClearAll;
    @BindView(R.id.tv_user_service_protocol)
    TextView tv_user_service_protocol;
    private AppConfig settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        // Binding must follow setContentView, because the annotated views only exist once the
        // wrapped layout is in place.
        ButterKnife.bind(this);
        // settings is used only by the clear-all branch, which wipes the stored configuration.
        settings = new AppConfig();
        // setTitle writes into BaseActivity's titleText, which is only assigned inside
        // setContentView, so this call must stay after it.
        setTitle("关于咕咕点菜宝");
        TextView versionTXt = (TextView) findViewById(R.id.icon_txt);
        versionTXt.setText("咕咕点菜宝v" + CommonUtils.getVersionName(this));

        showVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the size is current after returning from other screens or
        // after clearing.
        cache_txt.setText(CommonUtils.getCacheSize(this));
        // Silent check: no loading dialog and no upgrade prompt; version_txt only changes when the
        // server reports an update.
        checkUpdate(false);
    }

    private void showVersion() {
        version_txt.setText("当前版本v" + CommonUtils.getVersionName(this));
    }

    @OnClick({R.id.about_me_clear_all, R.id.about_me_clear_rlay, R.id.about_me_suggest_rlay, R.id.about_me_update_rlay, R.id.about_me_version, R.id.rl_welcome_page,R.id.tv_user_service_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The version text and the update row both start a manual check, which shows progress
            // and the upgrade dialog.
            case R.id.about_me_version:
            case R.id.about_me_update_rlay:
                checkUpdate(true);
                break;
            case R.id.about_me_suggest_rlay:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.about_me_clear_rlay:
                // 清除缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.clearCache(AboutCompanyActivity.this);
                        cacheHandler.sendEmptyMessage(0);
                    }
                }).start();

                break;
            case R.id.about_me_clear_all:
                // 抹掉所有内容和设置，然后进入连接收银机界面
                new MessageDialog(this, new MessageDialog.ChoiceListener() {
                    @Override
                    public void onChoice(String choice) {
                        // Only choice "1" proceeds; any other choice leaves settings, screens and
                        // the connection untouched.
                        if ("1".equals(choice)) {
                            // The configuration is cleared first, so the connect screen started
                            // below does not find the old settings.
                            settings.clearConfig(true);
                            //第一步 关闭所有打开的Activity
                            ActivityStack.getInstance().finishAll();
                            //第二步 断开连接
                            SocketService.getInstance().close();
                            //第三步 进入连接收银机界面
                            Intent intent = new Intent(AboutCompanyActivity.this, ConnectCashierActivity.class);
                            startActivity(intent);
                        }
                    }
                }, "是否立即抹掉所有内容和设置？", "取消", "确认").show();
                break;
            case R.id.rl_welcome_page:
                Intent intent3 = new Intent(this, SplashActivity.class);
                // Tags the launch with from=about so SplashActivity can tell where it was opened
                // from.
                intent3.putExtra("from", "about");
                startActivity(intent3);
                break;
            case R.id.tv_user_service_protocol:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * The Handler is created with the activity, so handleMessage runs on the main thread and can
     * update cache_txt; only message 0 is acted on.
     */
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                cache_txt.setText(CommonUtils.getCacheSize(AboutCompanyActivity.this));
                DialogUtils.showToast("清理成功");
            }
        }
    };

    private void checkUpdate(final boolean manual) {
        // Without storage permission, both silent and manual checks stop here with a toast, so a
        // denied permission shows the toast on every resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showShortToast("请去设置中打开存储空间权限", this);
            return;
        }

        String version = CommonUtils.getGlobalVersionName();
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取屏幕的分辨率
        String screen = dm.heightPixels + "*"
                + dm.widthPixels;

        // Taken from the application context, so the system service is not tied to this activity's
        // lifetime.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 获取mac
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        // Only manual checks show the loading dialog; it is stored in BaseActivity's
        // progressDialog, which onDestroy dismisses.
        if (manual) {
            progressDialog = DialogUtils.createLoadingDialog(this, "正在获取更新，请稍候...", true);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        ShopApi.checkUpdate(new DataCallback() {
            @Override
            public void onValue(Object object) {
                // Dismissed on every result, including silent checks, so any dialog left from an
                // earlier manual check is also closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null result means no update; the "已是最新版本" text is only shown for a manual
                // check.
                if (object != null) {
                    final VersionInfo info = (VersionInfo) object;
                    version_txt.setText(info.getUpdateRemind());
                    if (manual) {
                        new MessageDialog(AboutCompanyActivity.this, new MessageDialog.ChoiceListener() {
                            @Override
                            public void onChoice(String choice) {
                                if (choice.equals("1")) {
                                    int networkType = CommonUtils.getNetworkType(AboutCompanyActivity.this);
                                    // Network type 1 or 2 starts the download and 0 shows a
                                    // connection hint; any other value does nothing.
                                    if (networkType == 1 || networkType == 2) {
                                        DialogUtils.showToast("开始下载");
                                        Intent intent = new Intent(AboutCompanyActivity.this, UpdateService.class);
                                        intent.setAction("cn.ixtavel.diancaibao.action.UPDATEAPK");
                                        // The download is handed to UpdateService with the update
                                        // action, so it continues outside this screen.
                                        startService(intent);
                                    } else if (networkType == 0) {
                                        DialogUtils.showToast("请检查网络连接");
                                    }
                                }
                            }
                        }, info.getUpdateTitle(), info.getUpdatePrompt(), "以后再说", "马上升级").show();
                    }
                } else if (manual) {
                    version_txt.setText("已是最新版本");
                }
            }
        }, version, "GGDCB", model, androidVersion, screen, macAddress);
    }
}
