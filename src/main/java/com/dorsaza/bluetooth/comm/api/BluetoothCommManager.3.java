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

public class BluetoothCommManager extends CommunicationManagerBase {
   private static boolean connectStateReceiverRegistered;
   static boolean closing2;
   static boolean sessionReady;
   Lock mainLock2 = null;
   
   public static final int ERR_INVALID_ADDRESS=-1;
   public static final int ERR_TIMEOUT2=-3;

   public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

   static Context appContext3;
   private static BroadcastReceiver connectStateReceiver = new ConnectStateReceiver();
   private BluetoothAdapter adapter;
   static BluetoothDevice currentDevice;
   Lock connectLock = null;
   private boolean connected = false;
   private boolean connectAborted = false;

   boolean setupSuccess = false;
   ConditionVariable connectCondition = null;
   ConditionVariable pairCondition = null;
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
   
   private CtrlThread2 ctrlThread=null;
   private UnpackDataThread2 unpackThread= null;
   
   ConditionVariable abortCondition = null;

   private String macAddress = null;
   
   private boolean running = false;
   
   private int retryCount = 0;
   
   boolean closeRequested = false;
   
   int communicationMode = -1;

   boolean bondRequested;

   BluetoothDevice remoteDevice;

   int createBondCount;

   int pairAttempts;
   
   ConnectThread2 setupConnectionThread;

   private Timer scanTimeoutTimer;

   boolean scanTimedOut;

   FrameState protocolState;

   ArrayList sendQueue;

   ArrayList receiveQueue;

   CommPacket frameBuffer;

   byte frameSeq;

   Object bufferLock;

   boolean userBreak;

   boolean pairing;

   private int lastErrorCode;

   ConditionVariable enableCondition;

   boolean bluetoothAvailable;

   BluetoothAdapter defaultAdapter;
	
   private final BroadcastReceiver adapterStateReceiver;

   private BroadcastReceiver pairingRequestReceiver;


   /**
    * Opens a link to the device at the given MAC address. It returns 0 if the link is up or was
    * already up, -1 (ERR_INVALID_ADDRESS) for a malformed address, -3 (ERR_TIMEOUT2) if the
    * connect wait ran out, and -2 for any other failure. mainLock2 is held for the whole call, so
    * every return path has to unlock it first.
    */
   public synchronized int tryOpenDevice2(String identifiers, BluetoothCommParam bluetoothParam){
  	  mainLock2.lock();
  	  // An existing link is kept as is; the session state is not reset.
  	  if (connected)
      {
  	    mainLock2.unlock();
  	    return 0;
      }
  	  
     BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice(String identifiers,BluetoothCommParam bluetoothParam)");
     BtLog.d("BluetoothCommManager_noAck", "mac=" + identifiers);
     BtLog.d("BluetoothCommManager_noAck", "commMode = MODE_MASTERSLAVE");
  	  
  	  openInProgress = true;
	  
	  // Device searching is stopped before the connect begins.
	  stopSearchDevices();
	  
	  macAddress = identifiers;
	  
	  running = false;
	  retryCount = 0;
	  communicationMode = 0;
	  lastErrorCode = -1;

	  bondRequested = false;
	  pairCondition = new ConditionVariable();
	  createBondCount = 0;
	  userBreak = false;
	  BluetoothCommManager.closing2 = false;
	  pairing = false;
	  
	  connectLock = new ReentrantLock();
	  
	  sessionReady = false;
	  setupFailed = false;
      pairFailed = false;
      closing = false;
      
      pairAttempts = 0;
      pairResult = -1;
      
      // Any pending scan timeout is cancelled so it cannot fire during the open.
      scanTimedOut = true;
	  if(scanTimeoutTimer != null){
		  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--cancel mScanTimeoutTimer--2");
         scanTimeoutTimer.cancel();
         scanTimeoutTimer = null;
      }
      
      // The framing state, queues, packet buffer and sequence are reset under bufferLock, so
      // threads using those buffers never see a half-reset state.
      synchronized(bufferLock){
        protocolState = FrameState.STX;
        sendQueue.clear();
        receiveQueue.clear();
        frameBuffer = new CommPacket();
        frameSeq = 0;
      }
      
	  // The address is checked only after the session state is reset, so a rejected address still
	  // leaves the fields cleared.
	  if (!BluetoothAdapter.checkBluetoothAddress(identifiers))
      {
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--bluetooth device is not legal," + identifiers);
	     mainLock2.unlock();
	     return -1;
      }
      
	  adapter = defaultAdapter;
      BluetoothDevice device = adapter.getRemoteDevice(identifiers);
      remoteDevice = device;
      currentDevice = device;
      if (!adapter.isEnabled())
      {
		 BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Bluetooth is not open,opening now!");
         HandlerThread localHandlerThread=new HandlerThread("BluetoothOPThread");
         localHandlerThread.start();
         Handler localHandler=new Handler(localHandlerThread.getLooper());
         try{
             Thread.sleep(200);//200ms
         } catch (InterruptedException e2) {
             e2.printStackTrace();
         }
         try{
        	 // The state receiver is registered before enable() so the STATE_CHANGED broadcast
        	 // cannot be missed. It runs on localHandlerThread, not on the thread blocked below.
        	 appContext3.registerReceiver(adapterStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), null, localHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--1-1-");
          	localHandlerThread.quit();
        	 mainLock2.unlock();
        	 return -2;
	     } catch (Exception e1) {
         	e1.printStackTrace();
          	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--3--");
         	localHandlerThread.quit();
        	 mainLock2.unlock();
        	 return -2;
	   }
	   // If enable() is refused, the receiver and its thread are released before returning,
	   // because no state change will arrive.
	   if (!adapter.enable())
	   {
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Bluetooth is opening failed !");
	  	  try{
	  		  appContext3.unregisterReceiver(adapterStateReceiver);
	  	  }
	  	  catch(IllegalArgumentException e){
	  			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--IllegalArgumentException");
	  	  }
	  	  catch(Exception e){
	  		BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--9--");
	  	  }
		  localHandlerThread.quit();
	      mainLock2.unlock();
	      return -2;
	    }
         // This waits up to 10 s for adapterStateReceiver to open enableCondition. Only
         // bluetoothAvailable decides whether the adapter really came up, since a timeout also
         // falls through to here.
         enableCondition.block(10000L);
         enableCondition.close();
         try{
             appContext3.unregisterReceiver(adapterStateReceiver);
         }
         catch(IllegalArgumentException e){
        	 BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--IllegalArgumentException");
         }
         catch(Exception e){
    	  	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--10--");
         }
         localHandlerThread.quit();
         if(!this.bluetoothAvailable){
        	 mainLock2.unlock();
        	 return -2;
         }
      }
      
      // A running discovery is cancelled before the connect.
      if (this.adapter.isDiscovering()){
    	  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--is discovering, cancelDisCovery");
    	  this.adapter.cancelDiscovery();
      }
      
		  receiverThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
         receiverThread.start();
         receiverHandler = new Handler(receiverThread.getLooper());
     	IntentFilter bluetoothPairingRequest = new IntentFilter();  
        bluetoothPairingRequest.addAction("android.bluetooth.device.action.PAIRING_REQUEST");    	
 		bluetoothPairingRequest.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
     	// Maximum priority makes this receiver run ahead of other ordered receivers for pairing
     	// requests.
     	bluetoothPairingRequest.setPriority(Integer.MAX_VALUE);
     	try{
     		appContext3.registerReceiver(pairingRequestReceiver, bluetoothPairingRequest, null, receiverHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--2-1-");
          	receiverThread.quit();
          	mainLock2.unlock();
         	return -2;
         } catch (Exception e1) {
        	 e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--4--");
          	receiverThread.quit();
          	mainLock2.unlock();
         	return -2;
          }
      
      this.closeRequested = false;
      
      BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
      // connectStateReceiver and its flag are static, so they are shared by every instance.
      // Unregistering first clears any earlier registration before registering again. If nothing
      // was registered, the IllegalArgumentException is only logged.
      if(!connectStateReceiverRegistered){
    	  try{
    		  appContext3.unregisterReceiver(connectStateReceiver);
    		  connectStateReceiverRegistered = false;
    	  }
    	  catch(IllegalArgumentException e){
    			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--7--");
    	  }
    	  catch(Exception e){
    			BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--11--");
    	  }
    	  
	      connectReceiverThread = new HandlerThread("landibluetoothmangerbroadcastthreadconnect");
	      connectReceiverThread.start();
	      connectReceiverHandler = new Handler(connectReceiverThread.getLooper());

     	IntentFilter bluetoothDisconnect = new IntentFilter();  
     	bluetoothDisconnect.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
     	bluetoothDisconnect.setPriority(Integer.MAX_VALUE);
     	try{
     		appContext3.registerReceiver(connectStateReceiver, bluetoothDisconnect, null, connectReceiverHandler);
         }catch (IllegalStateException e1) {
         	e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--IllegalStateException--3-1-");
          	receiverThread.quit();
          	try{
				 appContext3.unregisterReceiver(pairingRequestReceiver);
		   	    }
		   	    catch(IllegalArgumentException e){
		   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
		   	    }
				 catch(Exception e){
					BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--12--");
				 }
          	connectReceiverThread.quit();
          	mainLock2.unlock();
         	return -2;
         } catch (Exception e1) {
        	 e1.printStackTrace();
           	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--registerReceiver-unknow Exception catched--5--");
          	receiverThread.quit();
          	try{
				 appContext3.unregisterReceiver(pairingRequestReceiver);
		   	    }
		   	    catch(IllegalArgumentException e){
		   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-1");
		   	    }
				 catch(Exception e){
					BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--12--");
				 }
          	connectReceiverThread.quit();
          	mainLock2.unlock();
         	return -2;
          }
          // The flag is set only once registration has succeeded. Each failure path clears it
          // after unregistering, so the next open registers again.
          connectStateReceiverRegistered = true;
      }



	   // Applies the parameter set selected by bluetoothParamNumber before the connect thread is
	   // created.
	   setTestBluetoothParameter(true, bluetoothParam.bluetoothParamNumber);
      
      setupSuccess = false;
      setupConnectionThread = new ConnectThread2(this, device);
      
      BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----cancelDiscovery");
      adapter.cancelDiscovery();
      
      BtLog.d("BluetoothCommManager_noAck", "phone model=" + Build.MODEL);
      
      // A noPairFlag of 0 skips bonding entirely and connects straight away.
      if(noPairFlag == 0){
    	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--par file indicate this phone can not pair here.");
    	  setupConnectionThread.setDaemon(true);
		  setupConnectionThread.start();
		  setState(1);
      }
      else {
    	  // 10 = BOND_NONE, 12 = BOND_BONDED
    	  if (device.getBondState()==10){
        	  bondedLastTime = false;
        	  try{
				
						if(ClsUtils.createBond(device.getClass(), device)){
							BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----wait pair");
							this.pairCondition.block(40000);
							pairCondition.close();
							// pairCondition is dropped after one use; the next call creates a
							// fresh one.
							pairCondition = null;
							if(device.getBondState()==12){
								setupConnectionThread.setDaemon(true);
								setupConnectionThread.start();
							}
							else {
								receiverThread.quit();
								try{
									 appContext3.unregisterReceiver(pairingRequestReceiver);
							   	}
							   	catch(IllegalArgumentException e){
							   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
							   	}
								 catch(Exception e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--13--");
								 }	
								if(connectReceiverThread != null){
									connectReceiverThread.quit();
									connectReceiverThread = null;
								}
								else{
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
								}
								try{
									appContext3.unregisterReceiver(connectStateReceiver);
									connectStateReceiverRegistered = false;
								}
								catch(IllegalArgumentException e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
								}
								catch(Exception e){
									BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--14--");
								}
								setState(0);
								if (setupConnectionThread != null)
								{
									setupConnectionThread.cancel5();
									ConnectThread2 thread_temp = setupConnectionThread;
									try
									{
								  	    thread_temp.interrupt();
									}
									catch(Exception e)
									{
									  	BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
									}
									setupConnectionThread = null;
								}
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice----pair timeout or pinCode wrong");
									mainLock2.unlock();
									return -2;
								}
						}else {
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--ClsUtils.createBond fail.");					
							setupConnectionThread.setDaemon(true);
							setupConnectionThread.start();
						} 
						setState(1);
			
        	  }catch (Exception e) {
						e.printStackTrace();
						BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--Exception e--ClsUtils.createBond fail.");
						// After an exception during bonding, the call aborts only when no connect
						// thread exists. Otherwise the connect is started anyway.
						if(setupConnectionThread==null) {
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--mSetupConnectionThread=null--1--");
							receiverThread.quit();
							try{
								 appContext3.unregisterReceiver(pairingRequestReceiver);
						   	}
						   	catch(IllegalArgumentException e2){
						   	   	BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--1");
						   	}
							 catch(Exception e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--13--");
							 }	
							if(connectReceiverThread != null){
								connectReceiverThread.quit();
								connectReceiverThread = null;
							}
							else{
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
							}
							try{
								appContext3.unregisterReceiver(connectStateReceiver);
								connectStateReceiverRegistered = false;
							}
							catch(IllegalArgumentException e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
							}
							catch(Exception e2){
								BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--14--");
							}
							setState(0);
							
							if (setupConnectionThread != null)
							{
								setupConnectionThread.cancel5();
								ConnectThread2 thread_temp = setupConnectionThread;
								try
								{
								  	thread_temp.interrupt();
								}
								catch(Exception e2)
								{
								  	BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e2);
								}
								setupConnectionThread = null;
							}
							
							try {
								Thread.sleep(100);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice----mSetupConnectionThread=null,return -2");
							
							mainLock2.unlock();
							return -2;
						}
						setupConnectionThread.setDaemon(true);
						setupConnectionThread.start();
						setState(1);
        	  }
          }else{
        	  bondedLastTime = true;
        	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--bonded last time, connect directly");
        	  setupConnectionThread.setDaemon(true);
        	  setupConnectionThread.start();
        	  setState(1);
          } 

          }
      
	   final long start = System.currentTimeMillis();
      // This blocks until ConnectThread2 or a receiver opens connectCondition, or until 60 s pass.
      // It is closed again right away so the next call blocks.
      connectCondition.block(60000);
      connectCondition.close();
      final long end = System.currentTimeMillis();
      final long time2 = end-start;
      
      // The pairing receiver is needed only until the connect wait ends, so it is removed on both
      // outcomes. On success, the connect-state receiver stays registered to catch
      // ACL_DISCONNECTED.
      receiverThread.quit();
      try{
    	  appContext3.unregisterReceiver(pairingRequestReceiver);
      }catch(IllegalArgumentException e){
          BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3");
      }catch(Exception e){
    	  BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--15--");
      }
      // A user break that arrives while setup is succeeding still closes everything and reports
      // -2.
      if(setupSuccess){
    	  if (userBreak) {
    		  BtLog.e("BluetoothCommManager_noAck","tryOpenDevice--connecting bluetooth failed,beacuse user BreakOpenProcess--1");
    		  
    		  closeResourceInner();
    		  mainLock2.unlock();

    		  return -2;
    	  }
    	
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--creat CtrlThread");
		  // The control and unpack threads are started, with a 100 ms pause, before connected is
		  // set and state 2 is published.
		  ctrlThread = new CtrlThread2(this);
		  ctrlThread.start();
	      
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--creat UnpackDataThread");
		  unpackThread = new UnpackDataThread2(this);
		  unpackThread.start();
	      try{
		      Thread.sleep(100);
		  } catch (InterruptedException e2) {
	          e2.printStackTrace();
	      }
		  this.connected = true;
		  this.connectAborted = false;
		  setState(2);
		  BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--connecting bluetooth success");
	      mainLock2.unlock();
		  return 0;
      }
      BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--mSetupConnectionSuccess=" + this.setupSuccess);
      
      if(connectReceiverThread != null){
      	connectReceiverThread.quit();
      	connectReceiverThread = null;
      }
      else{
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--broadcastThreadConnect=null");
      }
      try{
      	appContext3.unregisterReceiver(connectStateReceiver);
      	connectStateReceiverRegistered = false;
      }
      catch(IllegalArgumentException e){
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice--Receiver not registered--133--");
      }
      catch(Exception e){
      	BtLog.d("BluetoothCommManager_noAck", "tryOpenDevice----unknown Exception catched--16--");
      }         
      
      // setupFailed is set before state 0 is published.
      this.setupFailed = true;
      setState(0);
      
      if (setupConnectionThread != null)
      {
    	  // On failure with a live connect thread, the notifier runs and abortCondition is waited
    	  // on for up to 10 s before the thread is interrupted.
    	  new DownloadErrorNotifier(this).start();
    	  	abortCondition.block(10000);
            abortCondition.close();
          
          ConnectThread2 thread_temp = setupConnectionThread;
          try
          {
        	  thread_temp.interrupt();
          }
          catch(Exception e)
          {
        	  BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + e);
          }
          setupConnectionThread = null;
      }
      
	  try {
  		Thread.sleep(100);
  	} catch (InterruptedException e1) {
  		e1.printStackTrace();
  	}
      
      BtLog.e("BluetoothCommManager_noAck", "tryOpenDevice--connecting bluetooth failed");
      
      mainLock2.unlock();
      
      // The connect wait is capped at 60000 ms, so an elapsed time over 59000 ms means
      // connectCondition was never opened and the wait simply ran out. For example, a failure
      // signalled after 30000 ms returns -2, while a wait lasting 60000 ms returns -3.
      if(time2 > 59000)
	      return ERR_TIMEOUT2;
      return -2;

   }



}
