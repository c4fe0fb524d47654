/*
 * Gets READ_PHONE_STATE for SplashActivity before the splash goes on through onDialogDismissed.
 * requestPhoneState goes on at once if the permission is held; otherwise it asks directly or after
 * the rationale callback. onPhoneStateResult, which the activity feeds, goes on after a grant and
 * shows a settings hint after a permanent denial. A plain denial calls target.requestPermissions.
 */
package cn.ixtavel.diancaibao.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import a.listener.Callback;
import permissions.dispatcher.PermissionUtils;

/**
 * 启动页读取手机状态权限申请及结果处理
 */
final class SplashPhoneStatePermission {

    private static final int REQUEST_PHONE_STATE = 0x1;

    private static final String[] phoneStatePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    private SplashPhoneStatePermission() {
    }

    static void requestPhoneState(final SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, phoneStatePermissions)) {
            target.onDialogDismissed();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
            target.showPermissionRationale(new Callback() {
                @Override
                public void onEvent() {
                    ActivityCompat.requestPermissions(target, phoneStatePermissions, REQUEST_PHONE_STATE);
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, phoneStatePermissions, REQUEST_PHONE_STATE);
        }
    }

    static void onPhoneStateResult(SplashActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_PHONE_STATE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onDialogDismissed();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phoneStatePermissions)) {
                // 用户勾选了不再询问，提示去设置中打开
                target.showPermissionSettingsHint();
            } else {
                // After a plain denial the splash does not go on; control returns to
                // target.requestPermissions instead.
                target.requestPermissions();
            }
        }
    }
}
