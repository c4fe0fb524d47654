/*
 * Lets the signed-in user change their password. SaveClick reads the three fields and runs
 * validateInputs, which rejects bad input with a toast. Only valid input is sent as an
 * UPDATE_PASSWORD request through CashierClient. The reply handler shows the outcome; on success
 * it stores a hash of the user name and new password in AppConfig and closes the screen. The view
 * fields are filled by the ButterKnife bind in onCreate and released in onDestroy through the kept
 * Unbinder.
 */
package cn.ixtavel.diancaibao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.Md5Utils;
import cn.ixtavel.diancaibao.http.CashierClient;
import cn.ixtavel.diancaibao.msg.UpdatePasswordMsg;
import cn.ixtavel.diancaibao.msg.UpdatePasswordRespMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

public class ChangePassWordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    protected EditText OldPassword;
    @BindView(R.id.et_new_password)
    protected EditText NewPassword;
    @BindView(R.id.et_confirm_password)
    protected EditText ConfirmPassword;

    @BindString(R.string.change_password_title)
    protected String title;

    /**
     * Kept from the bind call so onDestroy can drop the view references and the save button
     * listener.
     */
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        // Binding must follow setContentView so the ids resolve, and must come before setTitle
        // because title is injected here.
        unbinder = ButterKnife.bind(this);
        setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick(R.id.bt_save)
    public void SaveClick() { //保存密码
        //获取用户输入的旧密码，新密码，确认密码
        final String oldPassword = OldPassword.getText().toString();
        final String newPassword = NewPassword.getText().toString();
        final String confirmPassword = ConfirmPassword.getText().toString();
        // Nothing is sent unless every check passes; the check that failed has already shown its
        // own toast.
        if (validateInputs(oldPassword, newPassword, confirmPassword)) {
            onMessage("正在提交，请稍候...");
            UpdatePasswordMsg.UpdatePassword.Builder builder = UpdatePasswordMsg.UpdatePassword.newBuilder();
            String loginName = new AppConfig().getLoginName();
            builder.setLoginName(loginName);
            builder.setPasswordOld(oldPassword);
            builder.setPasswordNew(newPassword);
            // The protobuf request carries the login name and both passwords as typed. It is
            // serialized to bytes and tagged with UPDATE_PASSWORD, and the reply is handled as
            // UpdatePasswordResp.
            GGPMsg reqMsg = new GGPMsg(MsgType.UPDATE_PASSWORD,
                    builder.build().toByteArray());

            // Read once here and captured, so the success callback can rebuild the stored hash.
            final String userName = new AppConfig().getUserName();
            CashierClient.request(reqMsg, new TypedHandler<UpdatePasswordRespMsg.UpdatePasswordResp>() {
                @Override
                public void onSuccess(UpdatePasswordRespMsg.UpdatePasswordResp resMsg) {
                    if (resMsg.getReturnCode() == ReturnCode.SUCCESS) {
                        DialogUtils.showToast("密码修改成功");
                        // The hash covers the user name, not the login name: user "a" with new
                        // password "b" hashes the string "#a#b".
                        String md5LoginAndPs = Md5Utils.getMd5Hex("#" + userName + "#" + newPassword);
                        new AppConfig().save("login_password", md5LoginAndPs);//将新的密码写入本地
                        ChangePassWordActivity.this.finish();
                    } else {
                        // Any return code other than SUCCESS is reported as a wrong old password.
                        DialogUtils.showToast("旧密码错误");
                    }
                    // Runs on both reply branches and pairs with the onMessage call made before
                    // sending.
                    ChangePassWordActivity.this.onDone();
                }
                @Override
                public void onFailure(int code, String msg) {
                    // A transport failure leaves the stored hash and the screen unchanged.
                    ChangePassWordActivity.this.onDone();
                    DialogUtils.showToast("密码修改失败");
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows. For old
     * "x", new "abc" and confirm "abd", the three emptiness checks pass and the mismatch message
     * is shown. A new password equal to the old one is rejected only after it has matched the
     * confirmation.
     */
    private boolean validateInputs(String oldPassword, String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            DialogUtils.showToast("旧密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(newPassword)) {
            DialogUtils.showToast("新密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            DialogUtils.showToast("确认密码不能为空");
            return false;
        } else if (!confirmPassword.equals(newPassword)) {  // 判断新密码和确认密码是否一致
            DialogUtils.showToast("新密码和确认密码不一致");
            return false;
        } else if (oldPassword.equals(newPassword)) {  // 判断旧密码与新密码是否一致
            DialogUtils.showToast("旧密码和新密码不能一致");
            return false;
        }
        return true;
    }
}
