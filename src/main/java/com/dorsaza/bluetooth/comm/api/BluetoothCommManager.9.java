package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Bluetooth communication manager: opens a connection to a device and sets up its threads,
// receivers and state.
public class BluetoothCommManager extends CommunicationManagerBase{
    private static boolean ConnectStateReceiverRegistered;
    static boolean connectAckFlag;
    static BluetoothDevice currentDevice;
    static boolean closing2;
    static boolean bondPending;
    static Context appContext3;
    private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();

    private BluetoothAdapter adapter;
    boolean bondRequested;

    private static final String TAG = "BluetoothCommManager_noAck";

    public static final int ERR_INVALID_ADDRESS = -1;//设置无效地址

    public static final int ERR_TIMEOUT2 = -3;

    private int lastErrorCode;

    private HandlerThread receiverThread = null;

    private String macAddress = null;

    ConnectThread2 setupConnectionThread;
    Lock mainLock2 = null;
    Lock connectLock = null;
    private boolean connected = false;
    private boolean closed = false;
    boolean setupSuccess = false;
    ConditionVariable connectCondition = null;
    ConditionVariable pairCondition = null;
    CommunicationCallBack callBack = null;
    private Handler receiverHandler = null;
    private HandlerThread connectReceiverThread = null;
    private Handler connectReceiverHandler = null;
    boolean setupFailed = false;
    boolean bondedLastTime = false;
    boolean pairFailed = false;
    boolean openInProgress = false;
    boolean closing = false;
    short noPairFlag = -1;
    short pairResult = -1;
    private CtrlThread2 ctrlThread = null;
    private UnpackDataThread2 unpackThread = null;
    ConditionVariable abortCondition = null;
    private boolean running = false;
    private int retryCount = 0;
    boolean connectAborted = false;
    int communicationMode = -1;
    BluetoothDevice remoteDevice;
    int createBondCount;
    int pairAttempts;
    boolean scanTimedOut;
    private Timer scanTimeoutTimer;
    FrameState protocolState;
    ArrayList sendQueue;
    ArrayList receiveQueue;
    CommPacket frameBuffer;
    byte frameSeq;
    Object bufferLock;
    boolean userBreak;
    boolean pairing;
    boolean bluetoothAvailable;
    ConditionVariable enableCondition;
    BluetoothAdapter defaultAdapter;
    private final BroadcastReceiver adapterStateReceiver;
    private BroadcastReceiver pairingRequestReceiver;

    @Override
    public synchronized int openDevice(String identifiers, CommunicationCallBack cb, CommunicationMode comMode) {
        mainLock2.lock();
        // A second open while connected is a no-op that reports success, so the callback and mode
        // passed in are ignored.
        if (connected) {
            mainLock2.unlock();
            return 0;
        }
        Log.d(TAG, "openDevice(identifiers,cb,mode)");
        Log.d(TAG, "mac=" + identifiers);
        // Only duplex (1) and master/slave (0) are accepted; communicationMode stays at its old
        // value when the mode is rejected.
        if (comMode == CommunicationMode.MODE_DUPLEX)
        {
            communicationMode = 1;
            Log.d(TAG, "opening device--CommunicationMode=MODE_DUPLEX");
        }
        else if (comMode == CommunicationMode.MODE_MASTERSLAVE)
        {
            communicationMode = 0;
            Log.d(TAG, "opening device--CommunicationMode=MODE_MASTERSLAVE");
        }
        else{
            Log.d(TAG, "opening device--CommunicationMode error");
            mainLock2.unlock();
            return -3;
        }
        openInProgress = true;

        // Scanning is stopped before connecting, since an ongoing discovery on the same adapter
        // competes with the connection attempt.
        stopSearchDevices();

        macAddress = identifiers;

        callBack = cb;

        running = false;
        retryCount = 0;//重连次数为0

        lastErrorCode = -1;//初始化错误码为-1

        bondRequested = false;

        pairCondition = new ConditionVariable();

        createBondCount = 0;

        userBreak = false;
        connectAckFlag = false;
        pairing = false;

        // A new lock and new pair condition on every open keep waits left over from an earlier
        // attempt from waking this one.
        connectLock = new ReentrantLock();

        closing2 = false;

        setupFailed = false;
        pairFailed = false;

        closing = false;

        pairAttempts = 0;

        pairResult = -1;

        scanTimedOut = false;
        if (scanTimeoutTimer != null) {
            Log.d(TAG, "cancel mScanTimeoutTimer--6");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        // Framing state is reset under bufferLock so the unpack and control threads never see a
        // half-cleared queue or a stale sequence number.
        synchronized (bufferLock) {
            protocolState = FrameState.STX;
            sendQueue.clear();
            receiveQueue.clear();
            frameBuffer = new CommPacket();
            frameSeq = 0x00;
        }

        // The address is checked only after the state above has been reset, so an invalid address
        // still leaves the manager in a clean starting state.
        if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
            Log.e(TAG,"bluetooth device is not legal,"+identifiers);
            mainLock2.unlock();
            return ERR_INVALID_ADDRESS;
        }

        adapter = defaultAdapter;
        //根据蓝牙MAC地址获取连接设备
        BluetoothDevice device = adapter.getRemoteDevice(identifiers);
        remoteDevice = device;

        currentDevice = device;

        //如果蓝牙没有打开，则直接打开
        if (!adapter.isEnabled()) {
            Log.e(TAG, "Bluetooth is not open,opening now!");

            // The adapter state broadcast is delivered on this temporary thread rather than on the
            // caller's thread, which is itself blocked on enableCondition below.
            HandlerThread threadTemp = new HandlerThread("BluetoothOPThread");
            threadTemp.start();
            Handler handlerTemp = new Handler(threadTemp.getLooper());

            try{
                // Short pause so the new looper is running before the receiver is attached to it.
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            try {
                appContext3.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handlerTemp);
            }catch(IllegalStateException e){
                e.printStackTrace();
                Log.e(TAG,"IllegalStateException--1-5-");
                threadTemp.quit();
                mainLock2.unlock();
                return -2;
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"registerReceiver-unknow Exception catched--15--");
                threadTemp.quit();
                mainLock2.unlock();
                return -2;
            }

            //打开蓝牙失败
            if (!adapter.enable()) {
                Log.e(TAG,"Bluetooth is opening failed !");

                try {
                    appContext3.unregisterReceiver(adapterStateReceiver);
                } catch (IllegalArgumentException e) {
                    Log.d(TAG, "IllegalArgumentException");//出现异常，接收器没有注册,所以无需反注册了
                } catch (Exception e) {
                    Log.d(TAG, "--unknown Exception catched--41--");
                }

                threadTemp.quit();

                mainLock2.unlock();
                return -2;
            }
            // 等待蓝牙打开
            enableCondition.block(10000);
            enableCondition.close();

            try {
                appContext3.unregisterReceiver(adapterStateReceiver);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "IllegalArgumentException");//出现异常，接收器没有注册,所以无需反注册了
            } catch (Exception e) {
                Log.d(TAG, "--unknown Exception catched--42--");
            }

            threadTemp.quit();

            if(!bluetoothAvailable){
                mainLock2.unlock();
                return -2;
            }
        }

        // Discovery is cancelled before the receivers are registered and again just before the
        // connect thread starts.
        if(adapter.isDiscovering()){
            Log.e(TAG,"is discovering, cancelDisCovery");
            adapter.cancelDiscovery();
        }

        receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
        receiverThread.start();
        receiverHandler = new Handler(receiverThread.getLooper());

        // Register for pairing request and bond state broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Maximum priority so this receiver sees pairing requests before other apps' receivers can
        // handle them.
        filter.setPriority(Integer.MAX_VALUE);
        try {
            appContext3.registerReceiver(pairingRequestReceiver, filter, null, receiverHandler); //在另外一个线程接收广播通知
        }catch(IllegalStateException e){
            e.printStackTrace();
            Log.e(TAG,"IllegalStateException--2-5-");
            receiverThread.quit();
            mainLock2.unlock();
            return -2;
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"registerReceiver-unknow Exception catched--16--");
            receiverThread.quit();
            mainLock2.unlock();
            return -2;
        }

        connectAborted = false;
        Log.d(TAG, "opendevice()--ConnectStateReceiverRegistered=" + ConnectStateReceiverRegistered);
        // The disconnect receiver is static and shared by all instances, so it is registered only
        // once. The unregister before registering clears a registration that outlived a failed
        // earlier attempt; an IllegalArgumentException there just means nothing was registered.
        if (!ConnectStateReceiverRegistered) {
            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                ConnectStateReceiverRegistered = false;
            }
            catch(IllegalArgumentException e) {
                Log.d(TAG, "Receiver not registered--8--");
            }
            catch(Exception e){
                Log.d(TAG,"--unknown Exception catched--43--");
            }
            connectReceiverThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
            connectReceiverThread.start();
            connectReceiverHandler = new Handler(connectReceiverThread.getLooper());

            // Listen for ACL disconnects
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter2.setPriority(Integer.MAX_VALUE);
            try {
                appContext3.registerReceiver(connectStateReceiver, filter2, null, connectReceiverHandler);
            }catch(IllegalStateException e){
                e.printStackTrace();
                Log.e(TAG,"IllegalStateException--3-5-");
                // The receiver thread and the pairing receiver registered earlier in this call are
                // undone here, so a failed open leaves no receiver behind.
                receiverThread.quit();

                try {
                    appContext3.unregisterReceiver(pairingRequestReceiver);
                } catch (IllegalArgumentException e1) {
                    Log.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                }
                catch(Exception e1){
                    Log.d(TAG, "--unknown Exception catched--44--");
                }

                connectReceiverThread.quit();
                mainLock2.unlock();
                return -2;
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"registerReceiver-unknow Exception catched--17--");
                receiverThread.quit();

                try {
                    appContext3.unregisterReceiver(pairingRequestReceiver);
                } catch (IllegalArgumentException e1) {
                    Log.e(TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                }catch(Exception e1){
                    Log.d(TAG, "--unknown Exception catched--44--");
                }

                connectReceiverThread.quit();
                mainLock2.unlock();
                return -2;
            }
            ConnectStateReceiverRegistered = true;
        }

        setupSuccess = false;

        setupConnectionThread = new ConnectThread2(this, device);

        Log.d(TAG, "opendevice()--cancelDiscovery");
        adapter.cancelDiscovery();

        Log.d(TAG,"phone model="+Build.MODEL);

        // A zero noPairFlag skips pairing entirely and starts connecting at once.
        if(noPairFlag == (short)0){
            Log.d(TAG, "par file indicate this phone can not pair here.");

            setupConnectionThread.setDaemon(true);
            setupConnectionThread.start();

            setState(1);
        }
        else{
            //进行判断此次连接是否需要配对
            if((device.getBondState()) == BluetoothDevice.BOND_NONE){
                bondedLastTime = false;

                try {
                    // If createBond cannot even start, the connection is still tried without
                    // pairing.
                    if(!ClsUtils.createBond(device.getClass(), device)){
                        Log.e(TAG,"ClsUtils.createBond fail.");
                        setupConnectionThread.setDaemon(true);
                        setupConnectionThread.start();
                    }else{
                        Log.d(TAG,"opendevice()--wait pair");
                        // Waits at most 40s for the pairing receiver. The condition is cleared
                        // afterwards so a later broadcast cannot signal a finished wait.
                        boolean pairRet = pairCondition.block(40000);//等待最多40s的配对时间
                        pairCondition.close();//每次都要关闭
                        pairCondition = null;

                        if((device.getBondState()) == BluetoothDevice.BOND_BONDED){
                            //连接设备
                            setupConnectionThread.setDaemon(true);
                            setupConnectionThread.start();
                        }
                        else {

                            Log.info(TAG,"pairing="+pairing+",block ret="+pairRet+",creabBondCount="+createBondCount);

                            // No pairing seen and no broadcast received, or 6 or more bond
                            // attempts made without pairing: the device is treated as not needing
                            // a PIN, and connecting goes ahead with pairResult set to 0.
                            if (!pairing && !pairRet) {
                                //如果没有在配对过程中并且没有通过广播通知，则直接连接
                                pairResult = 0;
                                setupConnectionThread.setDaemon(true);
                                setupConnectionThread.start();
                            } else if (!pairing && createBondCount >= 6) {
                                pairResult = 0;
                                setupConnectionThread.setDaemon(true);
                                setupConnectionThread.start();
                            } else{
                                //没有配对成功，
                                receiverThread.quit();

                                try {
                                    appContext3.unregisterReceiver(pairingRequestReceiver);
                                } catch (IllegalArgumentException e) {
                                    Log.e(TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                                }catch(Exception e){
                                    Log.d(TAG, "--unknown Exception catched--45--");
                                }

                                if(null!=connectReceiverThread){
                                    connectReceiverThread.quit();
                                }else{
                                    Log.d(TAG,"broadcastThreadConnect=null");
                                }

                                connectReceiverThread=null;

                                try {
                                    appContext3.unregisterReceiver(connectStateReceiver);
                                    ConnectStateReceiverRegistered = false;
                                }
                                catch(IllegalArgumentException e) {
                                    Log.d(TAG, "Receiver not registered--133--");
                                }
                                catch(Exception e){
                                    Log.d(TAG,"--unknown Exception catched--46--");
                                }

                                setState(0);

                                if (null != setupConnectionThread) {
                                    setupConnectionThread.cancel5();
                                    ConnectThread2 thread_temp = setupConnectionThread;
                                    try {
                                        thread_temp.interrupt();
                                    } catch (Exception e) {
                                        Log.d(TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
                                    }
                                    setupConnectionThread = null;
                                }

                                try {
                                    // Short pause after interrupting the connect thread, before
                                    // the caller can start another open.
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                Log.e(TAG, "opendevice--pair timeout or pinCode wrong");
                                mainLock2.unlock();
                                return -2;
                            }
                        }
                    }
                    setState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG,"Exception e--ClsUtils.createBond fail.");
                    // After an exception the connect thread is normally still there and is started
                    // anyway. The teardown branch only runs if setupConnectionThread was already
                    // cleared.
                    if(null==setupConnectionThread){
                        Log.e(TAG,"mSetupConnectionThread=null--5--");
                        receiverThread.quit();

                        try {
                            appContext3.unregisterReceiver(pairingRequestReceiver);
                        } catch (IllegalArgumentException e1) {
                            Log.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                        }catch(Exception e1){
                            Log.d(TAG, "--unknown Exception catched--45--");
                        }

                        if(null!=connectReceiverThread){
                            connectReceiverThread.quit();
                        }else{
                            Log.d(TAG,"broadcastThreadConnect=null");
                        }

                        connectReceiverThread=null;

                        try {
                            appContext3.unregisterReceiver(connectStateReceiver);
                            ConnectStateReceiverRegistered = false;
                        }
                        catch(IllegalArgumentException e1) {
                            Log.d(TAG, "Receiver not registered--133--");
                        }
                        catch(Exception e1){
                            Log.d(TAG,"--unknown Exception catched--46--");
                        }

                        setState(0);

                        if (null != setupConnectionThread) {
                            setupConnectionThread.cancel5();
                            ConnectThread2 threadTemp = setupConnectionThread;
                            try {
                                threadTemp.interrupt();
                            } catch (Exception e1) {
                                Log.d(TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
                            }
                            setupConnectionThread = null;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }

                        Log.e(TAG, "opendevice--mSetupConnectionThread=null,return -2");
                        mainLock2.unlock();
                        return -2;
                    }
                    setupConnectionThread.setDaemon(true);
                    setupConnectionThread.start();
                    setState(1);
                }
            }else{
                bondedLastTime = true;
                Log.d(TAG, "bonded last time, connect directly");

                //连接设备
                setupConnectionThread.setDaemon(true);
                setupConnectionThread.start();

                setState(1);
            }
        }

        long beginTime_temp = System.currentTimeMillis();
        // Waits up to 60s for the connect thread to report. delta is used later to tell a timeout
        // apart from an early failure.
        connectCondition.block(60000);
        connectCondition.close();
        long delta = (System.currentTimeMillis() - beginTime_temp);
        bondPending = false;

        // The pairing receiver is only needed during setup, so it is removed whatever the outcome;
        // the disconnect receiver stays registered on success.
        receiverThread.quit();

        try {
            appContext3.unregisterReceiver(pairingRequestReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
        }catch(Exception e){
            Log.d(TAG, "--unknown Exception catched--47--");
        }

        if (setupSuccess) {
            // A break requested by the user during setup wins over a successful connect.
            if(userBreak){
                Log.e(TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--5");
                closeResourceInner();
                mainLock2.unlock();
                return -2;
            }

            Log.e(TAG, "creat CtrlThread");
            ctrlThread = new CtrlThread2(this);
            ctrlThread.start();

            Log.e(TAG, "creat UnpackDataThread");
            unpackThread = new UnpackDataThread2(BluetoothCommManager.this);
            unpackThread.start();

            // Gives the control and unpack threads a moment to start before the connection is
            // reported as open with state 2.
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
            connected = true;
            closed = false;
            setState(2);
            Log.e(TAG, "connecting bluetooth success");

            mainLock2.unlock();
            return 0;
        } else {
            Log.e(TAG,"mSetupConnectionSuccess="+setupSuccess);

            if(null!=connectReceiverThread){
                connectReceiverThread.quit();
            }else{
                Log.d(TAG,"broadcastThreadConnect=null");
            }
            connectReceiverThread=null;

            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                ConnectStateReceiverRegistered = false;
            }
            catch(IllegalArgumentException e) {
                Log.d(TAG, "Receiver not registered--133--");
            }
            catch(Exception e){
                Log.d(TAG,"--unknown Exception catched--48--");
            }

            setupFailed = true;
            setState(0);

            if(null!=setupConnectionThread){
                // Waits up to 10s for ConnectWaitThread2 to signal abortCondition before the
                // connect thread is interrupted and dropped.
                ConnectWaitThread2 cwt = new ConnectWaitThread2(this);
                cwt.start();
                abortCondition.block(10*1000);
                abortCondition.close();
                ConnectThread2 thread_temp = setupConnectionThread;
                try{
                    thread_temp.interrupt();
                }catch(Exception e){
                    Log.d(TAG,"Exception-1-thread_temp.interrupt Exception:"+e);
                }
                setupConnectionThread = null;
            }

            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                e.printStackTrace();
            }

            Log.e(TAG, "connecting bluetooth failed");

            mainLock2.unlock();
            // A wait longer than 59000 ms means the 60s block above ran out, so ERR_TIMEOUT2 is
            // returned instead of -2.
            if(delta>(60000-1000)){
                return ERR_TIMEOUT2;
            }
            else{
                return -2;
            }
        }
    }
}
