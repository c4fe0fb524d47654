/*
 * Shows a centred dialog that lists cancellation reasons as toggleable chips in a flow layout. The
 * last reason acts as a free-text "other" entry backed by an edit field. The constructor stores
 * the reasons and sizes one selection flag per reason. onCreate sizes the window and builds the
 * chips, and setOnSubmitListener wires the confirm button to report what was chosen. The selected
 * array is shared by the chip click handlers and the submit handler, indexed in step with reasons.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.util.ScreenUtils;
import cn.ixtavel.diancaibao.view.FlowLayoutLankton;

import java.util.ArrayList;
import java.util.List;

public class CancelDishDialog extends Dialog {

    private FlowLayoutLankton reasonLayout;
    private Button sureButton;
    private EditText otherReasonEdit;
    private TextView cancelView;
    private TextView titleView;
    private List<String> reasons;
    private Context context;
    private String placeholder;
    /**
     * Reused between submits: it is cleared and refilled on each confirm click, so the listener
     * gets the same list instance every time.
     */
    private List<String> selectedReasons;
    /**
     * One flag per entry of reasons, at the same index. initViews sets the first flag, so the
     * first reason starts selected.
     */
    private boolean[] selected;
    private InputMethodManager inputMethodManager;
    private String title;

    /**
     * requestWindowFeature has to run before setContentView, or Android throws. The content is set
     * here so the layout views exist before initViews looks them up.
     */
    public CancelDishDialog(Context context, List<String> reasons, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_cancel_dish);
        this.context = context;
        this.reasons = reasons;
        this.placeholder = "";
        // Sized from reasons, so an empty list gives no flags and no chips.
        selected = new boolean[reasons.size()];
        selectedReasons = new ArrayList<>();
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is ScreenUtils.dpToPx of 300 and the window is centred; alpha 1 keeps it fully
        // opaque.
        lp.width = ScreenUtils.dpToPx(context, 300);
        lp.alpha = 1f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        initViews();

    }

    private void initViews() {

        reasonLayout = ((FlowLayoutLankton) findViewById(R.id.flowlayout_show_reason));
        sureButton = ((Button) findViewById(R.id.button_sure));
        otherReasonEdit = ((EditText) findViewById(R.id.edittext_other_reasons));
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(title);
        inputMethodManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        int top = ScreenUtils.dpToPx(context, 10);
        int left = ScreenUtils.dpToPx(context, 12);
        int padding = ScreenUtils.dpToPx(context, 6);
        // Every chip shares this one params object. setMargins takes left, top, right, bottom, so
        // the chips get 0 left, 0 top, 10dp right and 12dp bottom, which spaces them apart.
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, top, left);
        for (int i = 0; i < reasons.size(); i++) {
            final int index = i;
            final TextView reasonView = new TextView(context);
            reasonView.setBackgroundResource(R.drawable.bg_textview_reason);
            reasonView.setLayoutParams(layoutParams);
            reasonView.setPadding(padding, padding, padding, padding);
            reasonView.setTextColor(context.getResources().getColor(R.color.black));
            reasonView.setText(reasons.get(i));
            // The first chip starts in the checked style with its flag set, so a submit with no
            // taps reports the first reason.
            if (i == 0) {
                reasonView.setBackgroundResource(R.drawable.bg_textview_reason_check);
                reasonView.setTextColor(context.getResources().getColor(R.color.white));
                selected[0] = true;
            }

            reasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this chip's flag and swaps between the checked background with white
                    // text and the plain background with black text.
                    if (!selected[index]) {
                        reasonView.setBackgroundResource(R.drawable.bg_textview_reason_check);
                        reasonView.setTextColor(context.getResources().getColor(R.color.white));
                        selected[index] = true;
                    } else {
                        reasonView.setBackgroundResource(R.drawable.bg_textview_reason);
                        reasonView.setTextColor(context.getResources().getColor(R.color.black));
                        selected[index] = false;
                    }

                    // Only the last chip controls the other-reason field; a tap on any other chip
                    // stops after the toggle.
                    if (index != reasons.size() - 1)    // 选择了最后一个原因
                        return;
                    else {
                        // Selecting the last chip shows, focuses and opens the keyboard for the
                        // field. Deselecting it hides the keyboard and the field. Typed text stays
                        // in the field, so selecting the chip again shows it unchanged.
                        if (selected[index]) {
                            otherReasonEdit.setVisibility(View.VISIBLE);
                            otherReasonEdit.requestFocus();
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(otherReasonEdit, 0);
                            }
                        } else {
                            otherReasonEdit.setFocusable(true);
                            if (inputMethodManager != null) {
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            otherReasonEdit.setVisibility(View.GONE);
                        }
                    }

                }
            });

            // Caps the free text at 15 characters: a longer edit shows a toast, cuts the text to
            // its first 15 characters and moves the cursor to the end. The setText call fires this
            // watcher again with exactly 15 characters, which passes. Example: pasting 20
            // characters leaves the first 15.
            otherReasonEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    if(text.length()>15){
                        Toast.makeText(context, "最多15个字", Toast.LENGTH_SHORT).show();
                        otherReasonEdit.setText(s.subSequence(0,15));
                        otherReasonEdit.setSelection(15);
                        return;
                    }
                }
            });

            reasonLayout.addView(reasonView);
        }


        // 如果没有选择的原因，直接弹出输入框
        if (reasons.size() == 1) {
            otherReasonEdit.setVisibility(View.VISIBLE);
            otherReasonEdit.requestFocus();

            // 弹出软键盘
            otherReasonEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(otherReasonEdit, 0);
                    }
                }
            },100);

        } else {
            otherReasonEdit.setVisibility(View.GONE);
        }
        // Cancel only dismisses; no listener is called.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelDishDialog.this.dismiss();
            }
        });

    }

    /**
     * sureButton is assigned only in initViews, which runs from onCreate, so this must be called
     * after the dialog has been created, e.g. after show(). Each call replaces the previous click
     * listener.
     */
    public void setOnSubmitListener(final ObjectCallback listener) {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result in reason order. Each selected entry adds its text, except the
                // last index, which adds the trimmed field text instead. Example: reasons [A, B,
                // Other], flags [true, false, true] and field " late " give [A, late]. An empty
                // field still adds an empty string, and the dialog is not dismissed here.
                selectedReasons.clear();
                for (int i = 0; i < reasons.size(); i++) {
                    if (selected[i]) {
                        if (i == reasons.size() - 1) {
                            selectedReasons.add(otherReasonEdit.getText().toString().trim());
                        } else {
                            selectedReasons.add(reasons.get(i));
                        }
                    }
                }

                listener.onValue(selectedReasons);

            }
        });
    }
}
