/*
 * Manages one raw Bluetooth serial link per process; bytes given to exchangeData are written as
 * they are, with no framing at this level. Every open variant takes the same path: check the
 * address, switch the adapter on if needed and wait for AdapterStateReceiver, register the pairing
 * and ACL-disconnect receivers on their own looper threads, bond if needed, start RawConnectThread
 * and block up to 60 s on connectCondition, then start RawCtrlThread and RawUnpackDataThread.
 * closeDevice and closeResource undo this and wait for the ACL-disconnect signal. openLock,
 * together with synchronized, serialises opens, exchanges and closes, while static fields are
 * shared with receivers and worker threads.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import com.dorsaza.robert.comm.adapter.CommParameter;
import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.DeviceInfo;
import com.dorsaza.robert.comm.api.DeviceSearchListener;
import com.dorsaza.tms_for_noack.LandiDownloader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;



public class BluetoothRawManager extends CommunicationManagerBase {
	/**
	 * The control thread's handler. Close removes its pending messages, quits its looper and
	 * clears it.
	 */
	static Handler cmdHandler;
	/**
	 * State codes kept in state through setState: IDLE 0, CONNECTING 1, CONNECTED 2, SEARCHING 3,
	 * PAIRING 4, ERROR 5, CLOSED 6. The opens and closes here use 0, 1 and 2, and exchangeData
	 * writes the literal 4 after a send.
	 */
	private static final int STATE_CLOSED = 6;
	private static final int STATE_ERROR = 5;
	/**
	 * Set only by setTestBluetoothParameter with case 13.
	 */
	static boolean noDelay;
	private static final int MODE_ROUTE = 1;
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	private static final int STATE_SEARCHING = 3;
	private static final int STATE_IDLE = 0;
	private static final int STATE_CONNECTED = 2;
	private static final String LOG_TAG = "BluetoothCommManager_raw";
	private static final String CONFIG_TYPE = "bluetooth";

	private static final int STATE_PAIRING = 4;
	private static final String CONFIG_PATH = "com/dorsaza/liu/comm/api/BluetoothCommParams.xml";
	private static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
	private static final String ACTION_CONNECTION_STATE = "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED";
	private static final int MODE_DEFAULT = 1;
	private static final int STATE_CONNECTING = 1;
	/**
	 * Value stored in communicationMode for duplex opens; master-slave opens store 0.
	 */
	public static final int DUPLEX_MODE = 1;
	/**
	 * Every open variant turns this on through setTestBluetoothParameter; it stays true only when
	 * the parameter number maps to one of the twelve cases.
	 */
	static boolean testMode = false;
	private final int idleState;
	private final int activeState;
	/**
	 * When true, the next close waits only 500 ms for the ACL disconnect and skips the extra
	 * second. Every close sets it back to false.
	 */
	private static boolean closeNoWaitAclDisconnect = false;
	static int retryCount = 0;
	/**
	 * Filled by setTestBluetoothParameter from a parameter number; a successful calibration with
	 * index 0 rebuilds its reported result from them.
	 */
	static short testRfCommMethod = -1;
	static short testNeedPair = -1;
	static short testSleepTime = -1;
	/**
	 * Created in the constructor and never replaced; every open, close and exchange takes it.
	 */
	Lock openLock = null;
	/**
	 * A fresh lock is made on each open, and close sets it to null.
	 */
	Lock connectLock = null;
	/**
	 * The Context all receivers of the open and close paths are registered on; getInstance
	 * replaces it when a different Context arrives.
	 */
	static Context context;
	/**
	 * True only after a complete open. While it holds, every open variant returns 0 at once, and
	 * exchanges are refused with -2 when it is false.
	 */
	private boolean connected = false;
	private boolean closing2 = false;
	private boolean exchanging = false;
	/**
	 * Cleared before each connect thread starts and read by the open after connectCondition is
	 * released.
	 */
	boolean setupSucceeded = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;
	/**
	 * Timeout of the last exchange in ms; every state reset puts it back to 5000.
	 */
	private long exchangeTimeout = 5 * 1000;
	CommunicationCallBack callback = null;
	private HandlerThread broadcastThread = null;
	private Handler broadcastHandler = null;
	private HandlerThread connectReceiverThread = null;
	private Handler connectReceiverHandler = null;
	boolean connectFailed = false;
	boolean bondedLastTime = false;
	boolean opening = false;
	BluetoothDevice remoteDevice = null;
	/**
	 * Reset to 0 on each open; the failed-pairing decision compares it with 6.
	 */
	int bondAttemptCount = 0;
	/**
	 * Static; set by each open before connecting and cleared by close, even when the open fails in
	 * between.
	 */
	static BluetoothDevice connectedDevice;
	boolean scanTimedOut = false;
	private Timer scanTimeoutTimer = null;
	private int state;
	Set bondedDevices = null;
	/**
	 * Set by each exchange and cleared only by close.
	 */
	boolean bondPending = false;
	boolean deviceFound = false;
	private ArrayList foundDevices2 = new ArrayList();
	private ArrayList scannedDevices = new ArrayList();
	private Object listLock = new Object();
	Object recordLock = new Object();
	/**
	 * Starts true; only while it is true do exchanges schedule ExchangeTimeoutTask.
	 */
	private boolean initialized = true;
	boolean userBreak = false;
	boolean pairing;
	boolean searchStopped = false;
	short lastRfCommMethod = -1;
	short lastNeedPair = -1;
	short pairMode = -1;
	short pairResult = -1;
	private RawCtrlThread ctrlThread = null;
	private RawUnpackDataThread unpackThread = null;
	Handler sendHandler = null;
	ConditionVariable abortCondition = null;
	BluetoothCommParam btParam = null;
	ConditionVariable resultCondition = null;
	/**
	 * PIN used for pairing. It starts as "0000" and is replaced by openDeviceWithSetpin, then kept
	 * for later opens.
	 */
	String mPinCode = "0000";
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Handed to the downloader as its transport.
	 */
	BluetoothSocket socket;
	RawConnectThread setupConnectionThread;
	RawExchangeThread dataLink;
	boolean connectInProgress = false;
	boolean stopRequested = false;
	boolean closeRequested = false;
	Timer exchangeTimer = null;
	/**
	 * 1 for duplex, 0 for master-slave and -1 after close; getCommunicationMode does not report
	 * it.
	 */
	int communicationMode = -1;
	LandiDownloader downloader = null;
	DownloadCallback downloadCallback = null;
	/**
	 * Acts as the download-in-progress flag: a download sets it, exchanges return -3 while it is
	 * set, and a close ends the downloader when it finds it set.
	 */
	boolean connectFailed2 = false;
	private static boolean connectReceiverRegistered;
	private static BluetoothRawManager instance;
	/**
	 * The standard Serial Port Profile service UUID.
	 */
	static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	DeviceSearchListener searchListener = null;
	Map foundDevices = null;
	/**
	 * Set false in the constructor and afterwards written only by AdapterStateReceiver, which sets
	 * it to true on STATE_ON.
	 */
	boolean bluetoothEnabledResult = false;
	ConditionVariable enableCondition = null;
	private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();
	/**
	 * Logged each time the instance is created or fetched.
	 */
	private static String VERSION = "btRaw_1.1.4.0804";

	static boolean connectPending;
	static boolean userBreakOpen = false;
	static boolean connectInProgress2;
	Context searchContext = null;
	static boolean closing;
	DiscoveryState discoveryState = DiscoveryState.NOTSTART;
	/**
	 * Close blocks on this for the ACL-disconnect signal and then closes it again.
	 */
	static ConditionVariable aclDisconnectCond = new ConditionVariable();

	BluetoothAdapter defaultAdapter = null;
	/**
	 * Runs on the main looper; the constructor uses it to fetch the adapter when it is called from
	 * another thread.
	 */
	private InitHandler initHandler = new InitHandler(this, Looper.getMainLooper());
	Object initLock = new Object();
	/**
	 * stopDiscovery posts message 1 to it on the main looper on every call.
	 */
	private DiscoveryHandler discoveryHandler = new DiscoveryHandler(this, Looper.getMainLooper());
	Object discoveryLock = new Object();
	/**
	 * The receivers are final so the same objects are registered and later unregistered; Context
	 * matches receivers by the object itself.
	 */
	final BroadcastReceiver deviceFoundReceiver = new BluetoothDiscoveryReceiver(this);
	private final BroadcastReceiver adapterStateReceiver = new AdapterStateReceiver(this);
	private BroadcastReceiver pairingRequestReceiver = new BluetoothPairingReceiver(this);
	CalibrateParamCallback calibrateCallback = null;
	private String calibrateInfo = null;
	/**
	 * Progress numerator and denominator published for the calibration notifiers.
	 */
	double firstCalibrateValue = 0.0;
	double secondCalibrateValue = 0.0;
	BluetoothCommParam calibratedParam = null;
	boolean calibrating = false;
	/**
	 * Set by stopCalibrate and cleared at the start of each calibration.
	 */
	private boolean calibrateDone = false;

	private BluetoothRawManager(Context ctx) {
		idleState = this.STATE_IDLE;
		activeState = this.STATE_CONNECTING;
		Log.w(LOG_TAG, "BluetoothManager_raw version=" + VERSION);
		context = ctx;
		openLock = new ReentrantLock();
		this.enableCondition = new ConditionVariable();
		this.connectCondition = new ConditionVariable();
		this.abortCondition = new ConditionVariable();
		this.bluetoothEnabledResult = false;
		this.connected = false;
		this.exchanging = false;
		this.foundDevices2.clear();
		this.scannedDevices.clear();
		CommParamLoader pars = new CommParamLoader("bluetooth");
		// btParam must be non-null here, because the log line below reads three values from it.
		btParam = (BluetoothCommParam) pars.loadFromResource(CONFIG_PATH);
		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL + ",rfCommMethod="
				+ btParam.XCP_getRfCommMethod() + ",SleepTime="
				+ btParam.XCP_getSleepTime() + ",needPair="
				+ btParam.XCP_getNeedPair());
		this.resultCondition = new ConditionVariable();
		// On the main thread the adapter is fetched directly, with no handshake.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		} else {
			// Let the main-looper handler fetch the adapter and wait until it is done
			synchronized (initLock) {
				initHandler.obtainMessage(1).sendToTarget();
				try {
					// wait() releases initLock so that the handler can take it and notify. An
					// interrupt is only printed, and construction carries on.
					initLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Copies the list into a byte array and writes it through the exchange thread. Every element
	 * must be a Byte, or the unboxing cast fails. A NullPointerException, such as when no exchange
	 * thread exists, starts a RawDelayThread instead of passing the error up. The result is
	 * always 0, so callers cannot tell whether the write succeeded.
	 */
	private int sendBytes(List data) {
		try {
			// Each element is unboxed; a null element also throws NullPointerException and is
			// handled the same way as a missing link.
			final byte[] datas = new byte[data.size()];

			for (int i = 0; i < data.size(); ++i) {
				datas[i] = (Byte) data.get(i);
			}

			this.dataLink.write(datas);
		}
		catch (NullPointerException e) {
			BtLog.e(LOG_TAG, "exchangeData(CommData commdata)--NullPointerException");
			// RawDelayThread gets this manager; the write itself is not retried here.
			final RawDelayThread reconnectThread = new RawDelayThread(
					BluetoothRawManager.this);
			reconnectThread.start();
		}
		return 0;
	}

	/**
	 * Process-wide singleton. When a different Context arrives, the connect-state receiver is
	 * first unregistered from the old context, because a receiver has to be unregistered from the
	 * same context it was registered on. Only after that is the new context stored.
	 */
	public static synchronized BluetoothRawManager getInstance(Context ctx) {
		BtLog.d(LOG_TAG, "getInstance(Context ctx) begin!Context=" + ctx);
		Log.w(LOG_TAG, "BluetoothManager_raw version=" + VERSION);
		if (instance == null) {
			BtLog.d(LOG_TAG,
					"mBtCommManager == null, creat a new mBtCommManager!");
			// On the first call the constructor stores the context.
			instance = new BluetoothRawManager(ctx);
		} else if (ctx != instance.getAppContext()) {
			// Reached only when a different Context object is passed; contexts are compared by
			// reference, so a second call with the same Context changes nothing.
			BtLog.d(LOG_TAG, "context is not equal last, refresh it!");
			BtLog.d(LOG_TAG, "getInstance()--ConnectStateReceiverRegistered="
					+ connectReceiverRegistered);
			if (connectReceiverRegistered && connectStateReceiver != null) {
				BtLog.d(LOG_TAG, "unregister bluetoothConnectStateRequest Receiver");
				try {
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--1--");
				} catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--1--");

				}

			}
			// The new context is stored only after the old registration has been removed from the
			// old context.
			instance.setContext(ctx);
		}
		return instance;
	}

	public static String getVersion() {

		return VERSION;
	}

	public static void setRetryCount(int count) {

		// Only stored here; getRetryCount returns it.
		retryCount = count;
	}

	public static void setCloseNoWaitAclDisconnect(boolean enable) {

		BtLog.d(LOG_TAG, "setCloseNoWaitAclDisconnectBroadcast--enable="
				+ enable);
		// Applies to the next close only, because each close clears it.
		closeNoWaitAclDisconnect = enable;
	}

	/**
	 * Test mode maps RfCommMethod 1 to 12 onto three values. testRfCommMethod takes 3 for cases 1 to
	 * 4, 1 for cases 5 to 8 and 2 for cases 9 to 12. Within each block, testNeedPair alternates
	 * 0,0,1,1 and testSleepTime alternates 3000,1000. For example, case 7 gives needPair=1,
	 * method=1 and sleep=3000. Case 13 leaves test mode and sets noDelay instead. Any other value
	 * simply leaves test mode.
	 */
	public static void setTestBluetoothParameter(boolean mode, short RfCommMethod) {

		BtLog.d(LOG_TAG, "setTestBluetoothParameter:testMode=" + mode
				+ ",para=" + RfCommMethod);
		testMode = mode;
		// When mode is false only testMode changes; the stored test values stay as they were.
		if (testMode) {
			switch (RfCommMethod) {
				case 1:
					testNeedPair = 0;
					testRfCommMethod = 3;
					testSleepTime = 3 * 1000;
					break;
				case 2:
					testNeedPair = 0;
					testRfCommMethod = 3;
					testSleepTime = 1 * 1000;
					break;
				case 3:
					testNeedPair = 1;
					testRfCommMethod = 3;
					testSleepTime = 3 * 1000;
					break;
				case 4:
					testNeedPair = 1;
					testRfCommMethod = 3;
					testSleepTime = 1 * 1000;
					break;
				case 5:
					testNeedPair = 0;
					testRfCommMethod = 1;
					testSleepTime = 3 * 1000;
					break;
				case 6:
					testNeedPair = 0;
					testRfCommMethod = 1;
					testSleepTime = 1 * 1000;
					break;
				case 7:
					testNeedPair = 1;
					testRfCommMethod = 1;
					testSleepTime = 3 * 1000;
					break;
				case 8:
					testNeedPair = 1;
					testRfCommMethod = 1;
					testSleepTime = 1 * 1000;
					break;
				case 9:
					testNeedPair = 0;
					testRfCommMethod = 2;
					testSleepTime = 3 * 1000;
					break;
				case 10:
					testNeedPair = 0;
					testRfCommMethod = 2;
					testSleepTime = 1 * 1000;
					break;
				case 11:
					testNeedPair = 1;
					testRfCommMethod = 2;
					testSleepTime = 3 * 1000;
					break;
				case 12:
					testNeedPair = 1;
					testRfCommMethod = 2;
					testSleepTime = 1 * 1000;
					break;
				case 13:
					testMode = false;
					noDelay = true;
					BtLog.d(LOG_TAG, "setTestBluetoothParameter--user set no delay");
					break;
				default:
					testMode = false;
					break;
			}
			// This log line also runs for case 13 and the default branch, so it can print the
			// values left over from an earlier call.
			BtLog.d(LOG_TAG, "user set btParameter:needPair="
					+ testNeedPair + ",RfCommMethodNum="
					+ testRfCommMethod + ",SleepTime=" + testSleepTime);

		}
	}

	/**
	 * Stores the parameters under filesDir/btCommParam/btCommParams.xml. The file is created only
	 * when the directory is missing. If the directory exists without the file, the save itself has
	 * to create it.
	 */
	boolean saveParam(Context ctx, BluetoothCommParam params) {
		BluetoothCommParam param = params;
		// The package's own CommParameter wraps the parameters for serialising.
		com.dorsaza.bluetooth.comm.api.CommParameter commParam = new com.dorsaza.bluetooth.comm.api.CommParameter(param);

		BtLog.d(LOG_TAG, "save par to filesystem,BluetoothCommParam.rfCommMethod="
				+ param.XCP_getRfCommMethod()
				+ ",BluetoothCommParam.sleepTime="
				+ param.XCP_getSleepTime()
				+ ",BluetoothCommParam.needPair="
				+ param.XCP_getNeedPair());
		// Both directory and file sit under the app's private files directory.
		File file = ctx.getFilesDir();
		File dfile = new File(file.getPath() + File.separator + "btCommParam");
		File ffile = new File(file.getPath() + File.separator + "btCommParam"
				+ File.separator + "btCommParams.xml");
		if (!dfile.exists()) {
			// The mkdirs result is not checked; a failure shows up as an IOException from
			// createNewFile, which gives false.
			dfile.mkdirs();
			try {
				ffile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				BtLog.d(LOG_TAG, "save--btComParFile.createNewFile() failure!---IOException");
				return false;
			}
		}
		BtLog.d(LOG_TAG, "save path = " + ffile.getAbsolutePath());
		// The save's result decides the return value when the directory already existed.
		if (commParam.save(ffile.getAbsolutePath())) {
			BtLog.d(LOG_TAG, "save path success!");
			return true;
		} else {
			BtLog.d(LOG_TAG, "save path failure!");
			return false;
		}

	}

	/**
	 * Never creates the instance. It returns null until getInstance(Context) has been called.
	 */
	public static BluetoothRawManager peekInstance() {
		BtLog.d(LOG_TAG, "getInstance() begin!");
		Log.w(LOG_TAG, "BluetoothManager_raw version=" + VERSION);
		if (instance == null) {
			return null;
		}
		return instance;
	}

	public static short getTestRfCommMethod() {

		return testRfCommMethod;
	}

	private void setContext(Context ctx) {

		context = ctx;
	}

	/**
	 * Returns null both when the file is absent and when it fails to load, so callers cannot tell
	 * those two cases apart.
	 */
	BluetoothCommParam loadParam(Context ctx) {

		BluetoothCommParam param = null;
		com.dorsaza.bluetooth.comm.api.CommParameter commParam = new com.dorsaza.bluetooth.comm.api.CommParameter();
		File file = ctx.getFilesDir();
		File dfile = new File(file.getPath() + File.separator + "btCommParam");
		File ffile = new File(file.getPath() + File.separator + "btCommParam"
				+ File.separator + "btCommParams.xml");
		// A missing file is logged and returns null without trying to load.
		if (!ffile.exists()) {
			BtLog.d(LOG_TAG, "load-- "+ffile.toString()+",not exist ");
			return param;
		} else {
			BtLog.d(LOG_TAG, "Load path = " + ffile.getAbsolutePath());
			// The load result decides between the loaded parameters and null.
			if (commParam.load(ffile.getAbsolutePath())) {
				BtLog.d(LOG_TAG, "load path success!");
				BtLog.d(LOG_TAG, "load--commparams = "+commParam.getBluetoothCommParam().toString());
				return commParam.getBluetoothCommParam();
			} else {
				BtLog.d(LOG_TAG, "load--load path failure!");
				return null;
			}
		}

	}

	void setState(int state) {

		this.state = state;
	}

	public static short getTestNeedPair() {

		return testNeedPair;
	}

	public static short getTestSleepTime() {

		return testSleepTime;
	}

	public static int getRetryCount() {

		return retryCount;
	}

	public static boolean isTestMode() {

		return testMode;
	}

	private Context getAppContext() {

		return context;
	}

	final int getState() {

		return state;
	}

	/**
	 * Back to STATE_CONNECTED with the default 5 s timeout, ready for the next exchange.
	 */
	final void resetConnectState() {

		exchangeTimeout = 5 * 1000;
		setState(STATE_CONNECTED);
		exchanging = false;
	}

	/**
	 * Used by every close path. Besides the idle state it clears connected, so the next open runs
	 * in full.
	 */
	private void resetIdleState() {

		exchangeTimeout = 5 * 1000;
		setState(STATE_IDLE);
		exchanging = false;
		connected = false;
	}

	/**
	 * Teardown used when an open succeeded but was broken off by the user. Unlike closeDevice it
	 * neither takes openLock nor checks connected, because its callers already hold the lock and
	 * have not yet set connected.
	 */
	private void closeResourcesInternal() {
		BtLog.d(LOG_TAG, "closeResourceInner");

		// The flags are raised first, and the short sleep gives worker threads time to see them
		// before their handlers and sockets are torn down.
		closing = true;
		closeRequested = true;
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Releases any thread blocked on resultCondition so that it can see the close flags
		// instead of waiting out its timeout.
		resultCondition.open();
		// The exchange timer is cancelled so that no timeout fires against a closed link.
		if (exchangeTimer != null) {
			exchangeTimer.cancel();
			exchangeTimer = null;
		}
		// sendHandler is cleared together with the unpack thread and cmdHandler together with the
		// control thread. Removing message 0 first drops queued work before the loopers quit.
		if (sendHandler != null) {
			sendHandler.removeMessages(0);
			sendHandler.getLooper().quit();
			sendHandler = null;
			unpackThread = null;
		}
		if (cmdHandler != null) {
			cmdHandler.removeMessages(0);
			cmdHandler.getLooper().quit();
			cmdHandler = null;
			ctrlThread = null;
		}
		// The connect thread gets both cancel() and interrupt(). A failure of the interrupt is
		// logged and does not stop the rest of the teardown.
		if (setupConnectionThread != null) {
			setupConnectionThread.cancel();
			RawConnectThread thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
			}
			setupConnectionThread = null;
		}
		if (dataLink != null) {
			dataLink.cancel();
			dataLink = null;
		}
		// Timing starts at the ACL wait, so only the wait and what follows count toward the 2 s
		// check at the end.
		long tempTime1 = System.currentTimeMillis();
		BtLog.d(LOG_TAG, "close--wait ACL disconnect broadcast");
		// Waits up to 3000 ms for the ACL disconnect broadcast to open aclDisconnectCond, then
		// closes the condition so the next close waits afresh and does not pass through on a stale
		// signal.
		aclDisconnectCond.block(3000);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		aclDisconnectCond.close();
		// Quitting the looper ends the thread that delivered the disconnect broadcasts; the
		// receiver itself is unregistered just after.
		if (connectReceiverThread != null) {
			connectReceiverThread.quit();

			connectReceiverThread = null;
		} else {
			BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
		}
		BtLog.d(LOG_TAG, "closeResource()--ConnectStateReceiverRegistered="
				+ connectReceiverRegistered);
		// The static receiver is unregistered only when the flag says it is registered. If
		// unregistering throws, the flag stays true.
		if (connectReceiverRegistered) {
			try {
				context.unregisterReceiver(connectStateReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "Receiver not registered--13--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "--unknown Exception catched--58--");
			}

		}
		// Resets to STATE_IDLE with the 5000 ms exchange timeout and clears the per-connection
		// flags, so the next open starts from a clean state.
		resetIdleState();
		// connectInProgress, the mode and the device-found flags are cleared for the next open.
		this.connectInProgress = false;
		communicationMode = -1;
		bondPending = false;
		deviceFound = false;
		connectedDevice = null;
		connectFailed2 = false;
		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--9");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		long tempTime2 = System.currentTimeMillis();
		long tempTime3 = tempTime2 - tempTime1;
		BtLog.d(LOG_TAG, "tempTime2=" + tempTime2 + ",tempTime1=" + tempTime1
				+ ",tempTime2-tempTime1=" + tempTime3);
		// Keeps close from returning too quickly. If the ACL wait and teardown took under 2000 ms,
		// another second is added, so a close that took 300 ms returns after about 1300 ms. A
		// close that took 2500 ms adds nothing.
		if (tempTime3 < 2000) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Dropping connectLock makes the next connect create a fresh lock.
		connectLock = null;
		BtLog.d(LOG_TAG, "closeResourceInner done");

	}

	/**
	 * Return codes: -4 means a null context or listener, -3 means registering the receivers or
	 * starting discovery failed, -2 means Bluetooth could not be switched on, -1 means there is no
	 * adapter, and 0 means discovery has started. This method and other synchronized methods of
	 * this instance cannot run at the same time.
	 */
	public synchronized int startDeviceDiscovery(DeviceSearchListener dsl,
											long timeout, Context ctx) {
		Log.d(LOG_TAG, "startDiscovery() begin");
		// Both the context and the listener are required; nothing is touched before this check.
		if (ctx == null || dsl == null) {
			Log.e(LOG_TAG, "startDiscovery--ctx==null||dsl==null");
			return -4;
		}
		// A search that is already in progress is reset, and its receiver is unregistered from the
		// context it was registered with, before the new context replaces it.
		if (this.discoveryState != DiscoveryState.NOTSTART) {
			discoveryState = DiscoveryState.NOTSTART;
			if (searchContext == null) {
				BtLog.e(LOG_TAG, "startDiscovery()-1-sSearchDeviceContext==null");
			} else {
				try {

					this.searchContext.unregisterReceiver(deviceFoundReceiver);
				} catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--2--");
				} catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--2--");
				}
			}
		}
		// The new context is kept so that stopDiscovery unregisters the receiver from the same
		// one.
		searchContext = ctx;
		this.searchListener = dsl;
		// A new map for each search.
		this.foundDevices = new HashMap();
		// A new search clears the open-in-progress flag that the open methods raise.
		this.opening = false;
		if (defaultAdapter != null) {
			this.bondedDevices = defaultAdapter.getBondedDevices();

			// The bonded devices are only logged here; the set itself stays in bondedDevices.
			Iterator iterator2 = this.bondedDevices.iterator();
			while (iterator2.hasNext()) {
				BluetoothDevice bd = (BluetoothDevice) iterator2.next();
				BtLog.d(LOG_TAG, "bondedDevice:name=" + bd.getName()
						+ ",address=" + bd.getAddress());
			}
			// When the adapter is off, it is switched on here. The state receiver runs on its own
			// HandlerThread so that it can open enableCondition while this thread blocks.
			if (!defaultAdapter.isEnabled()) {
				BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");
				HandlerThread broadcastThread = new HandlerThread(
						"BluetoothOPThread");
				broadcastThread.start();
				Handler broadcastHandler = new Handler(
						broadcastThread.getLooper());
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					searchContext.registerReceiver(adapterStateReceiver,
							new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
							null, broadcastHandler);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "startDiscovery-IllegalStateException--4-1-");
					broadcastThread.quit();
					return -3;
				} catch (Exception e) {
					BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--1--");
					broadcastThread.quit();
					return -3;
				}

				// enable() returns false when the request is refused at once; the state receiver
				// is removed again before -2 is returned.
				if (!defaultAdapter.enable()) {
					BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
					try {
						searchContext.unregisterReceiver(adapterStateReceiver);
					} catch (IllegalArgumentException e) {
						BtLog.d(LOG_TAG, "IllegalArgumentException");
					} catch (Exception e) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--3--");
					}
					broadcastThread.quit();
					return -2;
				} else {
					// Wait for the adapter state broadcast
					this.enableCondition.block(10 * 1000);
					this.enableCondition.close();
					broadcastThread.quit();


					try {
						searchContext.unregisterReceiver(adapterStateReceiver);
					} catch (IllegalArgumentException e) {
						BtLog.d(LOG_TAG, "IllegalArgumentException");
					} catch (Exception e) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--4--");
					}
					// The outcome comes from the flag written by the state receiver, not from
					// whether the 10 s wait timed out.
					if (!bluetoothEnabledResult) {

						return -2;
					}

				}

			}
			// A scan already in progress is cancelled before a new one starts.
			if (defaultAdapter.isDiscovering()) {
				BtLog.e(LOG_TAG,
						"startDiscovery()--is discovering, cancelDisCovery");
				defaultAdapter.cancelDiscovery();
			}

			// Unregisters first so the receiver is never registered twice with the same context.
			// The error when nothing was registered is expected and is ignored.
			try {
				this.searchContext.unregisterReceiver(deviceFoundReceiver);
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "Receiver not registered--3--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "--unknown Exception catched--5--");
			}
			try {
				// The same receiver is registered three times, once for each action; one
				// unregisterReceiver call later removes all three.
				this.searchContext.registerReceiver(deviceFoundReceiver,
						new IntentFilter(BluetoothDevice.ACTION_FOUND));
				this.searchContext.registerReceiver(deviceFoundReceiver,
						new IntentFilter(
								BluetoothAdapter.ACTION_DISCOVERY_STARTED));
				this.searchContext.registerReceiver(deviceFoundReceiver,
						new IntentFilter(
								BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "startDiscovery-IllegalStateException--4-2-");
				return -3;
			} catch (Exception e) {
				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--2--");
				return -3;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Example of the clamp below: a timeout of 500 becomes 2000, while 15000 is used as
			// given.
			BtLog.d(LOG_TAG, "Scanning timeout=" + timeout);
			// Scan timeouts below 2000 ms are raised to 2000 ms. Any earlier timer is cancelled so
			// that only one RawScanTimeoutTask is pending at a time.
			if (timeout < 2000) {
				timeout = 2000;
			}
			if (scanTimeoutTimer != null) {
				BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--1");
				scanTimeoutTimer.cancel();
				scanTimeoutTimer = null;
			}
			scanTimeoutTimer = new Timer();
			// The scan timeout task is scheduled before discovery starts, so it runs even if the
			// start fails.
			scanTimeoutTimer.schedule(new RawScanTimeoutTask(this), timeout);
			// When startDiscovery fails, the found-device receiver is removed again. The scan
			// timer is still left scheduled, though.
			if (!defaultAdapter.startDiscovery()) {
				BtLog.e(LOG_TAG, "mBluetoothAdapter.startDiscovery() failed");
				if (searchContext == null) {
					BtLog.e(LOG_TAG, "startDiscovery()-2-sSearchDeviceContext==null");
				} else {
					try {
						this.searchContext.unregisterReceiver(deviceFoundReceiver);
					} catch (IllegalArgumentException e) {
						BtLog.d(LOG_TAG, "Receiver not registered--4--");
					} catch (Exception e) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--6--");
					}
				}
				return -3;
			} else {
				// 0 means discovery has started; found devices arrive through deviceFoundReceiver.
				return 0;
			}

		} else {
			// -1 is returned only when no adapter exists; nothing has been registered at that
			// point.
			return -1;
		}
	}




  /**
   * Opens a connection to one device by MAC. Returns 0 if already connected or on success, -1 for
   * a malformed address, -3 when the connect wait ran close to its full 60 s limit, and -2 for
   * every other failure. Every return path must release openLock first, so a new early return
   * needs its own unlock.
   */
  synchronized public int tryOpenDevice(String identifier, BluetoothCommParam para) 
  { 
	BluetoothDevice bluetoothDevice;
	openLock.lock();
	// connected is read under openLock; a live link returns 0 without looking at para.
	if(connected)
	{
		openLock.unlock();
		return 0;
	}
	BtLog.d(LOG_TAG, "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
	BtLog.d(LOG_TAG, "mac=" + identifier);

	BtLog.d(LOG_TAG, "commMode = MODE_MASTERSLAVE");
	// Marks an open in progress; startDeviceDiscovery clears it again.
	opening = true;
	CommunicationManagerBase.stopSearchDevices();

	// This variant always opens in master-slave mode (0).
	communicationMode = 0;

	deviceFound = false;
	pairCondition = new ConditionVariable();
	bondAttemptCount = 0;
	userBreak = false;
	userBreakOpen = false;
	pairing = false;
	connectLock = new ReentrantLock();
	closing = false;
	connectFailed = false;
	pairResult = -1;
	// Set to true on every open. No path in this method sets it back to false.
	scanTimedOut = true;
	if (scanTimeoutTimer != null) {
		BtLog.d(LOG_TAG, "tryOpenDevice--cancel mScanTimeoutTimer--2");
		scanTimeoutTimer.cancel();
		scanTimeoutTimer = null;
	}

	// Results of any earlier search are thrown away before connecting.
	synchronized (listLock) {
		foundDevices2.clear();
		scannedDevices.clear();
	}
	// 获取MAC地址格式验证合法性
	if (BluetoothAdapter.checkBluetoothAddress(identifier) == false) {
		BtLog.e(LOG_TAG, "tryOpenDevice--bluetooth device is not legal,"+identifier);
		openLock.unlock();
		return -1;
	}
	// defaultAdapter was fetched in the constructor and must be non-null here, since the next call
	// goes through it.
	bluetoothAdapter = defaultAdapter;

	// For a well-formed address getRemoteDevice returns a device object even for a device never
	// seen before.
	bluetoothDevice = bluetoothAdapter.getRemoteDevice(identifier);
	remoteDevice = bluetoothDevice;
	// The device is stored in static fields before Bluetooth is known to be on. A failure later in
	// this method does not clear them.
	connectedDevice = bluetoothDevice;


	// 判断设备的蓝牙功能状态下,如果处于非开启状态
	if (bluetoothAdapter.isEnabled() == false)
	{
		BtLog.e(LOG_TAG, "tryOpenDevice--Bluetooth is not open,opening now!");
		// State-change broadcasts go to a dedicated looper so they can arrive while this thread is
		// blocked on enableCondition below.
		HandlerThread bluetoothStateBroadcastThread = new HandlerThread("BluetoothOPThread");
		bluetoothStateBroadcastThread.start();
		android.os.Handler broadcastHandler = new android.os.Handler(
				bluetoothStateBroadcastThread.getLooper());
		try {
			// Short pause so the new handler thread is running before the receiver is registered
			// on it.
			Thread.sleep(200);
		} catch (InterruptedException e){
			e.printStackTrace();
		}
        try{
            // The receiver has to be in place before enable() is called below.
            context.registerReceiver(adapterStateReceiver, new IntentFilter(
                    BluetoothAdapter.ACTION_STATE_CHANGED), null,
                    broadcastHandler);
        }
        catch (IllegalStateException e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--1-1-");
            bluetoothStateBroadcastThread.quit();
            openLock.unlock();
            return -2;
        }
        catch (Exception e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
            bluetoothStateBroadcastThread.quit();
            openLock.unlock();
            return -2;
        }


        // 判断蓝牙是否开启成功
		if (bluetoothAdapter.enable() == false) {
			BtLog.e(LOG_TAG, "tryOpenDevice--Bluetooth is opening failed !");
			try{
               context.unregisterReceiver(adapterStateReceiver);
            }
            catch (IllegalArgumentException e) {  
                BtLog.d(LOG_TAG, "tryOpenDevice--IllegalArgumentException");
            }
            catch (Exception e){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--9--");
            }
			bluetoothStateBroadcastThread.quit();
			openLock.unlock();
			return -2;
		}


		// Waits at most 10 s for the adapter receiver to open the condition. The result comes from
		// bluetoothEnabledResult, not from whether the wait timed out. close() resets the
		// condition for the next open.
		enableCondition.block(10000);
		enableCondition.close();
        try{
		    context.unregisterReceiver(adapterStateReceiver);
        }
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--IllegalArgumentException");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--10--");
        }
		bluetoothStateBroadcastThread.quit();


		if(bluetoothEnabledResult==false)
		{
			openLock.unlock();
			return -2;
		}
	} 


	// 如果正在搜索设备，先取消搜索
	if (bluetoothAdapter.isDiscovering()) {
		BtLog.e(LOG_TAG, "tryOpenDevice--is discovering, cancelDisCovery");
		bluetoothAdapter.cancelDiscovery();
	}


	// A new looper thread for each open carries the pairing and bond-state receiver; it is quit
	// whenever the open ends.
	broadcastThread = new HandlerThread("acmerobertbluetoothmangerbroadcastthread");
	broadcastThread.start();
	broadcastHandler = new Handler(broadcastThread.getLooper());
	IntentFilter filterBond = new IntentFilter();
	filterBond.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
	filterBond.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	// The highest priority only affects ordered broadcasts, letting this receiver see pairing
	// requests before lower-priority receivers.
	filterBond.setPriority(Integer.MAX_VALUE);


	try{
		context.registerReceiver(pairingRequestReceiver, filterBond, null,
				broadcastHandler);
	}
	catch (IllegalStateException e){
		e.printStackTrace();
		BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--2-1-");
		broadcastThread.quit();
		openLock.unlock();
		return -2;
	}
    catch (Exception e){
        e.printStackTrace();
        BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
        broadcastThread.quit();
        openLock.unlock();
        return -2;
    }


	// Cleared for the new session; closeResourcesInternal raises it again.
	closeRequested = false;



	BtLog.d(LOG_TAG, "tryOpenDevice----ConnectStateReceiverRegistered=" + connectReceiverRegistered);
	// connectStateReceiver is static and outlives this call. If the flag says it is not
	// registered, it is unregistered anyway to clear a stale registration;
	// IllegalArgumentException just means nothing was registered.
	if (connectReceiverRegistered == false)
	{
		try{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
		}
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--7--");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--11--");
        }

        
		// This looper thread lives as long as the link; close and failed opens quit it.
		connectReceiverThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
		connectReceiverThread.start();
		connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
		
		IntentFilter filterConnectState = new IntentFilter();
		filterConnectState.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filterConnectState.setPriority(Integer.MAX_VALUE);
		try
		{
			context.registerReceiver(connectStateReceiver, filterConnectState, null,
					connectReceiverHandler);
		}
		catch (IllegalStateException e){
			e.printStackTrace();
			BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--3-1-");
			// Only the pairing receiver's thread and registration are undone here. The earlier
			// steps stay as they are.
			broadcastThread.quit();
			try{
		        context.unregisterReceiver(pairingRequestReceiver);
            }
            catch (IllegalArgumentException e1) {  
                BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
            }
            catch (Exception e1){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--12--");
            }
			connectReceiverThread.quit();
			openLock.unlock();
			return -2;
		}
        catch (Exception e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
            broadcastThread.quit();
			try{
		        context.unregisterReceiver(pairingRequestReceiver);
            }
            catch (IllegalArgumentException e1) {  
                BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
            }
            catch (Exception e1){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--12--");
            }
			connectReceiverThread.quit();
			openLock.unlock();
			return -2;
        }
		// Marked only after the registration succeeded.
		connectReceiverRegistered = true;
	}

	// para must be non-null or this line throws after the receivers are registered.
	setTestBluetoothParameter(true, para.bluetoothParamNumber);
	setupSucceeded = false;


	// Created before any bonding, so every path below can start, cancel or interrupt the same
	// thread object.
	setupConnectionThread = new RawConnectThread(this, bluetoothDevice);

	BtLog.d(LOG_TAG, "tryOpenDevice----cancelDiscovery");
	// Discovery is cancelled once more right before bonding and connecting.
	bluetoothAdapter.cancelDiscovery();

	BtLog.d(LOG_TAG, "phone model=" + android.os.Build.MODEL);
	// pairMode 0 skips bonding and connects directly. Any other value, including the initial -1,
	// goes through the bond check.
	if (pairMode == 0)
	{
		BtLog.d(LOG_TAG, "tryOpenDevice--par file indicate this phone can not pair here.");
		setupConnectionThread.setDaemon(true);
		setupConnectionThread.start();
		setState(STATE_CONNECTING);
	}
	else
	{
		// Only BOND_NONE triggers bonding; BOND_BONDING and BOND_BONDED both take the direct path
		// in the else branch.
		if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)
		{
			bondedLastTime = false;
			// 还没配对过，需要配对
			try {
				// The bond is requested through ClsUtils. A false return does not abort; the
				// connect thread is started anyway so it can try without a bond.
				boolean tempResult = ClsUtils.createBond(bluetoothDevice.getClass(), bluetoothDevice);
				if (tempResult == false) {
					BtLog.e(LOG_TAG, "tryOpenDevice--ClsUtils.createBond fail.");

					setupConnectionThread.setDaemon(true);

					setupConnectionThread.start();
				}
				else
				{
					// wait for pairing success.
					BtLog.d(LOG_TAG, "tryOpenDevice----wait pair");
					// Waits up to 40 s for the pairing receiver to open pairCondition. The bond
					// state is then read directly, so a timeout and a refused pairing take the
					// same path. The field is nulled, so later signals must handle a null
					// pairCondition.
					pairCondition.block(40000);
					pairCondition.close();
					pairCondition = null;
					if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED )
					{
						// pair failed.
						broadcastThread.quit();

						try{
							context.unregisterReceiver(pairingRequestReceiver);
						}
                        catch (IllegalArgumentException e) {  
                            BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                        }
                        catch (Exception e){
                            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--13--");
                        }
                        
						// The disconnect receiver registered for this open is removed as well, so
						// a failed pairing leaves nothing registered.
						if (connectReceiverThread != null)
						{
							connectReceiverThread.quit();
							connectReceiverThread = null;
						}
						else
						{
							BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
						}
						
						try{
							context.unregisterReceiver(connectStateReceiver);
							connectReceiverRegistered = false;
						}
                        catch (IllegalArgumentException e) {  
                            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
                        }
                        catch (Exception e){
                            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--14--");
                        }



						// Back to STATE_IDLE before the unstarted connect thread is dropped.
						setState(STATE_IDLE);

						if (setupConnectionThread != null)
						{
							// The connect thread has not been started on this path. It is
							// cancelled and interrupted only to make sure it never runs.
							setupConnectionThread.cancel();
							RawConnectThread threadTemp = setupConnectionThread;
							try {
								threadTemp.interrupt();
							} catch (Exception e) {
								BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
							}
							setupConnectionThread = null;
						}

						try {
							// Brief pause after teardown before returning, so pending broadcasts
							// and thread exits can settle.
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

						BtLog.e(LOG_TAG, "tryOpenDevice----pair timeout or pinCode wrong");
						openLock.unlock();
						return -2;
					}
					else
					{
						// start connect
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
				}
				// Reached after either connect-thread start above; the failed-pairing branch has
				// already returned.
				setState(STATE_CONNECTING);
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice--Exception e--ClsUtils.createBond fail.");
				// An exception after setupConnectionThread was created falls into the else branch
				// and still starts the connect thread. Only a null thread leads to teardown.
				if ( setupConnectionThread == null )
				{
					BtLog.e(LOG_TAG, "tryOpenDevice--mSetupConnectionThread=null--1--");
					broadcastThread.quit();

					try{
						context.unregisterReceiver(pairingRequestReceiver);
					}
                    catch (IllegalArgumentException e1) {  
                        BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                    }
                    catch (Exception e1){
                        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--13--");
                    }
					
					if (connectReceiverThread != null)
					{
						connectReceiverThread.quit();
						connectReceiverThread = null;
					}
					else
					{
						BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
					}
					
					try{
						context.unregisterReceiver(connectStateReceiver);
						connectReceiverRegistered = false;
					}
                    catch (IllegalArgumentException e1) {  
                        BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
                    }
                    catch (Exception e1){
                        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--14--");
                    }

					setState(STATE_IDLE);

					if (setupConnectionThread != null)
					{
						setupConnectionThread.cancel();
						RawConnectThread threadTemp = setupConnectionThread;
						try {
							threadTemp.interrupt();
						} catch (Exception e1) {
							BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
						}
						setupConnectionThread = null;
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

					BtLog.e(LOG_TAG, "tryOpenDevice----mSetupConnectionThread=null,return -2");
					openLock.unlock();
					return -2;
				}
				else
				{
					// connect
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
					setState(STATE_CONNECTING);
				}
			}
		}
		else
		{
			// Records that the device was already bonded when this open began.
			bondedLastTime = true;
			BtLog.d(LOG_TAG, "tryOpenDevice--bonded last time, connect directly");
			// 配对过了，直接连接
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			setState(STATE_CONNECTING);
		}
	}

	// Start of the connect wait, used below to tell a timeout from an early failure.
	long starttime = System.currentTimeMillis();
	// Waits at most 60 s for the connect thread to signal. setupSucceeded holds the outcome, and
	// the elapsed time is kept to tell a timeout apart from a fast failure.
	connectCondition.block(60000);
	connectCondition.close();

	long time = System.currentTimeMillis() - starttime;

	// The pairing receiver is needed only while opening, so it is removed whether or not the
	// connection succeeded.
	broadcastThread.quit();
	try{
		context.unregisterReceiver(pairingRequestReceiver);
	}
    catch (IllegalArgumentException e) {  
        BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
    }
    catch (Exception e){
        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--15--");
    }


	if (setupSucceeded)
	{
		// A user break during the wait overrides a successful setup. The new link is closed and -2
		// is returned.
		if (userBreak)
		{
			BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
			closeResourcesInternal();
			openLock.unlock();
			return -2;
		}
		else
		{
			BtLog.e(LOG_TAG, "tryOpenDevice--creat CtrlThread");
			// create RawCtrlThread and unpack thread
			ctrlThread = new RawCtrlThread(this);

			// The control thread starts first and the unpack thread right after it.
			ctrlThread.start();

			BtLog.e(LOG_TAG, "tryOpenDevice--creat UnpackDataThread");
			unpackThread = new RawUnpackDataThread(this);
			unpackThread.start();
			try {
				// Short grace period for both worker threads to start before the connection is
				// reported as open.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// connected becomes true only after both worker threads have been started.
			connected = true;
			closing2 = false;
			setState(STATE_CONNECTED);
			BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth success");
			openLock.unlock();
			return 0;
		}
	}
	else
	{

		// 连接失败
		BtLog.e(LOG_TAG, "tryOpenDevice--mSetupConnectionSuccess=" + setupSucceeded);
		// On failure the disconnect receiver and its thread are torn down, so the next open will
		// register them again.
		if (connectReceiverThread != null)
		{
			connectReceiverThread.quit();
			connectReceiverThread = null;
		}
		else
		{
			BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
		}
		
		try
		{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
		}
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--16--");
        }

		connectFailed = true;
		// Back to STATE_IDLE before the connect thread is aborted.
		setState(STATE_IDLE);

		if (setupConnectionThread != null)
		{
			// ConnectAbortThread aborts the running connect attempt and is expected to open
			// abortCondition. The wait here is capped at 10 s before the thread is interrupted
			// anyway.
			new ConnectAbortThread(this).start();

			// ConnectAbortThread gets up to 10 s to open abortCondition; the connect thread is
			// interrupted after that either way.
			abortCondition.block(10000);
			abortCondition.close();
			RawConnectThread threadTemp = setupConnectionThread;
			try {
				threadTemp.interrupt();
			} catch (Exception e1) {
				BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
			}
			setupConnectionThread = null;
		}

		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}


		BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth failed");
		// openLock is released before the timeout check, so both -3 and -2 leave it unlocked.
		openLock.unlock();

		// A wait of more than 59 s is treated as the 60 s connect timeout and reported as -3.
		// Faster failures return -2.
		if (time > 59000)
		{
			return -3;
		}
		else
		{
			return -2;
		}
	}
}




	/**
	 * Opens a Bluetooth link to the device at mac and blocks until it is set up, fails or times
	 * out. Returns 0 on success or when already connected, -1 for an invalid address, -2 for a
	 * failed open, pairing or setup, and -3 for an unknown mode or a setup wait that ran past 59
	 * seconds. Every return path releases openLock first.
	 */
	public synchronized int tryOpenDeviceWithCallback(String mac, BluetoothCommParam bluetoothParam, CommunicationCallBack cb,
			CommunicationMode communicationMode2) {
		openLock.lock();
		// A second open on a live connection does nothing and reports success.
		if (connected) {
			openLock.unlock();
			return 0;
		}
		BtLog.d(LOG_TAG, "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");
		BtLog.d(LOG_TAG, "mac=" + mac);
		// Only DUPLEX and MASTERSLAVE are accepted; any other mode, including null, returns -3
		// before any field is changed.
		if (communicationMode2 == CommunicationMode.MODE_DUPLEX) {
			communicationMode = DUPLEX_MODE;
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--CommunicationMode=MODE_DUPLEX");
		} else if (communicationMode2 == CommunicationMode.MODE_MASTERSLAVE) {
			communicationMode = 0;
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--CommunicationMode=MODE_MASTERSLAVE");
		} else {
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--CommunicationMode error");
			openLock.unlock();
			return -3;
		}
		opening = true;
		stopSearchDevices();
		// The callback is replaced before the address check, so even a rejected open leaves the
		// new callback stored.
		callback = cb;
		deviceFound = false;
		/* recreate the conditionVariable each time */
		pairCondition = new ConditionVariable();
		bondAttemptCount = 0;
		userBreak = false;
		userBreakOpen = false;
		pairing = false;
		// Recreated on every open, so the lock is not shared with an earlier connection attempt.
		connectLock = new ReentrantLock();
		closing = false;
		connectFailed = false;
		pairResult = -1;
		// Set to true here and never cleared in this method.
		scanTimedOut = true;
		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--cancel mScanTimeoutTimer--6");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}
		// The address format is checked before getRemoteDevice is called with it.
		boolean result = BluetoothAdapter.checkBluetoothAddress(mac);
		if (!result) {
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--bluetooth device is not legal," + mac);
			openLock.unlock();
			return -1;
		}
		/*
		 * obtain mBluetoothAdapter object
		 */
		bluetoothAdapter = defaultAdapter;
		/* mac的合法性已经检查过了,只需要记录MAC信息、根据MAC->连接 再连接device */
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
		// From here on both the instance field and the static connectedDevice point to this
		// device, whether or not the open succeeds.
		remoteDevice = device;
		connectedDevice = device;
		// register BroadcastReceiver to monitor Bluetooth switch-on
		// the BroadcastReceiver will enter onReceive when Bluetooth switching
		// On or Off
		if (!bluetoothAdapter.isEnabled()) {
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--Bluetooth is not open,opening now!");
			// This local HandlerThread shadows the field of the same name and only carries the
			// adapter-state receiver during enabling; it is quit on every path out of this block.
			HandlerThread broadcastThread = new HandlerThread("BluetoothOPThread");
			broadcastThread.start();
			Handler broadcastHandler = new Handler(broadcastThread.getLooper());
			try {
				// Short pause so the new thread's looper is running before the receiver is bound
				// to its handler.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				context.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
						null, broadcastHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--IllegalStateException--1-5-");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--15--");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}
			// enable() only starts the switch-on; true means the request was accepted, and the
			// result comes later through the state broadcast.
			boolean ret = bluetoothAdapter.enable();
			if (!ret) {
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--Bluetooth is opening failed !");
				try {
					context.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "tryOpenDevice with callback--IllegalArgumentException");
				} catch (Exception e) {
					BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--41--");
				}
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}
			// Waits up to 10 seconds for adapterStateReceiver to report the enable result in
			// bluetoothEnabledResult. If the wait times out, the flag keeps whatever value it had
			// before.
			enableCondition.block(10000);
			enableCondition.close();
			try {
				context.unregisterReceiver(adapterStateReceiver);
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--IllegalArgumentException");
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--42--");
			}
			broadcastThread.quit();
			// A timed-out wait with the flag still false returns -2 with the state receiver
			// already removed.
			if (!bluetoothEnabledResult) {
				openLock.unlock();
				return -2;
			}
		}
		if (bluetoothAdapter.isDiscovering()) {
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--is discovering, cancelDisCovery");
			bluetoothAdapter.cancelDiscovery();
		}
		// register BroadcastReceiver to monitor Bluetooth device pairing and
		// bond state changes
		broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
		broadcastThread.start();
		broadcastHandler = new Handler(broadcastThread.getLooper());
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Highest priority so this receiver gets ordered pairing broadcasts before other
		// receivers.
		filter.setPriority(Integer.MAX_VALUE);
		try {
			context.registerReceiver(pairingRequestReceiver, filter, null, broadcastHandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--IllegalStateException--2-5-");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--16--");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		}
		// Cleared for the new session once the pairing receiver is in place.
		closeRequested = false;
		BtLog.d(LOG_TAG, "tryOpenDevice with callback--ConnectStateReceiverRegistered=" + connectReceiverRegistered);
		// Unregisters first in case an earlier registration of the shared static receiver is still
		// live, then registers it on a fresh thread. An IllegalArgumentException here only means
		// it was not registered.
		if (!connectReceiverRegistered) {
			try {
				context.unregisterReceiver(connectStateReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--Receiver not registered--8--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--43--");
			}
			connectReceiverThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
			IntentFilter filter1 = new IntentFilter();
			filter1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter1.setPriority(Integer.MAX_VALUE);
			try {
				context.registerReceiver(connectStateReceiver, filter1, null, connectReceiverHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--IllegalStateException--3-5-");
				broadcastThread.quit();
				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e1) {
					BtLog.e(LOG_TAG,
							"tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
				} catch (Exception e1) {
					BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
				}
				connectReceiverThread.quit();
				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--registerReceiver-unknow Exception catched--17--");
				broadcastThread.quit();
				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e1) {
					BtLog.e(LOG_TAG,
							"tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
				} catch (Exception e1) {
					BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--44--");
				}
				connectReceiverThread.quit();
				openLock.unlock();
				return -2;
			}
			connectReceiverRegistered = true;
		}
		/*
		 * apply the user's bluetooth parameters
		 */
		BtLog.d(LOG_TAG, "user indicate para:RfCommMethod=" + (int) bluetoothParam.XCP_getRfCommMethod() + ",SleepTime=" + (int) bluetoothParam.XCP_getSleepTime() + ",NeedPair=" + (int) bluetoothParam.XCP_getNeedPair());

		// Copies the caller's three parameters into a new BluetoothCommParam and passes its
		// bluetoothParamNumber on.
		setTestBluetoothParameter(true, new BluetoothCommParam(bluetoothParam.XCP_getRfCommMethod(),bluetoothParam.XCP_getSleepTime(),bluetoothParam.XCP_getNeedPair()).bluetoothParamNumber);

		// Cleared so that only the connect thread can make it true during the coming wait.
		setupSucceeded = false;
		// The connect thread is built for the device now but started only on one of the paths
		// below.
		setupConnectionThread = new RawConnectThread(BluetoothRawManager.this, device);
		/*
		 * cancel discovery before pairing and connecting
		 */
		{
			BtLog.d(LOG_TAG, "tryOpenDevice with callback----cancelDiscovery");
			// Discovery is cancelled again right before pairing and connecting, even though it was
			// cancelled above if it was running.
			bluetoothAdapter.cancelDiscovery();
		}
		String model = Build.MODEL;
		BtLog.d(LOG_TAG, "phone model=" + model);
		// A pairMode of 0 skips bonding and connects directly.
		if (pairMode == 0) {
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
		} else {
			// Only BOND_NONE goes through createBond; any other state connects directly.
			int bondState = device.getBondState();
			if (bondState == BluetoothDevice.BOND_NONE) {
				// start bonding and wait for the pairing result
				bondedLastTime = false;
				boolean pairStarted = false;
				try {
					pairStarted = ClsUtils.createBond(device.getClass(), device);
					if (!pairStarted) {
						BtLog.e(LOG_TAG, "tryOpenDevice with callback--ClsUtils.createBond fail.");
						// No bond could be started, so the connect is tried without one.
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					} else {
						boolean pairSuccess = false;
						BtLog.d(LOG_TAG, "tryOpenDevice with callback--wait pair");
						// Waits up to 40 seconds for the pairing receiver to open the condition.
						// The bond state is read again afterwards because the wait can time out
						// while bonding has still completed.
						pairSuccess = pairCondition.block(40000);
						pairCondition.close();
						// Cleared after use so a late pairing broadcast cannot open a stale
						// condition; a new one is made on the next open.
						pairCondition = null;
						// Read again after the wait; only BOND_BONDED leads straight to the
						// connect.
						bondState = device.getBondState();
						if (bondState == BluetoothDevice.BOND_BONDED) {
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + pairSuccess + ",creabBondCount="
									+ bondAttemptCount);
							// When neither pairing was seen nor the wait was signalled, the wait
							// simply timed out, and the code falls through to a connect with
							// pairResult 0.
							if (pairing || pairSuccess) {
								// Pairing still in progress, or a signalled result with fewer than
								// 6 bond attempts, counts as a pairing failure and aborts the
								// open. Only a signalled result after 6 or more attempts falls
								// through and tries to connect anyway with pairResult 0.
								if (pairing || bondAttemptCount < 6) {
									broadcastThread.quit();
									try {
										context.unregisterReceiver(pairingRequestReceiver);
									} catch (IllegalArgumentException e1) {
										BtLog.e(LOG_TAG,
												"tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
									} catch (Exception e1) {
										BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
									}
									if (connectReceiverThread != null) {
										connectReceiverThread.quit();
										connectReceiverThread = null;
									} else {
										BtLog.d(LOG_TAG,
												"tryOpenDevice with callback--broadcastThreadConnect=null");
									}
									try {
										context.unregisterReceiver(connectStateReceiver);
										connectReceiverRegistered = false;
									} catch (IllegalArgumentException e1) {
										BtLog.d(LOG_TAG, "tryOpenDevice with callback--Receiver not registered--133--");
									} catch (Exception e1) {
										BtLog.d(LOG_TAG,
												"tryOpenDevice with callback--unknown Exception catched--46--");
									}
									setState(STATE_IDLE);
									if (setupConnectionThread != null) {
										setupConnectionThread.cancel();
										RawConnectThread thread_temp = setupConnectionThread;
										try {
											thread_temp.interrupt();
										} catch (Exception e1) {
											BtLog.d(LOG_TAG,
													"Exception-1-thread_temp.interrupt Exception:" + e1);
										}
										setupConnectionThread = null;
									}
									try {
										Thread.sleep(100);
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}
									BtLog.e(LOG_TAG, "tryOpenDevice with callback--pair timeout or pinCode wrong");
									openLock.unlock();
									return -2;
								}
							}
							// Example: pairing false, wait signalled and bondAttemptCount 7 reach
							// this point and connect; with a count of 3 the open would have
							// returned -2.
							pairResult = 0;
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "tryOpenDevice with callback--Exception e--ClsUtils.createBond fail.");
					// setupConnectionThread is set before pairing starts, so this cleanup branch
					// only runs if it was cleared while createBond or the wait was in progress.
					// Otherwise the exception is logged and the connect is still tried.
					if (setupConnectionThread == null) {
						BtLog.e(LOG_TAG, "tryOpenDevice with callback--mSetupConnectionThread=null--5--");
						broadcastThread.quit();
						try {
							context.unregisterReceiver(pairingRequestReceiver);
						} catch (IllegalArgumentException e1) {
							BtLog.e(LOG_TAG,
									"tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
						} catch (Exception e1) {
							BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--45--");
						}
						if (connectReceiverThread != null) {
							connectReceiverThread.quit();
							connectReceiverThread = null;
						} else {
							BtLog.d(LOG_TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
						}
						try {
							context.unregisterReceiver(connectStateReceiver);
							connectReceiverRegistered = false;
						} catch (IllegalArgumentException e1) {
							BtLog.d(LOG_TAG, "tryOpenDevice with callback--Receiver not registered--133--");
						} catch (Exception e1) {
							BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--46--");
						}
						setState(STATE_IDLE);
						if (setupConnectionThread != null) {
							setupConnectionThread.cancel();
							RawConnectThread thread_temp = setupConnectionThread;
							try {
								thread_temp.interrupt();
							} catch (Exception e1) {
								BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
							}
							setupConnectionThread = null;
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						BtLog.e(LOG_TAG, "tryOpenDevice with callback--mSetupConnectionThread=null,return -2");
						openLock.unlock();
						return -2;
					}
					// The exception is logged, and the connect thread that already exists is
					// started anyway.
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			} else { // if it is bonded last time,try to connect device direclty
				// Records that the device was already bonded when this open began.
				bondedLastTime = true;
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--bonded last time, connect directly");
				{
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			}
		}
		// STATE_CONNECTING is set once the setup thread has been started (or the open has already
		// returned); STATE_CONNECTED marks connected and STATE_IDLE marks failed or idle.
		setState(STATE_CONNECTING);
		long connectStartTime = System.currentTimeMillis();
		// Waits up to 60 seconds for the setup thread to signal. The result is read from
		// setupSucceeded, not from the block return value.
		connectCondition.block(60000);
		connectCondition.close();
		// Elapsed wait time in ms, compared with 59000 on the failure path.
		long connectTime = System.currentTimeMillis() - connectStartTime;
		// The pairing receiver and its thread are no longer needed once setup is over, whatever
		// the outcome. The disconnect receiver stays registered only on success.
		broadcastThread.quit();
		try {
			context.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e1) {
			BtLog.e(LOG_TAG,
					"tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
		} catch (Exception e1) {
			BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--47--");
		}
		boolean openSuccess = setupSucceeded;
		if (openSuccess) {
			// Setup succeeded but breakOpenProcess was called during the wait, so the new
			// connection is closed and the open reports failure.
			if (userBreak) {
				BtLog.e(LOG_TAG,
						"tryOpenDevice with callback--connecting bluetooth failed,beacuse user BreakOpenProcess--5");
				closeResourcesInternal();
				openLock.unlock();
				return -2;
			} else {
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--creat CtrlThread");
				ctrlThread = new RawCtrlThread(BluetoothRawManager.this);
				ctrlThread.start();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--creat UnpackDataThread");
				unpackThread = new RawUnpackDataThread(BluetoothRawManager.this);
				unpackThread.start();
				try {
					// Brief pause so the control and unpack threads have started before the
					// connection is marked usable.
					Thread.sleep(50);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Published only after both worker threads have been started.
				connected = true;
				closing2 = false;
				setState(STATE_CONNECTED);
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--connecting bluetooth success");
				openLock.unlock();
				return 0;
			}
		} else {
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--mSetupConnectionSuccess=" + setupSucceeded);
			if (connectReceiverThread != null) {
				connectReceiverThread.quit();
				connectReceiverThread = null;
			} else {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--broadcastThreadConnect=null");
			}
			try {
				context.unregisterReceiver(connectStateReceiver);
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e1) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--Receiver not registered--133--");
			} catch (Exception e1) {
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--unknown Exception catched--48--");
			}
			// Marks the failure for other threads before the abort thread runs.
			connectFailed = true;
			// STATE_IDLE is set before the abort thread runs.
			setState(STATE_IDLE);
			if (setupConnectionThread != null) {
				/* abort the connection on another thread and wait for it */
				new ConnectAbortThread(BluetoothRawManager.this).start();
				abortCondition.block(10000);
				// Closed again so the next failed open waits for a fresh abort signal.
				abortCondition.close();
				RawConnectThread thread_temp = setupConnectionThread;
				try {
					thread_temp.interrupt();
				} catch (Exception e1) {
					BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
				}
				setupConnectionThread = null;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			BtLog.e(LOG_TAG, "tryOpenDevice with callback--connecting bluetooth failed");
			openLock.unlock();
			// The connect wait is 60000 ms, so more than 59000 ms elapsed means the wait ran to
			// its limit; that case returns -3 and a quicker failure returns -2.
			if (connectTime > 59000) {
				return -3;
			} else {
				return -2;
			}
		}
	}

	/**
	 * The flag is not used; this always calls closeDevice.
	 */
	public synchronized void closeDeviceQuietly(boolean isSDKGreaterThan29) {
		closeDevice();
	}

	@Override
	public void breakOpenProcess() {
		BtLog.d(LOG_TAG, "breakOpenProcess");
		// The open methods read userBreak only after their connect wait ends, and a break then
		// discards even a successful link; it does not shorten the wait.
		userBreak = true;
	}

    @Override
    public boolean calibrateCommParameter(String paramString, CalibrateParamCallback paramCalibrateParamCallback) {
        BtLog.d(LOG_TAG, "calibrateCommParameter begin!!");
        // The callback is stored even when the request is rejected below.
        this.calibrateCallback = paramCalibrateParamCallback;
        // A null or malformed address or a calibration already running returns false at once; the callback,
        // when given, hears about it on a separate notifier thread.
        if (paramString == null) {
            if (paramCalibrateParamCallback != null) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--identifiers==null");
                this.calibrateInfo = "identifiers==null";
                ParamFailedNotifier identifierNullNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
                identifierNullNotifier.start();
            }
            // Only the null-address path clears calibrating; the other early rejections leave it
            // as it was.
            this.calibrating = false;
            return false;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(paramString)) {
            if (paramCalibrateParamCallback != null) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--identifiers is not legal," + paramString);
                this.calibrateInfo = "identifiers is not legal";
                ParamFailedNotifier identifierIllegalNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
                identifierIllegalNotifier.start();
            }
            return false;
        }
        if (this.calibrating) {
            if (paramCalibrateParamCallback != null) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                this.calibrateInfo = "is Calibrating now, can't calibrate again!";
                ParamFailedNotifier calibratingNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
                calibratingNotifier.start();
            }
            return false;
        }
        // Marked busy before the loop, so a second call during a run is rejected by the check
        // above.
        this.calibrating = true;
        this.calibrateDone = false;
        // total of all parameter indexes, used as the progress denominator
        double d1 = 0.0D;
        // Sum of the indexes 0..12 is 78; each index tried adds itself to firstCalibrateValue, so
        // after index 4 the progress is 10 of 78, and later indexes weigh more than earlier ones.
        for (int i = 0; i <= 12; i++) {
            // d1 ends as 0 + 1 + ... + 12 = 78.
            d1 += i;
        }
        double d2 = 0.0D;
        // Parameter numbers 0 through 12 are tried in order, and the first one that opens the
        // device ends the loop; index 0 is reported as the default parameter set.
        for (int i = 0; i <= 12; i++) {
            // calibrateDone is polled only at the top of each pass, so a stop request waits out
            // the current attempt, including its 3 second pause and the open attempt.
            if (this.calibrateDone) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--exit beacuse stopCalibrate()");
                if (paramCalibrateParamCallback != null) {
                    this.calibrateInfo = "stopCalibrate successful";
                    ParamFailedNotifier stopCalibrateNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
                    stopCalibrateNotifier.start();
                }
                this.calibrating = false;
                return false;
            }
            // Built from the parameter number; tryOpenDevice later passes that number back into
            // setTestBluetoothParameter.
            this.calibratedParam = new BluetoothCommParam((short)i);
            BtLog.d(LOG_TAG, "calibrateCommParameter--try use PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber());
            // Running sum of the indexes tried so far: 0, 1, 3, 6, 10 after the first five
            // attempts.
            d2 += i;
            if (paramCalibrateParamCallback != null) {
                if (i == 0) {
                    this.calibrateInfo = "try use PARAMETER_NUMBER_DEFAULT to open";
                } else {
                    this.calibrateInfo = "try use PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber() + " to open";
                }
                this.firstCalibrateValue = d2;
                this.secondCalibrateValue = d1;
                TryParamNotifier tryParamNotifier = new TryParamNotifier(this, this.calibrateInfo);
                // Each notifier runs on its own thread, so its message may reach the callback
                // after the next attempt has begun.
                tryParamNotifier.start();
            }
            // Any open session is torn down before every attempt so that each parameter set starts
            // from a closed link.
            closeResource();

            // defaultAdapter must be non-null here; the address was already checked above.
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

            // The open can hold this thread through the pairing wait of up to 40 s and the connect
            // wait of up to 60 s before it returns.
            if (tryOpenDevice(paramString, this.calibratedParam) == 0) {
                BtLog.d(LOG_TAG, "calibrateCommParameter--PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber() + " is ok");
                // A successful probe is closed again at once: calibration only reports which
                // parameter works and leaves the device closed.
                closeResource();
                if (paramCalibrateParamCallback != null) {
                    if (i == 0) {
                        // On success with index 0, the reported parameter is rebuilt from the
                        // static defaults, in the constructor's order: method, sleep time, need-pair.
                        this.calibratedParam = new BluetoothCommParam(testRfCommMethod, testSleepTime, testNeedPair);
                        this.calibrateInfo = "PARAMETER_NUMBER_DEFAULT is ok";
                    } else {
                        this.calibrateInfo = "PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber() + " is ok";
                    }
                    ParamOkNotifier paramOkNotifier = new ParamOkNotifier(this, this.calibrateInfo);
                    paramOkNotifier.start();
                } else {
                    BtLog.d(LOG_TAG, "calibrateCommParameter--cpcb=null,return directly");
                }
                this.calibrating = false;
                return true;
            }
            // A failed attempt leaves the device closed and moves on to the next index.
            BtLog.d(LOG_TAG, "calibrateCommParameter--PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber() + " is failed");
            if (paramCalibrateParamCallback != null) {
                if (i == 0) {
                    this.calibrateInfo = "PARAMETER_NUMBER_DEFAULT is failed";
                } else {
                    this.calibrateInfo = "PARAMETER_NUMBER_" + this.calibratedParam.getBluetoothParamNumber() + " is failed";
                }
                ParamFailedNotifier paramFailedNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
                paramFailedNotifier.start();
            }
        }
        // Reached after all 13 indexes have failed.
        BtLog.d(LOG_TAG, "calibrateCommParameter--sorry...all para is failed,");
        if (paramCalibrateParamCallback != null) {
            this.calibrateInfo = "all PARAMETER_NUMBER failed";
            ParamFailedNotifier allParamFailedNotifier = new ParamFailedNotifier(this, this.calibrateInfo);
            allParamFailedNotifier.start();
        }
        // Cleared on every exit of the method, so a new calibration can start afterwards.
        this.calibrating = false;
        return false;
    }

    /**
     * Empty on this link; a download ends only when download() itself returns.
     */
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
        // openLock is held for the whole close, including the ACL wait and the extra second, so
        // opens and exchanges wait until it ends.
        openLock.lock();

        if (connected == false){
            BtLog.d(LOG_TAG, "closeDevice--not open");
            openLock.unlock();
            return;
        }
        BtLog.d(LOG_TAG, "closing device");

        // Both closing flags are raised first, and the 20 ms sleep gives running threads a chance
        // to see them before their handlers and sockets are removed.
        BluetoothRawManager.closing = true;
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
        resultCondition.open();
        // The exchange timer is cancelled so that no timeout fires against a closed link.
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

        // The control thread's handler is stopped the same way as the send handler above.
        if(cmdHandler != null) {
            cmdHandler.removeMessages(0);
            cmdHandler.getLooper().quit();
            cmdHandler = null;
            this.ctrlThread = null;
        }

        if (this.setupConnectionThread != null) {
            // The connect thread is told to cancel and then interrupted, in case it is blocked in
            // a sleep or a wait.
            this.setupConnectionThread.cancel();
            Thread thread_temp = this.setupConnectionThread;
            this.setupConnectionThread = null;

            try {
                thread_temp.interrupt();
            } catch (Exception e2) {
                BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
        }

        if (dataLink != null) {
            dataLink.cancel();
        }


        // Timing starts at the ACL wait, so only the wait and the rest of the teardown count
        // toward the 2 s check below.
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

        // The per-connection flags are cleared so that the next open starts fresh.
        connectInProgress = false;
        resetIdleState();
        this.communicationMode = -1;
        this.bondPending = false;
        this.deviceFound = false;

        // The static device reference is cleared together with the instance state.
        connectedDevice = null;

        connectFailed2 = false;



        // A pending scan timeout is cancelled so that it cannot fire after the close.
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

    /**
     * Same teardown as closeDevice; calibration calls it between attempts, and a download calls it
     * when the transfer ends.
     */
    @Override
    public synchronized void closeResource (){
        // Returns at once when not connected, so calling it before each calibration attempt costs
        // nothing on a closed link.
        openLock.lock();

        if (connected == false){
            BtLog.d(LOG_TAG, "closeResource--not open");
            openLock.unlock();
            return;
        }
        BtLog.d(LOG_TAG, "closing Resource");

        BluetoothRawManager.closing = true;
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
        resultCondition.open();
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
            this.setupConnectionThread.cancel();
            Thread thread_temp = this.setupConnectionThread;
            this.setupConnectionThread = null;

            try {
                thread_temp.interrupt();
            } catch (Exception e2) {
                BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
        }

        if (dataLink != null) {
            dataLink.cancel();
        }


        final long tempTime1 = System.currentTimeMillis();

        // With the no-wait flag set, as a download does, the ACL wait shrinks to 500 ms and the
        // extra second is skipped.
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

        // Back to STATE_IDLE with connected false and the 5000 ms timeout.
        resetIdleState();
        connectInProgress = false;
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

        // Cleared so that the next close waits in full again.
        closeNoWaitAclDisconnect = false;
        connectLock = null;

        openLock.unlock();
        BtLog.d(LOG_TAG, "closing Resource end");
    }

    @Override
    public void downLoad(String pathAndFilename, DownloadCallback downloadCallback) {
        // Stored first, before either early return below.
        this.downloadCallback = downloadCallback;
        // Not connected and already downloading both start a DownloadingNotifier thread and return
        // without a result code.
        if (connected == false) {
            BtLog.e(LOG_TAG, "downLoad-1-: Device is not open");
            DownloadingNotifier notOpenInfNotifier = new DownloadingNotifier(this);
            notOpenInfNotifier.start();
            return;
        } else if (connectFailed2 == true) {
            BtLog.e(LOG_TAG, "downLoad-2-: is downloading state,you cann't download again");
            DownloadingNotifier downloadingNotifier = new DownloadingNotifier(this);
            downloadingNotifier.start();
            return;
        } else {
            // Marks the download as running; exchanges now return -3 and a second download is
            // refused.
            connectFailed2 = true;
            downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket,pathAndFilename);
            // The result code is read at once and turned only into a log message.
            int ret = downloader.download(pathAndFilename, downloadCallback);

            String message = "";
            if (ret == 0) {
                message = "tmsSend successful";
            } else {
                com.dorsaza.tms_for_noack.TmsLog.error(LOG_TAG, "landi_download.downLoad failed,ret=" + ret);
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
            // The downloader reference is dropped so the next download builds a new one.
            this.downloader = null;

        }
    }

    @Override
    public void downLoad(String pathAndFilename, DownloadCallback downloadCallback,String downloaderConfigJson) {
        // Same flow as the two-argument download, except that the transfer also gets the
        // configuration JSON.
        this.downloadCallback = downloadCallback;
        if (connected == false) {
            BtLog.e(LOG_TAG, "downLoad-1-: Device is not open");
            DownloadingNotifier notOpenDownloadNotifier = new DownloadingNotifier(this);
            notOpenDownloadNotifier.start();
            return;
        } else if (connectFailed2 == true) {
            BtLog.e(LOG_TAG, "downLoad-2-: is downloading state,you cann't download again");
            DownloadingNotifier downloadingNotifier = new DownloadingNotifier(this);
            downloadingNotifier.start();
            return;
        } else {
            connectFailed2 = true;
            // Built on the link's socket, the same as in the two-argument form.
            downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket,pathAndFilename);
            int ret = downloader.downloadWithConfig(pathAndFilename, downloadCallback,downloaderConfigJson);

            String message = "";
            if (ret == 0) {
                message = "tmsSend successful";
            } else {
                com.dorsaza.tms_for_noack.TmsLog.error(LOG_TAG, "landi_download.downLoad failed,ret=" + ret);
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
    public int exchangeData(List<Byte> datas, long l) {
        // Unlike the three-argument form, this keeps the callback set by the last open or
        // exchange.
        openLock.lock();
        Log.e(LOG_TAG, "exchange timeout:" + l);
        if (connected == false) {
            Log.e(LOG_TAG, "exhangeData Device is not open");
            openLock.unlock();
            return -2;
        }

        // -3 while a download holds the link.
        if (connectFailed2==true) {
            BtLog.e(LOG_TAG, "exchangeData\ufffd?is downloading state,you cann't do anything ");
            openLock.unlock();
            return -3;
        }
        // openLock is held across the whole send, so another thread never sees exchanging true.
        // Only a callback that calls exchangeData again from onSendOK re-enters the lock and gets
        // -1.
        if (exchanging == true) {
            Log.e(LOG_TAG, "exchanging data,can't enter exchanging data");
            openLock.unlock();
            return -1;
        }
        // bondPending is set on every exchange and is cleared only when the device is closed.
        bondPending = true;
        Log.d(LOG_TAG, "Enter Sending!");
        exchanging = true;
        // l is the timeout for the whole exchange in ms; ExchangeTimeoutTask fires once after it.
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
        sendBytes(datas);
        if(callback != null) {
            // onSendOK runs on the caller's thread while openLock is still held.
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
    public int exchangeData(List<Byte> datas, long l, CommunicationCallBack callBack) {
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
        // The callback given here replaces the stored one and stays in place for later
        // two-argument exchanges.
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
            // Any earlier timer was cancelled above, so only this exchange's timeout is pending.
            exchangeTimer.schedule(new ExchangeTimeoutTask(this), exchangeTimeout);
        }
        sendBytes(datas);
        if(callback != null) {
            callback.onSendOK();
        }
        // The same state 4 as the two-argument form, set right after the send.
        setState(4);
        exchanging = false;
        Log.d(LOG_TAG, "mSendingLock.unlock()");
        openLock.unlock();
        return 0;
    }

    @Override
    public synchronized ArrayList<DeviceInfo> getBondedDevices() {

        BtLog.d(LOG_TAG, "getBondedDevices() begin!");

        // null, not an empty list, is returned when the context is missing, the adapter cannot be
        // switched on or the system gives no set.
        if (context == null){
            BtLog.d(LOG_TAG, "ctx==null");
            return null;
        }
        // The adapter is switched on first when it is off, and only then are the bonded devices
        // read.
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

            // A refused enable() removes the state receiver and its thread and returns null.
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
        // Guards against a null set from the platform.
        if(bondedDevices == null){
            BtLog.d(LOG_TAG,"system method getBondedDevices() return is null");
            return null;
        }
        for(BluetoothDevice device : bondedDevices){
            BtLog.d(LOG_TAG,"bondedDevice:name=" + device.getName() + ",address=" + device.getAddress());
            DeviceInfo loopDevice = new DeviceInfo();
            loopDevice.setName(device.getName());
            loopDevice.setIdentifier(device.getAddress());
            // Every entry is marked paired because it comes from the bonded set.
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
        // Sets this manager apart from the acknowledged link, which reports BLUETOOTH.
        return DeviceCommunicationChannel.BLUETOOTH_RAW;
    }


	public synchronized void stopDiscovery() {
		BtLog.d(LOG_TAG, "stopDiscovery()--begin--");
		BtLog.d(LOG_TAG, "sSearchState=" + discoveryState);

		// The adapter and the receiver are touched only when discoveryState shows a search was
		// started.
		if (discoveryState != DiscoveryState.NOTSTART) {

			if (defaultAdapter != null) {

				if (defaultAdapter.isDiscovering()) {
					BtLog.e(LOG_TAG,
							"stopDiscovery()--is discovering, cancelDisCovery");
					defaultAdapter.cancelDiscovery();
				}

			}

			discoveryState = DiscoveryState.NOTSTART;

			// Without a search context there is nothing to unregister from, so only an error is
			// logged.
			if (searchContext == null) {
				BtLog.e(LOG_TAG, "stopDiscovery()--sSearchDeviceContext==null");
			} else {

				try {
					searchContext.unregisterReceiver(deviceFoundReceiver);
				} catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--5--");
				} catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--7--");
				}
			}
		}

		// Message 1 is posted to the main-looper discovery handler on every call, even when no
		// search was running.
		discoveryHandler.obtainMessage(1).sendToTarget();

	}

	/**
	 * Does nothing on this link; the callback is never called.
	 */
	@Override
	public void newDownload(String sourcePath, DownloadCallback cb) {
	}

	
	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public synchronized int openDevice(String identifier) {

		// openLock and the object monitor are both held until every return below.
		openLock.lock();

		// Already connected counts as success (0), so repeated opens are harmless and leave the
		// existing link untouched.
		if (connected) {

			openLock.unlock();
			return 0;
		}

		BtLog.d(LOG_TAG, "openDevice(String identifiers)");

		BtLog.d(LOG_TAG, "mac=" + identifier);
		BtLog.d(LOG_TAG, "commMode = MODE_MASTERSLAVE");

		opening = true;

		// Any running search is stopped first because discovery on the adapter slows down or
		// disturbs connection setup.
		CommunicationManagerBase.stopSearchDevices();
		// This overload always uses master-slave mode.
		communicationMode = 0;

		deviceFound = false;
		// A fresh condition for each open, because the pairing wait below closes and discards the
		// previous one.
		pairCondition = new ConditionVariable();

		bondAttemptCount = 0;

		userBreak = false;
		userBreakOpen = false;
		pairing = false;

		connectLock = new ReentrantLock();
		closing = false;

		connectFailed = false;

		pairResult = -1;

		// Cleared here, while tryOpenDevice sets it to true.
		scanTimedOut = false;

		// A scan timeout left over from an earlier search is cancelled so it cannot fire while
		// this open is in progress.
		if (null != scanTimeoutTimer) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--2");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}

		// The address is checked before getRemoteDevice, which rejects malformed addresses; a bad
		// address returns -1, the only code that means invalid input.
		if (!BluetoothAdapter.checkBluetoothAddress(identifier)) {
			BtLog.e(LOG_TAG, "bluetooth device is not legal,"+identifier);

			openLock.unlock();
			return -1;
		}

		bluetoothAdapter = defaultAdapter;

		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifier);
		remoteDevice = device;
		connectedDevice = device; // record current device

		// When the adapter is off it is enabled here and the open blocks until the state broadcast
		// reports a result or 10 seconds pass.
		if (!bluetoothAdapter.isEnabled()) {
			BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");

			// creat open process thread
			HandlerThread opThread = new HandlerThread("BluetoothOPThread");
			// This looper thread exists only for the enable wait and is quit on every way out of
			// this block.
			opThread.start();
			Handler opHandler = new Handler(opThread.getLooper());

			try {
				// Short pause so the new handler thread's looper is running before the receiver is
				// registered on it.
				Thread.sleep(200); // sleep for a while
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// creat receiver for open

			try {

				// The receiver has to be registered before enable() is called, otherwise the state
				// change broadcast could arrive before anyone listens for it.
				context.registerReceiver(adapterStateReceiver,
						new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
						null, opHandler);

			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--1-1-");
				opThread.quit();
				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG,
						"registerReceiver-unknow Exception catched--3--");

				opThread.quit();
				openLock.unlock();
				return -2;
			}

			if (!bluetoothAdapter.enable()) {
				BtLog.e(LOG_TAG, "Bluetooth is opening failed !");

				try {
					context.unregisterReceiver(adapterStateReceiver);

				} catch (IllegalArgumentException e) {

					BtLog.d(LOG_TAG, "IllegalArgumentException");

				} catch (Exception e) {

					BtLog.d(LOG_TAG,
							"--unknown Exception catched--9--");

				}

				opThread.quit();
				openLock.unlock();
				return -2;
			}

			// block returns after 10 seconds even without a broadcast; bluetoothEnabledResult then
			// keeps whatever value it holds, so it decides the outcome rather than the wait.
			enableCondition.block(10000); // wait for open result,less than 10s
			enableCondition.close();

			try {
				context.unregisterReceiver(adapterStateReceiver);

			} catch (IllegalArgumentException e) {

				BtLog.d(LOG_TAG, "IllegalArgumentException");

			} catch (Exception e) {

				BtLog.d(LOG_TAG, "--unknown Exception catched--10--");

			}
			opThread.quit();

			if (bluetoothEnabledResult == false) {
				openLock.unlock();
				return -2;
			}

		}
		// Discovery is cancelled again because enabling the adapter, or another app, may have
		// started it.
		if (bluetoothAdapter.isDiscovering()) {
			BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
			bluetoothAdapter.cancelDiscovery();
		}

		// A new broadcast thread and handler are made for each open and kept in fields so the end
		// of the open can quit them.
		broadcastThread = new HandlerThread(
				"landirobertbluetoothmangerbroadcastthread");
		broadcastThread.start();
		broadcastHandler = new Handler(broadcastThread.getLooper());

		// register broadcast for bluetooth pairing

		IntentFilter bluetoothIntent = new IntentFilter();

		bluetoothIntent.addAction(ACTION_PAIRING_REQUEST);
		bluetoothIntent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Maximum priority lets this receiver see pairing requests and bond changes before other
		// receivers.
		bluetoothIntent.setPriority(Integer.MAX_VALUE);

		try {
			context.registerReceiver(pairingRequestReceiver,
					bluetoothIntent, null, broadcastHandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			BtLog.e(LOG_TAG, "IllegalStateException--2-1-");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			BtLog.e(LOG_TAG,
					"registerReceiver-unknow Exception catched--4--");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		}

		// Cleared for the new session once the pairing receiver is in place.
		closeRequested = false;

		// register broadcast to listen disconnect
		BtLog.d(LOG_TAG, "opendevice()--ConnectStateReceiverRegistered="
				+ connectReceiverRegistered);
		// The disconnect receiver is static and shared, so it is only registered when the static
		// flag says it is not; the unregister first clears a registration the flag missed, and its
		// failure is expected and ignored.
		if (!connectReceiverRegistered) {
			try {
				context.unregisterReceiver(connectStateReceiver); // unregister receiver if yet registered
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "Receiver not registered--7--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG,
						"--unknown Exception catched--11--");
			}

			connectReceiverThread = new HandlerThread(
					"landibluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(
					connectReceiverThread.getLooper());

			IntentFilter intent = new IntentFilter(
					BluetoothDevice.ACTION_ACL_DISCONNECTED);
			intent.setPriority(Integer.MAX_VALUE);
			try {
				context.registerReceiver(connectStateReceiver, intent, null,
						connectReceiverHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--3-1-");
				broadcastThread.quit();

				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					BtLog.e(LOG_TAG,
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					BtLog.d(LOG_TAG,
							"--unknown Exception catched--12--");
				}
				connectReceiverThread.quit();

				openLock.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG,
						"registerReceiver-unknow Exception catched--5--");
				broadcastThread.quit();

				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					BtLog.e(LOG_TAG,
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					BtLog.d(LOG_TAG,
							"--unknown Exception catched--12--");
				}
				connectReceiverThread.quit();
				openLock.unlock();
				return -2;
			}
			// The flag is set only after registration succeeds, so a failed attempt is retried on
			// the next open.
			connectReceiverRegistered = true;
		}

		// Cleared so that only the connect thread can make it true during the wait.
		setupSucceeded = false;

		// connect device
		setupConnectionThread = new RawConnectThread(this, device);

		BtLog.d(LOG_TAG,
				"opendevice()--cancelDiscovery");
		bluetoothAdapter.cancelDiscovery();

		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);

		
		// pairMode 0 skips bonding and connects at once; every other value, including the initial
		// -1, goes through the bond check.
		if (pairMode == 0) // 0 means no pair action here,can connect directly
		{

			BtLog.d(LOG_TAG,
					"par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start(); // connect directly	
		} else {

			// Any state other than BOND_NONE, including bonding in progress, goes to the else
			// branch and is treated as already bonded.
			if (device.getBondState() == BluetoothDevice.BOND_NONE) {

				bondedLastTime = false;

				try {

					// If createBond reports failure the connection is still attempted, because
					// some devices accept an unbonded link.
					boolean boo = ClsUtils.createBond(
							device.getClass(), device);

					if (!boo) {
						BtLog.e(LOG_TAG,
								"ClsUtils.createBond fail.");
						// if fail to pair, then connect
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start(); // connect directly	
					} else {
						BtLog.d(LOG_TAG,
								"opendevice()--wait pair");

						// Waits at most 40 seconds for the pairing receiver to open the condition;
						// bBlock is false when the wait ran out.
						boolean bBlock = pairCondition.block(40000);
						pairCondition.close();

						pairCondition = null;

						// Read again after the wait; only BOND_BONDED leads straight to the
						// connect.
						if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start(); // connect after pair
						} else {
							BtLog.info(LOG_TAG,
									"pairing="
											+ pairing + ",block ret="
											+ bBlock + ",creabBondCount="
											+ bondAttemptCount);
							// No pairing dialog and a timed-out wait mean the device never asked
							// to pair, so a direct connection is tried with pairResult 0.
							if (pairing == false && bBlock == false) {

								pairResult = 0;

								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start(); // no pairing happened, then do connection
							} else if (pairing == true
									|| bondAttemptCount < 6) {

								// Reached when pairing was seen, or when the wait was signalled
								// with fewer than 6 bond attempts. Example: pairing false,
								// signalled and 3 attempts return -2 here, while the same case
								// with 6 attempts connects in the branch below.
								broadcastThread.quit();

								try {
									context.unregisterReceiver(pairingRequestReceiver);
								} catch (IllegalArgumentException e) {
									BtLog.e(LOG_TAG,
											"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
								} catch (Exception e) {
									BtLog.d(LOG_TAG,
											"--unknown Exception catched--13--");
								}

								if (connectReceiverThread != null) {
									connectReceiverThread.quit();
									connectReceiverThread = null;
								} else {
									BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
								}

								try {
									context.unregisterReceiver(connectStateReceiver);
									connectReceiverRegistered = false;
								} catch (IllegalArgumentException e) {
									BtLog.d(LOG_TAG, "Receiver not registered--133--");
								} catch (Exception e) {
									BtLog.d(LOG_TAG,
											"--unknown Exception catched--14--");
								}

								setState(STATE_IDLE);

								if (null != setupConnectionThread) {
									setupConnectionThread.cancel();

									RawConnectThread thread_temp = setupConnectionThread;

									try {
										thread_temp.interrupt();
									} catch (Exception e) {
										BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
									}

									setupConnectionThread = null;
								}

								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								BtLog.e(LOG_TAG,
										"opendevice--pair timeout or pinCode wrong");
								openLock.unlock();
								return -2;
							} else {
								// Signalled wait, no pairing flag and 6 or more attempts: the
								// connect is tried without a bond.
								pairResult = 0;
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();// If the bond timeout, then do connection
							}
						}

					}

				} catch (Exception e) {

					e.printStackTrace();

					BtLog.e(LOG_TAG,
							"Exception e--ClsUtils.createBond fail.");

					// The connection thread is created before this try, so this branch only
					// matters if it is null; otherwise the exception is treated like a failed bond
					// and the connection is still attempted.
					if (null == setupConnectionThread) {
						BtLog.e(LOG_TAG,
								"mSetupConnectionThread=null--1--");

						broadcastThread.quit();

						try {
							context.unregisterReceiver(pairingRequestReceiver);
						} catch (IllegalArgumentException e3) {
							BtLog.e(LOG_TAG,
									"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
						} catch (Exception e3) {
							BtLog.d(LOG_TAG,
									"--unknown Exception catched--13--");
						}

						if (connectReceiverThread != null) {
							connectReceiverThread.quit();
							connectReceiverThread = null;
						} else {
							BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
						}

						try {
							context.unregisterReceiver(connectStateReceiver);
							connectReceiverRegistered = false;
						} catch (IllegalArgumentException e3) {
							BtLog.d(LOG_TAG, "Receiver not registered--133--");
						} catch (Exception e3) {
							BtLog.d(LOG_TAG,
									"--unknown Exception catched--14--");
						}

						setState(STATE_IDLE);

						if (null != setupConnectionThread) {
							setupConnectionThread.cancel();

							RawConnectThread thread_temp = setupConnectionThread;

							try {
								thread_temp.interrupt();
							} catch (Exception e3) {
								BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e3);
							}

							setupConnectionThread = null;
						}

						try {
							Thread.sleep(100);
						} catch (InterruptedException e3) {
							e3.printStackTrace();
						}

						BtLog.e(LOG_TAG,
								"opendevice--mSetupConnectionThread=null,return -2");
						openLock.unlock();
						return -2;
					}

					// The exception is logged, and the connect thread that already exists is
					// started anyway.
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();

				}

			} else {

				// Records that the device was already bonded when this open began.
				bondedLastTime = true;
				BtLog.d(LOG_TAG,
						"bonded last time, connect directly");
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start(); // connect directly
			}

		}

		// STATE_CONNECTING is set only after the connection thread has been started on
		// every path that reaches here.
		setState(STATE_CONNECTING);

		/* wait for connect result */

		long curTime = System.currentTimeMillis();

		// At most 60 seconds for the connection thread to report; timeSpent later tells a timeout
		// apart from an early failure.
		connectCondition.block(60000); // wait at most 60s
		connectCondition.close();

		long timeSpent = System.currentTimeMillis() - curTime;

		// Cleared once the wait is over, whatever the result.
		connectInProgress2 = false;

		// The pairing receiver is only needed while connecting, so it is removed on success and
		// failure alike; the disconnect receiver stays registered after success to watch for the
		// link dropping.
		broadcastThread.quit();

		try {
			context.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e2) {
			BtLog.e(LOG_TAG,
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
		} catch (Exception e3) {
			BtLog.d(LOG_TAG,
					"--unknown Exception catched--15--");
		}

		if (setupSucceeded) { // connecting successfully or not
			// A user break that arrives after the link is up still fails the open, and the link
			// that was just made is closed.
			if (userBreak) // user breaked open process ret=-2;
			{
				BtLog.e(LOG_TAG,
						"connecting bluetooth failed,beacuse user BreakOpenProcess--1");

				closeResourcesInternal();

				openLock.unlock();
				return -2;
			} else // open successfully
			{

				BtLog.e(LOG_TAG, "creat CtrlThread");

				// The control and unpack threads are started before connected is set, so callers
				// never see a connected manager without its workers.
				ctrlThread = new RawCtrlThread(this);

				ctrlThread.start();

				BtLog.e(LOG_TAG, "creat UnpackDataThread");

				unpackThread = new RawUnpackDataThread(this);
				unpackThread.start();

				try {
					// Short pause so both worker threads are running before success is reported.
					Thread.sleep(50);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				// Published only after both worker threads have been started.
				connected = true;
				closing2 = false;
				setState(STATE_CONNECTED);
				BtLog.e(LOG_TAG, "connecting bluetooth success");

				openLock.unlock();
				return 0;

			}
		} else { // connecting failed

			BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);

			if (connectReceiverThread != null) {
				connectReceiverThread.quit();
				connectReceiverThread = null;
			} else {
				BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
			}
			try {
				context.unregisterReceiver(connectStateReceiver); // unregister receiver
				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "Receiver not registered--133--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG,
						"--unknown Exception catched--16--");
			}

			connectFailed = true;
			// Back to STATE_IDLE before the connect thread is aborted.
			setState(STATE_IDLE);

			if (null != setupConnectionThread) {
				// Cancelling the connection runs on its own thread because it can block; the open
				// waits at most 10 seconds for it before interrupting the thread.
				ConnectAbortThread connectAbortThread = new ConnectAbortThread(
						this);
				connectAbortThread.start();

				abortCondition.block(10000);
				abortCondition.close();

				RawConnectThread thread_temp = setupConnectionThread;

				try {
					thread_temp.interrupt();
				} catch (Exception e) {
					BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
				}

				setupConnectionThread = null;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			BtLog.e(LOG_TAG, "connecting bluetooth failed");

			// The lock is released before the timeout check, so both failure codes leave it
			// unlocked.
			openLock.unlock();

			// The timeout is checked against 59000 rather than 60000 because of clock granularity:
			// any wait close to the full 60 seconds returns -3, a shorter failure -2.
			if (timeSpent > 59000) // the whole wait elapsed: report a timeout
			{
				return -3;
			} else {
				return -2;
			}

		}

	}

	@Override
	public int openDevice(String devAddr, CommParameter commParam) {

		// commParam itself must not be null, since its Bluetooth part is read at once.
		BtLog.d(LOG_TAG, "openDevice(identifier, param) begin!");
		// Takes only the Bluetooth part of the parameters and leaves the open to tryOpenDevice.
		return tryOpenDevice(devAddr, commParam.getBluetoothCommParam());
	}

	@Override
	public int openDevice(String devAddr, CommParameter commParam,
			CommunicationCallBack callback, CommunicationMode mode) {

		BtLog.d(LOG_TAG, "openDevice(identifier,param, cb, mode) begin!");
		// The callback and mode are passed on; tryOpenDeviceWithCallback rejects every mode other
		// than duplex and master-slave with -3.
		return tryOpenDeviceWithCallback(devAddr, commParam.getBluetoothCommParam(),
				callback, mode);
	}

	@Override
	public synchronized int openDevice(String mac, CommunicationCallBack callback) {

		openLock.lock();

		// Already connected is a success: returns 0 without touching the existing link or the
		// callback.
		if (connected) {

			openLock.unlock();
			return 0;
		}

		BtLog.d(LOG_TAG, "openDevice(identifiers,cb)");

		BtLog.d(LOG_TAG, "mac=" + mac);

		BtLog.d(LOG_TAG, "commMode = MODE_DUPLEX");

		opening = true;

		CommunicationManagerBase.stopSearchDevices();

		// The callback is stored before the address check, so it is replaced even when the open is
		// rejected.
		this.callback = callback;

		// This two-argument form opens in duplex mode (1), while openDevice(identifier) uses 0.
		communicationMode = 1;

		deviceFound = false;

		// A fresh pair condition per open; the wait further down sets it to null after use, so
		// each open creates its own.
		pairCondition = new ConditionVariable();

		bondAttemptCount = 0;

		userBreak = false;

		userBreakOpen = false;

		pairing = false;

		connectLock = new ReentrantLock();

		closing = false;

		connectFailed = false;

		pairResult = -1;

		// Cleared on this path, while tryOpenDevice sets it to true.
		scanTimedOut = false;

		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--3");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}

		// Invalid MAC strings are rejected before any adapter or receiver work, so nothing needs
		// undoing on this -1 path.
		if (!BluetoothAdapter.checkBluetoothAddress(mac)){

			BtLog.e(LOG_TAG, "bluetooth device is not legal," + mac);

			openLock.unlock();

			return -1;
		}

		bluetoothAdapter = defaultAdapter;

		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);

		remoteDevice = device;

		connectedDevice = device;

		if (!bluetoothAdapter.isEnabled()) {
			BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");

			// A thread used only to deliver the adapter-state broadcast while the adapter is
			// switched on.
			final HandlerThread bluetoothOpenThread = new HandlerThread("BluetoothOPThread");
			bluetoothOpenThread.start();
			Handler bluetoothOpenHandler = new Handler(bluetoothOpenThread.getLooper());

			// The 200 ms pause comes before the state receiver is registered and before enable()
			// is requested.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}


			try {

				// The receiver runs on the HandlerThread's looper, so the enable broadcast can
				// still be handled while this thread blocks on enableCondition below.
				context.registerReceiver(adapterStateReceiver,new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),null,bluetoothOpenHandler);

			} catch (IllegalStateException e) {

				e.printStackTrace();

				BtLog.e(LOG_TAG, "IllegalStateException--1-2-");

				bluetoothOpenThread.quit();

				openLock.unlock();

				return -2;

			} catch (Exception e) {

				e.printStackTrace();

				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--6--");

				bluetoothOpenThread.quit();

				openLock.unlock();

				return -2;
			}

			// enable() returning false means the request was refused; the receiver and its thread
			// are released before returning -2.
			if (!bluetoothAdapter.enable()) {

				BtLog.e(LOG_TAG, "Bluetooth is opening failed !");

				try {

					context.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {

					BtLog.d(LOG_TAG, "IllegalArgumentException");

				} catch (Exception e) {

					BtLog.d(LOG_TAG, "--unknown Exception catched--17--");
				}

				bluetoothOpenThread.quit();

				openLock.unlock();

				return -2;

			} else {

				// wait for the adapter state broadcast
				enableCondition.block(10000);

				// The wait is capped at 10 s; bluetoothEnabled, not the result of block(), decides
				// whether the adapter came up.
				enableCondition.close();

				try {

					context.unregisterReceiver(adapterStateReceiver);

				} catch (IllegalArgumentException e) {

					BtLog.d(LOG_TAG, "IllegalArgumentException");

				} catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--18--");
				}

				bluetoothOpenThread.quit();

				if (!bluetoothEnabledResult) {
					openLock.unlock();

					return -2;
				}
			}
		}

		// Discovery is cancelled before bonding or connecting starts.
		if (bluetoothAdapter.isDiscovering()) {
			BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
			bluetoothAdapter.cancelDiscovery();

		}

		// A new pairing broadcast thread for this attempt, quit once the connect wait ends.
		broadcastThread = new HandlerThread("vendordevicebluetoothmangerbroadcastthread");

		broadcastThread.start();

		broadcastHandler = new Handler(broadcastThread.getLooper());

		IntentFilter filterfoundandmatch = new IntentFilter();

		filterfoundandmatch.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

		filterfoundandmatch.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		// Highest priority so pairing and bond broadcasts reach this receiver ahead of others with
		// lower priority.
		filterfoundandmatch.setPriority(Integer.MAX_VALUE);

		try {
			context.registerReceiver(pairingRequestReceiver, filterfoundandmatch, null, broadcastHandler);
		} catch (IllegalStateException e) {

			e.printStackTrace();

			BtLog.e(LOG_TAG, "IllegalStateException--2-2-");

			broadcastThread.quit();

			openLock.unlock();

			return -2;

		} catch (Exception e) {

			e.printStackTrace();

			BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--7--");

			broadcastThread.quit();

			openLock.unlock();

			return -2;
		}

		// Cleared for the new session once the pairing receiver is in place.
		closeRequested = false;

		BtLog.d(LOG_TAG, "opendevice()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);

		// The reconnect receiver is static and shared, so it is registered at most once; the flag
		// guards against registering twice.
		if (!connectReceiverRegistered) {

			try {
				// Unregistering first clears any stale registration; IllegalArgumentException here
				// just means it was not registered.
				context.unregisterReceiver(connectStateReceiver);

				connectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(LOG_TAG, "Receiver not registered--8--");
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "--unknown Exception catched--19--");
			}

			connectReceiverThread = new HandlerThread(
					"vendorbluetoothmangerbroadcastthreadconnect");

			connectReceiverThread.start();

			connectReceiverHandler = new Handler(connectReceiverThread.getLooper());

			IntentFilter filterConnect = new IntentFilter();

			filterConnect.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

			filterConnect.setPriority(Integer.MAX_VALUE);

			try {
				context.registerReceiver(connectStateReceiver, filterConnect, null, connectReceiverHandler);

			} catch (IllegalStateException e) {

				e.printStackTrace();

				BtLog.e(LOG_TAG, "IllegalStateException--3-2-");

				// On failure, everything registered earlier in this method is undone, in reverse
				// order, before returning -2.
				broadcastThread.quit();

				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {

					BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");

				} catch (Exception e2) {

					BtLog.d(LOG_TAG, "--unknown Exception catched--20--");
				}

				connectReceiverThread.quit();

				openLock.unlock();

				return -2;

			} catch (Exception e) {

				e.printStackTrace();

				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--8--");

				broadcastThread.quit();

				try {
					context.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {

					BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");

				} catch (Exception e2) {

					BtLog.d(LOG_TAG, "--unknown Exception catched--20--");
				}

				connectReceiverThread.quit();

				openLock.unlock();

				return -2;
			}

			connectReceiverRegistered = true;
		}

		// Cleared so that only the connect thread can make it true during the wait.
		setupSucceeded = false;

		setupConnectionThread = new RawConnectThread(this, device);

		BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");

		bluetoothAdapter.cancelDiscovery();

		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);

		// Three ways to start the connect thread: pairing disabled (pairMode 0), device already
		// bonded, or bond first and then connect.
		if (pairMode == 0) {

			BtLog.d(LOG_TAG, "par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
		} else if (device.getBondState() != BluetoothDevice.BOND_NONE) {

			// Records that the device was already bonded or bonding when this open began; both
			// states take this direct path.
			bondedLastTime = true;

			BtLog.d(LOG_TAG, "bonded last time, connect directly");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();

		} else {

			bondedLastTime = false;
			try {

				// A false result from createBond still starts the connect thread, so the link is
				// attempted without a bond.
				if (!ClsUtils.createBond(device.getClass(), device)) {
					BtLog.e(LOG_TAG, "ClsUtils.createBond fail.");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				} else {
					BtLog.d(LOG_TAG, "opendevice()--wait pair");
					// Pairing is given up to 40 s; the return value tells whether the condition
					// was opened or the wait timed out.
					boolean bPairRet = pairCondition.block(40*1000);
					pairCondition.close();
					pairCondition = null;

					// Read again after the wait; only BOND_BONDED leads straight to the connect.
					if( device.getBondState() == BluetoothDevice.BOND_BONDED)
					{
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
					else {
						BtLog.info(LOG_TAG, "pairing=" + pairing+",block ret="+bPairRet+",creabBondCount=" + bondAttemptCount);
						// Condition never opened and no pairing seen: pairResult 0 is recorded and
						// a connect is still tried.
						if (!pairing && !bPairRet) {
							pairResult = 0;
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							// Pairing was seen but the device did not end up bonded, or
							// bondAttemptCount is below 6: the open is dropped and all receivers and
							// threads are torn down, giving -2.
							if (pairing || bondAttemptCount < 6) {
								broadcastThread.quit();
								try {
									context.unregisterReceiver(pairingRequestReceiver);
								} catch (IllegalArgumentException e2) {
									BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
								} catch (Exception e2) {

									BtLog.d(LOG_TAG, "--unknown Exception catched--21--");
								}

								if (connectReceiverThread != null) {
									connectReceiverThread.quit();

									connectReceiverThread = null;
								} else {
									BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
								}

								try {
									context.unregisterReceiver(connectStateReceiver);

									connectReceiverRegistered = false;
								} catch (IllegalArgumentException e) {
									BtLog.d(LOG_TAG, "Receiver not registered--133--");
								} catch (Exception e) {
									BtLog.d(LOG_TAG, "--unknown Exception catched--22--");
								}
								// STATE_IDLE is set on each failed exit; STATE_CONNECTING while connecting
								// and STATE_CONNECTED once connected.
								setState(STATE_IDLE);
								if (setupConnectionThread != null) {
									RawConnectThread thread_temp = setupConnectionThread;

									setupConnectionThread.cancel();

									try {
										thread_temp.interrupt();
									} catch (Exception e1) {
										BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
									}

									setupConnectionThread = null;

								}

								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
								openLock.unlock();
								return -2;
							} else {
								// Signalled wait, no pairing flag and 6 or more attempts: the
								// connect is tried without a bond and with pairResult 0.
								pairResult = 0;
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

				BtLog.e(LOG_TAG, "Exception e--ClsUtils.createBond fail.");

				// Only when no connect thread exists is the open dropped; otherwise the thread is
				// started despite the exception.
				if (setupConnectionThread == null) {
					BtLog.e(LOG_TAG, "mSetupConnectionThread=null--2--");

					broadcastThread.quit();
					try {
						context.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e2) {
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
					} catch (Exception e2) {

						BtLog.d(LOG_TAG, "--unknown Exception catched--21--");
					}

					if (connectReceiverThread != null) {
						connectReceiverThread.quit();

						connectReceiverThread = null;
					} else {
						BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
					}

					try {
						context.unregisterReceiver(connectStateReceiver);

						connectReceiverRegistered = false;
					} catch (IllegalArgumentException e1) {
						BtLog.d(LOG_TAG, "Receiver not registered--133--");
					} catch (Exception e1) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--22--");
					}
					setState(STATE_IDLE);
					if (setupConnectionThread != null) {
						RawConnectThread thread_temp = setupConnectionThread;

						setupConnectionThread.cancel();

						try {
							thread_temp.interrupt();
						} catch (Exception e1) {
							BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
						}

						setupConnectionThread = null;

					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BtLog.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
					openLock.unlock();
					return -2;
				}


				// The exception is logged, and the connect thread that already exists is started
				// anyway.
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();
			}
		}

		setState(STATE_CONNECTING);

		long connectStartTime = System.currentTimeMillis();

		// Waits up to 60 s for the connect thread to report; setupSucceeded holds the result, not
		// the return value of block().
		connectCondition.block(60000);
		connectCondition.close();

		long connectInterval = System.currentTimeMillis() - connectStartTime;

		// Cleared once the wait is over, whatever the result.
		connectInProgress2 = false;

		// The pairing receiver is needed only during setup, so it is removed whatever the outcome.
		broadcastThread.quit();

		try {
			context.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e2) {

			BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--6");

		} catch (Exception e2) {

			BtLog.d(LOG_TAG, "--unknown Exception catched--23--");
		}


		if (setupSucceeded) {

			// A user break during setup wins over a successful link: resources are closed and -2
			// is returned.
			if (userBreak) {

				BtLog.e(LOG_TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--2");
				closeResourcesInternal();
				openLock.unlock();
				return -2;
			}

			BtLog.e(LOG_TAG, "creat CtrlThread");
			ctrlThread = new RawCtrlThread(this);
			ctrlThread.start();

			BtLog.e(LOG_TAG, "creat UnpackDataThread");
			unpackThread = new RawUnpackDataThread(this);
			unpackThread.start();

			try {
				// The short pause gives the control and unpack threads time to start before the
				// connection is marked usable.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// connected is set only after both worker threads exist, so a concurrent open returns
			// 0 only for a fully built link.
			connected = true;
			closing2 = false;
			setState(STATE_CONNECTED);
			BtLog.e(LOG_TAG, "connecting bluetooth success");
			openLock.unlock();

			return 0;
		}

		BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);


		if (connectReceiverThread != null) {
			connectReceiverThread.quit();

			connectReceiverThread = null;
		} else {
			BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
		}


		try {
			context.unregisterReceiver(connectStateReceiver);

			connectReceiverRegistered = false;
		} catch (IllegalArgumentException e) {
			BtLog.d(LOG_TAG, "Receiver not registered--133--");
		} catch (Exception e) {
			BtLog.d(LOG_TAG, "--unknown Exception catched--24--");
		}


		connectFailed = true;

		// Back to STATE_IDLE before the connect thread is aborted.
		setState(STATE_IDLE);

		if (setupConnectionThread != null) {


			// The abort work runs on its own thread; this thread waits at most 10 s on
			// abortCondition before interrupting the connect thread.
			ConnectAbortThread connectFailThread = new ConnectAbortThread(this);

			connectFailThread.start();

			abortCondition.block(10000);
			abortCondition.close();

			RawConnectThread thread_temp = setupConnectionThread;

			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
			}


			setupConnectionThread = null;

		}

		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BtLog.e(LOG_TAG, "connecting bluetooth failed");
		// The lock is released before the timeout check, so both failure codes leave it unlocked.
		openLock.unlock();
		// a wait close to the full 60 s counts as a timeout
		if (connectInterval > 59 * 1000) {
			return -3;
		} else {
			return -2;
		}
	}


	@Override
	public synchronized int openDevice(String mac,
			CommunicationCallBack callBack,
			CommunicationManagerBase.CommunicationMode mode) {
		
		// Every return below must unlock openLock first. The method is also synchronized, so
		// openLock additionally guards against code that takes only the lock.
		openLock.lock();

		// 设备已经打开了
		if (this.connected) {
			openLock.unlock();
			return 0;
		}
		BtLog.d(LOG_TAG, "openDevice(identifiers,cb,mode)");
		BtLog.d(LOG_TAG, "mac=" + mac);

		// DUPLEX maps to mode 1 and MASTERSLAVE to mode 0. Any other mode, including null, returns
		// -3 before any state is reset.
		if (mode == CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) {
			this.communicationMode = 1;
			BtLog.d(LOG_TAG, "opening device--CommunicationMode=MODE_DUPLEX");
		} else if (mode == CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE) {
			this.communicationMode = 0;
			BtLog.d(LOG_TAG, "opening device--CommunicationMode=MODE_MASTERSLAVE");
		} else {
			BtLog.d(LOG_TAG, "opening device--CommunicationMode error");
			openLock.unlock();
			return -3;
		}
		// Marks an open in progress; startDeviceDiscovery clears it again.
		this.opening = true;

		CommunicationManagerBase.stopSearchDevices();

		// The callback serves the link until a later open or a three-argument exchange replaces
		// it.
		this.callback = callBack;

		this.deviceFound = false;

		this.pairCondition = new ConditionVariable();
		this.bondAttemptCount = 0;

		this.userBreak = false;

		userBreakOpen = false;

		this.pairing = false;

		this.connectLock = new ReentrantLock();

		closing = false;

		this.connectFailed = false;

		pairResult = -1;

		// Cleared on this path, while tryOpenDevice sets it to true.
		this.scanTimedOut = false;

		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--6");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}

		// Per-open state is reset before the address check, so even an invalid address returns -1
		// with the scan timer cancelled and both device lists cleared.
		if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
			BtLog.e(LOG_TAG, "bluetooth device is not legal," + mac);
			openLock.unlock();
			return -1;
		}
		bluetoothAdapter = defaultAdapter;

		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
		remoteDevice = device;

		// The static connectedDevice is shared across instances and is overwritten on every open
		// that reaches this point, even if that open later fails.
		connectedDevice = remoteDevice;

		if (!bluetoothAdapter.isEnabled()) {
			BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");
			HandlerThread broadcastThreadOP = new HandlerThread(
					"BluetoothOPThread");
			broadcastThreadOP.start();
			Handler broadcastHandlerOP = new Handler(
					broadcastThreadOP.getLooper());
			try {
				// Gives the new HandlerThread's looper 200 ms before the receiver is registered on
				// its handler.
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			try{
			context.registerReceiver(
					adapterStateReceiver,
					new IntentFilter(
							BluetoothAdapter.ACTION_STATE_CHANGED),
					null, broadcastHandlerOP);
			}catch(IllegalStateException e){
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--1-5-");
				broadcastThreadOP.quit();
				openLock.unlock();
				return -2;
			}catch(Exception e){
				e.printStackTrace();
				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--15--");
				broadcastThreadOP.quit();
				openLock.unlock();
				return -2;
			}

			// A refused enable() releases the receiver and the looper thread before -2 is
			// returned.
			if (!bluetoothAdapter.enable()) {
				BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
				try{
					context.unregisterReceiver(adapterStateReceiver);
				}catch(IllegalArgumentException e){
					BtLog.d(LOG_TAG, "IllegalArgumentException");
				}catch(Exception e){
					BtLog.d(LOG_TAG, "--unknown Exception catched--41--");
				}
				broadcastThreadOP.quit();
				openLock.unlock();
				return -2;
			} else {
				// Waits up to 10000 ms for the adapter state receiver to open enableCondition. The
				// result is read from bluetoothEnabledResult, not from the block() return value,
				// so a timeout with that flag false returns -2.
				enableCondition.block(10000);
				enableCondition.close();
			}
			try{
			context.unregisterReceiver(adapterStateReceiver);
			}catch(IllegalArgumentException e){
				BtLog.d(LOG_TAG, "IllegalArgumentException");
			}catch(Exception e){
				BtLog.d(LOG_TAG, "--unknown Exception catched--42--");
			}
			broadcastThreadOP.quit();
			if (!bluetoothEnabledResult) {
				openLock.unlock();
				return -2;
			}
		}

		if (bluetoothAdapter.isDiscovering()) {
			BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
			bluetoothAdapter.cancelDiscovery();
		}
		// The pairing receiver runs on its own HandlerThread so its callbacks are not delayed by
		// the block() calls on this thread.
		broadcastThread = new HandlerThread(
				"landirobertbluetoothmangerbroadcastthread");

		broadcastThread.start();
		broadcastHandler = new Handler(broadcastThread.getLooper());

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		// The highest priority lets this receiver see pairing and bond broadcasts before lower
		// priority receivers.
		filter.setPriority(Integer.MAX_VALUE);
		try{
		context.registerReceiver(pairingRequestReceiver,
				filter, null, broadcastHandler);
		}catch(IllegalStateException e){
			e.printStackTrace();
			BtLog.e(LOG_TAG, "IllegalStateException--2-5-");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		}catch(Exception e){
			e.printStackTrace();
			BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--16--");
			broadcastThread.quit();
			openLock.unlock();
			return -2;
		}
		// Cleared for the new session once the pairing receiver is in place.
		this.closeRequested = false;
		BtLog.d(LOG_TAG, "opendevice()--ConnectStateReceiverRegistered="
				+ connectReceiverRegistered);
		// The receiver flag is static and shared by all instances. The unregister first clears any
		// stale registration, and a missing registration only logs IllegalArgumentException.
		// Re-registering then sets the flag, so the receiver is attached only once per process.
		if (connectReceiverRegistered == false) {
			try{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
			}catch(IllegalArgumentException e){
				BtLog.d(LOG_TAG, "Receiver not registered--8--");
			}catch(Exception e){
				BtLog.d(LOG_TAG, "--unknown Exception catched--43--");
			}
			connectReceiverThread = new HandlerThread(
					"landibluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(
					connectReceiverThread.getLooper());

			IntentFilter filter2 = new IntentFilter();
			filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter2.setPriority(Integer.MAX_VALUE);
			try{
			context.registerReceiver(connectStateReceiver,
					filter2, null, connectReceiverHandler);
			}catch(IllegalStateException e){
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--3-5-");
				broadcastThread.quit();
				try{
				context.unregisterReceiver(pairingRequestReceiver);
				}catch(IllegalArgumentException e2){
					BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
				}catch(Exception e2){
					BtLog.d(LOG_TAG, "--unknown Exception catched--44--");
				}
				connectReceiverThread.quit();
				openLock.unlock();
				return -2;
			}catch(Exception e){
				e.printStackTrace();
				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--17--");
				broadcastThread.quit();
				try{
				context.unregisterReceiver(pairingRequestReceiver);
				}catch(IllegalArgumentException e2){
					BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
				}catch(Exception e2){
					BtLog.d(LOG_TAG, "--unknown Exception catched--44--");
				}
				connectReceiverThread.quit();
				openLock.unlock();
				return -2;
			}
			connectReceiverRegistered = true;
		}

		// setupSucceeded is read after the connect wait. It must be false here so that only the
		// setup side can make it true.
		this.setupSucceeded = false;
		// Created before the bond check, so every path below can start or cancel it.
		setupConnectionThread = new RawConnectThread(this,device);
		
		BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
		bluetoothAdapter.cancelDiscovery();

		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);

		// When pairMode is 0, pairing is skipped entirely and the setup thread connects with
		// whatever bond state the device already has.
		if (pairMode == 0) {
			BtLog.d(LOG_TAG,
					"par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
		} else {
			// 10 is BluetoothDevice.BOND_NONE. Only an unbonded device goes through createBond and
			// the pairing wait. Any other state, including bonding in progress, is treated as
			// already bonded.
			if (device.getBondState() == 10) {
				this.bondedLastTime = false;

				try {
					boolean ret = ClsUtils.createBond(device.getClass(),
							device);

					if (!ret) {
						BtLog.e(LOG_TAG,
								"ClsUtils.createBond fail.");
						// No bond could be started, so the connect is tried without one.
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					} else {
						BtLog.d(LOG_TAG,
								"opendevice()--wait pair");

						// Waits up to 40000 ms for pairCondition to be opened. blockRet is false
						// only if the full wait ran out. The variable is then closed and set to
						// null, so any later use must not assume it still exists.
						boolean blockRet = pairCondition.block(40000);
						pairCondition.close();
						pairCondition = null;

						// after pairing
						if (device.getBondState() == 12) {
							// 12 is BluetoothDevice.BOND_BONDED, so a bond that finished, even
							// after the wait timed out, leads straight to the connect.
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							BtLog.info(LOG_TAG,
									"pairing="
											+ pairing
											+ ",block ret="
											+ blockRet
											+ ",creabBondCount="
											+ bondAttemptCount);
							// no pairing request came and the wait timed out: try connecting anyway
							if ((!pairing) && (!blockRet)) {
								pairResult = 0;
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							} else {
								// Gives up when a pairing request arrived but bonding still did
								// not finish, or when fewer than 6 bond attempts were counted.
								// Otherwise a connect is tried anyway with pairResult set to 0.
								if (pairing
										|| bondAttemptCount < 6) {
									broadcastThread.quit();
									try{
									context.unregisterReceiver(pairingRequestReceiver);
									}catch(IllegalArgumentException e2){
										BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
									}catch(Exception e2){
										BtLog.d(LOG_TAG, "--unknown Exception catched--45--");
									}
									if (connectReceiverThread != null) {
										connectReceiverThread.quit();
										connectReceiverThread = null;
									} else {
										BtLog.d(LOG_TAG,
												"broadcastThreadConnect=null");
									}
									try{
									context.unregisterReceiver(connectStateReceiver);
									connectReceiverRegistered = false;
									}catch(IllegalArgumentException e2){
										BtLog.d(LOG_TAG, "Receiver not registered--133--");
									}catch(Exception e2){
										BtLog.d(LOG_TAG, "--unknown Exception catched--46--");
									}
									setState(STATE_IDLE);
									if(setupConnectionThread!=null){
										setupConnectionThread.cancel();
										try{
										setupConnectionThread.interrupt();
										}catch(Exception e){
											BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
										}
										setupConnectionThread = null;
									}
									try{
										Thread.sleep(100);
										} catch (InterruptedException e) {
										e.printStackTrace();
									}
									BtLog.e(LOG_TAG,
											"opendevice--pair timeout or pinCode wrong");
									openLock.unlock();
									return -2;
								} else {
									// Signalled wait, no pairing flag and 6 or more attempts: the
									// connect is tried without a bond.
									pairResult = 0;
									setupConnectionThread.setDaemon(true);
									setupConnectionThread.start();
								}
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG,
							"Exception e--ClsUtils.createBond fail.");
					// The exception is logged, and the connect thread that already exists is
					// started anyway.
					if(setupConnectionThread!=null){
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
					}else{
					BtLog.e(LOG_TAG, "mSetupConnectionThread=null--5--");
					broadcastThread.quit();
					try{
					context.unregisterReceiver(pairingRequestReceiver);
					}catch(IllegalArgumentException e2){
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
					}catch(Exception e2){
						BtLog.d(LOG_TAG, "--unknown Exception catched--45--");
					}
					if (connectReceiverThread != null) {
						connectReceiverThread.quit();
						connectReceiverThread = null;
					} else {
						BtLog.d(LOG_TAG,
								"broadcastThreadConnect=null");
					}
					try{
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered = false;
					}catch(IllegalArgumentException e2){
						BtLog.d(LOG_TAG, "Receiver not registered--133--");
					}catch(Exception e2){
						BtLog.d(LOG_TAG, "--unknown Exception catched--46--");
					}
					setState(STATE_IDLE);
					if(setupConnectionThread!=null){
						setupConnectionThread.cancel();
						try{
						setupConnectionThread.interrupt();
						}catch(Exception e2){
							BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e2);
						}
						setupConnectionThread = null;
					}
					try{
						Thread.sleep(100);
						} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					BtLog.e(LOG_TAG,
							"opendevice--mSetupConnectionThread=null,return -2");
					openLock.unlock();
					return -2;
					}
				}

			} else {
				// Records that the device was already bonded or bonding when this open began.
				this.bondedLastTime = true;
				BtLog.d(LOG_TAG,
						"bonded last time, connect directly");
				// already bonded, set up connection directly
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();

			}
		}
		// set connecting state
		setState(STATE_CONNECTING);

		// wait for connected or connect failed
		long startTime = System.currentTimeMillis();
		// Blocks until connectCondition is opened or 60000 ms pass. close() right after re-arms
		// it, so a later open() from the setup side is not consumed by a future wait.
		this.connectCondition.block(60000);
		this.connectCondition.close();
		long connectTime = System.currentTimeMillis() - startTime;
		// Reached on success, failure and timeout alike. The pairing receiver and its thread are
		// released on every path after the wait.
		connectInProgress2 = false;

		broadcastThread.quit();
		try{
		context.unregisterReceiver(pairingRequestReceiver);
		}catch(IllegalArgumentException e){
			BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
		}catch(Exception e){
			BtLog.d(LOG_TAG, "--unknown Exception catched--47--");
		}
		// Even after a successful setup, a user break that arrived during the wait closes the link
		// and reports -2 rather than 0.
		if (this.setupSucceeded) {
			if (userBreak) {
				BtLog.e(LOG_TAG,
						"connecting bluetooth failed,beacuse user BreakOpenProcess--5");
				closeResourcesInternal();
				openLock.unlock();
				return -2;
			} else {
				BtLog.e(LOG_TAG, "creat CtrlThread");
				ctrlThread = new RawCtrlThread(this);
				ctrlThread.start();
				BtLog.e(LOG_TAG, "creat UnpackDataThread");
				unpackThread = new RawUnpackDataThread(
						this);
				unpackThread.start();

				// The 50 ms pause lets the control and unpack threads start before connected is
				// set and STATE_CONNECTED is published.
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Published only after both worker threads have been started.
				this.connected = true;
				closing2 = false;
				setState(STATE_CONNECTED);
				BtLog.e(LOG_TAG,
						"connecting bluetooth success");
				openLock.unlock();
				return 0;
			}
		} else {

			BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);
			if (connectReceiverThread != null) {
				connectReceiverThread.quit();
				connectReceiverThread = null;
			} else {
				BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
			}
			try{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
			}catch(IllegalArgumentException e){
				BtLog.d(LOG_TAG, "Receiver not registered--133--");
			}catch(Exception e){
				BtLog.d(LOG_TAG, "--unknown Exception catched--48--");
			}
			this.connectFailed = true;
			// Back to STATE_IDLE before the connect thread is aborted.
			setState(STATE_IDLE);
			
			if(setupConnectionThread!=null){
				// The abort thread gets up to 10000 ms to open abortCondition before the setup
				// thread is interrupted and dropped.
				new ConnectAbortThread(this).start();
				this.abortCondition.block(10000);
				this.abortCondition.close();
				
				try{
				setupConnectionThread.interrupt();
				}catch(Exception e){
					BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
				}
				setupConnectionThread = null;
			}

			try{
			Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			BtLog.e(LOG_TAG,
					"connecting bluetooth failed");
			// The lock is released before the timeout check, so both failure codes leave it
			// unlocked.
			openLock.unlock();
			// a wait that ran out the full timeout is reported as -3
			if (connectTime > 59000) {

				return -3;
			} else {
				return -2;
			}
		}

	}


	@Override
	public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb) {
		openLock.lock();
		
		if (connected) {
			openLock.unlock();
			return 0;
		}
		BtLog.d(LOG_TAG, "openDeviceWithSetpin(identifiers,pinCode,cb)");
		BtLog.d(LOG_TAG, "mac=" + identifiers);
		BtLog.d(LOG_TAG, "commMode = MODE_DUPLEX");
		opening = true;
		stopSearchDevices();
		// Only the PIN opens raise connectInProgress; close clears it again.
		connectInProgress=true;
		// The caller's PIN replaces the current one and stays for later opens.
		this.mPinCode = pinCode;
		callback = cb;
		// A PIN open without a mode argument uses duplex (1).
		communicationMode=1;
		deviceFound = false;
		pairCondition=new ConditionVariable();
		bondAttemptCount=0;
		userBreak=false;
		userBreakOpen=false;
		pairing=false;
		
		connectLock=new ReentrantLock();

		closing=false;
		connectFailed=false;
		
		pairResult =-1;
		scanTimedOut=false;
		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		// Both lists are shared with scanning code, so they are cleared only under listLock.
		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}
		// checkBluetoothAddress needs the upper-case "00:11:22:AA:BB:CC" form; lower-case hex is
		// rejected here with -1.
		if(!BluetoothAdapter.checkBluetoothAddress(identifiers)){
			BtLog.e(LOG_TAG, "bluetooth device is not legal," + identifiers);
			openLock.unlock();
			return -1;
		}else{
			
			// From here on the open uses the adapter fetched in the constructor, which must be
			// non-null.
			bluetoothAdapter = defaultAdapter;
			final BluetoothDevice device=bluetoothAdapter.getRemoteDevice(identifiers);
			remoteDevice = device;
			connectedDevice = device;
			if (!bluetoothAdapter.isEnabled()) {
				BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");
				
				// The adapter state receiver runs on its own looper, so its callback can open
				// enableCondition while this thread blocks on it.
				HandlerThread bluetoothAdapStateThread = new HandlerThread("BluetoothOPThread");
				bluetoothAdapStateThread.start();
				Handler threadhandler = new Handler(bluetoothAdapStateThread.getLooper());
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				try {
					context.registerReceiver(adapterStateReceiver,
							new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),null, threadhandler);
				}catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "IllegalStateException--1-3-");
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--9--");
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}
				
				// If enable() is refused, the receiver registered just above must be unregistered
				// before returning, or it stays bound to the context.
				if(!bluetoothAdapter.enable()) {
					BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
					try{
						context.unregisterReceiver(adapterStateReceiver);
					}catch (IllegalArgumentException e) {
						BtLog.d(LOG_TAG, "IllegalArgumentException");
					}catch (Exception e) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--25--");
					}
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}
				// wait up to 10s for the adapter to be switched on
				enableCondition.block(10000);
				// The condition is closed again so the next open waits for a fresh adapter state
				// instead of passing straight through.
				enableCondition.close();
				//关闭接收器
				try{
					context.unregisterReceiver(adapterStateReceiver);

				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "IllegalArgumentException");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--26--");
				}
				bluetoothAdapStateThread.quit();
				// bluetoothEnabledResult is set by the adapter state receiver; if 10 s pass
				// without it becoming true, open gives up with -2.
				if(!bluetoothEnabledResult) {
					openLock.unlock();
					return -2;
				}
			}
			if(bluetoothAdapter.isDiscovering()) {
				BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}
			
			broadcastThread = new HandlerThread("acmeroverbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			
			IntentFilter intent = new IntentFilter();
			intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// MAX_VALUE priority asks for this receiver to get pairing requests before other
			// ordered receivers.
			intent.setPriority(Integer.MAX_VALUE);
			try{
				context.registerReceiver(pairingRequestReceiver,intent,null,broadcastHandler);
			}catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--2-3-");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--10--");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}

			// Cleared for the new session once the pairing receiver is in place.
			closeRequested=false;
			// 监听蓝牙断开状态
			BtLog.d(LOG_TAG, "opendeviceWithsetpin()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
			// The receiver is static and shared across instances; unregistering first clears any
			// stale registration, and the IllegalArgumentException thrown when none exists is
			// expected.
			if(!connectReceiverRegistered) {
				try{
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered=false;
				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--9--");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--27--");
				}
				
				connectReceiverThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
				connectReceiverThread.start();
				connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
				IntentFilter connectStateIntentFilter=new IntentFilter();
				connectStateIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				connectStateIntentFilter.setPriority(Integer.MAX_VALUE);
				try {
					context.registerReceiver(connectStateReceiver,connectStateIntentFilter,null,connectReceiverHandler);
				}catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "IllegalStateException--3-3-");
					// This failure path undoes the pairing receiver and its thread registered
					// above, so no broadcast thread is left running.
					broadcastThread.quit();
					try{
						context.unregisterReceiver(pairingRequestReceiver);
					}catch (IllegalArgumentException e1) {
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					}catch (Exception e1) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--28--");
					}
					connectReceiverThread.quit();
					openLock.unlock();
					return -2;
				}catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--11--");
					broadcastThread.quit();
					try{
						context.unregisterReceiver(pairingRequestReceiver);
					}catch (IllegalArgumentException e1) {
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					}catch (Exception e1) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--28--");
					}
					connectReceiverThread.quit();
					openLock.unlock();
					return -2;
				}
				connectReceiverRegistered=true;
			}
			// Cleared so that only the connect thread can make it true during the wait.
			setupSucceeded = false;
			setupConnectionThread =new RawConnectThread(this, device);
			BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
			bluetoothAdapter.cancelDiscovery();

			BtLog.d(LOG_TAG, "phone model="+Build.MODEL);
			
			// pairMode of 0 skips pairing entirely and connects without a bond.
			if (pairMode == 0) {
				BtLog.d(LOG_TAG, "par file indicate this phone can not pair here.");
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();
			}else{
				if (device.getBondState() == BluetoothDevice.BOND_NONE) {
					bondedLastTime=false;
					try {
						if(!ClsUtils.createBond(device.getClass(), device)){
							
							BtLog.e(LOG_TAG, "ClsUtils.createBond fail.");
							
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						}else{

							BtLog.d(LOG_TAG, "opendevice()--wait pair");
							// wait up to 40s for the pairing result
							boolean re = pairCondition.block(40000);
							pairCondition.close();
							pairCondition = null;
							// Bonded after the wait, even one that ran out, means the connect
							// starts at once.
							if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							} else {

								BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + re + ",creabBondCount=" + bondAttemptCount );

								// A timeout with no pairing in progress, or six or more bond
								// attempts without pairing, is treated as "cannot pair here", and
								// the connect still goes ahead unbonded. Otherwise pairing started
								// and failed, for example through a wrong PIN, and the open is
								// aborted.
								if (!pairing && !re) {
									pairResult = 0;

									setupConnectionThread.setDaemon(true);
									setupConnectionThread.start();
								} else if (!pairing && bondAttemptCount >= 6) {
									// Example: no pairing seen, wait signalled and 6 bond attempts
									// reach here and connect with pairResult 0; with 5 attempts
									// the open fails with -2.
									pairResult = 0;

									setupConnectionThread.setDaemon(true);
									setupConnectionThread.start();
								} else {

									broadcastThread.quit();
									try{
										context.unregisterReceiver(pairingRequestReceiver);
									}catch (IllegalArgumentException e) {
										BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
									}catch (Exception e) {
										BtLog.d(LOG_TAG, "--unknown Exception catched--29--");
									}
									// 释放连接广播
									if(connectReceiverThread!=null){
										connectReceiverThread.quit();
										connectReceiverThread=null;
									}else{
										BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
									}
									try{
										context.unregisterReceiver(connectStateReceiver);
										connectReceiverRegistered=false;
									}catch (IllegalArgumentException e) {
										BtLog.d(LOG_TAG, "Receiver not registered--133--");
									}catch (Exception e) {
										BtLog.d(LOG_TAG, "--unknown Exception catched--30--");
									}
									// Tear-down order: receivers first, then STATE_IDLE, then cancel
									// and interrupt the connect thread, so no callback sees a live
									// thread after failure.
									setState(STATE_IDLE);
									if (setupConnectionThread != null) {
										setupConnectionThread.cancel();
										RawConnectThread thread_temp = setupConnectionThread;
										try {
											thread_temp.interrupt();
										} catch (Exception e) {
											BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
										}
										setupConnectionThread = null;
									}
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									BtLog.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
									openLock.unlock();
									return -2;
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						BtLog.e(LOG_TAG, "Exception e--ClsUtils.createBond fail.");
						// setupConnectionThread was assigned before the try, so this branch is
						// reached only if another thread cleared it during the wait.
						if(null==setupConnectionThread){
							BtLog.e(LOG_TAG, "mSetupConnectionThread=null--3--");
							broadcastThread.quit();
							try{
								context.unregisterReceiver(pairingRequestReceiver);
							}catch (IllegalArgumentException e2) {
								BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
							}catch (Exception e2) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--29--");
							}
							// 释放连接广播
							if(connectReceiverThread!=null){
								connectReceiverThread.quit();
								connectReceiverThread=null;
							}else{
								BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
							}
							try{
								context.unregisterReceiver(connectStateReceiver);
								connectReceiverRegistered=false;
							}catch (IllegalArgumentException e2) {
								BtLog.d(LOG_TAG, "Receiver not registered--133--");
							}catch (Exception e2) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--30--");
							}
							setState(STATE_IDLE);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel();
								RawConnectThread thread_temp = setupConnectionThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e2) {
									BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
								}
								setupConnectionThread = null;
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e3) {
								e3.printStackTrace();
							}
							BtLog.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
							openLock.unlock();
							return -2;
						}
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
				} else {
					// Records that the device was already bonded or bonding when this open began.
					bondedLastTime=true;
					BtLog.d(LOG_TAG, "bonded last time, connect directly");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			}
			// STATE_CONNECTING here; STATE_CONNECTED or STATE_IDLE follow below for success and failure.
			setState(STATE_CONNECTING);
			
			// wait up to 60s for the connection thread
			long startConnectTime=System.currentTimeMillis();
			// The connect thread opens connectCondition when it finishes, successfully or not;
			// otherwise the wait ends after 60 s.
			connectCondition.block(60000);
			connectCondition.close();
			long connectUsedTime=System.currentTimeMillis()-startConnectTime;
			
			// Cleared once the wait is over, whatever the result.
			connectInProgress2 = false;
			//取消注册广播
			broadcastThread.quit();
			try{
				context.unregisterReceiver(pairingRequestReceiver);
			}catch (IllegalArgumentException e) {
				BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--9");
			}catch (Exception e) {
				BtLog.d(LOG_TAG, "--unknown Exception catched--31--");
			}
			
			if(setupSucceeded){
				// userBreak can be set while the wait is running; even a completed setup is then
				// discarded and its resources closed.
				if(userBreak){
					BtLog.e(LOG_TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
					closeResourcesInternal();
					openLock.unlock();
					return -2;
				}
				BtLog.e(LOG_TAG, "creat CtrlThread");
				ctrlThread = new RawCtrlThread(this);
				ctrlThread.start();

				BtLog.e(LOG_TAG, "creat UnpackDataThread");
				unpackThread = new RawUnpackDataThread(this);
				unpackThread.start();
				try {
					// Gives the control and unpack threads a moment to start before connected is
					// published as true.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Published only after both worker threads have been started.
				connected=true;
				closing2=false;
				setState(STATE_CONNECTED);
				BtLog.e(LOG_TAG, "connecting bluetooth success");
				openLock.unlock();
				return 0;
			}else{
				BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);
				if(connectReceiverThread!=null){
					connectReceiverThread.quit();
					connectReceiverThread=null;
				}else{
					BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
				}
				try{
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered=false;
				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--133--");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--32--");
				}
				connectFailed=true;
				// Back to STATE_IDLE before the connect thread is aborted.
				setState(STATE_IDLE);
				if (setupConnectionThread != null) {
					// The abort thread signals abortCondition once the in-flight connect is torn
					// down; the wait is capped at 10 s before the thread is interrupted anyway.
					new ConnectAbortThread(this).start();
					abortCondition.block(10000);
					abortCondition.close();
					RawConnectThread thread_temp = setupConnectionThread;
					try {
						thread_temp.interrupt();
					} catch (Exception e) {
						BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
					}
					setupConnectionThread = null;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BtLog.e(LOG_TAG, "connecting bluetooth failed");
				// The lock is released before the timeout check, so both failure codes leave it
				// unlocked.
				openLock.unlock();
				// the full 60s wait elapsed: report a timeout
				if(connectUsedTime>59*1000){
					return -3;
				}
				return -2;
			}
		}
	}


   @Override
   public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb, CommunicationManagerBase.CommunicationMode mllMode) {
      openLock.lock();
      // A second call while already connected is a no-op that reports success without touching the
      // callback or PIN of the live link.
      if (connected) {
         openLock.unlock();
         return 0;
      }
      BtLog.d("BluetoothCommManager_raw", "openDeviceWithSetpin(identifiers,pinCode,cb,mode)");
      BtLog.d("BluetoothCommManager_raw", "mac=" + identifiers);

      // communicationMode is 1 for duplex and 0 for master/slave; any other mode is rejected
      // before any state is reset.
      if (mllMode == CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) {
         communicationMode = 1;
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode=MODE_DUPLEX");
      } else if (mllMode == CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE) {
         communicationMode = 0;
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode=MODE_MASTERSLAVE");
      } else {
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode error");
         openLock.unlock();
         return -3;
      }

      opening = true;
      // Any running search is stopped before the per-attempt reset.
      stopSearchDevices();

      // Per-attempt state is reset here, before the address check, so a rejected address still
      // leaves these fields cleared for the next call.
      connectInProgress = true;
      mPinCode = pinCode;
      callback = cb;
      deviceFound = false;
      pairCondition = new ConditionVariable();
      bondAttemptCount = 0;
      userBreak = false;
      userBreakOpen = false;
      pairing = false;
      connectLock = new ReentrantLock();
      closing = false;
      connectFailed = false;
      pairResult = -1;
      scanTimedOut = false;

      // A scan timer left from an earlier search is cancelled so it cannot fire during this open.
      if (scanTimeoutTimer != null) {
         BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--5");
         scanTimeoutTimer.cancel();
         scanTimeoutTimer = null;
      }

      synchronized (listLock) {
         foundDevices2.clear();
         scannedDevices.clear();
      }
      // An address the adapter would reject is refused here, because getRemoteDevice below would
      // not accept it.
      if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
         BtLog.e(LOG_TAG, "bluetooth device is not legal," + identifiers);
         openLock.unlock();
         return -1;
      }

      // From here on the open uses the adapter fetched in the constructor, which must be non-null.
      bluetoothAdapter = defaultAdapter;
      BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifiers);
      remoteDevice = device;
      connectedDevice = device;

      // When the adapter is off it is switched on and the method waits up to 10 s for the
      // state-change receiver to report the result in bluetoothEnabledResult.
      if (!bluetoothAdapter.isEnabled()) {
         BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");

         int time = 10 * 1000;
         HandlerThread ht = new HandlerThread("BluetoothOPThread");
         ht.start();
         Handler handler = new Handler(ht.getLooper());
         try {
            // The 200 ms pause gives the new HandlerThread time to start its looper before
            // receiver callbacks are posted to it.
            Thread.sleep(200);
         } catch (InterruptedException e2) {
            e2.printStackTrace();
         }
         try {
            // The receiver runs on its own HandlerThread so its callbacks are not queued behind
            // this blocked call.
            context.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handler);
         } catch (IllegalStateException e3) {
            e3.printStackTrace();
            BtLog.e(LOG_TAG, "IllegalStateException--1-4-");
            ht.quit();
            openLock.unlock();
            return -2;
         } catch (Exception e3) {
            e3.printStackTrace();
            BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--11--");
            ht.quit();
            openLock.unlock();
            return -2;
         }

         // If enable() refuses at once, the state receiver and its thread are released before
         // returning, so nothing is left registered.
         if (!bluetoothAdapter.enable()) {
            BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
            try {
               context.unregisterReceiver(adapterStateReceiver);
            } catch (IllegalArgumentException e) {
               BtLog.d(LOG_TAG, "IllegalArgumentException");
            } catch (Exception e) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--33--");
            }
            ht.quit();
            openLock.unlock();
            return -2;
         }
         // block() returns after the timeout even without a signal; success is decided only by
         // bluetoothEnabledResult, not by how the wait ended.
         enableCondition.block(time);
         enableCondition.close();
         try {
            context.unregisterReceiver(adapterStateReceiver);
         } catch (IllegalArgumentException e) {
            BtLog.d(LOG_TAG, "IllegalArgumentException");
         } catch (Exception e) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--34--");
         }
         ht.quit();
         if (!bluetoothEnabledResult) {
            openLock.unlock();
            return -2;
         }
      }

      // Discovery is cancelled before connecting, since an active scan on the adapter tends to
      // slow or break a connection attempt.
      if (bluetoothAdapter.isDiscovering()) {
         BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
         bluetoothAdapter.cancelDiscovery();
      }
      broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
      broadcastThread.start();
      broadcastHandler = new Handler(broadcastThread.getLooper());
      IntentFilter localIntentFilter = new IntentFilter();
      // The action strings are written out here; they hold the same values as the BluetoothDevice
      // constants the other opens use.
      localIntentFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
      localIntentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
      // 2147483647 is Integer.MAX_VALUE, the highest priority, so this receiver sees pairing
      // requests before lower-priority receivers.
      localIntentFilter.setPriority(2147483647);
      try {
         context.registerReceiver(pairingRequestReceiver, localIntentFilter, null, broadcastHandler);
      } catch (IllegalStateException e2) {
         e2.printStackTrace();
         BtLog.e(LOG_TAG, "IllegalStateException--2-4-");
         broadcastThread.quit();
         openLock.unlock();
         return -2;
      } catch (Exception e2) {
         e2.printStackTrace();
         BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--12--");
         broadcastThread.quit();
         openLock.unlock();
         return -2;
      }

      // Cleared for the new session once the pairing receiver is in place.
      closeRequested = false;

      BtLog.d(LOG_TAG, "opendeviceWithsetpin()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);


      // The disconnect receiver is static and shared across opens; it is set up only when the flag
      // says it is not registered. The unregister first clears any registration the flag lost
      // track of, and "not registered" is expected and only logged.
      if (!connectReceiverRegistered) {
         try {
            context.unregisterReceiver(connectStateReceiver);
            connectReceiverRegistered = false;
         } catch (IllegalArgumentException localIllegalArgumentException11) {
            BtLog.d(LOG_TAG, "Receiver not registered--9--");
         } catch (Exception localException11) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--35--");
         }

         connectReceiverThread = new HandlerThread(
               "landibluetoothmangerbroadcastthreadconnect");
         connectReceiverThread.start();
         connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
         localIntentFilter = new IntentFilter();
         // The same ACL-disconnect action as BluetoothDevice.ACTION_ACL_DISCONNECTED, written out
         // as a string.
         localIntentFilter
               .addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
         localIntentFilter.setPriority(2147483647);
         try {
            context.registerReceiver(connectStateReceiver, localIntentFilter, null,
                  connectReceiverHandler);
         } catch (IllegalStateException e2) {
            // If this registration fails, the pairing receiver and its thread from the step above
            // are torn down as well, so a failed open leaves no receivers behind.
            e2.printStackTrace();
            BtLog.e(LOG_TAG, "IllegalStateException--3-4-");
            broadcastThread.quit();
            try {
               context.unregisterReceiver(pairingRequestReceiver);
            } catch (IllegalArgumentException localIllegalArgumentException15) {
               BtLog.e(LOG_TAG,
                     "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
            } catch (Exception localException15) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--36--");
            }
            connectReceiverThread.quit();
            openLock.unlock();
            return -2;
         } catch (Exception e2) {
            e2.printStackTrace();
            BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--14--");
            broadcastThread.quit();
            try {
               context.unregisterReceiver(pairingRequestReceiver);
            } catch (IllegalArgumentException localIllegalArgumentException16) {
               BtLog.e(LOG_TAG,
                     "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
            } catch (Exception localException16) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--36--");
            }
            connectReceiverThread.quit();
            openLock.unlock();
            return -2;
         }

         connectReceiverRegistered = true;
      }

      setupSucceeded = false;
      setupConnectionThread = new RawConnectThread(this, device);
      // The connect wait limit in ms, the same 60 s that the other opens use.
      int waitTime = 60000;

      BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
      bluetoothAdapter.cancelDiscovery();
      BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);
      // pairMode 0 skips bonding and connects at once; any other value, including the initial -1,
      // goes through bonding when the device is not yet bonded.
      if (pairMode == 0) {
         BtLog.d(LOG_TAG, "par file indicate this phone can not pair here.");
         setupConnectionThread.setDaemon(true);
         setupConnectionThread.start();
      } else {
         if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            bondedLastTime = false;
            try {
               // createBond is started here and pairCondition is waited on for up to 40 s; the
               // pairing receiver is expected to open the condition.
               boolean ret = ClsUtils.createBond(device.getClass(), device);
               if (!ret) {
                  BtLog.e(LOG_TAG, "ClsUtils.createBond fail.");
                  setupConnectionThread.setDaemon(true);
                  setupConnectionThread.start();
               } else {
                  BtLog.d(LOG_TAG, "opendevice()--wait pair");
                  boolean pairWaitRet = pairCondition.block(40000L);

                  pairCondition.close();
                  pairCondition = null;
                  // The bond state is checked again after the wait, so a bond that finished just
                  // after the timeout still leads to a connect.
                  if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                     setupConnectionThread.setDaemon(true);
                     setupConnectionThread.start();
                  } else {
                     BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + pairWaitRet
                           + ",creabBondCount=" + bondAttemptCount);
                     // Not bonded after the wait: while pairing was under way, or the wait was
                     // signalled with fewer than 6 bond attempts, the open fails with -2 and all
                     // receivers are released. Otherwise, for a timeout with no pairing seen, or
                     // with 6 or more attempts, pairResult is set to 0 and the connect runs
                     // anyway.
                     if ((pairing) || (pairWaitRet)) {
                        if ((pairing) || (bondAttemptCount < 6)) {
                        	broadcastThread.quit();
							try {
								context.unregisterReceiver(pairingRequestReceiver);
							} catch (IllegalArgumentException localIllegalArgumentException21) {
								BtLog.e(LOG_TAG,
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
							} catch (Exception localException21) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--37--");
							}
							if (connectReceiverThread != null) {
								connectReceiverThread.quit();
								connectReceiverThread = null;
							} else {
								BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
							}
							try {
								context.unregisterReceiver(connectStateReceiver);
								connectReceiverRegistered = false;
							} catch (IllegalArgumentException localIllegalArgumentException23) {
								BtLog.d(LOG_TAG, "Receiver not registered--133--");
							} catch (Exception localException23) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--38--");
							}
							setState(STATE_IDLE);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel();
								RawConnectThread localConnectThread2 = setupConnectionThread;
								try {
									localConnectThread2.interrupt();
								} catch (Exception localException24) {
									BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"
											+ localException24);
								}
								setupConnectionThread = null;
							}
							try {
								Thread.sleep(100L);
							} catch (InterruptedException localInterruptedException6) {
								localInterruptedException6.printStackTrace();
							}
							BtLog.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
							openLock.unlock();
							return -2;
                        }
                        // Reached only with pairing false and at least 6 bond attempts.
                        pairResult = 0;
                     } else {
                        // Timed out with no pairing seen: the connect is tried without a bond and
                        // with pairResult 0.
                        pairResult = 0;
                     }
                     setupConnectionThread.setDaemon(true);
                     setupConnectionThread.start();
                  }
               }
            } catch (Exception e) {
               // An exception from createBond does not end the open: when the connect thread
               // exists it is started anyway. The cleanup branch runs only when the thread is
               // null.
               e.printStackTrace();
               BtLog.e(LOG_TAG, "Exception e--ClsUtils.createBond fail.");
               if (setupConnectionThread == null) {
                  BtLog.e(LOG_TAG, "mSetupConnectionThread=null--4--");
                  broadcastThread.quit();
                  try {
                     context.unregisterReceiver(pairingRequestReceiver);
                  } catch (IllegalArgumentException e2) {
                     BtLog.e(LOG_TAG,
                           "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
                  } catch (Exception e2) {
                     BtLog.d(LOG_TAG, "--unknown Exception catched--37--");
                  }
                  if (connectReceiverThread != null) {
                     connectReceiverThread.quit();
                     connectReceiverThread = null;
                  } else {
                     BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
                  }
                  try {
                     context.unregisterReceiver(connectStateReceiver);
                     connectReceiverRegistered = false;
                  } catch (IllegalArgumentException e2) {
                     BtLog.d(LOG_TAG, "Receiver not registered--133--");
                  } catch (Exception e2) {
                     BtLog.d(LOG_TAG, "--unknown Exception catched--38--");
                  }
                  setState(STATE_IDLE);
                  if (setupConnectionThread != null) {
                     setupConnectionThread.cancel();
                     RawConnectThread localConnectThread3 = setupConnectionThread;
                     try {
                        localConnectThread3.interrupt();
                     } catch (Exception e2) {
                        BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"
                              + e2);
                     }
                     setupConnectionThread = null;
                  }
                  try {
                     Thread.sleep(100L);
                  } catch (InterruptedException e2) {
                     e2.printStackTrace();
                  }
                  BtLog.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
                  openLock.unlock();
                  return -2;
               }
               setupConnectionThread.setDaemon(true);
               setupConnectionThread.start();
            }
         } else {
            // Records that the device was already bonded or bonding when this open began.
            bondedLastTime = true;
            BtLog.d(LOG_TAG, "bonded last time, connect directly");
            setupConnectionThread.setDaemon(true);
            setupConnectionThread.start();
         }
      }
      // setState values used here are STATE_IDLE for failed or closed, STATE_CONNECTING for
      // connecting and STATE_CONNECTED for connected.
      setState(STATE_CONNECTING);

      long l1 = System.currentTimeMillis();
      // Waits up to 60 s for the connect thread to signal connectCondition. The elapsed time is
      // kept to tell a timeout from an early failure.
      connectCondition.block(waitTime);
      connectCondition.close();
      long l2 = System.currentTimeMillis() - l1;
      // Cleared once the wait is over, whatever the result.
      connectInProgress2 = false;

      // The pairing receiver is needed only during setup and is released whether or not the
      // connect worked. The disconnect receiver stays registered on success.
      broadcastThread.quit();
      try {
         context.unregisterReceiver(pairingRequestReceiver);
      } catch (IllegalArgumentException e2) {
         BtLog.e(LOG_TAG,
               "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--12");
      } catch (Exception e2) {
         BtLog.d(LOG_TAG, "--unknown Exception catched--39--");
      }

      // Unlike the other opens, the failure path comes first and the success path follows after
      // this block.
      if (!setupSucceeded) {
         BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);
         if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
         } else {
            BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
         }
         try {
            context.unregisterReceiver(connectStateReceiver);
            connectReceiverRegistered = false;
         } catch (IllegalArgumentException e2) {
            BtLog.d(LOG_TAG, "Receiver not registered--133--");
         } catch (Exception e2) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--40--");
         }
         connectFailed = true;
         // Back to STATE_IDLE before the connect thread is aborted.
         setState(STATE_IDLE);
         if (setupConnectionThread != null) {
            // ConnectAbortThread is expected to open abortCondition once the connect thread is
            // stopped; after at most 10 s the thread is interrupted either way.
            new ConnectAbortThread(this).start();

            abortCondition.block(10000L);
            abortCondition.close();
            RawConnectThread thread_temp = setupConnectionThread;
            try {
               thread_temp.interrupt();
            } catch (Exception e2) {
               BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
            setupConnectionThread = null;
         }

         try {
            Thread.sleep(100L);
         } catch (InterruptedException e2) {
            e2.printStackTrace();
         }
         BtLog.e(LOG_TAG, "connecting bluetooth failed");
         // The lock is released before the timeout check, so both failure codes leave it unlocked.
         openLock.unlock();
         // Elapsed time above 59000 ms is taken as the full 60 s wait having run out, reported as
         // -3; an earlier failure gives -2.
         if (l2 > 59000L) {
            return -3;
         }
         return -2;
      }

      // A break requested during setup wins even after a successful connect, and the freshly
      // opened resources are closed again.
      if (userBreak) {
         BtLog.e(LOG_TAG,
               "connecting bluetooth failed,beacuse user BreakOpenProcess--4");
         closeResourcesInternal();
         openLock.unlock();
         return -2;
      }
      BtLog.e(LOG_TAG, "creat CtrlThread");
      // RawCtrlThread and RawUnpackDataThread start before connected is set, and the 50 ms pause lets
      // them get running before callers see STATE_CONNECTED.
      ctrlThread = new RawCtrlThread(this);
      ctrlThread.start();
      BtLog.e(LOG_TAG, "creat UnpackDataThread");
      unpackThread = new RawUnpackDataThread(this);
      unpackThread.start();
      try {
         Thread.sleep(50);
      } catch (InterruptedException e2) {
         e2.printStackTrace();
      }
      // Published only after both worker threads have been started and the short pause has passed.
      connected = true;
      closing2 = false;
      setState(STATE_CONNECTED);
      BtLog.e(LOG_TAG, "connecting bluetooth success");
      openLock.unlock();
      return 0;
   }

   @Override
   public void stopCalibrate() {
      BtLog.d("BluetoothCommManager_raw", "stopCalibrate()");
      // Only sets the flag read by calibrateCommParameter; a blocked open is not woken, and the
      // loop sees the flag before its next attempt.
      calibrateDone = true;
   }
}
