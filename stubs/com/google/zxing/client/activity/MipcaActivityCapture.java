// Stand-in for the zxing camera scanner page (com.google.zxing.client.activity.MipcaActivityCapture):
// the code is typed (or sent by a keyboard scanner) instead of read from camera frames; confirming
// returns RESULT_OK with "CAPTURERESULT" and the caller's extras (e.g. "TransactionInfo"), back
// returns RESULT_CANCELED.
package com.google.zxing.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MipcaActivityCapture extends Activity {
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                if (getIntent().getExtras() != null) {
                    result.putExtras(getIntent().getExtras());
                }
                result.putExtra("CAPTURERESULT", codeInput.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(codeInput);
        root.addView(confirm);
        setContentView(root);
    }
}
