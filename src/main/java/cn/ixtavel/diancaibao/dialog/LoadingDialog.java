/*
 * A progress dialog that shows a message under the given theme and stays open when the user
 * touches outside it.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;

public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent; the dialog_lay view is then set as the content, filling the
        // window.
        View inflate = LayoutInflater.from(context).inflate(R.layout.loadingdialog, null);
        LinearLayout lay = (LinearLayout) inflate.findViewById(R.id.dialog_lay);
        messageText = (TextView) inflate.findViewById(R.id.loading_txt);
        this.setCanceledOnTouchOutside(false);
        setContentView(lay, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null or empty msg shows the default loading text. The dialog is shown only if it is not
     * already visible, so repeated calls just update the text.
     */
    public void showMessage(String msg) {
        if(!TextUtils.isEmpty(msg)){
            messageText.setText(msg);
        }else{
            messageText.setText("加载中...");
        }
        if(!isShowing()){
            super.show();
        }
    }
}
