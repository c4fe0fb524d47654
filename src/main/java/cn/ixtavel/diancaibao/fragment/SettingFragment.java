/*
 * Settings tab showing the shop short name, user name and business hours read from AppConfig. It
 * also offers entries for choosing a shop, changing the password, about, and logging out. initData
 * reads the config and runs again each time the tab becomes visible once the views are bound.
 * onViewClicked dispatches by view id, and the chosen shop name comes back through
 * onActivityResult.
 */
package cn.ixtavel.diancaibao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.AboutCompanyActivity;
import cn.ixtavel.diancaibao.activity.ChangePassWordActivity;
import cn.ixtavel.diancaibao.activity.ChooseEntActivity;
import cn.ixtavel.diancaibao.activity.LoginActivity;
import cn.ixtavel.diancaibao.fragment.base.BaseFragment;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置：门店名称、营业时间、修改密码、关于、退出登录
 */
public class SettingFragment extends BaseFragment {

    RelativeLayout aboutMeCompanyInfo;
    RelativeLayout tableLayout;
    RelativeLayout rlChangePwd;
    RelativeLayout logoutTxt;
    RelativeLayout aboutMeLay;
    TextView entShortNameTxt;
    TextView tvCompanyName;
    TextView tvBusinessTime;
    LinearLayout llLl;
    ImageView ivEmployeeTodayStatistics;
    RelativeLayout employeeTodayStatisticsRlay;
    ImageView tableIv;
    ImageView ivChangePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Shop info arrives after login (STORE_INFO), so it is read again whenever the tab is shown.
     */
    @Override
    protected void initData() {
        AppConfig config = new AppConfig();
        entShortNameTxt.setText(config.getEntShortName());
        tvCompanyName.setText(config.getUserName());
        // Example: an open time of 09:00 and a close time of 22:00 show as "营业时间：09:00-22:00".
        tvBusinessTime.setText("营业时间：" + config.getBusinessOpenTime() + "-" + config.getBusinessCloseTime());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips the call when the hint arrives before the views are bound, since
        // initData writes to the text views.
        if (isVisibleToUser && entShortNameTxt != null) {
            initData();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_me_company_info:
                // onActivityResult tests the result code, not this request code, against 101.
                startActivityForResult(new Intent(activity, ChooseEntActivity.class), 101);
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(activity, ChangePassWordActivity.class));
                break;
            case R.id.about_me_lay:
                startActivity(new Intent(activity, AboutCompanyActivity.class));
                break;
            case R.id.logout_txt:
                logout();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseEntActivity answers 101 with the picked shop's short name in "data"
        if (resultCode == 101 && data != null && data.hasExtra("data")) {
            entShortNameTxt.setText(data.getStringExtra("data"));
        }
    }

    /**
     * The cashier connection stays; only the saved login is dropped, so auto-login does not run.
     */
    private void logout() {
        // The shared SocketService's login flag is cleared first.
        SocketService.getInstance().setLoginSuccess(false);
        Map<String, String> map = new HashMap<>();
        // The saved name and password are overwritten with empty strings rather than removed.
        map.put("login_Name", "");
        map.put("login_password", "");
        new AppConfig().saveAll(map);
        startActivity(LoginActivity.getStartIntent(activity));
        // Finishing the host activity removes this screen, so Back from the login screen does not
        // return here.
        activity.finish();
    }
}
