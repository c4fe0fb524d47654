/*
 * Base for the app's activities: each one is registered in ActivityStack on create and removed on
 * destroy, so ActivityStack can finish all of them together. setContentView(int) wraps every
 * layout in a ToolbarContainer, looks up the shared toolbar views and wires the back image to
 * finish(). Subclasses must call it before setTitle or any toolbar field is used. As a
 * SimpleCallback, onMessage shows a lazily created LoadingDialog and onDone hides it. onDestroy
 * dismisses both dialogs.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.dialog.LoadingDialog;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.manager.ToolbarContainer;

/**
 * Activity通用类,统一管理Activity
 */
public class BaseActivity extends AppCompatActivity implements SimpleCallback {

    /**
     * Null until setContentView(int) has run.
     */
    public Toolbar toolbar; // ToolBar

    // 顶部栏上的view
    protected TextView titleText, leftBtnText, ensureText,redDotText;
    protected ImageView backImage, moreImage,moreImageRight,titleRightImage;

    // 进度对话框
    protected Dialog progressDialog;
    /**
     * Created on the first onMessage and reused afterwards; dropped when the activity is finishing
     * or destroyed.
     */
    private LoadingDialog loadingDialog;
    private ToolbarContainer actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove in onDestroy; while registered, ActivityStack.finishAll can reach
        // this activity.
        ActivityStack.getInstance().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The container combines the shared actionbar layout with the subclass layout, so every
        // screen gets the same toolbar.
        actionBarLayout = new ToolbarContainer(this, R.layout.actionbar, layoutResID);
        toolbar = actionBarLayout.getToolbar();

        ensureText = (TextView) toolbar.findViewById(R.id.tv_ensure);
        leftBtnText = (TextView) toolbar.findViewById(R.id.left_btn_txt);
        backImage = (ImageView) toolbar.findViewById(R.id.back_img);
        moreImage = (ImageView) toolbar.findViewById(R.id.more_img);
        moreImageRight = (ImageView) toolbar.findViewById(R.id.more_img_right);
        redDotText = (TextView)toolbar.findViewById(R.id.tv_red_dot);
        titleRightImage = (ImageView)toolbar.findViewById(R.id.title_right_img);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
        titleText = (TextView) toolbar.findViewById(R.id.title_txt);

        // This is the View overload, not this int override, so the call does not recurse.
        setContentView(actionBarLayout.getContainer());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false); // 使系统左上角不显示图标即程序图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(false); // 不显示导航按钮即左上角向左的箭头图标
        // Hook for subclasses to adjust the toolbar after it becomes the support action bar; the
        // default only removes content insets.
        setupToolbar(toolbar);
    }

    /**
     * 设置顶部栏中id为title_txt的标题文字
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleText is assigned in setContentView(int); calling setTitle before it throws a
        // NullPointerException.
        titleText.setText(title);
    }

    /**
     * 配置 ToolBar
     */
    public void setupToolbar(Toolbar toolbar) {
        // Zero start and end insets let the custom toolbar views reach the edges.
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 从栈中移除Activity
        ActivityStack.getInstance().remove(this);
        // Dialogs are dismissed before super.onDestroy so no dialog window stays attached to a
        // destroyed activity.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMessage(String message) {
        // 如果页面被销毁了，不需要再显示对话框
        if (isFinishing()) {
            // Dropping the reference lets a finishing activity release the dialog instead of
            // showing it.
            loadingDialog = null;
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
        }

        // If a dialog is already visible, the new message is ignored rather than replacing the
        // shown text.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showMessage(message);
        }

    }

    @Override
    public void onDone() {
        // 如果页面被销毁了，不需要再显示对话框
        if (isFinishing()) {
            loadingDialog = null;
            return;
        }

        // The dialog is hidden but kept, so the next onMessage reuses the same instance.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
