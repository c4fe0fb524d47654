/*
 * Lets the user type the cashier's IP by hand. On a valid address it opens the socket to that IP
 * on the fixed port and hands over to ConnectCashierActivity, passing the address as "csIP". When
 * the screen is started with "from" set to FROM_DEFAULT, the back button is hidden.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.util.DialogUtils;

/**
 * 手动输入收银系统IP
 */
public class InputIpActivity extends BaseActivity {

    /**
     * Opened as the only screen (after the settings were cleared): there is nothing to go back to.
     */
    public static final String FROM_DEFAULT = "from_default";

    private EditText etIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ip);
        etIp = (EditText) findViewById(R.id.et_ip);
        findViewById(R.id.bt_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConnectClick();
            }
        });
        setTitle(getString(R.string.input_ip_title));
        // "from" is the extra key that callers set; any other value, or none at all, keeps the
        // back image.
        if (TextUtils.equals(getIntent().getStringExtra("from"), FROM_DEFAULT)) {
            backImage.setVisibility(View.GONE);
        }
    }

    private void onConnectClick() {
        String ip = etIp.getText().toString().trim();
        if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            DialogUtils.showToast("请输入正确的IP地址");
            return;
        }
        // 端口固定，与检测到收银台时一样先建立连接
        SocketService.getInstance().open(ip, SocketService.DEFAULT_PORT);
        Intent intent = new Intent(this, ConnectCashierActivity.class);
        intent.putExtra("from", "from_input_ip");
        intent.putExtra("csIP", ip);
        startActivity(intent);
        // Finishing removes this screen, so backing out of ConnectCashierActivity does not return
        // here.
        finish();
    }
}
