/*
 * Handles the answer to the call-phone permission request sent with request code 3 (0x3) from an
 * order fragment; other codes are ignored. A grant runs the stored pending request if one is held.
 * On a denial, the settings dialog is shown when the system will no longer show a rationale, and a
 * failure notice is shown otherwise.
 */
package cn.ixtavel.diancaibao.fragment;

import android.Manifest;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 拨打电话权限申请结果处理
 */
final class CallPhonePermissions {
    private static GrantableRequest pendingCallback;

    //拨打电话
    private static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    /**
     * 检测用户是否允许该权限
     *
     * @param requestCode  用户权限申请code
     * @param grantResults 权限授予结果
     */
    static void handlePermissionResult(OrderFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 0x3) {//拨打电话
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //已经获取权限
                if (pendingCallback != null) {
                    pendingCallback.grant();
                }
            } else {
                // 用户勾选了不再询问时
                // 提示用户手动打开权限
                if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, phonePermissions)) {//已经禁止提示
                    fragment.showPermissionDialog();
                } else {            //拒绝
                    fragment.showPermissionFailed();
                }
            }
            // Cleared after every code-3 result, granted or not, so a later grant cannot run a
            // stale request.
            pendingCallback = null;
        }
    }

}
