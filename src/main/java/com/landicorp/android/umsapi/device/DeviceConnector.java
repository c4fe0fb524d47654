/*
 * Connects an app to the Android device service and hands out typed proxies for its card readers,
 * PIN pad, printer and EMV handlers. connect starts and binds the service, and
 * DeviceServiceConnection fills deviceService later, so the getters have nothing to return until
 * binding completes. RemoteExceptions from the service are printed and then routed to
 * onRemoteError. The shared TaskScheduler lets DeviceTask retry its work until the service is
 * bound. stopTasks, resumeTasks and disconnect control what stays queued on that scheduler.
 */
package com.landicorp.android.umsapi.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.EMVL2Handler;
import com.dorsaza.api.aidl.ICCardReader;
import com.dorsaza.api.aidl.MagCardReader;
import com.dorsaza.api.aidl.Pinpad;
import com.dorsaza.api.aidl.Printer;
import com.dorsaza.api.aidl.RFCardReader;

public class DeviceConnector {
    Context context;
    /**
     * Package-private so DeviceServiceConnection can set it when the bind completes and clear it
     * when the service is lost, and so DeviceTask can read it directly.
     */
    DeviceService deviceService;

    /**
     * Built on the main looper. DeviceTask posts its retries here while deviceService is still
     * null.
     */
    TaskScheduler taskScheduler = new TaskScheduler(TaskScheduler.MODE_IMMEDIATE);


    private ServiceConnection serviceConnection = new DeviceServiceConnection(this);
    private boolean started;
    private Intent serviceIntent;
    /**
     * Set only when bindService succeeded in connect, and cleared when the service reports a
     * disconnect. disconnect unbinds only while it is set.
     */
    ServiceConnection boundConnection;

    public DeviceConnector(Context context, Intent intent) {
        this.context = context;
        this.serviceIntent = intent;

    }

    /**
     * For CARD_INSERT or CARD_RF, this fetches the reader binder for drivername and wraps it. It
     * then asks that reader for its EMV handler binder and wraps that too. Magnetic and no-card
     * slots have no EMV handler and yield null. Unlike the other getters, it does not check
     * deviceService first.
     */
    public EMVL2Handler getEmvHandler(CardSlot slot, String drivername) {
        EMVL2Handler handler;
        try {
            switch (slot) {
                case CARD_MAG:
                    return null;
                case CARD_INSERT:
                    handler = EMVL2Handler.Stub.asInterface(ICCardReader.Stub.asInterface(deviceService.getICCardReader(drivername)).getEMVL2Handler());
                    break;
                case CARD_RF:
                    handler = EMVL2Handler.Stub.asInterface(RFCardReader.Stub.asInterface(deviceService.getRFCardReader(drivername)).getEMVL2Handler());
                    break;
                case CARD_NONE:
                    return null;
                default:
                    return null;
            }
            return handler;
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }
        return null;
    }

    public RFCardReader getRFCardReader(String drivername) {
        try {
            if (deviceService == null) {
                return null;
            }
            return RFCardReader.Stub.asInterface(deviceService.getRFCardReader(drivername));
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }
        return null;
    }

    /**
     * A hook with no behaviour here. It is called after any RemoteException from the getters in
     * this class and in DeviceTask, and subclasses can override it.
     */
    protected void onRemoteError() {
    }

    public ICCardReader getICCardReader(String drivername) {
        try {
            if (deviceService == null) {
                return null;
            }
            return ICCardReader.Stub.asInterface(deviceService.getICCardReader(drivername));
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }
        return null;
    }

    /**
     * Drops everything queued on the scheduler's handler and puts the scheduler into its async
     * mode; see TaskScheduler.stop.
     */
    public void stopTasks() {
        taskScheduler.stop();
    }

    public Pinpad getPinpad(String drivername) {
        try {
            return deviceService == null ? null : Pinpad.Stub.asInterface(deviceService.getPinpad(drivername));
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }

        return null;
    }

    /**
     * Returns the scheduler to its sync mode, and does nothing if it is already there.
     */
    public void resumeTasks() {
        taskScheduler.switchToSync();
    }

    /**
     * The started flag makes this run once per connector, so repeated connect calls do not start
     * the service again. If no service resolves, the intent is left as given and is still passed
     * to startService.
     */
    public void startService() {
        if (started) return;
        started = true;
        // Service intents must be explicit from Android 5 on, so the action is first resolved to
        // the installed device service.
        ResolveInfo service = context.getPackageManager().resolveService(serviceIntent, 0);
        if (service != null) {
            serviceIntent.setComponent(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
        }
        context.startService(serviceIntent);
    }

    public void connect() {
        startService();
        // bindService returns before the service is connected. deviceService is filled later, on
        // the main thread, by DeviceServiceConnection.onServiceConnected.
        if (context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            boundConnection = serviceConnection;
        }
    }

    public DeviceService getDeviceService() {
        return deviceService;
    }

    public Printer getPrinter() {
        try {
            return deviceService == null ? null : Printer.Stub.asInterface(deviceService.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }

        return null;
    }

    public MagCardReader getMagCardReader() {
        try {
            return deviceService == null ? null : MagCardReader.Stub.asInterface(deviceService.getMagCardReader());
        } catch (RemoteException e) {
            e.printStackTrace();
            onRemoteError();
        }
        return null;
    }

    /**
     * Pending scheduler messages are removed only when an unbind actually happened.
     */
    public void disconnect() {
        if (boundConnection != null) {
            context.unbindService(boundConnection);
            taskScheduler.removeMessages(null);
        }

    }

}
