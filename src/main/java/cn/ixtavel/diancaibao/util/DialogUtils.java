/*
 * Builds the app's shared UI helpers: a centred loading dialog, toasts shown through the context
 * from GlobalContext, and a three-string permission prompt. The permission prompt wires two paths
 * into a PermissionDialog. Cancelling shows a toast. The settings button either runs the caller's
 * callback or opens this package's system settings page, and it dismisses the dialog in both
 * cases.
 */
package cn.ixtavel.diancaibao.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import a.listener.Callback;
import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.dialog.PermissionDialog;

public class DialogUtils {
    /**
     * Inflates R.layout.loadingdialog and puts its R.id.dialog_lay container into a dialog with
     * the R.style.loading_dialog style, filling the window and centred; the caller shows and
     * dismisses the returned dialog.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean canKeyBackCancel) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loadingdialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_lay);// 加载布局

        TextView tipTextView = (TextView) v.findViewById(R.id.loading_txt);// 提示文字
        // A null msg keeps whatever text the layout defines, and a layout without R.id.loading_txt
        // is tolerated.
        if (msg != null && tipTextView != null) {
            tipTextView.setText(msg);// 设置加载信息
        }

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        // Touching outside the dialog does not close it, so it stays up until code dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return loadingDialog;

    }
    /**
     * 替换Toast提示
     */
    public static void showToast(String msg) {
        // Uses the context from GlobalContext, so this works from code that holds no Activity; the
        // toast uses LENGTH_LONG.
        Context ctx = GlobalContext.getContext();
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    public static void showPermissionDialog(final Context context, final Callback clickCallback, boolean cancelAble, final ObjectCallback cancelCallback
            , String[] strings, final String toastMessage) {
        // strings must hold exactly three entries in the order tip, cancel text, confirm text; any
        // other length or null returns without showing anything.
        if (strings == null || strings.length != 3) {
            return;
        }
        String tip = strings[0];
        String mCancelString = strings[1];
        String mSureString = strings[2];
        final PermissionDialog dialog = new PermissionDialog(context, tip, cancelAble, true, mCancelString, mSureString);
        // When the dialog reports a cancel, the caller's toastMessage is shown as a long toast.
        dialog.setCancelCallback(new ObjectCallback() {
            @Override
            public void onValue(Object bean) {
                showToast(toastMessage);
            }
        });
        dialog.setSettingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no clickCallback, this opens the app-details settings page built from the
                // "package:" URI and then calls cancelCallback with true if one was given;
                // otherwise only clickCallback.onEvent() runs.
                if (clickCallback == null) {
                    // 跳转到应用详情设置页
                    Uri packageURI = Uri.parse("package:" + "cn.ixtavel.diancaibao");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    context.startActivity(intent);
                    if (cancelCallback != null) {
                        cancelCallback.onValue(true);
                    }
                } else {
                    clickCallback.onEvent();
                }
                // Runs after either branch, so the prompt closes whichever action was taken.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showShortToast(String text, Context context) {
        Context ctx = GlobalContext.getContext();
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
