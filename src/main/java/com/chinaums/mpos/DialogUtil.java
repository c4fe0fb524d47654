/*
 * Builds and shows the app's dialogs and toasts, sizing text and boxes by comparing AppSettings
 * screen width with height, so a wider-than-tall screen gets the pad text size and a box scaled
 * from the screen height. Two static slots track the latest loading dialog and the latest confirm
 * dialog. showLoading and showConfirmDialog dismiss whatever their slot holds before filling it,
 * and the dismiss methods clear the slot after checking whether the owning Activity is still
 * alive. Each dialog class stores its arguments in the constructor, inflates and sizes its layout
 * in onCreate, and reacts to button presses through its own onClick.
 */
package com.chinaums.mpos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.mpos.util.MySlf4jLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("ShowToast")
public class DialogUtil {

    private static final Logger log = LoggerFactory.getLogger(DialogUtil.class);

    /**
     * Holds the dialog from the last showLoading call that passed its context checks. It is null
     * after dismissLoading or after a refused showLoading, and in that case updateLoadingMessage
     * does nothing.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Holds the dialog from the last showConfirmDialog call that actually showed one.
     * dismissConfirmDialog reads its context to decide whether dismissing is allowed, then sets
     * the slot back to null.
     */
    private static ConfirmPromptDialog confirmDialog;

    /**
     * Shows a one-button prompt whose button text comes from the confirm string resource; a null
     * context shows nothing. The dialog is kept in no static slot, so repeated calls stack
     * separate dialogs. Unlike showConfirmDialog, this method does not check whether an Activity
     * is finishing.
     */
    public static void showPromptDialog(Context context, String msg, Runnable runYes) {
        if (context != null) {
            new PromptDialog(context, msg, runYes).show();
        }
    }
    /**
     * 只显示一个【确定】按钮，带滚动条的提示框
     */
    public static void showScrollPromptDialog(Context context, String content, String confirmStr, Runnable runYes) {
        // A null context shows nothing. Otherwise the caller supplies the button text, and runYes,
        // which may be null, runs after the dialog closes.
        if (context != null) {
            new ScrollPromptDialog(context, content, confirmStr, runYes).show();
        }
    }

    /**
     * Resolves the message resource before delegating, so context must be non-null here even
     * though showPromptDialog tolerates null.
     */
    public static void showPromptDialogRes(Context context, int msgRes, Runnable runYes) {
        showPromptDialog(context, context.getResources().getText(msgRes).toString(), runYes);
    }

    /**
     * 显示确认框
     * @param context
     * @param msg
     * @param confirmButtonText 确定按钮文字
     * @param cancelButtonText 取消按钮文字
     * @param runYes
     * @param runNo
     */
    public static void showConfirmDialog(Context context, String msg, String confirmButtonText, String cancelButtonText, Runnable runYes, Runnable runNo) {
        // Closes any previous confirm dialog first, so at most one is tracked, then empties the
        // slot so it stays null when no new dialog is shown. Only a non-finishing Activity gets a
        // dialog; a null or non-Activity context is just logged. The dialog is built with
        // scrollable false, so it uses the short, fixed-height content view.
        dismissConfirmDialog();
        confirmDialog = null;
        if (context == null) {
            MySlf4jLog.printSafeWord(log, "showConfirmDialog context is null");
        } else if (context instanceof  Activity) {
            if (!((Activity)context).isFinishing()) {
                MySlf4jLog.printSafeWord(log, "showConfirmDialog context=" + context.getClass().getSimpleName() + " isnotFinishing");
                confirmDialog = new ConfirmPromptDialog(context, msg, false, confirmButtonText, cancelButtonText, runYes, runNo);
                confirmDialog.show();
            } else {
                MySlf4jLog.printSafeWord(log, "showConfirmDialog context=" + context.getClass().getSimpleName() + " isFinishing");
            }
        } else {
            MySlf4jLog.printSafeWord(log, "showConfirmDialog context=" + context.getClass().getSimpleName());
        }
    }

    /**
     * Calls dismiss only when the stored context is an Activity that is not finishing; for a null,
     * non-Activity or finishing context it logs the reason instead. An exception from dismiss is
     * logged and swallowed. The slot is cleared in every branch, so a second call does nothing.
     */
    public static void dismissConfirmDialog() {
        if (confirmDialog != null) {
            Context context = confirmDialog.context;
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                    MposLogger.debug(e.getLocalizedMessage());
                    MySlf4jLog.error(log, e);
                }
            } else if (context == null) {
                MySlf4jLog.debug(log, "dialog context is null");
            } else if (context instanceof Activity == false) {
                MySlf4jLog.debug(log, "dialog context is not activity. " + context.getClass().getSimpleName());
            } else {
                MySlf4jLog.debug(log, "dialog context is activity." + context.getClass().getSimpleName() + " isFinishing=" + ((Activity) context).isFinishing());
            }

            confirmDialog = null;
        }
    }

    /**
     * 显示Toast信息。
     */

    public static void showToast(Context context, String content) {
        // Inflates a custom view rather than using Toast.makeText so the text size can follow
        // screen shape. The pad size is used only when width is strictly greater than height, so a
        // square screen gets the normal size.
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.umsmpospi_dialog_toast, null);
        TextView msg= (TextView)view.findViewById(R.id.toast_short_msg);
        //平板态，手机态不同的字体大小
        if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
            msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
        }else{
            msg.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
        }
        msg.setText(content);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The string is resolved here, so context must be non-null.
     */
    public static void showToastRes(Context context, int msgRes) {
        String content = context.getResources().getString(msgRes);
        showToast(context, content);
    }

    /**
     * Resolves msgRes and then behaves like showLoading, so context must be non-null.
     */
    public static void showLoadingRes(Context context, int msgRes, boolean cancelable) {
        showLoading(context, context.getResources().getText(msgRes).toString(), cancelable);
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        // Replaces any earlier loading dialog, so at most one is tracked at a time.
        dismissLoading();

        if (context == null) {
            MySlf4jLog.debug(log, "context=null");
        } else {
            // Unlike showConfirmDialog, non-Activity contexts are accepted here. Only a finishing
            // Activity is refused, and the slot then stays null.
            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                MySlf4jLog.debug(log, "context=" + context.getClass().getSimpleName());
            } else {
                loadingDialog = new LoadingDialog(context, msg, cancelable);
                loadingDialog.show();
            }
        }
    }

    public static void updateLoadingMessageRes(Context context, int msgRes, String txnType) {
        String content = context.getResources().getString(msgRes);
        updateLoadingMessage(context, content, txnType);
    }

    /**
     * Changes the text of the tracked loading dialog, appending txnType with no separator: msg
     * "Reading card" with txnType "Sale" gives "Reading cardSale", and a null txnType adds
     * nothing. The checks apply to the context argument, not the dialog's own context. With no
     * tracked dialog, a null context or a finishing Activity, nothing changes.
     */
    public static void updateLoadingMessage(Context context, String msg, String txnType) {
        if (loadingDialog == null) {
            return;
        }

        if (context == null) {
            return;
        } else {
            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                return;
            } else {
                loadingDialog.setMessage(String.format("%s%s", msg, (null == txnType) ? "" : txnType));
            }
        }
    }

    /**
     * Any exception raised while checking or dismissing is logged. The slot is set to null
     * afterwards whatever happened, so a dialog that could not be dismissed is no longer tracked.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                Context context = loadingDialog.context;

                // Dismiss only when the dialog is actually showing and its context is either not an
                // Activity or an Activity that is still alive.
                if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing()) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else if (context == null) {
                    MySlf4jLog.debug(log, "dialogLoading context is null");
                } else if (context instanceof Activity == false) {
                    MySlf4jLog.debug(log, "dialogLoading context is not activity. " + context.getClass().getSimpleName());
                } else {
                    MySlf4jLog.debug(log, "dialogLoading context is activity." + context.getClass().getSimpleName() + " isFinishing=" + ((Activity) context).isFinishing());
                }
            } catch (Exception e) {
                MySlf4jLog.error(log, e);
                MposLogger.error(e.getLocalizedMessage());
            }

            loadingDialog = null;
        }
    }

    /**
     * 程序运行时显示的小圈转框。
     *
     */
    public static class LoadingDialog extends Dialog {

        /**
         * Assigned in onCreate, so it stays null until the dialog has been created; setMessage
         * relies on it.
         */
        public TextView messageView;
        private String message;
        /**
         * Read by dismissLoading to decide whether dismissing is allowed.
         */
        private Context context;
        private boolean cancelable;

        public LoadingDialog(Context context, String message, boolean cancelable) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.message = message;
            this.context = context;
            this.cancelable = cancelable;
        }

        /**
         * Sets the window to wrap its content and centres it before the layout is applied. The
         * back key cancels according to the constructor flag, while touching outside never
         * cancels.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().getAttributes().width= LayoutParams.WRAP_CONTENT;
            getWindow().getAttributes().gravity= Gravity.CENTER;
            setContentView(R.layout.umsmpospi_dialog_progressbar);
            messageView = (TextView)this.findViewById(R.id.msg);
            //平板态，手机态不同的字体大小
            if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
            }else{
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
            }
            messageView.setText(message);
            this.setCancelable(cancelable);
            this.setCanceledOnTouchOutside(false);
        }

        /**
         * Works only after onCreate has run, which show() triggers; before that messageView is
         * null.
         */
        public void setMessage(String text) {
            messageView.setText(text);
        }
    }

    /**
     * 弹出提示框。
     *
     */
    public static class PromptDialog extends Dialog  implements OnClickListener {

        private TextView messageView;
        private Button okButton;
        private Context context;
        private String buttonText;
        private String message;
        private Runnable callback;

        /**
         * The button label is taken from the shared confirm string resource. Resources are read
         * here, so context must be non-null.
         */
        public PromptDialog(Context context, String message, Runnable callback) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.context = context;
            this.message = message;
            this.callback = callback;
            this.buttonText = context.getResources().getString(R.string.umsmpospi_confirm);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.umsmpospi_dialog_prompt_one);

            okButton = (Button) findViewById(R.id.bn_dialog_prompt_ob);
            messageView = (TextView) findViewById(R.id.msg_dilaog_peompt_ob);

            //平板态，手机态不同的字体大小
            if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
            }else{
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
            }

            ViewGroup.LayoutParams layoutParams=messageView.getLayoutParams();
            // In portrait the box uses the full screen width, with height width/2.5: a width of
            // 1080 gives 432. Otherwise the width is 0.74 of the screen height, the box height is
            // 0.37 of that width, and the button gets 0.4 of the box height. A height of 1200
            // gives 888, 328 and 131 after int truncation. A square screen takes this second
            // branch, while its text uses the phone size.
            if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                //手机
                layoutParams.width=AppSettings.getScreenWidth();
                layoutParams.height=(int)(layoutParams.width/2.5);
            }else{
                layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                layoutParams.height=(int)(layoutParams.width*0.37);
                okButton.setHeight((int)(layoutParams.height*0.4));
            }
            messageView.setLayoutParams(layoutParams);

            messageView.setText(message);
            okButton.setText(buttonText);

            okButton.setOnClickListener(this);

            // Both the back key and outside touches are disabled, so the button is the only way to
            // close the dialog.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }

        /**
         * Dismisses before running the callback, so a callback that opens another dialog is not
         * covered by this one. A null callback just closes the dialog.
         */
        @Override
        public void onClick(View v) {
            this.dismiss();
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * 单一按钮提示框，可展示多行带滚动条的
     *
     */
    public static class ScrollPromptDialog extends Dialog  implements OnClickListener {

        private TextView messageView;
        private Button okButton;
        private Context context;
        private String buttonText;
        private String message;
        private Runnable callback;

        /**
         * Unlike PromptDialog, the button text is supplied by the caller.
         */
        public ScrollPromptDialog(Context context, String message, String btnText, Runnable callback) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.context = context;
            this.message = message;
            this.callback = callback;
            this.buttonText = btnText;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.umsmpospi_dialog_prompt_scroll);

            okButton = (Button) findViewById(R.id.bn_dialog_prompt_ob);
            messageView = (TextView) findViewById(R.id.msg_dilaog_peompt_ob);

            //平板态，手机态不同的字体大小
            if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
            }else{
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
            }

            ViewGroup.LayoutParams layoutParams=messageView.getLayoutParams();
            // In portrait only the width is set, to the screen width, and the height keeps
            // whatever the layout declares. Landscape uses the same 0.74, 0.37 and 0.4 ratios as
            // PromptDialog.
            if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                //手机
                layoutParams.width=AppSettings.getScreenWidth();
            }else{
                layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                layoutParams.height=(int)(layoutParams.width*0.37);
                okButton.setHeight((int)(layoutParams.height*0.4));
            }
            messageView.setLayoutParams(layoutParams);

            messageView.setText(message);
            okButton.setText(buttonText);

            okButton.setOnClickListener(this);

            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }

        /**
         * Same order as PromptDialog: dismiss first, then run the callback if it is present.
         */
        @Override
        public void onClick(View v) {
            this.dismiss();
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Two-button dialog in which yes and no each run their own callback. The scrollable flag
     * chooses between a scroll view holding the long text view and a plain short text view.
     */
    public static class ConfirmPromptDialog extends Dialog  implements OnClickListener {

        private TextView longContentView;
        private Button yesButton;
        private Button noButton;
        private Context context;
        private String content;
        private boolean scrollable;
        private String yesText;
        private String noText;
        private Runnable yesCallback;
        private Runnable noCallback;

        /**
         * Only stores the arguments; views are created in onCreate. Either callback may be null.
         */
        public ConfirmPromptDialog(Context context, String content, boolean scrollable, String yesText, String noText, Runnable yesCallback, Runnable noCallback) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.context = context;
            this.content = content;
            this.scrollable = scrollable;
            this.yesText = yesText;
            this.noText = noText;
            this.yesCallback = yesCallback;
            this.noCallback = noCallback;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.umsmpospi_dialog_prompt_two);

            yesButton = (Button) findViewById(R.id.btn_prompt_two_yes);
            ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_prompt_two_context);
            TextView shortContentView = (TextView) findViewById(R.id.txt_prompt_two_content_short);
            noButton = (Button) findViewById(R.id.btn_prompt_two_no);
            yesButton.setBackgroundResource(R.drawable.umsmpospi_white_blue_left);
            noButton.setBackgroundResource(R.drawable.umsmpospi_white_blue_right);
            longContentView = (TextView) findViewById(R.id.txt_prompt_two_context_long);

            //平板态，手机态不同的字体大小
            if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
                yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                longContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                shortContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
            }else{
                yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                longContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                shortContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
            }

            ViewGroup.LayoutParams layoutParams;
            // For scrollable content in portrait, the scroll box is full width with height
            // width/2, and the buttons are 0.36 of that: a width of 1080 gives 540 and 194. The
            // short text view is hidden.
            if(scrollable){
                scrollView.setVisibility(View.VISIBLE);
                layoutParams=scrollView.getLayoutParams();
                if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                    //手机
                    layoutParams.width=AppSettings.getScreenWidth();
                    layoutParams.height=layoutParams.width/2;
                    yesButton.setHeight((int)(layoutParams.height*0.36));
                    noButton.setHeight((int)(layoutParams.height*0.36));
                }else{
                    layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                    layoutParams.height=(int)(layoutParams.width*0.37);
                    yesButton.setHeight((int)(layoutParams.height*0.4));
                    noButton.setHeight((int)(layoutParams.height*0.4));
                }
                scrollView.setLayoutParams(layoutParams);
                shortContentView.setVisibility(View.GONE);
                longContentView.setText(content);
            }else{
                // For non-scrollable content in portrait, the height is width/2.5, so 1080 gives
                // 432 with buttons of 155. In landscape both branches use 0.74 of the screen
                // height for the width, 0.37 of that for the height, and buttons 0.4 of the box
                // height.
                scrollView.setVisibility(View.GONE);
                shortContentView.setVisibility(View.VISIBLE);

                layoutParams=shortContentView.getLayoutParams();
                if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                    //手机
                    layoutParams.width=AppSettings.getScreenWidth();
                    layoutParams.height=(int)(layoutParams.width/2.5);
                    yesButton.setHeight((int)(layoutParams.height*0.36));
                    noButton.setHeight((int)(layoutParams.height*0.36));
                }else{
                    layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                    layoutParams.height=(int)(layoutParams.width*0.37);
                    yesButton.setHeight((int)(layoutParams.height*0.4));
                    noButton.setHeight((int)(layoutParams.height*0.4));
                }
                shortContentView.setLayoutParams(layoutParams);

                shortContentView.setText(content);
            }

            yesButton.setText(yesText);
            noButton.setText(noText);

            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);

            // Back key and outside touch are disabled, so only the two buttons close the dialog.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }

        /**
         * One listener serves both buttons, so the handler decides by view id. The dialog closes
         * before the matching callback runs, and any other id is only logged.
         */
        @Override
        public void onClick(View v) {

            if (R.id.btn_prompt_two_yes == v.getId()) {
                this.dismiss();
                if (yesCallback != null)
                    yesCallback.run();
            } else if (R.id.btn_prompt_two_no == v.getId()) {
                this.dismiss();
                if (noCallback != null)
                    noCallback.run();
            } else {
                MySlf4jLog.warn(log, "不存在此按钮 id="+v.getId());
            }
        }
    }

    /**
     * 弹出确认提示框
     */
    public static class ConfirmDialog extends Dialog  implements OnClickListener {

        private TextView contentView;
        private Button confirmButton;
        private Context context;
        private String message;
        private String title;
        private String confirmText;
        private Runnable callback;

        private TextView titleView;
        private LinearLayout contentLayout;

        /**
         * Title and message come from the caller, while the button text is taken from the confirm
         * string resource.
         */
        public ConfirmDialog(Context context, String title,String message, Runnable callback) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.context = context;
            this.message = message;
            this.callback = callback;
            this.title = title;
            this.confirmText = context.getResources().getString(R.string.umsmpospi_confirm);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.umsmpospi_dialog_one_btn_title);

            confirmButton = (Button) findViewById(R.id.confirm);
            contentView = (TextView) findViewById(R.id.dialogContent);
            titleView = (TextView) findViewById(R.id.dialogTitle);
            contentLayout= (LinearLayout) findViewById(R.id.dialogContentView);

            //平板态，手机态不同的字体大小
            if(AppSettings.getScreenWidth()>AppSettings.getScreenHeight()){
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_pad_large_size));
            }else{
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_big_text_size));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_normal_text_size));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.umsmpospi_big_text_size));
            }

            ViewGroup.LayoutParams layoutParams=contentLayout.getLayoutParams();

            // The portrait height is a share of the screen height rather than of the width: a
            // height of 1920 gives 572. Landscape uses the 0.74 and 0.37 ratios, with a button
            // 0.35 of the box height.
            if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                //手机
                layoutParams.width=AppSettings.getScreenWidth();
                layoutParams.height=(int)(AppSettings.getScreenHeight()*0.298);
            }else{
                layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                layoutParams.height=(int)(layoutParams.width*0.37);
                confirmButton.setHeight((int)(layoutParams.height*0.35));
            }
            contentLayout.setLayoutParams(layoutParams);

            // Each text is applied only when MposUtils.hasText accepts it; otherwise the view
            // keeps the text from the layout.
            if (MposUtils.hasText(message))
                contentView.setText(message);
            if (MposUtils.hasText(confirmText))
                confirmButton.setText(confirmText);
            if (MposUtils.hasText(title))
                titleView.setText(title);

            confirmButton.setOnClickListener(this);

            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }

        /**
         * Dismisses first, then runs the callback if it is present.
         */
        @Override
        public void onClick(View v) {
            this.dismiss();
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * 输入框确认回调
     *
     */
    public static abstract interface InputListener {

        /**
         * Receives the dialog's context and the entered text exactly as typed, untrimmed. It is
         * called only from the OK button, after the length check passes.
         */
        void onInputConfirmed(Context context, String input);
    }

    public static class InputDialog extends Dialog implements OnClickListener {

        private EditText inputView;
        private Button okButton;
        private Button cancelButton;
        private Context context;
        private String initialValue;
        private InputListener listener;

        /**
         * listener must be non-null, because the OK handler calls it without a check.
         */
        public InputDialog(Context context, String initialValue, InputListener listener) {
            super(context, R.style.umsmpospi_umsDialogStyle);
            this.context = context;
            this.initialValue = initialValue;
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_input);

            okButton = (Button) findViewById(R.id.dialog_ok);
            cancelButton = (Button) findViewById(R.id.dialog_cancel);
            LinearLayout linearLayout=(LinearLayout)findViewById(R.id.dialogContent);
            inputView = (EditText) findViewById(R.id.dialogInputContent);
            // A null or blank initial value leaves the field empty; otherwise the cursor goes
            // after the last character. This text is set before the length watcher is attached, so
            // it is not cut to 20 characters.
            if (initialValue != null && !"".equals(initialValue.trim())) {
                inputView.setText(initialValue);
                inputView.setSelection(initialValue.length());
            }

            ViewGroup.LayoutParams layoutParams=linearLayout.getLayoutParams();

            // The portrait height is 0.3363 of the screen height, so 1920 gives 645; landscape
            // reuses the 0.74 and 0.37 ratios. Unlike the other dialogs, no text sizes are changed
            // by orientation here.
            if(AppSettings.getScreenWidth()<AppSettings.getScreenHeight()){
                //手机
                layoutParams.width=AppSettings.getScreenWidth();
                layoutParams.height=(int)(AppSettings.getScreenHeight()*0.3363);

            }else{
                layoutParams.width=(int)(AppSettings.getScreenHeight()*0.74);
                layoutParams.height=(int)(layoutParams.width*0.37);
            }

            linearLayout.setLayoutParams(layoutParams);


            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);

            cancelButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            inputView.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s) {
                    String string = s.toString();

                    try {
                        // Editing past 20 characters replaces the text with its first 20 and moves
                        // the cursor to the end; pasting 25 characters keeps characters 0 to 19.
                        // The setText call re-enters this method with 20 characters, which passes
                        // the check and ends the recursion.
                        if (string.length() > 20) { // 截取前20个字符
                            DialogUtil.InputDialog.this.inputView.setText(string.substring(0, 20));
                            DialogUtil.InputDialog.this.inputView.setSelection(20);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }});

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.dialog_ok:
                    String text = inputView.getText().toString();

                    // Catches an over-long initial value, which bypassed the watcher. Surrounding
                    // spaces do not count toward the limit, though the listener still receives the
                    // untrimmed text. On failure a toast is shown and the dialog stays open.
                    if (text.trim().length() > 20) {
                        showToastRes(context,R.string.umsmpospi_memo_content_error);
                        return;
                    }
                    // The listener runs before dismiss, which is the reverse of the order the
                    // other dialogs use.
                    listener.onInputConfirmed(context, text);
                    this.dismiss();
                    break;
                // Cancel closes the dialog without calling the listener.
                case R.id.dialog_cancel:
                    this.dismiss();
                    break;
            }

        }
    }
}
