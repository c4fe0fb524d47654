/*
 * Owns one process-wide connection. openDeviceForReconnect starts ConnectThread and blocks up to
 * 60 s on connectCondition, then starts CtrlThread and UnpackDataThread and spins until both
 * handlers exist. exchangeData packs each outgoing frame and writes it on writeThread, and
 * UnPackBluetoothFrame turns incoming bytes into whole frames posted to dataHandler. Each step
 * arms AckTimeoutTask timers, and the numeric session state (0 closed, 1 connecting, 2 connected,
 * 3 exchanging, 5 cancelling, 6 closing) records which step is pending. openLock serialises open,
 * exchange, cancel and close.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dorsaza.robert.comm.adapter.CommParameter;
import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.DeviceInfo;
import com.dorsaza.robert.comm.api.DeviceSearchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bluetooth link with the acknowledged frame protocol (channel BLUETOOTH): every frame sent is
 * answered by an ACK (65) from the device, and every data frame (68) received is acknowledged.
 * The protocol itself runs in CtrlHandler (dataHandler); this class opens and closes the link,
 * sends frames and cuts the received bytes into frames.
 */
public class BluetoothManager extends CommunicationManagerBase {
	private static final String TAG = "BluetoothCommManager";
	private static final String PARAMS_FILE_PATH = "com/dorsaza/liu/comm/api/BluetoothCommParams.xml";

	/**
	 * The standard Serial Port Profile service UUID.
	 */
	static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * Created lazily by getInstance(Context) and kept for the life of the process; the static
	 * fields below are shared by every caller.
	 */
	private static BluetoothManager instance = null;
	static Context appContext2;
	/**
	 * The open waits for this handler to become non-null after starting the control thread. Close
	 * quits its looper and nulls it, so AckTimeoutTask and the frame parser then post nothing.
	 */
	static Handler dataHandler;
	static boolean sendingFrame;
	/**
	 * These three start at -1 and are replaced only when a CommParameter with Bluetooth parameters
	 * is passed to openDevice. Being static, they stay in force for later opens.
	 */
	static short testRfCommMethod = -1;
	static short testNeedPair = -1;
	static short testSleepTime = -1;
	static boolean bondAttempted;
	static boolean ackReceived;
	static int openFailedBlockCounts;
	static boolean connectStateReceiverRegistered = false;
	static BroadcastReceiver connectStateReceiver = new DisconnectReceiver();
	static BluetoothDevice btDeviceCmp;
	/** The app's passkey listener; this app sets none, so passkey pairing is left to the system. */
	static Object passkeyCb;
	/**
	 * Kept with the listener field above and not read or written elsewhere in this class.
	 */
	static int mPassKey;
	static boolean isClosingDevice;
	/**
	 * Static so that it is shared with code outside this instance; this class only creates it.
	 */
	static ConditionVariable closeDeviceCondition = new ConditionVariable();

	BluetoothCommParam baseParam;
	short rfCommMethod = -1;
	short sleepTime = -1;
	short pairingSupport = -1;
	short pairState = -1;
	BluetoothAdapter defaultAdapter;
	Lock openLock = new ReentrantLock();
	Lock stateLock = new ReentrantLock();
	ConnectThread setupThread;
	ExchangeThread writeThread;
	CtrlThread readThread;
	UnpackDataThread unpackThread;
	Handler connectHandler;
	HandlerThread connectBroadcastThread;
	ConditionVariable connectCondition = new ConditionVariable();
	ConditionVariable pairCondition;
	ConditionVariable ackCondition = new ConditionVariable();
	ConditionVariable closeBlock = new ConditionVariable();
	ConditionVariable downloadCondition = new ConditionVariable();
	boolean setupSuccess;
	boolean setupFailed;
	boolean userAborted;
	boolean bondedLastTime;
	boolean isCalibrating;
	boolean cancelRequested;
	boolean pairingInProgress;
	boolean bondChecked;
	boolean opened;
	boolean connected;
	boolean ackPending;
	boolean exchanging;
	boolean sendPending;
	boolean notifySendOk;
	boolean scanTimedOut;
	boolean lastStateConnected;
	boolean abortRequested;
	boolean downloading;
	boolean defaultNeedSetpin;
	boolean openInProgress;
	String deviceMac;
	String pinCode = "0000";
	BluetoothDevice remoteDevice;
	int createBondCount;
	int connectAttempts;
	int commMode = -1;
	int recvFrameNum = -1;
	int lastRecvFrameNum = -1;
	int wrongAckCount;
	int retryCount;
	int retryCount2;
	int ackRetries;
	int disconnectRetries;
	int lastError = -1;
	/**
	 * The current acknowledgement wait in ms. exchangeData scales it with the payload size, while
	 * resetTimeouts, cancelExchange and closeDevice put it back to 1000.
	 */
	long ackTimeout = 1000;
	long sendStartTime;
	Timer ackTimer;
	Timer exchangeTimer;
	CommFrame currentComData;
	CommunicationCallBack callback;
	DownloadCallback downloadListener;
	DownloadState downloadState;
	byte[] downloadBuffer = new byte[4096];
	int downloadLength;
	Object bufferLock = new Object();
	/**
	 * Where the frame parser stands within the current frame. It survives between calls, so a
	 * frame that arrives split over several reads continues where it stopped.
	 */
	FrameState parseState = FrameState.STX;
	/**
	 * Holds received bytes not yet parsed; it is only touched under bufferLock.
	 */
	ArrayList sendQueue = new ArrayList();
	/**
	 * Collects the data bytes of the frame being parsed. Its size is compared with the frame's
	 * length field to know when the data ends.
	 */
	ArrayList receiveQueue = new ArrayList();
	CommPacket frameBuffer = new CommPacket();
	/**
	 * Reset to 0 on every open together with the parser state.
	 */
	byte frameSequence;
	/**
	 * NOTSTART means no search is running; startDiscovery sets START and stopDiscovery sets it
	 * back.
	 */
	DiscoveryState connectState = DiscoveryState.NOTSTART;
	DeviceSearchListener deviceSearchListener;
	/**
	 * A new map per search. The delayed stop compares its identity to tell whether the search it
	 * was armed for is still the current one.
	 */
	Map foundDevices;
	Set bondedDevices;
	Context searchContext;
	/**
	 * Registered on the search context for found, started and finished actions, and unregistered
	 * by stopDiscovery from the same context.
	 */
	final BroadcastReceiver connectReceiver = new DeviceFoundReceiver(this);
	private final BroadcastReceiver pairingReceiver = new PairingRequestReceiver(this);
	private HandlerThread pairingThread;
	/**
	 * Written only through setSessionState, which logs every change.
	 */
	private int sessionState;

	private BluetoothManager(Context context) {
		appContext2 = context;
		// Defaults come from the bundled XML resource. When that resource is missing or
		// unreadable, the null result is replaced by a fresh BluetoothCommParam.
		baseParam = (BluetoothCommParam) new CommParamLoader("bluetooth").loadFromResource(PARAMS_FILE_PATH);
		if (baseParam == null) {
			baseParam = new BluetoothCommParam();
		}
		// null on a device without Bluetooth; open and discovery both check for that before using
		// it.
		defaultAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	public static synchronized BluetoothManager getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothManager(context);
		}
		// The context is replaced on every call, even when the instance already exists, so
		// receivers later register on the latest caller's context.
		appContext2 = context;
		return instance;
	}

	/**
	 * Never creates the manager; null until getInstance(Context) was called.
	 */
	public static BluetoothManager getInstance() {
		return instance;
	}

	final int getSessionState() {
		return sessionState;
	}

	final void setSessionState(int state) {
		BtLog.d(TAG, "session state " + sessionState + " -> " + state);
		sessionState = state;
	}

	/**
	 * Back to the connected state with the default ack timeout, after an exchange ended.
	 */
	final void resetTimeouts() {
		ackTimeout = 1000;
		retryCount = 0;
		retryCount2 = 0;
		// State 2 is the connected state that a new exchange starts from.
		setSessionState(2);
	}

	BluetoothCommParam loadBluetoothCommParameterFromFileSystem(Context context) {
		// Reads filesDir/btCommParam/btCommParams.xml, the same file that the save below writes. A
		// missing file and a failed load both give null.
		File file = new File(context.getFilesDir(), "btCommParam" + File.separator + "btCommParams.xml");
		com.dorsaza.bluetooth.comm.api.CommParameter params = new com.dorsaza.bluetooth.comm.api.CommParameter();
		if (!file.exists() || !params.load(file.getAbsolutePath())) {
			return null;
		}
		return params.getBluetoothCommParam();
	}

	boolean saveBluetoothCommParameterToFileSystem(Context context, BluetoothCommParam param) {
		File dir = new File(context.getFilesDir(), "btCommParam");
		// Creates the directory on first use. If it cannot be made the result is false; otherwise
		// the save's own result is returned.
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		return new com.dorsaza.bluetooth.comm.api.CommParameter(param)
				.save(new File(dir, "btCommParams.xml").getAbsolutePath());
	}

	/**
	 * Writes one frame to the device. The frame number advances by 8 with every frame packed.
	 */
	int exchangeData(CommFrame frame) {
		try {
			// writeThread is null before an open and after a close. The NullPointerException this
			// causes is turned into -1 instead of being thrown on.
			writeThread.write(FrameUtil.packBluetoothFrame(frame).toBytes());
			return 0;
		} catch (NullPointerException e) {
			BtLog.e(TAG, "exchangeData--no link to write to");
			return -1;
		}
	}

	/**
	 * Cuts the received bytes into frames (STX, type, number, length, data, LRC, ETX) and posts
	 * each whole frame to dataHandler. A frame that breaks the format throws FrameException; the
	 * bytes parsed so far are dropped by the handler.
	 */
	void UnPackBluetoothFrame(byte[] bs, int len) {
		// bufferLock keeps this parser and the reset in openDeviceForReconnect from interleaving,
		// so a new session never continues a half-parsed frame from the old one.
		synchronized (bufferLock) {
			for (int i = 0; i < len; i++) {
				// Only the first len bytes of bs are taken; the rest of the buffer is ignored.
				sendQueue.add(bs[i]);
			}
			while (!sendQueue.isEmpty()) {
				byte b = (Byte) sendQueue.remove(0);
				switch (parseState) {
				case STX:
					// A byte other than 0x02 while waiting for a frame start throws at once. The
					// bytes still queued are kept and parsed on the next call.
					if (b != 0x02) {
						throw new FrameException("STX is wrong!");
					}
					frameBuffer = new CommPacket();
					frameBuffer.setType(b);
					parseState = FrameState.FRAMETYPE;
					break;
				case FRAMETYPE:
					frameBuffer.setSubtype(b);
					parseState = FrameState.FRAMENUMBER_HI;
					break;
				case FRAMENUMBER_HI:
					// Frame number and length are big-endian. For example, a high byte 0x01
					// followed by a low byte 0x2C gives 256 + 44 = 300.
					frameBuffer.setSerial((b & 0xff) << 8);
					parseState = FrameState.FRAMENUMBER_LO;
					break;
				case FRAMENUMBER_LO:
					frameBuffer.setSerial(frameBuffer.getSerial() | (b & 0xff));
					parseState = FrameState.FRAMELENGTH_HI;
					break;
				case FRAMELENGTH_HI:
					frameBuffer.setLength((short) ((b & 0xff) << 8));
					parseState = FrameState.FRAMELENGTH_LO;
					break;
				case FRAMELENGTH_LO:
					frameBuffer.setLength((short) (frameBuffer.getLength() | (b & 0xff)));
					// Data left from an earlier frame is dropped before the new frame's data
					// starts.
					receiveQueue.clear();
					// A zero-length frame has no data bytes and goes straight to its LRC byte.
					parseState = frameBuffer.getLength() == 0 ? FrameState.FRAMELRC : FrameState.FRAMEDATA;
					break;
				case FRAMEDATA:
					receiveQueue.add(b);
					if (receiveQueue.size() == frameBuffer.getLength()) {
						parseState = FrameState.FRAMELRC;
					}
					break;
				case FRAMELRC:
					// The LRC is the XOR of the type, both bytes of the number, both bytes of the
					// length and every data byte; STX and ETX are not covered. For example, type
					// 0x44, number 0x0001, length 0x0001 and data 0x10 give 0x44 ^ 0x01 ^ 0x01 ^
					// 0x10 = 0x54.
					byte lrc = (byte) (frameBuffer.getSubtype() ^ (frameBuffer.getSerial() >> 8)
							^ frameBuffer.getSerial() ^ (frameBuffer.getLength() >> 8) ^ frameBuffer.getLength());
					for (Object item : receiveQueue) {
						lrc ^= (Byte) item;
					}
					if (lrc != b) {
						// The state is reset before throwing, so the next byte has to start a new
						// frame.
						parseState = FrameState.STX;
						throw new FrameException("FrameLRC is wrong!");
					}
					frameBuffer.setChecksum(b);
					parseState = FrameState.FRAMEETX;
					break;
				case FRAMEETX:
					// Reset first so that the parser is ready for the next frame even when the ETX
					// check throws.
					parseState = FrameState.STX;
					if (b != 0x03) {
						throw new FrameException("ETX is wrong!");
					}
					// The data is copied into a new list because receiveQueue is cleared and
					// reused for the next frame. The frame's count is set from the received frame
					// number.
					CommFrame frame = new CommFrame(frameBuffer.getSubtype(), new ArrayList<Byte>(receiveQueue));
					frame.setCount(frameBuffer.getSerial());
					receiveQueue.clear();
					// A whole frame is dropped when no handler exists, as after a close.
					if (dataHandler != null) {
						// Message what 0 with both args 0 and the frame as obj; the handler only
						// ever receives complete frames.
						dataHandler.obtainMessage(0, 0, 0, frame).sendToTarget();
					}
					break;
				}
			}
		}
	}

	@Override
	public int openDevice(String identifier) {
		// With no callback and no mode, master-slave is used.
		return openDevice(identifier, null, CommunicationMode.MODE_MASTERSLAVE);
	}

	@Override
	public int openDevice(String identifier, CommunicationCallBack ccb) {
		return openDevice(identifier, ccb, CommunicationMode.MODE_MASTERSLAVE);
	}

	@Override
	public int openDevice(String identifier, CommunicationCallBack ccb, CommunicationMode cm) {
		callback = ccb;
		// Only DUPLEX maps to 1; every other mode, including null, becomes 0.
		commMode = cm == CommunicationMode.MODE_DUPLEX ? 1 : 0;
		// The callback and mode are stored before the open, so they are replaced even when the
		// device turns out to be open already.
		return openDeviceForReconnect(identifier);
	}

	@Override
	public int openDevice(String identifier, CommParameter cp) {
		return openDevice(identifier, cp, null, CommunicationMode.MODE_MASTERSLAVE);
	}

	@Override
	public int openDevice(String identifier, CommParameter cp, CommunicationCallBack ccb, CommunicationMode cm) {
		if (cp != null && cp.getBluetoothCommParam() != null) {
			// sendingFrame is raised and the three test overrides are copied here only when
			// Bluetooth parameters are present; a null cp leaves the earlier values in place.
			sendingFrame = true;
			testRfCommMethod = cp.getBluetoothCommParam().XCP_getRfCommMethod();
			testNeedPair = cp.getBluetoothCommParam().XCP_getNeedPair();
			testSleepTime = cp.getBluetoothCommParam().XCP_getSleepTime();
		}
		return openDevice(identifier, ccb, cm);
	}

	@Override
	public int openDeviceWithSetpin(String identifier, String pincode, CommunicationCallBack ccb) {
		return openDeviceWithSetpin(identifier, pincode, ccb, CommunicationMode.MODE_MASTERSLAVE);
	}

	@Override
	public int openDeviceWithSetpin(String identifier, String pincode, CommunicationCallBack ccb,
			CommunicationMode cm) {
		// The PIN and the set-PIN flag stay set for later opens, including ones made without a
		// PIN.
		pinCode = pincode;
		defaultNeedSetpin = true;
		return openDevice(identifier, ccb, cm);
	}

	/**
	 * Connects to the device: returns 0 when linked (or already linked), -1 for a malformed
	 * address, -2 when Bluetooth is off or the connect failed, -3 when the connect wait ran out.
	 */
	int openDeviceForReconnect(String mac) {
		// openLock is held for the whole open, including the wait of up to 60 s, so exchanges,
		// cancels and closes queue behind it.
		openLock.lock();
		try {
			if (opened) {
				return 0;
			}
			if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
				BtLog.e(TAG, "bluetooth device is not legal," + mac);
				return -1;
			}
			if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
				BtLog.e(TAG, "Bluetooth is not open");
				return -2;
			}
			// A running scan is cancelled before connecting.
			if (defaultAdapter.isDiscovering()) {
				defaultAdapter.cancelDiscovery();
			}
			deviceMac = mac;
			remoteDevice = defaultAdapter.getRemoteDevice(mac);
			btDeviceCmp = remoteDevice;
			// The parser is reset under bufferLock so that leftover bytes or a half frame from the
			// last session cannot join the new one.
			synchronized (bufferLock) {
				parseState = FrameState.STX;
				sendQueue.clear();
				receiveQueue.clear();
				frameBuffer = new CommPacket();
				frameSequence = 0;
			}
			userAborted = false;
			ackPending = false;
			setupFailed = false;
			setupSuccess = false;
			lastRecvFrameNum = -1;
			// A new condition for each open, so a signal left over from an earlier pairing cannot
			// end this open's wait.
			pairCondition = new ConditionVariable();
			createBondCount = 0;

			// The pairing receiver runs on its own looper, so its broadcasts are handled while
			// this thread blocks on connectCondition.
			pairingThread = new HandlerThread("BluetoothManagerPairing");
			pairingThread.start();
			IntentFilter pairFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
			pairFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			appContext2.registerReceiver(pairingReceiver, pairFilter, null, new Handler(pairingThread.getLooper()));
			// The ACL-disconnect receiver is static and registered once. It stays registered
			// across reconnects until closeResource removes it.
			if (!connectStateReceiverRegistered) {
				connectBroadcastThread = new HandlerThread("BluetoothManagerConnect");
				connectBroadcastThread.start();
				appContext2.registerReceiver(connectStateReceiver,
						new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED), null,
						new Handler(connectBroadcastThread.getLooper()));
				connectStateReceiverRegistered = true;
			}

			setSessionState(1);
			long start = System.currentTimeMillis();
			// Closed before the thread starts, so a signal left over from an earlier attempt
			// cannot end the wait at once.
			connectCondition.close();
			setupThread = new ConnectThread(this, remoteDevice);
			setupThread.setDaemon(true);
			setupThread.start();
			// The wait ends when the condition opens or after 60 s; setupSuccess, not the way the
			// wait ended, decides the outcome.
			connectCondition.block(60 * 1000);
			connectCondition.close();
			// Pairing matters only during the connect, so the receiver and its looper go whatever
			// the outcome.
			unregister(pairingReceiver);
			pairingThread.quit();

			if (!setupSuccess) {
				setupFailed = true;
				setSessionState(0);
				if (setupThread != null) {
					setupThread.cancel();
					setupThread.interrupt();
					setupThread = null;
				}
				BtLog.e(TAG, "connecting bluetooth failed");
				// A failure after more than 59 s means the 60 s limit ran out and gives -3. A
				// faster failure, for example after 5 s, gives -2.
				return System.currentTimeMillis() - start > 59 * 1000 ? -3 : -2;
			}
			readThread = new CtrlThread(this);
			readThread.start();
			unpackThread = new UnpackDataThread(this);
			unpackThread.start();
			// Spins in 10 ms steps until both threads have published their handlers; this wait has
			// no time limit.
			while (dataHandler == null || connectHandler == null) {
				Thread.sleep(10);
			}
			// opened is set only after both handlers exist, so a caller that sees isConnected()
			// true finds the worker threads in place.
			opened = true;
			connected = true;
			setSessionState(2);
			BtLog.d(TAG, "connecting bluetooth success");
			return 0;
		} catch (InterruptedException e) {
			// An interrupt during the handler wait returns -2 without marking the link open.
			return -2;
		} finally {
			openLock.unlock();
		}
	}

	/**
	 * Stops the link's threads without unregistering the disconnect receiver, before a
	 * reconnect.
	 */
	void closeResourceForReconnect() {
		ackPending = true;
		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}
		if (setupThread != null) {
			setupThread.cancel();
			setupThread = null;
		}
		if (writeThread != null) {
			writeThread.cancel();
			writeThread = null;
		}
		if (dataHandler != null) {
			// Quitting the loopers ends the control and unpack threads; their thread fields are
			// cleared together with the handlers.
			dataHandler.getLooper().quit();
			dataHandler = null;
			readThread = null;
		}
		if (connectHandler != null) {
			connectHandler.getLooper().quit();
			connectHandler = null;
			unpackThread = null;
		}
		// With opened false and state 0, the next openDeviceForReconnect starts from scratch
		// instead of returning 0 at once.
		opened = false;
		connected = false;
		setSessionState(0);
	}

	@Override
	public int exchangeData(List<Byte> dataList, long timeout) {
		// Uses the callback stored by the last open or exchange.
		return exchangeData(dataList, timeout, callback);
	}

	/**
	 * Sends one data frame: 0 when sent, -2 when not open, -3 while downloading, -1 while another
	 * exchange is running. The answer comes to the callback (onSendOK when the device acknowledged
	 * it, then onReceive, or onTimeout after the timeout).
	 */
	@Override
	public int exchangeData(List<Byte> dataList, long timeout, CommunicationCallBack ccb) {
		openLock.lock();
		try {
			if (!opened) {
				return -2;
			}
			if (downloading) {
				return -3;
			}
			if (exchanging) {
				return -1;
			}
			// The callback is replaced for each exchange, so answers go to the most recent caller.
			callback = ccb;
			exchanging = true;
			sendPending = true;
			retryCount = 0;
			retryCount2 = 0;
			wrongAckCount = 0;
			scanTimedOut = false;
			// The ack wait is 1500 ms plus one second for each whole 3072 bytes: 5000 bytes give
			// 5000 / 3072 = 1, so 2500 ms, and 100 bytes give 1500 ms.
			ackTimeout = dataList.size() / 3072 * 1000 + 1500;
			// Type 68 marks a data frame.
			currentComData = new CommFrame((byte) 68, dataList);
			setSessionState(3);
			if (ackTimer != null) {
				ackTimer.cancel();
			}
			ackTimer = new Timer();
			// Both timers post the same code 14 to dataHandler, so the message alone does not show
			// which timer fired.
			ackTimer.schedule(new AckTimeoutTask(this), ackTimeout);
			if (exchangeTimer != null) {
				exchangeTimer.cancel();
			}
			exchangeTimer = new Timer();
			// The overall timer never fires before the ack timer: a timeout of 1000 with an ack
			// wait of 2500 is scheduled at 2500.
			exchangeTimer.schedule(new AckTimeoutTask(this), Math.max(timeout, ackTimeout));
			sendStartTime = System.currentTimeMillis();
			// The write's own result is not looked at; 0 is returned once the frame has been
			// handed over.
			exchangeData(currentComData);
			return 0;
		} finally {
			openLock.unlock();
		}
	}

	/**
	 * Cancels the running exchange (frame 67): 0 when sent, -2 when not open, -3 while a cancel
	 * already runs.
	 */
	@Override
	public int cancelExchange() {
		openLock.lock();
		try {
			if (!opened) {
				return -2;
			}
			// A second cancel while state 5 is still pending is refused instead of stacking more
			// timers.
			if (getSessionState() == 5) {
				return -3;
			}
			setSessionState(5);
			ackRetries = 0;
			ackTimeout = 1000;
			if (ackTimer != null) {
				ackTimer.cancel();
			}
			ackTimer = new Timer();
			ackTimer.schedule(new AckTimeoutTask(this), ackTimeout);
			// Frame 67 carries no data; its answer is awaited with the default 1000 ms timer.
			exchangeData(new CommFrame((byte) 67, null));
			return 0;
		} finally {
			openLock.unlock();
		}
	}

	/**
	 * Tells the device the link ends (frame 83, up to 3 s for its answer) and then closes it.
	 */
	@Override
	public void closeDevice() {
		// The lock is taken and released by hand, so it can be dropped before the 3 s wait and
		// other callers are not held during it.
		openLock.lock();
		if (!opened) {
			openLock.unlock();
			return;
		}
		disconnectRetries = 0;
		ackTimeout = 1000;
		setSessionState(6);
		// Closed before the frame is sent, so an earlier open cannot end the wait for this close's
		// answer.
		closeBlock.close();
		if (ackTimer != null) {
			ackTimer.cancel();
		}
		ackTimer = new Timer();
		ackTimer.schedule(new AckTimeoutTask(this), ackTimeout);
		exchangeData(new CommFrame((byte) 83, null));
		openLock.unlock();
		// Whether the device answers or the 3 s run out, the resources are released next.
		closeBlock.block(3000);
		closeResource();
	}

	@Override
	public void closeResource() {
		// A static flag that stays true only while this teardown runs.
		isClosingDevice = true;
		closeResourceForReconnect();
		if (exchangeTimer != null) {
			exchangeTimer.cancel();
			exchangeTimer = null;
		}
		// Unlike a reconnect, a full close also drops the static disconnect receiver and its
		// looper thread.
		if (connectStateReceiverRegistered) {
			unregister(connectStateReceiver);
			connectStateReceiverRegistered = false;
		}
		if (connectBroadcastThread != null) {
			connectBroadcastThread.quit();
			connectBroadcastThread = null;
		}
		exchanging = false;
		downloading = false;
		// The static device reference is cleared so nothing outside keeps pointing at the closed
		// link.
		btDeviceCmp = null;
		isClosingDevice = false;
	}

	private void unregister(BroadcastReceiver receiver) {
		try {
			// Context throws IllegalArgumentException for a receiver that is not registered; it is
			// caught so a repeated unregister does no harm.
			appContext2.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			BtLog.d(TAG, "Receiver not registered");
		}
	}

	@Override
	public boolean isConnected() {
		// True only between a successful open and the next close.
		return opened;
	}

	@Override
	public void breakOpenProcess() {
		// Only sets the flag; an open that is waiting is not woken by it.
		userAborted = true;
	}

	@Override
	public int getCommunicationMode() {
		return commMode;
	}

	@Override
	public DeviceCommunicationChannel getDeviceCommunicationChannel() {
		return DeviceCommunicationChannel.BLUETOOTH;
	}

	/**
	 * Starts a device search: 0 when started, -1 with no adapter, -2 when Bluetooth is off, -3
	 * when discovery does not start. Found devices go to dsl; the search ends after timeout ms.
	 */
	public synchronized int startDiscovery(DeviceSearchListener dsl, long timeout, Context ctx) {
		if (defaultAdapter == null) {
			return -1;
		}
		if (!defaultAdapter.isEnabled()) {
			return -2;
		}
		// A previous search is ended first, which reports discoverComplete to that search's
		// listener.
		stopDiscovery();
		deviceSearchListener = dsl;
		searchContext = ctx;
		foundDevices = new HashMap();
		// A snapshot of the bonded devices taken at the start of the search.
		bondedDevices = defaultAdapter.getBondedDevices();
		// Cleared so that the coming stopDiscovery reports completion exactly once.
		openInProgress = false;
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// One receiver handles found, started and finished actions on the caller's context;
		// stopDiscovery unregisters it from that same context.
		ctx.registerReceiver(connectReceiver, filter);
		connectState = DiscoveryState.START;
		if (!defaultAdapter.startDiscovery()) {
			stopDiscovery();
			return -3;
		}
		// The search's own map identifies it. If another startDiscovery has replaced foundDevices
		// when the timer fires, this timer leaves the newer search alone.
		final Map search = foundDevices;
		// The stop runs on the main looper after at least 2 s: a timeout of 500 gives 2000, and
		// 10000 stays 10000.
		new Handler(ctx.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				synchronized (BluetoothManager.this) {
					if (foundDevices == search) {
						stopDiscovery();
					}
				}
			}
		}, Math.max(timeout, 2000));
		return 0;
	}

	/**
	 * Ends a running device search and reports discoverComplete once.
	 */
	public synchronized void stopDiscovery() {
		// Does nothing when no search is running, so the delayed timer and a manual stop can both
		// call it.
		if (connectState == DiscoveryState.NOTSTART) {
			return;
		}
		connectState = DiscoveryState.NOTSTART;
		if (defaultAdapter.isDiscovering()) {
			defaultAdapter.cancelDiscovery();
		}
		try {
			// Unregisters from the context that registered the receiver, as Context requires.
			searchContext.unregisterReceiver(connectReceiver);
		} catch (IllegalArgumentException e) {
			BtLog.d(TAG, "Receiver not registered");
		}
		if (deviceSearchListener != null && !openInProgress) {
			openInProgress = true;
			deviceSearchListener.discoverComplete();
		}
	}

	@Override
	public ArrayList getBondedDevices() {
		ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		// Without an adapter the result is an empty list, never null.
		if (defaultAdapter == null) {
			return devices;
		}
		for (BluetoothDevice device : defaultAdapter.getBondedDevices()) {
			DeviceInfo info = new DeviceInfo();
			info.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
			info.setName(device.getName());
			info.setIdentifier(device.getAddress());
			// Every entry is marked paired because it comes from the bonded set.
			info.setBtPairedStatus(true);
			devices.add(info);
		}
		return devices;
	}

	/**
	 * The acknowledged link has no parameter search; it reports that and returns false.
	 */
	@Override
	public boolean calibrateCommParameter(String analogDeviceId, CalibrateParamCallback aicb) {
		if (aicb != null) {
			aicb.onInformation("calibrate is not supported on this channel");
		}
		return false;
	}

	/**
	 * Nothing to stop, because calibration never starts on this channel.
	 */
	@Override
	public void stopCalibrate() {
	}

	/**
	 * File downloads run over the other links; here the callback is told at once.
	 */
	@Override
	public void newDownload(String filePath, DownloadCallback downcb) {
		// Both download variants end in the same notifier; the file path is not used.
		downLoad(filePath, downcb);
	}

	@Override
	public void downLoad(String csv, DownloadCallback downloadCallback, String filePath) {
		// The csv argument is ignored.
		downLoad(filePath, downloadCallback);
	}

	@Override
	public void downLoad(String filePath, DownloadCallback downcb) {
		downloadListener = downcb;
		// The callback is reached from a thread started here, not from the caller's stack.
		new DownloadErrorNotifier(this).start();
	}

	@Override
	public void cancelDownload() {
		// Only clears the flag that makes exchangeData return -3.
		downloading = false;
	}
}
