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
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothCommManager2 extends CommunicationManagerBase {


	private static final String LOG_TAG = "BluetoothCommManager_raw";


	public static final String EXTRA_PAIRING_VARIANT =
			"android.bluetooth.device.extra.PAIRING_VARIANT";

	private static BluetoothCommManager2 instance;

	static Context context;

	static boolean closing;

	static BluetoothDevice connectedDevice;

	private BluetoothAdapter bluetoothAdapter;

	Lock openLock = null;

	Lock connectLock = null;

	/*
	 * 连接状态变量
	 */
	private static boolean connectReceiverRegistered = false;

	private boolean connected = false;

	private boolean closing2 = false;
	
	
	private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();

	ConnectThread3 setupConnectionThread;

	boolean setupSucceeded = false;

	ConditionVariable connectCondition = null;

	ConditionVariable pairCondition = null;

	private HandlerThread broadcastThread = null;

	private Handler broadcastHandler = null;


	boolean connectFailed = false;

	boolean bondedLastTime = false;

	boolean opening = false;

	short pairMode = -1;

	short pairResult = -1;


	static boolean userBreakOpen = false;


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




  /**
   * Opens a connection to one device by MAC. Returns 0 if already connected or on success, -1 for
   * a malformed address, -3 when the connect wait ran close to its full 60 s limit, and -2 for
   * every other failure. Every return path must release openLock first, so a new early return
   * needs its own unlock.
   */
  synchronized public int tryOpenDevice4(String identifier, BluetoothCommParam para) 
  { 
	BluetoothDevice bluetoothDevice;
	openLock.lock();
	if(connected)
	{
		openLock.unlock();
		return 0;
	}
	BtLog.d(LOG_TAG, "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
	BtLog.d(LOG_TAG, "mac=" + identifier);

	BtLog.d(LOG_TAG, "commMode = MODE_MASTERSLAVE");
	opening = true;
	CommunicationManagerBase.stopSearchDevices();

	communicationMode = 0;

	deviceFound = false;
	pairCondition = new ConditionVariable();
	bondAttemptCount = 0;
	userBreak = false;
	userBreakOpen = false;
	pairing = false;
	connectLock = new ReentrantLock();
	closing = false;
	connectFailed = false;
	pairResult = -1;
	// Set to true on every open. No path in this method sets it back to false.
	scanTimedOut = true;
	if (scanTimeoutTimer != null) {
		BtLog.d(LOG_TAG, "tryOpenDevice--cancel mScanTimeoutTimer--2");
		scanTimeoutTimer.cancel();
		scanTimeoutTimer = null;
	}

	synchronized (listLock) {
		foundDevices2.clear();
		scannedDevices.clear();
	}
	// 获取MAC地址格式验证合法性
	if (BluetoothAdapter.checkBluetoothAddress(identifier) == false) {
		BtLog.e(LOG_TAG, "tryOpenDevice--bluetooth device is not legal,"+identifier);
		openLock.unlock();
		return -1;
	}
	bluetoothAdapter = defaultAdapter;

	bluetoothDevice = bluetoothAdapter.getRemoteDevice(identifier);
	remoteDevice = bluetoothDevice;
	// The device is stored in static fields before Bluetooth is known to be on. A failure later in
	// this method does not clear them.
	connectedDevice = bluetoothDevice;


	// 判断设备的蓝牙功能状态下,如果处于非开启状态
	if (bluetoothAdapter.isEnabled() == false)
	{
		BtLog.e(LOG_TAG, "tryOpenDevice--Bluetooth is not open,opening now!");
		// State-change broadcasts go to a dedicated looper so they can arrive while this thread is
		// blocked on enableCondition below.
		HandlerThread bluetoothStateBroadcastThread = new HandlerThread("BluetoothOPThread");
		bluetoothStateBroadcastThread.start();
		android.os.Handler broadcastHandler = new android.os.Handler(
				bluetoothStateBroadcastThread.getLooper());
		try {
			// Short pause so the new handler thread is running before the receiver is registered
			// on it.
			Thread.sleep(200);
		} catch (InterruptedException e){
			e.printStackTrace();
		}
        try{
            context.registerReceiver(adapterStateReceiver, new IntentFilter(
                    BluetoothAdapter.ACTION_STATE_CHANGED), null,
                    broadcastHandler);
        }
        catch (IllegalStateException e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--1-1-");
            bluetoothStateBroadcastThread.quit();
            openLock.unlock();
            return -2;
        }
        catch (Exception e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
            bluetoothStateBroadcastThread.quit();
            openLock.unlock();
            return -2;
        }


        // 判断蓝牙是否开启成功
		if (bluetoothAdapter.enable() == false) {
			BtLog.e(LOG_TAG, "tryOpenDevice--Bluetooth is opening failed !");
			try{
               context.unregisterReceiver(adapterStateReceiver);
            }
            catch (IllegalArgumentException e) {  
                BtLog.d(LOG_TAG, "tryOpenDevice--IllegalArgumentException");
            }
            catch (Exception e){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--9--");
            }
			bluetoothStateBroadcastThread.quit();
			openLock.unlock();
			return -2;
		}


		// Waits at most 10 s for the adapter receiver to open the condition. The result comes from
		// bluetoothEnabledResult, not from whether the wait timed out. close() resets the
		// condition for the next open.
		enableCondition.block(10000);
		enableCondition.close();
        try{
		    context.unregisterReceiver(adapterStateReceiver);
        }
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--IllegalArgumentException");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--10--");
        }
		bluetoothStateBroadcastThread.quit();


		if(bluetoothEnabledResult==false)
		{
			openLock.unlock();
			return -2;
		}
	} 


	// 如果正在搜索设备，先取消搜索
	if (bluetoothAdapter.isDiscovering()) {
		BtLog.e(LOG_TAG, "tryOpenDevice--is discovering, cancelDisCovery");
		bluetoothAdapter.cancelDiscovery();
	}


	broadcastThread = new HandlerThread("acmerobertbluetoothmangerbroadcastthread");
	broadcastThread.start();
	broadcastHandler = new Handler(broadcastThread.getLooper());
	IntentFilter filterBond = new IntentFilter();
	filterBond.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
	filterBond.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	// The highest priority only affects ordered broadcasts, letting this receiver see pairing
	// requests before lower-priority receivers.
	filterBond.setPriority(Integer.MAX_VALUE);


	try{
		context.registerReceiver(pairingRequestReceiver, filterBond, null,
				broadcastHandler);
	}
	catch (IllegalStateException e){
		e.printStackTrace();
		BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--2-1-");
		broadcastThread.quit();
		openLock.unlock();
		return -2;
	}
    catch (Exception e){
        e.printStackTrace();
        BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
        broadcastThread.quit();
        openLock.unlock();
        return -2;
    }


	closeRequested = false;



	BtLog.d(LOG_TAG, "tryOpenDevice----ConnectStateReceiverRegistered=" + connectReceiverRegistered);
	// connectStateReceiver is static and outlives this call. If the flag says it is not
	// registered, it is unregistered anyway to clear a stale registration;
	// IllegalArgumentException just means nothing was registered.
	if (connectReceiverRegistered == false)
	{
		try{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
		}
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--7--");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--11--");
        }

        
		connectReceiverThread = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
		connectReceiverThread.start();
		connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
		
		IntentFilter filterConnectState = new IntentFilter();
		filterConnectState.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filterConnectState.setPriority(Integer.MAX_VALUE);
		try
		{
			context.registerReceiver(connectStateReceiver, filterConnectState, null,
					connectReceiverHandler);
		}
		catch (IllegalStateException e){
			e.printStackTrace();
			BtLog.e(LOG_TAG, "tryOpenDevice--IllegalStateException--3-1-");
			// Only the pairing receiver's thread and registration are undone here. The earlier
			// steps stay as they are.
			broadcastThread.quit();
			try{
		        context.unregisterReceiver(pairingRequestReceiver);
            }
            catch (IllegalArgumentException e1) {  
                BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
            }
            catch (Exception e1){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--12--");
            }
			connectReceiverThread.quit();
			openLock.unlock();
			return -2;
		}
        catch (Exception e){
            e.printStackTrace();
            BtLog.e(LOG_TAG, "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
            broadcastThread.quit();
			try{
		        context.unregisterReceiver(pairingRequestReceiver);
            }
            catch (IllegalArgumentException e1) {  
                BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
            }
            catch (Exception e1){
                BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--12--");
            }
			connectReceiverThread.quit();
			openLock.unlock();
			return -2;
        }
		connectReceiverRegistered = true;
	}

	// para must be non-null or this line throws after the receivers are registered.
	setTestBluetoothParameter(true, para.bluetoothParamNumber);
	setupSucceeded = false;


	setupConnectionThread = new ConnectThread3(this, bluetoothDevice);

	BtLog.d(LOG_TAG, "tryOpenDevice----cancelDiscovery");
	bluetoothAdapter.cancelDiscovery();

	BtLog.d(LOG_TAG, "phone model=" + android.os.Build.MODEL);
	// pairMode 0 skips bonding and connects directly. Any other value, including the initial -1,
	// goes through the bond check.
	if (pairMode == 0)
	{
		BtLog.d(LOG_TAG, "tryOpenDevice--par file indicate this phone can not pair here.");
		setupConnectionThread.setDaemon(true);
		setupConnectionThread.start();
		setState(1);
	}
	else
	{
		if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)
		{
			bondedLastTime = false;
			// 还没配对过，需要配对
			try {
				// The bond is requested through ClsUtils. A false return does not abort; the
				// connect thread is started anyway so it can try without a bond.
				boolean tempResult = ClsUtils.createBond(bluetoothDevice.getClass(), bluetoothDevice);
				if (tempResult == false) {
					BtLog.e(LOG_TAG, "tryOpenDevice--ClsUtils.createBond fail.");

					setupConnectionThread.setDaemon(true);

					setupConnectionThread.start();
				}
				else
				{
					// wait for pairing success.
					BtLog.d(LOG_TAG, "tryOpenDevice----wait pair");
					// Waits up to 40 s for the pairing receiver to open pairCondition. The bond
					// state is then read directly, so a timeout and a refused pairing take the
					// same path. The field is nulled, so later signals must handle a null
					// pairCondition.
					pairCondition.block(40000);
					pairCondition.close();
					pairCondition = null;
					if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED )
					{
						// pair failed.
						broadcastThread.quit();

						try{
							context.unregisterReceiver(pairingRequestReceiver);
						}
                        catch (IllegalArgumentException e) {  
                            BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                        }
                        catch (Exception e){
                            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--13--");
                        }
                        
						if (connectReceiverThread != null)
						{
							connectReceiverThread.quit();
							connectReceiverThread = null;
						}
						else
						{
							BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
						}
						
						try{
							context.unregisterReceiver(connectStateReceiver);
							connectReceiverRegistered = false;
						}
                        catch (IllegalArgumentException e) {  
                            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
                        }
                        catch (Exception e){
                            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--14--");
                        }



						setState(0);

						if (setupConnectionThread != null)
						{
							// The connect thread has not been started on this path. It is
							// cancelled and interrupted only to make sure it never runs.
							setupConnectionThread.cancel7();
							ConnectThread3 threadTemp = setupConnectionThread;
							try {
								threadTemp.interrupt();
							} catch (Exception e) {
								BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e);
							}
							setupConnectionThread = null;
						}

						try {
							// Brief pause after teardown before returning, so pending broadcasts
							// and thread exits can settle.
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

						BtLog.e(LOG_TAG, "tryOpenDevice----pair timeout or pinCode wrong");
						openLock.unlock();
						return -2;
					}
					else
					{
						// start connect
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
					}
				}
				setState(1);
			} catch (Exception e) {
				e.printStackTrace();
				BtLog.e(LOG_TAG, "tryOpenDevice--Exception e--ClsUtils.createBond fail.");
				// An exception after setupConnectionThread was created falls into the else branch
				// and still starts the connect thread. Only a null thread leads to teardown.
				if ( setupConnectionThread == null )
				{
					BtLog.e(LOG_TAG, "tryOpenDevice--mSetupConnectionThread=null--1--");
					broadcastThread.quit();

					try{
						context.unregisterReceiver(pairingRequestReceiver);
					}
                    catch (IllegalArgumentException e1) {  
                        BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
                    }
                    catch (Exception e1){
                        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--13--");
                    }
					
					if (connectReceiverThread != null)
					{
						connectReceiverThread.quit();
						connectReceiverThread = null;
					}
					else
					{
						BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
					}
					
					try{
						context.unregisterReceiver(connectStateReceiver);
						connectReceiverRegistered = false;
					}
                    catch (IllegalArgumentException e1) {  
                        BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
                    }
                    catch (Exception e1){
                        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--14--");
                    }

					setState(0);

					if (setupConnectionThread != null)
					{
						setupConnectionThread.cancel7();
						ConnectThread3 threadTemp = setupConnectionThread;
						try {
							threadTemp.interrupt();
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

					BtLog.e(LOG_TAG, "tryOpenDevice----mSetupConnectionThread=null,return -2");
					openLock.unlock();
					return -2;
				}
				else
				{
					// connect
					setupConnectionThread.setDaemon(true);
					setupConnectionThread.start();
					setState(1);
				}
			}
		}
		else
		{
			bondedLastTime = true;
			BtLog.d(LOG_TAG, "tryOpenDevice--bonded last time, connect directly");
			// 配对过了，直接连接
			setupConnectionThread.setDaemon(true);
			setupConnectionThread.start();
			setState(1);
		}
	}

	long starttime = System.currentTimeMillis();
	// Waits at most 60 s for the connect thread to signal. setupSucceeded holds the outcome, and
	// the elapsed time is kept to tell a timeout apart from a fast failure.
	connectCondition.block(60000);
	connectCondition.close();

	long time = System.currentTimeMillis() - starttime;

	// The pairing receiver is needed only while opening, so it is removed whether or not the
	// connection succeeded.
	broadcastThread.quit();
	try{
		context.unregisterReceiver(pairingRequestReceiver);
	}
    catch (IllegalArgumentException e) {  
        BtLog.e(LOG_TAG, "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
    }
    catch (Exception e){
        BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--15--");
    }


	if (setupSucceeded)
	{
		// A user break during the wait overrides a successful setup. The new link is closed and -2
		// is returned.
		if (userBreak)
		{
			BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
			closeResourcesInternal();
			openLock.unlock();
			return -2;
		}
		else
		{
			BtLog.e(LOG_TAG, "tryOpenDevice--creat CtrlThread");
			// create CtrlThread and unpack thread
			ctrlThread = new CtrlThread3(this);

			ctrlThread.start();

			BtLog.e(LOG_TAG, "tryOpenDevice--creat UnpackDataThread");
			unpackThread = new UnpackDataThread3(this);
			unpackThread.start();
			try {
				// Short grace period for both worker threads to start before the connection is
				// reported as open.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			connected = true;
			closing2 = false;
			setState(2);
			BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth success");
			openLock.unlock();
			return 0;
		}
	}
	else
	{

		// 连接失败
		BtLog.e(LOG_TAG, "tryOpenDevice--mSetupConnectionSuccess=" + setupSucceeded);
		// On failure the disconnect receiver and its thread are torn down, so the next open will
		// register them again.
		if (connectReceiverThread != null)
		{
			connectReceiverThread.quit();
			connectReceiverThread = null;
		}
		else
		{
			BtLog.d(LOG_TAG, "tryOpenDevice--broadcastThreadConnect=null");
		}
		
		try
		{
			context.unregisterReceiver(connectStateReceiver);
			connectReceiverRegistered = false;
		}
        catch (IllegalArgumentException e) {  
            BtLog.d(LOG_TAG, "tryOpenDevice--Receiver not registered--133--");
        }
        catch (Exception e){
            BtLog.d(LOG_TAG, "tryOpenDevice----unknown Exception catched--16--");
        }

		connectFailed = true;
		setState(0);

		if (setupConnectionThread != null)
		{
			// BreakOpenThread aborts the running connect attempt and is expected to open
			// abortCondition. The wait here is capped at 10 s before the thread is interrupted
			// anyway.
			new BreakOpenThread(this).start();

			abortCondition.block(10000);
			abortCondition.close();
			ConnectThread3 threadTemp = setupConnectionThread;
			try {
				threadTemp.interrupt();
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


		BtLog.e(LOG_TAG, "tryOpenDevice--connecting bluetooth failed");
		openLock.unlock();

		// A wait of more than 59 s is treated as the 60 s connect timeout and reported as -3.
		// Faster failures return -2.
		if (time > 59000)
		{
			return -3;
		}
		else
		{
			return -2;
		}
	}
}



/**
 * This thread and handler deliver ACL disconnect broadcasts to the static connectStateReceiver.
 * They are nulled when torn down on the failure paths.
 */
private HandlerThread connectReceiverThread = null;

private Handler connectReceiverHandler = null;
}
