/*
 * Hosts every page as a fragment in the main_fragment container below a shared header. It serves
 * the pages as their navigator, UI helper, server requester and pay-result sink. Navigation
 * delegates to PageManager and the FragmentManager back stack, while header, toast, dialog and
 * orientation calls act on this activity alone. Back presses, key events and activity results go
 * first to whichever BaseFragment is currently in the container. When an external pay listener is
 * registered, results are forwarded to it through the application.
 */
package com.chinaums.dnyfrgm.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.PageManager;
import com.chinaums.mpos.PageNavigator;
import com.chinaums.mpos.PageUiCallback;
import com.chinaums.mpos.PayResultCallback;
import com.chinaums.mpos.R;
import com.chinaums.mpos.ResponseCallback;
import com.chinaums.mpos.ResultListener;
import com.chinaums.mpos.ServerRequester;
import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;
import com.chinaums.mpos.activity.AutoOrientationActivity;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 页面宿主Activity：标题头 + main_fragment 容器，页面切换、网络请求、进度框和交易结果返回
 */
public abstract class BaseActivity extends AutoOrientationActivity
        implements PageNavigator, PageUiCallback, ServerRequester, PayResultCallback {

    protected static final Logger TAG = LoggerFactory.getLogger(BaseActivity.class);

    private View header;
    private TextView headTitle;
    private View headBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else and cleared in onDestroy, so the flag covers the activity's
        // whole lifetime.
        MyApplication.setPluginVisible(true);
        // 通过aar调用时，结果交给调用方的IUmsPayListener
        final IUmsPayListener payListener = UmsPayManager.getInstance().getUmsPayListener();
        if (payListener != null) {
            // Wraps the caller's listener so that results returned through MyApplication reach it.
            MyApplication.setResultListener(new ResultListener.Stub() {
                @Override
                public void onResult(Bundle bundle) {
                    payListener.onReturnResult(bundle);
                }

                @Override
                public android.os.IBinder asBinder() {
                    return this;
                }
            });
        }
        // Runs after the listener is set, so the listener is already in place when super.onCreate
        // restores any saved fragments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umsmpospi_activity_main);
        header = findViewById(R.id.header);
        headTitle = (TextView) findViewById(R.id.head_title);
        headBack = findViewById(R.id.head_back);
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button lets the page consume the press first; otherwise, or when
                // no page is shown, one page is popped.
                BaseFragment current = getCurrentPage();
                if (current == null || !current.handleBackPressed()) {
                    popPage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        MyApplication.setPluginVisible(false);
        super.onDestroy();
    }

    /**
     * 方向由各页面配置决定（changeOrientation）
     */
    @Override
    protected void setOrientation(int value) {
    }

    /**
     * 当前显示的页面
     */
    protected BaseFragment getCurrentPage() {
        // Null when the container is empty or holds a fragment that is not a BaseFragment; every
        // caller below checks for null.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.main_fragment);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * 进度框取消时通知的页面
     */
    protected String getLoadingListener() {
        BaseFragment current = getCurrentPage();
        // An empty string when no page is shown.
        return current == null ? "" : current.getPageName();
    }

    public Fragment openPage(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
        return openPage(new PageSwitchParam(pageName, bundle, animType));
    }

    @Override
    public Fragment openPage(PageSwitchParam param) {
        return PageManager.getInstance().showPage(getFragmentManager(), param.getPageName(), param.getBundle(),
                param.getAnim(), param.isAddToBackStack());
    }

    @Override
    public boolean openPageAndPopFront(Fragment callerFragment, PageSwitchParam param) {
        FragmentManager fm = getFragmentManager();
        // The top entry is popped synchronously first, so the new page replaces the one beneath
        // it. The result is true only when replacePage returns a fragment.
        fm.popBackStackImmediate();
        return PageManager.getInstance().replacePage(callerFragment, fm, param.getPageName(), param.getBundle(),
                param.getAnim(), param.isAddToBackStack()) != null;
    }

    @Override
    public Fragment gotoPage(PageSwitchParam param) {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(param.getPageName());
        // Flag 0 pops the entries above the named one and keeps that entry, returning the existing
        // instance. With no such fragment, or nothing popped, a new page is opened instead.
        if (fragment != null && fm.popBackStackImmediate(param.getPageName(), 0)) {
            return fragment;
        }
        return openPage(param);
    }

    @Override
    public void popPage() {
        FragmentManager fm = getFragmentManager();
        // With one entry or none left, the activity finishes instead, so popPage never pops the
        // last entry.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean findPage(String pageName) {
        // Checks only that the name is registered with PageManager, not that the page is on the
        // back stack.
        return PageManager.getInstance().copyPageBeans().containsKey(pageName);
    }

    @Override
    public void showHint(String title, String msg) {
        DialogUtil.showToast(this, title);
    }

    @Override
    public void showHeadOrNot(boolean showOrNot, String fromPageName) {
        // fromPageName is not used here or in the other UI callbacks; every page shares the one
        // header.
        header.setVisibility(showOrNot ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(String message, boolean cancelable, String fromPageName) {
        DialogUtil.showLoading(this, message, cancelable);
    }

    @Override
    public void showConfirmDialog(String msg, String confirmText, String cancelText, Runnable onConfirm, Runnable onCancel,
                                  String fromPageName) {
        DialogUtil.showConfirmDialog(this, msg, confirmText, cancelText, onConfirm, onCancel);
    }

    @Override
    public void setHeadTitle(String title, String fromPageName) {
        headTitle.setText(title);
    }

    @Override
    public void changeOrientation(int orientation, String fromPageName) {
        // 0 selects landscape and any other value portrait, e.g. 1 and 2 both give portrait.
        setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void enableHeadBack(boolean enabled, String fromPageName) {
        headBack.setEnabled(enabled);
    }

    @Override
    public void requestServer(BaseRequest requestParam, NetManager.TIMEOUT timeoutMode,
                              Class<? extends BaseResponse> responseMeta, boolean isShowCover,
                              ResponseCallback responseCallback) {
        // The activity serves as the request's context; the other arguments are passed straight to
        // NetManager.
        NetManager.send(this, requestParam, timeoutMode, responseMeta, isShowCover, responseCallback);
    }

    @Override
    public void returnPayResult(Bundle bundle) {
        MyApplication.returnResult(bundle, this);
    }

    /**
     * 按键先交给当前页面处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment current = getCurrentPage();
        // A page that handles the key stops it here; otherwise default Activity handling applies.
        if (current != null && current.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Pops directly; unlike the header button, this path does not consult handleBackPressed.
        popPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page currently in the container receives the result; pages further down the
        // back stack do not.
        BaseFragment current = getCurrentPage();
        if (current != null) {
            current.onFragmentResult(requestCode, resultCode, data);
        }
    }
}
