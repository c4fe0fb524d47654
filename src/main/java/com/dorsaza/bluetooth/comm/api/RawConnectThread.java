/*
 * Opens an outgoing RFCOMM connection to one Bluetooth device and, when it succeeds, hands the
 * connected socket to a new RawExchangeThread. The constructor settles the socket-creation method,
 * the pre-connect delay and the need-pair flag from the saved parameters, the base table or the
 * test defaults, then builds the first socket. run() tries that socket, retries the same method
 * once on the 1 s path, then falls back to methods 1, 3 and 2 in that order, saving the working
 * parameters after each success. Manager flags checked between stages can end the attempt, and the
 * outcome reaches waiters through setupSucceeded and connectCondition.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

/**
 * This thread runs while attempting to make an outgoing connection with a
 * device. It runs straight through; the connection either succeeds or fails.
 */
class RawConnectThread extends Thread {
    /**
     * Every exit from run() that is not a connectFailed early return sets setupSucceeded and opens
     * connectCondition, so a waiter on that condition is always released with a result; the
     * connectFailed exits return without opening it.
     */
    final BluetoothRawManager manager;
    /**
     * Every socket this thread creates, whether in the constructor, the retry or a fallback, is
     * built from this device.
     */
    private final BluetoothDevice device;
    /**
     * The current socket of this thread. It is replaced at the retry and at each fallback, closed
     * and set to null by cancel(), and on success handed to manager.socket and the new
     * RawExchangeThread.
     */
    private BluetoothSocket socket;
    /**
     * The three usedRfCommMethodN fields are 0 until their method has been tried in this thread
     * and 1 afterwards. The fallback chain skips any method whose flag is 1, and after a
     * successful connect the first flag that is 1 decides testRfCommMethod.
     */
    private int usedRfCommMethod1;
    private int usedRfCommMethod2;
    private int usedRfCommMethod3;

    /**
     * The constructor resolves the socket-creation method, the pre-connect delay and the pairing
     * mode, writes them back into the manager and the static defaults, and builds the first
     * socket. socket stays null if creation throws, and run() then skips straight to the fallback
     * methods.
     */
    public RawConnectThread(BluetoothRawManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
        // btSocket is assigned only by a creation call that returns, and it is copied into socket
        // once, at the end of the constructor.
        BluetoothSocket btSocket = null;
        usedRfCommMethod1 = 0;
        usedRfCommMethod2 = 0;
        usedRfCommMethod3 = 0;
        // Values loaded from the saved parameter file take precedence; the base table in
        // manager.btParam is used only when nothing was loaded.
        BluetoothCommParam btCommPar = manager.loadParam(BluetoothRawManager.context);
        // A null from loadParam is the only case that reads the base table. Both branches fill the
        // same three manager fields: lastRfCommMethod, lastNeedPair and pairMode.
        if (btCommPar == null) {
            BtLog.d("BluetoothCommManager_raw", "load par from FileSystem failed, load it from base table");
            manager.lastRfCommMethod = manager.btParam.XCP_getRfCommMethod();
            // lastNeedPair holds the sleep time in milliseconds (1000 or 3000 in run()), and
            // pairMode holds the need-pair flag, despite what the field names suggest.
            manager.lastNeedPair = manager.btParam.XCP_getSleepTime();
            manager.pairMode = manager.btParam.XCP_getNeedPair();
            BtLog.d("BluetoothCommManager_raw", "phone model=" + Build.MODEL + ",RfCommMethod=" + manager.lastRfCommMethod + ",sleepTime=" + manager.lastNeedPair + ",needPair=" + manager.pairMode);
        } else {
            BtLog.d("BluetoothCommManager_raw", "load par from FileSystem successful");
            manager.lastRfCommMethod = btCommPar.XCP_getRfCommMethod();
            manager.lastNeedPair = btCommPar.XCP_getSleepTime();
            manager.pairMode = btCommPar.XCP_getNeedPair();
            BtLog.d("BluetoothCommManager_raw", "phone model=" + Build.MODEL + ",RfCommMethod=" + manager.lastRfCommMethod + ",sleepTime=" + manager.lastNeedPair + ",needPair=" + manager.pairMode);

        }
        // Test mode overrides both sources with the static defaults, and only once: the flag is
        // cleared right below, so the next RawConnectThread goes back to the file or the base table.
        if (BluetoothRawManager.testMode) {
            //测试模式
            BtLog.d("BluetoothCommManager_raw", "isTestMode-user parameter:needPair=" + BluetoothRawManager.testNeedPair + ",rfCommMethod=" + BluetoothRawManager.testRfCommMethod + ",sleepTime=" + BluetoothRawManager.testSleepTime);
            manager.pairMode = BluetoothRawManager.testNeedPair;
            manager.lastRfCommMethod = BluetoothRawManager.testRfCommMethod;
            manager.lastNeedPair = BluetoothRawManager.testSleepTime;
        }else{
            BtLog.d("BluetoothCommManager_raw", "is not in TestMode");
        }
        BluetoothRawManager.testMode = false;
        // The resolved values are copied back into the static defaults, so they always reflect the
        // parameters this attempt actually starts with.
        BluetoothRawManager.testNeedPair = manager.pairMode;
        BluetoothRawManager.testSleepTime = manager.lastNeedPair;
        BluetoothRawManager.testRfCommMethod = manager.lastRfCommMethod;
        BtLog.d("BluetoothCommManager_raw", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // Below API level 10 only method 3, the public createRfcommSocketToServiceRecord, is used,
        // whatever the parameters say.
        if (Build.VERSION.SDK_INT < 10) {
            //SDK_INT<10时只使用RfCommMethod 3
            BtLog.d("BluetoothCommManager_raw", "Build.VERSION.SDK_INT<10,use RfCommMethod 3");
            // This override comes after the static defaults were copied, so testRfCommMethod keeps
            // the configured value while the manager uses 3.
            manager.lastRfCommMethod = 3;
        }
        try {
            // Each usedRfCommMethodN flag is set before its socket is built, so if creation
            // throws, run() still treats that method as tried and does not retry it in the
            // fallback chain.
            if (manager.lastRfCommMethod == 1) {
                BtLog.d("BluetoothCommManager_raw", "RfCommMethod=1" + ",phone model=" + Build.MODEL);
                usedRfCommMethod1 = 1;
                // Method 1 calls through ClsUtils with SPP_UUID. The ClsUtils calls are the ones
                // that declare the reflection exceptions caught below.
                btSocket = ClsUtils.createInsecureRfcommSocketToServiceRecord(device.getClass(), device, BluetoothRawManager.SPP_UUID);
            } else if (manager.lastRfCommMethod == 2) {
                BtLog.d("BluetoothCommManager_raw", "RfCommMethod=2" + ",phone model=" + Build.MODEL);
                usedRfCommMethod2 = 1;
                // Method 2 calls through ClsUtils with the fixed argument 6 instead of a UUID. The
                // retry and the last fallback pass the same argument.
                btSocket = ClsUtils.createInsecureRfcommSocket(device.getClass(), device, 6);
            } else if (manager.lastRfCommMethod == 3) {
                BtLog.d("BluetoothCommManager_raw", "RfCommMethod=3" + ",phone model=" + Build.MODEL);
                usedRfCommMethod3 = 1;
                btSocket = device.createRfcommSocketToServiceRecord(BluetoothRawManager.SPP_UUID);
            } else {
                //未获取到合适的RfCommMethod，默认使用RfCommMethod=3
                BtLog.d("BluetoothCommManager_raw", "RfCommMethod is default" + ",phone model=" + Build.MODEL);
                usedRfCommMethod3 = 1;
                // Any value other than 1, 2 or 3, for example 0 or 7, is rewritten to 3 in the
                // manager, so a later save records 3. testRfCommMethod was copied earlier and
                // keeps the unknown value until a success overwrites it.
                manager.lastRfCommMethod = 3;
                btSocket = device.createRfcommSocketToServiceRecord(BluetoothRawManager.SPP_UUID);
            }
        } catch (IOException e) {
            // Each caught failure is only logged, and the constructor finishes normally with
            // btSocket still null. Any other runtime exception from a creation call is not caught
            // here; it leaves the constructor, so no thread object is returned.
            BtLog.error("BluetoothCommManager_raw", "create() failed", e);
        } catch (IllegalArgumentException e) {
            BtLog.error("BluetoothCommManager_raw", "IllegalArgumentException-", e);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            BtLog.error("BluetoothCommManager_raw", "NoSuchMethodException-", e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            BtLog.error("BluetoothCommManager_raw", "IllegalAccessException-", e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            BtLog.error("BluetoothCommManager_raw", "InvocationTargetException-", e);
            e.printStackTrace();
        }
        socket = btSocket;
    }

    /**
     * cancel() closes and clears the socket. When userBreakOpen is set it closes immediately
     * without taking connectLock; otherwise it waits up to one second for the lock and closes the
     * socket either way.
     */
    public void cancel() {
        try {
            BtLog.d("BluetoothCommManager_raw", "SetupConnectionThread--cancel()");
            // With userBreakOpen set, cancel() neither waits for nor takes connectLock. If the
            // socket is already null, from an earlier cancel() or a failed creation, cancel() just
            // returns.
            if (BluetoothRawManager.userBreakOpen) {
                BtLog.d("BluetoothCommManager_raw", "SetupConnectionThread--cancel()--readBlockFlag=" + BluetoothRawManager.userBreakOpen);
                if (socket == null) {
                    return;
                }
                socket.close();
                socket = null;
                return;
            }
            boolean locked = false;
            try {
                // If the lock is not obtained within one second, or the wait is interrupted, the
                // socket is still closed; unlock() is called only when tryLock actually succeeded,
                // because unlocking a ReentrantLock the thread does not hold throws.
                locked = manager.connectLock.tryLock(1, TimeUnit.SECONDS);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // This log line is written whether or not tryLock succeeded.
            BtLog.d("BluetoothCommManager_raw", "SetupConnectionThread--cancel()--get socketObjectLock");
            // When close() does not throw, socket is null afterwards however the lock wait ended.
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (locked) {
                manager.connectLock.unlock();
            }
        } catch (IOException e) {
            // A failing close() is logged and not rethrown, so callers such as the failure paths
            // in run() never see the IOException.
            BtLog.error("BluetoothCommManager_raw", "unable to close socket,socket during connection failure", e);
        }
    }

    @Override
    public void run() {
        BtLog.d("BluetoothCommManager_raw", "BEGIN ConnectThread ");
        // A break requested before the thread starts ends setup at once with setupSucceeded false.
        if (manager.userBreak) {
            // The thread reference is cleared on this exit and on every other exit that opens
            // connectCondition, so the manager no longer reaches this thread through
            // setupConnectionThread.
            BtLog.e("BluetoothCommManager_raw",  "user BreakOpenProcess--1");
            if(manager.setupConnectionThread != null){
                manager.setupConnectionThread = null;
            }
            manager.setupSucceeded = false;
            // On these exits setupSucceeded is always written before connectCondition.open(), so a
            // waiter released by the open finds this attempt's result already set.
            manager.connectCondition.open();
            return;
        }
        // connectfail turns false only after a connect() call returns normally. Each later stage
        // runs only while it is still true, and the final check decides between reporting failure
        // and starting a data thread.
        boolean connectfail = true;


        // A null first socket skips this whole stage, including the same-method retry. Control
        // then goes to the connectFailed check and the fallbacks.
        if (socket != null) {
            // A delay of 1000 selects the short path with its 3 s retry; any other value takes the
            // single 3 s attempt in the else branch.
            if (manager.lastNeedPair == 1000) {
                try {
                    BtLog.d("BluetoothCommManager_raw",  "BEGIN mmSocket.connect()--0--sleep 1s--par file indicate sleep 1s");

                    //判断是否设置了不延时
                    if (BluetoothRawManager.connectInProgress2) {
                        // With connectInProgress2 set, connect() is called with no pause at all,
                        // and pairMode and bondedLastTime are not consulted.
                        BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no delay--1");
                    } else {
                        //获取上次保存是否需要配对信息
                        int needPair = manager.pairMode;
                        // A device that needs pairing and was not bonded last time gets 3 s
                        // instead of 1 s before connect(). For example, pairMode 1 with
                        // bondedLastTime false sleeps 3000 ms.
                        if (needPair == 1) {
                            // bondedLastTime is only read here; this thread never writes it.
                            if(manager.bondedLastTime == false) {
                                BtLog.d("BluetoothCommManager_raw",  "par file indicate need pair,not bonded Last Time,so sleep 3s");
                                Thread.sleep(3000);
                            }else{
                                BtLog.d("BluetoothCommManager_raw",  "par file indicate need pair,bonded Last Time,so sleep 1s");
                                Thread.sleep(1000);
                            }
                        } else {
                            BtLog.d("BluetoothCommManager_raw",  "par file indicate need not pair,so sleep 1s");
                            Thread.sleep(1000);
                        }
                    }
                    BtLog.d("BluetoothCommManager_raw", "BEGIN mmSocket.connect()");
                    // connect() blocks until the link is established or an exception is thrown.
                    // Only a normal return reaches the lines that record the method, the delay and
                    // the saved parameters.
                    socket.connect();
                    // Only the first set usedRfCommMethodN flag is recorded. A later successful
                    // fallback can therefore record a lower-numbered method that was tried
                    // earlier, not the one that connected.
                    if(usedRfCommMethod1 == 1){//1方法
                        BluetoothRawManager.testRfCommMethod = 1;
                    }else if(usedRfCommMethod2 == 1){//2方法
                        BluetoothRawManager.testRfCommMethod = 2;
                    }else if(usedRfCommMethod3 == 1){//3方法
                        BluetoothRawManager.testRfCommMethod = 3;
                    }
                    // 1000 matches the path just taken, so a later attempt that loads these saved
                    // values starts on this 1 s path again.
                    manager.lastNeedPair = 1000;
                    // pairMode is overwritten only when pairResult is 0, so a saved "need pair"
                    // setting can be cleared by a pairing result of 0 but is never set by this
                    // code.
                    if ((manager.pairResult == 0)) {
                        manager.pairMode = manager.pairResult;
                    }
                    // The saved record is (method, delay, need-pair). For example, method 3 on
                    // this path with pairResult 0 saves (3, 1000, 0). A failed save is only
                    // logged, and the connection still counts as made.
                    BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                    if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                        BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectfail = false;
                } catch (IOException e2) {
                    BtLog.e("BluetoothCommManager_raw", "connect failed--1--IOException--message=" + e2.getMessage());
                    // This cancel() acts on whichever thread the manager currently holds as
                    // setupConnectionThread, which may be this one, and closes that thread's
                    // socket.
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                    // A "Host is down" message ends setup immediately with no fallback methods.
                    // getMessage() is dereferenced without a null check here, and a null message
                    // would throw out of run().
                    if(e2.getMessage().contains("Host is down")){
                        if(manager.setupConnectionThread != null){
                            manager.setupConnectionThread = null;
                        }
                        manager.setupSucceeded = false;
                        manager.connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    // An interrupted sleep ends up here before connect() has run. The socket is
                    // cancelled as after an I/O error, and control continues to the retry.
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--1--InterruptedException");
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                } catch (NullPointerException e){
                    // cancel() sets socket to null, so a socket that was cleared before connect()
                    // shows up here as a NullPointerException and is handled like a failed
                    // connect.
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--1--NullPointerException");
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                }

                // connectFailed is checked after each stage. On this exit retryCount is
                // incremented and run() returns without opening connectCondition.
                if(manager.connectFailed == true){
                    BtLog.e("BluetoothCommManager_raw",  "openFailedReturned,setup thread now return--1");
                    BluetoothRawManager.retryCount ++;
                    return;
                }

                //当打开不成功时，先尝试打开3s
                if (connectfail) {
                    //判断中间的3s是否能去掉
                    if(BluetoothRawManager.connectInProgress2){
                        // With connectInProgress2 set, the whole same-method retry is skipped, not
                        // just its pauses, and the fallbacks come next.
                        BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no try delay 3s--1");
                    }else{
                        // The same-method retry runs only on the 1 s path and only after the first
                        // connect failed. It builds a new socket because the failed one may have
                        // been closed by cancel().
                        try {
                            // This 1 s pause gives a break, calibration, scan timeout or pairing
                            // request a chance to arrive before another socket is built.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //检测等待1s的时候，是否已经有了中断打开指令
                        if(manager.userBreak || manager.calibrating || manager.scanTimedOut || manager.pairing){
                            BtLog.e("BluetoothCommManager_raw",  "user BreakOpenProcess--2");
                            BtLog.e("BluetoothCommManager_raw",  "isBreakOpenProcess=" + manager.userBreak
                                    + ",isCalibrating=" + manager.calibrating
                                    + ",isOpenWithPara=" + manager.scanTimedOut
                                    + ",pairing=" + manager.pairing);
                            if(manager.setupConnectionThread != null){
                                manager.setupConnectionThread = null;
                            }
                            manager.setupSucceeded = false;
                            manager.connectCondition.open();
                            return;
                        }
                        try {
                            // As in the constructor, each flag is set before its socket is built,
                            // so a later fallback skips this method even if creation throws here.
                            if (manager.lastRfCommMethod == 1) {
                                BtLog.d("BluetoothCommManager_raw", "sleep 1s failed,try sleep 3s--RfCommMethod=1");
                                usedRfCommMethod1 = 1;
                                socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(device.getClass(), device, BluetoothRawManager.SPP_UUID);
                            } else if (manager.lastRfCommMethod == 2) {
                                BtLog.d("BluetoothCommManager_raw", "sleep 1s failed,try sleep 3s--RfCommMethod=2");
                                usedRfCommMethod2 = 1;
                                socket = ClsUtils.createInsecureRfcommSocket(device.getClass(), device, 6);

                            } else if (manager.lastRfCommMethod == 3) {
                                BtLog.d("BluetoothCommManager_raw",   "sleep 1s failed,try sleep 3s--RfCommMethod=3");
                                usedRfCommMethod3 = 1;
                                socket = device.createRfcommSocketToServiceRecord(BluetoothRawManager.SPP_UUID);

                            } else {
                                // In this retry an unknown method value falls back to method 1,
                                // whereas the constructor falls back to method 3.
                                BtLog.d("BluetoothCommManager_raw",   "sleep 1s failed,try sleep 3s--RfCommMethod is default");
                                usedRfCommMethod1 = 1;
                                socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(device.getClass(), device, BluetoothRawManager.SPP_UUID);
                            }
                            // A creation call that returns null without throwing skips the connect
                            // and leaves connectfail true.
                            if (socket == null) {
                                BtLog.e("BluetoothCommManager_raw", "mmSocket == null--1--");
                            } else {
                                // This 3 s pause is unconditional because the block runs only when
                                // connectInProgress2 is false.
                                Thread.sleep(3000);
                                BtLog.d("BluetoothCommManager_raw",  "BEGIN mmSocket.connect()--0--sleep 1s failed,try sleep 3s-- ");
                                socket.connect();
                                if(usedRfCommMethod1 == 1){//1方法
                                    BluetoothRawManager.testRfCommMethod = 1;
                                }else if(usedRfCommMethod2 == 1){//2方法
                                    BluetoothRawManager.testRfCommMethod = 2;
                                }else if(usedRfCommMethod3 == 1){//3方法
                                    BluetoothRawManager.testRfCommMethod = 3;
                                }
                                // A success on the 3 s retry saves 3000, so the next attempt
                                // starts on the 3 s path.
                                manager.lastNeedPair = 3000;
                                if((manager.pairResult == 0)) {
                                    manager.pairMode = manager.pairResult;
                                }
                                BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                                if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                                    BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectfail = false;
                            }
                        } catch (IOException e1) {
                            // Retry failures are handled like the first attempt: cancel() is
                            // called, "Host is down" ends setup at once, and any other failure
                            // falls through to the fallbacks.
                            BtLog.e("BluetoothCommManager_raw",  "connect failed--1--IOException--message=" + e1.getMessage());
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                            if(e1.getMessage().contains("Host is down")){
                                if(manager.setupConnectionThread != null){
                                    manager.setupConnectionThread = null;
                                }
                                manager.setupSucceeded = false;
                                manager.connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_raw", "connect failed--1--InterruptedException");
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                        } catch (IllegalArgumentException e) {
                            // Reflection failures from the ClsUtils calls are only printed.
                            // connectfail stays true, so the fallbacks still run.
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_raw", "connect failed--2--NullPointerException");
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                        }
                    }
                }
            } else {
                try {
                    if (BluetoothRawManager.connectInProgress2) {
                        BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no delay--2");
                    } else {
                        // For example, lastNeedPair 3000, or an unexpected value such as 0, sleeps
                        // 3 s here unless connectInProgress2 is set.
                        Thread.sleep(3000);
                    }
                    BtLog.d("BluetoothCommManager_raw",   "BEGIN mmSocket.connect()--0--sleep 3s--par file indicate sleep 3s");
                    socket.connect();
                    if(usedRfCommMethod1 == 1){//1方法
                        BluetoothRawManager.testRfCommMethod = 1;
                    }else if(usedRfCommMethod2 == 1){//2方法
                        BluetoothRawManager.testRfCommMethod = 2;
                    }else if(usedRfCommMethod3 == 1){//3方法
                        BluetoothRawManager.testRfCommMethod = 3;
                    }
                    // A success on the direct 3 s path saves 3000 again.
                    manager.lastNeedPair = 3000;
                    if (manager.pairResult == 0) {
                        manager.pairMode = manager.pairResult;
                    }
                    BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                    if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                        BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                    }
                    connectfail = false;
                } catch (IOException e2) {
                    // Unlike on the 1 s path, a failure here gets no same-method retry and goes
                    // straight on to the fallbacks.
                    BtLog.e("BluetoothCommManager_raw", "connect failed--1--IOException--message=" + e2.getMessage());
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                    if(e2.getMessage().contains("Host is down")){
                        if(manager.setupConnectionThread != null){
                            manager.setupConnectionThread = null;
                        }
                        manager.setupSucceeded = false;
                        manager.connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--1--InterruptedException");
                    if (manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                } catch (NullPointerException e){
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--3--NullPointerException");
                    if (manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                }
            }
        } else{
            // A null first socket is only logged. connectfail is still true, so the fallbacks
            // decide the outcome unless connectInProgress is true.
            BtLog.d("BluetoothCommManager_raw",   "mmSocket=null--0--");
        }
        // On this exit and the later connectFailed exits, setupSucceeded is also left unchanged.
        if (manager.connectFailed) {
            BtLog.e("BluetoothCommManager_raw",  "openFailedReturned,setup thread now return--2");
            BluetoothRawManager.retryCount ++;
            return;
        }
        BtLog.d("BluetoothCommManager_raw",  "phone model=" + Build.MODEL);
        // The fallback chain runs only while connectInProgress is false. The inner SDK check
        // mirrors the constructor: below API level 10 no fallback is tried.
        if(connectfail == true && manager.connectInProgress == false){
            if (Build.VERSION.SDK_INT >= 10) {
                if(connectfail == true){
                    try {
                        // This 1 s pause is taken even when connectInProgress2 is set, unlike the
                        // 3 s pauses before each fallback connect.
                        Thread.sleep(1000);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    //检测等待1s的时候，是否已经有了中断打开指令
                    if(manager.userBreak || manager.calibrating || manager.scanTimedOut || manager.pairing
                            || (Build.MODEL.equals("MX4") && BluetoothRawManager.connectInProgress2 )){
                        // Besides the flags checked before the retry, the fallback checks also end
                        // setup when Build.MODEL equals one specific model string and
                        // connectInProgress2 is set.
                        BtLog.e("BluetoothCommManager_raw",  "user BreakOpenProcess--4");
                        BtLog.e("BluetoothCommManager_raw",  "isBreakOpenProcess=" + manager.userBreak
                                + ",isCalibrating=" + manager.calibrating
                                + ",isOpenWithPara=" + manager.scanTimedOut
                                + ",pairing=" + manager.pairing);
                        if(manager.setupConnectionThread != null){
                            manager.setupConnectionThread = null;
                        }
                        manager.setupSucceeded = false;
                        manager.connectCondition.open();
                        return;
                    }
                    // Fallback to method 1, skipped if this method was already tried in this
                    // thread.
                    if(usedRfCommMethod1 == 0){
                        BtLog.d("BluetoothCommManager_raw",  "try connect--RfCommMethod=1--sleep 3s ");
                        try {
                            // Unlike in the constructor and the retry, the flag is set only after
                            // creation returns, so a creation call that throws leaves
                            // usedRfCommMethod1 at 0.
                            socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(device.getClass(), device, BluetoothRawManager.SPP_UUID);
                            usedRfCommMethod1 = 1;
                            if (socket == null) {
                                BtLog.e("BluetoothCommManager_raw", "mmSocket == null--2--");
                            } else {
                                if (BluetoothRawManager.connectInProgress2) {
                                    BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no delay--3");
                                } else {
                                    Thread.sleep(3000);
                                }
                                BtLog.d("BluetoothCommManager_raw",   "BEGIN mmSocket.connect()---1 ");
                                socket.connect();
                                // usedRfCommMethod1 was just set to 1, so this branch always
                                // records method 1.
                                if(usedRfCommMethod1 == 1){//1方法
                                    BluetoothRawManager.testRfCommMethod = 1;
                                }
                                // The method that connected replaces lastRfCommMethod, so the
                                // saved record names method 1.
                                manager.lastRfCommMethod = 1;
                                //判断para配置中是否设置了sleep 3s
                                if( manager.btParam.XCP_getSleepTime() == 3000){
                                    BtLog.d("BluetoothCommManager_raw",    "para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---1 ");
                                    manager.lastNeedPair = 3000;
                                }else{
                                    manager.lastNeedPair = 1000;
                                }
                                if ((manager.pairResult == 0)) {
                                    manager.pairMode = manager.pairResult;
                                }
                                // For example, a base sleep time of 1000 with pairResult 0 saves
                                // (1, 1000, 0).
                                BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                                if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                                    BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                                }
                                connectfail = false;
                            }
                        } catch (IOException e1) {
                            // Failures are handled as in the earlier stages. Without "Host is
                            // down", control continues to the method-3 fallback.
                            BtLog.e("BluetoothCommManager_raw",  "connect failed--2--IOException--message=" + e1.getMessage());
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                            if(e1.getMessage().contains("Host is down")){
                                if(manager.setupConnectionThread != null){
                                    manager.setupConnectionThread = null;
                                }
                                manager.setupSucceeded = false;
                                manager.connectCondition.open();
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_raw", "connect failed--2--InterruptedException");
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                        } catch(NullPointerException e){
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_raw", "connect failed--4--NullPointerException");
                            if(manager.setupConnectionThread != null)
                                manager.setupConnectionThread.cancel();
                        } catch (IllegalArgumentException e) {
                            // Reflection failures are logged and printed, and connectfail stays
                            // true.
                            BtLog.error("BluetoothCommManager_raw", "IllegalArgumentException-", e);
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            BtLog.error("BluetoothCommManager_raw", "NoSuchMethodException-", e);
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            BtLog.error("BluetoothCommManager_raw", "IllegalAccessException-", e);
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            BtLog.error("BluetoothCommManager_raw", "InvocationTargetException-", e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if(manager.connectFailed == true){
            BtLog.e("BluetoothCommManager_raw",  "openFailedReturned,setup thread now return--3");
            BluetoothRawManager.retryCount ++;
            return;
        }
        // The second fallback uses method 3, with the same 1 s pause and break check.
        if(connectfail == true && manager.connectInProgress == false){
            // The method-3 fallback runs whenever connectfail is still true and connectInProgress
            // is false. This includes the cases where the method-1 fallback was skipped or ended
            // in a reflection failure.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //检测等待1s的时候，是否已经有了中断打开指令
            if(manager.userBreak || manager.calibrating || manager.scanTimedOut || manager.pairing
                    || (Build.MODEL.equals("MX4") && BluetoothRawManager.connectInProgress2 )){
                BtLog.e("BluetoothCommManager_raw",  "isBreakOpenProcess=" + manager.userBreak
                        + ",isCalibrating=" + manager.calibrating
                        + ",isOpenWithPara=" + manager.scanTimedOut
                        + ",pairing=" + manager.pairing);
                BtLog.e("BluetoothCommManager_raw",  "user BreakOpenProcess--5");
                if(manager.setupConnectionThread != null){
                    manager.setupConnectionThread = null;
                }
                manager.setupSucceeded = false;
                manager.connectCondition.open();
                return;
            }
            // Method 3 needs no reflection. The outer catch covers only socket creation, and the
            // inner try covers the connect.
            if(usedRfCommMethod3 == 0){
                BtLog.d("BluetoothCommManager_raw",  "try connect--RfCommMethod=3--sleep 3s ");
                try {
                    BtLog.d("BluetoothCommManager_raw",   "RfCommMethod=3 ");
                    socket = device.createRfcommSocketToServiceRecord(BluetoothRawManager.SPP_UUID);
                    // As in the method-1 fallback, the flag is set only after creation returns.
                    usedRfCommMethod3 = 1;
                    try {
                        if (socket == null) {
                            BtLog.e("BluetoothCommManager_raw", "mmSocket == null--3--");
                        } else {
                            if (BluetoothRawManager.connectInProgress2) {
                                BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no delay--4");
                            } else {
                                Thread.sleep(3000);
                            }
                            BtLog.d("BluetoothCommManager_raw",   "BEGIN mmSocket.connect()---3 ");
                            socket.connect();
                            // The flag was just set, so this branch always records method 3.
                            if(usedRfCommMethod3 == 1){//3方法
                                BluetoothRawManager.testRfCommMethod = 3;
                            }
                            // As after the method-1 fallback, the saved delay is 3000 only when
                            // the base table says 3000, and 1000 otherwise.
                            manager.lastRfCommMethod = 3;
                            if( manager.btParam.XCP_getSleepTime() == 3000){
                                BtLog.d("BluetoothCommManager_raw",    "para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---2 ");
                                manager.lastNeedPair = 3000;
                            }else{
                                manager.lastNeedPair = 1000;
                            }
                            if ((manager.pairResult == 0)) {
                                manager.pairMode = manager.pairResult;
                            }
                            BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                            if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                                BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                            }
                            connectfail = false;
                        }
                    } catch (IOException e1) {
                        // Without "Host is down", control continues to the method-2 fallback.
                        BtLog.e("BluetoothCommManager_raw",  "connect failed--4--IOException--message=" + e1.getMessage());
                        if(manager.setupConnectionThread != null)
                            manager.setupConnectionThread.cancel();
                        if(e1.getMessage().contains("Host is down")){
                            if(manager.setupConnectionThread != null){
                                manager.setupConnectionThread = null;
                            }
                            manager.setupSucceeded = false;
                            manager.connectCondition.open();
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_raw", "connect failed--1--InterruptedException");
                        if(manager.setupConnectionThread != null)
                            manager.setupConnectionThread.cancel();
                    } catch(NullPointerException e){
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_raw", "connect failed--6--NullPointerException");
                        if(manager.setupConnectionThread != null)
                            manager.setupConnectionThread.cancel();
                    }
                } catch (IOException e) {
                    // A creation failure here is only printed, with no cancel(). connectfail stays
                    // true, so the method-2 fallback still runs.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    BtLog.error("BluetoothCommManager_raw", "IllegalArgumentException-", e);
                    e.printStackTrace();
                }
            }
        }

        if(manager.connectFailed == true){
            BtLog.e("BluetoothCommManager_raw",  "openFailedReturned,setup thread now return--4");
            BluetoothRawManager.retryCount ++;
            return;
        }
        // The last fallback uses method 2, with the same 1 s pause and break check.
        if(connectfail == true && manager.connectInProgress == false){
            try {
                // The same 1 s pause and exit checks as before the other fallbacks.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //检测等待1s的时候，是否已经有了中断打开指令
            if(manager.userBreak || manager.calibrating || manager.scanTimedOut || manager.pairing
                    || (Build.MODEL.equals("MX4") && BluetoothRawManager.connectInProgress2 )){
                BtLog.e("BluetoothCommManager_raw",  "user BreakOpenProcess--6");
                BtLog.e("BluetoothCommManager_raw",   "isBreakOpenProcess=" + manager.userBreak
                        + ",isCalibrating=" + manager.calibrating
                        + ",isOpenWithPara=" + manager.scanTimedOut
                        + ",pairing=" + manager.pairing);
                if(manager.setupConnectionThread != null){
                    manager.setupConnectionThread = null;
                }
                manager.setupSucceeded = false;
                manager.connectCondition.open();
                return;
            }
            // Method 2 is tried here only if neither the constructor nor the retry marked it, so a
            // configured method 2 is never built twice in one thread.
            if(usedRfCommMethod2 == 0){
                BtLog.d("BluetoothCommManager_raw", "try connect--RfCommMethod=2--sleep 3s ");
                try {
                    BtLog.d("BluetoothCommManager_raw",   "RfCommMethod=2 ");
                    socket = ClsUtils.createInsecureRfcommSocket(device.getClass(), device, 6);
                    // As in the other fallbacks, the flag is set only after creation returns.
                    usedRfCommMethod2 = 1;
                    if (socket == null) {
                        BtLog.e("BluetoothCommManager_raw", "mmSocket == null--4--");
                    } else {
                        if (BluetoothRawManager.connectInProgress2) {
                            BtLog.d("BluetoothCommManager_raw",     "user set no delay,so no delay--5");
                        } else {
                            Thread.sleep(3000);
                        }
                        BtLog.d("BluetoothCommManager_raw",   "BEGIN mmSocket.connect()---2 ");
                        socket.connect();
                        // The flag was just set, so this branch always records method 2.
                        if(usedRfCommMethod2 == 1){//2方法
                            BluetoothRawManager.testRfCommMethod = 2;
                        }
                        // After a method-2 success the parameters are saved only when pairResult
                        // is 0, and the saved method is 1, not 2. If pairResult is not 0, nothing
                        // is saved, but the connection still counts as successful.
                        if ((manager.pairResult == 0)) {
                            manager.pairMode = manager.pairResult;
                            manager.lastRfCommMethod = 1;
                            if( manager.btParam.XCP_getSleepTime() == 3000){
                                BtLog.d("BluetoothCommManager_raw",    "para file indicate sleep 3s,so save sleep 3s to btCommpara.xml---3 ");
                                manager.lastNeedPair = 3000;
                            }else{
                                manager.lastNeedPair = 1000;
                            }
                            BluetoothCommParam btCommPara = new BluetoothCommParam(manager.lastRfCommMethod, manager.lastNeedPair, manager.pairMode);
                            if (!manager.saveParam(BluetoothRawManager.context, btCommPara)) {
                                BtLog.e("BluetoothCommManager_raw",  "saveBluetoothCommParameterToFileSystem() failed");
                            }
                        }
                        connectfail = false;
                    }
                } catch (IOException e1) {
                    // After a failure here there is no further fallback, and control reaches the
                    // final connectfail check.
                    BtLog.e("BluetoothCommManager_raw",  "connect failed--3--IOException--message=" + e1.getMessage());
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                    if(e1.getMessage().contains("Host is down")){
                        if(manager.setupConnectionThread != null){
                            manager.setupConnectionThread = null;
                        }
                        manager.setupSucceeded = false;
                        manager.connectCondition.open();
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--3--InterruptedException");
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                } catch(NullPointerException e){
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_raw", "connect failed--7--NullPointerException");
                    if(manager.setupConnectionThread != null)
                        manager.setupConnectionThread.cancel();
                } catch (IllegalArgumentException e) {
                    // Reflection failures are only printed, and connectfail stays true.
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

        }

        // Do work to manage the connection (in a separate thread)
        if (connectfail == true) {
            // Reaching this point with connectfail still true means every stage that was tried
            // failed or was skipped. When connectInProgress is true, only the configured method is
            // ever tried, plus its retry on the 1 s path.
            BtLog.e("BluetoothCommManager_raw", "connect failed");
            manager.setupConnectionThread = null;
            manager.setupSucceeded = false;
            manager.connectCondition.open();
            return;
        }
        BtLog.d("BluetoothCommManager_raw", "connect ok");
        // manager.socket and the new RawExchangeThread receive the same socket object that this
        // thread's socket field holds.
        manager.socket = socket;
        // setupConnectionThread is cleared before the data thread starts, so cancel() calls made
        // through that manager field no longer reach this thread or its socket.
        manager.setupConnectionThread = null;
        // Any previous data thread is cancelled before the new one takes over this socket, so only
        // one RawExchangeThread ever owns manager.dataLink.
        if(manager.dataLink != null){
            manager.dataLink.cancel();
            manager.dataLink = null;
        }
        manager.dataLink = new RawExchangeThread(manager, socket);
        manager.dataLink.start();
        try {
            // The 50 ms pause lets the exchange thread start before waiters are told setup
            // succeeded; interruption only shortens the pause.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // This is the only place where setupSucceeded becomes true.
        manager.setupSucceeded = true;
        // connectCondition is opened last, so waiters are released only after manager.socket,
        // dataLink and setupSucceeded are all set.
        manager.connectCondition.open();

    }
}
