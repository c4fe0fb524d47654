/*
 * Feeds bind events back into a DeviceConnector. A connected binder becomes its DeviceService
 * proxy. A lost service clears both the proxy and the recorded connection, so the getters return
 * null and disconnect skips unbinding.
 */
package com.landicorp.android.umsapi.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.api.aidl.DeviceService;

class DeviceServiceConnection implements ServiceConnection {
    final DeviceConnector manager;

    DeviceServiceConnection(DeviceConnector manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.deviceService = DeviceService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.boundConnection = null;
        manager.deviceService = null;
    }
}
