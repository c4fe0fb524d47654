/*
 * Shows a fixed-width prompt that cannot be cancelled by touch or back key, with a message and up
 * to two buttons, cancel and settings. The constructor stores the texts and flags, sizes the
 * window, then initViews binds the views and applies them. Neither button does anything until
 * setCancelCallback and setSettingClickListener attach handlers.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.ObjectCallback;

public class PermissionDialog extends Dialog {
    private TextView settingView, cancelSettingView;
    private TextView contentView;
    private boolean showCancel, showSetting;
    private String contentText, cancelText, settingText;

    public PermissionDialog(Context context,
                            String content,
                            boolean showCancel,
                            boolean showSetting,
                            String cancelStr,
                            String rightStr) {
        super(context, R.style.permission_dialog_style);
        this.contentText = content;
        this.showCancel = showCancel;
        this.showSetting = showSetting;
        this.cancelText = cancelStr;
        this.settingText = rightStr;
        setContentView(R.layout.layout_permission_dialog);
        setCanceledOnTouchOutside(false);

        // The width is 65% of the display width in pixels, so 1080 px gives 702; the height keeps
        // the window's existing value.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.65);
        getWindow().setAttributes(lp);

        initViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Empty or null texts leave whatever text the layout already holds. Hidden buttons use
     * INVISIBLE rather than GONE, so they still take up their space.
     */
    public void initViews() {
        cancelSettingView = findViewById(R.id.cancel_setting_tv);
        settingView = findViewById(R.id.setting_tv);
        contentView = findViewById(R.id.content_tv);

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelSettingView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(settingText)) {
            settingView.setText(settingText);
        }


        if (showCancel) {
            cancelSettingView.setVisibility(View.VISIBLE);
        } else {
            cancelSettingView.setVisibility(View.INVISIBLE);
        }

        if (showSetting) {
            settingView.setVisibility(View.VISIBLE);
        } else {
            settingView.setVisibility(View.INVISIBLE);
        }
        // The back key is consumed on both press and release, so with touch-outside cancelling
        // off, the dialog closes only through code such as the cancel handler.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reports true to the callback, then dismisses; the callback must not be null, and a later
     * call replaces this handler.
     */
    public void setCancelCallback(final ObjectCallback callback) {
        cancelSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onValue(true);
                PermissionDialog.this.dismiss();
            }
        });
    }

    /**
     * The listener replaces any earlier one, and nothing here dismisses the dialog, so the
     * listener must do that if needed.
     */
    public void setSettingClickListener(final View.OnClickListener listener) {
        settingView.setOnClickListener
                (listener);
    }
}
