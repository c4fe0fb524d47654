/*
 * Asks for CALL_PHONE on behalf of SearchOrderActivity and passes the number to
 * target.notifyServiceError once the permission is held. When it has to ask first, the number
 * waits in pendingNumber and the request goes out directly or after the activity's rationale.
 * onCallPhoneResult, which the activity must forward results to, uses that number and then clears
 * it.
 */
package cn.ixtavel.diancaibao.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import a.listener.Callback;
import permissions.dispatcher.PermissionUtils;

/**
 * 搜索订单页拨打电话权限申请及结果处理
 */
final class SearchOrderCallPhonePermission {

    private static final int REQUEST_CALL_PHONE = 0x3;

    private static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    /**
     * The number waiting for the permission; dialled once it is granted.
     */
    private static String pendingNumber;

    private SearchOrderCallPhonePermission() {
    }

    static void callPhone(final SearchOrderActivity target, String number) {
        if (PermissionUtils.hasSelfPermissions(target, phonePermissions)) {
            target.notifyServiceError(number);
        } else {
            // Stored before any request is made. A second callPhone before the result arrives
            // overwrites it, so only the latest number is used.
            pendingNumber = number;
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, phonePermissions)) {
                target.showPermissionRationale(new Callback() {
                    @Override
                    public void onEvent() {
                        ActivityCompat.requestPermissions(target, phonePermissions, REQUEST_CALL_PHONE);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(target, phonePermissions, REQUEST_CALL_PHONE);
            }
        }
    }

    static void onCallPhoneResult(SearchOrderActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PHONE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // This stays null if no callPhone stored a number, for example when a result
                // arrives after the field was already cleared.
                if (pendingNumber != null) {
                    target.notifyServiceError(pendingNumber);
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, phonePermissions)) {
                target.showPermissionSettingsDialog();
            } else {
                target.showPermissionError();
            }
            // Cleared on every outcome for this request code, so a number never carries over to a
            // later grant.
            pendingNumber = null;
        }
    }
}
