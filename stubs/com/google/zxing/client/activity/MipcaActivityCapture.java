// Stand-in for the zxing scanner activity the payment SDK opens for a pay code: without a camera the
// code is typed in; it returns RESULT_OK with the code under CAPTURERESULT (the pay page) and result
// (the refund pages) and the caller's TransactionInfo, or RESULT_CANCELED on back.
package com.google.zxing.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        root.addView(code);
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("CAPTURERESULT", code.getText().toString().trim());
                data.putExtra("result", code.getText().toString().trim());
                if (getIntent().getExtras() != null) {
                    data.putExtras(getIntent().getExtras());
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
