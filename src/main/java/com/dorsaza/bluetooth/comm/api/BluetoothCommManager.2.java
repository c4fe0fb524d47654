package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

// Bluetooth communication manager without ACK: instance lookup, static test and setting
// helpers, parameter save and load, and device discovery.
public class BluetoothCommManager extends CommunicationManagerBase {
    private static boolean connectStateReceiverRegistered;
    public static final String EXTRA_PAIRING_VARIANT =
            "android.bluetooth.device.extra.PAIRING_VARIANT";
    public static final int PAIRING_VARIANT_PASSKEY_CONFIRMATION = 2;
    private static boolean aclDisconnected;
    static boolean dataReady;
    /**
     * These stay -1 until a test preset from 1 to 12 sets them; the getters return them unchanged.
     */
    static short defaultParamNumber = -1;
    static short defaultParamSecond = -1;
    static short defaultParamThird = -1;
    static boolean bondPending;
    static int connectRetryCount;
    public static final int ERROR_NO_ADAPTER = -1;
    public static final int ERROR_BLUETOOTH_OFF = -2;
    public static final int ERROR_DISCOVERY = -3;
    public static final int START_DISCOVERY_ERROR = -4;
    public static final int ERROR_OTHER = -5;
    private static String version = "btNoACK_1.1.4.0804";
    private static BluetoothCommManager instance;
    static Context appContext3;
    private static BroadcastReceiver connectStateReceiver = new BluetoothConnectStateReceiver();
    private int connectState;
    private BluetoothAdapter adapter;
    private boolean connected = false;
    private boolean connectAborted = false;
    private boolean isClosed = false;
    boolean rfOpenLodge = false;
    long ackTimeout = 1000L;
    private long connectTimeout = 5000L;
    boolean openInProgress = false;
    private Timer scanTimeoutTimer;
    Set bondedDevices;
    CommunicationManagerBase.DeviceSearchListener searchListener2;
    Map<String, BluetoothDevice> deviceMap;
    boolean bluetoothAvailable;
    ConditionVariable enableCondition;
    Context searchContext;
    DiscoveryState discoveryState;
    BluetoothAdapter defaultAdapter;
    final BroadcastReceiver discoveryReceiver;
    private final BroadcastReceiver adapterStateReceiver;

    /**
     * Keeps one shared instance. A call with a different context unregisters the connect state
     * receiver from the old context before switching, since a receiver must be unregistered on the
     * context it was registered with.
     */
    public static synchronized BluetoothCommManager getInstance(Context Context) {
        BtLog.d("BluetoothCommManager_noAck", "getInstance(Context ctx) begin!" + "Context=" + Context);
        Log.w("BluetoothCommManager_noAck", "BluetoothManager version=" + version);

        if (instance == null) {
            BtLog.d("BluetoothCommManager_noAck", "mBtCommManager == null, creat a new mBtCommManager!");
            instance = new BluetoothCommManager(Context);
        } else if (Context != instance.getContext()) {
            BtLog.d("BluetoothCommManager_noAck", "context is not equal last, refresh it!");
            BtLog.d("BluetoothCommManager_noAck", "getInstance()" + "--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
            // The flag is cleared only on success; if unregister throws, it stays true.
            if (connectStateReceiverRegistered && connectStateReceiver != null) {
                BtLog.d("BluetoothCommManager_noAck", "unregister bluetoothConnectStateRequest Receiver");
                try {
                    appContext3.unregisterReceiver(connectStateReceiver);
                    connectStateReceiverRegistered = false;
                } catch (IllegalArgumentException e) {
                    BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--1--");
                } catch (Exception e2) {
                    BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--1--");
                }
            }
            // The context is a static field, so switching it affects every caller of getInstance.
            instance.setContext(Context);
        }

        return instance;
    }

    public static String getVersion() {
        return version;
    }

    public static void setConnectRetryCount(int connectRetryCount) {
        BluetoothCommManager.connectRetryCount = connectRetryCount;
    }

    public static void setCloseNoWaitAclDisconnectBroadcast(boolean close) {
        BtLog.d("BluetoothCommManager_noAck", "setCloseNoWaitAclDisconnectBroadcast--enable=" + close);
        aclDisconnected = close;
    }

    /**
     * Test mode is on only for presets 1 to 12. Preset 13 turns test mode off and sets
     * bondPending; any other value turns it off and leaves the stored values as they were.
     */
    public static void setTestBluetoothParameter(boolean enable, short btParameter) {
        BtLog.d("BluetoothCommManager_noAck", "setTestBluetoothParameter:testMode=" + enable + ",para=" + btParameter);
        dataReady = enable;
        if (dataReady) {
            // Each preset picks needPair, the RFCOMM method and the sleep time
            switch (btParameter) {
                case 1:
                    defaultParamSecond = 0;
                    defaultParamNumber = 3;
                    defaultParamThird = 3000;
                    break;
                case 2:
                    defaultParamSecond = 0;
                    defaultParamNumber = 3;
                    defaultParamThird = 1000;
                    break;
                case 3:
                    defaultParamSecond = 1;
                    defaultParamNumber = 3;
                    defaultParamThird = 3000;
                    break;
                case 4:
                    defaultParamSecond = 1;
                    defaultParamNumber = 3;
                    defaultParamThird = 1000;
                    break;
                case 5:
                    defaultParamSecond = 0;
                    defaultParamNumber = 1;
                    defaultParamThird = 3000;
                    break;
                case 6:
                    defaultParamSecond = 0;
                    defaultParamNumber = 1;
                    defaultParamThird = 1000;
                    break;
                case 7:
                    defaultParamSecond = 1;
                    defaultParamNumber = 1;
                    defaultParamThird = 3000;
                    break;
                case 8:
                    defaultParamSecond = 1;
                    defaultParamNumber = 1;
                    defaultParamThird = 1000;
                    break;
                case 9:
                    defaultParamSecond = 0;
                    defaultParamNumber = 2;
                    defaultParamThird = 3000;
                    break;
                case 10:
                    defaultParamSecond = 0;
                    defaultParamNumber = 2;
                    defaultParamThird = 1000;
                    break;
                case 11:
                    defaultParamSecond = 1;
                    defaultParamNumber = 2;
                    defaultParamThird = 3000;
                    break;
                case 12:
                    defaultParamSecond = 1;
                    defaultParamNumber = 2;
                    defaultParamThird = 1000;
                    break;
                case 13:
                    dataReady = false;
                    bondPending = true;
                    BtLog.d("BluetoothCommManager_noAck", "setTestBluetoothParameter--user set no delay");
                    break;
                default:
                    dataReady = false;
                    break;
            }
            // Logged even for preset 13 or an unknown value, when the printed values are the
            // earlier ones, or -1 if never set.
            BtLog.d("BluetoothCommManager_noAck", "user set btParameter:" + "needPair=" + defaultParamSecond + "," +
                    "RfCommMethodNum=" + defaultParamNumber + "," + "SleepTime=" + defaultParamThird);
        }
    }

    /**
     * Writes to files/btCommParam/btCommParams.xml under the app's private directory. The
     * directory and file are created only when the directory is missing; returns false if creating
     * the file fails or CommParameter.save reports failure.
     */
    private boolean saveParam(Context context, BluetoothCommParam sets) {
        CommParameter commParams = new CommParameter(sets);

        BtLog.d("BluetoothCommManager_noAck", "save par to filesystem," +
                "BluetoothCommParam" + ".rfCommMethod=" + sets.XCP_getRfCommMethod() + "," +
                "BluetoothCommParam" + ".sleepTime=" + sets.XCP_getSleepTime() + "," +
                "BluetoothCommParam" + ".needPair=" + sets.XCP_getNeedPair());
        File parentFile = context.getFilesDir();
        File btCommParFile = new File(parentFile.getPath() + File.separator + "btCommParam");
        File fileWithPath = new File(parentFile.getPath() + File.separator + "btCommParam" + File.separator + "btCommParams.xml");
        if (!btCommParFile.exists()) {
            btCommParFile.mkdirs();
            try {
                fileWithPath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                BtLog.d("BluetoothCommManager_noAck", "save" + "--btComParFile.createNewFile() failure!---" + "IOException");
                return false;
            }
        }
        BtLog.d("BluetoothCommManager_noAck", "save path = " + fileWithPath.getAbsolutePath());
        boolean ret = commParams.save(fileWithPath.getAbsolutePath());
        if (ret) {
            BtLog.d("BluetoothCommManager_noAck", "save path success!");
            return true;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "save path failure!");
            return false;
        }
    }

    /**
     * Never creates the instance; returns null until getInstance(Context) has been called.
     */
    public static BluetoothCommManager getInstance() {
        BtLog.d("BluetoothCommManager_noAck", "getInstance() begin!");
        Log.w("BluetoothCommManager_noAck", "BluetoothManager version=" + version);
        if (instance == null) {
            return null;
        }
        return instance;
    }

    private void setContext(Context Context) {
        appContext3 = Context;
    }

    /**
     * Returns null when the file is missing or CommParameter.load fails, so callers must handle
     * null rather than expect defaults.
     */
    private BluetoothCommParam loadParam(Context context) {
        CommParameter commParams = new CommParameter();

        File parentFile = context.getFilesDir();
        File btCommParFile = new File(parentFile.getPath() + File.separator + "btCommParam");
        File fileWithPath = new File(parentFile.getPath() + File.separator + "btCommParam" + File.separator + "btCommParams.xml");
        if (!fileWithPath.exists()) {
            BtLog.d("BluetoothCommManager_noAck", "load-- " + fileWithPath.toString() + ",not exist ");
            return null;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "Load path = " + fileWithPath.getAbsolutePath());
            boolean ret = commParams.load(fileWithPath.getAbsolutePath());
            if (ret) {
                BtLog.d("BluetoothCommManager_noAck", "load path success!");
                BtLog.d("BluetoothCommManager_noAck", "load" + "--" + "commparams = " + commParams.getBluetoothCommParam().toString());
                return commParams.getBluetoothCommParam();
            } else {
                BtLog.d("BluetoothCommManager_noAck", "load" + "--load path failure!");
                return null;
            }
        }
    }

    public static short getRfCommMethod() {
        return defaultParamNumber;
    }

    private void setState(int state) {
        this.connectState = state;
    }

    public static short getNeedPair() {
        return defaultParamSecond;
    }

    public static short getSleepTime() {
        return defaultParamThird;
    }

    public static int getConnectRetryCount() {
        return connectRetryCount;
    }

    public static boolean isTestMode() {
        return dataReady;
    }

    private Context getContext() {
        return appContext3;
    }

    final int getState() {
        return this.connectState;
    }

    /**
     * Sets state 2 and default timeouts (1000 ms ACK, 5000 ms connect). Unlike resetState it
     * leaves the connected flag unchanged.
     */
    final void resetConnection() {
        this.ackTimeout = 1000;
        this.connectTimeout = 5000;
        this.setState(2);
        this.connectAborted = false;
    }

    /**
     * Full reset to state 0, with connected also cleared.
     */
    private void resetState() {
        this.ackTimeout = 1000;
        this.connectTimeout = 5000;
        this.setState(0);
        this.connectAborted = false;
        this.connected = false;
    }

    /**
     * Returns 0 on start, -1 with no adapter, -2 if Bluetooth cannot be turned on, -3 if a
     * receiver cannot be registered or discovery fails to start, and -4 if the context or listener
     * is null. Synchronized so that two calls cannot interleave receiver and timer setup.
     */
    public synchronized int startDiscovery2(DeviceSearchListener dsl, long timeout, Context searchContext) {
        int result = 0;
        Log.d("BluetoothCommManager_noAck", "startDiscovery() begin");

        if (searchContext == null || dsl == null) {
            Log.e("BluetoothCommManager_noAck", "startDiscovery--ctx==null||dsl==null");
            return START_DISCOVERY_ERROR;
        }
        // A discovery not in NOTSTART is reset and its receiver removed from the context it was
        // registered on, before that context is replaced below.
        if (discoveryState != DiscoveryState.NOTSTART) {
            discoveryState = DiscoveryState.NOTSTART;
            if (this.searchContext == null) {
                BtLog.e("BluetoothCommManager_noAck", "startDiscovery()-1-sSearchDeviceContext==null");
            } else {
                try {
                    this.searchContext.unregisterReceiver(discoveryReceiver);
                } catch (IllegalArgumentException e) {
                    BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--2--");
                } catch (Exception e2) {
                    BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--2--");
                }
            }
        }
        // The context, listener and an empty device map are replaced on every call, so devices
        // found in a previous scan are dropped.
        this.searchContext = searchContext;
        this.searchListener2 = dsl;
        deviceMap = new HashMap<String, BluetoothDevice>();
        openInProgress = false;

        // Without a default adapter nothing is registered and -1 (ERROR_NO_ADAPTER) is returned.
        if (defaultAdapter != null) {
            bondedDevices = defaultAdapter.getBondedDevices();
            for (BluetoothDevice ele : (Set<BluetoothDevice>) bondedDevices) {
                BtLog.d("BluetoothCommManager_noAck", "bondedDevice:" + "name=" + ele.getName() + "," + "address=" + ele.getAddress());
            }

            if (!defaultAdapter.isEnabled()) {

                BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

                HandlerThread handlerThread = new HandlerThread("BluetoothOPThread");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                // The 200 ms pause comes after the handler thread starts and before the state
                // receiver is registered; state broadcasts are delivered on that thread's looper,
                // not the caller's.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                try {
                    this.searchContext.registerReceiver(adapterStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, handler);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    BtLog.e("BluetoothCommManager_noAck", "startDiscovery-IllegalStateException--4-1-");
                    // Every early return after the handler thread starts must quit it, or the
                    // thread and its looper stay alive.
                    handlerThread.quit();
                    result = -3;
                    return result;
                } catch (Exception e1) {
                    BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--1--");
                    handlerThread.quit();
                    result = -3;
                    return result;
                }
                boolean b = defaultAdapter.enable();

                if (b) {
                    // Waits up to 10 s for adapterStateReceiver to open enableCondition; on
                    // timeout it falls through and bluetoothAvailable decides the result. Closing
                    // it right after re-arms the condition so the next enable waits again.
                    enableCondition.block(10000);
                    enableCondition.close();

                    handlerThread.quit();

                    try {
                        this.searchContext.unregisterReceiver(adapterStateReceiver);
                    } catch (IllegalArgumentException e) {
                        BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
                    } catch (Exception e2) {
                        BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--4--");
                    }
                    // bluetoothAvailable is only read here, after the wait, so a timeout with the
                    // flag still false returns -2 (ERROR_BLUETOOTH_OFF).
                    if (!bluetoothAvailable) {
                        return -2;
                    }
                } else {
                    BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");
                    try {
                        this.searchContext.unregisterReceiver(adapterStateReceiver);
                    } catch (IllegalArgumentException e) {
                        BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
                    } catch (Exception e2) {
                        BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--3--");
                    }
                    handlerThread.quit();
                    result = -2;
                    return result;
                }
            }
            if (defaultAdapter.isDiscovering()) {
                BtLog.e("BluetoothCommManager_noAck", "startDiscovery()--is discovering, cancelDisCovery");
                defaultAdapter.cancelDiscovery();
            }

            // The discovery receiver is unregistered before registering again so that repeated
            // calls do not stack registrations; an IllegalArgumentException here only means it was
            // not registered yet.
            try {
                this.searchContext.unregisterReceiver(discoveryReceiver);
            } catch (IllegalArgumentException e) {
                BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--3--");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--5--");
            }
            try {
                // One receiver is registered three times, one action each, so it gets found,
                // started and finished broadcasts.
                this.searchContext.registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                this.searchContext.registerReceiver(discoveryReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
                this.searchContext.registerReceiver(discoveryReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            } catch (IllegalStateException e) {
                e.printStackTrace();
                BtLog.e("BluetoothCommManager_noAck", "startDiscovery-IllegalStateException--4-2-");
                return -3;
            } catch (Exception e1) {
                BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--2--");
                return -3;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            BtLog.d("BluetoothCommManager_noAck", "Scanning timeout=" + timeout);
            // Timeouts below 2000 ms are raised to 2000 ms; a timeout of 500 scans for 2 s.
            if (timeout < 2000L)
                timeout = 2000L;

            // Any earlier scan timer is cancelled first so that an old ScanTimeoutTask2 cannot
            // fire during this scan.
            if (scanTimeoutTimer != null) {
                BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--1");
                scanTimeoutTimer.cancel();
                scanTimeoutTimer = null;
            }

            // The timer is scheduled before startDiscovery, so if that call fails the timer is
            // still live while the receiver is unregistered and -3 is returned.
            scanTimeoutTimer = new Timer();
            scanTimeoutTimer.schedule(new ScanTimeoutTask2(this), timeout);

            if (!defaultAdapter.startDiscovery()) {
                BtLog.e("BluetoothCommManager_noAck", "mBluetoothAdapter.startDiscovery() failed");
                if (this.searchContext == null) {
                    BtLog.e("BluetoothCommManager_noAck", "startDiscovery()-2-sSearchDeviceContext==null");
                } else {
                    try {
                        this.searchContext.unregisterReceiver(discoveryReceiver);
                    } catch (IllegalArgumentException e) {
                        BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--4--");
                    } catch (Exception e2) {
                        BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--6--");
                    }
                }
                return -3;
            }
            return result;

        } else {
            result = -1;
        }
        return result;
    }
}
