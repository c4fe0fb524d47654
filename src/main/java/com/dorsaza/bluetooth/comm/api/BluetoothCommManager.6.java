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
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.DeviceInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.locks.Lock;

public class BluetoothCommManager extends CommunicationManagerBase {
    private HandlerThread connectReceiverThread = null;
    static Handler ackHandler;
    private BluetoothAdapter adapter;
    long ackTimeout = 1000;
    CommunicationCallBack callBack = null;
    Handler sendHandler = null;
    private boolean running = false;
    Lock mainLock2 = null;
    Lock connectLock = null;
    private boolean connected = false;
    static boolean closing2;
    private boolean connectAborted = false;
    boolean setupSuccess = false;
    private long connectTimeout = 5000;
    boolean bondRequested;
    static Context appContext3;
    ConnectThread2 setupConnectionThread;
    CleanupWorker cleanupWorker;
    boolean closeRequested = false;
    private CommFrame rawData = null;
    private CtrlThread2 ctrlThread = null;
    private UnpackDataThread2 unpackThread = null;
    boolean deviceLinked = false;
    Timer ackTimer = null;
    private long exchangeStartTime = 0;

    private static boolean aclDisconnected;
    static BluetoothDevice currentDevice;
    private static boolean connectStateReceiverRegistered;
    BluetoothSocket socket;
    int communicationMode = -1;
    public static final String EXTRA_PAIRING_VARIANT =
            "android.bluetooth.device.extra.PAIRING_VARIANT";

    /* Error code */
    public static final int ERR_INVALID_ADDRESS = -1;

    public static final int ERR_TIMEOUT = -3;
    public static final int ERR_CODE_MINUS_11 = -11;

    public static final int ERROR_TIMEOUT = -12;

    static ConditionVariable aclDisconnectCondition = new ConditionVariable();
    private static BroadcastReceiver connectStateReceiver = new DisconnectReceiver();
    boolean exchangeStarted;
    boolean downloadFlag;
    private boolean downloadFinished;
    private int lastErrorCode;
    boolean bluetoothAvailable;

    ConditionVariable enableCondition;
    DownloadCallback downloadCallback;

    DiscoveryState connectStateValue;
    Context searchContext;
    private Timer scanTimeoutTimer;
    BluetoothAdapter defaultAdapter;

    private CtrlHandler3 ctrlHandlerObj;

    final BroadcastReceiver discoveryReceiver;

    private final BroadcastReceiver adapterStateReceiver3;

    /**
     * Tears down an open link in a fixed order: stop workers and loopers, wait for the ACL
     * disconnect broadcast, then unregister the receiver and reset state. Does nothing when not
     * connected. Holds both the object monitor and mainLock2 for the whole run, which can take
     * several seconds.
     */
    @Override
    public synchronized void closeDevice() {
        mainLock2.lock();
        if (false == connected) {
            BtLog.d("BluetoothCommManager_noAck", "closeDevice--not open");
            mainLock2.unlock();
            return;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "closing device");
        }
        // These flags are raised before the short sleep so that worker threads still running can
        // see the close request before their handlers and loopers are torn down.
        closing2 = true;
        closeRequested = true;
        try {
            Thread.sleep(20);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }

        running = false;
        // An active download is ended before the socket-facing threads stop, so the downloader
        // does not keep using the link during teardown.
        if (downloadFlag && downloader != null) {
            downloader.downloadEnd();
        }
        if (null != ackTimer) {
            ackTimer.cancel();
            ackTimer = null;
        }
        if (null != ackHandler) {

            // Pending messages are removed before the looper quits so no queued work runs after
            // the handler reference is dropped; ctrlThread is cleared together with it.
            ackHandler.removeMessages(0);
            ackHandler.getLooper().quit();
            ackHandler = null;
            ctrlThread = null;
        }
        if (null != sendHandler) {
            sendHandler.removeMessages(0);
            sendHandler.getLooper().quit();

            sendHandler = null;
            unpackThread = null;
        }
        if (setupConnectionThread != null) {
            // The connect thread is cancelled and then interrupted, so it is woken even if it is
            // blocked; an exception from interrupt is only logged.
            setupConnectionThread.cancel5();
            final ConnectThread2 thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
            }
            setupConnectionThread = null;
        }
        if (cleanupWorker != null) {
            cleanupWorker.cancel4();
        }
        long tempTime1 = System.currentTimeMillis();

        BtLog.d("BluetoothCommManager_noAck", "close--wait ACL disconnect broadcast");

        // wait shorter when the ACL disconnect has already been reported
        if (false == aclDisconnected) {
            // Waits up to 3 s for the ACL disconnect broadcast, or 500 ms if it was already
            // reported. block returns early once the condition is opened.
            aclDisconnectCondition.block(3 * 1000);
        } else {
            aclDisconnectCondition.block(500);
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }

        /**
         * @Description 模拟信号量方式
         *
         */

        aclDisconnectCondition.close();

        if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
        }
        BtLog.d("BluetoothCommManager_noAck", "closeResource()--ConnectStateReceiverRegistered="
                + connectStateReceiverRegistered);
        // Unregistering is guarded by the static flag; the flag is cleared only when
        // unregisterReceiver succeeds, so a failed attempt leaves it set.
        if (connectStateReceiverRegistered) {
            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                connectStateReceiverRegistered = false;
            } catch (IllegalArgumentException e1) {
                BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--13--");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--55--");
            }
        }
        deviceLinked = false;

        resetState();
        // Clears any download still marked active and records it as finished, which lets a later
        // exchange arm the ack timer.
        if (downloadFlag == true) {
            BtLog.e("BluetoothCommManager_noAck", "closeDevice:downloadFlag=true,reset it");
            downloadFlag = false;
            downloadFinished = true;
        }
        communicationMode = -1;
        exchangeStarted = false;
        // The last error is reset to ERR_INVALID_ADDRESS (-1), not to zero.
        lastErrorCode = ERR_INVALID_ADDRESS;

        bondRequested = false;

        currentDevice = null;
        downloadFlag = false;

        if (scanTimeoutTimer != null) {
            BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--7");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        long tempTime2 = System.currentTimeMillis();
        long tempTime3 = tempTime2 - tempTime1;
        BtLog.d("BluetoothCommManager_noAck", "tempTime2=" + tempTime2 + ",tempTime1=" + tempTime1
                + ",tempTime2-tempTime1=" + tempTime3);

        // When no disconnect was seen and the wait above took under 2000 ms, an extra 1000 ms
        // sleep gives the link time to drop before a reconnect. For example, a 500 ms wait with no
        // broadcast adds 1 s.
        if (!aclDisconnected && (tempTime3 < 2000)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Cleared only after the last check above reads it, so the next close starts with no
        // disconnect recorded.
        aclDisconnected = false;
        connectLock = null;
        mainLock2.unlock();

        BtLog.d("BluetoothCommManager_noAck", "closing device end");
    }

    /**
     * Same teardown as closeDevice, except resetState runs before deviceLinked is cleared.
     */
    @Override
    public synchronized void closeResource() {
        mainLock2.lock();
        if (false == connected) {
            BtLog.d("BluetoothCommManager_noAck", "closeResource--not open");
            mainLock2.unlock();
            return;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "closing Resource");
        }
        closing2 = true;
        closeRequested = true;
        try {
            Thread.sleep(20);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }

        running = false;
        if (downloadFlag == true && downloader != null) {
            downloader.downloadEnd();
        }
        if (null != ackTimer) {
            ackTimer.cancel();
            ackTimer = null;
        }
        if (null != ackHandler) {

            ackHandler.removeMessages(0);
            ackHandler.getLooper().quit();
            ackHandler = null;
            ctrlThread = null;
        }
        if (null != sendHandler) {
            sendHandler.removeMessages(0);
            sendHandler.getLooper().quit();
            sendHandler = null;
            unpackThread = null;
        }
        if (setupConnectionThread != null) {
            setupConnectionThread.cancel5();
            final ConnectThread2 thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
            }
            setupConnectionThread = null;
        }
        if (cleanupWorker != null) {
            cleanupWorker.cancel4();
        }
        long tempTime1 = System.currentTimeMillis();

        BtLog.d("BluetoothCommManager_noAck", "close--wait ACL disconnect broadcast");

        // wait shorter when the ACL disconnect has already been reported
        if (false == aclDisconnected) {
            aclDisconnectCondition.block(3 * 1000);
        } else {
            aclDisconnectCondition.block(500);
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }

        /**
         * @Description 模拟信号量方式
         *
         */

        aclDisconnectCondition.close();

        if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
        }
        BtLog.d("BluetoothCommManager_noAck", "closeResource()--ConnectStateReceiverRegistered="
                + connectStateReceiverRegistered);
        if (connectStateReceiverRegistered) {
            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                connectStateReceiverRegistered = false;
            } catch (IllegalArgumentException e1) {
                BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--13--");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--57--");
            }
        }
        resetState();
        deviceLinked = false;
        if (downloadFlag == true) {
            BtLog.e("BluetoothCommManager_noAck", "closeDevice:downloadFlag=true,reset it");
            downloadFlag = false;
            downloadFinished = true;
        }
        communicationMode = -1;
        exchangeStarted = false;
        lastErrorCode = ERR_INVALID_ADDRESS;
        bondRequested = false;
        currentDevice = null;
        downloadFlag = false;

        if (scanTimeoutTimer != null) {
            BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--9");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        long tempTime2 = System.currentTimeMillis();
        long tempTime3 = tempTime2 - tempTime1;
        BtLog.d("BluetoothCommManager_noAck", "tempTime2=" + tempTime2 + ",tempTime1=" + tempTime1
                + ",tempTime2-tempTime1=" + tempTime3);
        if (!aclDisconnected && (tempTime3 < 2000)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        aclDisconnected = false;
        connectLock = null;
        mainLock2.unlock();
        BtLog.d("BluetoothCommManager_noAck", "closing Resource end");
    }

    @Override
    public int getCommunicationMode() {
        return 0;
    }

    com.dorsaza.tms_for_noack.LandiDownloader downloader = null;

    @Override
    public void downLoad(String downloadPath, final DownloadCallback callback) {
        downloadCallback = callback;

        if (connected == false) {
            BtLog.e("BluetoothCommManager_noAck", "downLoad-1-: Device is not open");
            new Thread() {
                @Override
                public void run() {
                    callback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
                }
            }.start();
            return;
        } else if (downloadFlag == true) {
            BtLog.e("BluetoothCommManager_noAck", "downLoad-2-: is downloading state,you cann't download again");
            new Thread() {
                @Override
                public void run() {
                    callback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
                }
            }.start();
            return;
        }

        downloadFlag = true;
        // Runs the download on the caller's thread. Afterwards the link is always closed without
        // waiting for the ACL broadcast, whether the download succeeded or failed. ret only
        // selects the log text.
        downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket, downloadPath);
        int ret = downloader.download(downloadPath, callback);
        String resultMsg;
        if (ret != 0) {
            com.dorsaza.tms_for_noack.TmsLog.e("BluetoothCommManager_noAck", "landi_download.downLoad failed,ret=" + ret);
            switch (ret) {
                case -7:
                    resultMsg = "it is downloading currently, it can not download now.";
                    break;
                case -5:
                    resultMsg = "file transmit error";
                    break;
                case -4:
                    resultMsg = "Failed to operate the file";
                    break;
                case -3:
                    resultMsg = "file path error";
                    break;
                case -2:
                    resultMsg = "handshark error";
                    break;
                case -1:
                    resultMsg = "unsurpported file error";
                    break;
                default:
                    resultMsg = "unknown error";
                    break;
            }
        } else {
            resultMsg = "tmsSend successful";
        }
        BtLog.d("BluetoothCommManager_noAck", resultMsg);
        // Must be set before closeResource so that close skips waiting for the ACL disconnect
        // broadcast.
        setCloseNoWaitAclDisconnectBroadcast(true);
        closeResource();
        // closeResource has already called downloadEnd while downloadFlag was true, so this is a
        // second call on the same downloader.
        downloader.downloadEnd();
        downloadFlag = false;
        downloader = null;
    }

    @Override
    public void downLoad(final String downloadPath, final DownloadCallback callback, final String configPath) {
        downloadCallback = callback;

        if (connected == false) {
            BtLog.e("BluetoothCommManager_noAck", "downLoad-1-: Device is not open");
            new Thread() {
                @Override
                public void run() {
                    callback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
                }
            }.start();
            return;
        } else if (downloadFlag == true) {
            BtLog.e("BluetoothCommManager_noAck", "downLoad-2-: is downloading state,you cann't download again");
            new Thread() {
                @Override
                public void run() {
                    callback.onDownloadResult(EDownloadFlag.D_UNKNOW_ERROR);
                }
            }.start();
            return;
        }

        downloadFlag = true;
        downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket, downloadPath);
        int ret = downloader.downloadWithConfig(downloadPath, callback, configPath);
        String resultMsg;
        if (ret != 0) {
            com.dorsaza.tms_for_noack.TmsLog.e("BluetoothCommManager_noAck", "landi_download.downLoad failed,ret=" + ret);
            switch (ret) {
                case -7:
                    resultMsg = "it is downloading currently, it can not download now.";
                    break;
                case -5:
                    resultMsg = "file transmit error";
                    break;
                case -4:
                    resultMsg = "Failed to operate the file";
                    break;
                case -3:
                    resultMsg = "file path error";
                    break;
                case -2:
                    resultMsg = "handshark error";
                    break;
                case -1:
                    resultMsg = "unsurpported file error";
                    break;
                default:
                    resultMsg = "unknown error";
                    break;
            }
        } else {
            resultMsg = "tmsSend successful";
        }
        BtLog.d("BluetoothCommManager_noAck", resultMsg);
        setCloseNoWaitAclDisconnectBroadcast(true);
        closeResource();
        downloader.downloadEnd();
        downloadFlag = false;
        downloader = null;
    }

    @Override
    public void newDownload(final String path, final DownloadCallback callback) {
    }

    @Override
    public int exchangeData(List data, long connectTimeout1) {
        mainLock2.lock();
        BtLog.e("BluetoothCommManager_noAck", "exchange timeout:" + connectTimeout1);
        if (false == connected) {
            BtLog.e("BluetoothCommManager_noAck", "exhangeData Device is not open");
            mainLock2.unlock();
            return -2;
        }
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "exchangeData\ufffd?is downloading state,you cann't do anything ");
            mainLock2.unlock();
            return -3;
        }

        // Return codes: -2 when not open, -3 while a download holds the link, -1 while another
        // exchange is still marked in progress, 0 after the frame is handed to exchangeData3.
        if (connectAborted) {
            BtLog.e("BluetoothCommManager_noAck", "exchanging data,can't enter exchanging data");
            mainLock2.unlock();
            return -1;
        }

        exchangeStarted = true;
        exchangeStartTime = System.currentTimeMillis();
        BtLog.d("BluetoothCommManager_noAck", "Enter Sending!");
        // connectAborted acts as a busy flag for the exchange: it is set here and cleared only
        // after setState(4), so a second call arriving while it is set returns -1.
        connectAborted = true;

        setState(3);


        byte[] sendBuf = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Every element must be a Byte; any other type throws ClassCastException while
            // mainLock2 is held, and the lock is then never released by this method.
            sendBuf[i] = (Byte) data.get(i);
        }

        // one second per full 3 KB block plus a fixed margin
        ackTimeout = data.size() / 3072 * 1000 + 1500;

        BtLog.d("BluetoothCommManager_noAck", "mAckTimeout = " + ackTimeout);

        // The timeout actually used is the larger of the caller's value and the size-based ack
        // timeout, so a caller cannot shorten it below what the payload needs.
        if (connectTimeout1 <= ackTimeout) {
            connectTimeout = ackTimeout;
        } else {
            connectTimeout = connectTimeout1;
        }

        // The ack timer is armed only when a download has finished and the mode is 0; any earlier
        // timer is cancelled first so at most one AckTimeoutTask is pending.
        if (downloadFinished && communicationMode == 0) {
            if (ackTimer != null) {
                ackTimer.cancel();
                ackTimer = null;
            }
            ackTimer = new Timer();
            ackTimer.schedule(new AckTimeoutTask(this), connectTimeout);
        }
        // The frame is built from the original list, not from sendBuf, with type byte 68.
        rawData = new CommFrame((byte) 68, data);
        exchangeData3(rawData);
        if(callBack!=null){
        callBack.onSendOK();}

        setState(4);
        connectAborted = false;
        Log.d("BluetoothCommManager_noAck", "mSendingLock.unlock()");
        mainLock2.unlock();

        return 0;    }

    @Override
    public int exchangeData(List data, long connectTimeout1, CommunicationCallBack back) {
        mainLock2.lock();
        BtLog.e("BluetoothCommManager_noAck", "exchange timeout:" + connectTimeout1);
        if (false == connected) {
            BtLog.e("BluetoothCommManager_noAck", "exhangeData Device is not open");
            mainLock2.unlock();
            return -2;
        }
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "exchangeData\ufffd?is downloading state,you cann't do anything ");
            mainLock2.unlock();
            return -3;
        }

        if (connectAborted) {
            BtLog.e("BluetoothCommManager_noAck", "exchanging data,can't enter exchanging data");
            mainLock2.unlock();
            return -1;
        }

        exchangeStarted = true;
        exchangeStartTime = System.currentTimeMillis();
        callBack = back;
        BtLog.d("BluetoothCommManager_noAck", "Enter Sending!");
        connectAborted = true;

        setState(3);


        byte[] sendBuf = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) {
            sendBuf[i] = (Byte) data.get(i);
        }

        // one second per full 3 KB block plus a fixed margin
        ackTimeout = data.size() / 3072 * 1000 + 1500;

        BtLog.d("BluetoothCommManager_noAck", "mAckTimeout = " + ackTimeout);

        if (connectTimeout1 <= ackTimeout) {
            connectTimeout = ackTimeout;
        } else {
            connectTimeout = connectTimeout1;
        }

        if (downloadFinished && communicationMode == 0) {
            if (ackTimer != null) {
                ackTimer.cancel();
                ackTimer = null;
            }
            ackTimer = new Timer();
            ackTimer.schedule(new AckTimeoutTask(this), connectTimeout);
        }
        rawData = new CommFrame((byte) 68, data);
        exchangeData3(rawData);
        if(callBack!=null){
            callBack.onSendOK();}

        setState(4);
        connectAborted = false;
        Log.d("BluetoothCommManager_noAck", "mSendingLock.unlock()");
        mainLock2.unlock();

        return 0;
    }


    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public DeviceCommunicationChannel getDeviceCommunicationChannel() {
        return DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK;
    }

    /**
     * Cancels discovery and unregisters the discovery receiver only when a search was started. The
     * control handler is sent message 1 in every case, so ctrlHandlerObj must be initialised
     * before this is called.
     */
    public synchronized void stopDeviceSearch() {
        BtLog.d("BluetoothCommManager_noAck", "stopDiscovery()--begin--");
        BtLog.d("BluetoothCommManager_noAck", "sSearchState=" + connectStateValue);
        if (connectStateValue != DiscoveryState.NOTSTART) {
            if (defaultAdapter != null) {
                if (defaultAdapter.isDiscovering()) {
                    BtLog.e("BluetoothCommManager_noAck", "stopDiscovery()--is discovering, cancelDisCovery");
                    defaultAdapter.cancelDiscovery();
                }
            }

            connectStateValue = DiscoveryState.NOTSTART;

            if (searchContext == null) {
                BtLog.e("BluetoothCommManager_noAck", "stopDiscovery()--sSearchDeviceContext==null");
            } else {
                try {
                    searchContext.unregisterReceiver(discoveryReceiver);
                } catch (IllegalArgumentException e1) {
                    BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--5--");
                } catch (Exception e) {
                    BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--7--");
                }
            }
        }
        ctrlHandlerObj.obtainMessage(1).sendToTarget();
    }

    @Override
    public synchronized ArrayList getBondedDevices() {

        BtLog.d("BluetoothCommManager_noAck", "getBondedDevices() begin!");
        if (appContext3 == null) {
            BtLog.d("BluetoothCommManager_noAck", "ctx==null");
            return null;
        }

        if (defaultAdapter.isEnabled() != true) {
            BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");
            HandlerThread broadcastThread = null;
            // State broadcasts are delivered on this dedicated thread; this method blocks on
            // enableCondition, so the receiver needs a thread other than the caller's.
            broadcastThread = new HandlerThread("getBondedDevices-BluetoothOPThread");
            broadcastThread.start();
            Handler handler = new Handler(broadcastThread.getLooper());

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                appContext3.registerReceiver(adapterStateReceiver3,
                        new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handler);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                BtLog.e("BluetoothCommManager_noAck", "getBondedDevices-IllegalStateException--4-1-");
                broadcastThread.quit();
                return null;
            } catch (Exception e) {
                BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--1--");

                broadcastThread.quit();
                return null;
            }

            // When enable() returns false, no STATE_ON will arrive, so the receiver and thread are
            // released straight away instead of waiting.
            if (!defaultAdapter.enable()) {
                BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");

                try {
                    appContext3.unregisterReceiver(adapterStateReceiver3);
                } catch (IllegalArgumentException ex) {
                    BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
                } catch (Exception e) {
                    BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--3--");
                }
                broadcastThread.quit();
                return null;
            }

            // wait up to 10 s for the adapter to report STATE_ON
            enableCondition.block(10 * 1000);

            enableCondition.close();
            broadcastThread.quit();
            try {
                appContext3.unregisterReceiver(adapterStateReceiver3);
            } catch (IllegalArgumentException ex) {
                BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--4--");
            }
            if (bluetoothAvailable == false) {
                return null;
            }
        }

        ArrayList deviceList = new ArrayList();
        Set<BluetoothDevice> devices = defaultAdapter.getBondedDevices();
        if (devices == null) {
            BtLog.d("BluetoothCommManager_noAck", "system method getBondedDevices() return is null");
            return null;
        }
        Iterator<BluetoothDevice> iterator = devices.iterator();
        while (iterator.hasNext()) {
            BluetoothDevice blueDevice = (BluetoothDevice) iterator.next();

            BtLog.d("BluetoothCommManager_noAck", "bondedDevice:name=" + blueDevice.getName()
                    + ",address=" + blueDevice.getAddress());
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setName(blueDevice.getName());
            deviceInfo.setIdentifier(blueDevice.getAddress());
            deviceInfo.setBtPairedStatus(true);
            deviceInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
            deviceList.add(deviceInfo);
        }
        return deviceList;
    }
}
