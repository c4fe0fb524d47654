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

public class BluetoothCommManager2 extends CommunicationManagerBase
{
	private static BluetoothCommManager2 instance = null;

	private static final String LOG_TAG = "BluetoothCommManager_raw";

	public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

	private static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";

	private BluetoothAdapter bluetoothAdapter;

	private static boolean connectReceiverRegistered = false;

	static Context context = null;

	/* connect peer's thread */
	ConnectThread3 setupConnectionThread;

	Lock openLock = null;

	Lock connectLock = null;

	static boolean userBreakOpen = false;

	/** connected successfully or not */
	private boolean connected = false;

	private boolean closing2 = false;

	boolean setupSucceeded = false;

	ConditionVariable connectCondition = null;

	static boolean connectInProgress2 = false;

	ConditionVariable pairCondition = null;

	private HandlerThread broadcastThread = null;

	private Handler broadcastHandler = null;

	/** broadcast thread,used to listen device disconnect broadcast */
	private HandlerThread connectReceiverThread = null;

	private Handler connectReceiverHandler = null;

	boolean connectFailed = false;

	boolean bondedLastTime = false;

	boolean opening = false;

	short pairMode = -1;

	short pairResult = -1;

	private CtrlThread3 ctrlThread = null;

	private UnpackDataThread3 unpackThread = null;

	static boolean closing = false;

	ConditionVariable abortCondition = null;

	/** receiver used to listen for device disconnect broadcasts */
	private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();

	boolean closeRequested = false;

	int communicationMode = -1;

	/* device being opened */
	static BluetoothDevice connectedDevice = null;

	/** set whether user breaked open process */
	boolean userBreak = false;

	int bondAttemptCount = 0;

	boolean deviceFound = false;

	BluetoothDevice remoteDevice = null;

	boolean pairing = false;

	private ArrayList foundDevices2;

	private ArrayList scannedDevices;

	/** lock for foundDevices list */
	private Object listLock;

	private Timer scanTimeoutTimer;

	BluetoothAdapter defaultAdapter;

	Context searchContext;

	DiscoveryState2 discoveryState;

	private DiscoveryHandler discoveryHandler;

	boolean bluetoothEnabledResult;

	ConditionVariable enableCondition;

	boolean scanTimedOut = false;

	public synchronized void stopDiscovery3() {
		BtLog.d(LOG_TAG, "stopDiscovery()--begin--");
		BtLog.d(LOG_TAG, "sSearchState=" + discoveryState);

		if (discoveryState != DiscoveryState2.NOTSTART) {

			if (defaultAdapter != null) {

				if (defaultAdapter.isDiscovering()) {
					BtLog.e(LOG_TAG,
							"stopDiscovery()--is discovering, cancelDisCovery");
					defaultAdapter.cancelDiscovery();
				}

			}

			discoveryState = DiscoveryState2.NOTSTART;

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

		discoveryHandler.obtainMessage(1).sendToTarget();

	}

	final BroadcastReceiver deviceFoundReceiver;

	private final BroadcastReceiver adapterStateReceiver;

	private BroadcastReceiver bluetoothPairingRequest;

	@Override
	public void newDownload(String sourcePath, DownloadCallback cb) {
	}

	
	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public synchronized int openDevice(String identifier) {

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
			context.registerReceiver(bluetoothPairingRequest,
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
					context.unregisterReceiver(bluetoothPairingRequest);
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
					context.unregisterReceiver(bluetoothPairingRequest);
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

		setupSucceeded = false;

		// connect device
		setupConnectionThread = new ConnectThread3(this, device);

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

								broadcastThread.quit();

								try {
									context.unregisterReceiver(bluetoothPairingRequest);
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

								setState(0);

								if (null != setupConnectionThread) {
									setupConnectionThread.cancel();

									ConnectThread3 thread_temp = setupConnectionThread;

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
							context.unregisterReceiver(bluetoothPairingRequest);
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

						setState(0);

						if (null != setupConnectionThread) {
							setupConnectionThread.cancel();

							ConnectThread3 thread_temp = setupConnectionThread;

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

					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();

				}

			} else {

				bondedLastTime = true;
				BtLog.d(LOG_TAG,
						"bonded last time, connect directly");
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start(); // connect directly
			}

		}

		// State 1 is connecting; it is set only after the connection thread has been started on
		// every path that reaches here.
		setState(1);

		/* wait for connect result */

		long curTime = System.currentTimeMillis();

		// At most 60 seconds for the connection thread to report; timeSpent later tells a timeout
		// apart from an early failure.
		connectCondition.block(60000); // wait at most 60s
		connectCondition.close();

		long timeSpent = System.currentTimeMillis() - curTime;

		connectInProgress2 = false;

		// The pairing receiver is only needed while connecting, so it is removed on success and
		// failure alike; the disconnect receiver stays registered after success to watch for the
		// link dropping.
		broadcastThread.quit();

		try {
			context.unregisterReceiver(bluetoothPairingRequest);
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
				ctrlThread = new CtrlThread3(this);

				ctrlThread.start();

				BtLog.e(LOG_TAG, "creat UnpackDataThread");

				unpackThread = new UnpackDataThread3(this);
				unpackThread.start();

				try {
					// Short pause so both worker threads are running before success is reported.
					Thread.sleep(50);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				connected = true;
				closing2 = false;
				setState(2);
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
			setState(0);

			if (null != setupConnectionThread) {
				// Cancelling the connection runs on its own thread because it can block; the open
				// waits at most 10 seconds for it before interrupting the thread.
				ConnectAbortThread3 connectAbortThread = new ConnectAbortThread3(
						this);
				connectAbortThread.start();

				abortCondition.block(10000);
				abortCondition.close();

				ConnectThread3 thread_temp = setupConnectionThread;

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

		BtLog.d(LOG_TAG, "openDevice(identifier, param) begin!");
		// Takes only the Bluetooth part of the parameters and leaves the open to tryOpenDevice4.
		return tryOpenDevice4(devAddr, commParam.getBluetoothCommParam());
	}

	@Override
	public int openDevice(String devAddr, CommParameter commParam,
			CommunicationCallBack callback, CommunicationMode mode) {

		BtLog.d(LOG_TAG, "openDevice(identifier,param, cb, mode) begin!");
		return tryOpenDevice3(devAddr, commParam.getBluetoothCommParam(),
				callback, mode);
	}
}
