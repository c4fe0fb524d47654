/*
 * Collects feedback text of up to 200 characters and submits it through FeedbackApi. initViews
 * turns the inherited ensureText into the submit button and attaches a watcher that caps the
 * length and shows how many characters remain. onClick requires non-blank text and a network
 * connection before sending. A true result blocks further submits and closes the screen 1.5
 * seconds later.
 */
package cn.ixtavel.diancaibao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.http.FeedbackApi;
import cn.ixtavel.diancaibao.ui.SmsInputEditText;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;

/**
 * 意见反馈界面
 *
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    private SmsInputEditText suggestEdit;
    private String content;
    private TextView wordCountText;
    /**
     * Cleared only after a successful submission, so taps during the closing delay send nothing.
     */
    private boolean canSubmit = true;
    private AppConfig appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because it
        // must be set before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setTitle("意见反馈");
        appSettings = new AppConfig();
        initViews();
    }

    private void initViews() {
        ensureText.setText("提交");
        ensureText.setVisibility(View.VISIBLE);
        ensureText.setOnClickListener(this);

        suggestEdit = (SmsInputEditText) findViewById(R.id.suggest_edittext);
        wordCountText = (TextView) findViewById(R.id.suggest_word_count);
        suggestEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            // Past 200 characters the last character is deleted. That edit calls afterTextChanged
            // again, so a longer paste is trimmed one character per call down to 200. Typing 150
            // characters shows 50 remaining.
            public void afterTextChanged(Editable s) {
                int editEnd = s.toString().length();
                int word_count = 200;
                if (editEnd > word_count) {
                    s.delete(editEnd - 1, editEnd);
                    wordCountText.setText("还能输入0字");
                } else {
                    int surplus = word_count - editEnd;
                    wordCountText.setText("还能输入" + surplus + "字");
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                if (canSubmit) {
                    Editable editable = suggestEdit.getText();
                    // Whitespace-only text counts as empty, but the text that is sent is not
                    // trimmed.
                    if (editable == null || editable.toString().trim().length() == 0) {
                        DialogUtils.showToast("请输入意见内容");
                    } else {
                        if (!CommonUtils.isNetworkConnected(this)) {
                            DialogUtils.showToast("请检查网络连接");
                        } else {
                            content = editable.toString();
                            FeedbackApi.submitFeedback(this, new DataCallback() {
                                @Override
                                public void onValue(Object value) {
                                    // A null result and a false result both show the failure toast
                                    // and leave canSubmit true, so the user can try again.
                                    if (value == null) {
                                        DialogUtils.showToast("提交失败");
                                    } else {
                                        boolean b = (Boolean) value;
                                        if (b) {
                                            canSubmit = false;
                                            DialogUtils.showToast("感谢您的建议，我们会努力做得更好");
                                            // The screen closes 1500 ms after the thank-you toast
                                            // appears.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    finish();
                                                }
                                            }, 1500);
                                        } else {
                                            DialogUtils.showToast("提交失败");
                                        }
                                    }
                                }
                            }, editable.toString());
                        }
                    }
                }
                break;
        }
    }
}
