/*
 * The constructor resolves the connection parameters into manager fields (txSeqA for the creation
 * method, txSeqB for the delay, noPairFlag) and into the static defaultParam fields, then creates
 * the first socket. run() then executes the stages on this thread. Between stages it reads flags
 * that other threads raise on the manager: userBreak, calibrated, scanTimedOut, pairing,
 * setupFailed and bondRequested, plus the static bondPending. cancel() takes a lock with a timeout
 * so it can be called from another thread while connect blocks. The stage that connects saves a
 * BluetoothCommParam through manager.saveParam, and the last block hands the socket to a
 * NoAckExchangeThread stored in manager.cleanupWorker.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

/**
 * Opens one Bluetooth RFCOMM connection to a single device on its own thread. It tries socket
 * creation methods 1, 2 and 3 with delays before each connect. On success it saves the method and
 * delay that worked. Every exit except the setupFailed returns reports the outcome through
 * manager.setupSuccess and manager.connectCondition.open(), so a waiting caller is released.
 */
class NoAckConnectThread extends Thread {


    /**
     * Socket of the current attempt. Each stage replaces it with a fresh one, and cancel() closes
     * it and sets it to null, so code that reads it after a cancel can find null. The final block
     * passes whatever it holds to the exchange worker.
     */
    private BluetoothSocket socket;
    /**
     * Target of every creation path. The ClsUtils helpers also receive device.getClass() alongside
     * the device itself.
     */
    private final BluetoothDevice device;

    /**
     * These flags are 0 or 1 and record which creation methods this thread has already used. After
     * a connect they decide which method number goes into defaultParamNumber. The fallback stages
     * in run() skip any method whose flag is already 1, so no method gets a second fallback try.
     */
    private int method1Tried;
    private int method2Tried;
    private int method3Tried;

    /**
     * Shared manager. It supplies the loaded and base parameters, holds the flags that stop setup,
     * and receives the outcome through setupSuccess, socket and connectCondition.
     */
    final BluetoothCommManager manager;

    /**
     * Resolves the method, delay and pair flag in a fixed precedence: the saved parameter file
     * first, else manager.commParam, and a pending test-mode override wins over both. Creation
     * failures are only logged, so socket may be left null. run() treats a null socket as a failed
     * first attempt and goes straight to the fallbacks.
     */
    public NoAckConnectThread(BluetoothCommManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
        // Every flag starts at 0. Each branch below sets exactly one of them before its creation
        // call, so the run() stages know which method made the first socket.
        method1Tried = 0;
        method2Tried = 0;
        method3Tried = 0;

        // If this returns null, nothing was saved yet, or loading failed, and the base table
        // values are used instead.
        BluetoothCommParam par = manager.loadParam(BluetoothCommManager.appContext3);
        if (par == null) {
            BtLog.d("BluetoothCommManager_noAck", "load par from FileSystem failed, load it from base table");
            // With no saved file, the base table in commParam supplies all three values. commParam
            // is read again later, when a fallback stage picks the delay to save.
            manager.txSeqA = manager.commParam.XCP_getRfCommMethod();
            manager.txSeqB = manager.commParam.XCP_getSleepTime();
            manager.noPairFlag = manager.commParam.XCP_getNeedPair();
            BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL
                    + ",RfCommMethod=" + manager.txSeqA
                    + ",sleepTime=" + manager.txSeqB
                    + ",needPair=" + manager.noPairFlag);
        } else {
            BtLog.d("BluetoothCommManager_noAck", "load par from FileSystem successful");
            // Example: a saved record of method 2, delay 1000 and pair flag 0 gives txSeqA 2,
            // txSeqB 1000 and noPairFlag 0, unless the override below replaces them.
            manager.txSeqA = par.XCP_getRfCommMethod();
            manager.txSeqB = par.XCP_getSleepTime();
            manager.noPairFlag = par.XCP_getNeedPair();
            BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL
                    + ",RfCommMethod=" + manager.txSeqA
                    + ",sleepTime=" + manager.txSeqB
                    + ",needPair=" + manager.noPairFlag);
        }

        // When dataReady is set, the static defaultParam fields act as a one-shot override of
        // whichever source was loaded above.
        if (BluetoothCommManager.dataReady) {
            BtLog.d("BluetoothCommManager_noAck", "isTestMode-user parameter:needPair="
                    + BluetoothCommManager
                    .defaultParamSecond
                    + ",rfCommMethod="
                    + BluetoothCommManager
                    .defaultParamNumber
                    + ",sleepTime="
                    + BluetoothCommManager
                    .defaultParamThird);
            // The override maps defaultParamSecond to the pair flag, defaultParamNumber to the
            // method and defaultParamThird to the delay. It replaces all three together, never one
            // alone.
            manager.noPairFlag = BluetoothCommManager.defaultParamSecond;
            manager.txSeqA = BluetoothCommManager.defaultParamNumber;
            manager.txSeqB = BluetoothCommManager.defaultParamThird;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "is not in TestMode");
        }

        // The override is consumed here, and the static fields are rewritten with the effective
        // values. The next construction therefore sees this run's choice unless dataReady is
        // raised again.
        BluetoothCommManager.dataReady = false;
        BluetoothCommManager.defaultParamSecond = manager.noPairFlag;
        BluetoothCommManager.defaultParamThird = manager.txSeqB;
        BluetoothCommManager.defaultParamNumber = manager.txSeqA;

        BtLog.d("BluetoothCommManager_noAck", "Build.VERSION.SDK_INT="
                + Build.VERSION.SDK_INT);

        // Devices below API level 10 are always forced to method 3, whatever was loaded or
        // overridden. This runs after the statics were written, so they keep the pre-forced value.
        if (Build.VERSION.SDK_INT < 10) {
            BtLog.d("BluetoothCommManager_noAck",
                    "Build.VERSION.SDK_INT<10,use RfCommMethod 3");
            // Example: on such a device, an override of method 1 is logged and written to the
            // statics as 1, yet the branch below creates the socket with method 3 and sets
            // method3Tried.
            manager.txSeqA = 3;
        }

        // Get a BluetoothSocket for a connection with the
        // given BluetoothDevice
        BluetoothSocket tmp = null;
        try {
            // txSeqA selects the creation path. 1 is an insecure socket to the SPP service record,
            // 2 is an insecure socket on channel 6, and 3 is the standard
            // createRfcommSocketToServiceRecord.
            if (manager.txSeqA == 1) {

                BtLog.d("BluetoothCommManager_noAck", "RfCommMethod=1"
                        + ",phone model=" + Build.MODEL);
                // Set before the call, so the method counts as tried even if creation then throws.
                method1Tried = 1;
                // The reflection exceptions caught below can only come from these ClsUtils calls,
                // since the public createRfcommSocketToServiceRecord declares only IOException.
                tmp = ClsUtils.createInsecureRfcommSocketToServiceRecord(
                        device.getClass(), device,
                        BluetoothCommManager.SPP_UUID);

            } else if (manager.txSeqA == 2) {

                BtLog.d("BluetoothCommManager_noAck", "RfCommMethod=2"
                        + ",phone model=" + Build.MODEL);
                method2Tried = 1;
                // Method 2 creates the socket by channel number rather than by the SPP_UUID
                // service record that methods 1 and 3 use.
                tmp = ClsUtils.createInsecureRfcommSocket(device.getClass(),
                        device, 6);

            } else if (manager.txSeqA == 3) {
                BtLog.d("BluetoothCommManager_noAck", "RfCommMethod=3"
                        + ",phone model=" + Build.MODEL);
                method3Tried = 1;
                // Method 3 is the only creation path that uses the public BluetoothDevice API
                // instead of ClsUtils.
                tmp = device.createRfcommSocketToServiceRecord(BluetoothCommManager.SPP_UUID);

            } else {
                BtLog.d("BluetoothCommManager_noAck",
                        "RfCommMethod is default"
                                + ",phone model=" + Build.MODEL);
                method3Tried = 1;
                // An unrecognised value, for example 0 or 5, is rewritten to 3 before creation, so
                // the retry in run() and every saved record see method 3 instead.
                manager.txSeqA = 3;
                tmp = device.createRfcommSocketToServiceRecord(BluetoothCommManager.SPP_UUID);
            }

        } catch (IOException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "create() failed", e);
        } catch (IllegalArgumentException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "IllegalArgumentException-", e);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "NoSuchMethodException-", e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "IllegalAccessException-", e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "InvocationTargetException-", e);
            e.printStackTrace();
        }

        // Assigned once, after every branch, so a failed creation leaves the field null while the
        // flag set in that branch still reads 1.
        socket = tmp;

    }


    /**
     * Closes this thread's socket to abort a pending or failed connect. Two modes, chosen by
     * readBlockFlag: close at once, or close while briefly holding connectLock.
     */
    public void cancel() {
        // One IOException handler spans both modes. When close() throws, the assignment to null is
        // skipped and socket keeps its reference.
        try {
            BtLog.d("BluetoothCommManager_noAck", "SetupConnectionThread--cancel()");
            // With readBlockFlag set, the socket is closed without taking connectLock.
            if (BluetoothCommManager.readBlockFlag) {
                BtLog.d("BluetoothCommManager_noAck", "SetupConnectionThread--cancel()"
                        + "--readBlockFlag=" + BluetoothCommManager.readBlockFlag);
                // The null check lets cancel run more than once: the first call closes and clears
                // socket, and a later call finds null and does nothing.
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            } else {
                boolean locked = false;
                try {
                    // Waits at most 1 second for the lock. On timeout or interrupt locked stays false,
                    // and the socket is still closed below without the lock.
                    locked = manager.connectLock.tryLock(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BtLog.d("BluetoothCommManager_noAck", "SetupConnectionThread--cancel()"
                        + "--get socketObjectLock");
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                // Unlock only when tryLock succeeded, so the lock is never released by a thread
                // that does not hold it.
                if (locked) {
                    manager.connectLock.unlock();
                }
            }

        } catch (IOException e) {
            BtLog.error("BluetoothCommManager_noAck",
                    "unable to close socket,socket during connection failure", e);
        }
    }


    /**
     * Connection sequence. The first attempt uses the resolved method and delay, with one 3 s
     * retry of the same method on the 1 s path. Fallbacks then try method 1, then 3, then 2, each
     * only if not already tried. Between stages it checks for user break and setupFailed.
     */
    @Override
    public void run() {

        BtLog.d("BluetoothCommManager_noAck", "BEGIN ConnectThread ");

        // Example trace with saved method 2, delay 1000 and pair flag 0, no flags raised, and
        // every connect failing without Host is down. Method 2 is tried after 1 s, and again after
        // 1 s plus 3 s. Method 1 follows after 1 s plus 3 s, then method 3 after 1 s plus 3 s. The
        // method 2 stage is skipped after its 1 s pause, and the final block reports failure after
        // about 14 s of sleeps.
        boolean makeConnection = false;

        // A break requested before any work ends the run with setupSuccess false, and the waiter
        // is still released.
        if (manager.userBreak) {
            BtLog.e("BluetoothCommManager_noAck",
                    "user BreakOpenProcess--1");
            if (manager.setupConnectionThread != null) {
                manager.setupConnectionThread = null;
            }
            // setupSuccess is written before connectCondition is opened, here and at every later
            // exit that opens it, so the released waiter reads the final result.
            manager.setupSuccess = false;
            manager.connectCondition.open();
            return;
        }
        if (socket != null) {
            // A saved delay of exactly 1000 selects the short path. Any other value, including
            // 3000, takes the 3 s path in the else branch.
            if (manager.txSeqB == 1000) {

                // Delay, connect and save share one try. An interrupt during the sleep therefore
                // skips connect and is handled as a failed attempt by the InterruptedException
                // handler below.
                try {
                    BtLog.d("BluetoothCommManager_noAck",
                            "BEGIN mmSocket.connect()--0--sleep 1s"
                                    + "--par file indicate sleep 1s");

                    // bondPending skips the pre-connect delay. Otherwise the wait is 3 s only when
                    // pairing is needed (noPairFlag 1) and the device was not bonded last time,
                    // and 1 s in every other case.
                    if (BluetoothCommManager.bondPending) {
                        BtLog.d("BluetoothCommManager_noAck",
                                "user set no delay,so no delay--1");
                    } else {
                        // Example: noPairFlag 1 with bondedLastTime false waits 3000 ms,
                        // noPairFlag 1 with bondedLastTime true waits 1000 ms, and noPairFlag 0
                        // waits 1000 ms whatever bondedLastTime holds.
                        if (manager.noPairFlag == 1) {
                            if (!manager.bondedLastTime) {
                                BtLog.d(
                                        "BluetoothCommManager_noAck",
                                        "par file indicate need pair,not bonded Last Time"
                                                + ",so sleep 3s");
                                Thread.sleep(3000);
                            } else {
                                BtLog.d(
                                        "BluetoothCommManager_noAck",
                                        "par file indicate need pair,bonded Last Time"
                                                + ",so sleep 1s");
                                Thread.sleep(1000);
                            }
                        } else {
                            BtLog.d("BluetoothCommManager_noAck",
                                    "par file indicate need not pair,so sleep 1s");
                            Thread.sleep(1000);
                        }
                    }

                    BtLog.d("BluetoothCommManager_noAck", "BEGIN mmSocket.connect()");

                    // connect() blocks until the link is up or throws IOException. Closing the
                    // socket from another thread through cancel() ends a pending call with that
                    // exception.
                    socket.connect();

                    // The flags are checked in order 1, 2, 3. Only one is set by the constructor,
                    // so this records the method that made this socket.
                    if (method1Tried == 1) {
                        // This is the static field the constructor reads under dataReady, so the
                        // method that worked outlives this thread. The saved record below takes
                        // txSeqA instead.
                        manager.defaultParamNumber = 1;
                    } else if (method2Tried == 1) {
                        manager.defaultParamNumber = 2;
                    }else if(this.method3Tried == 1){
                        manager.defaultParamNumber = 3;
                    }

                    // Records that the 1 s delay worked, so the saved parameters keep the short
                    // path for the next open.
                    manager.txSeqB = 1000;
                    // A pairResult of 0 overwrites the pair flag, so a run with pairResult 0 saves
                    // noPairFlag as 0. Any other pairResult leaves the loaded flag unchanged.
                    if (manager.pairResult == 0) {
                        manager.noPairFlag = manager.pairResult;
                    }
                    // Built from the values this attempt used, in the order method, delay, pair
                    // flag.
                    BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                    // A failed save is only logged, and the connection still counts as made.
                    boolean flag = manager.saveParam(BluetoothCommManager.
                            appContext3, data);
                    if (flag) {

                    } else {
                        BtLog.e("BluetoothCommManager_noAck",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }

                    // Set last in the try, so a throw from connect leaves makeConnection false and
                    // the same-method retry below still runs.
                    makeConnection = true;

                } catch (IOException e) {
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--1--IOException--message="
                                    + e.getMessage());

                    // On failure the current setup thread's socket is closed through cancel
                    // before any further attempt.
                    if (manager.setupConnectionThread != null) {

                        // cancel is called on manager.setupConnectionThread, not directly on this
                        // object. If that field is null, no close happens here.
                        manager.setupConnectionThread.cancel();

                    }

                    // Only an IOException whose message contains "Host is down" ends the whole
                    // setup here. Other connect failures fall through to the next stage.
                    if (e.getMessage().contains("Host is down")) {
                        manager.setupConnectionThread = null;
                        manager.setupSuccess = false;
                        manager.connectCondition.open();
                        return;
                    }


                } catch (InterruptedException e) {
                    // An interrupt counts as a failed attempt, unlike Host is down: the socket is
                    // closed, and the retry and fallback stages still run.
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--1--InterruptedException");

                    if (manager.setupConnectionThread != null) {

                        manager.setupConnectionThread.cancel();

                    }

                } catch (NullPointerException e) {
                    // A NullPointerException during connect or save is handled like any other
                    // failed attempt and does not end setup.
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--1--NullPointerException");

                    if (manager.setupConnectionThread != null) {

                        manager.setupConnectionThread.cancel();

                    }

                }

                // setupFailed returns without touching setupSuccess or opening connectCondition,
                // and only bumps the static counter. The same rule holds at every later
                // setupFailed check.
                if (manager.setupFailed) {
                    BtLog.e("BluetoothCommManager_noAck",
                            "openFailedReturned,setup thread now return--1");
                    BluetoothCommManager.openFailedReturnCount++;
                    return;
                }

                // The empty branch is deliberate: a made connection must skip the retry below.
                if (makeConnection) {

                    //要跳出下面的else if{...}语句
                } else if (BluetoothCommManager.bondPending) {
                    // bondPending skips the same-method retry as well as the pre-connect delay, so
                    // setup goes straight to the fallback stages.
                    BtLog.d("BluetoothCommManager_noAck",
                            "user set no delay,so no try delay 3s--1");
                } else {
                    // first attempt failed: recreate the socket and retry with a 3s delay
                    try {
                        // A 1 s pause before the retry, separate from the 3 s wait taken just
                        // before connect.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Any of these flags aborts the retry and ends setup as failed, with the
                    // waiter released.
                    if (manager.userBreak
                            || manager.calibrated
                            || manager.scanTimedOut
                            || manager.pairing) {
                        BtLog.e("BluetoothCommManager_noAck",
                                "user BreakOpenProcess--2");
                        BtLog.e("BluetoothCommManager_noAck", "isBreakOpenProcess="
                                + manager.userBreak + ",isCalibrating="
                                + manager.calibrated + ",isOpenWithPara="
                                + manager.scanTimedOut
                                + ",pairing=" + manager.pairing);
                        if (manager.setupConnectionThread != null) {
                            manager.setupConnectionThread = null;
                        }
                        manager.setupSuccess = false;
                        manager.connectCondition.open();
                        return;
                    }

                    // Recreates a socket by the same method, because the previous socket was
                    // closed by cancel after the failed connect.
                    try {
                        // The retry reuses txSeqA as the constructor resolved it, so it repeats
                        // the first attempt's method with a fresh socket.
                        if (manager.txSeqA == 1) {
                            BtLog.d("BluetoothCommManager_noAck",
                                    "sleep 1s failed,try sleep 3s--RfCommMethod=1");
                            method1Tried = 1;
                            socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
                                    device.getClass(), device,
                                    BluetoothCommManager.SPP_UUID);
                        } else if (manager.txSeqA == 2) {
                            BtLog.d("BluetoothCommManager_noAck",
                                    "sleep 1s failed,try sleep 3s--RfCommMethod=2");
                            method2Tried = 1;
                            socket = ClsUtils.createInsecureRfcommSocket(device.getClass(),
                                    device, 6);
                        } else if (manager.txSeqA == 3) {
                            BtLog.d("BluetoothCommManager_noAck",
                                    "sleep 1s failed,try sleep 3s--RfCommMethod=3");
                            method3Tried = 1;
                            socket = device.createRfcommSocketToServiceRecord(BluetoothCommManager.SPP_UUID);
                        } else {
                            BtLog.d("BluetoothCommManager_noAck",
                                    "sleep 1s failed,try sleep 3s--RfCommMethod is default");
                            // For an unrecognised value the retry uses method 1, whereas the
                            // constructor's default branch used method 3 and rewrote txSeqA.
                            method1Tried = 1;
                            socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
                                    device.getClass(), device,
                                    BluetoothCommManager.SPP_UUID);
                        }

                        // A null socket from creation only logs, and the fallback stages still
                        // run.
                        if (socket == null) {
                            BtLog.e("BluetoothCommManager_noAck",
                                    "mmSocket == null--1--");
                        } else {
                            // No bondPending check is needed before this 3 s wait, because this
                            // branch runs only when bondPending is false.
                            Thread.sleep(3000);

                            BtLog.d("BluetoothCommManager_noAck",
                                    "BEGIN mmSocket.connect()--0--sleep 1s failed,try sleep 3s-- ");

                            socket.connect();

                            if (method1Tried == 1) {
                                manager.defaultParamNumber = 1;
                            } else if (method2Tried == 1) {
                                manager.defaultParamNumber = 2;
                            } else if (this.method3Tried == 1) {
                                manager.defaultParamNumber = 3;
                            }

                            // Success after the longer wait saves 3000, so the next open goes
                            // straight to the 3 s path.
                            manager.txSeqB = 3000;
                            if (manager.pairResult == 0) {
                                manager.noPairFlag = manager.pairResult;
                            }

                            BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                            boolean flag = manager.saveParam(BluetoothCommManager.appContext3, data);
                            if (flag) {

                            } else {
                                BtLog.e("BluetoothCommManager_noAck",
                                        "saveBluetoothCommParameterToFileSystem() failed");
                            }

                            makeConnection = true;
                        }

                    } catch (IOException e) {
                        // Retry failures follow the first attempt's rules: cancel closes the
                        // socket, and only a Host is down message ends setup early.
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--1--IOException--message="
                                        + e.getMessage());

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                        if (e.getMessage().contains("Host is down")) {
                            manager.setupConnectionThread = null;
                            manager.setupSuccess = false;
                            manager.connectCondition.open();
                            return;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--1--InterruptedException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    } catch (IllegalArgumentException e) {
                        // Reflection failures while recreating the socket are only printed. The
                        // socket is not replaced, and the fallback stages still run.
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--2--NullPointerException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    }
                }

            } else {

                // The 3 s path: one attempt with the resolved method, delayed 3 s unless
                // bondPending, and no same-method retry.
                try {

                    // Unlike the 1 s path, there is no pair flag or bondedLastTime check here: the
                    // wait is 3000 ms, or none with bondPending.
                    if (BluetoothCommManager.bondPending) {
                        BtLog.d("BluetoothCommManager_noAck",
                                "user set no delay,so no delay--2");
                    } else {
                        Thread.sleep(3000);
                    }

                    BtLog.d("BluetoothCommManager_noAck",
                            "BEGIN mmSocket.connect()--0--sleep 3s"
                                    + "--par file indicate sleep 3s");

                    socket.connect();

                    if (method1Tried == 1) {
                        manager.defaultParamNumber = 1;
                    } else if (method2Tried == 1) {
                        manager.defaultParamNumber = 2;
                    }else if(this.method3Tried ==1){
                        manager.defaultParamNumber = 3;
                    }

                    // 3000 is saved again so the long-delay choice persists.
                    manager.txSeqB = 3000;
                    if (manager.pairResult == 0) {

                        manager.noPairFlag = manager.pairResult;

                    }

                    BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                    boolean flag = manager.saveParam(BluetoothCommManager.appContext3, data);
                    if (flag) {

                    } else {
                        BtLog.e("BluetoothCommManager_noAck",
                                "saveBluetoothCommParameterToFileSystem() failed");
                    }

                    makeConnection = true;

                } catch (IOException e) {
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--1--IOException--message="
                                    + e.getMessage());

                    if (manager.setupConnectionThread != null) {

                        manager.setupConnectionThread.cancel();

                    }

                    if (e.getMessage().contains("Host is down")) {
                        manager.setupConnectionThread = null;
                        manager.setupSuccess = false;
                        manager.connectCondition.open();
                        return;
                    }


                } catch (InterruptedException e) {
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--1--InterruptedException");

                    if (manager.setupConnectionThread != null) {

                        manager.setupConnectionThread.cancel();

                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_noAck",
                            "connect failed--3--NullPointerException");

                    if (manager.setupConnectionThread != null) {

                        manager.setupConnectionThread.cancel();

                    }

                }
            }

        } else {
            // No socket was created in the constructor. The first attempt is skipped, and the
            // fallbacks decide.
            BtLog.d("BluetoothCommManager_noAck", "mmSocket=null--0--");
        }

        // Checked before the fallbacks, so a failure signalled while the first attempt ran stops
        // this thread before another delay. The waiter is not released here.
        if (manager.setupFailed) {
            BtLog.e("BluetoothCommManager_noAck",
                    "openFailedReturned,setup thread now return--2");
            // The counter is static, so it counts these silent returns across every setup thread,
            // not just this one.
            BluetoothCommManager.openFailedReturnCount++;
            return;
        }

        BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

        // Fallback stages run only while no connection is made and bondRequested is false.
        // bondRequested set therefore ends the run after the first attempt.
        if (makeConnection) {

            //要跳出下面的else if{...}语句
        } else if (!manager.bondRequested) {

            // Below API level 10 the method 1 fallback is skipped, which matches the constructor
            // forcing method 3 there.
            if (Build.VERSION.SDK_INT < 10) {

                //do nothing
            } else {
                // Each fallback stage starts with a 1 s pause and then re-reads the break flags,
                // so a flag raised during the pause or the previous connect is seen before the
                // next socket is made.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Besides the user flags, model "MX4" together with bondPending also aborts before
                // each fallback.
                if (manager.userBreak
                        || manager.calibrated
                        || manager.scanTimedOut
                        || manager.pairing
                        || (Build.MODEL.equals("MX4") && BluetoothCommManager.bondPending)) {
                    BtLog.e("BluetoothCommManager_noAck",
                            "user BreakOpenProcess--4");
                    BtLog.e("BluetoothCommManager_noAck", "isBreakOpenProcess="
                            + manager.userBreak + ",isCalibrating="
                            + manager.calibrated + ",isOpenWithPara="
                            + manager.scanTimedOut
                            + ",pairing="
                            + manager.pairing);
                    if (manager.setupConnectionThread != null) {
                        manager.setupConnectionThread = null;
                    }
                    manager.setupSuccess = false;
                    manager.connectCondition.open();
                    return;
                }

                // Method 1 fallback, skipped if method 1 was already used by the constructor or
                // the retry.
                if (method1Tried == 0) {
                    BtLog.d("BluetoothCommManager_noAck",
                            "try connect--RfCommMethod=1--sleep 3s ");

                    BluetoothSocket tmp = null;
                    try {
                        // Creation and connect sit in nested tries: the outer one catches
                        // reflection failures from creation, and the inner one catches connect
                        // failures.
                        tmp = ClsUtils.createInsecureRfcommSocketToServiceRecord(
                                device.getClass(), device,
                                BluetoothCommManager.SPP_UUID);
                        // Marked as tried only after creation succeeds. A reflection failure
                        // leaves it 0, but the stage never repeats anyway.
                        method1Tried = 1;
                        socket = tmp;
                        try {
                            if (socket == null) {
                                BtLog.e("BluetoothCommManager_noAck",
                                        "mmSocket == null--2--");
                            } else {
                                // bondPending skips the 3 s wait in each fallback stage too.
                                if (BluetoothCommManager.bondPending) {
                                    BtLog.d("BluetoothCommManager_noAck",
                                            "user set no delay,so no delay--3");
                                } else {
                                    Thread.sleep(3000);
                                }

                                BtLog.d("BluetoothCommManager_noAck",
                                        "BEGIN mmSocket.connect()---1 ");

                                socket.connect();

                                // method1Tried was set to 1 before connect, so this test always
                                // passes and defaultParamNumber becomes 1.
                                if (method1Tried == 1) {
                                    manager.defaultParamNumber = 1;
                                }

                                // The saved method becomes 1 because that is the socket that
                                // connected.
                                manager.txSeqA = 1;

                                // The delay saved after a fallback comes from the base table, not
                                // from this run: 3000 if commParam holds 3000, else 1000.
                                if (manager.commParam.XCP_getSleepTime() == 3000) {
                                    BtLog.d("BluetoothCommManager_noAck",
                                            "para file indicate sleep 3s"
                                                    + ",so save sleep 3s to btCommpara.xml---1 ");
                                    manager.txSeqB = 3000;
                                } else {
                                    manager.txSeqB = 1000;
                                }

                                if (manager.pairResult == 0) {
                                    manager.noPairFlag = manager.pairResult;
                                }

                                BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                                boolean flag = manager.saveParam(BluetoothCommManager.appContext3, data);
                                if (flag) {

                                } else {
                                    BtLog.e("BluetoothCommManager_noAck",
                                            "saveBluetoothCommParameterToFileSystem() failed");
                                }

                                makeConnection = true;
                            }

                        } catch (IOException e) {
                            BtLog.e("BluetoothCommManager_noAck",
                                    "connect failed--2--IOException--message="
                                            + e.getMessage());

                            if (manager.setupConnectionThread != null) {

                                manager.setupConnectionThread.cancel();

                            }

                            if (e.getMessage().contains("Host is down")) {
                                manager.setupConnectionThread = null;
                                manager.setupSuccess = false;
                                manager.connectCondition.open();
                                return;
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_noAck",
                                    "connect failed--2--InterruptedException");

                            if (manager.setupConnectionThread != null) {

                                manager.setupConnectionThread.cancel();

                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            BtLog.e("BluetoothCommManager_noAck",
                                    "connect failed--4--NullPointerException");

                            if (manager.setupConnectionThread != null) {

                                manager.setupConnectionThread.cancel();

                            }

                        }

                    } catch (IllegalArgumentException e) {
                        // A creation failure skips connect and leaves makeConnection false, so the
                        // method 3 stage runs next.
                        BtLog.error("BluetoothCommManager_noAck",
                                "IllegalArgumentException-", e);
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        BtLog.error("BluetoothCommManager_noAck",
                                "NoSuchMethodException-", e);
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        BtLog.error("BluetoothCommManager_noAck",
                                "IllegalAccessException-", e);
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        BtLog.error("BluetoothCommManager_noAck",
                                "InvocationTargetException-", e);
                        e.printStackTrace();
                    }
                }
            }
        }

        // setupFailed is checked again after the method 1 stage, since it can be set while this
        // thread sleeps or connects.
        if (manager.setupFailed) {
            BtLog.e("BluetoothCommManager_noAck",
                    "openFailedReturned,setup thread now return--3");
            BluetoothCommManager.openFailedReturnCount++;
            return;
        }

        // Unlike the method 1 stage, this stage has no API-level check. Its 1 s pause is taken
        // even when the stage is then skipped because method 3 was already tried.
        if (makeConnection) {

            //要跳出下面的这一else if{..}语句
        } else if (!manager.bondRequested) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (manager.userBreak
                    || manager.calibrated
                    || manager.scanTimedOut
                    || manager.pairing
                    || (Build.MODEL.equals("MX4") && BluetoothCommManager.bondPending)) {
                BtLog.e("BluetoothCommManager_noAck", "isBreakOpenProcess="
                        + manager.userBreak + ",isCalibrating="
                        + manager.calibrated + ",isOpenWithPara="
                        + manager.scanTimedOut
                        + ",pairing=" + manager.pairing);
                BtLog.e("BluetoothCommManager_noAck",
                        "user BreakOpenProcess--5");

                if (manager.setupConnectionThread != null) {
                    manager.setupConnectionThread = null;
                }
                manager.setupSuccess = false;

                manager.connectCondition.open();
                return;
            }

            // Method 3 fallback, skipped if method 3 was already used, including the
            // API-level-below-10 case and the unknown-method default in the constructor.
            if (method3Tried == 0) {

                BtLog.d("BluetoothCommManager_noAck", "try connect--RfCommMethod=3--sleep 3s ");

                BluetoothSocket tmp = null;
                try {

                    BtLog.d("BluetoothCommManager_noAck", "RfCommMethod=3 ");

                    // Public API creation with no reflection, so only IOException and
                    // IllegalArgumentException are caught around it.
                    tmp = device.createRfcommSocketToServiceRecord(BluetoothCommManager.SPP_UUID);
                    // Marked only after creation returns, unlike the first attempt's branches,
                    // which mark the method before the call.
                    method3Tried = 1;
                    socket = tmp;
                    try {
                        if (socket == null) {

                            BtLog.e("BluetoothCommManager_noAck",
                                    "mmSocket == null--3--");

                        } else {

                            if (BluetoothCommManager.bondPending) {
                                BtLog.d("BluetoothCommManager_noAck",
                                        "user set no delay,so no delay--4");
                            } else {
                                Thread.sleep(3000);
                            }

                            BtLog.d("BluetoothCommManager_noAck",
                                    "BEGIN mmSocket.connect()---3 ");

                            socket.connect();

                            if (method3Tried == 1) {
                                manager.defaultParamNumber = 3;
                            }

                            // Saves method 3 with the base table delay rule, the same as the
                            // method 1 fallback.
                            manager.txSeqA = 3;

                            if (manager.commParam.XCP_getSleepTime() == 3000) {
                                BtLog.d("BluetoothCommManager_noAck",
                                        "para file indicate sleep 3s"
                                                + ",so save sleep 3s to btCommpara.xml---2 ");
                                manager.txSeqB = 3000;
                            } else {
                                manager.txSeqB = 1000;
                            }

                            if (manager.pairResult == 0) {
                                manager.noPairFlag = manager.pairResult;
                            }

                            BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                            boolean flag = manager.saveParam(BluetoothCommManager.appContext3, data);
                            if (flag) {

                            } else {
                                BtLog.e("BluetoothCommManager_noAck",
                                        "saveBluetoothCommParameterToFileSystem() failed");
                            }

                            makeConnection = true;
                        }

                    } catch (IOException e) {
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--4--IOException--message="
                                        + e.getMessage());

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                        if (e.getMessage().contains("Host is down")) {
                            manager.setupConnectionThread = null;
                            manager.setupSuccess = false;
                            manager.connectCondition.open();
                            return;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--1--InterruptedException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--6--NullPointerException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    }

                } catch (IOException e) {
                    // A creation failure is only printed. method3Tried stays 0, and setup moves on
                    // to the method 2 stage.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    BtLog.error("BluetoothCommManager_noAck",
                            "IllegalArgumentException-", e);
                    e.printStackTrace();
                }
            }
        }

        // Last setupFailed check, made before the method 2 stage.
        if (manager.setupFailed) {
            BtLog.e("BluetoothCommManager_noAck",
                    "openFailedReturned,setup thread now return--4");
            BluetoothCommManager.openFailedReturnCount++;
            return;
        }
        // Example trace with saved method 3 and delay 3000, every connect failing. Method 3 is
        // tried after 3 s and method 1 after 1 s plus 3 s. The skipped method 3 stage still costs
        // a 1 s pause, and method 2 is then tried here after 1 s plus 3 s, about 12 s of sleeps in
        // all.
        if (makeConnection) {

            //要跳出下面的这一else if{..}语句
        } else if (!manager.bondRequested) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (manager.userBreak
                    || manager.calibrated
                    || manager.scanTimedOut
                    || manager.pairing
                    || (Build.MODEL.equals("MX4") && BluetoothCommManager.bondPending)) {
                BtLog.e("BluetoothCommManager_noAck",
                        "user BreakOpenProcess--6");
                BtLog.e("BluetoothCommManager_noAck", "isBreakOpenProcess="
                        + manager.userBreak + ",isCalibrating="
                        + manager.calibrated + ",isOpenWithPara="
                        + manager.scanTimedOut
                        + ",pairing=" + manager.pairing);
                if (manager.setupConnectionThread != null) {
                    manager.setupConnectionThread = null;
                }
                manager.setupSuccess = false;

                manager.connectCondition.open();
                return;
            }

            // Method 2 fallback, the last stage: a socket on channel 6.
            if (method2Tried == 0) {
                BtLog.d("BluetoothCommManager_noAck",
                        "try connect--RfCommMethod=2--sleep 3s ");
                BluetoothSocket tmp = null;
                try {

                    BtLog.d("BluetoothCommManager_noAck",
                            "RfCommMethod=2 ");

                    // Reflective creation by channel number. Its reflection failures are caught by
                    // the outer try below and only printed.
                    tmp = ClsUtils.createInsecureRfcommSocket(device.getClass(),
                            device, 6);
                    method2Tried = 1;
                    socket = tmp;
                    try {
                        if (socket == null) {

                            BtLog.e("BluetoothCommManager_noAck",
                                    "mmSocket == null--4--");

                        } else {


                            if (BluetoothCommManager.bondPending) {
                                BtLog.d("BluetoothCommManager_noAck",
                                        "user set no delay,so no delay--5");
                            } else {
                                Thread.sleep(3000);
                            }

                            BtLog.d("BluetoothCommManager_noAck",
                                    "BEGIN mmSocket.connect()---2 ");

                            socket.connect();

                            // method2Tried was just set to 1, so defaultParamNumber always becomes
                            // 2 here, even when the saved record below stores method 1.
                            if (method2Tried == 1) {
                                manager.defaultParamNumber = 2;
                            }

                            // Parameters are saved only when pairResult is 0. In that case txSeqA
                            // is stored as 1, not 2, together with the base table delay rule.
                            if (manager.pairResult == 0) {

                                manager.noPairFlag = manager.pairResult;

                                manager.txSeqA = 1;

                                if (manager.commParam.XCP_getSleepTime() == 3000) {
                                    BtLog.d("BluetoothCommManager_noAck",
                                            "para file indicate sleep 3s"
                                                    + ",so save sleep 3s to btCommpara.xml---3 ");
                                    manager.txSeqB = 3000;
                                } else {
                                    manager.txSeqB = 1000;
                                }

                                BluetoothCommParam data = new BluetoothCommParam(manager.txSeqA, manager.txSeqB, manager.noPairFlag);

                                boolean flag = manager.saveParam(BluetoothCommManager.appContext3, data);
                                if (flag) {

                                } else {
                                    BtLog.e("BluetoothCommManager_noAck",
                                            "saveBluetoothCommParameterToFileSystem() failed");
                                }

                            }

                            // The connection counts as made even when nothing was saved above.
                            makeConnection = true;

                        }

                    } catch (IOException e) {
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--3--IOException--message="
                                        + e.getMessage());

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                        if (e.getMessage().contains("Host is down")) {
                            manager.setupConnectionThread = null;
                            manager.setupSuccess = false;
                            manager.connectCondition.open();
                            return;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--3--InterruptedException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        BtLog.e("BluetoothCommManager_noAck",
                                "connect failed--7--NullPointerException");

                        if (manager.setupConnectionThread != null) {

                            manager.setupConnectionThread.cancel();

                        }

                    }

                } catch (IllegalArgumentException e) {
                    // A creation failure leaves makeConnection false, so the final block reports
                    // failure.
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

        // Final outcome. On success the socket is handed to a new NoAckExchangeThread. On failure only
        // the flags are set and the waiter is released.
        if (makeConnection) {

            BtLog.d("BluetoothCommManager_noAck", "connect ok");
            // Do work to manage the connection (in a separate thread)

            manager.socket = socket;
            // Clearing the reference marks setup as finished for code that checks
            // manager.setupConnectionThread.
            manager.setupConnectionThread = null;

            // Any previous exchange worker is cancelled and dropped before the new one takes over,
            // so only one worker runs on the manager.
            if (manager.cleanupWorker != null) {
                manager.cleanupWorker.cancel();
                manager.cleanupWorker = null;
            }

            // The worker receives the same socket object this thread still holds, so a later
            // cancel() on this object would close the worker's socket.
            manager.cleanupWorker = new NoAckExchangeThread(manager, socket);

            manager.cleanupWorker.start();

            try {
                // The new worker gets 100 ms to start before success is published and the waiter
                // released. An interrupt cuts the wait short but still reports success.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            manager.setupSuccess = true;

            manager.connectCondition.open();

        } else {

            BtLog.e("BluetoothCommManager_noAck", "connect failed");

            // Cleared on failure as on success, so the manager holds no reference to this setup
            // thread after this exit.
            manager.setupConnectionThread = null;

            manager.setupSuccess = false;

            manager.connectCondition.open();
        }
    }

}
