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
import android.os.Message;
import android.util.Log;

import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.tms_for_noack.Downloader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Manages Bluetooth communication: shared constants and state, the constructor,
// and the routines that close resources and open a device for reconnecting.
public class BluetoothCommManager extends CommunicationManagerBase {

	private static String version = "btNoACK_1.1.4.0804";

	/**
	 * BT_STATE_ON = 11
	 * 
	 * BT_STATE_OFF = 12
	 * 
	 * ERR_INVALID_ADDRESS = -1
	 * 
	 * ERR_IO = -4
	 * 
	 * ERR_BUSY = -5
	 * 
	 * ERR_CODE_MINUS_11 = -11
	 * 
	 * ERR_LENGTH = -13
	 * 
	 * ERR_PAIRING = -14
	 * 
	 * RESULT_OK = 1
	 */
	public static final int BT_STATE_ON = 11;
	public static final int BT_STATE_OFF = 12;

	public static final int ERR_INVALID_ADDRESS = -1;// 地址非法

	private static final byte FRAME_TYPE_ACK = 0x02;

	private static final byte FRAME_TYPE_NAK = 0x03;

	static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");// SPP服务UUID号

	private static final byte FRAME_TYPE_END = 0x17;

	public static final int ERR_TIMEOUT = -2;

	public static final int ERR_TIMEOUT2 = -3;

	public static final int ERR_IO = -4;

	public static final int ERR_BUSY = -5;

	public static final int ERR_CODE_MINUS_11 = -11;

	public static final int ERROR_TIMEOUT = -12;

	public static final int ERR_LENGTH = -13;

	public static final int ERR_PAIRING = -14;

	public static final int RESULT_OK = 1;

	private static final int STATE_OPEN = 1;

	public static final int STATE_ACTIVE = 2; // now connected to a remote
												// device
	private static final String PAIRING_REQUEST_ACTION = "android.bluetooth.device.action.PAIRING_REQUEST";

	private static final String CONNECTION_STATE_ACTION = "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED";
	static boolean setupFlag;
	private static boolean connectStateReceiverRegistered = false;

	private int connectState;

	private static final int CMD_IDLE = 0;
	private static final int CMD_CONNECT = 1;
	private static final int CMD_SEND = 2;
	private static final int CMD_RECEIVE = 3;
	private static final int CMD_CLOSE = 4;
	private static final int CMD_RESET = 5;
	private static final int CMD_QUERY = 6;

	private static final String LOG_TAG = "BluetoothCommManager_noAck";
	private static BluetoothCommManager instance = null;

	private static final String SERVICE_NAME = "bluetooth";

	private static final String PARAMS_FILE_PATH = "com/dorsaza/liu/comm/api/BluetoothCommParams.xml";

	static Context appContext3;

	private BluetoothAdapter adapter;

	private boolean initialized = false;

	Lock mainLock2 = null;
	Lock connectLock = null;

	private boolean connected = false;

	private boolean connectAborted = false;

	private boolean paired = false;

	static BluetoothDevice currentDevice;
	boolean setupSuccess = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;
	static ConditionVariable closeLatch = new ConditionVariable();
	ConditionVariable closeSignal = null;
	int exchangeRetry = 0;

	int recvCount = 0;

	long ackTimeout = 1000;
	private final int MAX_RETRY_BASE = 0;
	private final int MAX_RETRY_LIMIT = 1;

	private long connectTimeout = 5000;

	CommunicationCallBack callBack = null;
	private HandlerThread receiverThread = null;
	private Handler receiverHandler = null;
	private HandlerThread connectReceiverThread = null;
	private Handler connectReceiverHandler = null;

	boolean setupFailed = false;

	boolean bondAttempted;
	boolean bondedLastTime = false;
	boolean pairFailed = false;
	boolean openInProgress = false;
	static boolean closing;
	static boolean closing2;
	static boolean bondPending;
	static int connectRetryCount;

	short txSeqA = -1;
	short txSeqB = -1;
	short noPairFlag = -1;
	short pairResult = -1;

	BluetoothSocket socket;
	ConnectThread2 setupConnectionThread;
	ConnectedThread connectedThread;
	static short defaultParamNumber = -1;
	static short defaultParamSecond = -1;
	static short defaultParamThird = -1;

	private CtrlThread2 ctrlThread = null;
	private UnpackDataThread2 unpackThread = null;
	Handler sendHandler = null;
	ConditionVariable abortCondition = null;
	BluetoothCommParam commParam = null;
	private CommFrame rawData = null;
	int maxFrameSize = 75536;
	int maxBufferSize = 75536;
	String pinCode = "0000";
	boolean deviceLinked = false;
	boolean uploading = false;
	private String macAddress = null;
	private boolean running = false;
	private int retryCount = 0;
	boolean closeRequested = false;
	Timer ackTimer = null;

	private long exchangeStartTime = 0;
	static Handler ackHandler;
	int communicationMode = -1;
	boolean exchangeStarted = false;
	boolean bondRequested = false;
	BluetoothDevice remoteDevice = null;
	int createBondCount = 0;
	int pairAttempts = 0;
	boolean scanTimedOut = false;
	private Timer scanTimeoutTimer = null;
	Set bondedDevices = null;
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	Downloader downloader = null;
	DownloadCallback downloadCallback = null;
	boolean downloadFlag = false;
	FrameState protocolState = FrameState.STX;
	ArrayList sendQueue = new ArrayList();
	ArrayList receiveQueue = new ArrayList();
	CommPacket frameBuffer = null;
	byte frameSeq = 0;

	private static final int CMD_START = 1;
	Object bufferLock = new Object();
	Object queueSyncObj = new Object();
	private boolean downloadFinished = true;
	boolean userBreak = false;
	boolean pairing = false;
	private int lastErrorCode = -1;
	CommunicationManagerBase.DeviceSearchListener searchListener2 = null;
	Map deviceMap = null;
	boolean bluetoothAvailable = false;
	ConditionVariable enableCondition = null;
	Context searchContext = null;
	DiscoveryState connectStateValue = DiscoveryState.NOTSTART;
	BluetoothAdapter defaultAdapter = null;

	private MainLooperHandler mainHandler = new MainLooperHandler(this,
			Looper.getMainLooper());
	Object mainLock = new Object();

	private CtrlHandler3 ctrlHandlerObj = new CtrlHandler3(this,
			Looper.getMainLooper());

	Object handlerLock = new Object();
	final BroadcastReceiver discoveryReceiver = new BluetoothDeviceFoundReceiver(
			this);
	private final BroadcastReceiver adapterStateReceiver = new BluetoothStateReceiver(
			this);
	private BroadcastReceiver pairingRequestReceiver = new PairingRequestReceiver2(
			this);

	private short frameLength = 0;
	private int frameNumber = 0;
	CalibrateParamCallback calibrateCallback = null;
	private String calibrateKey = null;
	double calibrateX = 0;
	double calibrateY = 0;
	BluetoothCommParam boundParam = null;
	boolean calibrated = false;
	private static BroadcastReceiver connectStateReceiver = new DisconnectReceiver();

	private static int[] frameBuffer2;

	private boolean breakCalibrate = false;
	private static boolean aclDisconnected;

	/**
	 * Singleton-style private constructor. It loads the Bluetooth parameters from the bundled XML
	 * resource and then obtains the default adapter on the main looper. When called off the main
	 * thread, it blocks until the main-looper handler has stored the adapter.
	 */
	private BluetoothCommManager(Context paramContext) {

		Log.w(LOG_TAG, "BluetoothManager version=" + version);
		appContext3 = paramContext;
		mainLock2 = new ReentrantLock();
		enableCondition = new ConditionVariable();
		connectCondition = new ConditionVariable();
		abortCondition = new ConditionVariable();
		closeSignal = new ConditionVariable();
		bluetoothAvailable = false;
		connected = false;
		connectAborted = false;
		protocolState = FrameState.STX;
		sendQueue.clear();
		receiveQueue.clear();
		frameSeq = 0;
		String str = SERVICE_NAME;
		CommParamLoader localcommParamLoader = new CommParamLoader(str);
		String str2 = PARAMS_FILE_PATH;
		Object object = localcommParamLoader.loadFromResource(str2);
		commParam = (BluetoothCommParam) object;

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL
				+ ",rfCommMethod=" + commParam.XCP_getRfCommMethod()
				+ ",SleepTime=" + commParam.XCP_getSleepTime() + ",needPair="
				+ commParam.XCP_getNeedPair());
		try {
			// The seed is fixed at 256, so the same "random" value comes back on every
			// construction. The remainder can be negative, and the cast then keeps only the low
			// byte as the starting frame number.
			Random random = new Random(256);
			int next = random.nextInt();
			int byteRa = next % 256;
			byte framNum = (byte) byteRa;
			BtLog.d("BluetoothCommManager_noAck", "creator fun--framNum ="
					+ framNum);
			// MAX_RETRY_LIMIT is 1, so the frame layer is configured with a single retry on top of
			// a 2048 size argument.
			FrameUtil.configure(2048, (short) framNum, (short) 0,
					(byte) MAX_RETRY_LIMIT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Looper temp = Looper.myLooper();
		// On the main thread the adapter is read directly and the method returns at once. Waiting
		// on mainLock here would deadlock, because the handler that notifies it runs on this same
		// looper.
		if (temp == Looper.getMainLooper()) {
			BluetoothAdapter temp2 = BluetoothAdapter.getDefaultAdapter();
			defaultAdapter = temp2;
			return;
		}
		// The default adapter is fetched on the main looper; wait for it
		synchronized (mainLock) {
			// The message must be posted while holding mainLock. Then the handler cannot notify
			// before wait() starts, and no wakeup is lost.
			Message msg = mainHandler.obtainMessage(CMD_START);
			msg.sendToTarget();

			try {
				// There is no timeout, so if the main looper never handles CMD_START, this wait
				// never returns. An interrupt also ends the wait, which can leave defaultAdapter
				// null.
				mainLock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

	}

	@SuppressWarnings("unused")
	private void closeResourceInner() {
		BtLog.d("BluetoothCommManager_noAck", "closeResourceInner");
		// The flags are raised before the short sleep so that worker loops which poll them can see
		// the stop request and exit before their handlers are torn down.
		closing2 = true;
		closeRequested = true;
		try {
			Thread.sleep(20);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		running = false;
		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}

		if (ackHandler != null) {
			ackHandler.removeMessages(0);
			// Quitting the looper ends the handler's thread. The references are dropped so that a
			// later open builds new threads rather than posting to dead loopers.
			ackHandler.getLooper().quit();
			ackHandler = null;
			ctrlThread = null;
		}

		if (sendHandler != null) {
			sendHandler.removeMessages(0);
			sendHandler.getLooper().quit();
			sendHandler = null;
			unpackThread = null;
		}

		if (setupConnectionThread != null) {
			ConnectThread2 thread1 = setupConnectionThread;
			// cancel() is called first so the thread leaves any blocking connect. The interrupt
			// that follows is wrapped because Thread.interrupt can throw, for example a
			// SecurityException.
			thread1.cancel();
			ConnectThread2 thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Exception-1-thread_temp.interrupt Exception:" + e);
			}
			setupConnectionThread = null;
		}

		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		long tempTime1 = System.currentTimeMillis();
		BtLog.d("BluetoothCommManager_noAck",
				"close--wait ACL disconnect broadcast");
		// This waits up to 3 s for the disconnect receiver to open closeLatch. If the broadcast
		// never arrives, the close still goes on after the timeout.
		closeLatch.block(3 * 1000);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The latch is closed again so the next close has to wait for a fresh broadcast rather
		// than passing straight through.
		closeLatch.close();
		if (connectReceiverThread != null) {
			connectReceiverThread.quit();
			connectReceiverThread = null;
		} else {
			BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
		}

		BtLog.d("BluetoothCommManager_noAck",
				"closeResource()--ConnectStateReceiverRegistered="
						+ connectStateReceiverRegistered);
		// The static flag is consulted and then cleared only on a successful unregister. If
		// unregister throws, the flag stays true and a later close tries again.
		if (connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Receiver not registered--13--");
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"--unknown Exception catched--58--");
			}
		}

		resetState();
		deviceLinked = false;
		if (downloadFlag == true) {
			BtLog.e("BluetoothCommManager_noAck",
					"closeResourceInner:downloadFlag=true,reset it");
			downloadFlag = false;
			downloadFinished = true;
		}

		communicationMode = -1;
		exchangeStarted = false;
		lastErrorCode = -1;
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
		BtLog.d("BluetoothCommManager_noAck", "tempTime2=" + tempTime2
				+ ",tempTime1=" + tempTime1 + ",tempTime2-tempTime1="
				+ tempTime3);
		// If the whole close took less than 2 s, it pads by 1 s more. For example, 300 ms elapsed
		// gives a return after about 1.3 s, which gives the link time to settle before a new open.
		if (tempTime3 < 2000) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		connectLock = null;
		BtLog.d("BluetoothCommManager_noAck", "closeResourceInner done");
	}

	/**
	 * Lighter teardown used between reconnects. It is guarded by mainLock2 and does nothing unless
	 * connected is true. Unlike closeResourceInner, it does not wait for the ACL broadcast, does
	 * not touch download or scan state, and returns with mainLock2 released on both paths.
	 */
	private synchronized void closeResourceForReconnect() {
		mainLock2.lock();
		if (!connected) {
			BtLog.d("BluetoothCommManager_noAck",
					"closeResourceForReconnect--not open");
			mainLock2.unlock();
			return;
		}
		BtLog.d("BluetoothCommManager_noAck", "closeResourceForReconnect");
		closeRequested = true;
		try {
			Thread.sleep(20);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		running = false;
		if (ackHandler != null) {
			ackHandler.removeMessages(0);
			ackHandler.getLooper().quit();
			ackHandler = null;
			ctrlThread = null;
		}

		if (sendHandler != null) {
			sendHandler.removeMessages(0);
			sendHandler.getLooper().quit();
			sendHandler = null;
			unpackThread = null;
		}

		if (setupConnectionThread != null) {
			ConnectThread2 thread1 = setupConnectionThread;
			thread1.cancel();
			ConnectThread2 thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Exception-1-thread_temp.interrupt Exception:" + e);
			}
			setupConnectionThread = null;
		}
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		// This fixed 500 ms pause stands in for the ACL-disconnect wait used in the full close.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (connectReceiverThread != null) {
			connectReceiverThread.quit();
			connectReceiverThread = null;
		} else {
			BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
		}

		BtLog.d("BluetoothCommManager_noAck",
				"closeResource()--ConnectStateReceiverRegistered="
						+ connectStateReceiverRegistered);
		if (connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Receiver not registered--13--");
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"--unknown Exception catched--59--");
			}
		}

		resetState();
		deviceLinked = false;
		lastErrorCode = -1;
		bondRequested = false;
		connectLock = null;

		currentDevice = null;

		mainLock2.unlock();
		BtLog.d("BluetoothCommManager_noAck",
				"closeResourceForReconnect end");
	}

	/**
	 * Encodes the frame and writes it to the connected socket thread. It returns 0 even when
	 * connectedThread is null. In that case the NullPointerException only starts a DelayThread, so
	 * callers cannot tell a sent frame from a dropped one.
	 */
	private int exchangeData3(CommFrame paramCommData) {
		try {
			CommPacket packet = FrameUtil.toPacket(paramCommData);
			byte[] array = packet.toBytes();
			connectedThread.write(array);
			return 0;
		} catch (NullPointerException e) {
			BtLog.e("BluetoothCommManager_noAck",
					"exchangeData(CommData commdata)--NullPointerException");
			new DelayThread(this).start();
			return 0;
		}

	}

	/**
	 * Opens an RFCOMM link to a MAC address and holds mainLock2 for the whole attempt, which can
	 * be up to about 60 s plus 10 s of cleanup. It returns 0 when already connected or on success.
	 * It returns ERR_INVALID_ADDRESS for a malformed MAC, ERR_TIMEOUT2 when the connect wait ran
	 * close to its full minute, and ERR_TIMEOUT for other failures. Every return path unlocks
	 * mainLock2.
	 */
	private synchronized int openDeviceForReconnect3(String paramString) {
		mainLock2.lock();
		if (connected) {
			mainLock2.unlock();
			return 0;
		} else {
			BtLog.d("BluetoothCommManager_noAck",
					"openDeviceForReconnect(String identifiers)");
			BtLog.d("BluetoothCommManager_noAck", "mac=" + paramString);
			// Framing state is reset under bufferLock so the receive side never sees a
			// half-cleared queue or a stale partial packet.
			synchronized (bufferLock) {
				protocolState = FrameState.STX;
				sendQueue.clear();
				receiveQueue.clear();
				frameBuffer = new CommPacket();
				frameSeq = 0;
			}
			lastErrorCode = -1;
			bondRequested = true;
			setupFlag = false;
			connectLock = new ReentrantLock();
			closing2 = false;
			setupFailed = false;
			openInProgress = false;
			pairAttempts = 0;
			pairResult = -1;
			scanTimedOut = false;

			// The format is checked only after the state above has already been reset. An invalid
			// address therefore still leaves the session fields cleared.
			boolean checkBluetoothAddress = BluetoothAdapter
					.checkBluetoothAddress(paramString);

			if (!checkBluetoothAddress) {
				BtLog.e("BluetoothCommManager_noAck",
						"bluetooth device is not legal," + paramString);
				mainLock2.unlock();
				return ERR_INVALID_ADDRESS;

			}
			BluetoothAdapter localBluetoothAdapter = defaultAdapter;
			adapter = localBluetoothAdapter;

			String mac = paramString;
			BluetoothDevice localBluetoothDevice = adapter
					.getRemoteDevice(mac);
			currentDevice = localBluetoothDevice;
			boolean bool5 = adapter.isEnabled();
			if (!bool5) {
				BtLog.e("BluetoothCommManager_noAck",
						"Bluetooth is not open,opening now!");

				// When the adapter is off, it registers for ACTION_STATE_CHANGED on a private
				// handler thread before calling enable(). This ensures the state change cannot be
				// missed, and the receiver is expected to open enableCondition and set
				// bluetoothAvailable.
				String str6 = "BluetoothOPThread";
				HandlerThread mOPThread = new HandlerThread(str6);

				mOPThread.start();
				Handler mOPHandler = new Handler(mOPThread.getLooper());

				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {

					appContext3

							.registerReceiver(
									adapterStateReceiver,

									new IntentFilter(

											BluetoothAdapter.ACTION_STATE_CHANGED),

									(String) null,

									mOPHandler);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e("BluetoothCommManager_noAck",
							"IllegalStateException--1-6-");
					mOPThread.quit();
					mainLock2.unlock();
					return ERR_TIMEOUT;
				} catch (Exception e) {
					e.printStackTrace();
					BtLog.e("BluetoothCommManager_noAck",
							"registerReceiver-unknow Exception catched--18--");
					mOPThread.quit();
					mainLock2.unlock();
					return ERR_TIMEOUT;
				}

				boolean bool7 = adapter.enable();

				if (!bool7) {
					BtLog.e("BluetoothCommManager_noAck",
							"Bluetooth is opening failed !");

					try {
						appContext3.unregisterReceiver(adapterStateReceiver);
					} catch (IllegalArgumentException e) {
						BtLog.d("BluetoothCommManager_noAck",
								"IllegalArgumentException");
					} catch (Exception e) {
						BtLog.d("BluetoothCommManager_noAck",
								"--unknown Exception catched--49--");
					}

					mOPThread.quit();
					mainLock2.unlock();
					return ERR_TIMEOUT;

				}

				long delay = 1000 * 10;

				// This waits up to 10 s for the adapter to turn on. bluetoothAvailable, not the
				// wait, decides the result, so a timeout ends with ERR_TIMEOUT.
				enableCondition.block(delay);

				enableCondition.close();

				try {
					appContext3.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {
					BtLog.d("BluetoothCommManager_noAck",
							"IllegalArgumentException");
				} catch (Exception e) {
					BtLog.d("BluetoothCommManager_noAck",
							"--unknown Exception catched--50--");
				}

				mOPThread.quit();

				boolean paramBoolean = bluetoothAvailable;
				if (!paramBoolean) {
					mainLock2.unlock();
					return ERR_TIMEOUT;
				}
			}

			boolean discoveryTrue = adapter.isDiscovering();
			if (discoveryTrue) {
				BtLog.e("BluetoothCommManager_noAck",
						"is discovering, cancelDisCovery");

				// An ongoing discovery is cancelled before connecting, since discovery competes
				// with the RFCOMM connect for the radio.
				adapter.cancelDiscovery();
			}

			String discoveryTag = "vendordevbluetoothmangerbroadcastthread";

			receiverThread = new HandlerThread(discoveryTag);

			receiverThread.start();
			receiverHandler = new Handler(receiverThread.getLooper());

			IntentFilter localIntentFilter2 = new IntentFilter();

			String pairResquestAction = "android.bluetooth.device.action.PAIRING_REQUEST";

			localIntentFilter2.addAction(pairResquestAction);
			// The highest possible priority is used so this receiver gets PAIRING_REQUEST ahead of
			// others.
			localIntentFilter2.setPriority(2147483647);

			try {
				appContext3
						.registerReceiver(
								pairingRequestReceiver, localIntentFilter2,
								(String) null, receiverHandler);

			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck",
						"IllegalStateException--2-6-");
				receiverThread.quit();
				mainLock2.unlock();
				return ERR_TIMEOUT;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck",
						"registerReceiver-unknow Exception catched--19--");
				receiverThread.quit();
				mainLock2.unlock();
				return ERR_TIMEOUT;
			}
			closeRequested = false;
			BtLog.d("BluetoothCommManager_noAck",
					"opendeviceForReconnect()--ConnectStateReceiverRegistered="
							+ connectStateReceiverRegistered);
			// The disconnect receiver is set up only once, tracked by a static flag shared by all
			// instances. The unregister before the register clears any leftover registration, and
			// its failure is expected and ignored.
			if (!connectStateReceiverRegistered) {

				try {
					appContext3.unregisterReceiver(connectStateReceiver);
					connectStateReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					BtLog.d("BluetoothCommManager_noAck",
							"Receiver not registered--10--");
				} catch (Exception e) {
					BtLog.d("BluetoothCommManager_noAck",
							"--unknown Exception catched--51--");
				}

				String connectTag = "vendorbluetoothmangerbroadcastthreadconnect";

				connectReceiverThread = new HandlerThread(connectTag);

				connectReceiverThread.start();
				connectReceiverHandler = new Handler(
						connectReceiverThread.getLooper());
				IntentFilter localIntentFilter3 = new IntentFilter();

				// Only ACL_DISCONNECTED is watched. The full close waits on this broadcast through
				// closeLatch.
				localIntentFilter3.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
				localIntentFilter3.setPriority(2147483647);

				try {
					appContext3
							.registerReceiver(
									connectStateReceiver, localIntentFilter3,
									(String) null, connectReceiverHandler);

				} catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e("BluetoothCommManager_noAck",
							"IllegalStateException--3-6-");
					receiverThread.quit();

					try {
						appContext3.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e2) {
						BtLog.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-6");
					} catch (Exception e2) {
						BtLog.d("BluetoothCommManager_noAck",
								"--unknown Exception catched--52--");
					}
					connectReceiverThread.quit();

					mainLock2.unlock();
					return ERR_TIMEOUT;
				} catch (Exception e) {
					e.printStackTrace();
					BtLog.e("BluetoothCommManager_noAck",
							"registerReceiver-unknow Exception catched--20--");
					receiverThread.quit();

					try {
						appContext3.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e2) {
						BtLog.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-6");
					} catch (Exception e2) {
						BtLog.d("BluetoothCommManager_noAck",
								"--unknown Exception catched--52--");
					}
					connectReceiverThread.quit();

					mainLock2.unlock();
					return ERR_TIMEOUT;
				}
				connectStateReceiverRegistered = true;
			}

			setupSuccess = false;
			ConnectThread2 localConnectThread = null;

			localConnectThread = new ConnectThread2(this, localBluetoothDevice);
			setupConnectionThread = localConnectThread;
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			int paramInt = 1;

			setState(paramInt);

			long nowtime = System.currentTimeMillis();

			// This waits up to 60 s for the connect thread to signal completion by setting
			// setupSuccess and opening connectCondition.
			connectCondition.block(1000 * 60);

			connectCondition.close();

			long deltaTime = System.currentTimeMillis() - nowtime;

			// The pairing receiver is used only during the connect phase, so it is removed whether
			// the connect succeeded or failed.
			receiverThread.quit();

			try {
				appContext3.unregisterReceiver(pairingRequestReceiver);
			} catch (IllegalArgumentException e) {
				BtLog.e("BluetoothCommManager_noAck",
						"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--16");
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"--unknown Exception catched--53--");
			}

			if (setupSuccess) {
				BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
				ctrlThread = new CtrlThread2(this);
				ctrlThread.start();
				BtLog.e("BluetoothCommManager_noAck",
						"creat UnpackDataThread");
				unpackThread = new UnpackDataThread2(this);
				unpackThread.start();

				// This short pause lets the control and unpack threads start before connected
				// becomes true and callers begin sending.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				this.connected = true;

				connectAborted = false;

				BtLog.e("BluetoothCommManager_noAck",
						"connecting bluetooth success");

				setState(STATE_ACTIVE);

				mainLock2.unlock();
				return 0;

			} else {
				BtLog.e("BluetoothCommManager_noAck",
						"mSetupConnectionSuccess=" + setupSuccess);
				if (connectReceiverThread != null) {
					connectReceiverThread.quit();
					connectReceiverThread = null;
				} else {
					BtLog.d("BluetoothCommManager_noAck",
							"broadcastThreadConnect=null");
				}
				try {
					appContext3.unregisterReceiver(connectStateReceiver);
					connectStateReceiverRegistered = false;
				} catch (IllegalArgumentException e) {
					BtLog.d("BluetoothCommManager_noAck",
							"Receiver not registered--133--");
				} catch (Exception e) {
					BtLog.d("BluetoothCommManager_noAck",
							"--unknown Exception catched--54--");
				}

				setupFailed = true;

				int state0 = 0;

				setState(state0);

				if (setupConnectionThread != null) {

					// On failure, the still-running connect thread is given up to 10 s through
					// ConnectTimeoutThread and abortCondition to wind down before it is
					// interrupted and dropped.
					new ConnectTimeoutThread(this).start();

					abortCondition.block(1000 * 10L);

					abortCondition.close();
					ConnectThread2 thread_temp = setupConnectionThread;
					try {
						thread_temp.interrupt();
					} catch (Exception e) {
						BtLog.d(
								"BluetoothCommManager_noAck",
								"Exception-1-thread_temp.interrupt Exception:"
										+ e);
					}
					setupConnectionThread = null;
				}
				BtLog.e("BluetoothCommManager_noAck",
						"connecting bluetooth failed");

				mainLock2.unlock();

				// An elapsed wait of more than 59 s (59000 ms) means the full connect timeout ran
				// out. This is reported as ERR_TIMEOUT2, separate from an early failure.
				if (deltaTime > 1000 * (60 - 1)) {
					return ERR_TIMEOUT2;
				}

				return ERR_TIMEOUT;

			}

		}

	}

}
