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

public class BluetoothCommManager extends CommunicationManagerBase
{
	private static boolean ConnectStateReceiverRegistered;
	static boolean mPairCancelled;
	static BluetoothDevice _mBluetoothDevice;
	static boolean mClosing2;
	static boolean mBondPending;
	public static final int ERR_INVALID_ADDRESS = -1;
	public static final int ERR_TIMEOUT2 = -3;
	static Context mContext2;
	private static BroadcastReceiver mConnectStateReceiver = new ConnectStateReceiver();
	ConnectThread2 mSetupConnectionThread;
	private BluetoothAdapter mBluetoothAdapter;
	Lock mainLock2 = null;
	Lock mConnectLock = null;
	private boolean mConnected = false;
	private boolean mConnectAborted = false;
	boolean mSetupConnectionSuccess = false;
	ConditionVariable mConnectCondition = null;
	ConditionVariable mPairCondition = null;
	CommunicationCallBack mCallBack = null;
	private HandlerThread mBroadcastThread = null;
	private Handler mBroadcastHandler = null;
	private HandlerThread mBroadcastThreadConnect = null;
	private Handler mBroadcastHandlerConnect = null;
	boolean mSetupFailed = false;
	boolean mBondedLastTime = false;
	boolean mPairFailed = false;
	boolean mOpenInProgress = false;
	boolean mClosing = false;
	short noPairFlag = -1;
	short pairResult = -1;
	private CtrlThread2 ctrlThread = null;
	private UnpackDataThread2 unpackThread = null;
	ConditionVariable mAbortCondition = null;
	String _pinCode = "0000";// used by pair()
	boolean mDeviceLinked = false;
	private String mMacAddress = null;
	private boolean mRunning = false;
	private int mRetryCount = 0;
	boolean mCloseRequested = false;
	int communicationMode = -1;
	boolean mBondRequested;
	BluetoothDevice mDevice;
	int mCreateBondCount;
	int mPairAttempts;
	boolean mScanTimedOut;
	private Timer mScanTimeoutTimer;
	FrameState mProtocolState;
	ArrayList mSendQueue;
	ArrayList mReceiveQueue;
	CommPacket mFrameBuffer;
	byte mFrameSeq;
	Object mBufferLock;
	boolean mUserBreak;
	boolean mPairing;
	private int _lastErrorCode;
	boolean mBluetoothAvailable;
	ConditionVariable mEnableCondition;
	BluetoothAdapter mBluetoothAdapter2;
	private final BroadcastReceiver mAdapterStateReceiver;
	private BroadcastReceiver mBluetoothPairingRequest;
	private boolean breakCalibrate;

	@Override
	public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, final CommunicationCallBack cb,
			final CommunicationMode mode)
	{
		long connectTime;
		long startTime;

		// Every return path below must release mainLock2 before returning. The method is also
		// synchronized, so both the monitor and this lock are held for the whole open.
		mainLock2.lock();

		// Reopening an open connection does nothing and reports success.
		if (mConnected)
		{
			mainLock2.unlock();
			return 0;
		}
		BtLog.d("BluetoothCommManager_noAck", "openDeviceWithSetpin(identifiers,pinCode,cb,mode)");
		BtLog.d("BluetoothCommManager_noAck", "mac=" + identifiers);
		if (mode == CommunicationMode.MODE_DUPLEX)
		{
			communicationMode = 1;
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode=MODE_DUPLEX");
		}
		else if (mode == CommunicationMode.MODE_MASTERSLAVE)
		{
			communicationMode = 0;
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode=MODE_MASTERSLAVE");
		}
		else
		{
			BtLog.d("BluetoothCommManager_noAck", "opening device--CommunicationMode error");
			mainLock2.unlock();
			// A mode other than DUPLEX or MASTERSLAVE is rejected with ERR_TIMEOUT2, the same code
			// used for a connect timeout.
			return ERR_TIMEOUT2;
		}

		// Per-attempt state is reset here so that flags left by an earlier failed or aborted open
		// cannot affect this one.
		mOpenInProgress = true;
		this.stopSearchDevices();

		this.mDeviceLinked = true;
		this._pinCode = pinCode;
		this.mMacAddress = identifiers;
		this.mCallBack = cb;
		this.mRunning = false;
		this.mRetryCount = 0;
		_lastErrorCode = -1;
		mBondRequested = false;

		mPairCondition = new ConditionVariable();
		mCreateBondCount = 0;
		mUserBreak = false;
		mPairCancelled = false;
		mPairing = false;

		mConnectLock = new ReentrantLock();

		mClosing2 = false;
		mSetupFailed = false;
		mPairFailed = false;
		mClosing = false;
		mPairAttempts = 0;
		pairResult = -1;
		mScanTimedOut = false;

		if (mScanTimeoutTimer != null)
		{
			BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--5");
			mScanTimeoutTimer.cancel();
			mScanTimeoutTimer = null;
		}

		// The frame parser and queues are reset under mBufferLock because the unpack and control
		// threads of a previous connection use the same buffers.
		synchronized (mBufferLock)
		{
			mProtocolState = FrameState.STX;
			mSendQueue.clear();
			mReceiveQueue.clear();
			mFrameBuffer = new CommPacket();
			mFrameSeq = 0;
		}

		// The address is checked only after state has been reset. On an invalid address the reset
		// state stays in place and ERR_INVALID_ADDRESS (-1) is returned.
		if (!BluetoothAdapter.checkBluetoothAddress(identifiers))
		{
			BtLog.e("BluetoothCommManager_noAck", "bluetooth device is not legal," + identifiers);
			mainLock2.unlock();
			return ERR_INVALID_ADDRESS;
		}

		// get the remote device object
		mBluetoothAdapter = mBluetoothAdapter2;

		BluetoothDevice mBluetoothDevice = this.mBluetoothAdapter.getRemoteDevice(identifiers);
		mDevice = mBluetoothDevice;
		_mBluetoothDevice = mBluetoothDevice;

		// If Bluetooth is off, it is switched on and the method waits for the state-change
		// broadcast before continuing.
		if (!mBluetoothAdapter.isEnabled())
		{
			BtLog.e("BluetoothCommManager_noAck", "Bluetooth is not open,opening now!");

			HandlerThread adapterStateThread = new HandlerThread("BluetoothOPThread");
			adapterStateThread.start();
			Handler adapterStateHandler = new Handler(adapterStateThread.getLooper());

			try
			{
				// A short pause after the handler thread starts, before the receiver is registered
				// on its looper.
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{

				e.printStackTrace();
			}

			// waiting for ACTION_STATE_CHANGED to fire
			try
			{
				mContext2.registerReceiver(mAdapterStateReceiver,
						new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, adapterStateHandler);
			}
			catch (IllegalStateException e)
			{

				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--1-4-");
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--11--");
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;

			}

			// If enable() returns false, the receiver and thread that were just set up are
			// removed, and -2 is returned.
			boolean ret = mBluetoothAdapter.enable();
			if (!ret)
			{
				BtLog.e("BluetoothCommManager_noAck", "Bluetooth is opening failed !");

				try
				{

					mContext2.unregisterReceiver(mAdapterStateReceiver);
				}
				catch (IllegalArgumentException e)
				{
					BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
				}
				catch (Exception e)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--33--");
				}
				adapterStateThread.quit();
				mainLock2.unlock();
				return -2;
			}

			// Waits at most 10 s for the adapter state receiver. Success is judged by
			// mBluetoothAvailable, not by the return value of block. close() re-arms the condition
			// for the next open.
			mEnableCondition.block(10000);
			mEnableCondition.close();

			try
			{
				mContext2.unregisterReceiver(mAdapterStateReceiver);
			}
			catch (IllegalArgumentException e)
			{
				BtLog.d("BluetoothCommManager_noAck", "IllegalArgumentException");
			}
			catch (Exception e)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--34--");
			}
			adapterStateThread.quit();
			if (mBluetoothAvailable == false)
			{
				mainLock2.unlock();

				return -2;
			}
		}

		// An active discovery is cancelled before bonding and connecting.
		if (mBluetoothAdapter.isDiscovering())
		{
			BtLog.e("BluetoothCommManager_noAck", "is discovering, cancelDisCovery");

			mBluetoothAdapter.cancelDiscovery();

		}

		mBroadcastThread = new HandlerThread("acmerobertbluetoothmangerbroadcastthread");
		mBroadcastThread.start();
		mBroadcastHandler = new Handler(mBroadcastThread.getLooper());
		// The pairing and bond-state broadcasts are handled on a dedicated thread. This keeps them
		// from being blocked while this method waits on its conditions.
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		filter2.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// pairing broadcast receiver,before registerReceiver
		filter2.setPriority(Integer.MAX_VALUE);

		try
		{
			mContext2.registerReceiver(mBluetoothPairingRequest, filter2, null, mBroadcastHandler);
		}
		catch (IllegalStateException e)
		{

			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--2-4-");
			mBroadcastThread.quit();
			mainLock2.unlock();
			return -2;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--12--");
			mBroadcastThread.quit();
			mainLock2.unlock();
			return -2;

		}
		mCloseRequested = false;

		BtLog.d("BluetoothCommManager_noAck", "opendeviceWithsetpin()--ConnectStateReceiverRegistered="
				+ ConnectStateReceiverRegistered);
		// This flag is static and shared by every instance, so the ACL_DISCONNECTED receiver is
		// registered once per process. Failure paths clear the flag so that the next open
		// registers it again.
		if (!ConnectStateReceiverRegistered)// only register one time to receive
											// ACL_DISCONNECTED state
		{
			// try to unregister first before registerReceiver
			try
			{
				mContext2.unregisterReceiver(mConnectStateReceiver);
				ConnectStateReceiverRegistered = false;
			}
			catch (IllegalArgumentException e)
			{
				BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--9--");
			}
			catch (Exception e)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--35--");
			}

			mBroadcastThreadConnect = new HandlerThread("acmebluetoothmangerbroadcastthreadconnect");
			mBroadcastThreadConnect.start();
			mBroadcastHandlerConnect = new Handler(mBroadcastThreadConnect.getLooper());
			IntentFilter filter7 = new IntentFilter();
			filter7.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter7.setPriority(Integer.MAX_VALUE);

			try
			{
				mContext2.registerReceiver(mConnectStateReceiver, filter7, null, mBroadcastHandlerConnect);
			}
			catch (IllegalStateException e)
			{

				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "IllegalStateException--3-4-");
				// If the disconnect receiver cannot be registered, the pairing receiver and both
				// broadcast threads registered earlier are rolled back.
				mBroadcastThread.quit();
				try
				{

					mContext2.unregisterReceiver(mBluetoothPairingRequest);
				}
				catch (IllegalArgumentException e0)
				{
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
				}
				catch (Exception e0)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--36--");
				}
				mBroadcastThreadConnect.quit();
				mainLock2.unlock();
				return -2;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--14--");
				mBroadcastThread.quit();
				try
				{

					mContext2.unregisterReceiver(mBluetoothPairingRequest);
				}
				catch (IllegalArgumentException e0)
				{
					BtLog.e("BluetoothCommManager_noAck",
							"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
				}
				catch (Exception e0)
				{
					BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--36--");
				}
				mBroadcastThreadConnect.quit();
				mainLock2.unlock();
				return -2;
			}

			ConnectStateReceiverRegistered = true;
		}
		mSetupConnectionSuccess = false;// initialize

		// The connect thread is created before bonding starts so every path below can start it or
		// cancel it.
		this.mSetupConnectionThread = new ConnectThread2(this, mBluetoothDevice);

		BtLog.d("BluetoothCommManager_noAck", "opendevice()--cancelDiscovery");
		this.mBluetoothAdapter.cancelDiscovery();

		BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);

		// When noPairFlag is 0, pairing is skipped completely and the connect thread starts
		// straight away.
		if (this.noPairFlag == 0)// 'par' file says this phone cannot pair here
		{
			BtLog.d("BluetoothCommManager_noAck", "par file indicate this phone can not pair here.");

			this.mSetupConnectionThread.setDaemon(true);
			this.mSetupConnectionThread.start();
			this.setState(1);
		}
		else if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)// 10
		{

			mBondedLastTime = false;

			try
			{
				boolean ret = ClsUtils.createBond(mBluetoothDevice.getClass(), mBluetoothDevice);

				if (ret)
				{
					BtLog.d("BluetoothCommManager_noAck", "opendevice()--wait pair");
					// Blocks until the pairing receiver opens mPairCondition, or for at most 40000
					// ms. ret is false only when the wait ran out.
					ret = mPairCondition.block(40000);// wait up to 40 s for pairing
					mPairCondition.close();
					// Set to null after waiting. Any pairing broadcast that arrives later must not
					// touch this condition.
					mPairCondition = null;

					if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED)
					{
						this.mSetupConnectionThread.setDaemon(true);
						this.mSetupConnectionThread.start();
					}
					else
					{
						BtLog.b("BluetoothCommManager_noAck",
								"pairing=" + mPairing + ",block ret=" + ret + ",creabBondCount=" + mCreateBondCount);

						// The bond was not made within the wait. If no pairing is in progress and
						// the wait timed out, or createBond has been counted 6 or more times, a
						// socket connect is still attempted and pairResult is set to 0. Otherwise
						// the pairing is taken as failed and all setup is torn down.
						if ((!mPairing && !ret) || (!mPairing && mCreateBondCount >= 6))
						{
							pairResult = 0;

							this.mSetupConnectionThread.setDaemon(true);
							this.mSetupConnectionThread.start();
						}
						else
						{
							mBroadcastThread.quit();

							try
							{
								mContext2.unregisterReceiver(mBluetoothPairingRequest);
							}
							catch (IllegalArgumentException e)
							{
								BtLog.e("BluetoothCommManager_noAck",
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
							}
							catch (Exception e)
							{
								BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--37--");
							}

							if (mBroadcastThreadConnect != null)
							{
								mBroadcastThreadConnect.quit();
								mBroadcastThreadConnect = null;
							}
							else
								BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

							try
							{
								mContext2.unregisterReceiver(mConnectStateReceiver);
								ConnectStateReceiverRegistered = false;
							}
							catch (IllegalArgumentException e)
							{
								BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
							}
							catch (Exception e)
							{
								BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--38--");
							}

							setState(0);

							if (this.mSetupConnectionThread != null)
							{
								this.mSetupConnectionThread.cancel5();
								ConnectThread2 thread_temp;
								thread_temp = mSetupConnectionThread;
								try
								{
									thread_temp.interrupt();
								}
								catch (Exception e)
								{
									BtLog.d("BluetoothCommManager_noAck",
											"Exception-1-thread_temp.interrupt Exception:" + e);
								}
								mSetupConnectionThread = null;
							}

							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}

							BtLog.e("BluetoothCommManager_noAck", "opendevice--pair timeout or pinCode wrong");
							mainLock2.unlock();
							return -2;
						}
					}
				}
				else
				{
					// createBond returned false. A connect is attempted anyway and setState(1) is
					// still applied.
					BtLog.e("BluetoothCommManager_noAck", "ClsUtils.createBond fail.");

					this.mSetupConnectionThread.setDaemon(true);
					this.mSetupConnectionThread.start();
				}

				this.setState(1);
			}
			catch (Exception e)
			{
				e.printStackTrace();

				BtLog.e("BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail.");
				// The connect thread exists at this point, so normally the else branch runs: after
				// an exception from createBond, the connect is still started.
				if (this.mSetupConnectionThread == null)
				{
					BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionThread=null--4--");

					mBroadcastThread.quit();

					try
					{
						mContext2.unregisterReceiver(mBluetoothPairingRequest);
					}
					catch (IllegalArgumentException e0)
					{
						BtLog.e("BluetoothCommManager_noAck",
								"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
					}
					catch (Exception e0)
					{
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--37--");
					}

					if (mBroadcastThreadConnect != null)
					{
						mBroadcastThreadConnect.quit();
						mBroadcastThreadConnect = null;
					}
					else
						BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

					try
					{
						mContext2.unregisterReceiver(mConnectStateReceiver);
						ConnectStateReceiverRegistered = false;
					}
					catch (IllegalArgumentException e2)
					{
						BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
					}
					catch (Exception e3)
					{
						BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--38--");
					}
					setState(0);

					if (this.mSetupConnectionThread != null)
					{

						this.mSetupConnectionThread.cancel5();
						ConnectThread2 thread_temp;
						thread_temp = mSetupConnectionThread;
						try
						{
							thread_temp.interrupt();
						}
						catch (Exception e4)
						{
							BtLog.d("BluetoothCommManager_noAck",
									"Exception-1-thread_temp.interrupt Exception:" + e4);
						}
						mSetupConnectionThread = null;
					}

					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}

					BtLog.e("BluetoothCommManager_noAck", "opendevice--mSetupConnectionThread=null,return -2");
					mainLock2.unlock();
					return -2;

				}
				else
				{
					mSetupConnectionThread.setDaemon(true);
					this.mSetupConnectionThread.start();
					this.setState(1);
				}
			}

		}
		else // already bonded
		{
			mBondedLastTime = true;
			BtLog.d("BluetoothCommManager_noAck", "bonded last time, connect directly");
			this.mSetupConnectionThread.setDaemon(true);
			this.mSetupConnectionThread.start();
			this.setState(1);
		}

		startTime = System.currentTimeMillis();
		// Waits up to 60 s for the connect thread to open mConnectCondition. The elapsed time
		// measured here decides the error code on failure: more than 59000 ms returns ERR_TIMEOUT2
		// (-3), anything shorter returns -2.
		mConnectCondition.block(60000);
		mConnectCondition.close();
		connectTime = System.currentTimeMillis() - startTime;

		// The pairing receiver is unregistered once the connect wait ends, whatever the outcome.
		mBondPending = false;

		mBroadcastThread.quit();

		try
		{
			mContext2.unregisterReceiver(mBluetoothPairingRequest);
		}
		catch (IllegalArgumentException e0)
		{
			BtLog.e("BluetoothCommManager_noAck",
					"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--12");
		}
		catch (Exception e0)
		{
			BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--39--");
		}

		if (mSetupConnectionSuccess)
		{
			// A user break requested while connecting wins over a successful socket setup.
			// Resources are released and -2 is returned instead of starting the worker threads.
			if (mUserBreak) // check user break condition befor going on
			{
				BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--4");
				closeResourceInner();
				mainLock2.unlock();
				return -2;
			}

			BtLog.e("BluetoothCommManager_noAck", "creat CtrlThread");
			this.ctrlThread = new CtrlThread2(this);
			ctrlThread.start();

			BtLog.e("BluetoothCommManager_noAck", "creat UnpackDataThread");
			this.unpackThread = new UnpackDataThread2(this);
			unpackThread.start();

			// Gives the control and unpack threads 100 ms to start before the link is reported as
			// connected.
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// mConnected is set only after both worker threads are running. A later call that sees
			// it returns 0 at once.
			mConnected = true;
			mConnectAborted = false;

			setState(2);

			BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth success");

			mainLock2.unlock();

			return 0;

		}
		else
		{

			BtLog.e("BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + mSetupConnectionSuccess);

			// On failure the disconnect receiver is also removed and its static flag cleared, so
			// the next open registers it again.
			if (mBroadcastThreadConnect != null)
			{
				mBroadcastThreadConnect.quit();
				mBroadcastThreadConnect = null;
			}
			else
				BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");

			try
			{
				mContext2.unregisterReceiver(mConnectStateReceiver);
				ConnectStateReceiverRegistered = false;
			}
			catch (IllegalArgumentException e0)
			{
				BtLog.d("BluetoothCommManager_noAck", "Receiver not registered--133--");
			}
			catch (Exception e1)
			{
				BtLog.d("BluetoothCommManager_noAck", "--unknown Exception catched--40--");
			}

			// mSetupFailed records the failure for other threads, and state 0 is published before
			// cleanup.
			mSetupFailed = true;

			setState(0);
			if (this.mSetupConnectionThread != null)
			{
				// start the watchdog, then wait up to 10 s on mAbortCondition
				ConnectWatchdogThread wd = new ConnectWatchdogThread(this);
				wd.start();

				// The watchdog is expected to open mAbortCondition. The wait is capped at 10000
				// ms, and after that the connect thread is interrupted whether or not the watchdog
				// finished.
				mAbortCondition.block(10000);
				mAbortCondition.close();

				ConnectThread2 thread_temp;
				thread_temp = mSetupConnectionThread;
				try
				{
					thread_temp.interrupt();
				}
				catch (Exception e2)
				{
					BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e2);
				}
				mSetupConnectionThread = null;
			}

			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e0)
			{
				e0.printStackTrace();
			}

			BtLog.e("BluetoothCommManager_noAck", "connecting bluetooth failed");

			mainLock2.unlock();

			// A block that returns at or near its 60000 ms limit counts as a timeout. A failure
			// reported earlier, for example after 5000 ms, is treated as a plain connect failure.
			if (connectTime > 59000)
			{
				return ERR_TIMEOUT2;
			}

			else
			{
				return -2;
			}

		}
	}

	/**
	 * Only sets breakCalibrate. Code that checks the flag has to stop on its own.
	 */
	@Override
	public void stopCalibrate(){
		BtLog.d("BluetoothCommManager_noAck","stopCalibrate()");
		this.breakCalibrate = true;
	}


}
