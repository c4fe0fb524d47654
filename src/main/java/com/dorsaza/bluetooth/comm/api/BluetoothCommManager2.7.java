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

/**
 * Bluetooth connection manager that pairs with a device by MAC address, then starts control and
 * unpack threads; open and connect state lives in fields shared with those threads.
 */
public class BluetoothCommManager2 extends CommunicationManagerBase {
	
	private static final String LOG_TAG = "BluetoothCommManager_raw";
	
	static boolean closing = false;

	static BluetoothDevice connectedDevice;
	
	private boolean closing2 = false;
	
	static Context context;

	private BluetoothAdapter bluetoothAdapter;

	private static BluetoothCommManager2 instance;

	private static boolean connectReceiverRegistered;

	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();

	private boolean connected = false;

	ConnectThread3 setupConnectionThread;

	private UnpackDataThread3 unpackThread = null;

	private CtrlThread3 ctrlThread = null;

	Lock openLock = null;

	Lock connectLock = null;

	boolean setupSucceeded = false;
	
	CommunicationCallBack callback = null;

	private HandlerThread broadcastThread = null;

	private Handler broadcastHandler = null;

	private HandlerThread connectReceiverThread = null;

	private Handler connectReceiverHandler = null;

	boolean connectFailed = false;

	boolean bondedLastTime = false;

	boolean opening = false;

	short mPairResult = -1;

	short pairResult = -1;

	String mPinCode = "0000";

	boolean connectInProgress = false;

	boolean closeRequested = false;

	int communicationMode = -1;

	boolean deviceFound;

	BluetoothDevice remoteDevice;

	boolean scanTimedOut;

	boolean bluetoothEnabledResult;

	private Timer scanTimeoutTimer;

	private ArrayList foundDevices2;

	private ArrayList scannedDevices;

	private Object listLock;

	ConditionVariable enableCondition;

	BluetoothAdapter defaultAdapter;

	private final BroadcastReceiver adapterStateReceiver;

	private BroadcastReceiver bluetoothPairingRequest;

	ConditionVariable connectCondition = null;

	static boolean connectInProgress2 = false;

	boolean pairing = false;
	
	int bondAttemptCount = 0;

	ConditionVariable pairCondition = null;
	// condition for connection abortion
	ConditionVariable abortCondition = null;
	
	boolean userBreak;

	static boolean userBreakOpen = false;

	@Override
	public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb) {
		openLock.lock();
		
		if (connected) {
			openLock.unlock();
			return 0;
		}
		BtLog.d(LOG_TAG, "openDeviceWithSetpin(identifiers,pinCode,cb)");
		BtLog.d(LOG_TAG, "mac=" + identifiers);
		BtLog.d(LOG_TAG, "commMode = MODE_DUPLEX");
		opening = true;
		stopSearchDevices();
		connectInProgress=true;
		this.mPinCode = pinCode;
		callback = cb;
		communicationMode=1;
		deviceFound = false;
		pairCondition=new ConditionVariable();
		bondAttemptCount=0;
		userBreak=false;
		userBreakOpen=false;
		pairing=false;
		
		connectLock=new ReentrantLock();

		closing=false;
		connectFailed=false;
		
		pairResult =-1;
		scanTimedOut=false;
		if (scanTimeoutTimer != null) {
			BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--4");
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
		
		// Both lists are shared with scanning code, so they are cleared only under listLock.
		synchronized (listLock) {
			foundDevices2.clear();
			scannedDevices.clear();
		}
		// checkBluetoothAddress needs the upper-case "00:11:22:AA:BB:CC" form; lower-case hex is
		// rejected here with -1.
		if(!BluetoothAdapter.checkBluetoothAddress(identifiers)){
			BtLog.e(LOG_TAG, "bluetooth device is not legal," + identifiers);
			openLock.unlock();
			return -1;
		}else{
			
			bluetoothAdapter = defaultAdapter;
			final BluetoothDevice device=bluetoothAdapter.getRemoteDevice(identifiers);
			remoteDevice = device;
			connectedDevice = device;
			if (!bluetoothAdapter.isEnabled()) {
				BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");
				
				// The adapter state receiver runs on its own looper, so its callback can open
				// enableCondition while this thread blocks on it.
				HandlerThread bluetoothAdapStateThread = new HandlerThread("BluetoothOPThread");
				bluetoothAdapStateThread.start();
				Handler threadhandler = new Handler(bluetoothAdapStateThread.getLooper());
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				try {
					context.registerReceiver(adapterStateReceiver,
							new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),null, threadhandler);
				}catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "IllegalStateException--1-3-");
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--9--");
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}
				
				// If enable() is refused, the receiver registered just above must be unregistered
				// before returning, or it stays bound to the context.
				if(!bluetoothAdapter.enable()) {
					BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
					try{
						context.unregisterReceiver(adapterStateReceiver);
					}catch (IllegalArgumentException e) {
						BtLog.d(LOG_TAG, "IllegalArgumentException");
					}catch (Exception e) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--25--");
					}
					bluetoothAdapStateThread.quit();
					openLock.unlock();
					return -2;
				}
				// wait up to 10s for the adapter to be switched on
				enableCondition.block(10000);
				// The condition is closed again so the next open waits for a fresh adapter state
				// instead of passing straight through.
				enableCondition.close();
				//关闭接收器
				try{
					context.unregisterReceiver(adapterStateReceiver);

				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "IllegalArgumentException");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--26--");
				}
				bluetoothAdapStateThread.quit();
				// bluetoothEnabledResult is set by the adapter state receiver; if 10 s pass
				// without it becoming true, open gives up with -2.
				if(!bluetoothEnabledResult) {
					openLock.unlock();
					return -2;
				}
			}
			if(bluetoothAdapter.isDiscovering()) {
				BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
				bluetoothAdapter.cancelDiscovery();
			}
			
			broadcastThread = new HandlerThread("acmeroverbluetoothmangerbroadcastthread");
			broadcastThread.start();
			broadcastHandler = new Handler(broadcastThread.getLooper());
			
			IntentFilter intent = new IntentFilter();
			intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// MAX_VALUE priority asks for this receiver to get pairing requests before other
			// ordered receivers.
			intent.setPriority(Integer.MAX_VALUE);
			try{
				context.registerReceiver(bluetoothPairingRequest,intent,null,broadcastHandler);
			}catch (IllegalStateException e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "IllegalStateException--2-3-");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--10--");
				broadcastThread.quit();
				openLock.unlock();
				return -2;
			}

			closeRequested=false;
			// 监听蓝牙断开状态
			BtLog.d(LOG_TAG, "opendeviceWithsetpin()--ConnectStateReceiverRegistered="+connectReceiverRegistered);
			// The receiver is static and shared across instances; unregistering first clears any
			// stale registration, and the IllegalArgumentException thrown when none exists is
			// expected.
			if(!connectReceiverRegistered) {
				try{
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered=false;
				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--9--");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--27--");
				}
				
				connectReceiverThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
				connectReceiverThread.start();
				connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
				IntentFilter connectStateIntentFilter=new IntentFilter();
				connectStateIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				connectStateIntentFilter.setPriority(Integer.MAX_VALUE);
				try {
					context.registerReceiver(connectStateReceiver,connectStateIntentFilter,null,connectReceiverHandler);
				}catch (IllegalStateException e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "IllegalStateException--3-3-");
					// This failure path undoes the pairing receiver and its thread registered
					// above, so no broadcast thread is left running.
					broadcastThread.quit();
					try{
						context.unregisterReceiver(bluetoothPairingRequest);
					}catch (IllegalArgumentException e1) {
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					}catch (Exception e1) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--28--");
					}
					connectReceiverThread.quit();
					openLock.unlock();
					return -2;
				}catch (Exception e) {
					e.printStackTrace();
					BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--11--");
					broadcastThread.quit();
					try{
						context.unregisterReceiver(bluetoothPairingRequest);
					}catch (IllegalArgumentException e1) {
						BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-3");
					}catch (Exception e1) {
						BtLog.d(LOG_TAG, "--unknown Exception catched--28--");
					}
					connectReceiverThread.quit();
					openLock.unlock();
					return -2;
				}
				connectReceiverRegistered=true;
			}
			setupSucceeded = false;
			setupConnectionThread =new ConnectThread3(this, device);
			BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
			bluetoothAdapter.cancelDiscovery();

			BtLog.d(LOG_TAG, "phone model="+Build.MODEL);
			
			// mPairResult of 0 skips pairing entirely and connects without a bond.
			if (mPairResult == 0) {
				BtLog.d(LOG_TAG, "par file indicate this phone can not pair here.");
				setupConnectionThread.setDaemon(true);
				setupConnectionThread.start();
			}else{
				if (device.getBondState() == BluetoothDevice.BOND_NONE) {
					bondedLastTime=false;
					try {
						if(!ClsUtils.createBond(device.getClass(), device)){
							
							BtLog.e(LOG_TAG, "ClsUtils.createBond fail.");
							
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						}else{

							BtLog.d(LOG_TAG, "opendevice()--wait pair");
							// wait up to 40s for the pairing result
							boolean re = pairCondition.block(40000);
							pairCondition.close();
							pairCondition = null;
							if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							} else {

								BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + re + ",creabBondCount=" + bondAttemptCount );

								// A timeout with no pairing in progress, or six or more bond
								// attempts without pairing, is treated as "cannot pair here", and
								// the connect still goes ahead unbonded. Otherwise pairing started
								// and failed, for example through a wrong PIN, and the open is
								// aborted.
								if (!pairing && !re) {
									pairResult = 0;

									setupConnectionThread.setDaemon(true);
									setupConnectionThread.start();
								} else if (!pairing && bondAttemptCount >= 6) {
									pairResult = 0;

									setupConnectionThread.setDaemon(true);
									setupConnectionThread.start();
								} else {

									broadcastThread.quit();
									try{
										context.unregisterReceiver(bluetoothPairingRequest);
									}catch (IllegalArgumentException e) {
										BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
									}catch (Exception e) {
										BtLog.d(LOG_TAG, "--unknown Exception catched--29--");
									}
									// 释放连接广播
									if(connectReceiverThread!=null){
										connectReceiverThread.quit();
										connectReceiverThread=null;
									}else{
										BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
									}
									try{
										context.unregisterReceiver(connectStateReceiver);
										connectReceiverRegistered=false;
									}catch (IllegalArgumentException e) {
										BtLog.d(LOG_TAG, "Receiver not registered--133--");
									}catch (Exception e) {
										BtLog.d(LOG_TAG, "--unknown Exception catched--30--");
									}
									// Tear-down order: receivers first, then state 0, then cancel
									// and interrupt the connect thread, so no callback sees a live
									// thread after failure.
									setState(0);
									if (setupConnectionThread != null) {
										setupConnectionThread.cancel();
										ConnectThread3 thread_temp = setupConnectionThread;
										try {
											thread_temp.interrupt();
										} catch (Exception e) {
											BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
										}
										setupConnectionThread = null;
									}
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									BtLog.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
									openLock.unlock();
									return -2;
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						BtLog.e(LOG_TAG, "Exception e--ClsUtils.createBond fail.");
						// setupConnectionThread was assigned before the try, so this branch is
						// reached only if another thread cleared it during the wait.
						if(null==setupConnectionThread){
							BtLog.e(LOG_TAG, "mSetupConnectionThread=null--3--");
							broadcastThread.quit();
							try{
								context.unregisterReceiver(bluetoothPairingRequest);
							}catch (IllegalArgumentException e2) {
								BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--7");
							}catch (Exception e2) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--29--");
							}
							// 释放连接广播
							if(connectReceiverThread!=null){
								connectReceiverThread.quit();
								connectReceiverThread=null;
							}else{
								BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
							}
							try{
								context.unregisterReceiver(connectStateReceiver);
								connectReceiverRegistered=false;
							}catch (IllegalArgumentException e2) {
								BtLog.d(LOG_TAG, "Receiver not registered--133--");
							}catch (Exception e2) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--30--");
							}
							setState(0);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel();
								ConnectThread3 thread_temp = setupConnectionThread;
								try {
									thread_temp.interrupt();
								} catch (Exception e2) {
									BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
								}
								setupConnectionThread = null;
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e3) {
								e3.printStackTrace();
							}
							BtLog.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
							openLock.unlock();
							return -2;
						}
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
				} else {
					bondedLastTime=true;
					BtLog.d(LOG_TAG, "bonded last time, connect directly");
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
				}
			}
			// State 1 means connecting; 2 and 0 follow below for success and failure.
			setState(1);
			
			// wait up to 60s for the connection thread
			long startConnectTime=System.currentTimeMillis();
			// The connect thread opens connectCondition when it finishes, successfully or not;
			// otherwise the wait ends after 60 s.
			connectCondition.block(60000);
			connectCondition.close();
			long connectUsedTime=System.currentTimeMillis()-startConnectTime;
			
			connectInProgress2 = false;
			//取消注册广播
			broadcastThread.quit();
			try{
				context.unregisterReceiver(bluetoothPairingRequest);
			}catch (IllegalArgumentException e) {
				BtLog.e(LOG_TAG, "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--9");
			}catch (Exception e) {
				BtLog.d(LOG_TAG, "--unknown Exception catched--31--");
			}
			
			if(setupSucceeded){
				// userBreak can be set while the wait is running; even a completed setup is then
				// discarded and its resources closed.
				if(userBreak){
					BtLog.e(LOG_TAG, "connecting bluetooth failed,beacuse user BreakOpenProcess--3");
					closeResourcesInternal();
					openLock.unlock();
					return -2;
				}
				BtLog.e(LOG_TAG, "creat CtrlThread");
				ctrlThread = new CtrlThread3(this);
				ctrlThread.start();

				BtLog.e(LOG_TAG, "creat UnpackDataThread");
				unpackThread = new UnpackDataThread3(this);
				unpackThread.start();
				try {
					// Gives the control and unpack threads a moment to start before connected is
					// published as true.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				connected=true;
				closing2=false;
				setState(2);
				BtLog.e(LOG_TAG, "connecting bluetooth success");
				openLock.unlock();
				return 0;
			}else{
				BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);
				if(connectReceiverThread!=null){
					connectReceiverThread.quit();
					connectReceiverThread=null;
				}else{
					BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
				}
				try{
					context.unregisterReceiver(connectStateReceiver);
					connectReceiverRegistered=false;
				}catch (IllegalArgumentException e) {
					BtLog.d(LOG_TAG, "Receiver not registered--133--");
				}catch (Exception e) {
					BtLog.d(LOG_TAG, "--unknown Exception catched--32--");
				}
				connectFailed=true;
				setState(0);
				if (setupConnectionThread != null) {
					// The abort thread signals abortCondition once the in-flight connect is torn
					// down; the wait is capped at 10 s before the thread is interrupted anyway.
					new ConnectAbortThread4(this).start();
					abortCondition.block(10000);
					abortCondition.close();
					ConnectThread3 thread_temp = setupConnectionThread;
					try {
						thread_temp.interrupt();
					} catch (Exception e) {
						BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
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
				// the full 60s wait elapsed: report a timeout
				if(connectUsedTime>59*1000){
					return -3;
				}
				return -2;
			}
		}
	}

}
