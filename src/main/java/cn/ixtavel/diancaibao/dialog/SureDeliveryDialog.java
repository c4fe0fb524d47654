/*
 * Confirms a delivery action with cancel and confirm buttons plus a "never warn" checkbox image.
 * The checkbox state is kept in neverWarnChecked and saved only when the confirm button is
 * pressed. The caller learns the choice through the callback set with setCallback: 0 for the left
 * button, 1 for the right.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.util.PrefsStore;

public class SureDeliveryDialog extends Dialog {

    @BindView(R.id.never_warn_iv)
    ImageView never_warn_iv;

    /**
     * Flipped by each tap on the checkbox image, whose icon is swapped to match.
     */
    private boolean neverWarnChecked = false;

    private ObjectCallback<Integer> callback;

    public SureDeliveryDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure_delevery);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_btn_tv,R.id.never_warn_iv,R.id.right_btn_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel dismisses first, then reports 0; the checkbox state is not saved.
            case R.id.left_btn_tv:
                dismiss();
                if (callback != null) {
                    callback.onValue(0);
                }
                break;
            case R.id.never_warn_iv:
                neverWarnChecked = !neverWarnChecked;
                never_warn_iv.setImageResource(neverWarnChecked ? R.mipmap.ic_green_square_checked : R.mipmap.ic_green_square_unchecked);
                break;
            case R.id.right_btn_tv:
                // Saves "1" or "0" under never_warn before reporting 1, so the stored value
                // already matches when the callback runs.
                PrefsStore.getInstance(getContext()).putString("never_warn", neverWarnChecked ? "1" : "0");
                if (callback != null) {
                    callback.onValue(1);
                }
                dismiss();
                break;
        }
    }
    /**
     * Returns this so the call can be chained after the constructor. With no callback set, the
     * buttons just close the dialog.
     */
    public SureDeliveryDialog setCallback(ObjectCallback<Integer> callback) {
        this.callback = callback;
        return this;
    }

}
