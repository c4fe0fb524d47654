package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.DeviceInfo;
import com.dorsaza.tms_for_noack.Logger2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.locks.Lock;

/**
 * Bluetooth link manager: the instance fields hold one session at a time, while the command
 * handler, the closing flag, the connected device and the ACL-disconnect condition are static and
 * shared by every instance.
 */
public class BluetoothCommManager2 extends CommunicationManagerBase {

    static Handler cmdHandler;

    static boolean closing;

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    private static boolean closeNoWaitAclDisconnect;

    static BluetoothDevice connectedDevice;

    static short defaultParam1 = -1;
    static short defaultParam2 = -1;
    static short defaultParam3 = -1;

    private final static String LOG_TAG = "BluetoothCommManager_raw";

    private static BluetoothCommManager2 instance;

    static Context context;

    private static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";

    private static boolean connectReceiverRegistered;

    static ConditionVariable aclDisconnectCond =  new ConditionVariable();

    private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();

    ConnectThread3 setupConnectionThread;

    ExchangeThread3 dataLink;

    BluetoothSocket socket;

    Lock openLock = null;

    Lock connectLock = null;

    private boolean connected = false;

    private boolean exchanging = false;

    private long exchangeTimeout = 5000L;

    CommunicationCallBack callback = null;

    private HandlerThread connectReceiverThread = null;

    private CtrlThread ctrlThread = null;

    private UnpackThread unpackThread = null;

    Handler sendHandler = null;

    ConditionVariable sendCondition = null;

    boolean sessionActive = false;

    boolean closing2 = false;

    Timer exchangeTimer = null;

    int communicationMode = -1;

    boolean bondPending ;

    boolean deviceFound ;

    private Timer scanTimeoutTimer;

    private boolean initialized;

    com.dorsaza.tms_for_noack.LandiDownloader downloader;

    DownloadCallback downloadCallback;

    boolean  connectFailed2 ;

    boolean bluetoothEnabledResult ;

    ConditionVariable enableCondition;

    BluetoothAdapter defaultAdapter ;

    private final BroadcastReceiver adapterStateReceiver;

    CalibrateParamCallback calibrateCallback;

    private String calibrateMessage;

    double calibrateProgress;

    double calibrateTotal;

    BluetoothCommParam currentCommParam;

    boolean calibrating;

    private boolean calibrateStopped;

    @Override
    public boolean calibrateCommParameter(String paramString, CalibrateParamCallback paramCalibrateParamCallback) {
        BtLog.d(LOG_TAG, "calibrateCommParameter begin!!");
        this.calibrateCallback = paramCalibrateParamCallback;
        // A null address or a calibration already running returns false at once; the callback,
        // when given, hears about it on a separate notifier thread.
        if (paramString == null) {
            if (paramCalibrateParamCallback != null) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--identifiers==null");
                this.calibrateMessage = "identifiers==null";
                IdentifierNullNotifier identifierNullNotifier = new IdentifierNullNotifier(this, this.calibrateMessage);
                identifierNullNotifier.start();
            }
            this.calibrating = false;
            return false;
        }
        if (this.calibrating) {
            if (paramCalibrateParamCallback != null) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                this.calibrateMessage = "is Calibrating now, can't calibrate again!";
                CalibratingNotifier calibratingNotifier = new CalibratingNotifier(this, this.calibrateMessage);
                calibratingNotifier.start();
            }
            return false;
        }
        this.calibrating = true;
        this.calibrateStopped = false;
        // total of all parameter indexes, used as the progress denominator
        double d1 = 0.0D;
        // Sum of the indexes 0..12 is 78; each index tried adds itself to calibrateProgress, so
        // after index 4 the progress is 10 of 78, and later indexes weigh more than earlier ones.
        for (int i = 0; i <= 12; i++) {
            d1 += i;
        }
        double d2 = 0.0D;
        // Parameter numbers 0 through 12 are tried in order, and the first one that opens the
        // device ends the loop; index 0 is reported as the default parameter set.
        for (int i = 0; i <= 12; i++) {
            // calibrateStopped is polled only at the top of each pass, so a stop request waits out
            // the current attempt, including its 3 second pause and the open attempt.
            if (this.calibrateStopped) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--exit beacuse stopCalibrate()");
                if (paramCalibrateParamCallback != null) {
                    this.calibrateMessage = "stopCalibrate successful";
                    StopCalibrateNotifier stopCalibrateNotifier = new StopCalibrateNotifier(this, this.calibrateMessage);
                    stopCalibrateNotifier.start();
                }
                this.calibrating = false;
                return false;
            }
            this.currentCommParam = new BluetoothCommParam((short)i);
            BtLog.d(LOG_TAG, "calibrateCommParameter--try use PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber());
            d2 += i;
            if (paramCalibrateParamCallback != null) {
                if (i == 0) {
                    this.calibrateMessage = "try use PARAMETER_NUMBER_DEFAULT to open";
                } else {
                    this.calibrateMessage = "try use PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber() + " to open";
                }
                this.calibrateProgress = d2;
                this.calibrateTotal = d1;
                TryParamNotifier tryParamNotifier = new TryParamNotifier(this, this.calibrateMessage);
                tryParamNotifier.start();
            }
            // Any open session is torn down before every attempt so that each parameter set starts
            // from a closed link.
            closeResource();

            BluetoothDevice bluetoothDevice = this.defaultAdapter.getRemoteDevice(paramString);
            // Bond state 12 is BluetoothDevice.BOND_BONDED; an existing bond is removed so the
            // next open pairs again under the new parameters.
            if (bluetoothDevice.getBondState() == 12) {
                try {
                    if (ClsUtils.removeBond(bluetoothDevice.getClass(), bluetoothDevice)) {
                        BtLog.d(LOG_TAG, "cancel pair Success");
                    } else {
                        BtLog.d(LOG_TAG, "cancel pair failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BtLog.d(LOG_TAG, "cancel pair Exception");
                }
            } else {
                BtLog.d(LOG_TAG, "not paired");
            }
            try {
                // Gives the unpairing time to finish before the open attempt; every pass therefore
                // costs at least 3 seconds, so a full run of 13 failing indexes takes more than 39
                // seconds.
                Thread.sleep(3000L);
            } catch (InterruptedException inter) {
                inter.printStackTrace();
            }

            if (tryOpenDevice4(paramString, this.currentCommParam) == 0) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber() + " is ok");
                // A successful probe is closed again at once: calibration only reports which
                // parameter works and leaves the device closed.
                closeResource();
                if (paramCalibrateParamCallback != null) {
                    if (i == 0) {
                        // On success with index 0, the reported parameter is rebuilt from the
                        // static defaults, passed in the order 1, 3, 2.
                        this.currentCommParam = new BluetoothCommParam(defaultParam1, defaultParam3, defaultParam2);
                        this.calibrateMessage = "PARAMETER_NUMBER_DEFAULT is ok";
                    } else {
                        this.calibrateMessage = "PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber() + " is ok";
                    }
                    ParamOkNotifier paramOkNotifier = new ParamOkNotifier(this, this.calibrateMessage);
                    paramOkNotifier.start();
                } else {
                    BtLog.d(LOG_TAG, "calibrateCommParameter--cpcb=null,return directly");
                }
                this.calibrating = false;
                return true;
            }
            BtLog.d(LOG_TAG, "calibrateCommParameter--PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber() + " is failed");
            if (paramCalibrateParamCallback != null) {
                if (i == 0) {
                    this.calibrateMessage = "PARAMETER_NUMBER_DEFAULT is failed";
                } else {
                    this.calibrateMessage = "PARAMETER_NUMBER_" + this.currentCommParam.getBluetoothParamNumber() + " is failed";
                }
                ParamFailedNotifier paramFailedNotifier = new ParamFailedNotifier(this, this.calibrateMessage);
                paramFailedNotifier.start();
            }
        }
        BtLog.d(LOG_TAG, "calibrateCommParameter--sorry...all para is failed,");
        if (paramCalibrateParamCallback != null) {
            this.calibrateMessage = "all PARAMETER_NUMBER failed";
            AllParamFailedNotifier allParamFailedNotifier = new AllParamFailedNotifier(this, this.calibrateMessage);
            allParamFailedNotifier.start();
        }
        this.calibrating = false;
        return false;
    }

    @Override
    public void cancelDownload() {

    }

    @Override
    public int cancelExchange() {
        // The cancel notice is started while holding openLock, so it cannot begin while an open,
        // close or exchange holds the lock; the method always returns -5.
        this.openLock.lock();
        CancelExchangeNotifier cancelExchangeNotifier = new CancelExchangeNotifier(this);
        cancelExchangeNotifier.start();
        this.openLock.unlock();
        return -5;
    }

    @Override
    public synchronized void closeDevice(){
        openLock.lock();

        if (connected == false){
            BtLog.d(LOG_TAG, "closeDevice--not open");
            openLock.unlock();
            return;
        }
        BtLog.d(LOG_TAG, "closing device");

        // Both closing flags are raised first, and the 20 ms sleep gives running threads a chance
        // to see them before their handlers and sockets are removed.
        BluetoothCommManager2.closing = true;
        closing2 = true;

        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // connectFailed2 is set while a download runs, so a close in the middle of a download ends
        // the downloader first.
        if (connectFailed2== true && downloader != null) {
            downloader.downloadEnd();
        }
        // wake a blocked send so that it can leave
        sendCondition.open();
        if (exchangeTimer != null) {
            exchangeTimer.cancel();
            exchangeTimer = null;
        }
        if(this.sendHandler!= null) {
            this.sendHandler.removeMessages(0);
            // Quitting the looper ends the handler's thread; the handler reference is cleared so a
            // later session creates a new one.
            this.sendHandler.getLooper().quit();
            this.sendHandler = null;
            this.unpackThread = null;
        }

        if(cmdHandler != null) {
            cmdHandler.removeMessages(0);
            cmdHandler.getLooper().quit();
            cmdHandler = null;
            this.ctrlThread = null;
        }

        if (this.setupConnectionThread != null) {
            // The connect thread is told to cancel and then interrupted, in case it is blocked in
            // a sleep or a wait.
            this.setupConnectionThread.cancel7();
            Thread thread_temp = this.setupConnectionThread;
            this.setupConnectionThread = null;

            try {
                thread_temp.interrupt();
            } catch (Exception e2) {
                BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
        }

        if (dataLink != null) {
            dataLink.cancel6();
        }


        final long tempTime1 = System.currentTimeMillis();

        // After a download, closeNoWaitAclDisconnect shortens the wait for the ACL-disconnect
        // broadcast from 3000 ms to 500 ms. The flag is cleared at the end of every close.
        final boolean closeWaitMode = (!closeNoWaitAclDisconnect );

        BtLog.d(LOG_TAG, "close--wait ACL disconnect broadcast");
        if(closeWaitMode) {
            aclDisconnectCond.block(3000);
        }
        else {
            aclDisconnectCond.block(500);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Re-arms the condition so the next close waits for a fresh broadcast instead of passing
        // through on an old one.
        aclDisconnectCond.close();


        if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
        } else {
            BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
        }

        BtLog.d(LOG_TAG, "closeResource()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);
        if (connectReceiverRegistered) {
            try {
                // The static receiver is unregistered only when the flag says it was registered;
                // the flag stays true if unregistering throws.
                context.unregisterReceiver(connectStateReceiver);
                connectReceiverRegistered = false;
            } catch (IllegalArgumentException e) {
                BtLog.d(LOG_TAG, "Receiver not registered--13--");
            } catch (Exception e){
                BtLog.d(LOG_TAG, "--unknown Exception catched--55--");
            }
        }

        sessionActive = false;
        resetIdleState();
        this.communicationMode = -1;
        this.bondPending = false;
        this.deviceFound = false;

        connectedDevice = null;

        connectFailed2 = false;



        if (scanTimeoutTimer != null) {
            BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--7");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        final long tempTime2 = System.currentTimeMillis();
        final long tempTime = (tempTime2 - tempTime1);
        BtLog.d(LOG_TAG, "tempTime2=" + tempTime2 + ",tempTime1=" + tempTime1 + ",tempTime2-tempTime1=" + tempTime);
        // In normal mode, when the whole teardown took under 2 s, an extra second is added before
        // returning. This spaces a following reconnect from the disconnect.
        if (!closeNoWaitAclDisconnect && tempTime < 2000) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        closeNoWaitAclDisconnect = false;
        // connectLock is dropped here, so the next open has to supply a new one.
        connectLock = null;

        openLock.unlock();
        BtLog.d(LOG_TAG, "closing device end");
    }

    @Override
    public synchronized void closeResource (){
        openLock.lock();

        if (connected == false){
            BtLog.d(LOG_TAG, "closeResource--not open");
            openLock.unlock();
            return;
        }
        BtLog.d(LOG_TAG, "closing Resource");

        BluetoothCommManager2.closing = true;
        closing2 = true;

        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (connectFailed2== true && downloader != null) {
            downloader.downloadEnd();
        }
        // wake a blocked send so that it can leave
        sendCondition.open();
        if (exchangeTimer != null) {
            exchangeTimer.cancel();
            exchangeTimer = null;
        }
        if(this.sendHandler != null) {
            this.sendHandler.removeMessages(0);
            this.sendHandler.getLooper().quit();
            this.sendHandler = null;
            this.unpackThread = null;
        }

        if(cmdHandler != null) {
            cmdHandler.removeMessages(0);
            cmdHandler.getLooper().quit();
            cmdHandler = null;
            this.ctrlThread = null;
        }

        if (this.setupConnectionThread != null) {
            this.setupConnectionThread.cancel7();
            Thread thread_temp = this.setupConnectionThread;
            this.setupConnectionThread = null;

            try {
                thread_temp.interrupt();
            } catch (Exception e2) {
                BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
        }

        if (dataLink != null) {
            dataLink.cancel6();
        }


        final long tempTime1 = System.currentTimeMillis();

        final boolean closeWaitMode = (!closeNoWaitAclDisconnect );

        BtLog.d(LOG_TAG, "close--wait ACL disconnect broadcast");
        if(closeWaitMode) {
            aclDisconnectCond.block(3000);
        }
        else {
            aclDisconnectCond.block(500);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        aclDisconnectCond.close();


        if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
        } else {
            BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
        }

        BtLog.d(LOG_TAG, "closeResource()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);
        if (connectReceiverRegistered) {
            try {
                context.unregisterReceiver(connectStateReceiver);
                connectReceiverRegistered = false;
            } catch (IllegalArgumentException e) {
                BtLog.d(LOG_TAG, "Receiver not registered--13--");
            } catch (Exception e){
                BtLog.d(LOG_TAG, "--unknown Exception catched--57--");
            }
        }

        resetIdleState();
        sessionActive = false;
        this.communicationMode = -1;
        this.bondPending = false;
        this.deviceFound = false;

        connectedDevice = null;

        connectFailed2 = false;



        if (scanTimeoutTimer != null) {
            BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--9");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        final long tempTime2 = System.currentTimeMillis();
        final long tempTime = (tempTime2 - tempTime1);
        BtLog.d(LOG_TAG, "tempTime2=" + tempTime2 + ",tempTime1=" + tempTime1 + ",tempTime2-tempTime1=" + tempTime);
        if (!closeNoWaitAclDisconnect && tempTime < 2000) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        closeNoWaitAclDisconnect = false;
        connectLock = null;

        openLock.unlock();
        BtLog.d(LOG_TAG, "closing Resource end");
    }

    @Override
    public void downLoad(String pathAndFilename, DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        if (connected == false) {
            BtLog.e(LOG_TAG, "downLoad-1-: Device is not open");
            NotOpenInfNotifier notOpenInfNotifier = new NotOpenInfNotifier(this);
            notOpenInfNotifier.start();
            return;
        } else if (connectFailed2 == true) {
            BtLog.e(LOG_TAG, "downLoad-2-: is downloading state,you cann't download again");
            DownloadingNotifier downloadingNotifier = new DownloadingNotifier(this);
            downloadingNotifier.start();
            return;
        } else {
            connectFailed2 = true;
            downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket,pathAndFilename);
            int ret = downloader.download(pathAndFilename, downloadCallback);

            String message = "";
            if (ret == 0) {
                message = "tmsSend successful";
            } else {
                Logger2.e(LOG_TAG, "landi_download.downLoad failed,ret=" + ret);
                // Downloader result codes are mapped to log text only; the caller gets no return
                // value.
                switch (ret) {
                    case -7:
                        message = "it is downloading currently, it can not download now.";
                        break;
                    case -5:
                        message = "file transmit error";
                        break;
                    case -4:
                        message = "Failed to operate the file";
                        break;
                    case -3:
                        message = "file path error";
                        break;
                    case -2:
                        message = "handshark error";
                        break;
                    case -1:
                        message = "unsurpported file error";
                        break;
                    default:
                        message = "unknown error";
                }
            }
            BtLog.d(LOG_TAG, message);
            // After a download the close skips the long ACL wait; closeResource clears
            // connectFailed2 and the downloader reference, so downloadEnd below is reached through
            // the local field only if downloader is still set.
            setCloseNoWaitAclDisconnect(true);
            closeResource();

            downloader.downloadEnd();
            this.connectFailed2 = false;
            this.downloader = null;

        }
    }

    @Override
    public void downLoad(String pathAndFilename, DownloadCallback downloadCallback,String downloaderConfigJson) {
        this.downloadCallback = downloadCallback;
        if (connected == false) {
            BtLog.e(LOG_TAG, "downLoad-1-: Device is not open");
            NotOpenDownloadNotifier notOpenDownloadNotifier = new NotOpenDownloadNotifier(this);
            notOpenDownloadNotifier.start();
            return;
        } else if (connectFailed2 == true) {
            BtLog.e(LOG_TAG, "downLoad-2-: is downloading state,you cann't download again");
            DownloadingDownloadNotifier downloadingNotifier = new DownloadingDownloadNotifier(this);
            downloadingNotifier.start();
            return;
        } else {
            connectFailed2 = true;
            downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket,pathAndFilename);
            int ret = downloader.downloadWithConfig(pathAndFilename, downloadCallback,downloaderConfigJson);

            String message = "";
            if (ret == 0) {
                message = "tmsSend successful";
            } else {
                Logger2.e(LOG_TAG, "landi_download.downLoad failed,ret=" + ret);
                switch (ret) {
                    case -7:
                        message = "it is downloading currently, it can not download now.";
                        break;
                    case -5:
                        message = "file transmit error";
                        break;
                    case -4:
                        message = "Failed to operate the file";
                        break;
                    case -3:
                        message = "file path error";
                        break;
                    case -2:
                        message = "handshark error";
                        break;
                    case -1:
                        message = "unsurpported file error";
                        break;
                    default:
                        message = "unknown error";
                }
            }
            BtLog.d(LOG_TAG, message);
            setCloseNoWaitAclDisconnect(true);
            closeResource();
            downloader.downloadEnd();
            this.connectFailed2 = false;
            this.downloader = null;

        }
    }

    @Override
    public int exchangeData(List<byte[]> datas, long l) {
        openLock.lock();
        Log.e(LOG_TAG, "exchange timeout:" + l);
        if (connected == false) {
            Log.e(LOG_TAG, "exhangeData Device is not open");
            openLock.unlock();
            return -2;
        }

        if (connectFailed2==true) {
            BtLog.e(LOG_TAG, "exchangeData\ufffd?is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        }
        if (exchanging == true) {
            Log.e(LOG_TAG, "exchanging data,can't enter exchanging data");
            openLock.unlock();
            return -1;
        }
        // bondPending is set on every exchange and is cleared only when the device is closed.
        bondPending = true;
        Log.d(LOG_TAG, "Enter Sending!");
        exchanging = true;
        exchangeTimeout = l;
        // The timeout timer runs only once initialization is done; any earlier timer is cancelled
        // first so that only one is ever pending. l is the timeout in milliseconds.
        if (initialized == true) {
            if (exchangeTimer != null) {
                exchangeTimer.cancel();
                exchangeTimer = null;
            }
            exchangeTimer = new Timer();
            exchangeTimer.schedule(new ExchangeTimeoutTask(this), exchangeTimeout);
        }
        sendData(datas);
        if(callback != null) {
            callback.onSendOK();
        }
        // State 4 is set after the send; exchanging is cleared here, so a new exchange may start
        // before the reply to this one arrives.
        setState(4);
        exchanging = false;
        Log.d(LOG_TAG, "mSendingLock.unlock()");
        openLock.unlock();
        return 0;
    }

    @Override
    public int exchangeData(List<byte[]> datas, long l, CommunicationCallBack callBack) {
        openLock.lock();
        Log.e(LOG_TAG, "exchange timeout:" + l);
        if (connected == false) {
            Log.e(LOG_TAG, "exhangeData Device is not open");
            openLock.unlock();
            return -2;
        }

        if (connectFailed2==true) {
            BtLog.e(LOG_TAG, "exchangeData\ufffd?is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        }
        if (exchanging == true) {
            Log.e(LOG_TAG, "exchanging data,can't enter exchanging data");
            openLock.unlock();
            return -1;
        }
        bondPending = true;
        callback = callBack;
        Log.d(LOG_TAG, "Enter Sending!");
        exchanging = true;
        exchangeTimeout = l;
        if (initialized == true) {
            if (exchangeTimer != null) {
                exchangeTimer.cancel();
                exchangeTimer = null;
            }
            exchangeTimer = new Timer();
            exchangeTimer.schedule(new ExchangeTimeoutTask(this), exchangeTimeout);
        }
        sendData(datas);
        if(callback != null) {
            callback.onSendOK();
        }
        setState(4);
        exchanging = false;
        Log.d(LOG_TAG, "mSendingLock.unlock()");
        openLock.unlock();
        return 0;
    }

    @Override
    public synchronized ArrayList<DeviceInfo> getBondedDevices() {

        BtLog.d(LOG_TAG, "getBondedDevices() begin!");

        if (context == null){
            BtLog.d(LOG_TAG, "ctx==null");
            return null;
        }
        if (defaultAdapter.isEnabled() == false) {
            BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");
            HandlerThread broadcastThreadBluetoothOpenThread = new HandlerThread(
                    "getBondedDevices-BluetoothOPThread");
            broadcastThreadBluetoothOpenThread.start();
            // The state receiver runs on its own looper thread so that its broadcast can arrive
            // while this thread is blocked on enableCondition.
            Handler mHandlerBluetoothOpenThread = new Handler(broadcastThreadBluetoothOpenThread.getLooper());
            try {
                // Gives the new looper thread time to start before the receiver is registered on
                // it.
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                context.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, mHandlerBluetoothOpenThread);
            } catch (java.lang.IllegalStateException e1) {
                e1.printStackTrace();
                BtLog.e(LOG_TAG, "getBondedDevices-IllegalStateException--4-1-");
                broadcastThreadBluetoothOpenThread.quit();
                return null;
            }catch(Exception e1){
                BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--1--");
                broadcastThreadBluetoothOpenThread.quit();
                return null;
            }

            if (defaultAdapter.enable() == false) {
                BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
                try {
                    context.unregisterReceiver(adapterStateReceiver);
                } catch (IllegalArgumentException e) {
                    BtLog.d(LOG_TAG, "IllegalArgumentException");
                }catch(Exception e){
                    BtLog.d(LOG_TAG, "--unknown Exception catched--3--");
                }
                broadcastThreadBluetoothOpenThread.quit();
                return null;
            }
            // Waits up to 10 s for the adapter-state receiver to open the condition and set
            // bluetoothEnabledResult; if the wait times out, the flag keeps its earlier value.
            enableCondition.block(10000);
            // Closed again so a later enable waits for its own broadcast.
            enableCondition.close();
            broadcastThreadBluetoothOpenThread.quit();
            try {
                context.unregisterReceiver(adapterStateReceiver);
            }  catch (IllegalArgumentException e1) {
                BtLog.d(LOG_TAG, "IllegalArgumentException");
            }catch(Exception e){
                BtLog.d(LOG_TAG, "--unknown Exception catched--4--");
            }
            if(bluetoothEnabledResult == false)
            {
                return null;
            }
        }

        ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        Set<BluetoothDevice> bondedDevices = this.defaultAdapter.getBondedDevices();
        if(bondedDevices == null){
            BtLog.d(LOG_TAG,"system method getBondedDevices() return is null");
            return null;
        }
        for(BluetoothDevice device : bondedDevices){
            BtLog.d(LOG_TAG,"bondedDevice:name=" + device.getName() + ",address=" + device.getAddress());
            DeviceInfo loopDevice = new DeviceInfo();
            loopDevice.setName(device.getName());
            loopDevice.setIdentifier(device.getAddress());
            loopDevice.setBtPairedStatus(true);
            loopDevice.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
            devices.add(loopDevice);
        }
        return devices;
    }

    @Override
    public int getCommunicationMode() {
        // This manager always reports communication mode 0, whatever communicationMode holds.
        return 0;
    }

    @Override
    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return DeviceCommunicationChannel.BLUETOOTH_RAW;
    }

}
