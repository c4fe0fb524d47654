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
import com.dorsaza.robert.comm.adapter.CommParameter;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 蓝牙通讯具体实现
 */
public class BluetoothCommManager extends CommunicationManagerBase {

	FrameState protocolState;

	public static final int ERR_INVALID_ADDRESS = -1;
	public static final int ERR_TIMEOUT2 = -3;

	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	static Context appContext3;

	private static boolean connectStateReceiverRegistered;
	static boolean connectFlag;
	static boolean bondPending;

	// Listens for ACL disconnections
	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();

	Lock mainLock2 = null;
	Lock connectLock = null;

	private boolean connected = false;
	private boolean connectAborted = false;
	ConnectThread2 setupConnectionThread;

	boolean setupSuccess = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;

	private HandlerThread broadcastThread = null;
	private Handler broadcastHandler = null;
	private HandlerThread broadcastThreadConnect = null;
	private Handler broadcastHandlerConnect = null;

	static BluetoothDevice currentDevice;

	boolean setupFailed = false;
	boolean bondedLastTime = false;
	boolean pairFailed = false;
	boolean openInProgress = false;
	boolean closing = false;
	static boolean closing2;

	short noPairFlag = -1;
	short pairResult = -1;

	// 工作线程

	private CtrlThread2 ctrlThread = null;

	private UnpackDataThread2 unpackThread = null;

	ConditionVariable abortCondition = null;

	private String macAddress = null;
	private boolean running = false;
	private int retryCount = 0;
	boolean closeRequested = false;
	int communicationMode = -1;

	private BluetoothAdapter adapter;

	boolean bondRequested;
	BluetoothDevice remoteDevice;

	int createBondCount;

	int pairAttempts;

	boolean scanTimedOut;

	// 扫描定时器
	private Timer scanTimeoutTimer;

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

	// ////////////////////////////////////////////////////////////////////////////////
	// // 打开通信接口部分
	// ////////////////////////////////////////////////////////////////////////////////

	@Override
	public synchronized int openDevice(String identifiers) {
		// Every return path below must unlock mainLock2 itself; the method is also synchronized,
		// so a second caller waits on the monitor before it reaches this lock.
		mainLock2.lock();
		// An already open connection is reported as success; the new address is ignored and no
		// state is reset.
		if (connected) {
			mainLock2.unlock();
			return 0;
		}

		Log.d("BluetoothCommManager_noAck", "openDevice(String identifiers)");
		Log.d("BluetoothCommManager_noAck", "mac=" + identifiers);
		Log.d("BluetoothCommManager_noAck", "commMode = MODE_MASTERSLAVE");

		// Per-open state is reset before the address is checked, so even a rejected address clears
		// the queues and flags of any earlier attempt.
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

		connectFlag = false;
		pairing = false;
		connectLock = new ReentrantLock();

		closing2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		this.pairAttempts = 0;
		pairResult = -1;

		scanTimedOut = false;
		// A scan timer left over from an earlier search is cancelled so it cannot fire while this
		// open is running.
		if (this.scanTimeoutTimer != null) {
			Log.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--2");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		// Parser state and both queues are reset under bufferLock, so that worker threads still
		// holding the lock never see a half-reset frame.
		synchronized (this.bufferLock) {
			protocolState = FrameState.STX;// 收到的包数据
			sendQueue.clear();// 等待发送的数据
			receiveQueue.clear();// 接收
			frameBuffer = new CommPacket();// 保存当前
			frameSeq = 0;
		}

		// An address that fails the platform format check returns ERR_INVALID_ADDRESS (-1) before
		// any receiver or thread is created, so there is nothing to release.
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
			// The state receiver runs on its own looper thread; the blocked caller thread could
			// not deliver the broadcast otherwise.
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
				// The receiver is registered before enable() so that the STATE_CHANGED broadcast
				// from turning the adapter on is not missed.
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

			// Every failure in this branch quits broadcastThread2 and, once registered,
			// unregisters adapterStateReceiver before returning -2.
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
			// close() re-arms the condition so the next open blocks again rather than passing
			// through on the old signal.
			enableCondition.close();

			try {
				appContext3.unregisterReceiver(adapterStateReceiver);
			} catch (IllegalArgumentException e) {
				Log.d("BluetoothCommManager_noAck", "IllegalArgumentException");
			} catch (Exception e) {
				Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--10--");

			}

			broadcastThread2.quit();

			// bluetoothAvailable is the result that adapterStateReceiver leaves; if the adapter
			// was still off after the 10 s wait, the open fails with -2.
			if (!bluetoothAvailable) {
				mainLock2.unlock();
				return -2;
			}

		}

		// Discovery is cancelled before connecting, since an active scan slows down or breaks the
		// connection attempt.
		if (adapter.isDiscovering()) {
			Log.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");
			adapter.cancelDiscovery();
		}

		broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");

		this.broadcastThread.start();
		broadcastHandler = new Handler(this.broadcastThread.getLooper());
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Highest priority so this receiver sees PAIRING_REQUEST before other receivers in the
		// ordered broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		try {
			appContext3.registerReceiver(
					this.pairingRequestReceiver, filter, null,
					broadcastHandler);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("BluetoothCommManager_noAck", "IllegalStateException--2-1-");
			this.broadcastThread.quit();
			mainLock2.unlock();
			return -2;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("BluetoothCommManager_noAck",
					"registerReceiver-unknow Exception catched--4--");
			this.broadcastThread.quit();
			mainLock2.unlock();
			return -2;
		}

		closeRequested = false;

		Log.d("BluetoothCommManager_noAck", "opendevice()--ConnectStateReceiverRegistered="
				+ connectStateReceiverRegistered);

		// The ACL disconnect receiver is static and shared, so it is registered only once per
		// process. The unregister call first clears any stale registration;
		// IllegalArgumentException here only means it was not registered.
		if (!connectStateReceiverRegistered) {
			try {
				appContext3.unregisterReceiver(connectStateReceiver);
				connectStateReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				Log.d("BluetoothCommManager_noAck", "Receiver not registered--7--");
			} catch (Exception e) {
				Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--11--");
			}
			broadcastThreadConnect = new HandlerThread(
					"landibluetoothmangerbroadcastthreadconnect");

			broadcastThreadConnect.start();
			broadcastHandlerConnect = new Handler(
					broadcastThreadConnect.getLooper());

			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			intentFilter.setPriority(Integer.MAX_VALUE);

			try {
				appContext3.registerReceiver(connectStateReceiver,
						intentFilter, null, broadcastHandlerConnect);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck", "IllegalStateException--3-1-");

				// A failure here must also undo the pairing receiver registered above, or it would
				// stay registered after the return.
				this.broadcastThread.quit();

				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					Log.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--12--");
				}

				broadcastThreadConnect.quit();
				mainLock2.unlock();
				return -2;

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("BluetoothCommManager_noAck",
						"registerReceiver-unknow Exception catched--5--");

				this.broadcastThread.quit();

				try {
					appContext3
							.unregisterReceiver(pairingRequestReceiver);
				} catch (IllegalArgumentException e2) {
					Log.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
				} catch (Exception e2) {
					Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--12--");
				}

				broadcastThreadConnect.quit();
				mainLock2.unlock();
				return -2;
			}
			// Set only after registration succeeds; the failure paths unregister and clear it.
			connectStateReceiverRegistered = true;
		}
		setupSuccess = false;
		setupConnectionThread = new ConnectThread2(this, device);

		Log.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		adapter.cancelDiscovery();

		Log.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		// noPairFlag == 0 skips pairing and connects straight away; its value comes from outside
		// this method.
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
				// If createBond() returns false, the connect thread is still started and left to
				// handle the unbonded device.
				if (!createBondSuccess) {
					Log.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				} else {
					Log.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					// The pairing receiver opens pairCondition; wait at most 40 s. The return
					// value is false on timeout.
					boolean pairConditionReturned = pairCondition
							.block(40000);
					pairCondition.close();
					pairCondition = null;
					if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					} else {
						Log.b("BluetoothCommManager_noAck", "pairing=" + pairing
								+ ",block ret=" + pairConditionReturned
								+ ",creabBondCount=" + createBondCount);
						// The open is given up while pairing is still in progress, or when the
						// condition fired with fewer than 6 bond attempts. A timeout with no
						// pairing in progress still tries to connect, with pairResult set to 0.
						if (pairing || (pairConditionReturned
								&& createBondCount < 6)) {

							broadcastThread.quit();
							try {
								appContext3
										.unregisterReceiver(pairingRequestReceiver);
							} catch (IllegalArgumentException e) {
								Log.e("BluetoothCommManager_noAck",
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							} catch (Exception e) {
								Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--13--");
							}

							if (broadcastThreadConnect != null) {
								broadcastThreadConnect.quit();
								broadcastThreadConnect = null;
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
							// here, so cancel5() and interrupt only mark it stopped.
							setState(0);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel5();
								ConnectThread2  thread_temp =setupConnectionThread;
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
				// setupConnectionThread was assigned before the try, so this branch only runs if
				// another thread cleared it meanwhile. Otherwise the exception is treated like a
				// failed createBond and the connection still goes ahead.
				if (setupConnectionThread == null) {
					Log.e("BluetoothCommManager_noAck",
							"mSetupConnectionThread=null--1--");

					broadcastThread.quit();
					try {
						appContext3
								.unregisterReceiver(pairingRequestReceiver);
					} catch (IllegalArgumentException e3) {
						Log.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
					} catch (Exception e3) {
						Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--13--");
					}

					if (broadcastThreadConnect != null) {
						broadcastThreadConnect.quit();
						broadcastThreadConnect = null;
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
						setupConnectionThread.cancel5();
						ConnectThread2  thread_temp =setupConnectionThread;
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
			// State 1 marks connecting; it is set on every path that starts the connect thread.
			setState(1);
		}

		// wait for setup to complete
		long t1 = System.currentTimeMillis();
		// The connect thread opens connectCondition when setup ends; wait at most 60 s. Elapsed
		// time is measured to tell a timeout apart from a quick failure.
		connectCondition.block(60000);
		connectCondition.close();
		long t2 = System.currentTimeMillis();
		long duration = t2 - t1;

		// Pairing broadcasts are no longer needed once setup has ended, on success or failure. The
		// ACL receiver stays registered only on success.
		bondPending = false;
		// stop receiving pairing request and bond state intents
		broadcastThread.quit();
		try {
			appContext3.unregisterReceiver(pairingRequestReceiver);
		} catch (IllegalArgumentException e) {
			Log.e("BluetoothCommManager_noAck",
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
		} catch (Exception e) {
			Log.d("BluetoothCommManager_noAck", "--unknown Exception catched--15--");
		}
		if (setupSuccess) {
			// A user break during setup wins over success: resources are released and -2 is
			// returned.
			if (userBreak) {
				Log.e("BluetoothCommManager_noAck",
						"connecting bluetooth failed,beacuse user BreakOpenProcess--1");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			Log.e("BluetoothCommManager_noAck", "creat CtrlThread");

			// The worker threads start before connected is set; the 100 ms sleep gives them time
			// to begin before callers may send.
			this.ctrlThread = new CtrlThread2(this);
			this.ctrlThread.start();

			Log.e("BluetoothCommManager_noAck", "creat UnpackDataThread");

			this.unpackThread = new UnpackDataThread2(this);
			this.unpackThread.start();

			try {
				Thread.sleep(100);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}

			this.connected = true;
			this.connectAborted = false;
			this.setState(2);
			Log.e("BluetoothCommManager_noAck", "connecting bluetooth success");
			mainLock2.unlock();
			return 0;
		}

		Log.e("BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess);

		if (broadcastThreadConnect != null) {
			broadcastThreadConnect.quit();
			broadcastThreadConnect = null;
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
		// This failure path runs the cleanup thread and waits up to 10 s for abortCondition, so an
		// unfinished connect attempt can be torn down before the thread reference is dropped.
		setupFailed = true;
		setState(0);
		if (setupConnectionThread != null) {
			ConnectCleanupThread connectCleanupThread = new ConnectCleanupThread(
					this);
			connectCleanupThread.start();

			abortCondition.block(10000);
			abortCondition.close();

			ConnectThread2 thread_temp = setupConnectionThread;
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

		// A wait near the full 60 s (over 59000 ms) is reported as ERR_TIMEOUT2 (-3); a faster
		// failure gives -2.
		if (duration > 59000) {
			return ERR_TIMEOUT2;
		} else {
			return -2;
		}
	}

	@Override
	public int openDevice(String identifiers, CommParameter param) {
		Log.d("BluetoothCommManager_noAck", "openDevice(identifier, param) begin!");
		// Only the Bluetooth part of param is used; param must not be null.
		return tryOpenDevice2(identifiers, param.getBluetoothCommParam());
	}

	@Override
	public int openDevice(String identifiers, CommParameter param,
			CommunicationCallBack cb, CommunicationMode commMode) {
		Log.d("BluetoothCommManager_noAck", "openDevice(identifier,param, cb, mode) begin!");
		// Same as the overload above, plus a callback and mode; the open itself is done by
		// tryOpenDeviceWithCallback.
		return tryOpenDeviceWithCallback(identifiers, param.getBluetoothCommParam(), cb, commMode);
	}

}
