/*
 * Requests coarse and fine location for CancelOrderDishActivity and reacts to the answer.
 * requestLocation goes on at once through target.dismissPopup if both permissions are already
 * held; otherwise it asks the system, either directly or after the activity's rationale. The
 * activity must forward its permission result to onLocationResult, which matches it by
 * REQUEST_LOCATION and calls dismissPopup only when everything was granted.
 */
package cn.ixtavel.diancaibao.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import a.listener.ExtendedCallback;
import permissions.dispatcher.PermissionUtils;

/**
 * 退菜时定位权限申请
 */
final class CancelOrderLocationPermission {

    private static final int REQUEST_LOCATION = 0x4;

    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private CancelOrderLocationPermission() {
    }

    static void requestLocation(final CancelOrderDishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.dismissPopup();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
            // The request is sent only when the rationale's onEvent fires; onExtra does nothing,
            // so that path ends without any request.
            target.showPermissionRationale(new ExtendedCallback() {
                @Override
                public void onEvent() {
                    ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
                }

                @Override
                public void onExtra() {
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
        }
    }

    static void onLocationResult(CancelOrderDishActivity target, int requestCode, int[] grantResults) {
        // verifyPermissions needs every entry in grantResults to be granted, so a grant of coarse
        // location alone does not dismiss the popup.
        if (requestCode == REQUEST_LOCATION && PermissionUtils.verifyPermissions(grantResults)) {
            target.dismissPopup();
        }
    }
}
