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

public class BluetoothCommManager2 extends CommunicationManagerBase {
	static boolean closing;
	static BluetoothDevice connectedDevice;
	static boolean connectInProgress2;
	private static final String LOG_TAG = "BluetoothCommManager_raw";
	private static BluetoothCommManager2 instance;
	static Context context;
	private static boolean connectReceiverRegistered;
	static boolean userBreakOpen;
	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();
	ConnectThread3 mSetupConnectionThread;
	private BluetoothAdapter bluetoothAdapter;

	Lock openLock = null;
	Lock connectLock = null;
	private boolean connected = false;
	private boolean closing2 = false;
	boolean setupSucceeded = false;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition = null;
	CommunicationCallBack callback = null;
	private HandlerThread broadcastThread = null;
	private Handler broadcastHandler = null;
	private HandlerThread connectReceiverThread = null;
	private Handler connectReceiverHandler = null;
	boolean connectFailed = false;
	boolean bondedLastTime = false;
	boolean opening = false;
	short pairMode = -1;
	short pairResult = -1;
	private CtrlThread3 ctrlThread = null;
	private UnpackDataThread3 unpackThread = null;
	ConditionVariable abortCondition = null;
	boolean closeRequested = false;
	int communicationMode = -1;
	boolean deviceFound;
	BluetoothDevice remoteDevice;
	int bondAttemptCount;
	boolean scanTimedOut;
	private Timer scanTimeoutTimer;
	private ArrayList foundDevices2;
	private ArrayList scannedDevices;
	private Object listLock;
	boolean userBreak;
	boolean pairing;
	boolean bluetoothEnabledResult;
	ConditionVariable enableCondition;
	BluetoothAdapter defaultAdapter;
	private final BroadcastReceiver adapterStateReceiver;
	private BroadcastReceiver pairingRequestReceiver;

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
		this.opening = true;

		CommunicationManagerBase.stopSearchDevices();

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
		mSetupConnectionThread = new ConnectThread3(this,device);
		
		BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
		bluetoothAdapter.cancelDiscovery();

		BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);

		// When pairMode is 0, pairing is skipped entirely and the setup thread connects with
		// whatever bond state the device already has.
		if (pairMode == 0) {
			BtLog.d(LOG_TAG,
					"par file indicate this phone can not pair here.");
			mSetupConnectionThread.setDaemon(true);
			mSetupConnectionThread.start();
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
						mSetupConnectionThread.setDaemon(true);
						mSetupConnectionThread.start();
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
							mSetupConnectionThread.setDaemon(true);
							mSetupConnectionThread.start();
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
								mSetupConnectionThread.setDaemon(true);
								mSetupConnectionThread.start();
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
									setState(0);
									if(mSetupConnectionThread!=null){
										mSetupConnectionThread.cancel7();
										try{
										mSetupConnectionThread.interrupt();
										}catch(Exception e){
											BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
										}
										mSetupConnectionThread = null;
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
									pairResult = 0;
									mSetupConnectionThread.setDaemon(true);
									mSetupConnectionThread.start();
								}
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG,
							"Exception e--ClsUtils.createBond fail.");
					if(mSetupConnectionThread!=null){
					mSetupConnectionThread.setDaemon(true);
					mSetupConnectionThread.start();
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
					setState(0);
					if(mSetupConnectionThread!=null){
						mSetupConnectionThread.cancel7();
						try{
						mSetupConnectionThread.interrupt();
						}catch(Exception e2){
							BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e2);
						}
						mSetupConnectionThread = null;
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
				this.bondedLastTime = true;
				BtLog.d(LOG_TAG,
						"bonded last time, connect directly");
				// already bonded, set up connection directly
				mSetupConnectionThread.setDaemon(true);
				mSetupConnectionThread.start();

			}
		}
		// set connecting state
		setState(1);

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
				closeInternal();
				openLock.unlock();
				return -2;
			} else {
				BtLog.e(LOG_TAG, "creat CtrlThread");
				ctrlThread = new CtrlThread3(this);
				ctrlThread.start();
				BtLog.e(LOG_TAG, "creat UnpackDataThread");
				unpackThread = new UnpackDataThread3(
						this);
				unpackThread.start();

				// The 50 ms pause lets the control and unpack threads start before connected is
				// set and state 2 is published.
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				this.connected = true;
				closing2 = false;
				setState(2);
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
			setState(0);
			
			if(mSetupConnectionThread!=null){
				// The abort thread gets up to 10000 ms to open abortCondition before the setup
				// thread is interrupted and dropped.
				new ConnectAbortThread(this).start();
				this.abortCondition.block(10000);
				this.abortCondition.close();
				
				try{
				mSetupConnectionThread.interrupt();
				}catch(Exception e){
					BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
				}
				mSetupConnectionThread = null;
			}

			try{
			Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			BtLog.e(LOG_TAG,
					"connecting bluetooth failed");
			openLock.unlock();
			// a wait that ran out the full timeout is reported as -3
			if (connectTime > 59000) {

				return -3;
			} else {
				return -2;
			}
		}

	}

}
