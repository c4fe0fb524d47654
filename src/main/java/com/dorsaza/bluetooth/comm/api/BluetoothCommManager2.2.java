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

public class BluetoothCommManager2 extends CommunicationManagerBase {
	private static final String LOG_TAG = "BluetoothCommManager_raw";

	public static final int DUPLEX_MODE = 1;
	static BluetoothDevice connectedDevice;
	/** 无线 */
	private BluetoothAdapter bluetoothAdapter;
	ConnectThread3 setupConnectionThread;
	short pairMode = -1;
	short pairResult = -1;
	private CtrlThread3 ctrlThread = null;
	private UnpackDataThread3 unpackThread = null;

	/** set while the device is being paired */
	boolean pairing;
	private static BluetoothCommManager2 instance = null;
	/**
	 * whether opening the bluetooth adapter succeeded, checked after waiting
	 * on enableCondition
	 */
	boolean bluetoothEnabledResult;

	boolean bondedLastTime = false;

	/** waits for the connection abort thread when the setup failed */
	ConditionVariable abortCondition = null;

	boolean deviceFound;

	/** set when the connection setup failed */
	boolean connectFailed = false;
	BluetoothDevice remoteDevice;

	/** waits for the connection setup to finish */
	ConditionVariable connectCondition = null;
	boolean closeRequested = false;

	private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();
	private static boolean connectReceiverRegistered;

	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	/** 应用程序背景的上下文 */
	static Context context;
	/** 设备打开锁 */
	Lock openLock = null;
	/** bluetooth connect life cycle lock */
	Lock connectLock = null;
	/** waits for the pairing result */
	ConditionVariable pairCondition = null;
	/** pair attempt count */
	int bondAttemptCount;
	/** user decided to break the open process */
	boolean userBreak;
	static boolean userBreakOpen;
	boolean scanTimedOut;

	CommunicationCallBack callback;
	private ArrayList scannedDevices, foundDevices2;
	/** handler threads for the pairing receiver and the ACL disconnect receiver */
	private HandlerThread broadcastThread = null, connectReceiverThread = null;
	private Handler broadcastHandler, connectReceiverHandler;
	boolean opening = false;
	private boolean connected = false;
	private boolean closing2 = false;
	boolean setupSucceeded = false;
	static boolean closing;
	private Object listLock;
	private Timer scanTimeoutTimer;
	private BroadcastReceiver pairingRequestReceiver;
	int communicationMode = -1;
	ConditionVariable enableCondition;
	BluetoothAdapter defaultAdapter;
	private final BroadcastReceiver adapterStateReceiver;

	/**
	 * Opens a Bluetooth link to the device at mac and blocks until it is set up, fails or times
	 * out. Returns 0 on success or when already connected, -1 for an invalid address, -2 for a
	 * failed open, pairing or setup, and -3 for an unknown mode or a setup wait that ran past 59
	 * seconds. Every return path releases openLock first.
	 */
	public synchronized int tryOpenDevice3(String mac, BluetoothCommParam bluetoothParam, CommunicationCallBack cb,
			CommunicationMode communicationMode2) {
		openLock.lock();
		// A second open on a live connection does nothing and reports success.
		if (connected) {
			openLock.unlock();
			return 0;
		}
		BtLog.d(LOG_TAG, "tryOpenDevice(identifiers,bluetoothParam,cb,mode)");
		BtLog.d(LOG_TAG, "mac=" + mac);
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

		setupSucceeded = false;
		setupConnectionThread = new ConnectThread3(BluetoothCommManager2.this, device);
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
			int bondState = device.getBondState();
			if (bondState == BluetoothDevice.BOND_NONE) {
				// start bonding and wait for the pairing result
				bondedLastTime = false;
				boolean pairStarted = false;
				try {
					pairStarted = ClsUtils.createBond(device.getClass(), device);
					if (!pairStarted) {
						BtLog.e(LOG_TAG, "tryOpenDevice with callback--ClsUtils.createBond fail.");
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
						bondState = device.getBondState();
						if (bondState == BluetoothDevice.BOND_BONDED) {
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + pairSuccess + ",creabBondCount="
									+ bondAttemptCount);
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
									setState(0);
									if (setupConnectionThread != null) {
										setupConnectionThread.cancel7();
										ConnectThread3 thread_temp = setupConnectionThread;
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
						setState(0);
						if (setupConnectionThread != null) {
							setupConnectionThread.cancel7();
							ConnectThread3 thread_temp = setupConnectionThread;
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
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			} else { // if it is bonded last time,try to connect device direclty
				bondedLastTime = true;
				BtLog.d(LOG_TAG, "tryOpenDevice with callback--bonded last time, connect directly");
				{
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			}
		}
		// State 1 is set once the setup thread has been started (or the open has already
		// returned); state 2 marks connected and state 0 marks failed or idle.
		setState(1);
		long connectStartTime = System.currentTimeMillis();
		// Waits up to 60 seconds for the setup thread to signal. The result is read from
		// setupSucceeded, not from the block return value.
		connectCondition.block(60000);
		connectCondition.close();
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
				ctrlThread = new CtrlThread3(BluetoothCommManager2.this);
				ctrlThread.start();
				BtLog.e(LOG_TAG, "tryOpenDevice with callback--creat UnpackDataThread");
				unpackThread = new UnpackDataThread3(BluetoothCommManager2.this);
				unpackThread.start();
				try {
					// Brief pause so the control and unpack threads have started before the
					// connection is marked usable.
					Thread.sleep(50);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				connected = true;
				closing2 = false;
				setState(2);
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
			setState(0);
			if (setupConnectionThread != null) {
				/* abort the connection on another thread and wait for it */
				new ConnectAbortThread2(BluetoothCommManager2.this).start();
				abortCondition.block(10000);
				abortCondition.close();
				ConnectThread3 thread_temp = setupConnectionThread;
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
		userBreak = true;
	}
}
