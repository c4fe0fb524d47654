/*
 * Defers device work until the DeviceConnector's service is bound. start runs the task at once.
 * While deviceService is null, run reposts itself on the connector's scheduler every delay
 * milliseconds and reports each try to onRetry. Once the service is there, run calls
 * onDeviceReady. Subclasses use the protected getters inside that callback, and RemoteExceptions
 * go to the connector's onRemoteError.
 */
package com.landicorp.android.umsapi.device;

import android.content.Context;
import android.os.RemoteException;

import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.ICCardReader;
import com.dorsaza.api.aidl.M1CardHandler;
import com.dorsaza.api.aidl.MagCardReader;
import com.dorsaza.api.aidl.Pinpad;
import com.dorsaza.api.aidl.Printer;
import com.dorsaza.api.aidl.RFCardReader;

public abstract class DeviceTask implements Runnable {
    final DeviceConnector manager;
    /**
     * Set when onDeviceReady is reached and never cleared in this class. From then on, start and
     * cancel both return false.
     */
    private boolean running;
    /**
     * The number of retries so far. start resets it, and it is passed to onRetry before being
     * incremented.
     */
    private int attempts;
    private int delay;

    public DeviceTask(DeviceConnector manager) {
        this.manager = manager;
    }

    protected abstract void onDeviceReady(DeviceService deviceService) throws RemoteException;

    protected void onRetry(int attempts) {
    }

    /**
     * The getters below use manager.deviceService without a null check, so they rely on the
     * service being bound, as it is when onDeviceReady runs.
     */
    protected ICCardReader getICCardReader(String driverName) {
        try {
            return ICCardReader.Stub.asInterface(manager.deviceService.getICCardReader(driverName));
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    protected Printer getPrinter() {
        try {
            return Printer.Stub.asInterface(manager.deviceService.getPrinter());
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    protected M1CardHandler getM1CardHandler(String driverName) {
        try {
            return M1CardHandler.Stub.asInterface(manager.deviceService.getM1CardReader(driverName));
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    protected Context getContext() {
        return manager.context;
    }

    protected MagCardReader getMagCardReader() {
        try {
            return MagCardReader.Stub.asInterface(manager.deviceService.getMagCardReader());
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    protected Pinpad getPinpad(String driver) {
        try {
            return Pinpad.Stub.asInterface(manager.deviceService.getPinpad(driver));
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    protected RFCardReader getRFCardReader(String drivername) {
        try {
            return RFCardReader.Stub.asInterface(manager.deviceService.getRFCardReader(drivername));
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
        return null;
    }

    /**
     * The first attempt runs synchronously on the caller's thread, and later attempts run from the
     * scheduler. Returns false without doing anything once onDeviceReady has been reached.
     */
    public final boolean start(int delayMills) {
        if (running) return false;
        delay = delayMills;
        attempts = 0;
        run();
        return true;
    }

    /**
     * Uses a 50 ms retry delay, so an unbound service is polled at roughly 50, 100 and 150 ms,
     * with onRetry receiving 0, 1 and 2.
     */
    public final boolean startDefault() {
        return start(50);
    }

    /**
     * Only removes a queued retry. It returns false once the task has reached onDeviceReady.
     */
    public final boolean cancel() {
        if (running) return false;
        manager.taskScheduler.removeRunnable(this);
        return true;
    }

    @Override
    public final void run() {
        try {
            // Retry later until the device service is bound
            if (manager.deviceService == null) {
                // The retry is posted before onRetry runs, so a runtime exception thrown by
                // onRetry does not cancel the next attempt.
                manager.taskScheduler.postRunnableAfter(this, delay);
                onRetry(attempts++);
            } else {
                // Marked before onDeviceReady runs, so a start or cancel made from inside the
                // callback already sees the task as running.
                running = true;
                onDeviceReady(manager.deviceService);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            manager.onRemoteError();
        }
    }
}
