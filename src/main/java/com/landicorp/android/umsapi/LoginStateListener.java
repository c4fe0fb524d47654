package com.landicorp.android.umsapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorsaza.api.listener.ReaderListener;

/**
 * Tells the delegate the device is gone when the device service ends this login
 * ("DeviceService.onLogout" for the login id).
 */
class LoginStateListener implements ReaderListener {

    final NativeSwipeICCServiceDriver driver;
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            driver.delegate.onDeviceDisconnected();
        }
    };

    LoginStateListener(NativeSwipeICCServiceDriver driver, Context context) {
        this.driver = driver;
        this.context = context;
    }

    @Override
    public void startListening(String loginId) {
        if (!registered) {
            registered = true;
            context.registerReceiver(logoutReceiver, new IntentFilter("DeviceService.onLogout" + loginId));
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(logoutReceiver);
        }
    }
}
