/*
 * Signs the user in to the cashier system over CashierClient and, on success, stores the
 * credentials and opens MainActivity. onCreate fills in the shop name and the last user name from
 * AppConfig. onLoginClick checks both fields, hashes the password, sends a LOGIN message and
 * handles the typed LoginResp reply.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.http.CashierClient;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.LoginRespMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录收银系统
 */
public class LoginActivity extends BaseActivity {

    private TextView tvShopName;
    private EditText etLoginName;
    private EditText etLoginPassword;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        etLoginName = (EditText) findViewById(R.id.et_login_name);
        etLoginPassword = (EditText) findViewById(R.id.et_login_password);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        setTitle(getString(R.string.login_title));
        backImage.setVisibility(View.GONE);
        AppConfig config = new AppConfig();
        tvShopName.setText(config.getEntShortName());
        etLoginName.setText(config.getUserName());
    }

    private void onLoginClick() {
        final String userName = etLoginName.getText().toString().trim();
        // Unlike the user name, the password is not trimmed, so leading or trailing spaces become
        // part of the hashed text.
        String password = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            DialogUtils.showToast("账号不能为空");
            return;
        } else if (TextUtils.isEmpty(password)) {
            DialogUtils.showToast("密码不能为空");
            return;
        }
        // The same form ChangePassWordActivity stores and auto-login sends again.
        final String md5Password = Md5Utils.getMd5Hex("#" + userName + "#" + password);
        LoginMsg.Login.Builder builder = LoginMsg.Login.newBuilder();
        builder.setUserName(userName);
        builder.setPassword(md5Password);
        builder.setReLogin(false);
        // onDone is the first call in both callbacks, so it runs on success, on a wrong password
        // and on a failed request alike.
        onMessage("正在登录，请稍候...");
        CashierClient.request(new GGPMsg(MsgType.LOGIN, builder.build().toByteArray()), new TypedHandler<LoginRespMsg.LoginResp>() {
            @Override
            public void onSuccess(LoginRespMsg.LoginResp resp) {
                onDone();
                // A reply can reach onSuccess and still carry a non-success return code. That case
                // is shown as a wrong account or password, and the screen stays open.
                if (ReturnCode.SUCCESS == resp.getReturnCode()) {
                    // Order on success: the socket is marked logged in, the credentials and user
                    // id are saved, the shop info sync starts, handleWaitConnectMsg runs, and then
                    // MainActivity replaces this screen.
                    SocketService.getInstance().setLoginSuccess(true);
                    Map<String, String> map = new HashMap<>();
                    // The user name is saved under both "login_Name" and "user_name", and
                    // "login_password" holds the hash rather than the typed password.
                    map.put("login_Name", userName);
                    map.put("login_password", md5Password);
                    map.put("user_name", userName);
                    map.put("user_id", resp.getUserId());
                    new AppConfig().saveAll(map);
                    ShopApi.syncShopInfo();
                    SocketService.getInstance().handleWaitConnectMsg();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    DialogUtils.showToast("账号或密码错误");
                }
            }

            @Override
            public void onFailure(int code, String err) {
                onDone();
                DialogUtils.showToast("登录失败");
            }
        });
    }
}
