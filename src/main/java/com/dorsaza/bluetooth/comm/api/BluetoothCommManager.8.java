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
import android.os.Looper;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothCommManager extends CommunicationManagerBase
{
	public static final int ERR_INVALID_ADDRESS = -1;
	public static final int ERR_TIMEOUT2        = -3;

	private BluetoothAdapter mAdapter;
	BluetoothDevice  remoteDevice;
	static BluetoothDevice currentDevice;
	private boolean running = false;

	private String macAddress = null;

	private int retryCount = 0;
	private boolean connected         = false;
	private boolean connectAborted    = false;
	private static boolean connectStateReceiverRegistered;
	private CtrlThread2 ctrlThread       = null;
	private UnpackDataThread2 unpackThread = null;
	/** The thread that performs the outgoing connection. */
	ConnectThread2         setupConnectionThread;

	static boolean close2;
	Lock mainLock2   = null;
	Lock connectLock = null;

	CommunicationCallBack callBack = null;

	/** A thread to receive broadcast events. */
	private HandlerThread receiverThread = null;
	private Handler       receiverHandler = null;
	/** A thread to receive broadcast disconnect events. */
	private HandlerThread connectReceiverThread = null;
	private Handler       connectReceiverHandler = null;
	ConditionVariable connectCondition = null;
	ConditionVariable pairCondition	   = null;
	ConditionVariable abortCondition   = null;
	boolean bondRequested;
	boolean bondedLastTime = false;
	static boolean bondPending;
	static boolean connectFlag;

	boolean setupFailed   = false;
	boolean pairing;
	boolean pairFailed    = false;
	boolean openInProgress = false;
	boolean closing       = false;
	boolean setupSuccess  = false;

	int commMode = -1;
	private int lastErrorCode;
	int createBondCount;
	int pairAttempts;

	boolean userBreak;
	boolean bluetoothAvailable;

	ConditionVariable enableCondition;

	static Context appContext3;

	boolean         closeRequested = false;

	/** 0: this phone can not pair. */
	short noPairFlag = -1;

	short pairResult = -1;

	private Timer mScanTimeoutTimer;
	boolean scanTimedOut;

	FrameState protocolState;
	ArrayList sendQueue;
	ArrayList receiveQueue;
	CommPacket frameBuffer;
	byte frameSeq;
	Object bufferLock;

	BluetoothAdapter defaultAdapter;

	private final BroadcastReceiver adapterStateReceiver;
	private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver( );
	private BroadcastReceiver pairingRequestReceiver;

	/**
	 * Open bluetooth device with physical address.
	 * 
	 * @param address Physical address in "XX:XX:XX:XX:XX:XX" 
	 * @return  0 Success.<br>
	 * ERR_INVALID_ADDRESS Invalid Bluetooth address.<br>
	 * @see BluetoothAdapter#checkBluetoothAddress(String)
	 */
	@Override
	public synchronized int openDevice( String address, CommunicationCallBack cb )
	{
		// Every return path from here on must release mainLock2 first; the method also holds the
		// object monitor, so a second openDevice waits on both until this one returns.
		mainLock2.lock( );

		// An already-open link is reported as success without re-applying the new address or
		// callback.
		if( this.connected == true ) {
			mainLock2.unlock( );
			return 0;
		}

		BtLog.d( "BluetoothCommManager_noAck", "openDevice(identifiers,cb)" );
		BtLog.d( "BluetoothCommManager_noAck", "mac=" + address );
		BtLog.d( "BluetoothCommManager_noAck", "commMode = MODE_DUPLEX" );

		openInProgress = true;
		//cancel all scanning
		CommunicationManagerBase.stopSearchDevices( );

		this.macAddress = address;

		this.callBack = cb;

		// All per-open state is reset before the address is validated, so even a rejected address
		// leaves the queues cleared and the scan timer cancelled.
		running = false;

		this.retryCount = 0;

		this.commMode = 1;

		lastErrorCode = -1;

		this.bondRequested = false;
		this.pairCondition = new ConditionVariable( );
		this.createBondCount = 0;
		this.userBreak = false;
		connectFlag = false;
		pairing = false;
		connectLock = new ReentrantLock( );
		close2 = false;
		setupFailed = false;
		pairFailed = false;
		closing = false;
		pairAttempts = 0;
		pairResult = -1;
		scanTimedOut = false;

		if( mScanTimeoutTimer != null ) {
			BtLog.d( "BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--3" );
			mScanTimeoutTimer.cancel( );
			mScanTimeoutTimer = null;
		}

		//clear all data pool
		synchronized( bufferLock ) {
			protocolState = FrameState.STX;
			sendQueue.clear( );
			receiveQueue.clear( );
			frameBuffer = new CommPacket( );
			frameSeq = 0;
		}

		// Only the address format is checked here; whether a device with that address exists is
		// not.
		if( !BluetoothAdapter.checkBluetoothAddress( address ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "bluetooth device is not legal," + address );
			mainLock2.unlock( );
			return ERR_INVALID_ADDRESS;
		}

		// Get the local Bluetooth self.
		mAdapter = defaultAdapter;

		// Get the remote BluetoothDevice object.
		BluetoothDevice dev = mAdapter.getRemoteDevice( address );
		remoteDevice = dev;
		currentDevice = dev;

		// Open bluetooth if it isn't open. async operation.
		if( !mAdapter.isEnabled( ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "Bluetooth is not open,opening now!" );
			// The state-change receiver runs on its own looper, because this thread is about to
			// block on enableCondition and could not deliver the broadcast itself.
			HandlerThread thread = new HandlerThread( "BluetoothOPThread" );
			thread.start( );
			Looper l = thread.getLooper( );
			Handler handler = new Handler( l );

			try
			{
				Thread.sleep( 200 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			try
			{
				appContext3.registerReceiver( adapterStateReceiver, new IntentFilter( BluetoothAdapter.ACTION_STATE_CHANGED ), null, handler );
			}
			catch( IllegalStateException e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--1-2-" );
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--6--" );
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}

			if( !mAdapter.enable( ) ) {
				BtLog.e( "BluetoothCommManager_noAck", "Bluetooth is opening failed !" );
				try
				{
					appContext3.unregisterReceiver( adapterStateReceiver );
				}
				catch( IllegalArgumentException e )
				{
					BtLog.d( "BluetoothCommManager_noAck", "IllegalArgumentException" );
				}
				catch( Exception e )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--17--" );
				}
				thread.quit( );
				mainLock2.unlock( );
				return -2;
			}

			// Waits at most 10 s for the adapter to come up; bluetoothAvailable, not the return of
			// block, decides whether the open goes on.
			enableCondition.block( 10000 );
			// Closing the condition again lets the next open wait on it afresh.
			enableCondition.close( );
			try
			{
				appContext3.unregisterReceiver( adapterStateReceiver );
			}
			catch( IllegalArgumentException e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "IllegalArgumentException" );
			}
			catch( Exception e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--18--" );
			}
			thread.quit( );

			if( bluetoothAvailable == false ) {
				mainLock2.unlock( );
				return -2;
			}
		}

		// Discovery is cancelled before connecting because an active scan competes with the
		// connection attempt.
		if( this.mAdapter.isDiscovering( ) ) {
			BtLog.e( "BluetoothCommManager_noAck", "is discovering, cancelDisCovery" );
			this.mAdapter.cancelDiscovery( );
		}

		//INITIALIZE BROADCAST
		this.receiverThread = new HandlerThread( "landirobertbluetoothmangerbroadcastthread" );
		this.receiverThread.start( );
		Looper looper = this.receiverThread.getLooper( );
		this.receiverHandler = new Handler( looper );

		IntentFilter pairRequestIntent = new IntentFilter( );
		pairRequestIntent.addAction( BluetoothDevice.ACTION_PAIRING_REQUEST );
		pairRequestIntent.addAction( BluetoothDevice.ACTION_BOND_STATE_CHANGED );
		// Maximum priority lets the pairing and bond-state receiver see these broadcasts before
		// lower-priority receivers.
		pairRequestIntent.setPriority( Integer.MAX_VALUE );
		try
		{
			// From here until the wait for the connection ends, every exit must quit
			// receiverThread and unregister pairingRequestReceiver.
			appContext3.registerReceiver( pairingRequestReceiver, pairRequestIntent, null, receiverHandler );
		}
		catch( IllegalStateException e )
		{
			e.printStackTrace( );
			BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--2-2-" );
			this.receiverThread.quit( );
			mainLock2.unlock( );
			return -2;
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--7--" );
			this.receiverThread.quit( );
			mainLock2.unlock( );
			return -2;
		}

		closeRequested = false;

		BtLog.d( "BluetoothCommManager_noAck", "opendevice()--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered );
		// connectStateReceiver and its flag are static and shared by all instances, so the
		// disconnect receiver is registered at most once per process.
		if( connectStateReceiverRegistered == false ) {
			try
			{
				// A stale registration is removed first; if none exists, IllegalArgumentException
				// is expected and only logged.
				appContext3.unregisterReceiver( connectStateReceiver );
				connectStateReceiverRegistered = false;
			}
			catch( IllegalArgumentException e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--8--" );
			}
			catch( Exception e )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--19--" );
			}

			this.connectReceiverThread = new HandlerThread( "landibluetoothmangerbroadcastthreadconnect" );
			this.connectReceiverThread.start( );
			Looper l = this.connectReceiverThread.getLooper( );
			this.connectReceiverHandler = new Handler( l );

			IntentFilter discoConnFilter = new IntentFilter( );
			discoConnFilter.addAction( BluetoothDevice.ACTION_ACL_DISCONNECTED );
			discoConnFilter.setPriority( Integer.MAX_VALUE );
			try
			{
				appContext3.registerReceiver( connectStateReceiver, discoConnFilter, null, this.connectReceiverHandler );
			}
			catch( IllegalStateException e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "IllegalStateException--3-2-" );
				// Undoes the pairing receiver and both handler threads, so a failed open leaves no
				// receiver behind.
				this.receiverThread.quit( );
				try
				{
					appContext3.unregisterReceiver( pairingRequestReceiver );
				}
				catch( IllegalArgumentException e1 )
				{
					BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2" );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--20--" );
				}
				this.connectReceiverThread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				BtLog.e( "BluetoothCommManager_noAck", "registerReceiver-unknow Exception catched--8--" );
				this.receiverThread.quit( );
				try
				{
					appContext3.unregisterReceiver( pairingRequestReceiver );
				}
				catch( IllegalArgumentException e1 )
				{
					BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-2" );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--20--" );
				}
				this.connectReceiverThread.quit( );
				mainLock2.unlock( );
				return -2;
			}
			// Set only after a successful registration; every failure path above returns before
			// reaching it.
			connectStateReceiverRegistered = true;
		}

		setupSuccess = false;
		// The connect thread is created here but started by exactly one of the branches below,
		// each after setDaemon(true), which must come before start.
		this.setupConnectionThread = new ConnectThread2( this, dev );

		BtLog.d( "BluetoothCommManager_noAck", "opendevice()--cancelDiscovery" );
		mAdapter.cancelDiscovery( );

		BtLog.d( "BluetoothCommManager_noAck", "phone model=" + Build.MODEL );

		// noPairFlag 0 skips explicit bonding and connects at once.
		if( noPairFlag == 0 ) {
			BtLog.d( "BluetoothCommManager_noAck", "par file indicate this phone can not pair here." );
			this.setupConnectionThread.setDaemon( true );
			this.setupConnectionThread.start( );
		} else {
			int bondState = dev.getBondState( );
			if( bondState == BluetoothDevice.BOND_NONE ) {

				bondedLastTime = false;

				boolean ret = false;
				boolean outOfTime = false;

				try {

					// Bonding is asked for through ClsUtils; if the request is refused, connecting
					// is still tried.
					ret = ClsUtils.createBond( dev.getClass( ), dev );

					if( ret == false ) {
						BtLog.e( "BluetoothCommManager_noAck", "ClsUtils.createBond fail." );
						this.setupConnectionThread.setDaemon( true );
						this.setupConnectionThread.start( );
					} else {

						BtLog.d( "BluetoothCommManager_noAck", "opendevice()--wait pair" );
						// Waits up to 40 s for the pairing receiver to open pairCondition; a false
						// result means timeout.
						outOfTime = !pairCondition.block( 40000 );//true -- timeout
						pairCondition.close( );
						// Cleared after use, and recreated on every open, so a late signal from
						// the receiver cannot be carried into the next open.
						pairCondition = null;
						if( dev.getBondState( ) == BluetoothDevice.BOND_BONDED ) {
							this.setupConnectionThread.setDaemon( true );
							this.setupConnectionThread.start( );
						} else {
							BtLog.log( "BluetoothCommManager_noAck", "pairing=" + pairing + ",block ret=" + !outOfTime + ",creabBondCount=" + createBondCount );
							// A timeout with no pairing ever seen tries a plain connect, with
							// pairResult 0 recording that pairing did not finish.
							if( !pairing && outOfTime ) {
								pairResult = 0;
								this.setupConnectionThread.setDaemon( true );
								this.setupConnectionThread.start( );
							} else {
								// Still pairing, or pairing ended without a bond before the retry limit: give up.
								if( pairing || createBondCount < 6 ) {
									receiverThread.quit( );

									try
									{
										appContext3.unregisterReceiver( pairingRequestReceiver );
									}
									catch( IllegalArgumentException e )
									{
										BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4" );
									}
									catch( Exception e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--21--" );
									}
									if( connectReceiverThread != null ) {
										connectReceiverThread.quit( );
										connectReceiverThread = null;
									} else {
										BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
									}

									try
									{
										appContext3.unregisterReceiver( connectStateReceiver );
										connectStateReceiverRegistered = false;
									}
									catch( IllegalArgumentException e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
									}
									catch( Exception e )
									{
										BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--22--" );
									}

									// State 0 is set on each failed path, 1 while connecting and 2
									// once connected.
									setState( 0 );

									if( this.setupConnectionThread != null ) {
										this.setupConnectionThread.cancel5( );
										ConnectThread2 thread_temp = this.setupConnectionThread;
										try
										{
											thread_temp.interrupt( );
										}
										catch( Exception e )
										{
											BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e );
										}
										this.setupConnectionThread = null;
									}
									try
									{
										// A short pause gives the interrupted connect thread time
										// to stop before the lock is released.
										Thread.sleep( 100 );
									}
									catch( InterruptedException e1 )
									{
										e1.printStackTrace( );
									}
									BtLog.e( "BluetoothCommManager_noAck", "opendevice--pair timeout or pinCode wrong" );

									mainLock2.unlock( );
									return -2;
								}
								pairResult = 0;
								this.setupConnectionThread.setDaemon( true );
								this.setupConnectionThread.start( );
							}
						}
					}
				} catch( Exception e ) {
					e.printStackTrace( );
					BtLog.e( "BluetoothCommManager_noAck", "Exception e--ClsUtils.createBond fail." );
					// The connect thread is created before the bonding try block, so this full
					// cleanup branch only runs if it was cleared meanwhile; otherwise a plain
					// connect is tried despite the exception.
					if( this.setupConnectionThread == null ) {

						BtLog.e( "BluetoothCommManager_noAck", "mSetupConnectionThread=null--2--" );

						receiverThread.quit( );

						try
						{
							appContext3.unregisterReceiver( pairingRequestReceiver );
						}
						catch( IllegalArgumentException e1 )
						{
							BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--4" );
						}
						catch( Exception e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--21--" );
						}

						if( connectReceiverThread != null ) {
							connectReceiverThread.quit( );
							connectReceiverThread = null;
						} else {
							BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
						}

						try
						{
							appContext3.unregisterReceiver( connectStateReceiver );
							connectStateReceiverRegistered = false;
						}
						catch( IllegalArgumentException e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
						}
						catch( Exception e1 )
						{
							BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--22--" );
						}

						setState( 0 );

						if( this.setupConnectionThread != null ) {
							this.setupConnectionThread.cancel5( );
							ConnectThread2 thread_temp = this.setupConnectionThread;
							try
							{
								thread_temp.interrupt( );
							}
							catch( Exception e1 )
							{
								BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e1 );
							}
							this.setupConnectionThread = null;
						}
						try
						{
							Thread.sleep( 100 );
						}
						catch( InterruptedException e1 )
						{
							e1.printStackTrace( );
						}

						BtLog.e( "BluetoothCommManager_noAck", "opendevice--mSetupConnectionThread=null,return -2" );
						mainLock2.unlock( );
						return -2;
					}

					this.setupConnectionThread.setDaemon( true );
					this.setupConnectionThread.start( );
				}
			} else {
				// Any bond state other than BOND_NONE, including bonding in progress, is treated
				// as already paired.
				bondedLastTime = true;
				BtLog.d( "BluetoothCommManager_noAck", "bonded last time, connect directly" );
				this.setupConnectionThread.setDaemon( true );
				this.setupConnectionThread.start( );
			}
		}
		setState( 1 );

		long openStartTime2 = System.currentTimeMillis( );

		//wait for 60s
		connectCondition.block( 60000 );
		connectCondition.close( );

		// The elapsed time tells a timeout apart from an early failure at the end.
		long costTime = System.currentTimeMillis( ) - openStartTime2;
		bondPending = false;

		receiverThread.quit( );

		try
		{
			appContext3.unregisterReceiver( pairingRequestReceiver );
		}
		catch( IllegalArgumentException e2 )
		{
			BtLog.e( "BluetoothCommManager_noAck", "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--6" );
		}
		catch( Exception e2 )
		{
			BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--23--" );
		}
		if( setupSuccess ) {
			// A user break that lands after the link is set up still fails the open and frees all
			// resources.
			if( userBreak ) {
				BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth failed,beacuse user BreakOpenProcess--2" );
				this.closeResourceInner( );

				mainLock2.unlock( );
				return -2;
			}
			// succeeded
			BtLog.e( "BluetoothCommManager_noAck", "creat CtrlThread" );
			// The control and unpack threads start before connected is set, and the 100 ms pause
			// lets them run first.
			ctrlThread = new CtrlThread2( this );
			ctrlThread.start( );

			BtLog.e( "BluetoothCommManager_noAck", "creat UnpackDataThread" );
			unpackThread = new UnpackDataThread2( this);
			unpackThread.start( );

			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			connected = true;
			connectAborted = false;
			setState( 2 );
			BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth success" );
			mainLock2.unlock( );
			return 0;
		} else {
			BtLog.e( "BluetoothCommManager_noAck", "mSetupConnectionSuccess=" + setupSuccess );

			if( connectReceiverThread != null ) {
				connectReceiverThread.quit( );
				connectReceiverThread = null;
			} else {
				BtLog.d( "BluetoothCommManager_noAck", "broadcastThreadConnect=null" );
			}

			try
			{
				appContext3.unregisterReceiver( connectStateReceiver );
				connectStateReceiverRegistered = false;
			}
			catch( IllegalArgumentException e1 )
			{
				BtLog.d( "BluetoothCommManager_noAck", "Receiver not registered--133--" );
			}
			catch( Exception e1 )
			{
				BtLog.d( "BluetoothCommManager_noAck", "--unknown Exception catched--24--" );
			}

			//ABORT
			this.setupFailed = true;
			setState( 0 );

			if( this.setupConnectionThread != null ) {
				// AbortConnectionThread is given up to 10 s to signal abortCondition before the
				// connect thread is interrupted and dropped.
				new AbortConnectionThread( this ).start( );
				abortCondition.block( 10000 );
				abortCondition.close( );
				ConnectThread2 thread_temp = this.setupConnectionThread;
				try
				{
					thread_temp.interrupt( );
				}
				catch( Exception e1 )
				{
					BtLog.d( "BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e1 );
				}
				this.setupConnectionThread = null;
			}

			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e1 )
			{
				e1.printStackTrace( );
			}

			// aborted
			BtLog.e( "BluetoothCommManager_noAck", "connecting bluetooth failed" );

			// The lock is released before the result is chosen; a wait over 59 s, against the 60 s
			// limit, is reported as ERR_TIMEOUT2 and anything shorter as -2.
			mainLock2.unlock( );
			if( costTime > 59000 ) {
				return ERR_TIMEOUT2;
			} else {
				return -2;
			}
		}

	}

}
