/*
 * Handles the CALL_PHONE result for OrderDetailActivity; other request codes are ignored. A grant
 * calls callPhoneNumber. A denial where no rationale may be shown any more calls
 * showCallPermissionDialog. Any other denial calls onCallPermissionDenied.
 */
package cn.ixtavel.diancaibao.activity;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * 订单详情页拨打电话权限申请结果处理
 */
final class OrderDetailCallPhonePermission {

    private static final int REQUEST_CALL_PHONE = 0x3;

    private static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    private OrderDetailCallPhonePermission() {
    }

    static void onCallPhoneResult(OrderDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PHONE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.callPhoneNumber();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phonePermissions)) {
                target.showCallPermissionDialog();
            } else {
                target.onCallPermissionDenied();
            }
        }
    }
}
