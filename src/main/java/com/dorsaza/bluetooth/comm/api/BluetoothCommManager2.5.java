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

	private static final String TAG = "BluetoothCommManager_raw";
	
	static BluetoothDevice connectedDevice = null;

	private static BluetoothCommManager2 xInstance = null;

	private BluetoothAdapter xBluetoothAdapter = null;
    
	static Context xContext;

	Lock mOpenLock = null;

	Lock mConnectLock = null;

	private boolean xConnected = false;

	private boolean xClosing = false;

	boolean xSetupSucceeded = false;

	ConditionVariable xConnectCondition = null;									

	ConditionVariable xPairCondition = null;

	static boolean setupStarted;

	static boolean connectInProgress2;

	ConnectThread3 setupConnectionThread;

	CommunicationCallBack callback = null;							

	private HandlerThread mBroadcastThread = null;

	private Handler mBroadcastHandler = null;										

	private HandlerThread mReConnectHandlerThread = null;							

	private Handler mReConnectHandler = null;								

	private static boolean reConnectReceiverRegistered;

	BluetoothDevice remoteDevice;

	private static BroadcastReceiver mReConnectReceiver = new BluetoothDisconnectReceiver();

	boolean connectFailed = false;

	int creabBondCount;

	ConditionVariable enableCondition;

	boolean bluetoothEnabled;

	boolean bondedLastTime = false;

	boolean opening = false;

	static boolean userBreakOpen;

	short pairMode = -1;

	short pairResult = -1;

	private CtrlThread3 ctrlThread = null;
	
	private UnpackDataThread3 unpackThread = null;

	ConditionVariable mAbortCondition = null;

	boolean closeRequested = false;

	int communicationMode = -1;

	boolean deviceFound;

	boolean scanTimedOut;

	private Timer scanTimeoutTimer;

	private ArrayList foundDevices2;

	private ArrayList scannedDevices;

	private Object listLock;

	boolean userBreak;

	boolean pairing;

	BluetoothAdapter defaultAdapter;

	private final BroadcastReceiver stateReceiver;

	private BroadcastReceiver bluetoothPairingRequest;

	@Override
	public synchronized int openDevice(String mac, CommunicationCallBack callback) {

		mOpenLock.lock();

		// Already connected is a success: returns 0 without touching the existing link or the
		// callback.
		if (xConnected) {

			mOpenLock.unlock();
			return 0;
		}

		BtLog.d(TAG, "openDevice(identifiers,cb)");

		BtLog.d(TAG, "mac=" + mac);

		BtLog.d(TAG, "commMode = MODE_DUPLEX");

		opening = true;

		CommunicationManagerBase.stopSearchDevices();

		this.callback = callback;

		communicationMode = 1;

		deviceFound = false;

		// A fresh pair condition per open; the wait further down sets it to null after use, so
		// each open creates its own.
		xPairCondition = new ConditionVariable();

		creabBondCount = 0;

		userBreak = false;

		userBreakOpen = false;

		pairing = false;

		mConnectLock = new ReentrantLock();

		setupStarted = false;

		connectFailed = false;

		pairResult = -1;

		scanTimedOut = false;

		if (scanTimeoutTimer != null) {
			BtLog.d(TAG, "cancel mScanTimeoutTimer--3");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}

		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}

		// Invalid MAC strings are rejected before any adapter or receiver work, so nothing needs
		// undoing on this -1 path.
		if (!BluetoothAdapter.checkBluetoothAddress(mac)){

			BtLog.e(TAG, "bluetooth device is not legal," + mac);

			mOpenLock.unlock();

			return -1;
		}

		xBluetoothAdapter = defaultAdapter;

		BluetoothDevice device = xBluetoothAdapter.getRemoteDevice(mac);

		remoteDevice = device;

		connectedDevice = device;

		if (!xBluetoothAdapter.isEnabled()) {
			BtLog.e(TAG, "Bluetooth is not open,opening now!");

			final HandlerThread bluetoothOpenThread = new HandlerThread("BluetoothOPThread");
			bluetoothOpenThread.start();
			Handler bluetoothOpenHandler = new Handler(bluetoothOpenThread.getLooper());

			// The 200 ms pause comes before the state receiver is registered and before enable()
			// is requested.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}


			try {

				// The receiver runs on the HandlerThread's looper, so the enable broadcast can
				// still be handled while this thread blocks on enableCondition below.
				xContext.registerReceiver(stateReceiver,new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),null,bluetoothOpenHandler);

			} catch (IllegalStateException e) {

				e.printStackTrace();

				BtLog.e(TAG, "IllegalStateException--1-2-");

				bluetoothOpenThread.quit();

				mOpenLock.unlock();

				return -2;

			} catch (Exception e) {

				e.printStackTrace();

				BtLog.e(TAG, "registerReceiver-unknow Exception catched--6--");

				bluetoothOpenThread.quit();

				mOpenLock.unlock();

				return -2;
			}

			// enable() returning false means the request was refused; the receiver and its thread
			// are released before returning -2.
			if (!xBluetoothAdapter.enable()) {

				BtLog.e(TAG, "Bluetooth is opening failed !");

				try {

					xContext.unregisterReceiver(stateReceiver);
				} catch (IllegalArgumentException e) {

					BtLog.d(TAG, "IllegalArgumentException");

				} catch (Exception e) {

					BtLog.d(TAG, "--unknown Exception catched--17--");
				}

				bluetoothOpenThread.quit();

				mOpenLock.unlock();

				return -2;

			} else {

				// wait for the adapter state broadcast
				enableCondition.block(10000);

				// The wait is capped at 10 s; bluetoothEnabled, not the result of block(), decides
				// whether the adapter came up.
				enableCondition.close();

				try {

					xContext.unregisterReceiver(stateReceiver);

				} catch (IllegalArgumentException e) {

					BtLog.d(TAG, "IllegalArgumentException");

				} catch (Exception e) {
					BtLog.d(TAG, "--unknown Exception catched--18--");
				}

				bluetoothOpenThread.quit();

				if (!bluetoothEnabled) {
					mOpenLock.unlock();

					return -2;
				}
			}
		}

		// Discovery is cancelled before bonding or connecting starts.
		if (xBluetoothAdapter.isDiscovering()) {
			BtLog.e(TAG, "is discovering, cancelDisCovery");
			xBluetoothAdapter.cancelDiscovery();

		}

		mBroadcastThread = new HandlerThread("vendordevicebluetoothmangerbroadcastthread");

		mBroadcastThread.start();

		mBroadcastHandler = new Handler(mBroadcastThread.getLooper());

		IntentFilter filterfoundandmatch = new IntentFilter();

		filterfoundandmatch.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

		filterfoundandmatch.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		// Highest priority so pairing and bond broadcasts reach this receiver ahead of others with
		// lower priority.
		filterfoundandmatch.setPriority(Integer.MAX_VALUE);

		try {
			xContext.registerReceiver(bluetoothPairingRequest, filterfoundandmatch, null, mBroadcastHandler);
		} catch (IllegalStateException e) {

			e.printStackTrace();

			BtLog.e(TAG, "IllegalStateException--2-2-");

			mBroadcastThread.quit();

			mOpenLock.unlock();

			return -2;

		} catch (Exception e) {

			e.printStackTrace();

			BtLog.e(TAG, "registerReceiver-unknow Exception catched--7--");

			mBroadcastThread.quit();

			mOpenLock.unlock();

			return -2;
		}

		closeRequested = false;

		BtLog.d(TAG, "opendevice()--ConnectStateReceiverRegistered=" + reConnectReceiverRegistered);

		// The reconnect receiver is static and shared, so it is registered at most once; the flag
		// guards against registering twice.
		if (!reConnectReceiverRegistered) {

			try {
				// Unregistering first clears any stale registration; IllegalArgumentException here
				// just means it was not registered.
				xContext.unregisterReceiver(mReConnectReceiver);

				reConnectReceiverRegistered = false;
			} catch (IllegalArgumentException e) {
				BtLog.d(TAG, "Receiver not registered--8--");
			} catch (Exception e) {
				BtLog.d(TAG, "--unknown Exception catched--19--");
			}

			mReConnectHandlerThread = new HandlerThread(
					"vendorbluetoothmangerbroadcastthreadconnect");

			mReConnectHandlerThread.start();

			mReConnectHandler = new Handler(mReConnectHandlerThread.getLooper());

			IntentFilter filterConnect = new IntentFilter();

			filterConnect.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

			filterConnect.setPriority(Integer.MAX_VALUE);

			try {
				xContext.registerReceiver(mReConnectReceiver, filterConnect, null, mReConnectHandler);

			} catch (IllegalStateException e) {

				e.printStackTrace();

				BtLog.e(TAG, "IllegalStateException--3-2-");

				// On failure, everything registered earlier in this method is undone, in reverse
				// order, before returning -2.
				mBroadcastThread.quit();

				try {
					xContext.unregisterReceiver(bluetoothPairingRequest);
				} catch (IllegalArgumentException e2) {

					BtLog.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");

				} catch (Exception e2) {

					BtLog.d(TAG, "--unknown Exception catched--20--");
				}

				mReConnectHandlerThread.quit();

				mOpenLock.unlock();

				return -2;

			} catch (Exception e) {

				e.printStackTrace();

				BtLog.e(TAG, "registerReceiver-unknow Exception catched--8--");

				mBroadcastThread.quit();

				try {
					xContext.unregisterReceiver(bluetoothPairingRequest);
				} catch (IllegalArgumentException e2) {

					BtLog.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2");

				} catch (Exception e2) {

					BtLog.d(TAG, "--unknown Exception catched--20--");
				}

				mReConnectHandlerThread.quit();

				mOpenLock.unlock();

				return -2;
			}

			reConnectReceiverRegistered = true;
		}

		xSetupSucceeded = false;

		setupConnectionThread = new ConnectThread3(this, device);

		BtLog.d(TAG, "opendevice()--cancelDiscovery");

		xBluetoothAdapter.cancelDiscovery();

		BtLog.d(TAG, "phone model=" + Build.MODEL);

		// Three ways to start the connect thread: pairing disabled (pairMode 0), device already
		// bonded, or bond first and then connect.
		if (pairMode == 0) {

			BtLog.d(TAG, "par file indicate this phone can not pair here.");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
		} else if (device.getBondState() != BluetoothDevice.BOND_NONE) {

			bondedLastTime = true;

			BtLog.d(TAG, "bonded last time, connect directly");
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();

		} else {

			bondedLastTime = false;
			try {

				// A false result from createBond still starts the connect thread, so the link is
				// attempted without a bond.
				if (!ClsUtils.createBond(device.getClass(), device)) {
					BtLog.e(TAG, "ClsUtils.createBond fail.");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				} else {
					BtLog.d(TAG, "opendevice()--wait pair");
					// Pairing is given up to 40 s; the return value tells whether the condition
					// was opened or the wait timed out.
					boolean bPairRet = xPairCondition.block(40*1000);
					xPairCondition.close();
					xPairCondition = null;

					if( device.getBondState() == BluetoothDevice.BOND_BONDED)
					{
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
					else {
						BtLog.info(TAG, "pairing=" + pairing+",block ret="+bPairRet+",creabBondCount=" + creabBondCount);
						// Condition never opened and no pairing seen: pairResult 0 is recorded and
						// a connect is still tried.
						if (!pairing && !bPairRet) {
							pairResult = 0;
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} else {
							// Pairing was seen but the device did not end up bonded, or
							// creabBondCount is below 6: the open is dropped and all receivers and
							// threads are torn down, giving -2.
							if (pairing || creabBondCount < 6) {
								mBroadcastThread.quit();
								try {
									xContext.unregisterReceiver(bluetoothPairingRequest);
								} catch (IllegalArgumentException e2) {
									BtLog.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
								} catch (Exception e2) {

									BtLog.d(TAG, "--unknown Exception catched--21--");
								}

								if (mReConnectHandlerThread != null) {
									mReConnectHandlerThread.quit();

									mReConnectHandlerThread = null;
								} else {
									BtLog.d(TAG, "broadcastThreadConnect=null");
								}

								try {
									xContext.unregisterReceiver(mReConnectReceiver);

									reConnectReceiverRegistered = false;
								} catch (IllegalArgumentException e) {
									BtLog.d(TAG, "Receiver not registered--133--");
								} catch (Exception e) {
									BtLog.d(TAG, "--unknown Exception catched--22--");
								}
								// State 0 is set on each failed exit; 1 is set while connecting
								// and 2 once connected.
								setState(0);
								if (setupConnectionThread != null) {
									ConnectThread3 thread_temp = setupConnectionThread;

									setupConnectionThread.cancel();

									try {
										thread_temp.interrupt();
									} catch (Exception e1) {
										BtLog.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
									}

									setupConnectionThread = null;

								}

								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog.e(TAG, "opendevice--pair timeout or pinCode wrong");
								mOpenLock.unlock();
								return -2;
							} else {
								pairResult = 0;
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

				BtLog.e(TAG, "Exception e--ClsUtils.createBond fail.");

				// Only when no connect thread exists is the open dropped; otherwise the thread is
				// started despite the exception.
				if (setupConnectionThread == null) {
					BtLog.e(TAG, "mSetupConnectionThread=null--2--");

					mBroadcastThread.quit();
					try {
						xContext.unregisterReceiver(bluetoothPairingRequest);
					} catch (IllegalArgumentException e2) {
						BtLog.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4");
					} catch (Exception e2) {

						BtLog.d(TAG, "--unknown Exception catched--21--");
					}

					if (mReConnectHandlerThread != null) {
						mReConnectHandlerThread.quit();

						mReConnectHandlerThread = null;
					} else {
						BtLog.d(TAG, "broadcastThreadConnect=null");
					}

					try {
						xContext.unregisterReceiver(mReConnectReceiver);

						reConnectReceiverRegistered = false;
					} catch (IllegalArgumentException e1) {
						BtLog.d(TAG, "Receiver not registered--133--");
					} catch (Exception e1) {
						BtLog.d(TAG, "--unknown Exception catched--22--");
					}
					setState(0);
					if (setupConnectionThread != null) {
						ConnectThread3 thread_temp = setupConnectionThread;

						setupConnectionThread.cancel();

						try {
							thread_temp.interrupt();
						} catch (Exception e1) {
							BtLog.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e1);
						}

						setupConnectionThread = null;

					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BtLog.e(TAG, "opendevice--mSetupConnectionThread=null,return -2");
					mOpenLock.unlock();
					return -2;
				}


				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();
			}
		}

		setState(1);

		long connectStartTime = System.currentTimeMillis();

		// Waits up to 60 s for the connect thread to report; xSetupSucceeded holds the result, not
		// the return value of block().
		xConnectCondition.block(60000);
		xConnectCondition.close();

		long connectInterval = System.currentTimeMillis() - connectStartTime;

		connectInProgress2 = false;

		// The pairing receiver is needed only during setup, so it is removed whatever the outcome.
		mBroadcastThread.quit();

		try {
			xContext.unregisterReceiver(bluetoothPairingRequest);
		} catch (IllegalArgumentException e2) {

			BtLog.e(TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--6");

		} catch (Exception e2) {

			BtLog.d(TAG, "--unknown Exception catched--23--");
		}


		if (xSetupSucceeded) {

			// A user break during setup wins over a successful link: resources are closed and -2
			// is returned.
			if (userBreak) {

				BtLog.e(TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--2");
				closeResourcesInternal();
				mOpenLock.unlock();
				return -2;
			}

			BtLog.e(TAG, "creat CtrlThread");
			ctrlThread = new CtrlThread3(this);
			ctrlThread.start();

			BtLog.e(TAG, "creat UnpackDataThread");
			unpackThread = new UnpackDataThread3(this);
			unpackThread.start();

			try {
				// The short pause gives the control and unpack threads time to start before the
				// connection is marked usable.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// xConnected is set only after both worker threads exist, so a concurrent open returns
			// 0 only for a fully built link.
			xConnected = true;
			xClosing = false;
			setState(2);
			BtLog.e(TAG, "connecting bluetooth success");
			mOpenLock.unlock();

			return 0;
		}

		BtLog.e(TAG, "mSetupConnectionSuccess=" + xSetupSucceeded);


		if (mReConnectHandlerThread != null) {
			mReConnectHandlerThread.quit();

			mReConnectHandlerThread = null;
		} else {
			BtLog.d(TAG, "broadcastThreadConnect=null");
		}


		try {
			xContext.unregisterReceiver(mReConnectReceiver);

			reConnectReceiverRegistered = false;
		} catch (IllegalArgumentException e) {
			BtLog.d(TAG, "Receiver not registered--133--");
		} catch (Exception e) {
			BtLog.d(TAG, "--unknown Exception catched--24--");
		}


		connectFailed = true;

		setState(0);

		if (setupConnectionThread != null) {


			// The abort work runs on its own thread; this thread waits at most 10 s on
			// mAbortCondition before interrupting the connect thread.
			ConnectFailThread connectFailThread = new ConnectFailThread(this);

			connectFailThread.start();

			mAbortCondition.block(10000);
			mAbortCondition.close();

			ConnectThread3 thread_temp = setupConnectionThread;

			try {
				thread_temp.interrupt();
			} catch (Exception e) {
				BtLog.d(TAG, "Exception-1-thread_temp.interrupt Exception:"+e);
			}


			setupConnectionThread = null;

		}

		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BtLog.e(TAG, "connecting bluetooth failed");
		mOpenLock.unlock();
		// a wait close to the full 60 s counts as a timeout
		if (connectInterval > 59 * 1000) {
			return -3;
		} else {
			return -2;
		}
	}

}
