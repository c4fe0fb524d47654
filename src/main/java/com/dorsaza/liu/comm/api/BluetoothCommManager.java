package com.dorsaza.liu.comm.api;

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

import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.tms_for_noack.TmsDownloader;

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

public class BluetoothCommManager extends CommunicationManagerBase {
	static Handler cmdHandler;
	private static final int STATE_CLOSED = 6;
	private static final int STATE_ERROR = 5;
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
	public static final int DUPLEX_MODE = 1;
	static boolean testMode = false;
	private final int idleState;
	private final int activeState;
	private static boolean closeNoWaitAclDisconnect = false;
	static int retryCount = 0;
	static short defaultParam1 = -1;
	static short defaultParam2 = -1;
	static short defaultParam3 = -1;
	Lock openLock = null;
	Lock connectLock = null;
	static Context context;
	private boolean connected = false;
	private boolean closePending = false;
	boolean setupSucceeded = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;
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
	int bondAttemptCount = 0;
	static BluetoothDevice connectedDevice;
	boolean scanTimedOut = false;
	private Timer scanTimeoutTimer = null;
	private int state;
	Set bondedDevices = null;
	boolean bondPending = false;
	boolean deviceFound = false;
	private ArrayList deviceList = new ArrayList();
	private ArrayList scannedDevices = new ArrayList();
	private Object listLock = new Object();
	Object recordLock = new Object();
	private boolean initialized = true;
	boolean userBreak = false;
	boolean searchStopped = false;
	short lastRfCommMethod = -1;
	short lastNeedPair = -1;
	short pairMode = -1;
	short pairResult = -1;
	private CtrlThread ctrlThread = null;
	private UnpackDataThread unpackThread = null;
	Handler sendHandler = null;
	ConditionVariable abortCondition = null;
	BluetoothCommParam btParam = null;
	ConditionVariable resultCondition = null;
	String mPinCode = "0000";
	private BluetoothAdapter bluetoothAdapter;
	BluetoothSocket socket;
	ConnectThread3 connectThread;
	ExchangeThread3 exchangeThread;
	boolean connectInProgress = false;
	boolean stopRequested = false;
	boolean closeRequested = false;
	Timer exchangeTimer = null;
	int communicationMode = -1;
	TmsDownloader downloader = null;
	DownloadCallback downloadCallback = null;
	boolean connectError = false;
	private static boolean connectReceiverRegistered;
	private static BluetoothCommManager instance;
	static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	DeviceSearchListener searchListener = null;
	Map foundDevices = null;
	boolean bluetoothEnabledResult = false;
	ConditionVariable enableCondition = null;
	private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();
	private static String VERSION = "btRaw_1.1.4.0804";

	static boolean connectPending;
	Context searchContext = null;
	static boolean closing;
	DiscoveryState discoveryState = DiscoveryState.NOTSTART;
	static ConditionVariable aclDisconnectCond = new ConditionVariable();

	BluetoothAdapter defaultAdapter = null;
	private InitHandler initHandler = new InitHandler(this, Looper.getMainLooper());
	Object initLock = new Object();
	private DiscoveryHandler discoveryHandler = new DiscoveryHandler(this, Looper.getMainLooper());
	Object discoveryLock = new Object();
	final BroadcastReceiver deviceFoundReceiver = new DeviceFoundReceiver(this);
	private final BroadcastReceiver adapterStateReceiver = new AdapterStateReceiver(this);
	private BroadcastReceiver pairingRequestReceiver = new PairingRequestReceiver(this);
	CalibrateParamCallback calibrateCallback = null;
	private String calibrateInfo = null;
	double firstCalibrateValue = 0.0;
	double secondCalibrateValue = 0.0;
	BluetoothCommParam calibratedParam = null;
	boolean calibrating = false;
	private boolean calibrateDone = false;

	private BluetoothCommManager(Context ctx) {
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
		this.closePending = false;
		this.deviceList.clear();
		this.scannedDevices.clear();
		CommParamLoader pars = new CommParamLoader("bluetooth");
		btParam = (BluetoothCommParam) pars.loadFromResource(CONFIG_PATH);
		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL + ",rfCommMethod="
				+ btParam.XCP_getRfCommMethod() + ",SleepTime="
				+ btParam.XCP_getSleepTime() + ",needPair="
				+ btParam.XCP_getNeedPair());
		this.resultCondition = new ConditionVariable();
		if (Looper.myLooper() == Looper.getMainLooper()) {
			defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		} else {
			// Let the main-looper handler fetch the adapter and wait until it is done
			synchronized (initLock) {
				initHandler.obtainMessage(1).sendToTarget();
				try {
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
	 * thread exists, starts a ReconnectThread instead of passing the error up. The result is
	 * always 0, so callers cannot tell whether the write succeeded.
	 */
	private int sendBytes(List data) {
		try {
			final byte[] datas = new byte[data.size()];

			for (int i = 0; i < data.size(); ++i) {
				datas[i] = (Byte) data.get(i);
			}

			this.exchangeThread.write(datas);
		}
		catch (NullPointerException e) {
			BtLog.e(LOG_TAG, "exchangeData(CommData commdata)--NullPointerException");
			final ReconnectThread reconnectThread = new ReconnectThread(
					BluetoothCommManager.this);
			reconnectThread.start();
		}
		return 0;
	}

	/**
	 * Process-wide singleton. When a different Context arrives, the connect-state receiver is
	 * first unregistered from the old context, because a receiver has to be unregistered from the
	 * same context it was registered on. Only after that is the new context stored.
	 */
	public static synchronized BluetoothCommManager getInstance(Context ctx) {
		BtLog.d(LOG_TAG, "getInstance(Context ctx) begin!Context=" + ctx);
		Log.w(LOG_TAG, "BluetoothManager_raw version=" + VERSION);
		if (instance == null) {
			BtLog.d(LOG_TAG,
					"mBtCommManager == null, creat a new mBtCommManager!");
			instance = new BluetoothCommManager(ctx);
		} else if (ctx != instance.getAppContext()) {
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
			instance.setContext(ctx);
		}
		return instance;
	}

	public static String getVersion() {

		return VERSION;
	}

	public static void setRetryCount(int count) {

		retryCount = count;
	}

	public static void setCloseNoWaitAclDisconnect(boolean enable) {

		BtLog.d(LOG_TAG, "setCloseNoWaitAclDisconnectBroadcast--enable="
				+ enable);
		closeNoWaitAclDisconnect = enable;
	}

	/**
	 * Test mode maps RfCommMethod 1 to 12 onto three values. defaultParam1 takes 3 for cases 1 to
	 * 4, 1 for cases 5 to 8 and 2 for cases 9 to 12. Within each block, defaultParam2 alternates
	 * 0,0,1,1 and defaultParam3 alternates 3000,1000. For example, case 7 gives needPair=1,
	 * method=1 and sleep=3000. Case 13 leaves test mode and sets noDelay instead. Any other value
	 * simply leaves test mode.
	 */
	public static void setTestBluetoothParameter(boolean mode, short RfCommMethod) {

		BtLog.d(LOG_TAG, "setTestBluetoothParameter:testMode=" + mode
				+ ",para=" + RfCommMethod);
		testMode = mode;
		if (testMode) {
			switch (RfCommMethod) {
				case 1:
					defaultParam2 = 0;
					defaultParam1 = 3;
					defaultParam3 = 3 * 1000;
					break;
				case 2:
					defaultParam2 = 0;
					defaultParam1 = 3;
					defaultParam3 = 1 * 1000;
					break;
				case 3:
					defaultParam2 = 1;
					defaultParam1 = 3;
					defaultParam3 = 3 * 1000;
					break;
				case 4:
					defaultParam2 = 1;
					defaultParam1 = 3;
					defaultParam3 = 1 * 1000;
					break;
				case 5:
					defaultParam2 = 0;
					defaultParam1 = 1;
					defaultParam3 = 3 * 1000;
					break;
				case 6:
					defaultParam2 = 0;
					defaultParam1 = 1;
					defaultParam3 = 1 * 1000;
					break;
				case 7:
					defaultParam2 = 1;
					defaultParam1 = 1;
					defaultParam3 = 3 * 1000;
					break;
				case 8:
					defaultParam2 = 1;
					defaultParam1 = 1;
					defaultParam3 = 1 * 1000;
					break;
				case 9:
					defaultParam2 = 0;
					defaultParam1 = 2;
					defaultParam3 = 3 * 1000;
					break;
				case 10:
					defaultParam2 = 0;
					defaultParam1 = 2;
					defaultParam3 = 1 * 1000;
					break;
				case 11:
					defaultParam2 = 1;
					defaultParam1 = 2;
					defaultParam3 = 3 * 1000;
					break;
				case 12:
					defaultParam2 = 1;
					defaultParam1 = 2;
					defaultParam3 = 1 * 1000;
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
					+ defaultParam2 + ",RfCommMethodNum="
					+ defaultParam1 + ",SleepTime=" + defaultParam3);

		}
	}

	/**
	 * Stores the parameters under filesDir/btCommParam/btCommParams.xml. The file is created only
	 * when the directory is missing. If the directory exists without the file, the save itself has
	 * to create it.
	 */
	private boolean saveParam(Context ctx, BluetoothCommParam params) {
		BluetoothCommParam param = params;
		CommParameter commParam = new CommParameter(param);

		BtLog.d(LOG_TAG, "save par to filesystem,BluetoothCommParam.rfCommMethod="
				+ param.XCP_getRfCommMethod()
				+ ",BluetoothCommParam.sleepTime="
				+ param.XCP_getSleepTime()
				+ ",BluetoothCommParam.needPair="
				+ param.XCP_getNeedPair());
		File file = ctx.getFilesDir();
		File dfile = new File(file.getPath() + File.separator + "btCommParam");
		File ffile = new File(file.getPath() + File.separator + "btCommParam"
				+ File.separator + "btCommParams.xml");
		if (!dfile.exists()) {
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
	public static BluetoothCommManager getInstance() {
		BtLog.d(LOG_TAG, "getInstance() begin!");
		Log.w(LOG_TAG, "BluetoothManager_raw version=" + VERSION);
		if (instance == null) {
			return null;
		}
		return instance;
	}

	public static short getTestRfCommMethod() {

		return defaultParam1;
	}

	private void setContext(Context ctx) {

		context = ctx;
	}

	/**
	 * Returns null both when the file is absent and when it fails to load, so callers cannot tell
	 * those two cases apart.
	 */
	private BluetoothCommParam loadParam(Context ctx) {

		BluetoothCommParam param = null;
		CommParameter commParam = new CommParameter();
		File file = ctx.getFilesDir();
		File dfile = new File(file.getPath() + File.separator + "btCommParam");
		File ffile = new File(file.getPath() + File.separator + "btCommParam"
				+ File.separator + "btCommParams.xml");
		if (!ffile.exists()) {
			BtLog.d(LOG_TAG, "load-- "+ffile.toString()+",not exist ");
			return param;
		} else {
			BtLog.d(LOG_TAG, "Load path = " + ffile.getAbsolutePath());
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

	private void setState(int state) {

		this.state = state;
	}

	public static short getTestNeedPair() {

		return defaultParam2;
	}

	public static short getTestSleepTime() {

		return defaultParam3;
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

	final void resetConnectState() {

		exchangeTimeout = 5 * 1000;
		setState(STATE_CONNECTED);
		closePending = false;
	}

	private void resetIdleState() {

		exchangeTimeout = 5 * 1000;
		setState(STATE_IDLE);
		closePending = false;
		connected = false;
	}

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
		if (exchangeTimer != null) {
			exchangeTimer.cancel();
			exchangeTimer = null;
		}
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
		if (connectThread != null) {
			connectThread.cancel();
			ConnectThread3 thread_temp = connectThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
			}
			connectThread = null;
		}
		if (exchangeThread != null) {
			exchangeThread.cancel();
			exchangeThread = null;
		}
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
		if (connectReceiverThread != null) {
			connectReceiverThread.quit();

			connectReceiverThread = null;
		} else {
			BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
		}
		BtLog.d(LOG_TAG, "closeResource()--ConnectStateReceiverRegistered="
				+ connectReceiverRegistered);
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
		this.connectInProgress = false;
		communicationMode = -1;
		bondPending = false;
		deviceFound = false;
		connectedDevice = null;
		connectError = false;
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
		searchContext = ctx;
		this.searchListener = dsl;
		this.foundDevices = new HashMap();
		this.opening = false;
		if (defaultAdapter != null) {
			this.bondedDevices = defaultAdapter.getBondedDevices();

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
					if (!bluetoothEnabledResult) {

						return -2;
					}

				}

			}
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
			BtLog.d(LOG_TAG, "Scanning timeout=" + timeout);
			// Scan timeouts below 2000 ms are raised to 2000 ms. Any earlier timer is cancelled so
			// that only one ScanTimeoutTask3 is pending at a time.
			if (timeout < 2000) {
				timeout = 2000;
			}
			if (scanTimeoutTimer != null) {
				BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--1");
				scanTimeoutTimer.cancel();
				scanTimeoutTimer = null;
			}
			scanTimeoutTimer = new Timer();
			scanTimeoutTimer.schedule(new ScanTimeoutTask3(this), timeout);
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
				return 0;
			}

		} else {
			return -1;
		}
	}
}
