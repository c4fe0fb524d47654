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

public class BluetoothCommManager extends CommunicationManagerBase {
	private static boolean connectStateReceiverRegistered = false;
	static boolean sessionFlag;
	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
	static BluetoothDevice currentDevice = null;
	static boolean closing2 = false;
	public static final int ERR_PARAM = -1;
	public static final int ERR_TIMEOUT2 = -3;
	static Context appContext3;
	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();
	ConnectThread2 setupConnectionThread;
	private BluetoothAdapter adapter;
	Lock mainLock2 = null;
	Lock connectLock = null;
	private boolean connected = false;
	private boolean closed = false;
	boolean setupSuccess = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;
	CommunicationCallBack callBack = null;
	private HandlerThread receiverThread = null;
	private Handler receiverHandler = null;
	private HandlerThread connectReceiverThread = null;
	private Handler connectReceiverHandler = null;
	boolean setupFailed = false;
	boolean bondedLastTime = false;
	boolean pairFailed = false;
	boolean openInProgress = false;
	boolean closing = false;
	short noPairFlag = (short) -1;
	short pairResult = (short) -1;
	private CtrlThread2 ctrlThread = null;
	private UnpackDataThread2 unpackThread = null;
	ConditionVariable abortCondition = null;
	private String macAddress = null;
	private boolean running = false;
	private int retryCount = 0;
	boolean connectAborted = false;
	int communicationMode = -1;
	boolean bondRequested;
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
	boolean userBreak = false;
	boolean pairing;
	private int lastErrorCode;
	boolean bluetoothAvailable;
	ConditionVariable enableCondition;
	BluetoothAdapter defaultAdapter;
	private final BroadcastReceiver adapterStateReceiver;
	private BroadcastReceiver pairingRequestReceiver;

	public synchronized int tryOpenDeviceWithCallback(String mac,
			BluetoothCommParam bluetoothParam, CommunicationCallBack cb,
			CommunicationMode commMode) {
		// Every return below must unlock mainLock2. The method is also synchronized, so this lock
		// additionally guards against other code paths that take mainLock2 without holding the
		// monitor.
		mainLock2.lock();
		// Already connected: returns 0 at once and resets no session state.
		if (connected) {
			mainLock2.unlock();
			return 0;
		}
		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");

		BtLog.d("BluetoothCommManager_noAck", "mac=" + mac);
		String modeMsg = "";
		// Return codes: 0 is success, -1 is an illegal MAC address, -2 is any Bluetooth or setup
		// failure, and -3 is an unknown mode or a connect wait that ran out.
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

		// Per-session state is reset here, before the address is validated. A rejected MAC still
		// clears the previous session's queues and flags.
		openInProgress = true;

		stopSearchDevices();

		macAddress = mac;
		this.callBack = cb;
		this.running = false;
		retryCount = 0;
		lastErrorCode = -1;

		bondRequested = false;
		pairCondition = new ConditionVariable();
		createBondCount = 0;
		userBreak = false;
		sessionFlag = false;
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

		// Frame parser state and both queues are reset under bufferLock, because the reader and
		// packet threads of an earlier session use the same lock.
		synchronized (bufferLock) {
			protocolState = FrameState.STX;
			sendQueue.clear();
			receiveQueue.clear();
			frameBuffer = new CommPacket();
			frameSeq = (byte) 0;
		}

		if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
			BtLog
					.e(
							"BluetoothCommManager_noAck",
							"tryOpenDevice with callback--bluetooth device is not legal,"
									+ mac);
			mainLock2.unlock();
			return -1;
		}

		// Relies on defaultAdapter having been set elsewhere. getRemoteDevice is only reached
		// after checkBluetoothAddress accepted the string, so it is not handed a malformed
		// address.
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
			// The adapter state receiver runs on its own looper thread, so the STATE_CHANGED
			// broadcast can be delivered while this thread blocks on enableCondition.
			openThread = new HandlerThread("BluetoothOPThread");
			openThread.start();
			localHandlerOpenBluetooth = new Handler(openThread.getLooper());
			try {
				// A short pause lets the new HandlerThread reach its loop before it is used for
				// broadcasts.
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
			// enable() only starts the switch-on. The outcome is read from bluetoothAvailable,
			// which the state receiver is expected to set before opening enableCondition. If the
			// condition is never opened, the 10 s wait simply expires.
			if (this.adapter.enable()) {
				// wait for the adapter state receiver to report the result
				enableCondition.block(10000L);
				// Closing the condition resets it, so the next block() waits again instead of
				// returning at once.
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

		// Discovery in progress slows RFCOMM connection setup, so it is cancelled here and again
		// just before the setup thread is created.
		if (this.adapter.isDiscovering()) {
			BtLog
					.e("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--is discovering, cancelDisCovery");
			this.adapter.cancelDiscovery();
		}
		// Pairing and bond broadcasts are delivered on this thread, never on the caller's. That is
		// required because the caller blocks on pairCondition and connectCondition.
		receiverThread = new HandlerThread("nordokestrelbluetoothmangerbroadcastthread");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());
		IntentFilter btFilter = new IntentFilter();
			btFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			btFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			// Highest priority, so this receiver sees PAIRING_REQUEST before lower-priority
			// receivers do.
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
		connectAborted = false;
		BtLog
		.d("BluetoothCommManager_noAck",
				"tryOpenDevice with callback--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);
		// The flag is static, so one connect-state receiver is shared by every instance. It is
		// unregistered first to clear any registration left from an earlier run before registering
		// again. A receiver that was not registered raises IllegalArgumentException, which is only
		// logged.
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
					// Failing here must also undo the pairing receiver registered just above, or
					// it would stay registered with a dead handler thread.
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
			// Set only after registration succeeded. Every teardown path clears it again right
			// after a successful unregister.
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

		BluetoothCommParam bluetoothParamEncapsulated = new BluetoothCommParam(bluetoothParam.XCP_getRfCommMethod(),
				bluetoothParam.XCP_getSleepTime(),
				bluetoothParam.XCP_getNeedPair());
		// Only the three user values (RFCOMM method, sleep time, need-pair) are copied into a
		// fresh parameter object before being applied.
		setTestBluetoothParameter(true, bluetoothParamEncapsulated.bluetoothParamNumber);

		this.setupSuccess = false;
		this.setupConnectionThread = new ConnectThread2(this,
				device);
		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice with callback----cancelDiscovery");
		this.adapter.cancelDiscovery();

		BtLog
				.d("BluetoothCommManager_noAck",
						"phone model="
								+ Build.MODEL);
		// noPairFlag 0 skips bonding completely. The default of -1 goes through the bonding path.
		if (noPairFlag == (short) 0) {
			BtLog
					.d("BluetoothCommManager_noAck",
							"tryOpenDevice with callback--par file indicate this phone can not pair here.");
			this.setupConnectionThread.setDaemon(true);
			this.setupConnectionThread.start();
		} else {
			// Android bond state 10 is BOND_NONE. Any other state, including bonding in progress,
			// is treated as bonded last time and connects directly.
			if (device.getBondState() == 10) {
				bondedLastTime = false;
				try {
					if (ClsUtils.createBond(device.getClass(),
							device)) {
						BtLog
								.d("BluetoothCommManager_noAck",
										"tryOpenDevice with callback--wait pair");
						// Waits up to 40 s for the pairing receiver to open pairCondition. The
						// return value is false when the wait timed out. The field is nulled after
						// closing, so the receiver must not touch it once this returns.
						boolean b = pairCondition.block(40000L);
						pairCondition.close();
						pairCondition = null;
						// Android bond state 12 is BOND_BONDED. Only this state lets the setup
						// thread start without the retry and give-up logic below.
						if (device.getBondState() == 12) {
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							BtLog
									.b("BluetoothCommManager_noAck",
											"pairing=" + pairing
													+ ",block ret=" + b
													+ ",creabBondCount="
													+ createBondCount);

							// give up only while pairing is still running, or when the pair wait
							// was signalled before six bond attempts were made
							if (!pairing && (!b
									|| (createBondCount >= 6))) {

								// pairResult 0 is stored before the setup thread starts, so the
								// thread can read the pairing outcome.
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
								// State 0 is set on every failed open. The success path moves
								// through 1 (connecting) to 2 (connected).
								setState(0);
								ConnectThread2 thread_temp = null;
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
						// createBond returning false is not fatal. Connection is still attempted
						// with the device unbonded.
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

					// The setup thread was created before createBond was called, so this branch
					// only runs if another thread cleared it meanwhile. In that case everything
					// registered so far is torn down, the same way as in the pair-failure path.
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
						ConnectThread2 thread_temp = null;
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
		// State 1 is set only after the setup thread has been started on every path that reaches
		// here.
		setState(1);

		long start = System.currentTimeMillis();
		this.connectCondition.block(60000L);
		// A 60000 ms wait. Elapsed time is measured so that a failed setup can be told apart from
		// a wait that ran out; see the check before the final return.
		this.connectCondition.close();
		long tt = System.currentTimeMillis();
		tt -= start;

		// Whether or not setup succeeded, pairing broadcasts are no longer needed once the connect
		// wait ends.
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

		if (this.setupSuccess) {
			// The user can abort while the connect wait is running. In that case the opened
			// connection is released and -2 is returned even though setup succeeded.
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
			// The control and unpack threads are started before connected is set, and the 100 ms
			// pause gives them time to run first.
			ctrlThread = new CtrlThread2(this);
			ctrlThread.start();
			BtLog.e("BluetoothCommManager_noAck",
					"tryOpenDevice with callback--creat UnpackDataThread");
			unpackThread = new UnpackDataThread2(this);
			unpackThread.start();
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.connected = true;
			closed = false;

			setState(2);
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
		// On failure the connect-state receiver and its thread are removed. On success they stay
		// in place to report ACL disconnects.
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
		ConnectThread2 thread_temp = null;
		if (setupConnectionThread != null) {
			// The watchdog is started before waiting up to 10 s on abortCondition. The setup
			// thread is interrupted and dropped only after that wait, whether or not the condition
			// was opened.
			ConnectWatchdogThread2 watchThread = new ConnectWatchdogThread2(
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
		// A run of more than 59000 ms means the 60000 ms connect wait most likely expired rather
		// than being opened, so this returns -3 (ERR_TIMEOUT2) instead of the general -2.
		if (tt > 59000) {
			return -3;
		}
		return -2;
	}

}
