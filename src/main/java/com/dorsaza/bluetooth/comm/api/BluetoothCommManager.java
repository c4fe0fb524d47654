/*
 * Keeps one shared Bluetooth link to a remote device and frames the data sent over it. getInstance
 * builds the single instance; each open method checks the address, switches the adapter on if
 * needed, registers pairing and ACL-disconnect receivers, may start a bond, then waits up to 60 s
 * for a connect thread before it starts the control and unpack threads. Incoming bytes go through
 * unpackFrame, which rebuilds frames that run from 0x02 to 0x03, checks an XOR byte and posts each
 * frame to ackHandler. Outgoing lists are wrapped in a type-68 CommFrame and written to
 * cleanupWorker. mainLock2 guards the open, send and close paths, and bufferLock guards the
 * framing buffers.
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
import android.os.Message;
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
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import lombok.SneakyThrows;


// Manages Bluetooth communication: shared constants and state, the constructor,
// and the routines that close resources and open a device for reconnecting.
public class BluetoothCommManager extends CommunicationManagerBase {

	/**
	 * Build label written to the log by the constructor, getInstance and getExistingInstance, and
	 * returned by getVersion.
	 */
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

	/**
	 * The two families of codes overlap. ERROR_NO_ADAPTER and ERR_INVALID_ADDRESS are both -1,
	 * ERROR_BLUETOOTH_OFF and ERR_TIMEOUT are -2, ERROR_DISCOVERY and ERR_TIMEOUT2 are -3,
	 * START_DISCOVERY_ERROR and ERR_IO are -4, and ERROR_OTHER and ERR_BUSY are -5. A returned
	 * number can only be read against the method that produced it: startDiscovery returns the
	 * ERROR_ and START_ values, and the open methods return the ERR_ values.
	 */
	public static final int ERROR_NO_ADAPTER = -1;
	public static final int ERROR_BLUETOOTH_OFF = -2;
	public static final int ERROR_DISCOVERY = -3;
	public static final int START_DISCOVERY_ERROR = -4;
	public static final int ERROR_OTHER = -5;

	private static final byte FRAME_TYPE_ACK = 0x02;

	private static final byte FRAME_TYPE_NAK = 0x03;

	static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");// SPP服务UUID号

	private static final byte FRAME_TYPE_END = 0x17;

	/**
	 * openDeviceForReconnect returns this value for every setup failure, including receiver
	 * registration errors and a refused enable, and not only when a wait ran out. The other open
	 * methods return the literal -2, which has the same value.
	 */
	public static final int ERR_TIMEOUT = -2;

	/**
	 * The open methods return this when the 60 s connect wait lasted more than 59000 ms, which
	 * tells a full-length wait apart from an early failure. openDeviceWithSetpin with a mode also
	 * returns it for an unknown mode, and tryOpenDeviceWithCallback returns the same value as the
	 * literal -3.
	 */
	public static final int ERR_TIMEOUT2 = -3;

	public static final int ERR_IO = -4;

	public static final int ERR_BUSY = -5;

	public static final int ERR_CODE_MINUS_11 = -11;

	public static final int ERROR_TIMEOUT = -12;

	public static final int ERR_LENGTH = -13;

	public static final int ERR_PAIRING = -14;

	public static final int RESULT_OK = 1;

	/**
	 * The state set with the literal 1 while a connect thread runs. Other literals this class
	 * writes through setState are 0 by resetState and after a failed open, 3 while exchangeData
	 * sends, 4 after a send and when unpackFrame finishes a frame in STATE_ACTIVE, 5 in
	 * cancelExchange and 6 in closeDevice(true).
	 */
	private static final int STATE_OPEN = 1;

	public static final int STATE_ACTIVE = 2; // now connected to a remote
												// device
	private static final String PAIRING_REQUEST_ACTION = "android.bluetooth.device.action.PAIRING_REQUEST";

	private static final String CONNECTION_STATE_ACTION = "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED";
	/**
	 * Static flags, shared by every instance. setupFlag is cleared at the start of every open
	 * attempt, before any thread of the new attempt starts.
	 */
	static boolean setupFlag;
	/**
	 * dataReady is the test-mode switch returned by isTestMode. setTestBluetoothParameter sets it
	 * from its argument, and presets 13 and unknown numbers clear it again.
	 */
	static boolean dataReady;
	static boolean readBlockFlag;
	static int openFailedReturnCount;
	/**
	 * Static because connectStateReceiver is static and shared by every instance and context. It
	 * records whether that receiver is registered with appContext3; the close paths unregister
	 * only while it is true, and the open methods register the receiver only while it is false.
	 */
	private static boolean connectStateReceiverRegistered = false;

	/**
	 * Link state, read through getState and written through setState. STATE_OPEN lists the literal
	 * values this class writes.
	 */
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

	/**
	 * Static context used for every receiver registration except discovery. The constructor and
	 * setContext replace it, so a getInstance call with another context moves all later
	 * registrations to that context.
	 */
	static Context appContext3;

	private BluetoothAdapter adapter;

	private boolean initialized = false;

	/**
	 * Each open, send, cancel and close method locks this first and unlocks it on every return
	 * path. closeResourceInner takes no lock of its own and is only called while an open method
	 * holds it. closeDevice(true) unlocks it while it waits on closeSignal, and unpackFrame locks
	 * it to post a finished frame.
	 */
	Lock mainLock2 = null;
	/**
	 * A new ReentrantLock is made on each open attempt, and every close path sets it back to null.
	 */
	Lock connectLock = null;

	/**
	 * The single open or closed flag. It is set true only after a connect succeeds and both worker
	 * threads have started, and resetState clears it. Every open method returns 0 at once while it
	 * is true, and the close methods return at once while it is false.
	 */
	private boolean connected = false;

	/**
	 * Used as the busy flag of an exchange. exchangeData sets it during a send and clears it
	 * afterwards, and refuses with -1 while it is set. cancelExchange and closeDevice(true) set it
	 * and leave it set, and resetState clears it.
	 */
	private boolean connectAborted = false;

	private boolean paired = false;

	/**
	 * Static, so every instance sees the same value. Each open method sets it to the remote device
	 * of the attempt, and every close path clears it.
	 */
	static BluetoothDevice currentDevice;
	/**
	 * Cleared right before each connect thread is created and read after the 60 s wait; only a
	 * value stored during the attempt decides between starting the worker threads and the failure
	 * cleanup.
	 */
	boolean setupSuccess = false;
	/**
	 * Another thread opens this to end the 60 s connect wait early. Each open method calls close()
	 * right after block(), so the next attempt starts with it closed again.
	 */
	ConditionVariable connectCondition = null;
	/**
	 * Made fresh by the open methods that may bond and set to null after the 40 s pair wait.
	 */
	ConditionVariable pairCondition = null;
	/**
	 * Static and created once. The close paths block on it for up to 3000 ms, or 500 ms after
	 * setCloseNoWaitAclDisconnectBroadcast(true), and then close() it, so a broadcast seen during
	 * one close cannot release the wait of the next.
	 */
	static ConditionVariable aclDisconnectCondition = new ConditionVariable();
	/**
	 * closeDevice(true) blocks on this with no timeout after it sends its close frame, and closes
	 * it again once released.
	 */
	ConditionVariable closeSignal = null;
	int exchangeRetry = 0;

	int recvCount = 0;
	int lastFrameNum = 0;

	/**
	 * Reset to 1000 ms by resetState and resetConnection. exchangeData replaces it with a value
	 * based on the data size, and it then acts as the floor for connectTimeout.
	 */
	long ackTimeout = 1000;
	/**
	 * The constructor passes MAX_RETRY_LIMIT to FrameUtil.configure as the byte 1.
	 */
	private final int MAX_RETRY_BASE = 0;
	private final int MAX_RETRY_LIMIT = 1;

	/**
	 * Starts at 5000 ms and is set back to that by resetState and resetConnection. exchangeData
	 * sets it to the larger of the caller's timeout and ackTimeout and uses it as the delay of
	 * ackTimer.
	 */
	private long connectTimeout = 5000;

	CommunicationCallBack callBack = null;
	/**
	 * Handler threads on whose loopers the receivers run. receiverThread carries the pairing
	 * receiver for one open attempt and is quit after the connect wait; connectReceiverThread
	 * carries the static ACL-disconnect receiver and lives until a close path or a failed open
	 * quits it.
	 */
	private HandlerThread receiverThread = null;
	private Handler receiverHandler = null;
	private HandlerThread connectReceiverThread = null;
	private Handler connectReceiverHandler = null;

	boolean setupFailed = false;

	boolean bondAttempted;
	/**
	 * Set by the open methods that may bond: false when the device was in BOND_NONE and a bond was
	 * requested, true when any other bond state let the open connect at once.
	 */
	boolean bondedLastTime = false;
	boolean pairFailed = false;
	/**
	 * Set true at the start of the public open methods and cleared by startDiscovery and
	 * openDeviceForReconnect.
	 */
	boolean openInProgress = false;
	/**
	 * closing2 is set at the start of every close and cleared by every open. closing is cleared by
	 * the open methods and set by unpackFrame when a frame arrives while the state is
	 * STATE_ACTIVE.
	 */
	static boolean closing;
	static boolean closing2;
	/**
	 * Set by setTestBluetoothParameter preset 13 and cleared by the openDevice and
	 * openDeviceWithSetpin methods after their connect wait, whatever its outcome.
	 */
	static boolean bondPending;
	/**
	 * Static value stored by setConnectRetryCount and returned by getConnectRetryCount; it is
	 * shared by every instance.
	 */
	static int connectRetryCount;

	short txSeqA = -1;
	short txSeqB = -1;
	/**
	 * Every open method compares this with 0. A value of 0 skips all bond handling and starts the
	 * connect thread at once; any other value goes through the bond-state check.
	 */
	short noPairFlag = -1;
	/**
	 * Set to -1 at the start of each open, and to 0 on the branches that start the connect thread
	 * although the pair wait ended without a bond.
	 */
	short pairResult = -1;

	/**
	 * Handed to the downloader by both downLoad methods.
	 */
	BluetoothSocket socket;
	/**
	 * Connect thread of the current attempt. Each open creates it before it decides whether to
	 * bond, so a failed pair still has an unstarted thread to cancel. Every failure and close path
	 * cancels or interrupts it and sets the reference to null.
	 */
	NoAckConnectThread setupConnectionThread;
	/**
	 * Writer used by exchangeData(CommFrame) for every outgoing packet. The public close methods
	 * cancel it but keep the reference; closeResourceInner and closeResourceForReconnect also set
	 * it to null.
	 */
	NoAckExchangeThread cleanupWorker;
	/**
	 * Preset values chosen by setTestBluetoothParameter: defaultParamNumber is logged as
	 * RfCommMethodNum, defaultParamSecond as needPair and defaultParamThird as SleepTime. They
	 * start at -1 and are returned by getRfCommMethod, getNeedPair and getSleepTime.
	 */
	static short defaultParamNumber = -1;
	static short defaultParamSecond = -1;
	static short defaultParamThird = -1;

	/**
	 * Started together only after a connect succeeds. The close paths drop ctrlThread along with
	 * ackHandler and unpackThread along with sendHandler when they quit those loopers.
	 */
	private NoAckCtrlThread ctrlThread = null;
	private NoAckUnpackDataThread unpackThread = null;
	Handler sendHandler = null;
	/**
	 * After a failed connect, the open methods start a ConnectTimeoutThread and wait up to 10 s on
	 * this before they interrupt the connect thread; close() afterwards readies it for the next
	 * failure.
	 */
	ConditionVariable abortCondition = null;
	/**
	 * Loaded by the constructor from the classpath resource at PARAMS_FILE_PATH; its three values
	 * are logged right away.
	 */
	BluetoothCommParam commParam = null;
	/**
	 * Last frame built by the list-based exchangeData methods, with type 68 (0x44), one of the
	 * frame types that unpackFrame accepts.
	 */
	private CommFrame rawData = null;
	int maxFrameSize = 75536;
	int maxBufferSize = 75536;
	/**
	 * Defaults to "0000"; both openDeviceWithSetpin methods replace it with the code they are
	 * given.
	 */
	String pinCode = "0000";
	/**
	 * Set true by both openDeviceWithSetpin methods and false by every close path.
	 */
	boolean deviceLinked = false;
	boolean uploading = false;
	private String macAddress = null;
	private boolean running = false;
	private int retryCount = 0;
	/**
	 * Set at the start of each close. The open methods clear it only after the pairing receiver
	 * has been registered, so an open that fails before that point leaves it as the last close set
	 * it.
	 */
	boolean closeRequested = false;
	/**
	 * Armed by exchangeData in master-slave mode with connectTimeout as delay. Any earlier timer
	 * is cancelled first, and the full close paths cancel it.
	 */
	Timer ackTimer = null;

	/**
	 * Stamped with the current time each time a list-based exchangeData call starts a send.
	 */
	private long exchangeStartTime = 0;
	/**
	 * Static handler used both to post received frames and as a looper to quit on close.
	 * unpackFrame posts only while it is non-null, so setting it to null in the close paths stops
	 * frame delivery.
	 */
	static Handler ackHandler;
	/**
	 * -1 while closed, 0 for master-slave and 1 for duplex. exchangeData arms ackTimer only in
	 * mode 0, and every full close path sets it back to -1.
	 */
	int communicationMode = -1;
	boolean exchangeStarted = false;
	boolean bondRequested = false;
	BluetoothDevice remoteDevice = null;
	int createBondCount = 0;
	int pairAttempts = 0;
	boolean scanTimedOut = false;
	/**
	 * Runs a NoAckScanTimeoutTask after the search timeout. startDiscovery replaces any earlier
	 * timer, and every open and close path cancels it.
	 */
	private Timer scanTimeoutTimer = null;
	Set bondedDevices = null;
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	/**
	 * downloader is non-null only inside a downLoad call. downloadFlag marks that window, and the
	 * close paths end the download and clear the flag.
	 */
	LandiDownloader downloader = null;
	DownloadCallback downloadCallback = null;
	boolean downloadFlag = false;
	/**
	 * State of the frame parser in unpackFrame. With rawDataQueue, frameData, frameBuffer and
	 * frameLrc it is changed under bufferLock by unpackFrame and the open methods, and each open
	 * resets all five to a fresh STX start.
	 */
	FrameState protocolState = FrameState.STX;
	/**
	 * Raw list of boxed Bytes not yet parsed. Bytes stay here between calls when a frame arrives
	 * in pieces.
	 */
	ArrayList rawDataQueue = new ArrayList();
	/**
	 * Payload bytes of the frame being parsed; its size is compared with the declared length to
	 * decide when the payload is complete.
	 */
	ArrayList frameData = new ArrayList();
	/**
	 * Packet being rebuilt: it collects type, subtype, serial, length, payload, check byte and
	 * trailer as the parser passes each field.
	 */
	CommPacket frameBuffer = null;
	/**
	 * Running XOR check value of the frame being parsed; it is 0 at the start of each frame.
	 */
	byte frameLrc = 0;

	private static final int CMD_START = 1;
	/**
	 * Lock for the framing buffers; unpackFrame holds it for the whole parse and the open methods
	 * hold it while they reset the buffers.
	 */
	Object bufferLock = new Object();
	Object queueSyncObj = new Object();
	/**
	 * Starts true. exchangeData arms ackTimer only while it is true, and the close paths set it
	 * back to true when they end a download.
	 */
	private boolean downloadFinished = true;
	/**
	 * Set by breakOpenProcess and cleared at the start of every public open.
	 */
	boolean userBreak = false;
	/**
	 * Cleared at the start of each open that may bond. After the pair wait, a true value makes the
	 * open give up with -2 instead of connecting without a bond.
	 */
	boolean pairing = false;
	private int lastErrorCode = -1;
	DeviceSearchListener searchListener = null;
	/**
	 * A new HashMap is made on each startDiscovery call.
	 */
	Map deviceMap = null;
	/**
	 * Read after each 10 s adapter-enable wait; when it is still false the caller returns an
	 * error. The constructor clears it.
	 */
	boolean bluetoothAvailable = false;
	/**
	 * The adapter-enable paths wait on this for up to 10 s after enable() and close it afterwards.
	 */
	ConditionVariable enableCondition = null;
	/**
	 * Context that discoveryReceiver was registered with. startDiscovery and stopDeviceSearch
	 * unregister through this one, since a receiver must be removed through the context that
	 * registered it.
	 */
	Context searchContext = null;
	/**
	 * Search state checked by startDiscovery and stopDeviceSearch; both set it back to NOTSTART
	 * when they find another value.
	 */
	DiscoveryState connectStateValue = DiscoveryState.NOTSTART;
	/**
	 * Set by the constructor, directly when it runs on the main looper and otherwise after the
	 * CMD_START round trip through mainHandler. Every open copies it into adapter.
	 */
	BluetoothAdapter defaultAdapter = null;

	/**
	 * Runs on the main looper and receives CMD_START from the constructor when the constructor
	 * runs on another thread.
	 */
	private MainLooperHandler mainHandler = new MainLooperHandler(this,
			Looper.getMainLooper());
	/**
	 * Monitor the constructor waits on while the adapter is fetched on the main looper.
	 */
	Object mainLock = new Object();

	/**
	 * Runs on the main looper; stopDeviceSearch sends it message 1 on every call.
	 */
	private NoAckDiscoveryHandler ctrlHandlerObj = new NoAckDiscoveryHandler(this,
			Looper.getMainLooper());

	Object handlerLock = new Object();
	/**
	 * Registered on searchContext for found devices and for discovery start and finish.
	 */
	final BroadcastReceiver discoveryReceiver = new BluetoothDeviceFoundReceiver(
			this);
	/**
	 * Registered only around each adapter-enable wait, on a short-lived handler thread, and
	 * unregistered afterwards.
	 */
	private final BroadcastReceiver adapterStateReceiver = new BluetoothStateReceiver(
			this);
	/**
	 * Registered for the length of each open attempt on receiverThread and removed after the
	 * connect wait or on any early failure.
	 */
	private BroadcastReceiver pairingRequestReceiver = new NoAckPairingRequestReceiver(
			this);

	/**
	 * Declared length of the frame being parsed, built from two bytes in unpackFrame.
	 */
	private short frameLength = 0;
	/**
	 * Serial number of the frame being parsed. For bytes 0x12 then 0x34 it becomes 0x1234, which
	 * is 4660.
	 */
	private int frameNumber = 0;
	CalibrateParamCallback calibrateCallback = null;
	/**
	 * Message text handed to the calibrate notifier threads; it is overwritten before each
	 * notifier starts.
	 */
	private String calibrateKey = null;
	/**
	 * Progress pair of calibrateCommParameter: calibrateX is the running sum of the round indices
	 * and calibrateY the fixed total 78. At round 3, for example, the pair is 6 and 78.
	 */
	double calibrateX = 0;
	double calibrateY = 0;
	/**
	 * Parameter set tried by the current calibration round; on a first-round success it is
	 * replaced by one built from the static presets.
	 */
	BluetoothCommParam boundParam = null;
	/**
	 * Busy flag of calibrateCommParameter: set when a run starts and cleared on every exit, so an
	 * overlapping call is refused.
	 */
	boolean calibrated = false;
	/**
	 * Static, so one receiver object is shared by every instance and context;
	 * connectStateReceiverRegistered tracks whether it is registered.
	 */
	private static BroadcastReceiver connectStateReceiver = new NoAckDisconnectReceiver();

	private static int[] frameBuffer2;

	/**
	 * Set by stopCalibrate and cleared when a calibration run starts.
	 */
	private boolean breakCalibrate = false;
	/**
	 * Static flag set by setCloseNoWaitAclDisconnectBroadcast. closeDevice and closeResource then
	 * wait only 500 ms for the ACL broadcast and skip the extra 1 s pause, and both clear it at
	 * the end.
	 */
	private static boolean aclDisconnected;

	/**
	 * Private, so getInstance is the only way to create an instance. It records the context,
	 * creates the lock and the condition variables, resets the framing state, loads commParam,
	 * configures FrameUtil and finally obtains the default adapter on the main looper.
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
		rawDataQueue.clear();
		frameData.clear();
		frameLrc = 0;
		// loadFromResource returns a general type that is cast to BluetoothCommParam; the log line
		// that follows calls three of its getters, so the load has to succeed before the rest of
		// the constructor runs.
		commParam = (BluetoothCommParam) new CommParamLoader(SERVICE_NAME).loadFromResource(PARAMS_FILE_PATH);

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL
				+ ",rfCommMethod=" + commParam.XCP_getRfCommMethod()
				+ ",SleepTime=" + commParam.XCP_getSleepTime() + ",needPair="
				+ commParam.XCP_getNeedPair());
		// next % 256 keeps the sign of next, so byteRa lies in -255..255, and the byte cast folds
		// that into -128..127: a remainder of 200 becomes -56 and -44 stays -44. Because the seed
		// is the constant 256, nextInt yields the same number on every run. Any exception from
		// FrameUtil.configure is printed and construction goes on.
		try {
			Random random = new Random(256);
			int next = random.nextInt();
			int byteRa = next % 256;
			byte framNum = (byte) byteRa;
			BtLog.d("BluetoothCommManager_noAck", "creator fun--framNum ="
					+ framNum);
			FrameUtil.configure(2048, (short) framNum, (short) 0,
					(byte) MAX_RETRY_LIMIT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On the main looper the adapter is fetched directly; posting CMD_START and waiting here
		// would block the very thread that has to handle the message.
		Looper temp = Looper.myLooper();
		if (temp == Looper.getMainLooper()) {
			BluetoothAdapter temp2 = BluetoothAdapter.getDefaultAdapter();
			defaultAdapter = temp2;
			return;
		}
		// The default adapter is fetched on the main looper; wait for it
		synchronized (mainLock) {
			// The message is sent while mainLock is held and wait() releases that lock, so a
			// handler that notifies under mainLock cannot do so before this thread is waiting. An
			// interrupt ends the wait early and is only printed.
			Message msg = mainHandler.obtainMessage(CMD_START);
			msg.sendToTarget();

			try {
				mainLock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

	}

	/**
	 * Full teardown used by the open methods when setupSuccess is true but breakOpenProcess was
	 * called during the wait. It takes no lock of its own and relies on the calling open holding
	 * mainLock2; it runs although connected is still false at that point, which the public close
	 * methods would treat as nothing to close.
	 */
	@SuppressWarnings("unused")
	private void closeResourceInner() {
		BtLog.d("BluetoothCommManager_noAck", "closeResourceInner");
		// closing2 and closeRequested are raised first and followed by a 20 ms pause, so running
		// threads get a moment after the flags change before their handlers and loopers are
		// removed.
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

		// removeMessages(0) drops queued messages with what 0, the code unpackFrame uses when it
		// posts a frame, and quitting the looper ends that handler's message loop. Both fields are
		// set to null, so unpackFrame stops posting once it sees ackHandler as null.
		if (ackHandler != null) {
			ackHandler.removeMessages(0);
			ackHandler.getLooper().quit();
			ackHandler = null;
			ctrlThread = null;
		}

		// The same teardown for the send side: pending messages with what 0 are dropped, the
		// looper is quit and both references are cleared.
		if (sendHandler != null) {
			sendHandler.removeMessages(0);
			sendHandler.getLooper().quit();
			sendHandler = null;
			unpackThread = null;
		}

		// cancel() runs first, then interrupt(); an exception from interrupt() is logged and the
		// reference is cleared either way.
		if (setupConnectionThread != null) {
			NoAckConnectThread thread1 = setupConnectionThread;
			thread1.cancel();
			NoAckConnectThread thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Exception-1-thread_temp.interrupt Exception:" + e);
			}
			setupConnectionThread = null;
		}

		// This path sets cleanupWorker to null after cancelling it, so a later
		// exchangeData(CommFrame) takes its NullPointerException branch until a new worker is
		// assigned.
		if (cleanupWorker != null) {
			cleanupWorker.cancel();
			cleanupWorker = null;
		}
		// tempTime1 marks the start of the ACL wait; the total time measured from here decides the
		// extra 1 s pause at the end.
		long tempTime1 = System.currentTimeMillis();
		BtLog.d("BluetoothCommManager_noAck",
				"close--wait ACL disconnect broadcast");
		// This waits up to 3 s for the disconnect receiver to open aclDisconnectCondition. If the broadcast
		// never arrives, the close still goes on after the timeout.
		aclDisconnectCondition.block(3 * 1000);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// close() resets the condition after the wait, so an open state left by this disconnect
		// cannot let the next close skip its wait.
		aclDisconnectCondition.close();
		// The handler thread of the ACL receiver is quit before the receiver is unregistered, and
		// the receiver is unregistered only when the static flag says it is registered.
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
						"--unknown Exception catched--58--");
			}
		}

		// resetState restores the default timeouts, state 0 and connected false; the assignments
		// after it clear the mode, error code, bond request and device, so the next open starts
		// from scratch.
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
		// If the close took less than 2000 ms, 1000 ms more are slept. A broadcast after 300 ms
		// plus the 100 ms pause gives about 400 ms, so the method sleeps another second; a full
		// 3000 ms wait skips the pause. This path does not consult aclDisconnected.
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
	 * Lighter teardown that keeps timers, download state and the mode. It stops the handler loops
	 * and the connect thread, cancels and drops cleanupWorker, sleeps a fixed 500 ms instead of
	 * waiting for an ACL broadcast, removes the disconnect receiver and resets the link fields. It
	 * returns at once when connected is false, and holds both the object monitor and mainLock2 for
	 * its whole run.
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
			NoAckConnectThread thread1 = setupConnectionThread;
			thread1.cancel();
			NoAckConnectThread thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck",
						"Exception-1-thread_temp.interrupt Exception:" + e);
			}
			setupConnectionThread = null;
		}
		if (cleanupWorker != null) {
			cleanupWorker.cancel();
			cleanupWorker = null;
		}
		// A fixed 500 ms pause is used here in place of the ACL broadcast wait of the full close
		// paths, before the receivers are taken down.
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
	 * cleanupWorker is null. In that case the NullPointerException only starts a NoAckDelayThread, so
	 * callers cannot tell a sent frame from a dropped one.
	 */
	int exchangeData(CommFrame paramCommData) {
		try {
			// packBluetoothFrame turns the frame into a CommPacket and toBytes gives the bytes to
			// write. Only a NullPointerException is caught here; any other exception from packing
			// or writing propagates to the caller.
			CommPacket packet = FrameUtil.packBluetoothFrame(paramCommData);
			byte[] array = packet.toBytes();
			cleanupWorker.write(array);
			return 0;
		} catch (NullPointerException e) {
			BtLog.e("BluetoothCommManager_noAck",
					"exchangeData(CommData commdata)--NullPointerException");
			// The NoAckDelayThread runs on its own thread, so this method still returns at once.
			new NoAckDelayThread(this).start();
			return 0;
		}

	}

	/**
	 * Reopens the link to a given address without bonding and without touching mode or callback.
	 * It follows the order of the public opens: address check, adapter enable, pairing receiver on
	 * a fresh handler thread, the static ACL receiver, then a connect thread and a 60 s wait. An
	 * invalid address returns ERR_INVALID_ADDRESS, a wait longer than 59000 ms ERR_TIMEOUT2, and
	 * every other failure ERR_TIMEOUT. It sets bondRequested true, while the public opens set it
	 * false.
	 */
	private synchronized int openDeviceForReconnect(String paramString) {
		mainLock2.lock();
		if (connected) {
			mainLock2.unlock();
			return 0;
		} else {
			BtLog.d("BluetoothCommManager_noAck",
					"openDeviceForReconnect(String identifiers)");
			BtLog.d("BluetoothCommManager_noAck", "mac=" + paramString);
			// The parser is reset under bufferLock, so unpackFrame, which holds the same lock
			// while it parses, cannot see a half-cleared queue or a stale check value.
			synchronized (bufferLock) {
				protocolState = FrameState.STX;
				rawDataQueue.clear();
				frameData.clear();
				frameBuffer = new CommPacket();
				frameLrc = 0;
			}
			lastErrorCode = -1;
			bondRequested = true;
			setupFlag = false;
			// A fresh connectLock is made for this attempt; every close path sets it back to null.
			connectLock = new ReentrantLock();
			closing2 = false;
			setupFailed = false;
			openInProgress = false;
			pairAttempts = 0;
			pairResult = -1;
			scanTimedOut = false;

			// checkBluetoothAddress accepts only the upper-case XX:XX:XX:XX:XX:XX form. Anything
			// else ends the attempt with ERR_INVALID_ADDRESS before any receiver or thread is
			// created, but after the per-attempt flags above have been reset.
			boolean checkBluetoothAddress = BluetoothAdapter
					.checkBluetoothAddress(paramString);

			if (!checkBluetoothAddress) {
				BtLog.e("BluetoothCommManager_noAck",
						"bluetooth device is not legal," + paramString);
				mainLock2.unlock();
				return ERR_INVALID_ADDRESS;

			}
			// The adapter obtained in the constructor is used here; getRemoteDevice only builds a
			// device object for the address and does not connect.
			BluetoothAdapter localBluetoothAdapter = defaultAdapter;
			adapter = localBluetoothAdapter;

			String mac = paramString;
			BluetoothDevice localBluetoothDevice = adapter
					.getRemoteDevice(mac);
			currentDevice = localBluetoothDevice;
			boolean enabled = adapter.isEnabled();
			// Switching the adapter on is asynchronous, so the state-change receiver is registered
			// on its own handler thread before enable() is called, and the method then waits up to
			// 10 s on enableCondition. bluetoothAvailable, read after the wait, decides whether to
			// go on; the receiver is removed and the thread quit in every outcome.
			if (!enabled) {
				BtLog.e("BluetoothCommManager_noAck",
						"Bluetooth is not open,opening now!");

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

				// enable() returning false means the request was refused; the receiver is then
				// removed and ERR_TIMEOUT is returned without any wait.
				boolean enableStarted = adapter.enable();

				if (!enableStarted) {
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

				enableCondition.block(delay);

				// close() readies enableCondition so the next enable wait blocks until a new
				// signal.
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

			// A running scan is cancelled here, so no discovery runs while the receivers are set
			// up and the connect thread starts.
			boolean discoveryTrue = adapter.isDiscovering();
			if (discoveryTrue) {
				BtLog.e("BluetoothCommManager_noAck",
						"is discovering, cancelDisCovery");

				adapter.cancelDiscovery();
			}

			String discoveryTag = "vendordevbluetoothmangerbroadcastthread";

			receiverThread = new HandlerThread(discoveryTag);

			receiverThread.start();
			receiverHandler = new Handler(receiverThread.getLooper());

			IntentFilter localIntentFilter2 = new IntentFilter();

			String pairResquestAction = "android.bluetooth.device.action.PAIRING_REQUEST";

			localIntentFilter2.addAction(pairResquestAction);
			// Priority 2147483647 is Integer.MAX_VALUE, the highest a receiver can ask for. This
			// path registers only PAIRING_REQUEST; the public opens also register
			// BOND_STATE_CHANGED on the same receiver.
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
			// The static ACL receiver is set up only while the flag says it is not registered. The
			// unregister call first removes any registration the flag did not record;
			// IllegalArgumentException is the expected result when there is none.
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
				// aclDisconnectCondition.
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
					// If the ACL receiver cannot be registered, the pairing receiver registered
					// just before is removed and both handler threads are quit, so no receiver of
					// this attempt is left behind.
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

			// setupSuccess is cleared before the connect thread starts, so only a value stored
			// during this attempt can report success after the wait.
			setupSuccess = false;
			NoAckConnectThread localConnectThread = null;

			localConnectThread = new NoAckConnectThread(this, localBluetoothDevice);
			setupConnectionThread = localConnectThread;
			// The connect thread is a daemon, so it does not keep the process alive on its own.
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			int paramInt = 1;

			setState(paramInt);

			long nowtime = System.currentTimeMillis();

			// Blocks up to 60 s until another thread opens connectCondition; close() right after
			// makes the next attempt block again. The elapsed time is kept to choose the error
			// code.
			connectCondition.block(1000 * 60);

			connectCondition.close();

			long deltaTime = System.currentTimeMillis() - nowtime;

			// The pairing receiver and its thread are only needed during setup, so they are
			// removed whether the attempt succeeded or not.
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

			// On success the control and unpack threads start first, then a 100 ms pause follows,
			// and only then connected and STATE_ACTIVE are set, so a caller that sees connected
			// true finds both threads started. This method makes no breakOpenProcess check.
			if (setupSuccess) {
				BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
				ctrlThread = new NoAckCtrlThread(this);
				ctrlThread.start();
				BtLog.e("BluetoothCommManager_noAck",
						"creat UnpackDataThread");
				unpackThread = new NoAckUnpackDataThread(this);
				unpackThread.start();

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
				// On failure the ACL receiver and its thread are removed as well, because no link
				// exists for them to watch.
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

				// setupFailed and state 0 mark the attempt as finished before the watchdog below
				// is started.
				setupFailed = true;

				int state0 = 0;

				setState(state0);

				if (setupConnectionThread != null) {

					// ConnectTimeoutThread gets up to 10 s to open abortCondition; the connect
					// thread is then interrupted and dropped whether or not that happened.
					new ConnectTimeoutThread(this).start();

					abortCondition.block(1000 * 10L);

					abortCondition.close();
					NoAckConnectThread thread_temp = setupConnectionThread;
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

				// deltaTime above 59000 ms means the 60 s wait ran about its full length, which
				// returns ERR_TIMEOUT2; an earlier failure returns ERR_TIMEOUT. A signal after
				// 12000 ms with setupSuccess false, for example, gives ERR_TIMEOUT.
				if (deltaTime > 1000 * (60 - 1)) {
					return ERR_TIMEOUT2;
				}

				return ERR_TIMEOUT;

			}

		}

	}

    /**
     * Static and synchronized, so concurrent first calls build a single instance. A call with a
     * different Context, compared by reference, first unregisters the static ACL receiver from the
     * old appContext3, because a receiver has to be removed through the context that registered
     * it, and then switches appContext3. The first call runs the constructor, which may block
     * until the main looper has fetched the adapter.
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
            instance.setContext(Context);
        }

        return instance;
    }

    public static String getVersion() {
        return version;
    }

    /**
     * Stores a static count that getConnectRetryCount returns; it is shared by every instance.
     */
    public static void setConnectRetryCount(int connectRetryCount) {
        BluetoothCommManager.connectRetryCount = connectRetryCount;
    }

    /**
     * With true, the next closeDevice or closeResource waits only 500 ms for the ACL broadcast and
     * skips the extra 1 s pause; those methods clear the flag at their end, so it covers one
     * close. Both downLoad methods set it right before they close.
     */
    public static void setCloseNoWaitAclDisconnectBroadcast(boolean close) {
        BtLog.d("BluetoothCommManager_noAck", "setCloseNoWaitAclDisconnectBroadcast--enable=" + close);
        aclDisconnected = close;
    }

    /**
     * Turns test mode on or off and, when on, loads one of twelve preset triples into
     * defaultParamSecond, defaultParamNumber and defaultParamThird. tryOpenDevice and
     * tryOpenDeviceWithCallback call it with the chosen parameter number. A false argument only
     * clears dataReady and leaves the preset values as they were.
     */
    public static void setTestBluetoothParameter(boolean enable, short btParameter) {
        BtLog.d("BluetoothCommManager_noAck", "setTestBluetoothParameter:testMode=" + enable + ",para=" + btParameter);
        dataReady = enable;
        if (dataReady) {
            // Each preset picks needPair, the RFCOMM method and the sleep time
            switch (btParameter) {
                // The presets follow a pattern: 1-4 use method 3, 5-8 method 1 and 9-12 method 2;
                // inside each group of four, needPair goes 0, 0, 1, 1 and the sleep time 3000,
                // 1000, 3000, 1000. Preset 7, for example, gives needPair 1, method 1 and sleep
                // 3000.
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
                // Preset 13 turns test mode back off and sets bondPending, keeping the previous
                // three values; any other number also turns test mode off without touching
                // bondPending. The log below then prints the values left from earlier.
                case 13:
                    dataReady = false;
                    bondPending = true;
                    BtLog.d("BluetoothCommManager_noAck", "setTestBluetoothParameter--user set no delay");
                    break;
                default:
                    dataReady = false;
                    break;
            }
            BtLog.d("BluetoothCommManager_noAck", "user set btParameter:" + "needPair=" + defaultParamSecond + "," +
                    "RfCommMethodNum=" + defaultParamNumber + "," + "SleepTime=" + defaultParamThird);
        }
    }

    /**
     * Writes sets to filesDir/btCommParam/btCommParams.xml through the CommParameter class of this
     * package, not the adapter CommParameter imported at the top. The directory and an empty file
     * are created only when the directory is missing, and a failure creating the file returns
     * false. Otherwise the result is whatever CommParameter.save reports.
     */
    boolean saveParam(Context context, BluetoothCommParam sets) {
        com.dorsaza.bluetooth.comm.api.CommParameter commParams = new com.dorsaza.bluetooth.comm.api.CommParameter(sets);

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
     * Returns the shared instance without creating one, so it yields null before the first
     * getInstance call; unlike getInstance it never changes the context.
     */
    public static BluetoothCommManager getExistingInstance() {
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
     * Reads the path that saveParam writes. It returns null when the file is absent or
     * CommParameter.load fails, otherwise the BluetoothCommParam held by the wrapper; the result
     * is not stored in commParam.
     */
    BluetoothCommParam loadParam(Context context) {
        com.dorsaza.bluetooth.comm.api.CommParameter commParams = new com.dorsaza.bluetooth.comm.api.CommParameter();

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

    /**
     * These three getters return the static preset values chosen by setTestBluetoothParameter, or
     * -1 when no preset has been loaded.
     */
    public static short getRfCommMethod() {
        return defaultParamNumber;
    }

    void setState(int state) {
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
     * Sets STATE_ACTIVE and default timeouts (1000 ms ACK, 5000 ms connect). Unlike resetState it
     * leaves the connected flag unchanged.
     */
    final void resetConnection() {
        this.ackTimeout = 1000;
        this.connectTimeout = 5000;
        this.setState(STATE_ACTIVE);
        this.connectAborted = false;
    }

    /**
     * Called by every close path. It restores the default ACK and connect timeouts, puts the state
     * to 0 and clears connected and connectAborted, which lets the open methods and exchangeData
     * run again.
     */
    private void resetState() {
        this.ackTimeout = 1000;
        this.connectTimeout = 5000;
        this.setState(0);
        this.connectAborted = false;
        this.connected = false;
    }

    /**
     * Starts a device search, keeping dsl in searchListener and ending after at least 2 s. It
     * removes any earlier discovery receiver through the old search context, may switch the
     * adapter on with a 10 s wait, registers discoveryReceiver for found, started and finished
     * events, arms a NoAckScanTimeoutTask and asks the adapter to start. It returns 0 on success,
     * START_DISCOVERY_ERROR for a null argument, -1 without an adapter, -2 when the adapter cannot
     * be switched on and -3 for a receiver or start failure.
     */
    public synchronized int startDiscovery(DeviceSearchListener dsl, long timeout, Context searchContext) {
        int result = 0;
        Log.d("BluetoothCommManager_noAck", "startDiscovery() begin");

        if (searchContext == null || dsl == null) {
            Log.e("BluetoothCommManager_noAck", "startDiscovery--ctx==null||dsl==null");
            return START_DISCOVERY_ERROR;
        }
        // A search left in another state is reset to NOTSTART, and its receiver is removed through
        // the context it was registered with before searchContext is replaced.
        if (connectStateValue != DiscoveryState.NOTSTART) {
            connectStateValue = DiscoveryState.NOTSTART;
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
        this.searchContext = searchContext;
        this.searchListener = dsl;
        deviceMap = new HashMap<String, BluetoothDevice>();
        openInProgress = false;

        if (defaultAdapter != null) {
            // The bonded set is only fetched and logged here; getBondedDevices builds the list
            // that callers get.
            bondedDevices = defaultAdapter.getBondedDevices();
            for (BluetoothDevice ele : (Set<BluetoothDevice>) bondedDevices) {
                BtLog.d("BluetoothCommManager_noAck", "bondedDevice:" + "name=" + ele.getName() + "," + "address=" + ele.getAddress());
            }

            // Same enable sequence as the open methods: a state receiver on a fresh handler
            // thread, enable(), then up to 10 s on enableCondition. A registration error returns
            // -3, and a refused enable returns -2.
            if (!defaultAdapter.isEnabled()) {

                BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

                HandlerThread handlerThread = new HandlerThread("BluetoothOPThread");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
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
                    // -2 when the adapter did not report itself available within the 10 s wait.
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

            // discoveryReceiver is unregistered first so a repeated startDiscovery does not stack
            // registrations; IllegalArgumentException is the expected result when it was not
            // registered.
            try {
                this.searchContext.unregisterReceiver(discoveryReceiver);
            } catch (IllegalArgumentException e) {
                BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--3--");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--5--");
            }
            try {
                // Each action gets its own filter on the same receiver, and with no handler given
                // the broadcasts are delivered on the main thread.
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
            // Timeouts under 2000 ms are raised to 2000: 500 becomes 2000, while 12000 is kept.
            if (timeout < 2000L)
                timeout = 2000L;

            // Any earlier scan timer is cancelled first so that an old NoAckScanTimeoutTask cannot
            // fire during this scan.
            if (scanTimeoutTimer != null) {
                BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--1");
                scanTimeoutTimer.cancel();
                scanTimeoutTimer = null;
            }

            scanTimeoutTimer = new Timer();
            scanTimeoutTimer.schedule(new NoAckScanTimeoutTask(this), timeout);

            // If the adapter refuses to start discovery, discoveryReceiver is removed again and -3
            // is returned.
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
            // -1 means no default adapter was found by the constructor; nothing is registered in
            // that case.
            result = -1;
        }
        return result;
    }


   /**
    * Master-slave open (mode 0) with a caller-supplied parameter set and no callback;
    * openDevice(String, CommParameter) and calibrateCommParameter reach it. It resets per-attempt
    * state, validates the address, switches the adapter on if needed, registers the pairing and
    * ACL receivers, applies bluetoothParam through setTestBluetoothParameter, bonds if needed and
    * waits up to 60 s. It returns 0 on success or when already connected, -1 for a bad address,
    * ERR_TIMEOUT2 after a full-length wait and -2 otherwise.
    */
   public synchronized int tryOpenDevice(String identifiers, BluetoothCommParam bluetoothParam){
  	  mainLock2.lock();
  	  if (connected)
      {
  	    mainLock2.unlock();
  	    return 0;
      }
  	  
     BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
     BtLog.d("BluetoothCommManager_noAck", "mac=" + identifiers);
     BtLog.d("BluetoothCommManager_noAck", "commMode = MODE_MASTERSLAVE");
  	  
  	  openInProgress = true;
	  
	  stopSearchDevices();
	  
	  macAddress = identifiers;
	  
	  running = false;
	  retryCount = 0;
	  communicationMode = 0;
	  lastErrorCode = -1;

	  bondRequested = false;
	  pairCondition = new ConditionVariable();
	  createBondCount = 0;
	  userBreak = false;
	  BluetoothCommManager.closing2 = false;
	  pairing = false;
	  
	  connectLock = new ReentrantLock();
	  
	  setupFlag = false;
	  setupFailed = false;
      pairFailed = false;
      closing = false;
      
      pairAttempts = 0;
      pairResult = -1;
      
      // This path sets scanTimedOut to true, while the openDevice methods set it to false.
      scanTimedOut = true;
	  if(scanTimeoutTimer != null){
		  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--cancel mScanTimeoutTimer--2");
         scanTimeoutTimer.cancel();
         scanTimeoutTimer = null;
      }
      
      // The framing state, queues, packet buffer and LRC are reset under bufferLock, so
      // threads using those buffers never see a half-reset state.
      synchronized(bufferLock){
        protocolState = FrameState.STX;
        rawDataQueue.clear();
        frameData.clear();
        frameBuffer = new CommPacket();
        frameLrc = 0;
      }
      
	  // Returns the literal -1, the same value as ERR_INVALID_ADDRESS; no receiver or thread has
	  // been created yet.
	  if (!BluetoothAdapter.checkBluetoothAddress(identifiers))
      {
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--bluetooth device is not legal," + identifiers);
	     mainLock2.unlock();
	     return -1;
      }
      
	  adapter = defaultAdapter;
      BluetoothDevice device = adapter.getRemoteDevice(identifiers);
      remoteDevice = device;
      currentDevice = device;
      // Every enable failure returns -2: a receiver registration error, a refused enable() and a
      // 10 s wait that left bluetoothAvailable false.
      if (!adapter.isEnabled())
      {
		 BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Bluetooth is not open,opening now!");
         HandlerThread localHandlerThread=new HandlerThread("BluetoothOPThread");
         localHandlerThread.start();
         Handler localHandler=new Handler(localHandlerThread.getLooper());
         try{
             Thread.sleep(200);//200ms
         } catch (InterruptedException e2) {
             e2.printStackTrace();
         }
         try{
        	 appContext3.registerReceiver(adapterStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, localHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--1-1-");
          	localHandlerThread.quit();
        	 mainLock2.unlock();
        	 return -2;
	     } catch (Exception e1) {
         	e1.printStackTrace();
          	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
         	localHandlerThread.quit();
        	 mainLock2.unlock();
        	 return -2;
	   }
	   if (!adapter.enable())
	   {
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Bluetooth is opening failed !");
	  	  try{
	  		  appContext3.unregisterReceiver(adapterStateReceiver);
	  	  }
	  	  catch(IllegalArgumentException e){
	  			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--IllegalArgumentException");
	  	  }
	  	  catch(Exception e){
	  		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--9--");
	  	  }
		  localHandlerThread.quit();
	      mainLock2.unlock();
	      return -2;
	    }
         enableCondition.block(10000L);
         enableCondition.close();
         try{
             appContext3.unregisterReceiver(adapterStateReceiver);
         }
         catch(IllegalArgumentException e){
        	 BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--IllegalArgumentException");
         }
         catch(Exception e){
    	  	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--10--");
         }
         localHandlerThread.quit();
         if(!this.bluetoothAvailable){
        	 mainLock2.unlock();
        	 return -2;
         }
      }
      
      if (this.adapter.isDiscovering()){
    	  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--is discovering, cancelDisCovery");
    	  this.adapter.cancelDiscovery();
      }
      
		  receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
         receiverThread.start();
         receiverHandler = new Handler(receiverThread.getLooper());
     	// This filter adds BOND_STATE_CHANGED to PAIRING_REQUEST, so the pairing receiver also
     	// sees bond progress while the 40 s pair wait below runs.
     	IntentFilter bluetoothPairingRequest = new IntentFilter();  
        bluetoothPairingRequest.addAction("android.bluetooth.device.action.PAIRING_REQUEST");    	
 		bluetoothPairingRequest.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
     	bluetoothPairingRequest.setPriority(Integer.MAX_VALUE);
     	try{
     		appContext3.registerReceiver(pairingRequestReceiver, bluetoothPairingRequest, null, receiverHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--2-1-");
          	receiverThread.quit();
          	mainLock2.unlock();
         	return -2;
         } catch (Exception e1) {
        	 e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
          	receiverThread.quit();
          	mainLock2.unlock();
         	return -2;
          }
      
      this.closeRequested = false;
      
      BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
      // The ACL receiver block follows openDeviceForReconnect: unregister first, then register on
      // its own handler thread, undoing the pairing receiver if registration fails.
      if(!connectStateReceiverRegistered){
    	  try{
    		  appContext3.unregisterReceiver(connectStateReceiver);
    		  connectStateReceiverRegistered = false;
    	  }
    	  catch(IllegalArgumentException e){
    			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--7--");
    	  }
    	  catch(Exception e){
    			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--11--");
    	  }
    	  
	      connectReceiverThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
	      connectReceiverThread.start();
	      connectReceiverHandler = new Handler(connectReceiverThread.getLooper());

     	IntentFilter bluetoothDisconnect = new IntentFilter();  
     	bluetoothDisconnect.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
     	bluetoothDisconnect.setPriority(Integer.MAX_VALUE);
     	try{
     		appContext3.registerReceiver(connectStateReceiver, bluetoothDisconnect, null, connectReceiverHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--3-1-");
          	receiverThread.quit();
          	try{
				 appContext3.unregisterReceiver(pairingRequestReceiver);
		   	    }
		   	    catch(IllegalArgumentException e){
		   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
		   	    }
				 catch(Exception e){
					BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--12--");
				 }
          	connectReceiverThread.quit();
          	mainLock2.unlock();
         	return -2;
         } catch (Exception e1) {
        	 e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
          	receiverThread.quit();
          	try{
				 appContext3.unregisterReceiver(pairingRequestReceiver);
		   	    }
		   	    catch(IllegalArgumentException e){
		   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
		   	    }
				 catch(Exception e){
					BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--12--");
				 }
          	connectReceiverThread.quit();
          	mainLock2.unlock();
         	return -2;
          }
          connectStateReceiverRegistered = true;
      }



	   // The caller's parameter number selects a preset. Since the argument is true, a number
	   // outside 1..12 leaves test mode off (13 also sets bondPending).
	   setTestBluetoothParameter(true, bluetoothParam.bluetoothParamNumber);
      
      setupSuccess = false;
      // The connect thread is created before the bond check, so each branch below can either start
      // it or cancel it.
      setupConnectionThread = new NoAckConnectThread(this, device);
      
      BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----cancelDiscovery");
      // Discovery is cancelled once more right before the bond and connect steps.
      adapter.cancelDiscovery();
      
      BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);
      
      // With noPairFlag 0 the bond step is skipped and the connect thread starts at once.
      if(noPairFlag == 0){
    	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--par file indicate this phone can not pair here.");
    	  setupConnectionThread.setDaemon(true);
		  setupConnectionThread.start();
		  setState(1);
      }
      else {
    	  // 10 = BOND_NONE, 12 = BOND_BONDED
    	  if (device.getBondState()==10){
        	  bondedLastTime = false;
        	  try{
				
						// createBond is called through ClsUtils. When it returns true the method
						// waits up to 40 s on pairCondition; afterwards only BOND_BONDED (12) lets
						// the connect thread start, and any other state ends the attempt with -2
						// after cleanup. When createBond returns false the connect thread is
						// started anyway.
						if(ClsUtils.createBond(device.getClass(), device)){
							BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----wait pair");
							this.pairCondition.block(40000);
							pairCondition.close();
							pairCondition = null;
							if(device.getBondState()==12){
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							}
							else {
								// Give-up cleanup: both receivers and their threads are removed,
								// the state goes to 0, the unstarted connect thread is cancelled,
								// interrupted and dropped, and a 100 ms pause comes before the -2.
								receiverThread.quit();
								try{
									 appContext3.unregisterReceiver(pairingRequestReceiver);
							   	}
							   	catch(IllegalArgumentException e){
							   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							   	}
								 catch(Exception e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--13--");
								 }	
								if(connectReceiverThread != null){
									connectReceiverThread.quit();
									connectReceiverThread = null;
								}
								else{
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
								}
								try{
									appContext3.unregisterReceiver(connectStateReceiver);
									connectStateReceiverRegistered = false;
								}
								catch(IllegalArgumentException e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
								}
								catch(Exception e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--14--");
								}
								setState(0);
								if (setupConnectionThread != null)
								{
									setupConnectionThread.cancel();
									NoAckConnectThread thread_temp = setupConnectionThread;
									try
									{
								  	    thread_temp.interrupt();
									}
									catch(Exception e)
									{
									  	BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
									}
									setupConnectionThread = null;
								}
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice----pair timeout or pinCode wrong");
									mainLock2.unlock();
									return -2;
								}
						}else {
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--ClsUtils.createBond fail.");					
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} 
						setState(1);
			
        	  }catch (Exception e) {
						// An exception from the bond step still starts the connect thread while
						// its reference is set; the cleanup branch below runs only when the
						// reference is null.
						e.printStackTrace();
						BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Exception e--ClsUtils.createBond fail.");
						if(setupConnectionThread==null) {
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--mSetupConnectionThread=null--1--");
							receiverThread.quit();
							try{
								 appContext3.unregisterReceiver(pairingRequestReceiver);
						   	}
						   	catch(IllegalArgumentException e2){
						   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
						   	}
							 catch(Exception e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--13--");
							 }	
							if(connectReceiverThread != null){
								connectReceiverThread.quit();
								connectReceiverThread = null;
							}
							else{
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
							}
							try{
								appContext3.unregisterReceiver(connectStateReceiver);
								connectStateReceiverRegistered = false;
							}
							catch(IllegalArgumentException e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
							}
							catch(Exception e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--14--");
							}
							setState(0);
							
							if (setupConnectionThread != null)
							{
								setupConnectionThread.cancel();
								NoAckConnectThread thread_temp = setupConnectionThread;
								try
								{
								  	thread_temp.interrupt();
								}
								catch(Exception e2)
								{
								  	BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e2);
								}
								setupConnectionThread = null;
							}
							
							try {
								Thread.sleep(100);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice----mSetupConnectionThread=null,return -2");
							
							mainLock2.unlock();
							return -2;
						}
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
						setState(1);
        	  }
          }else{
        	  // Any bond state other than BOND_NONE, including BOND_BONDING (11), counts as bonded
        	  // here and the connect thread starts at once.
        	  bondedLastTime = true;
        	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--bonded last time, connect directly");
        	  setupConnectionThread.setDaemon(true);
        	  setupConnectionThread.start();
        	  setState(1);
          } 

          }
      
	   final long start = System.currentTimeMillis();
      // This blocks until NoAckConnectThread or a receiver opens connectCondition, or until 60 s pass.
      // It is closed again right away so the next call blocks.
      connectCondition.block(60000);
      connectCondition.close();
      final long end = System.currentTimeMillis();
      final long time2 = end-start;
      
      // The pairing receiver is removed after the wait whatever its result, since bonding is over
      // by now.
      receiverThread.quit();
      try{
    	  appContext3.unregisterReceiver(pairingRequestReceiver);
      }catch(IllegalArgumentException e){
          BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
      }catch(Exception e){
    	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--15--");
      }
      if(setupSuccess){
    	  // A breakOpenProcess call during the wait only takes effect here: the link that did come
    	  // up is torn down by closeResourceInner and -2 is returned.
    	  if (userBreak) {
    		  BtLog.e("BluetoothCommManager_noAck","tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
    		  
    		  closeResourceInner();
    		  mainLock2.unlock();

    		  return -2;
    	  }
    	
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--creat CtrlThread");
		  // The control and unpack threads are started, with a 100 ms pause, before connected is
		  // set and STATE_ACTIVE is published.
		  ctrlThread = new NoAckCtrlThread(this);
		  ctrlThread.start();
	      
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--creat UnpackDataThread");
		  unpackThread = new NoAckUnpackDataThread(this);
		  unpackThread.start();
	      try{
		      Thread.sleep(100);
		  } catch (InterruptedException e2) {
	          e2.printStackTrace();
	      }
		  this.connected = true;
		  this.connectAborted = false;
		  setState(STATE_ACTIVE);
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--connecting bluetooth success");
	      mainLock2.unlock();
		  return 0;
      }
      BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--mSetupConnectionSuccess=" + this.setupSuccess);
      
      if(connectReceiverThread != null){
      	connectReceiverThread.quit();
      	connectReceiverThread = null;
      }
      else{
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
      }
      try{
      	appContext3.unregisterReceiver(connectStateReceiver);
      	connectStateReceiverRegistered = false;
      }
      catch(IllegalArgumentException e){
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
      }
      catch(Exception e){
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--16--");
      }         
      
      this.setupFailed = true;
      setState(0);
      
      if (setupConnectionThread != null)
      {
    	  new ConnectTimeoutThread(this).start();
    	  	abortCondition.block(10000);
            abortCondition.close();
          
          NoAckConnectThread thread_temp = setupConnectionThread;
          try
          {
        	  thread_temp.interrupt();
          }
          catch(Exception e)
          {
        	  BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
          }
          setupConnectionThread = null;
      }
      
	  try {
  		Thread.sleep(100);
  	} catch (InterruptedException e1) {
  		e1.printStackTrace();
  	}
      
      BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--connecting bluetooth failed");
      
      mainLock2.unlock();
      
      // time2 above 59000 ms returns ERR_TIMEOUT2 and any shorter failure -2; a failure after
      // 59500 ms, for example, gives ERR_TIMEOUT2.
      if(time2 > 59000)
	      return ERR_TIMEOUT2;
      return -2;

   }




	/**
	 * Open with a caller-chosen mode, reached through openDevice(String, CommParameter,
	 * CommunicationCallBack, CommunicationMode). MODE_MASTERSLAVE maps to 0 and MODE_DUPLEX to 1;
	 * any other mode returns -3 before anything else changes. The rest follows tryOpenDevice,
	 * except that the preset number comes from a new BluetoothCommParam built from the caller's
	 * three values, and a pair wait without a bond can still lead to a connect.
	 */
	public synchronized int tryOpenDeviceWithCallback(String mac,
			BluetoothCommParam bluetoothParam, CommunicationCallBack cb,
			CommunicationMode commMode) {
		mainLock2.lock();
		if (connected) {
			mainLock2.unlock();
			return 0;
		}
		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");

		BtLog.d("BluetoothCommManager_noAck", "mac=" + mac);
		String modeMsg = "";
		if (commMode == CommunicationMode.MODE_MASTERSLAVE) {
			modeMsg = "tryOpenDevice with callback--CommunicationMode=MODE_MASTERSLAVE";
			communicationMode = 0;
		} else if (commMode == CommunicationMode.MODE_DUPLEX) {
			modeMsg = "tryOpenDevice with callback--CommunicationMode=MODE_DUPLEX";
			communicationMode = 1;
		} else {
			modeMsg = "tryOpenDevice with callback--CommunicationMode error";
			BtLog.d("BluetoothCommManager_noAck", modeMsg);
			mainLock2.unlock();
			return -3;
		}
		BtLog.d("BluetoothCommManager_noAck", modeMsg);

		openInProgress = true;

		stopSearchDevices();

		macAddress = mac;
		// callBack is replaced here, so onSendOK after later sends goes to the object passed in
		// this call.
		this.callBack = cb;
		this.running = false;
		retryCount = 0;
		lastErrorCode = -1;

		bondRequested = false;
		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;
		setupFlag = false;
		pairing = false;
		connectLock = new ReentrantLock();
		closing2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		pairAttempts = 0;
		pairResult = (short) -1;
		scanTimedOut = true;
		if (scanTimeoutTimer != null) {
			BtLog
					.d("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--cancel mScanTimeoutTimer--6");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (bufferLock) {
			protocolState = FrameState.STX;
			rawDataQueue.clear();
			frameData.clear();
			frameBuffer = new CommPacket();
			frameLrc = (byte) 0;
		}

		// The literal -1 has the value of ERR_INVALID_ADDRESS.
		if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
			BtLog
					.e(
							"BluetoothCommManager_noAck",
							"tryOpenDevice with callback--bluetooth device is not legal,"
									+ mac);
			mainLock2.unlock();
			return -1;
		}

		this.adapter = defaultAdapter;
		final BluetoothDevice device = this.adapter
				.getRemoteDevice(mac);

		remoteDevice = device;

		currentDevice = device;
		if (!this.adapter.isEnabled()) {
			HandlerThread openThread;
			String msg;
			Handler localHandlerOpenBluetooth;
			BtLog.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--Bluetooth is not open,opening now!");
			openThread = new HandlerThread("BluetoothOPThread");
			openThread.start();
			localHandlerOpenBluetooth = new Handler(openThread.getLooper());
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try{
				appContext3.registerReceiver(adapterStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null,localHandlerOpenBluetooth);
			}catch(IllegalStateException e){
				e.printStackTrace();
				BtLog
				.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--IllegalStateException--1-5-");
				openThread.quit();
				mainLock2.unlock();
				return -2;
			}catch(Exception e){
				e.printStackTrace();
				BtLog
				.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--registerReceiver-unknow Exception catched--15--");
				openThread.quit();
				mainLock2.unlock();
				return -2;
			}
			if (this.adapter.enable()) {
				// wait for the adapter state receiver to report the result
				enableCondition.block(10000L);
				enableCondition.close();
			try {
				appContext3.unregisterReceiver(adapterStateReceiver);
			} catch (IllegalArgumentException e) {
				msg = "tryOpenDevice with callback--IllegalArgumentException";
				BtLog.d("BluetoothCommManager_noAck", msg);
			} catch(Exception e){
				msg = "tryOpenDevice with callback--unknown Exception catched--42--";
				BtLog.d("BluetoothCommManager_noAck", msg);
			}
				openThread.quit();
				if (!bluetoothAvailable) {
					mainLock2.unlock();
					return -2;
				}
			} else {
				BtLog
				.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--Bluetooth is opening failed !");
				try {
					appContext3.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {
					msg = "tryOpenDevice with callback--IllegalArgumentException";
					BtLog.d("BluetoothCommManager_noAck", msg);
				} catch(Exception e){
					msg = "tryOpenDevice with callback--unknown Exception catched--41--";
					BtLog.d("BluetoothCommManager_noAck", msg);
				}
				openThread.quit();
				mainLock2.unlock();
				return -2;
			}
		}

		if (this.adapter.isDiscovering()) {
			BtLog
					.e("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--is discovering, cancelDisCovery");
			this.adapter.cancelDiscovery();
		}
		receiverThread = new HandlerThread("nordokestrelbluetoothmangerbroadcastthread");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());
		IntentFilter btFilter = new IntentFilter();
			btFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			btFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			btFilter.setPriority(Integer.MAX_VALUE);
			try{
				appContext3.registerReceiver(pairingRequestReceiver, btFilter, null,receiverHandler);
			}catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog
				.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--IllegalStateException--2-5-");
				receiverThread.quit();
				mainLock2.unlock();
				return -2;
			} catch(Exception e){
				e.printStackTrace();
				BtLog
				.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--registerReceiver-unknow Exception catched--16--");
				receiverThread.quit();
				mainLock2.unlock();
				return -2;
			}
		closeRequested = false;
		BtLog
		.d("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);
		if (!connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e6) {
				String msg = "tryOpenDevice with callback--Receiver not registered--8--";
				BtLog.d("BluetoothCommManager_noAck", msg);
			} catch (Exception e) {
				String msg = "tryOpenDevice with callback--unknown Exception catched--43--";
				BtLog.d("BluetoothCommManager_noAck", msg);
			}

			connectReceiverThread = new HandlerThread("nordobluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
			btFilter = new IntentFilter();
				btFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
				btFilter.setPriority(Integer.MAX_VALUE);
				try{
					appContext3.registerReceiver(connectStateReceiver, btFilter, null,connectReceiverHandler);
				}catch(IllegalStateException e){
					e.printStackTrace();
					BtLog
					.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--IllegalStateException--3-5-");
					receiverThread.quit();
					try {
						appContext3.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e5) {
						String msg = "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5";
						BtLog.e("BluetoothCommManager_noAck", msg);
					} catch (Exception e7) {
						String msg = "tryOpenDevice with callback--unknown Exception catched--44--";
						BtLog.d("BluetoothCommManager_noAck", msg);
					}
						connectReceiverThread.quit();
					mainLock2.unlock();
					return -2;
				}catch(Exception e){
					e.printStackTrace();
					BtLog
					.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--registerReceiver-unknow Exception catched--17--");
					receiverThread.quit();

					try {
						appContext3.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e5) {
						String msg = "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5";
						BtLog.e("BluetoothCommManager_noAck", msg);
					} catch (Exception e7) {
						String msg = "tryOpenDevice with callback--unknown Exception catched--44--";
						BtLog.d("BluetoothCommManager_noAck", msg);
					}
						connectReceiverThread.quit();
					mainLock2.unlock();
					return -2;
				}
			connectStateReceiverRegistered = true;
		}

		BtLog
		.d(
						"BluetoothCommManager_noAck",
						"user indicate para:RfCommMethod="
								+ (int) bluetoothParam.XCP_getRfCommMethod()
								+ ",SleepTime="
								+ (int) bluetoothParam.XCP_getSleepTime()
								+ ",NeedPair="
								+ (int) bluetoothParam.XCP_getNeedPair());

		// The three getters are passed into a new BluetoothCommParam, so the bluetoothParamNumber
		// of that new object, not a field of the caller's object, selects the preset.
		BluetoothCommParam bluetoothParamEncapsulated = new BluetoothCommParam(bluetoothParam.XCP_getRfCommMethod(),
				bluetoothParam.XCP_getSleepTime(),
				bluetoothParam.XCP_getNeedPair());
		setTestBluetoothParameter(true, bluetoothParamEncapsulated.bluetoothParamNumber);

		this.setupSuccess = false;
		this.setupConnectionThread = new NoAckConnectThread(this,
				device);
		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice with callback----cancelDiscovery");
		this.adapter.cancelDiscovery();

		BtLog
				.d("BluetoothCommManager_noAck",
						"phone model="
								+ Build.MODEL);
		if (noPairFlag == (short) 0) {
			BtLog
					.d("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--par file indicate this phone can not pair here.");
			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
		} else {
			if (device.getBondState() == 10) {
				bondedLastTime = false;
				try {
					if (ClsUtils.createBond(device.getClass(),
							device)) {
						BtLog
								.d("BluetoothCommManager_noAck",
										"tryOpenDevice with callback--wait pair");
						// b is true when pairCondition was opened and false when the 40 s ran out.
						boolean b = pairCondition.block(40000L);
						pairCondition.close();
						pairCondition = null;
						if (device.getBondState() == 12) {
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							BtLog
									.info("BluetoothCommManager_noAck",
											"pairing=" + pairing
													+ ",block ret=" + b
													+ ",creabBondCount="
													+ createBondCount);

							// give up only while pairing is still running, or when the pair wait
							// was signalled before six bond attempts were made
							if (!pairing && (!b
									|| (createBondCount >= 6))) {

								// pairResult is set to 0 on this branch, where the connect thread
								// starts without a completed bond.
								pairResult = (short) 0;
								setupConnectionThread.setDaemon(true);

								setupConnectionThread.start();

							} else {
								this.receiverThread.quit();
								try {
									appContext3.unregisterReceiver(pairingRequestReceiver);
								} catch (IllegalArgumentException e3) {
									String msg = "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13";
									BtLog.e("BluetoothCommManager_noAck", msg);
								} catch (Exception e) {
									String msg = "tryOpenDevice with callback--unknown Exception catched--45--";
									BtLog.d("BluetoothCommManager_noAck", msg);
								}
								if (connectReceiverThread != null) {
									this.connectReceiverThread.quit();
									connectReceiverThread = null;
								} else {
									String msg = "tryOpenDevice with callback--broadcastThreadConnect=null";
									BtLog.d("BluetoothCommManager_noAck", msg);
								}
								try {
									appContext3.unregisterReceiver(connectStateReceiver);
									connectStateReceiverRegistered = false;
								} catch(IllegalArgumentException e) {
									String msg = "tryOpenDevice with callback--Receiver not registered--133--";
									BtLog.d("BluetoothCommManager_noAck", msg);
								} catch(Exception e) {
									String msg = "tryOpenDevice with callback--unknown Exception catched--46--";
									BtLog.d("BluetoothCommManager_noAck", msg);
								}
								setState(0);
								NoAckConnectThread thread_temp = null;
								if (setupConnectionThread != null) {
									this.setupConnectionThread.cancel();
									thread_temp = setupConnectionThread;
									try {
										if (thread_temp != null)
											thread_temp.interrupt();
									} catch (Exception interrupt_exception) {
										BtLog
												.d("BluetoothCommManager_noAck",
														"Exception-1-thread_temp.interrupt Exception:"
																+ interrupt_exception);
									}
									this.setupConnectionThread = null;
								}
								try {
									Thread.sleep(100L);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog
										.e("BluetoothCommManager_noAck",
												"tryOpenDevice with callback--pair timeout or pinCode wrong");
								mainLock2.unlock();
								return -2;
							}
						}
					} else {
						BtLog
								.e("BluetoothCommManager_noAck",
										"tryOpenDevice with callback--ClsUtils.createBond fail.");

						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
					BtLog
							.e("BluetoothCommManager_noAck",
									"tryOpenDevice with callback--Exception e--ClsUtils.createBond fail.");

					if (setupConnectionThread == null) {
						BtLog.e("BluetoothCommManager_noAck",
								"tryOpenDevice with callback--mSetupConnectionThread=null--5--");

						this.receiverThread.quit();
						try {
							appContext3.unregisterReceiver(pairingRequestReceiver);
						} catch (IllegalArgumentException e2) {
							String msg = "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13";
							BtLog.e("BluetoothCommManager_noAck", msg);
						} catch (Exception e9) {
							String msg = "tryOpenDevice with callback--unknown Exception catched--45--";
							BtLog.d("BluetoothCommManager_noAck", msg);
						}
						if (connectReceiverThread != null) {
							this.connectReceiverThread.quit();
							connectReceiverThread = null;
						} else {
							String msg = "tryOpenDevice with callback--broadcastThreadConnect=null";
							BtLog.d("BluetoothCommManager_noAck", msg);
						}
						try {
							appContext3.unregisterReceiver(connectStateReceiver);
							connectStateReceiverRegistered = false;
						} catch (IllegalArgumentException e3) {
							String msg = "tryOpenDevice with callback--Receiver not registered--133--";
							BtLog.d("BluetoothCommManager_noAck", msg);
						} catch (Exception e10) {
							String msg = "tryOpenDevice with callback--unknown Exception catched--46--";
							BtLog.d("BluetoothCommManager_noAck", msg);
						}
						setState(0);
						NoAckConnectThread thread_temp = null;
						if (setupConnectionThread != null) {
							this.setupConnectionThread.cancel();
							thread_temp = setupConnectionThread;
							try {
								if (thread_temp != null)
									thread_temp.interrupt();
							} catch (Exception interrupt_exception) {
								BtLog
										.d("BluetoothCommManager_noAck",
												"Exception-1-thread_temp.interrupt Exception:"
														+ interrupt_exception);
							}
							this.setupConnectionThread = null;
						}
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e4) {
							e4.printStackTrace();
						}
						BtLog
								.e("BluetoothCommManager_noAck",
										"tryOpenDevice with callback--mSetupConnectionThread=null,return -2");
						mainLock2.unlock();
						return -2;
					}
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			} else {
				bondedLastTime = true;
				BtLog
						.d("BluetoothCommManager_noAck",
								"tryOpenDevice with callback--bonded last time, connect directly");
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();
			}
		}
		// State 1 is set once here for every branch that reaches the wait.
		setState(1);

		long start = System.currentTimeMillis();
		this.connectCondition.block(60000L);
		this.connectCondition.close();
		long tt = System.currentTimeMillis();
		tt -= start;

		this.receiverThread.quit();
		try {
			appContext3.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e) {
			String msg = "tryOpenDevice with callback--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15";
			BtLog.e("BluetoothCommManager_noAck", msg);
		} catch (Exception e5) {
			String msg = "tryOpenDevice with callback--unknown Exception catched--47--";
			BtLog.d("BluetoothCommManager_noAck", msg);
		}

		// The success and failure handling below matches tryOpenDevice, including the
		// breakOpenProcess check that closes through closeResourceInner.
		if (this.setupSuccess) {
			if (userBreak) {
				BtLog
						.e(
								"BluetoothCommManager_noAck",
								"tryOpenDevice with callback--connecting bluetooth failed,beacuse user BreakOpenProcess--5");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			BtLog.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--creat CtrlThread");
			ctrlThread = new NoAckCtrlThread(this);
			ctrlThread.start();
			BtLog.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--creat UnpackDataThread");
			unpackThread = new NoAckUnpackDataThread(this);
			unpackThread.start();
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.connected = true;
			connectAborted = false;

			setState(STATE_ACTIVE);
			BtLog
					.e("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--connecting bluetooth success");
			mainLock2.unlock();
			return 0;
		}

		BtLog
				.e("BluetoothCommManager_noAck",
						"tryOpenDevice with callback--mSetupConnectionSuccess="
								+ this.setupSuccess);
		if (this.connectReceiverThread != null) {
			this.connectReceiverThread.quit();
			connectReceiverThread = null;
		} else {
			String msg = "tryOpenDevice with callback--broadcastThreadConnect=null";
			BtLog.d("BluetoothCommManager_noAck", msg);
		}
		try {
			appContext3.unregisterReceiver(connectStateReceiver);
			connectStateReceiverRegistered = false;
		} catch (IllegalArgumentException e9) {
			String msg = "tryOpenDevice with callback--Receiver not registered--133--";
			BtLog.d("BluetoothCommManager_noAck", msg);
		} catch (Exception e11) {
			String msg = "tryOpenDevice with callback--unknown Exception catched--48--";
			BtLog.d("BluetoothCommManager_noAck", msg);
		}
		this.setupFailed = true;

		setState(0);
		NoAckConnectThread thread_temp = null;
		if (setupConnectionThread != null) {
			ConnectTimeoutThread watchThread = new ConnectTimeoutThread(
					this);
			watchThread.start();
			this.abortCondition.block(10000L);
			this.abortCondition.close();

			thread_temp = this.setupConnectionThread;
			try {
				if (thread_temp != null)
					thread_temp.interrupt();
			} catch (Exception interrupt_exception) {
				BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:"
						+ interrupt_exception);
			}
			this.setupConnectionThread = null;
		}
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BtLog.e("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--connecting bluetooth failed");
		mainLock2.unlock();
		// -3 here is the value of ERR_TIMEOUT2, returned after a wait longer than 59000 ms.
		if (tt > 59000) {
			return -3;
		}
		return -2;
	}


    /**
     * 解析接收到的原始数据，每收完一帧就发送给处理线程
     */
    @SneakyThrows
    public void unpackFrame(byte[] bs, int argLen) {
        // Appends argLen bytes from bs to rawDataQueue and runs the frame state machine until the
        // queue is empty, all under bufferLock. Each pass consumes at most one byte, so a frame
        // split across calls resumes where the last call stopped. Errors throw FrameException,
        // which @SneakyThrows lets out without a throws clause, with codes -1 for STX, -3 for the
        // type, -2 for the length, -4 for the check byte and -5 for ETX.
        synchronized (bufferLock) {
            // argLen must not exceed bs.length; otherwise indexing throws, with the earlier bytes
            // already queued.
            for (int i = 0; i < argLen; i++) {
                rawDataQueue.add(Byte.valueOf(bs[i]));
            }
            BtLog.d("BluetoothCommManager_noAck", "UnPackBluetoothFrame," +
                    " rawDataList.size=" + rawDataQueue.size() + ",curUnpackState=" + protocolState);
            while (rawDataQueue.size() != 0) {
                switch (protocolState) {
                    case STX:
                        BtLog.d("BluetoothCommManager_noAck", "STX");
                        // A wrong byte throws straight away and leaves the byte at the head of
                        // rawDataQueue. protocolState, frameLrc and frameData also keep their
                        // values; this method never resets them on an error.
                        if ((Byte) rawDataQueue.get(0) == 0x02) {
                            frameBuffer.setType((Byte) rawDataQueue.get(0));
                            rawDataQueue.remove(0);
                            protocolState = FrameState.FRAMETYPE;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "STX is wrong!");
                            FrameException exception = new FrameException("STX is wrong!");
                            exception.setErrorCode(-1);
                            throw exception;
                        }
                        break;
                    case FRAMETYPE:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMETYPE");
                        BtLog.d("BluetoothCommManager_noAck", "FRAMETYPE=" + rawDataQueue.get(0));
                        // Accepted types are 0x50, 0x53, 0x41, 0x4e, 0x4d, 0x44 and 0x43; the
                        // frames this class sends, types 68 (0x44), 67 (0x43) and 83 (0x53), are
                        // among them.
                        if ((Byte) rawDataQueue.get(0) == 0x50 || (Byte) rawDataQueue.get(0) == 0x53
                                || (Byte) rawDataQueue.get(0) == 0x41 || (Byte) rawDataQueue.get(0) == 0x4e
                                || (Byte) rawDataQueue.get(0) == 0x4d || (Byte) rawDataQueue.get(0) == 0x44
                                || (Byte) rawDataQueue.get(0) == 0x43) {
                            // frameLrc is the running XOR check value. It covers the frame type,
                            // both frame number bytes, both length bytes and every data byte, but
                            // not STX, the check byte itself or ETX.
                            frameLrc ^= (Byte) rawDataQueue.get(0);
                            frameBuffer.setSubtype((Byte) rawDataQueue.get(0));
                            rawDataQueue.remove(0);
                            protocolState = FrameState.FRAMENUMBER_HI;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "FrameType is wrong!");
                            FrameException exception = new FrameException("FrameType is wrong!");
                            exception.setErrorCode(-3);
                            throw exception;
                        }
                        break;
                    case FRAMENUMBER_HI:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMENUMBER_HI," +
                                "FRAMENUMBER_HI=" + ((Byte) rawDataQueue.get(0) & 0xFF));

                        frameLrc ^= (Byte) rawDataQueue.get(0);

                        // The high byte goes into bits 8-15: the Byte is sign-extended to int
                        // before the shift, and the 0xFF00 mask removes that extension. For 0xFF
                        // then 0x01 the number becomes 0xFF01, which is 65281.
                        this.frameNumber = 0x0000;
                        this.frameNumber = ((Byte) rawDataQueue.get(0) << 8) & 0xFF00;

                        rawDataQueue.remove(0);
                        protocolState = FrameState.FRAMENUMBER_LO;
                        break;
                    case FRAMENUMBER_LO:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMENUMBER_LO," +
                                "FRAMENUMBER_LO=" + ((Byte) rawDataQueue.get(0) & 0xFF));
                        // & 0x00FF strips the sign extension before the low byte is OR-ed in.
                        this.frameNumber |= (Byte) rawDataQueue.get(0) & 0x00FF;

                        BtLog.d("BluetoothCommManager_noAck", "RcvFrameNumber=" + frameNumber);
                        frameLrc ^= (Byte) rawDataQueue.get(0);
                        rawDataQueue.remove(0);
                        frameBuffer.setSerial(this.frameNumber);
                        protocolState = FrameState.FRAMELENGTH_HI;
                        break;
                    case FRAMELENGTH_HI:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMELENGTH_HI");
                        frameLrc ^= (Byte) rawDataQueue.get(0);
                        this.frameLength = 0;
                        // Here the shifted high byte is cast to short without a mask, so a high
                        // byte of 0x80 or more makes frameLength negative and the range test below
                        // throws code -2. For 0x01 then 0x2C the length is 0x012C, which is 300,
                        // and 0x7F 0xFF gives 32767.
                        this.frameLength = (short) ((Byte) rawDataQueue.get(0) << 8);
                        rawDataQueue.remove(0);
                        protocolState = FrameState.FRAMELENGTH_LO;

                        break;
                    case FRAMELENGTH_LO:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMELENGTH_LO");


                        this.frameLength |= ((Byte) rawDataQueue.get(0) & 0x00FF);
                        BtLog.d("BluetoothCommManager_noAck", "frameLength=" + this.frameLength);

                        if ((this.frameLength >= 0) && (this.frameLength <= 65534)) {

                            // The check value and the queue advance only when the length passes;
                            // on failure the low length byte stays at the head of rawDataQueue.
                            frameLrc ^= (Byte) rawDataQueue.get(0);
                            rawDataQueue.remove(0);
                            frameBuffer.setLength(this.frameLength);
                            protocolState = FrameState.FRAMEDATA;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "FrameLength is wrong!");
                            FrameException exception = new FrameException("FrameLength is wrong!");
                            exception.setErrorCode(-2);
                            throw exception;
                        }

                        break;
                    // With a declared length of 0 the first test is false and the second true, so
                    // the parser moves to FRAMELRC without consuming a byte on this pass.
                    case FRAMEDATA:

                        //如果要读的数据还没读完，就接着读
                        if (frameData.size() < frameBuffer.getLength()) {
                            frameLrc ^= (Byte) rawDataQueue.get(0);

                            frameData.add((Byte) rawDataQueue.get(0));
                            rawDataQueue.remove(0);
                        }
                        //读完了
                        if (frameData.size() == frameBuffer.getLength()) {
                            BtLog.d("BluetoothCommManager_noAck", "FRAMEDATA--read all data=" + frameData.size());
                            frameBuffer.setPrefix(frameData);
                            protocolState = FrameState.FRAMELRC;
                        }


                        break;

                    case FRAMELRC:

                        BtLog.d("BluetoothCommManager_noAck", "FRAMELRC");
                        // The check byte is removed from the queue before the comparison, so on a
                        // mismatch it is already gone and the next call stays in FRAMELRC with the
                        // byte that follows.
                        byte receivedLrc = (Byte) rawDataQueue.get(0);
                        rawDataQueue.remove(0);
                        // Example: type 0x44, number 0x00 0x01, length 0x00 0x02 and data 0x10
                        // 0x20 XOR to 0x77, so the frame must carry 0x77 here.
                        int calcLRC = frameLrc & 0xFF;
                        int compareLRC = receivedLrc & 0xFF;
                        BtLog.d("BluetoothCommManager_noAck", " calcLRC:" + calcLRC
                                + " compareLRC:" + compareLRC);

                        // On a match frameLrc is reset to 0, ready for the next frame. On a
                        // mismatch frameLrc is left unchanged.
                        if (frameLrc == receivedLrc) {
                            frameBuffer.setChecksum(receivedLrc);
                            frameLrc = 0x00;
                            protocolState = FrameState.FRAMEETX;
                        } else {
                            int i = frameLrc & 0xFF;
                            FrameException exception = new FrameException(
                                    "FrameLRC is wrong! calcLRC:" + i + " compareLRC:" + compareLRC);


                            // pairFailed is written under mainLock2 because closeDevice and
                            // cancelExchange also work under that lock.
                            mainLock2.lock();
                            pairFailed = true;
                            mainLock2.unlock();
                            exception.setErrorCode(-4);
                            throw exception;
                        }
                        break;

                    case FRAMEETX:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMEETX");
                        // On a wrong ETX the byte stays at the head of rawDataQueue and the parser
                        // remains in FRAMEETX.
                        if ((Byte) rawDataQueue.get(0) == 0x03) {
                            frameBuffer.setTrailer((Byte) rawDataQueue.get(0));
                            rawDataQueue.remove(0);
                            BtLog.d("BluetoothCommManager_noAck", "rawDataList size=" + rawDataQueue.size());
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "ETX is wrong!");
                            FrameException exception = new FrameException("ETX is wrong!");
                            exception.setErrorCode(-5);
                            throw exception;
                        }

                        // The data is copied into a new list because frameData is cleared for
                        // the next frame. CommFrame must not share that queue.
                        ArrayList<Byte> dataList = new ArrayList<Byte>();

                        for (int i = 0; i < frameData.size(); i++) {
                            dataList.add((Byte) frameData.get(i));
                        }
                        // The frame keeps the type byte, the payload copy and the 16-bit serial;
                        // STX, length, check byte and ETX are not passed on.
                        CommFrame frame = new CommFrame(frameBuffer.getSubtype(), dataList);
                        frame.setCount(frameBuffer.getSerial());
                        frameData.clear();
                        // The parser is reset here for the next frame. Any bytes still in
                        // rawDataQueue are parsed as the start of a new frame on the next loop pass.
                        this.protocolState = FrameState.STX;
                        frameBuffer = new CommPacket();

                        // mainLock2 is taken to post the frame, so posting waits while an open,
                        // send or close holds the lock. A frame is posted only while ackHandler
                        // exists; with no handler it is parsed and then dropped. A frame that
                        // arrives in STATE_ACTIVE moves the state to 4 and sets closing.
                        mainLock2.lock();
                        if (ackHandler != null) {
                            if (getState() == STATE_ACTIVE) {
                                setState(4);
                                closing = true;
                            }
                            BtLog.d("BluetoothCommManager_noAck", "UnPackBluetoothFrame-send data handle event");

                            Message tempmsg = ackHandler.obtainMessage();
                            tempmsg.arg1 = 0;
                            tempmsg.obj = frame;
                            tempmsg.sendToTarget();
                        }
                        mainLock2.unlock();
                        break;
                }
            }
        }
    }

    /**
     * Closes the link. With closeAllThread true it first sends a type-83 (0x53) frame and waits,
     * without a timeout, for closeSignal. It then ends any download, stops the ACK timer, the
     * handler loops and the connect thread, cancels cleanupWorker, waits for the ACL broadcast,
     * removes the disconnect receiver and resets the per-session fields. It returns at once when
     * connected is false.
     */
    public synchronized void closeDevice(boolean closeAllThread) {
        mainLock2.lock();
        if (!this.connected) {
            BtLog.d("BluetoothCommManager_noAck", "closeDevice(boolean needShutDown)--not open");
            mainLock2.unlock();
            return;
        }
        BtLog.e("BluetoothCommManager_noAck", "closing device");
        // closing2 and closeRequested are set before the 20 ms pause and before running is
        // cleared.
        closing2 = true;
        this.closeRequested = true;


        try {

            Thread.sleep(20);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }

        this.running = false;
        // An active download is ended before the handlers are quit; downloadFlag itself is cleared
        // later in this method.
        if (downloadFlag) {
            if (downloader != null) {
                downloader.downloadEnd();
            }
        }
        if (closeAllThread) {
            if (exchangeStarted)
                exchangeStarted = false;
            // State 6 and connectAborted true make exchangeData refuse new sends with -1 while the
            // close frame is out, and ackTimeout goes back to 1000 ms.
            setState(6);
            connectAborted = true;
            recvCount = 0;
            CommFrame f = new CommFrame((byte) 83, null);
            ackTimeout = 1000;
            exchangeData(f);

            // mainLock2 is released during the wait because unpackFrame locks it to post each
            // received frame. closeSignal.block() has no timeout, so the close goes on only after
            // another thread opens it, and the object monitor stays held throughout.
            mainLock2.unlock();
            closeSignal.block();// 阻塞closeSignal，直至open()
            closeSignal.close();
            mainLock2.lock();
        }

        if (ackTimer != null) {
            ackTimer.cancel();
            ackTimer = null;
        }

        if (ackHandler != null) {
            ackHandler.removeMessages(0);
            ackHandler.getLooper().quit();
            ackHandler = null;
            this.ctrlThread = null;
        }
        if (sendHandler != null) {
            this.sendHandler.removeMessages(0);
            this.sendHandler.getLooper().quit();
            this.sendHandler = null;
            this.unpackThread = null;

        }
        if (setupConnectionThread != null) {
            this.setupConnectionThread.cancel();
            NoAckConnectThread thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception keepTrying) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + keepTrying);
            }

            setupConnectionThread = null;
        }
        // cleanupWorker is cancelled here but the reference is kept.
        if (cleanupWorker != null) {
            cleanupWorker.cancel();
        }

        long tempTime1 = System.currentTimeMillis();
        BtLog.d("BluetoothCommManager_noAck", "close--wait ACL disconnect broadcast");
        // The ACL wait is 3000 ms normally and 500 ms after
        // setCloseNoWaitAclDisconnectBroadcast(true).
        if (!aclDisconnected)
            aclDisconnectCondition.block(3000);
        else
            aclDisconnectCondition.block(500);
        try {

            Thread.sleep(100);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }
        aclDisconnectCondition.close();

        if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            this.connectReceiverThread = null;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
        }

        BtLog.d("BluetoothCommManager_noAck", "closeResource()--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
        if (connectStateReceiverRegistered) {
            String errorCatch = "--unknown Exception catched--56--";
            try {
                appContext3.unregisterReceiver(connectStateReceiver);

                connectStateReceiverRegistered = false;
            } catch (IllegalArgumentException e) {

                errorCatch = "Receiver not registered--13--";
                BtLog.d("BluetoothCommManager_noAck", errorCatch);
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", errorCatch);
            }
        }
        this.deviceLinked = false;
        resetState();
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "closeDevice:downloadFlag=true,reset it");
            downloadFlag = false;
            downloadFinished = true;
        }
        communicationMode = -1;
        exchangeStarted = false;
        lastErrorCode = -1;
        bondRequested = false;
        currentDevice = null;
        downloadFlag = false;
        if (this.scanTimeoutTimer != null) {
            BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--8");
            this.scanTimeoutTimer.cancel();
            this.scanTimeoutTimer = null;
        }


        long tempTime2 = System.currentTimeMillis();
        long tempTime2minus1 = tempTime2 - tempTime1;
        BtLog.d("BluetoothCommManager_noAck", "tempTime2=" + tempTime2 +
                ",tempTime1=" + tempTime1 + ",tempTime2-tempTime1=" + tempTime2minus1);
        // The extra 1 s sleep is skipped when the short-wait flag is set or when the close already
        // took 2000 ms or more.
        if (!aclDisconnected && tempTime2minus1 < 2000) {
            {
                try {

                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
        // Cleared so the short wait applies to a single close only.
        aclDisconnected = false;// 不要漏了这个..
        connectLock = null;
        mainLock2.unlock();


        BtLog.d("BluetoothCommManager_noAck", "closing device end");

    }

    /**
     * 打断正在进行的打开流程
     */
    @Override
    public void breakOpenProcess() {
        // Only raises userBreak. The open methods check it after their 60 s connect wait, and only
        // when setup succeeded: they then close through closeResourceInner and return -2. A failed
        // attempt is not affected, and the next open clears the flag.
        BtLog.d("BluetoothCommManager_noAck", "breakOpenProcess");
        this.userBreak = true;
    }

    /**
     * 标定蓝牙串口通讯的传输速度，以获取设备的操作参数
     *
     * @param identifiers（对安卓设备来说是identifiers）
     * @param cpcb         标定蓝牙速度后会向该对象返回标定结果（标定过程中，会向该对象返回标定进度信息）
     * @return 是否标定成功
     */
    @Override
    public boolean calibrateCommParameter(String identifiers, CalibrateParamCallback cpcb) {
        BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter begin!!");
        this.calibrateCallback = cpcb;
        // A null identifier and an overlapping call both fail at once. The notifier runs on its
        // own thread, so cpcb may hear about the failure after this method has returned false.
        if (identifiers == null) {
            if (cpcb != null) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--identifiers==null");
                this.calibrateKey = "identifiers==null";
                new CalibrateFailureNotifier(this, this.calibrateKey).start();
            }
            this.calibrated = false;
            return false;
        }
        // calibrated is set when a run starts and cleared on every exit, so a second call during a
        // run is refused.
        if (this.calibrated) {
            if (cpcb != null) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                this.calibrateKey = "is Calibrating now, can't calibrate again!";
                new CalibrateFailureNotifier(this, this.calibrateKey).start();
            }

            return false;
        }
        this.calibrated = true;
        this.breakCalibrate = false;
        // calibrateAX is the fixed total 0+1+...+12 = 78. calibrateBX adds each round's index, so
        // the progress pair reads 0/78, 1/78, 3/78, 6/78 and so on.
        double calibrateAX = 0.0;
        for (int i = 0; i <= 12; i++) {
            calibrateAX += i;
        }
        double calibrateBX = 0.0;
        for (int i = 0; i <= 12; i++) {
            // breakCalibrate is checked only at the top of each round, so stopCalibrate takes
            // effect after the current open attempt and its 3 s pause have finished.
            if (this.breakCalibrate) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--exit beacuse stopCalibrate()");
                if (cpcb != null) {
                    this.calibrateKey = "stopCalibrate successful";
                    new CalibrateFailureNotifier(this, this.calibrateKey).start();
                }
                this.calibrated = false;
                return false;
            }
            // Round i tries BluetoothCommParam(i); round 0 is reported as the default parameter
            // set.
            this.boundParam = new BluetoothCommParam((short) (i + 0));
            BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--try use PARAMETER_NUMBER_"
                    + this.boundParam.getBluetoothParamNumber());
            calibrateBX += i;
            if (cpcb != null) {
                this.calibrateKey = i == 0 ? "try use PARAMETER_NUMBER_DEFAULT to open"
                        : ("try use PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " to open");
                this.calibrateX = calibrateBX;
                this.calibrateY = calibrateAX;
                new CalibrateProgressNotifier(this, this.calibrateKey).start();
            }
            // Any open link is closed before each round; closeResource returns at once when
            // nothing is connected.
            closeResource();
            BluetoothDevice calibrateDevice = null;

            // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
            // Bluetooth address. The busy flag is cleared before the exception is passed on.
            try {
                calibrateDevice = this.defaultAdapter.getRemoteDevice(identifiers);
            } catch (IllegalArgumentException e) {
                this.calibrated = false;
                throw e;
            }
            String tempResult = null;
            // An existing bond is removed before each round, so every parameter set is tried from
            // an unbonded start; the outcome is only logged.
            if (calibrateDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    tempResult = !ClsUtils.removeBond(calibrateDevice.getClass(), calibrateDevice) ? "cancel pair failed"
                            : "cancel pair Success";
                } catch (Exception e) {
                    e.printStackTrace();
                    tempResult = "cancel pair Exception";
                }
            } else
                tempResult = "not paired";
            BtLog.d("BluetoothCommManager_noAck", tempResult);

            try {

                // The 3 s pause follows the bond removal and comes before the next open attempt.
                Thread.sleep(3000);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
            // tryOpenDevice applies this round's parameter number through
            // setTestBluetoothParameter. On 0 the link is closed again right away and the round's
            // parameters are reported as the result.
            if (tryOpenDevice(identifiers, this.boundParam) == 0) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " is ok");
                closeResource();
                if (cpcb != null) {
                    String result;
                    if (i == 0) {
                        result = "PARAMETER_NUMBER_DEFAULT is ok";
                        // For round 0 the reported set is rebuilt from the static preset values.
                        this.boundParam = new BluetoothCommParam(defaultParamNumber,
                                defaultParamSecond, defaultParamThird);
                    } else
                        result = "PARAMETER_NUMBER_" + this.boundParam.getBluetoothParamNumber() + " is ok";

                    this.calibrateKey = result;
                    new CalibrateSuccessNotifier(this, this.calibrateKey).start();
                } else {
                    BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--cpcb=null,return directly");
                }
                this.calibrated = false;
                return true;
            } else {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " is failed");
                if (cpcb != null) {
                    this.calibrateKey = i == 0 ? "PARAMETER_NUMBER_DEFAULT is failed"
                            : ("PARAMETER_NUMBER_"
                            + this.boundParam.getBluetoothParamNumber() + " is failed");
                    new CalibrateFailureNotifier(this, this.calibrateKey).start();
                }
            }
        }
        // Reached only when all 13 rounds failed to open.
        BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--sorry...all para is failed,");
        if (cpcb != null) {
            this.calibrateKey = "all PARAMETER_NUMBER failed";
            new CalibrateFailureNotifier(this, this.calibrateKey).start();
        }
        this.calibrated = false;
        return false;
    }

    @Override
    public void cancelDownload() {

    }

    /**
     * 取消交换数据，用于防止无限等待数据的接收
     *
     * @return 0 表示已发出取消命令，负值表示无法取消
     */
    @Override
    public int cancelExchange() {
        // Returns -2 when not connected, -4 during a download, -3 when a cancel is already pending
        // (state 5) and 0 after sending a type-67 (0x43) frame. connectAborted stays set
        // afterwards, so exchangeData returns -1 until resetState or resetConnection clears it.
        mainLock2.lock();
        BtLog.e("BluetoothCommManager_noAck", "cancelExchange");
        if (!this.connected) {
            BtLog.e("BluetoothCommManager_noAck", "exhangeData Device is not open");
            mainLock2.unlock();
            return -2;
        }
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "cancelExchange: is downloading state,you cann't do anything ");
            mainLock2.unlock();
            return -4;
        }
        if (getState() == 5) {
            BtLog.e("BluetoothCommManager_noAck", "canceling ,can't cancel exchange again");
            mainLock2.unlock();
            return -3;
        }
        if (this.exchangeStarted)
            this.exchangeStarted = false;
        setState(5);
        connectAborted = true;
        exchangeRetry = 0;
        CommFrame f = new CommFrame((byte) 67, null);
        ackTimeout = 1000;
        exchangeData(f);
        mainLock2.unlock();
        return 0;
    }

    /**
     * Closes without the close-frame handshake and otherwise takes the same steps as
     * closeDevice(boolean) with false. It waits for the ACL broadcast up to 3000 ms, or 500 ms
     * after setCloseNoWaitAclDisconnectBroadcast(true), and then pads the close to about 2 s
     * unless the short-wait flag was set.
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
        closing2 = true;
        closeRequested = true;
        try {
            Thread.sleep(20);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }

        running = false;
        if (downloadFlag && downloader != null) {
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
            setupConnectionThread.cancel();
            final NoAckConnectThread thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
            }
            setupConnectionThread = null;
        }
        if (cleanupWorker != null) {
            cleanupWorker.cancel();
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
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--55--");
            }
        }
        deviceLinked = false;

        resetState();
        if (downloadFlag == true) {
            BtLog.e("BluetoothCommManager_noAck", "closeDevice:downloadFlag=true,reset it");
            downloadFlag = false;
            downloadFinished = true;
        }
        communicationMode = -1;
        exchangeStarted = false;
        // lastErrorCode goes back to -1, written here through ERR_INVALID_ADDRESS, which has that
        // value.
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

        // If the ACL broadcast came within 400 ms, the close so far took about 500 ms, so 1000 ms
        // more are slept.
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

        BtLog.d("BluetoothCommManager_noAck", "closing device end");
    }

    /**
     * Same teardown as closeDevice(); calibrateCommParameter uses it around each round and both
     * downLoad methods use it after a transfer.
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
        // When called from downLoad, downloadFlag is still true here, so this method ends the
        // download and later clears the flag.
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
            setupConnectionThread.cancel();
            final NoAckConnectThread thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
            }
            setupConnectionThread = null;
        }
        if (cleanupWorker != null) {
            cleanupWorker.cancel();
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

    /**
     * Runs a blocking download over the current socket and always closes the link afterwards. It
     * refuses when not connected or when a download is already running, reporting D_UNKNOW_ERROR
     * from a new thread. The downloader's return code only selects a log message here and is not
     * passed to callback by this method.
     */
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

        // downloadFlag makes exchangeData return -3, cancelExchange -4 and another downLoad fail
        // while the transfer runs.
        downloadFlag = true;
        downloader = new com.dorsaza.tms_for_noack.LandiDownloader(socket, downloadPath);
        int ret = downloader.download(downloadPath, callback);
        String resultMsg;
        if (ret != 0) {
            com.dorsaza.tms_for_noack.TmsLog.error("BluetoothCommManager_noAck", "landi_download.downLoad failed,ret=" + ret);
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
        // The short-wait flag is set just before closing, so this close waits only 500 ms for the
        // ACL broadcast and skips the 1 s pad.
        setCloseNoWaitAclDisconnectBroadcast(true);
        closeResource();
        downloader.downloadEnd();
        downloadFlag = false;
        downloader = null;
    }

    /**
     * Same flow as downLoad(String, DownloadCallback), with configPath passed to
     * downloadWithConfig.
     */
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
            com.dorsaza.tms_for_noack.TmsLog.error("BluetoothCommManager_noAck", "landi_download.downLoad failed,ret=" + ret);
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

    /**
     * Sends one list as a type-68 frame under mainLock2 and returns without waiting for a reply.
     * In master-slave mode it also arms ackTimer with the computed timeout.
     */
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
        // exchange is still marked in progress, 0 after the frame is handed to exchangeData.
        if (connectAborted) {
            BtLog.e("BluetoothCommManager_noAck", "exchanging data,can't enter exchanging data");
            mainLock2.unlock();
            return -1;
        }

        // connectAborted is raised while the frame is built and sent and cleared before return.
        // With mainLock2 held for the whole send, it mainly keeps a send from starting after
        // cancelExchange or closeDevice(true) left it set.
        exchangeStarted = true;
        exchangeStartTime = System.currentTimeMillis();
        BtLog.d("BluetoothCommManager_noAck", "Enter Sending!");
        connectAborted = true;

        setState(3);


        byte[] sendBuf = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) {
            sendBuf[i] = (Byte) data.get(i);
        }

        // one second per full 3 KB block plus a fixed margin
        ackTimeout = data.size() / 3072 * 1000 + 1500;

        // Integer division counts only whole 3072-byte blocks: 2000 bytes give 1500 ms, 6144 bytes
        // give 3500 ms and 10000 bytes give 4500 ms.
        BtLog.d("BluetoothCommManager_noAck", "mAckTimeout = " + ackTimeout);

        // connectTimeout is the larger of the caller's timeout and ackTimeout; a caller asking for
        // 3000 ms with 10000 bytes gets 4500 ms.
        if (connectTimeout1 <= ackTimeout) {
            connectTimeout = ackTimeout;
        } else {
            connectTimeout = connectTimeout1;
        }

        // The ACK timer is armed only in master-slave mode and while downloadFinished is true; an
        // older timer is cancelled first, so only one AckTimeoutTask is scheduled.
        if (downloadFinished && communicationMode == 0) {
            if (ackTimer != null) {
                ackTimer.cancel();
                ackTimer = null;
            }
            ackTimer = new Timer();
            ackTimer.schedule(new AckTimeoutTask(this), connectTimeout);
        }
        rawData = new CommFrame((byte) 68, data);
        // onSendOK runs on the calling thread while mainLock2 is still held.
        exchangeData(rawData);
        if(callBack!=null){
        callBack.onSendOK();}

        // State 4 and a cleared busy flag follow the send.
        setState(4);
        connectAborted = false;
        Log.d("BluetoothCommManager_noAck", "mSendingLock.unlock()");
        mainLock2.unlock();

        return 0;    }

    /**
     * Same as exchangeData(List, long) except that back replaces callBack before sending, so it
     * also receives notifications after this call.
     */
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
        exchangeData(rawData);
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
     * Cancels discovery and removes discoveryReceiver through searchContext only when a search
     * state other than NOTSTART is recorded.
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
        // Message 1 goes to ctrlHandlerObj on every call, whether or not a search was running, and
        // is handled on the main looper.
        ctrlHandlerObj.obtainMessage(1).sendToTarget();
    }

    /**
     * Lists bonded devices as DeviceInfo entries marked paired with channel BLUETOOTH, switching
     * the adapter on first if needed. It returns null when appContext3 is null, when the adapter
     * cannot be switched on or does not report itself on within 10 s, and when the system returns
     * no bonded set.
     */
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
            broadcastThread = new HandlerThread("getBondedDevices-BluetoothOPThread");
            broadcastThread.start();
            Handler handler = new Handler(broadcastThread.getLooper());

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                appContext3.registerReceiver(adapterStateReceiver,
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

            if (!defaultAdapter.enable()) {
                BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");

                try {
                    appContext3.unregisterReceiver(adapterStateReceiver);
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
                appContext3.unregisterReceiver(adapterStateReceiver);
            } catch (IllegalArgumentException ex) {
                BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--4--");
            }
            if (bluetoothAvailable == false) {
                return null;
            }
        }

        // Only devices returned by getBondedDevices are listed, so every entry is marked paired.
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

	// ////////////////////////////////////////////////////////////////////////////////
	// // 打开通信接口部分
	// ////////////////////////////////////////////////////////////////////////////////

	@Override
	public synchronized int openDevice(String identifiers) {
		// Master-slave open (mode 0) without parameters or callback. In order it resets
		// per-attempt state, validates the address (-1), switches the adapter on (-2 on failure),
		// registers the pairing and bond-state receiver and the static ACL receiver (-2 on
		// failure), handles bonding, waits up to 60 s for connectCondition and starts the worker
		// threads. A wait past 59000 ms returns ERR_TIMEOUT2, other failures -2, and a call while
		// connected returns 0 at once.
		mainLock2.lock();
		if (connected) {
			mainLock2.unlock();
			return 0;
		}

		Log.d("BluetoothCommManager_noAck", "openDevice(String identifiers)");
		Log.d("BluetoothCommManager_noAck", "mac=" + identifiers);
		Log.d("BluetoothCommManager_noAck", "commMode = MODE_MASTERSLAVE");

		openInProgress = true;

		stopSearchDevices();

		macAddress = identifiers;

		running = false;
		retryCount = 0;
		communicationMode = 0;
		lastErrorCode = -1;
		this.bondRequested = false;
		this.pairCondition = new ConditionVariable();
		this.createBondCount = 0;

		userBreak = false;

		setupFlag = false;
		pairing = false;
		connectLock = new ReentrantLock();

		closing2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		this.pairAttempts = 0;
		pairResult = -1;

		scanTimedOut = false;
		if (this.scanTimeoutTimer != null) {
			Log.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--2");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		// The parser restarts at STX with an empty queue and a check value of 0, under the same
		// lock unpackFrame holds while parsing.
		synchronized (this.bufferLock) {
			protocolState = FrameState.STX;// 收到的包数据
			rawDataQueue.clear();
			frameData.clear();// 接收
			frameBuffer = new CommPacket();// 保存当前
			frameLrc = 0;
		}

		if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
			Log.e("BluetoothCommManager_noAck", "bluetooth device is not legal," + identifiers);
			mainLock2.unlock();
			return ERR_INVALID_ADDRESS;
		}

		adapter = defaultAdapter;
		BluetoothDevice device = adapter
				.getRemoteDevice(identifiers);
		this.remoteDevice = device;
		currentDevice = remoteDevice;

		// If Bluetooth is not enabled, try to enable it.
		if (!adapter.isEnabled()) {
			Log.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");
			HandlerThread broadcastThread2 = new HandlerThread(
					"BluetoothOPThread");
			broadcastThread2.start();
			Handler broadcastHandler2 = new Handler(
					broadcastThread2.getLooper());

			try {
				Thread.sleep(200);
			} catch (InterruptedException e3) {
				e3.printStackTrace();
			}

			try {
				appContext3.registerReceiver(adapterStateReceiver,
						new IntentFilter(
								BluetoothAdapter.ACTION_STATE_CHANGED),
						null, broadcastHandler2);
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
				Log.e("BluetoothCommManager_noAck", "IllegalStateException--1-1-");
				broadcastThread2.quit();
				mainLock2.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck",
						"registerReceiver-unknow Exception catched--3--");

				broadcastThread2.quit();
				mainLock2.unlock();
				return -2;
			}

			if (!adapter.enable()) {
				Log.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");

				try {
					appContext3.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {
					Log.d("BluetoothCommManager_noAck", "IllegalArgumentException");
				} catch (Exception e) {
					Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--9--");
				}

				broadcastThread2.quit();
				mainLock2.unlock();
				return -2;
			}
			// wait up to 10s for the adapter to turn on
			enableCondition.block(10000);
			enableCondition.close();

			try {
				appContext3.unregisterReceiver(adapterStateReceiver);
			} catch (IllegalArgumentException e) {
				Log.d("BluetoothCommManager_noAck", "IllegalArgumentException");
			} catch (Exception e) {
				Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--10--");

			}

			broadcastThread2.quit();

			if (!bluetoothAvailable) {
				mainLock2.unlock();
				return -2;
			}

		}

		if (adapter.isDiscovering()) {
			Log.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");
			adapter.cancelDiscovery();
		}

		receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");

		this.receiverThread.start();
		receiverHandler = new Handler(this.receiverThread.getLooper());
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.setPriority(Integer.MAX_VALUE);
		try {
			appContext3.registerReceiver(
					this.pairingRequestReceiver, filter, null,
					receiverHandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("BluetoothCommManager_noAck", "IllegalStateException--2-1-");
			this.receiverThread.quit();
			mainLock2.unlock();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("BluetoothCommManager_noAck",
					"registerReceiver-unknow Exception catched--4--");
			this.receiverThread.quit();
			mainLock2.unlock();
			return -2;
		}

		closeRequested = false;

		Log.d("BluetoothCommManager_noAck", "opendevice()--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);

		if (!connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Log.d("BluetoothCommManager_noAck", "Receiver not registered--7--");
			} catch (Exception e) {
				Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--11--");
			}
			connectReceiverThread = new HandlerThread(
					"landibluetoothmangerbroadcastthreadconnect");

			connectReceiverThread.start();
			connectReceiverHandler = new Handler(
					connectReceiverThread.getLooper());

			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			intentFilter.setPriority(Integer.MAX_VALUE);

			try {
				appContext3.registerReceiver(connectStateReceiver,
						intentFilter, null, connectReceiverHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck", "IllegalStateException--3-1-");

				this.receiverThread.quit();

				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					Log.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--12--");
				}

				connectReceiverThread.quit();
				mainLock2.unlock();
				return -2;

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck",
						"registerReceiver-unknow Exception catched--5--");

				this.receiverThread.quit();

				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					Log.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--12--");
				}

				connectReceiverThread.quit();
				mainLock2.unlock();
				return -2;
			}
			connectStateReceiverRegistered = true;
		}
		setupSuccess = false;
		setupConnectionThread = new NoAckConnectThread(this, device);

		Log.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		adapter.cancelDiscovery();

		Log.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		if (noPairFlag == 0) {
			Log.d("BluetoothCommManager_noAck",
					"par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			setState(1);
		} else if (device.getBondState() != BluetoothDevice.BOND_NONE) {
			bondedLastTime = true;
			Log.d("BluetoothCommManager_noAck", "bonded last time, connect directly");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			setState(1);
		} else {
			// The pairing request receiver is registered before createBond()
			// so that the PIN request from the framework is received.
			bondedLastTime = false;
			try {
				boolean createBondSuccess = ClsUtils.createBond(
						device.getClass(), device);
				if (!createBondSuccess) {
					Log.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				} else {
					Log.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					// pairConditionReturned is true when the condition was opened before the 40 s
					// passed.
					boolean pairConditionReturned = pairCondition
							.block(40000);
					pairCondition.close();
					pairCondition = null;
					if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					} else {
						Log.i("BluetoothCommManager_noAck", "pairing=" + pairing
								+ ",block ret=" + pairConditionReturned
								+ ",creabBondCount=" + createBondCount);
						// The attempt gives up when pairing is still marked, or when the wait was
						// signalled while fewer than 6 bond attempts were counted. A wait that
						// timed out without pairing connects anyway with pairResult 0; signalled
						// with createBondCount 3 gives -2; signalled with createBondCount 6
						// connects.
						if (pairing || (pairConditionReturned
								&& createBondCount < 6)) {

							receiverThread.quit();
							try {
								appContext3
										.unregisterReceiver(pairingRequestReceiver);
							} catch (IllegalArgumentException e) {
								Log.e("BluetoothCommManager_noAck",
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							} catch (Exception e) {
								Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--13--");
							}

							if (connectReceiverThread != null) {
								connectReceiverThread.quit();
								connectReceiverThread = null;
							} else {
								Log.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
							}

							try {
								appContext3.unregisterReceiver(connectStateReceiver);
								connectStateReceiverRegistered = false;
							} catch (IllegalArgumentException e) {
								Log.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
							} catch (Exception e) {
								Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--14--");
							}

							// State 0 is idle; the connect thread was created but never started
							// here, so cancel() and interrupt only mark it stopped.
							setState(0);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel();
								NoAckConnectThread  thread_temp =setupConnectionThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e) {
									Log.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:"+e);
								}

								setupConnectionThread = null;
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							Log.e("BluetoothCommManager_noAck",
									"opendevice--pair timeout or pinCode wrong");
							mainLock2.unlock();
							return -2;
						} else {
							pairResult = 0;
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail.");
				// An exception from the bond step still starts the connect thread while its
				// reference is set; the cleanup branch runs only when the reference is null.
				if (setupConnectionThread == null) {
					Log.e("BluetoothCommManager_noAck",
							"mSetupConnectionThread=null--1--");

					receiverThread.quit();
					try {
						appContext3
								.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e3) {
						Log.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
					} catch (Exception e3) {
						Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--13--");
					}

					if (connectReceiverThread != null) {
						connectReceiverThread.quit();
						connectReceiverThread = null;
					} else {
						Log.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
					}

					try {
						appContext3
								.unregisterReceiver(connectStateReceiver);
						connectStateReceiverRegistered = false;
					} catch (IllegalArgumentException e3) {
						Log.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
					} catch (Exception e3) {
						Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--14--");
					}
					setState(0);
					if (setupConnectionThread != null) {
						setupConnectionThread.cancel();
						NoAckConnectThread  thread_temp =setupConnectionThread;
						try {
							thread_temp.interrupt();
						} catch (Exception e3) {
							Log.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:"+e3);
						}
						setupConnectionThread = null;
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e3) {
						e3.printStackTrace();
					}

					Log.e("BluetoothCommManager_noAck",
							"opendevice--mSetupConnectionThread=null,return -2");
					mainLock2.unlock();
					return -2;

				} else {
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}

			}
			// State 1 is set once here for every bond outcome that reaches the wait.
			setState(1);
		}

		// wait for setup to complete
		long t1 = System.currentTimeMillis();
		connectCondition.block(60000);
		connectCondition.close();
		long t2 = System.currentTimeMillis();
		long duration = t2 - t1;

		// bondPending, which preset 13 sets, is cleared once the wait ends, whatever its result.
		bondPending = false;
		// stop receiving pairing request and bond state intents
		receiverThread.quit();
		try {
			appContext3.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e) {
			Log.e("BluetoothCommManager_noAck",
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
		} catch (Exception e) {
			Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--15--");
		}
		// The success path checks userBreak first, then starts the worker threads, pauses 100 ms
		// and only then sets connected and STATE_ACTIVE.
		if (setupSuccess) {
			if (userBreak) {
				Log.e("BluetoothCommManager_noAck",
						"connecting bluetooth failed,beacuse user BreakOpenProcess--1");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			Log.e("BluetoothCommManager_noAck", "creat CtrlThread");

			this.ctrlThread = new NoAckCtrlThread(this);
			this.ctrlThread.start();

			Log.e("BluetoothCommManager_noAck", "creat UnpackDataThread");

			this.unpackThread = new NoAckUnpackDataThread(this);
			this.unpackThread.start();

			try {
				Thread.sleep(100);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}

			this.connected = true;
			this.connectAborted = false;
			this.setState(STATE_ACTIVE);
			Log.e("BluetoothCommManager_noAck", "connecting bluetooth success");
			mainLock2.unlock();
			return 0;
		}

		Log.e("BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess);

		if (connectReceiverThread != null) {
			connectReceiverThread.quit();
			connectReceiverThread = null;
		} else {
			Log.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
		}

		try {
			appContext3.unregisterReceiver(connectStateReceiver);
			connectStateReceiverRegistered = false;
		} catch (IllegalArgumentException e) {
			Log.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
		} catch (Exception e) {
			Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--16--");
		}
		setupFailed = true;
		setState(0);
		if (setupConnectionThread != null) {
			ConnectTimeoutThread connectCleanupThread = new ConnectTimeoutThread(
					this);
			connectCleanupThread.start();

			abortCondition.block(10000);
			abortCondition.close();

			NoAckConnectThread thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				Log.d("BluetoothCommManager_noAck","Exception-1-thread_temp.interrupt Exception:"+ e);
			}
			setupConnectionThread = null;
		}

		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		Log.e("BluetoothCommManager_noAck", "connecting bluetooth failed");
		mainLock2.unlock();

		if (duration > 59000) {
			return ERR_TIMEOUT2;
		} else {
			return -2;
		}
	}

	/**
	 * Delegates to tryOpenDevice with the BluetoothCommParam held by param, so the open runs in
	 * master-slave mode with that parameter number applied as a preset.
	 */
	@Override
	public int openDevice(String identifiers, CommParameter param) {
		Log.d("BluetoothCommManager_noAck", "openDevice(identifier, param) begin!");
		return tryOpenDevice(identifiers, param.getBluetoothCommParam());
	}

	/**
	 * Delegates to tryOpenDeviceWithCallback, which maps commMode to 0 or 1 and returns -3 for any
	 * other mode.
	 */
	@Override
	public int openDevice(String identifiers, CommParameter param,
			CommunicationCallBack cb, CommunicationMode commMode) {
		Log.d("BluetoothCommManager_noAck", "openDevice(identifier,param, cb, mode) begin!");
		return tryOpenDeviceWithCallback(identifiers, param.getBluetoothCommParam(), cb, commMode);
	}


	/**
	 * Open bluetooth device with physical address.
	 * 
	 * @param address Physical address in "XX:XX:XX:XX:XX:XX" 
	 * @return  0 Success.<br>
	 * ERR_INVALID_ADDRESS Invalid Bluetooth address.<br>
	 * @see BluetoothAdapter#checkBluetoothAddress(String)
	 */
	@Override
	public synchronized int openDevice( String address, CommunicationCallBack cb )
	{
		// Duplex open (mode 1). Apart from the mode and storing cb in callBack, it follows
		// openDevice(String): address check, adapter enable, receivers, bond handling, the 60 s
		// wait and the worker start, with the same return codes.
		mainLock2.lock( );

		if( this.connected == true ) {
			mainLock2.unlock( );
			return 0;
		}

		BtLog.d( "BluetoothCommManager_noAck", "openDevice(identifiers,cb)" );
		BtLog.d( "BluetoothCommManager_noAck", "mac=" + address );
		BtLog.d( "BluetoothCommManager_noAck", "commMode = MODE_DUPLEX" );

		openInProgress = true;
		//cancel all scanning
		CommunicationManagerBase.stopSearchDevices( );

		this.macAddress = address;

		this.callBack = cb;

		running = false;

		this.retryCount = 0;

		this.communicationMode = 1;

		lastErrorCode = -1;

		this.bondRequested = false;
		this.pairCondition = new ConditionVariable( );
		this.createBondCount = 0;
		this.userBreak = false;
		setupFlag = false;
		pairing = false;
		connectLock = new ReentrantLock( );
		closing2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		pairAttempts = 0;
		pairResult = -1;
		scanTimedOut = false;

		if( scanTimeoutTimer != null ) {
			BtLog.d( "BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--3" );
			scanTimeoutTimer.cancel( );
			scanTimeoutTimer = null;
		}

		//clear all data pool
		synchronized( bufferLock ) {
			protocolState = FrameState.STX;
			rawDataQueue.clear( );
			frameData.clear( );
			frameBuffer = new CommPacket( );
			frameLrc = 0;
		}

		if( !BluetoothAdapter.checkBluetoothAddress( address ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "bluetooth device is not legal," + address );
			mainLock2.unlock( );
			return ERR_INVALID_ADDRESS;
		}

		// Get the local Bluetooth self.
		adapter = defaultAdapter;

		// Get the remote BluetoothDevice object.
		BluetoothDevice dev = adapter.getRemoteDevice( address );
		remoteDevice = dev;
		currentDevice = dev;

		// Open bluetooth if it isn't open. async operation.
		if( !adapter.isEnabled( ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "Bluetooth is not open,opening now!" );
			HandlerThread thread = new HandlerThread( "BluetoothOPThread" );
			thread.start( );
			Looper l = thread.getLooper( );
			Handler handler = new Handler( l );

			try
			{
				Thread.sleep( 200 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			try
			{
				appContext3.registerReceiver( adapterStateReceiver, new IntentFilter( BluetoothAdapter.ACTION_STATE_CHANGED ), null, handler );
			}
			catch( IllegalStateException e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--1-2-" );
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--6--" );
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}

			if( !adapter.enable( ) ) {
				BtLog.e( "BluetoothCommManager_noAck", "Bluetooth is opening failed !" );
				try
				{
					appContext3.unregisterReceiver( adapterStateReceiver );
				}
				catch( IllegalArgumentException e )
				{
					BtLog.d( "BluetoothCommManager_noAck", "IllegalArgumentException" );
				}
				catch( Exception e )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--17--" );
				}
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}

			enableCondition.block( 10000 );
			enableCondition.close( );
			try
			{
				appContext3.unregisterReceiver( adapterStateReceiver );
			}
			catch( IllegalArgumentException e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "IllegalArgumentException" );
			}
			catch( Exception e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--18--" );
			}
			thread.quit( );

			if( bluetoothAvailable == false ) {
				mainLock2.unlock( );
				return -2;
			}
		}

		if( this.adapter.isDiscovering( ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "is discovering, cancelDisCovery" );
			this.adapter.cancelDiscovery( );
		}

		//INITIALIZE BROADCAST
		this.receiverThread = new HandlerThread( "landirobertbluetoothmangerbroadcastthread" );
		this.receiverThread.start( );
		Looper looper = this.receiverThread.getLooper( );
		this.receiverHandler = new Handler( looper );

		IntentFilter pairRequestIntent = new IntentFilter( );
		pairRequestIntent.addAction( BluetoothDevice.ACTION_PAIRING_REQUEST );
		pairRequestIntent.addAction( BluetoothDevice.ACTION_BOND_STATE_CHANGED );
		pairRequestIntent.setPriority( Integer.MAX_VALUE );
		try
		{
			appContext3.registerReceiver( pairingRequestReceiver, pairRequestIntent, null, receiverHandler );
		}
		catch( IllegalStateException e )
		{
			e.printStackTrace( );
			BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--2-2-" );
			this.receiverThread.quit( );
			mainLock2.unlock( );
			return -2;
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--7--" );
			this.receiverThread.quit( );
			mainLock2.unlock( );
			return -2;
		}

		closeRequested = false;

		BtLog.d( "BluetoothCommManager_noAck", "opendevice()--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered );
		if( connectStateReceiverRegistered == false ) {
			try
			{
				appContext3.unregisterReceiver( connectStateReceiver );
				connectStateReceiverRegistered = false;
			}
			catch( IllegalArgumentException e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--8--" );
			}
			catch( Exception e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--19--" );
			}

			this.connectReceiverThread = new HandlerThread( "landibluetoothmangerbroadcastthreadconnect" );
			this.connectReceiverThread.start( );
			Looper l = this.connectReceiverThread.getLooper( );
			this.connectReceiverHandler = new Handler( l );

			IntentFilter discoConnFilter = new IntentFilter( );
			discoConnFilter.addAction( BluetoothDevice.ACTION_ACL_DISCONNECTED );
			discoConnFilter.setPriority( Integer.MAX_VALUE );
			try
			{
				appContext3.registerReceiver( connectStateReceiver, discoConnFilter, null, this.connectReceiverHandler );
			}
			catch( IllegalStateException e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--3-2-" );
				this.receiverThread.quit( );
				try
				{
					appContext3.unregisterReceiver( pairingRequestReceiver );
				}
				catch( IllegalArgumentException e1 )
				{
					BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2" );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--20--" );
				}
				this.connectReceiverThread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--8--" );
				this.receiverThread.quit( );
				try
				{
					appContext3.unregisterReceiver( pairingRequestReceiver );
				}
				catch( IllegalArgumentException e1 )
				{
					BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2" );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--20--" );
				}
				this.connectReceiverThread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			connectStateReceiverRegistered = true;
		}

		setupSuccess = false;
		this.setupConnectionThread = new NoAckConnectThread( this, dev );

		BtLog.d( "BluetoothCommManager_noAck", "opendevice()--cancelDiscovery" );
		adapter.cancelDiscovery( );

		BtLog.d( "BluetoothCommManager_noAck", "phone model=" + Build.MODEL );

		if( noPairFlag == 0 ) {
			BtLog.d( "BluetoothCommManager_noAck", "par file indicate this phone can not pair here." );
			this.setupConnectionThread.setDaemon( true );
			this.setupConnectionThread.start( );
		} else {
			int bondState = dev.getBondState( );
			if( bondState == BluetoothDevice.BOND_NONE ) {

				bondedLastTime = false;

				boolean ret = false;
				boolean outOfTime = false;

				try {

					ret = ClsUtils.createBond( dev.getClass( ), dev );

					if( ret == false ) {
						BtLog.e( "BluetoothCommManager_noAck", "ClsUtils.createBond fail." );
						this.setupConnectionThread.setDaemon( true );
						this.setupConnectionThread.start( );
					} else {

						BtLog.d( "BluetoothCommManager_noAck", "opendevice()--wait pair" );
						// outOfTime is the negation of block()'s result, so it is true exactly
						// when the 40 s ran out.
						outOfTime = !pairCondition.block( 40000 );//true -- timeout
						pairCondition.close( );
						pairCondition = null;
						if( dev.getBondState( ) == BluetoothDevice.BOND_BONDED ) {
							this.setupConnectionThread.setDaemon( true );
							this.setupConnectionThread.start( );
						} else {
							BtLog.info( "BluetoothCommManager_noAck", "pairing=" + pairing + ",block ret=" + !outOfTime + ",creabBondCount=" + createBondCount );
							// After a pair wait without a bond: not pairing and timed out connects
							// with pairResult 0. Otherwise the attempt gives up when pairing is
							// marked or fewer than 6 bond attempts were counted, and connects with
							// pairResult 0 when 6 or more were counted.
							if( !pairing && outOfTime ) {
								pairResult = 0;
								this.setupConnectionThread.setDaemon( true );
								this.setupConnectionThread.start( );
							} else {
								// Still pairing, or pairing ended without a bond before the retry limit: give up.
								if( pairing || createBondCount < 6 ) {
									receiverThread.quit( );

									try
									{
										appContext3.unregisterReceiver( pairingRequestReceiver );
									}
									catch( IllegalArgumentException e )
									{
										BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4" );
									}
									catch( Exception e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--21--" );
									}
									if( connectReceiverThread != null ) {
										connectReceiverThread.quit( );
										connectReceiverThread = null;
									} else {
										BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
									}

									try
									{
										appContext3.unregisterReceiver( connectStateReceiver );
										connectStateReceiverRegistered = false;
									}
									catch( IllegalArgumentException e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
									}
									catch( Exception e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--22--" );
									}

									setState( 0 );

									if( this.setupConnectionThread != null ) {
										this.setupConnectionThread.cancel( );
										NoAckConnectThread thread_temp = this.setupConnectionThread;
										try
										{
											thread_temp.interrupt( );
										}
										catch( Exception e )
										{
											BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e );
										}
										this.setupConnectionThread = null;
									}
									try
									{
										Thread.sleep( 100 );
									}
									catch( InterruptedException e1 )
									{
										e1.printStackTrace( );
									}
									BtLog.e( "BluetoothCommManager_noAck", "opendevice--pair timeout or pinCode wrong" );

									mainLock2.unlock( );
									return -2;
								}
								pairResult = 0;
								this.setupConnectionThread.setDaemon( true );
								this.setupConnectionThread.start( );
							}
						}
					}
				} catch( Exception e ) {
					// An exception from the bond step or the wait still starts the connect thread
					// while its reference is set.
					e.printStackTrace( );
					BtLog.e( "BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail." );
					if( this.setupConnectionThread == null ) {

						BtLog.e( "BluetoothCommManager_noAck", "mSetupConnectionThread=null--2--" );

						receiverThread.quit( );

						try
						{
							appContext3.unregisterReceiver( pairingRequestReceiver );
						}
						catch( IllegalArgumentException e1 )
						{
							BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4" );
						}
						catch( Exception e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--21--" );
						}

						if( connectReceiverThread != null ) {
							connectReceiverThread.quit( );
							connectReceiverThread = null;
						} else {
							BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
						}

						try
						{
							appContext3.unregisterReceiver( connectStateReceiver );
							connectStateReceiverRegistered = false;
						}
						catch( IllegalArgumentException e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
						}
						catch( Exception e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--22--" );
						}

						setState( 0 );

						if( this.setupConnectionThread != null ) {
							this.setupConnectionThread.cancel( );
							NoAckConnectThread thread_temp = this.setupConnectionThread;
							try
							{
								thread_temp.interrupt( );
							}
							catch( Exception e1 )
							{
								BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e1 );
							}
							this.setupConnectionThread = null;
						}
						try
						{
							Thread.sleep( 100 );
						}
						catch( InterruptedException e1 )
						{
							e1.printStackTrace( );
						}

						BtLog.e( "BluetoothCommManager_noAck", "opendevice--mSetupConnectionThread=null,return -2" );
						mainLock2.unlock( );
						return -2;
					}

					this.setupConnectionThread.setDaemon( true );
					this.setupConnectionThread.start( );
				}
			} else {
				bondedLastTime = true;
				BtLog.d( "BluetoothCommManager_noAck", "bonded last time, connect directly" );
				this.setupConnectionThread.setDaemon( true );
				this.setupConnectionThread.start( );
			}
		}
		// State 1 is set once here for every path that reaches the 60 s wait.
		setState( 1 );

		long openStartTime2 = System.currentTimeMillis( );

		//wait for 60s
		connectCondition.block( 60000 );
		connectCondition.close( );

		long costTime = System.currentTimeMillis( ) - openStartTime2;
		// bondPending is cleared after the wait, as in openDevice(String).
		bondPending = false;

		receiverThread.quit( );

		try
		{
			appContext3.unregisterReceiver( pairingRequestReceiver );
		}
		catch( IllegalArgumentException e2 )
		{
			BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--6" );
		}
		catch( Exception e2 )
		{
			BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--23--" );
		}
		if( setupSuccess ) {
			if( userBreak ) {
				BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--2" );
				this.closeResourceInner( );

				mainLock2.unlock( );
				return -2;
			}
			// succeeded
			BtLog.e( "BluetoothCommManager_noAck", "creat CtrlThread" );
			ctrlThread = new NoAckCtrlThread( this );
			ctrlThread.start( );

			BtLog.e( "BluetoothCommManager_noAck", "creat UnpackDataThread" );
			unpackThread = new NoAckUnpackDataThread( this);
			unpackThread.start( );

			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			connected = true;
			connectAborted = false;
			setState( STATE_ACTIVE );
			BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth success" );
			mainLock2.unlock( );
			return 0;
		} else {
			BtLog.e( "BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess );

			if( connectReceiverThread != null ) {
				connectReceiverThread.quit( );
				connectReceiverThread = null;
			} else {
				BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
			}

			try
			{
				appContext3.unregisterReceiver( connectStateReceiver );
				connectStateReceiverRegistered = false;
			}
			catch( IllegalArgumentException e1 )
			{
				BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
			}
			catch( Exception e1 )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--24--" );
			}

			//ABORT
			this.setupFailed = true;
			setState( 0 );

			if( this.setupConnectionThread != null ) {
				// ConnectTimeoutThread is given up to 10 s to signal abortCondition before the
				// connect thread is interrupted and dropped.
				new ConnectTimeoutThread( this ).start( );
				abortCondition.block( 10000 );
				abortCondition.close( );
				NoAckConnectThread thread_temp = this.setupConnectionThread;
				try
				{
					thread_temp.interrupt( );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e1 );
				}
				this.setupConnectionThread = null;
			}

			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			// aborted
			BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth failed" );

			mainLock2.unlock( );
			if( costTime > 59000 ) {
				return ERR_TIMEOUT2;
			} else {
				return -2;
			}
		}

	}


    /**
     * Open with an explicit mode: MODE_DUPLEX sets communicationMode to 1, MODE_MASTERSLAVE to 0,
     * and any other value returns -3 before any state changes. The rest matches openDevice(String,
     * CommunicationCallBack), with its bond handling written as separate branches.
     */
    @Override
    public synchronized int openDevice(String identifiers, CommunicationCallBack cb, CommunicationMode comMode) {
        mainLock2.lock();
        if (connected) {
            mainLock2.unlock();
            return 0;
        }
        Log.d(LOG_TAG, "openDevice(identifiers,cb,mode)");
        Log.d(LOG_TAG, "mac=" + identifiers);
        if (comMode == CommunicationMode.MODE_DUPLEX)
        {
            communicationMode = 1;
            Log.d(LOG_TAG, "opening device--CommunicationMode=MODE_DUPLEX");
        }
        else if (comMode == CommunicationMode.MODE_MASTERSLAVE)
        {
            communicationMode = 0;
            Log.d(LOG_TAG, "opening device--CommunicationMode=MODE_MASTERSLAVE");
        }
        else{
            Log.d(LOG_TAG, "opening device--CommunicationMode error");
            mainLock2.unlock();
            return -3;
        }
        openInProgress = true;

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
        setupFlag = false;
        pairing = false;

        connectLock = new ReentrantLock();

        closing2 = false;

        setupFailed = false;
        pairFailed = false;

        closing = false;

        pairAttempts = 0;

        pairResult = -1;

        scanTimedOut = false;
        if (scanTimeoutTimer != null) {
            Log.d(LOG_TAG, "cancel mScanTimeoutTimer--6");
            scanTimeoutTimer.cancel();
            scanTimeoutTimer = null;
        }

        // Framing state is reset under bufferLock so the unpack and control threads never see a
        // half-cleared queue or a stale LRC.
        synchronized (bufferLock) {
            protocolState = FrameState.STX;
            rawDataQueue.clear();
            frameData.clear();
            frameBuffer = new CommPacket();
            frameLrc = 0x00;
        }

        // An invalid address returns ERR_INVALID_ADDRESS after the flags above have been reset and
        // before any receiver or thread exists.
        if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
            Log.e(LOG_TAG,"bluetooth device is not legal,"+identifiers);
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
            Log.e(LOG_TAG, "Bluetooth is not open,opening now!");

            HandlerThread threadTemp = new HandlerThread("BluetoothOPThread");
            threadTemp.start();
            Handler handlerTemp = new Handler(threadTemp.getLooper());

            try{
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            try {
                appContext3.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handlerTemp);
            }catch(IllegalStateException e){
                e.printStackTrace();
                Log.e(LOG_TAG,"IllegalStateException--1-5-");
                threadTemp.quit();
                mainLock2.unlock();
                return -2;
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(LOG_TAG,"registerReceiver-unknow Exception catched--15--");
                threadTemp.quit();
                mainLock2.unlock();
                return -2;
            }

            //打开蓝牙失败
            if (!adapter.enable()) {
                Log.e(LOG_TAG,"Bluetooth is opening failed !");

                try {
                    appContext3.unregisterReceiver(adapterStateReceiver);
                } catch (IllegalArgumentException e) {
                    Log.d(LOG_TAG, "IllegalArgumentException");//出现异常，接收器没有注册,所以无需反注册了
                } catch (Exception e) {
                    Log.d(LOG_TAG, "--unknown Exception catched--41--");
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
                Log.d(LOG_TAG, "IllegalArgumentException");//出现异常，接收器没有注册,所以无需反注册了
            } catch (Exception e) {
                Log.d(LOG_TAG, "--unknown Exception catched--42--");
            }

            threadTemp.quit();

            if(!bluetoothAvailable){
                mainLock2.unlock();
                return -2;
            }
        }

        if(adapter.isDiscovering()){
            Log.e(LOG_TAG,"is discovering, cancelDisCovery");
            adapter.cancelDiscovery();
        }

        receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
        receiverThread.start();
        receiverHandler = new Handler(receiverThread.getLooper());

        // Register for pairing request and bond state broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.setPriority(Integer.MAX_VALUE);
        try {
            appContext3.registerReceiver(pairingRequestReceiver, filter, null, receiverHandler); //在另外一个线程接收广播通知
        }catch(IllegalStateException e){
            e.printStackTrace();
            Log.e(LOG_TAG,"IllegalStateException--2-5-");
            receiverThread.quit();
            mainLock2.unlock();
            return -2;
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG,"registerReceiver-unknow Exception catched--16--");
            receiverThread.quit();
            mainLock2.unlock();
            return -2;
        }

        closeRequested = false;
        Log.d(LOG_TAG, "opendevice()--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
        if (!connectStateReceiverRegistered) {
            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                connectStateReceiverRegistered = false;
            }
            catch(IllegalArgumentException e) {
                Log.d(LOG_TAG, "Receiver not registered--8--");
            }
            catch(Exception e){
                Log.d(LOG_TAG,"--unknown Exception catched--43--");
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
                Log.e(LOG_TAG,"IllegalStateException--3-5-");
                receiverThread.quit();

                try {
                    appContext3.unregisterReceiver(pairingRequestReceiver);
                } catch (IllegalArgumentException e1) {
                    Log.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                }
                catch(Exception e1){
                    Log.d(LOG_TAG, "--unknown Exception catched--44--");
                }

                connectReceiverThread.quit();
                mainLock2.unlock();
                return -2;
            }catch (Exception e) {
                e.printStackTrace();
                Log.e(LOG_TAG,"registerReceiver-unknow Exception catched--17--");
                receiverThread.quit();

                try {
                    appContext3.unregisterReceiver(pairingRequestReceiver);
                } catch (IllegalArgumentException e1) {
                    Log.e(LOG_TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-5");
                }catch(Exception e1){
                    Log.d(LOG_TAG, "--unknown Exception catched--44--");
                }

                connectReceiverThread.quit();
                mainLock2.unlock();
                return -2;
            }
            connectStateReceiverRegistered = true;
        }

        setupSuccess = false;

        setupConnectionThread = new NoAckConnectThread(this, device);

        Log.d(LOG_TAG, "opendevice()--cancelDiscovery");
        adapter.cancelDiscovery();

        Log.d(LOG_TAG,"phone model="+Build.MODEL);

        if(noPairFlag == (short)0){
            Log.d(LOG_TAG, "par file indicate this phone can not pair here.");

            setupConnectionThread.setDaemon(true);
            setupConnectionThread.start();

            setState(1);
        }
        else{
            //进行判断此次连接是否需要配对
            if((device.getBondState()) == BluetoothDevice.BOND_NONE){
                bondedLastTime = false;

                try {
                    if(!ClsUtils.createBond(device.getClass(), device)){
                        Log.e(LOG_TAG,"ClsUtils.createBond fail.");
                        setupConnectionThread.setDaemon(true);
                        setupConnectionThread.start();
                    }else{
                        Log.d(LOG_TAG,"opendevice()--wait pair");
                        boolean pairRet = pairCondition.block(40000);//等待最多40s的配对时间
                        pairCondition.close();//每次都要关闭
                        pairCondition = null;

                        if((device.getBondState()) == BluetoothDevice.BOND_BONDED){
                            //连接设备
                            setupConnectionThread.setDaemon(true);
                            setupConnectionThread.start();
                        }
                        else {

                            Log.i(LOG_TAG,"pairing="+pairing+",block ret="+pairRet+",creabBondCount="+createBondCount);

                            // Two branches connect without a bond: not pairing with a wait that
                            // ran out, and not pairing with createBondCount at 6 or more.
                            // Signalled with count 2, for example, gives -2, while signalled with
                            // count 6 connects.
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
                                    Log.e(LOG_TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                                }catch(Exception e){
                                    Log.d(LOG_TAG, "--unknown Exception catched--45--");
                                }

                                if(null!=connectReceiverThread){
                                    connectReceiverThread.quit();
                                }else{
                                    Log.d(LOG_TAG,"broadcastThreadConnect=null");
                                }

                                connectReceiverThread=null;

                                try {
                                    appContext3.unregisterReceiver(connectStateReceiver);
                                    connectStateReceiverRegistered = false;
                                }
                                catch(IllegalArgumentException e) {
                                    Log.d(LOG_TAG, "Receiver not registered--133--");
                                }
                                catch(Exception e){
                                    Log.d(LOG_TAG,"--unknown Exception catched--46--");
                                }

                                setState(0);

                                if (null != setupConnectionThread) {
                                    setupConnectionThread.cancel();
                                    NoAckConnectThread thread_temp = setupConnectionThread;
                                    try {
                                        thread_temp.interrupt();
                                    } catch (Exception e) {
                                        Log.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
                                    }
                                    setupConnectionThread = null;
                                }

                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                Log.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
                                mainLock2.unlock();
                                return -2;
                            }
                        }
                    }
                    // State 1 is set after any bond outcome that did not return early; the
                    // exception path below sets it on its own.
                    setState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(LOG_TAG,"Exception e--ClsUtils.createBond fail.");
                    if(null==setupConnectionThread){
                        Log.e(LOG_TAG,"mSetupConnectionThread=null--5--");
                        receiverThread.quit();

                        try {
                            appContext3.unregisterReceiver(pairingRequestReceiver);
                        } catch (IllegalArgumentException e1) {
                            Log.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--13");
                        }catch(Exception e1){
                            Log.d(LOG_TAG, "--unknown Exception catched--45--");
                        }

                        if(null!=connectReceiverThread){
                            connectReceiverThread.quit();
                        }else{
                            Log.d(LOG_TAG,"broadcastThreadConnect=null");
                        }

                        connectReceiverThread=null;

                        try {
                            appContext3.unregisterReceiver(connectStateReceiver);
                            connectStateReceiverRegistered = false;
                        }
                        catch(IllegalArgumentException e1) {
                            Log.d(LOG_TAG, "Receiver not registered--133--");
                        }
                        catch(Exception e1){
                            Log.d(LOG_TAG,"--unknown Exception catched--46--");
                        }

                        setState(0);

                        if (null != setupConnectionThread) {
                            setupConnectionThread.cancel();
                            NoAckConnectThread threadTemp = setupConnectionThread;
                            try {
                                threadTemp.interrupt();
                            } catch (Exception e1) {
                                Log.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e1);
                            }
                            setupConnectionThread = null;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }

                        Log.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
                        mainLock2.unlock();
                        return -2;
                    }
                    setupConnectionThread.setDaemon(true);
                    setupConnectionThread.start();
                    setState(1);
                }
            }else{
                bondedLastTime = true;
                Log.d(LOG_TAG, "bonded last time, connect directly");

                //连接设备
                setupConnectionThread.setDaemon(true);
                setupConnectionThread.start();

                setState(1);
            }
        }

        long beginTime_temp = System.currentTimeMillis();
        connectCondition.block(60000);
        connectCondition.close();
        long delta = (System.currentTimeMillis() - beginTime_temp);
        // bondPending is cleared once the connect wait ends.
        bondPending = false;

        receiverThread.quit();

        try {
            appContext3.unregisterReceiver(pairingRequestReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(LOG_TAG,"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--15");
        }catch(Exception e){
            Log.d(LOG_TAG, "--unknown Exception catched--47--");
        }

        if (setupSuccess) {
            if(userBreak){
                Log.e(LOG_TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--5");
                closeResourceInner();
                mainLock2.unlock();
                return -2;
            }

            Log.e(LOG_TAG, "creat CtrlThread");
            ctrlThread = new NoAckCtrlThread(this);
            ctrlThread.start();

            Log.e(LOG_TAG, "creat UnpackDataThread");
            unpackThread = new NoAckUnpackDataThread(BluetoothCommManager.this);
            unpackThread.start();

            // Gives the control and unpack threads a moment to start before the connection is
            // reported as open with STATE_ACTIVE.
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
            connected = true;
            connectAborted = false;
            setState(STATE_ACTIVE);
            Log.e(LOG_TAG, "connecting bluetooth success");

            mainLock2.unlock();
            return 0;
        } else {
            Log.e(LOG_TAG,"mSetupConnectionSuccess="+setupSuccess);

            if(null!=connectReceiverThread){
                connectReceiverThread.quit();
            }else{
                Log.d(LOG_TAG,"broadcastThreadConnect=null");
            }
            connectReceiverThread=null;

            try {
                appContext3.unregisterReceiver(connectStateReceiver);
                connectStateReceiverRegistered = false;
            }
            catch(IllegalArgumentException e) {
                Log.d(LOG_TAG, "Receiver not registered--133--");
            }
            catch(Exception e){
                Log.d(LOG_TAG,"--unknown Exception catched--48--");
            }

            setupFailed = true;
            setState(0);

            if(null!=setupConnectionThread){
                // Waits up to 10s for ConnectTimeoutThread to signal abortCondition before the
                // connect thread is interrupted and dropped.
                ConnectTimeoutThread cwt = new ConnectTimeoutThread(this);
                cwt.start();
                abortCondition.block(10*1000);
                abortCondition.close();
                NoAckConnectThread thread_temp = setupConnectionThread;
                try{
                    thread_temp.interrupt();
                }catch(Exception e){
                    Log.d(LOG_TAG,"Exception-1-thread_temp.interrupt Exception:"+e);
                }
                setupConnectionThread = null;
            }

            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                e.printStackTrace();
            }

            Log.e(LOG_TAG, "connecting bluetooth failed");

            mainLock2.unlock();
            // 60000 - 1000 is the same 59000 ms threshold the other open methods use.
            if(delta>(60000-1000)){
                return ERR_TIMEOUT2;
            }
            else{
                return -2;
            }
        }
    }

	/**
	 * Duplex open (mode 1) that also stores nfcPairingSetpin in pinCode and sets deviceLinked
	 * before connecting; pinCode is in place before the pairing receiver is registered. Otherwise
	 * it follows openDevice(String, CommunicationCallBack), with the same bond handling and return
	 * codes: 0, ERR_INVALID_ADDRESS, ERR_TIMEOUT2 after a full-length wait and -2.
	 */
	@Override
	public synchronized int openDeviceWithSetpin(String macAddress,
													   String nfcPairingSetpin, CommunicationCallBack btCallBack) {
		mainLock2.lock();// not released until connection succeeds or some
		// error occurs
		if (this.connected) {
			mainLock2.unlock();
			return 0;
		}
		BtLog.d("BluetoothCommManager_noAck",
				"openDeviceWithSetpin(identifiers,pinCode,cb)");
		BtLog.d("BluetoothCommManager_noAck", "mac=" + macAddress);
		BtLog.d("BluetoothCommManager_noAck", "commMode = MODE_DUPLEX");

		openInProgress = true;

		stopSearchDevices();

		// deviceLinked is set at the start of the attempt; only the close paths clear it.
		deviceLinked = true;

		pinCode = nfcPairingSetpin;

		this.macAddress = macAddress;

		callBack = btCallBack;
		running = false;
		retryCount = 0;
		communicationMode = 1;// duplex mode

		lastErrorCode = -1;

		bondRequested = false;
		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;

		setupFlag = false;
		pairing = false;

		connectLock = new ReentrantLock();

		// initialize State
		closing2 = false;

		setupFailed = false;

		pairFailed = false;

		closing = false;

		pairAttempts = 0;

		pairResult = -1;

		scanTimedOut = false;

		if (scanTimeoutTimer != null) {
			BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		// Framing state and both queues are reset under bufferLock so the worker threads never see
		// half-reset state; the parser restarts at STX with LRC 0.
		synchronized (bufferLock) {
			protocolState = FrameState.STX;
			rawDataQueue.clear();
			frameData.clear();
			frameBuffer = new CommPacket();
			frameLrc = 0;
		}
		// end:initialize State

		if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			BtLog.e("BluetoothCommManager_noAck", "bluetooth device is not legal," + macAddress);
			mainLock2.unlock();
			return ERR_INVALID_ADDRESS;
		}

		adapter = defaultAdapter;
		BluetoothDevice remoteDevice = adapter
				.getRemoteDevice(macAddress);
		this.remoteDevice = remoteDevice;
		currentDevice = remoteDevice;

		if (!adapter.isEnabled()) {
			BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

			HandlerThread btThread = new HandlerThread("BluetoothOPThread");
			btThread.start();
			Handler btHandler = new Handler(btThread.getLooper());

			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			try {
				appContext3.registerReceiver(adapterStateReceiver,
						new IntentFilter(
								BluetoothAdapter.ACTION_STATE_CHANGED),
						null, btHandler);
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--1-3-");
				btThread.quit();
				mainLock2.unlock();
				return -2;
			} catch (Exception e1) {
				e1.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--9--");
				btThread.quit();
				mainLock2.unlock();
				return -2;
			}
			if (!adapter.enable()) {
				// bluetooth opening failed
				BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");
				try {
					appContext3.unregisterReceiver(adapterStateReceiver);
				} catch (IllegalArgumentException e) {
					BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
				} catch (Exception e) {
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--25--");
				}
				btThread.quit();
				mainLock2.unlock();// unlock
				return -2;
			}
			enableCondition.block(10000);// wait 10 seconds
			enableCondition.close();

			try {
				appContext3.unregisterReceiver(adapterStateReceiver);
			} catch (IllegalArgumentException e) {
				BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--26--");
			}
			btThread.quit();
			if (!bluetoothAvailable) {
				mainLock2.unlock();// unlock
				return -2;
			}
		} // end if (!adapter.isEnabled())

		if (adapter.isDiscovering()) {
			BtLog.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");
			adapter.cancelDiscovery();
		}

		receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());

		IntentFilter filteringPairingRequest = new IntentFilter();
		filteringPairingRequest
				.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
		filteringPairingRequest
				.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
		filteringPairingRequest.setPriority(Integer.MAX_VALUE);
		// register broadcast receiver for bluetooth pairing request
		try {
			appContext3.registerReceiver(pairingRequestReceiver,
					filteringPairingRequest, null, receiverHandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--2-3-");
			receiverThread.quit();
			mainLock2.unlock();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--10--");
			receiverThread.quit();
			mainLock2.unlock();
			return -2;
		}
		// end

		closeRequested = false;

		// we should keep this registered during the setup and connection
		// process
		BtLog.d("BluetoothCommManager_noAck", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);

		if (!connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				this.connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--9--");
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--27--");
			}
			connectReceiverThread = new HandlerThread(
					"landibluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(
					connectReceiverThread.getLooper());
			IntentFilter connectStateFiltering = new IntentFilter();
			connectStateFiltering
					.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
			connectStateFiltering.setPriority(Integer.MAX_VALUE);
			try {
				appContext3.registerReceiver(connectStateReceiver,
						connectStateFiltering, null, connectReceiverHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--3-3-");
				receiverThread.quit();
				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e1) {
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
				} catch (Exception e1) {
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--28--");
				}
				connectReceiverThread.quit();

				mainLock2.unlock();
				return -2;
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--11--");
				receiverThread.quit();
				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e1) {
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
				} catch (Exception e1) {
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--28--");
				}
				connectReceiverThread.quit();
				mainLock2.unlock();
				return -2;
			}
			connectStateReceiverRegistered = true;
		}

		setupSuccess = false;
		this.setupConnectionThread = new NoAckConnectThread(this, remoteDevice);

		boolean ret = false;
		boolean createbondret = false;

		BtLog.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		adapter.cancelDiscovery();

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		if (noPairFlag == 0) {
			BtLog.d("BluetoothCommManager_noAck", "par file indicate this phone can not pair here.");
			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
		} else if (remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
			bondedLastTime = false;
			// we'll need to pair the device here
			try {
				createbondret = ClsUtils.createBond(
						remoteDevice.getClass(), remoteDevice);
				if (createbondret == false) {
					BtLog.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");

					// try connecting directly
					this.setupConnectionThread.setDaemon(true);
					this.setupConnectionThread.start();
				} else {
					// block this thread until pairing finishes or times out
					BtLog.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					ret = pairCondition.block(40000);
					pairCondition.close();
					pairCondition = null;

					if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
						this.setupConnectionThread.setDaemon(true);
						this.setupConnectionThread.start();
					} else {
						BtLog.info("BluetoothCommManager_noAck", "pairing=" + pairing + ",block ret="
								+ ret + ",creabBondCount=" + createBondCount);
						// ret false means the 40 s ran out. Not pairing and timed out connects;
						// otherwise pairing or fewer than 6 bond attempts gives -2, and 6 or more
						// connects with pairResult 0.
						if (!pairing && !ret) {
							pairResult = 0;
							this.setupConnectionThread.setDaemon(true);
							this.setupConnectionThread.start();
						} else {
							if (pairing || createBondCount < 6) {
								// pair failed, quit
								receiverThread.quit();
								try {
									appContext3
											.unregisterReceiver(pairingRequestReceiver);
								} catch (IllegalArgumentException e) {
									BtLog.e("BluetoothCommManager_noAck",
											"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
								} catch (Exception e) {
									BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--29--");
								}

								if (connectReceiverThread != null) {
									connectReceiverThread.quit();
									connectReceiverThread = null;
								} else {
									BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
								}

								try {
									appContext3
											.unregisterReceiver(connectStateReceiver);
									connectStateReceiverRegistered = false;
								} catch (IllegalArgumentException e) {
									BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
								} catch (Exception e) {
									BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--30--");
								}
								setState(0);
								if (setupConnectionThread != null) {
									setupConnectionThread.cancel();
									NoAckConnectThread thread_temp = setupConnectionThread;
									try {
										thread_temp.interrupt();
									} catch (Exception e) {
										BtLog.d("BluetoothCommManager_noAck",
												"Exception-1-thread_temp.interrupt Exception:" + e);
									}
									setupConnectionThread = null;
								}
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog.e("BluetoothCommManager_noAck", "opendevice--pair timeout or pinCode wrong");
								mainLock2.unlock();
								return -2;
							}
							pairResult = 0;
							this.setupConnectionThread.setDaemon(true);
							this.setupConnectionThread.start();
						}
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail.");
				if (this.setupConnectionThread == null) {
					BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionThread=null--3--");
					receiverThread.quit();
					try {
						appContext3
								.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e) {
						BtLog.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
					} catch (Exception e) {
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--29--");
					}
					if (connectReceiverThread != null) {
						connectReceiverThread.quit();
						connectReceiverThread = null;
					} else {
						BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
					}

					try {
						appContext3
								.unregisterReceiver(connectStateReceiver);
						connectStateReceiverRegistered = false;
					} catch (IllegalArgumentException e) {
						BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
					} catch (Exception e) {
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--30--");
					}
					setState(0);
					if (setupConnectionThread != null) {
						setupConnectionThread.cancel();
						NoAckConnectThread thread_temp = setupConnectionThread;
						try {
							thread_temp.interrupt();
						} catch (Exception e) {
							BtLog.d("BluetoothCommManager_noAck",
									"Exception-1-thread_temp.interrupt Exception:" + e);
						}
						setupConnectionThread = null;
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					BtLog.e("BluetoothCommManager_noAck", "opendevice--mSetupConnectionThread=null,return -2");
					mainLock2.unlock();
					return -2;
				} else {
					this.setupConnectionThread.setDaemon(true);
					this.setupConnectionThread.start();
				}
			}
		} else {
			// remoteDevice.getBondState() != BluetoothDevice.BOND_NONE
			bondedLastTime = true;
			BtLog.d("BluetoothCommManager_noAck",
					"bonded last time, connect directly");
			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
		}
		// State 1 is set once here for all branches that reach the 60 s wait.
		setState(1);

		// wait up to 60 seconds for the connection to be set up
		final long startTime = System.currentTimeMillis();
		connectCondition.block(60000);
		connectCondition.close();
		final long endTime = System.currentTimeMillis();
		bondPending = false;

		receiverThread.quit();
		// unregister broadcast receiver for pairing request because pin
		// setup is finished already
		try {
			appContext3.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e) {
			BtLog.e("BluetoothCommManager_noAck",
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--9");
		} catch (Exception e) {
			BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--31--");
		}

		if (setupSuccess == true) {
			if (userBreak) {
				BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
			ctrlThread = new NoAckCtrlThread(this);
			ctrlThread.start();

			BtLog.e("BluetoothCommManager_noAck", "creat UnpackDataThread");
			unpackThread = new NoAckUnpackDataThread(this);
			unpackThread.start();

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			connected = true;

			connectAborted = false;
			setState(STATE_ACTIVE);
			BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth success");
			mainLock2.unlock();
			return 0;
		}

		BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess);
		if (connectReceiverThread != null) {
			connectReceiverThread.quit();
			connectReceiverThread = null;
		} else {
			BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
		}
		try {
			appContext3.unregisterReceiver(connectStateReceiver);
			connectStateReceiverRegistered = false;
		} catch (IllegalArgumentException e) {
			BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
		} catch (Exception e) {
			BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--32--");
		}

		setupFailed = true;
		setState(0);

		// clean setupConnectionThread data
		if (setupConnectionThread != null) {
			new ConnectTimeoutThread(this).start();
			abortCondition.block(10000);
			abortCondition.close();
			NoAckConnectThread thread_temp = setupConnectionThread;
			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
			}
			setupConnectionThread = null;
		}

		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed");
		mainLock2.unlock();
		if ((endTime - startTime) > 59000) {
			return ERR_TIMEOUT2;
		} else {
			return -2;
		}
	}

	/**
	 * Setpin open with an explicit mode; an unknown mode returns ERR_TIMEOUT2 (-3) before any
	 * state changes. It stores pinCode, sets deviceLinked and then runs the same sequence as the
	 * three-argument setpin open.
	 */
	@Override
	public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, final CommunicationCallBack cb,
			final CommunicationMode mode)
	{
		long connectTime;
		long startTime;

		mainLock2.lock();

		if (connected)
		{
			mainLock2.unlock();
			return 0;
		}
		BtLog.d("BluetoothCommManager_noAck", "openDeviceWithSetpin(identifiers,pinCode,cb,mode)");
		BtLog.d("BluetoothCommManager_noAck", "mac=" + identifiers);
		if (mode == CommunicationMode.MODE_DUPLEX)
		{
			communicationMode = 1;
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode=MODE_DUPLEX");
		}
		else if (mode == CommunicationMode.MODE_MASTERSLAVE)
		{
			communicationMode = 0;
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode=MODE_MASTERSLAVE");
		}
		else
		{
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode error");
			mainLock2.unlock();
			return ERR_TIMEOUT2;
		}

		openInProgress = true;
		this.stopSearchDevices();

		this.deviceLinked = true;
		this.pinCode = pinCode;
		this.macAddress = identifiers;
		this.callBack = cb;
		this.running = false;
		this.retryCount = 0;
		lastErrorCode = -1;
		bondRequested = false;

		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;
		setupFlag = false;
		pairing = false;

		connectLock = new ReentrantLock();

		closing2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		pairAttempts = 0;
		pairResult = -1;
		scanTimedOut = false;

		if (scanTimeoutTimer != null)
		{
			BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--5");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (bufferLock)
		{
			protocolState = FrameState.STX;
			rawDataQueue.clear();
			frameData.clear();
			frameBuffer = new CommPacket();
			frameLrc = 0;
		}

		if (!BluetoothAdapter.checkBluetoothAddress(identifiers))
		{
			BtLog.e("BluetoothCommManager_noAck", "bluetooth device is not legal," + identifiers);
			mainLock2.unlock();
			return ERR_INVALID_ADDRESS;
		}

		// get the remote device object
		adapter = defaultAdapter;

		BluetoothDevice mBluetoothDevice = this.adapter.getRemoteDevice(identifiers);
		remoteDevice = mBluetoothDevice;
		currentDevice = mBluetoothDevice;

		if (!adapter.isEnabled())
		{
			BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

			HandlerThread adapterStateThread = new HandlerThread("BluetoothOPThread");
			adapterStateThread.start();
			Handler adapterStateHandler = new Handler(adapterStateThread.getLooper());

			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{

				e.printStackTrace();
			}

			// waiting for ACTION_STATE_CHANGED to fire
			try
			{
				appContext3.registerReceiver(adapterStateReceiver,
						new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, adapterStateHandler);
			}
			catch (IllegalStateException e)
			{

				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--1-4-");
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--11--");
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;

			}

			boolean ret = adapter.enable();
			if (!ret)
			{
				BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");

				try
				{

					appContext3.unregisterReceiver(adapterStateReceiver);
				}
				catch (IllegalArgumentException e)
				{
					BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
				}
				catch (Exception e)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--33--");
				}
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;
			}

			enableCondition.block(10000);
			enableCondition.close();

			try
			{
				appContext3.unregisterReceiver(adapterStateReceiver);
			}
			catch (IllegalArgumentException e)
			{
				BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
			}
			catch (Exception e)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--34--");
			}
			adapterStateThread.quit();
			if (bluetoothAvailable == false)
			{
				mainLock2.unlock();

				return -2;
			}
		}

		if (adapter.isDiscovering())
		{
			BtLog.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");

			adapter.cancelDiscovery();

		}

		receiverThread = new HandlerThread("acmerobertbluetoothmangerbroadcastthread");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		filter2.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// pairing broadcast receiver,before registerReceiver
		filter2.setPriority(Integer.MAX_VALUE);

		try
		{
			appContext3.registerReceiver(pairingRequestReceiver, filter2, null, receiverHandler);
		}
		catch (IllegalStateException e)
		{

			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--2-4-");
			receiverThread.quit();
			mainLock2.unlock();
			return -2;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--12--");
			receiverThread.quit();
			mainLock2.unlock();
			return -2;

		}
		closeRequested = false;

		BtLog.d("BluetoothCommManager_noAck", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);
		if (!connectStateReceiverRegistered)// only register one time to receive
											// ACL_DISCONNECTED state
		{
			// try to unregister first before registerReceiver
			try
			{
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			}
			catch (IllegalArgumentException e)
			{
				BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--9--");
			}
			catch (Exception e)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--35--");
			}

			connectReceiverThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
			connectReceiverThread.start();
			connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
			IntentFilter filter7 = new IntentFilter();
			filter7.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter7.setPriority(Integer.MAX_VALUE);

			try
			{
				appContext3.registerReceiver(connectStateReceiver, filter7, null, connectReceiverHandler);
			}
			catch (IllegalStateException e)
			{

				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--3-4-");
				receiverThread.quit();
				try
				{

					appContext3.unregisterReceiver(pairingRequestReceiver);
				}
				catch (IllegalArgumentException e0)
				{
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
				}
				catch (Exception e0)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--36--");
				}
				connectReceiverThread.quit();
				mainLock2.unlock();
				return -2;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--14--");
				receiverThread.quit();
				try
				{

					appContext3.unregisterReceiver(pairingRequestReceiver);
				}
				catch (IllegalArgumentException e0)
				{
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
				}
				catch (Exception e0)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--36--");
				}
				connectReceiverThread.quit();
				mainLock2.unlock();
				return -2;
			}

			connectStateReceiverRegistered = true;
		}
		setupSuccess = false;// initialize

		this.setupConnectionThread = new NoAckConnectThread(this, mBluetoothDevice);

		BtLog.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		this.adapter.cancelDiscovery();

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		if (this.noPairFlag == 0)// 'par' file says this phone cannot pair here
		{
			BtLog.d("BluetoothCommManager_noAck", "par file indicate this phone can not pair here.");

			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
			this.setState(1);
		}
		else if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)// 10
		{

			bondedLastTime = false;

			try
			{
				boolean ret = ClsUtils.createBond(mBluetoothDevice.getClass(), mBluetoothDevice);

				if (ret)
				{
					BtLog.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					// Blocks until the pairing receiver opens pairCondition, or for at most 40000
					// ms. ret is false only when the wait ran out.
					ret = pairCondition.block(40000);// wait up to 40 s for pairing
					pairCondition.close();
					pairCondition = null;

					if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED)
					{
						this.setupConnectionThread.setDaemon(true);
						this.setupConnectionThread.start();
					}
					else
					{
						BtLog.info("BluetoothCommManager_noAck",
								"pairing=" + pairing + ",block ret=" + ret + ",creabBondCount=" + createBondCount);

						// Connects without a bond when pairing is not marked and either the wait
						// ran out or 6 or more bond attempts were counted; otherwise the attempt
						// ends with -2.
						if ((!pairing && !ret) || (!pairing && createBondCount >= 6))
						{
							pairResult = 0;

							this.setupConnectionThread.setDaemon(true);
							this.setupConnectionThread.start();
						}
						else
						{
							receiverThread.quit();

							try
							{
								appContext3.unregisterReceiver(pairingRequestReceiver);
							}
							catch (IllegalArgumentException e)
							{
								BtLog.e("BluetoothCommManager_noAck",
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
							}
							catch (Exception e)
							{
								BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--37--");
							}

							if (connectReceiverThread != null)
							{
								connectReceiverThread.quit();
								connectReceiverThread = null;
							}
							else
								BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

							try
							{
								appContext3.unregisterReceiver(connectStateReceiver);
								connectStateReceiverRegistered = false;
							}
							catch (IllegalArgumentException e)
							{
								BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
							}
							catch (Exception e)
							{
								BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--38--");
							}

							setState(0);

							if (this.setupConnectionThread != null)
							{
								this.setupConnectionThread.cancel();
								NoAckConnectThread thread_temp;
								thread_temp = setupConnectionThread;
								try
								{
									thread_temp.interrupt();
								}
								catch (Exception e)
								{
									BtLog.d("BluetoothCommManager_noAck",
											"Exception-1-thread_temp.interrupt Exception:" + e);
								}
								setupConnectionThread = null;
							}

							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}

							BtLog.e("BluetoothCommManager_noAck", "opendevice--pair timeout or pinCode wrong");
							mainLock2.unlock();
							return -2;
						}
					}
				}
				else
				{
					BtLog.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");

					this.setupConnectionThread.setDaemon(true);
					this.setupConnectionThread.start();
				}

				// State 1 is set here after the bond step; the other branches set it inline.
				this.setState(1);
			}
			catch (Exception e)
			{
				e.printStackTrace();

				BtLog.e("BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail.");
				if (this.setupConnectionThread == null)
				{
					BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionThread=null--4--");

					receiverThread.quit();

					try
					{
						appContext3.unregisterReceiver(pairingRequestReceiver);
					}
					catch (IllegalArgumentException e0)
					{
						BtLog.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
					}
					catch (Exception e0)
					{
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--37--");
					}

					if (connectReceiverThread != null)
					{
						connectReceiverThread.quit();
						connectReceiverThread = null;
					}
					else
						BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

					try
					{
						appContext3.unregisterReceiver(connectStateReceiver);
						connectStateReceiverRegistered = false;
					}
					catch (IllegalArgumentException e2)
					{
						BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
					}
					catch (Exception e3)
					{
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--38--");
					}
					setState(0);

					if (this.setupConnectionThread != null)
					{

						this.setupConnectionThread.cancel();
						NoAckConnectThread thread_temp;
						thread_temp = setupConnectionThread;
						try
						{
							thread_temp.interrupt();
						}
						catch (Exception e4)
						{
							BtLog.d("BluetoothCommManager_noAck",
									"Exception-1-thread_temp.interrupt Exception:" + e4);
						}
						setupConnectionThread = null;
					}

					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}

					BtLog.e("BluetoothCommManager_noAck", "opendevice--mSetupConnectionThread=null,return -2");
					mainLock2.unlock();
					return -2;

				}
				else
				{
					setupConnectionThread.setDaemon(true);
					this.setupConnectionThread.start();
					this.setState(1);
				}
			}

		}
		else // already bonded
		{
			bondedLastTime = true;
			BtLog.d("BluetoothCommManager_noAck", "bonded last time, connect directly");
			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
			this.setState(1);
		}

		startTime = System.currentTimeMillis();
		// Waits up to 60 s for the connect thread to open connectCondition. The elapsed time
		// measured here decides the error code on failure: more than 59000 ms returns ERR_TIMEOUT2
		// (-3), anything shorter returns -2.
		connectCondition.block(60000);
		connectCondition.close();
		connectTime = System.currentTimeMillis() - startTime;

		// bondPending is cleared after the wait, before the pairing receiver is removed.
		bondPending = false;

		receiverThread.quit();

		try
		{
			appContext3.unregisterReceiver(pairingRequestReceiver);
		}
		catch (IllegalArgumentException e0)
		{
			BtLog.e("BluetoothCommManager_noAck",
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--12");
		}
		catch (Exception e0)
		{
			BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--39--");
		}

		if (setupSuccess)
		{
			if (userBreak) // check user break condition befor going on
			{
				BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--4");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
			this.ctrlThread = new NoAckCtrlThread(this);
			ctrlThread.start();

			BtLog.e("BluetoothCommManager_noAck", "creat UnpackDataThread");
			this.unpackThread = new NoAckUnpackDataThread(this);
			unpackThread.start();

			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// connected is set only after both worker threads are running. A later call that sees
			// it returns 0 at once.
			connected = true;
			connectAborted = false;

			setState(STATE_ACTIVE);

			BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth success");

			mainLock2.unlock();

			return 0;

		}
		else
		{

			BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess);

			if (connectReceiverThread != null)
			{
				connectReceiverThread.quit();
				connectReceiverThread = null;
			}
			else
				BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

			try
			{
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			}
			catch (IllegalArgumentException e0)
			{
				BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
			}
			catch (Exception e1)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--40--");
			}

			setupFailed = true;

			setState(0);
			if (this.setupConnectionThread != null)
			{
				// start the watchdog, then wait up to 10 s on abortCondition
				ConnectTimeoutThread wd = new ConnectTimeoutThread(this);
				wd.start();

				// The watchdog is expected to open abortCondition. The wait is capped at 10000
				// ms, and after that the connect thread is interrupted whether or not the watchdog
				// finished.
				abortCondition.block(10000);
				abortCondition.close();

				NoAckConnectThread thread_temp;
				thread_temp = setupConnectionThread;
				try
				{
					thread_temp.interrupt();
				}
				catch (Exception e2)
				{
					BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e2);
				}
				setupConnectionThread = null;
			}

			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e0)
			{
				e0.printStackTrace();
			}

			BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed");

			mainLock2.unlock();

			if (connectTime > 59000)
			{
				return ERR_TIMEOUT2;
			}

			else
			{
				return -2;
			}

		}
	}

	/**
	 * Only raises breakCalibrate. calibrateCommParameter checks it at the start of each round, so
	 * a round that has already begun runs to its end first.
	 */
	@Override
	public void stopCalibrate(){
		BtLog.d("BluetoothCommManager_noAck","stopCalibrate()");
		this.breakCalibrate = true;
	}
}
