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
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothCommManager extends CommunicationManagerBase {

	private static boolean connectStateReceiverRegistered;
	static boolean cancelRequested;
	static BluetoothDevice lastDevice;
	static boolean closing2;
	static boolean bondPending;
	public static final int ERR_PARAMS = -1;
	public static final int ERR_TIMEOUT2 = -3;// openDevice timed out
	static Context appContext3;
	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();
	ConnectThread2 setupConnectionThread;
	private BluetoothAdapter mbluetoothAdapter;
	Lock mainLock2 = null;
	Lock connectLock = null;
	private boolean connected = false;
	private boolean connectAborted = false;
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
	short noPairFlag = -1;
	short pairResult = -1;

	private CtrlThread2 ctrlThread = null;
	private UnpackDataThread2 unpackThread = null;

	ConditionVariable abortCondition = null;
	String pinCode = "0000";
	boolean deviceLinked = false;
	private String macAddress = null;
	private boolean running = false;
	private int retryCount = 0;
	boolean pairCancelRequested = false;
	int communicationMode = -1;
	boolean bondRequested;
	BluetoothDevice currentDevice;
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
	private int lastErrorCode;
	boolean bluetoothAvailable;
	ConditionVariable enableCondition;
	BluetoothAdapter defaultAdapter;
	private final BroadcastReceiver adapterStateReceiver;
	private BroadcastReceiver pairingRequestReceiver;

	@Override
	public synchronized int openDeviceWithSetpin(String macAddress,
													   String nfcPairingSetpin, CommunicationCallBack btCallBack) {
		// Held for the whole open attempt; every return path below unlocks it first, so a new
		// early return that skips the unlock leaves later opens blocked.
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

		cancelRequested = false;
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

		// A scan timeout left over from an earlier search could fire during this open, so it is
		// cancelled before the scan state is reset.
		if (scanTimeoutTimer != null) {
			BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		// Framing state and both queues are reset under bufferLock so the worker threads never see
		// half-reset state; the parser restarts at STX with sequence 0.
		synchronized (bufferLock) {
			protocolState = FrameState.STX;
			sendQueue.clear();
			receiveQueue.clear();
			frameBuffer = new CommPacket();
			frameSeq = 0;
		}
		// end:initialize State

		if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			BtLog.e("BluetoothCommManager_noAck", "bluetooth device is not legal," + macAddress);
			mainLock2.unlock();
			return ERR_PARAMS;
		}

		mbluetoothAdapter = defaultAdapter;
		BluetoothDevice remoteDevice = mbluetoothAdapter
				.getRemoteDevice(macAddress);
		currentDevice = remoteDevice;
		lastDevice = remoteDevice;

		// When the adapter is off, the state-change receiver is registered before enable() is
		// called, so the ON broadcast cannot arrive before anyone is listening.
		if (!mbluetoothAdapter.isEnabled()) {
			BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

			HandlerThread btThread = new HandlerThread("BluetoothOPThread");
			btThread.start();
			Handler btHandler = new Handler(btThread.getLooper());

			try {
				// Gives the new HandlerThread time to start its looper before the receiver is
				// bound to its handler.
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
			if (!mbluetoothAdapter.enable()) {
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
			// Returns after 10000 ms even if the adapter never reports ON; bluetoothAvailable, set
			// by the receiver, decides the outcome rather than the block result.
			enableCondition.block(10000);// wait 10 seconds
			// Closed again so the next open waits afresh instead of passing straight through an
			// already-open condition.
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
		} // end if (!mBluetoothAdapter.isEnabled())

		// Discovery slows or breaks RFCOMM connects, so it is stopped before connecting.
		if (mbluetoothAdapter.isDiscovering()) {
			BtLog.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");
			mbluetoothAdapter.cancelDiscovery();
		}

		receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
		receiverThread.start();
		receiverHandler = new Handler(receiverThread.getLooper());

		// Pairing requests and bond changes are handled on their own looper, so this thread can
		// block on pairCondition while the broadcasts are still delivered.
		IntentFilter filteringPairingRequest = new IntentFilter();
		filteringPairingRequest
				.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
		filteringPairingRequest
				.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
		// Highest priority, so these receivers run before other receivers of the same ordered
		// broadcast.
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

		pairCancelRequested = false;

		// we should keep this registered during the setup and connection
		// process
		BtLog.d("BluetoothCommManager_noAck", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);

		// The unregister call first clears any stale registration left by an earlier run whose
		// flag was reset; the IllegalArgumentException it raises when nothing is registered is
		// expected.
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
			// ACL_DISCONNECTED stays registered through setup and the open session; it is removed
			// only on the failure paths below.
			connectStateFiltering
					.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
			connectStateFiltering.setPriority(Integer.MAX_VALUE);
			try {
				appContext3.registerReceiver(connectStateReceiver,
						connectStateFiltering, null, connectReceiverHandler);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--3-3-");
				// If this registration fails, both the pairing receiver and its thread registered
				// just above are undone before returning -2.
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
		this.setupConnectionThread = new ConnectThread2(this, remoteDevice);

		boolean ret = false;
		boolean createbondret = false;

		BtLog.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		mbluetoothAdapter.cancelDiscovery();

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		// A noPairFlag of 0 skips bonding entirely and connects straight away.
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
				// If createBond cannot start, a plain connect is still attempted rather than
				// failing the open.
				if (createbondret == false) {
					BtLog.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");

					// try connecting directly
					this.setupConnectionThread.setDaemon(true);
					this.setupConnectionThread.start();
				} else {
					// block this thread until pairing finishes or times out
					BtLog.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					// Waits up to 40000 ms for the pairing receiver to open pairCondition; ret is
					// false on timeout.
					ret = pairCondition.block(40000);
					pairCondition.close();
					// Cleared so that a late bond broadcast has no condition to open once this
					// wait is over.
					pairCondition = null;

					if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
						this.setupConnectionThread.setDaemon(true);
						this.setupConnectionThread.start();
					} else {
						BtLog.b("BluetoothCommManager_noAck", "pairing=" + pairing + ",block ret="
								+ ret + ",creabBondCount=" + createBondCount);
						// Timed out with no pairing dialog ever shown: the connect is still tried,
						// and pairResult is set to 0.
						if (!pairing && !ret) {
							pairResult = 0;
							this.setupConnectionThread.setDaemon(true);
							this.setupConnectionThread.start();
						} else {
							// Pairing was started, or bonding has been tried fewer than six times:
							// treated as a wrong PIN or timeout, so everything is torn down and -2
							// is returned. From six createBond tries on, with no active pairing, a
							// connect is still tried.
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
								// State 0 is the idle/failed state, 1 is connecting and 2 is
								// connected, as set along these paths.
								setState(0);
								if (setupConnectionThread != null) {
									setupConnectionThread.cancel5();
									ConnectThread2 thread_temp = setupConnectionThread;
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
				// The thread was created just before this try, so this branch runs only if the
				// thread was cleared concurrently; otherwise the connect is still started despite
				// the exception.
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
						setupConnectionThread.cancel5();
						ConnectThread2 thread_temp = setupConnectionThread;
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
		setState(1);

		// wait up to 60 seconds for the connection to be set up
		final long startTime = System.currentTimeMillis();
		// The connect thread opens connectCondition; the 60000 ms limit is timed so that a timeout
		// can be told apart from an early failure below.
		connectCondition.block(60000);
		connectCondition.close();
		final long endTime = System.currentTimeMillis();
		bondPending = false;

		// Pairing is over whatever the result, so the pairing receiver is removed on both success
		// and failure.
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
			// The user may abort during the wait even after the socket came up; in that case
			// resources are closed and -2 is returned.
			if (userBreak) {
				BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
			ctrlThread = new CtrlThread2(this);
			ctrlThread.start();

			BtLog.e("BluetoothCommManager_noAck", "creat UnpackDataThread");
			unpackThread = new UnpackDataThread2(this);
			unpackThread.start();

			// Gives the control and unpack threads time to start before connected is set and
			// callers may send.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			connected = true;

			connectAborted = false;
			setState(2);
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
			// The notifier is expected to open abortCondition once the connect thread has been
			// told of the failure; the wait is limited to 10000 ms.
			new DownloadErrorNotifier(this).start();
			abortCondition.block(10000);
			abortCondition.close();
			ConnectThread2 thread_temp = setupConnectionThread;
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
		// A wait longer than 59000 ms of the 60000 ms limit counts as a timeout and returns
		// ERR_TIMEOUT2 (-3); a quicker failure returns -2.
		if ((endTime - startTime) > 59000) {
			return ERR_TIMEOUT2;
		} else {
			return -2;
		}
	}
}
