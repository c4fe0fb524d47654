/*
 * Builds modal confirmation dialogs in three shapes from two layouts: titled with two buttons, one
 * button with a tinted confirm button, and untitled with two buttons. Each button click reports a
 * string choice to a ChoiceListener ("1" for confirm, "0" for cancel) and dismisses the dialog.
 * Showing and dismissing keep the shared GlobalContext.isDialogShowing flag in step, and
 * toHalfWidth normalises the message text for the two-button shapes.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.ScreenUtils;

public class MessageDialog extends Dialog {
    private TextView sureView;
    private TextView cancelView;
    private TextView contentView;
    private Context contextRef;
    private TextView titleView;
    private LinearLayout hasTitleLayout;
    private LinearLayout noTitleLayout;
    private TextView onlyContentView;


    /**
     * Titled two-button shape: shows has_title_layout, hides no_title_layout, and fills the title
     * and the converted content; a null listener means clicks only dismiss.
     */
    public MessageDialog(Context context, final ChoiceListener listener, String title, String content, String cancelText, String sureText) {
        super(context);
        contextRef = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_push_to_web);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.no_title_layout).setVisibility(View.GONE);
        findViewById(R.id.has_title_layout).setVisibility(View.VISIBLE);
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setText(sureText);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setText(cancelText);
        contentView = (TextView) findViewById(R.id.tv_content);

        titleView = (TextView) findViewById(R.id.tv_title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(toHalfWidth(content));
        ((TextView) findViewById(R.id.tv_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        // The listener is notified before dismiss, so GlobalContext.isDialogShowing is still true
        // while onChoice runs.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoice("1");
                }
                MessageDialog.this.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoice("0");
                }
                MessageDialog.this.dismiss();
            }
        });


    }

    @Override
    public void show() {
        LogUtils.info("CommonDialog", "DialogShow");
        super.show();
        GlobalContext.isDialogShowing = true;
    }

    @Override
    public void dismiss() {
        LogUtils.info("CommonDialog", "DialogDismiss");
        GlobalContext.isDialogShowing = false;
        super.dismiss();
    }

    /**
     * One-button shape: no cancel view is looked up, so cancelView stays null; sureBgColor is a
     * colour value passed straight to setBackgroundColor, and the content is not run through
     * toHalfWidth.
     */
    public MessageDialog(Context context, final ChoiceListener listener, String title, String content, String sureText, int sureBgColor) {
        super(context);
        contextRef = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_button);
        setCanceledOnTouchOutside(false);
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setText(sureText);
        sureView.setBackgroundColor(sureBgColor);
        titleView = (TextView) findViewById(R.id.tv_title);
        // Unlike the two-button shapes, this dismisses first, so the shared flag is already false
        // when onChoice("1") runs.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
                if (listener != null){
                    listener.onChoice("1");
                }

            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView contentTV = ((TextView) findViewById(R.id.tv_content));
        contentTV.setPadding(ScreenUtils.dpToPx(context,12.0F), 0, ScreenUtils.dpToPx(context,12.0F), 0);
        contentTV.setText(content);
    }

    /**
     * Untitled shape: hides has_title_layout, shows no_title_layout, and writes the same converted
     * content into both only_content_tv and tv_content; titleView is left unset.
     */
    public MessageDialog(Context context, final ChoiceListener listener, String content, String cancelText, String sureText) {
        super(context);
        contextRef = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_push_to_web);
        setCanceledOnTouchOutside(false);
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setText(sureText);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setText(cancelText);
        contentView = (TextView) findViewById(R.id.tv_content);

        hasTitleLayout = (LinearLayout) findViewById(R.id.has_title_layout);
        noTitleLayout = (LinearLayout) findViewById(R.id.no_title_layout);
        onlyContentView = (TextView) findViewById(R.id.only_content_tv);
        hasTitleLayout.setVisibility(View.GONE);
        noTitleLayout.setVisibility(View.VISIBLE);

        onlyContentView.setText(toHalfWidth(content));
        ((TextView) findViewById(R.id.tv_content)).setText(toHalfWidth(content));
        ((TextView) findViewById(R.id.tv_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoice("1");
                }
                MessageDialog.this.dismiss();

            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoice("0");
                }
                MessageDialog.this.dismiss();
            }
        });

    }

    /**
     * Maps each char by value: 12288 becomes a plain space (32), and any char from 65281 to 65374
     * is shifted down by 65248, so 65281 becomes 33 and 65374 becomes 126; all other chars are
     * kept. A null str throws NullPointerException at toCharArray.
     */
    public static String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public interface ChoiceListener {
        void onChoice(String choice);
    }

    /**
     * Rewrites the texts of an already built dialog; the cancel text is skipped when cancelView is
     * null, as in the one-button shape, and the content gets 12 dp side padding. Text is set as
     * given, without toHalfWidth.
     */
    public void updateTexts(String title,String msgContent,String cancelStr, String rightStr){
        titleView.setText(title);
        if(cancelView != null){
            cancelView.setText(cancelStr);
        }
        sureView.setText(rightStr);
        contentView.setPadding(ScreenUtils.dpToPx(contextRef,12.0F), 0, ScreenUtils.dpToPx(contextRef,12.0F), 0);
        contentView.setText(msgContent);
    }
}
