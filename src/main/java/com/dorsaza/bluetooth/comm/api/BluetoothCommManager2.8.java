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
   private static final String LOG_TAG = "BluetoothCommManager_raw";
   private static BluetoothCommManager2 instance = null;
   static boolean closing = false;
   static boolean connectInProgress2 = false;
   static boolean userBreakOpen = false;
   static Context context = null;
   static BluetoothDevice connectedDevice = null;
   private static BroadcastReceiver connectStateReceiver = new BluetoothDisconnectReceiver();
   private static boolean connectReceiverRegistered = false;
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
   ConnectThread3 setupConnectionThread;
   short pairResult = -1;
   private CtrlThread3 ctrlThread = null;
   private UnpackDataThread3 unpackThread = null;
   ConditionVariable abortCondition = null;

   private BluetoothAdapter bluetoothAdapter;
   String mPinCode = "0000";
   boolean connectInProgress = false;
   boolean closeRequested = false;
   int communicationMode = -1;
   boolean deviceFound = false;

   BluetoothDevice remoteDevice;

   int bondAttemptCount;

   boolean scanTimedOut = false;

   private Timer mScanTimeoutTimer;
   private ArrayList foundDevices2;
   private ArrayList mDevices;
   private Object mListLock;
   boolean userBreak;
   boolean pairing;
   boolean bluetoothEnabledResult;
   ConditionVariable enableCondition;
   BluetoothAdapter defaultAdapter;
   private final BroadcastReceiver adapterStateReceiver;
   private BroadcastReceiver pairingRequestReceiver;
   private boolean calibrateStopped;

   @Override
   public synchronized int openDeviceWithSetpin(String identifiers, String pinCode, CommunicationCallBack cb, CommunicationManagerBase.CommunicationMode mllMode) {
      openLock.lock();
      // A second call while already connected is a no-op that reports success without touching the
      // callback or PIN of the live link.
      if (connected) {
         openLock.unlock();
         return 0;
      }
      BtLog.d("BluetoothCommManager_raw", "openDeviceWithSetpin(identifiers,pinCode,cb,mode)");
      BtLog.d("BluetoothCommManager_raw", "mac=" + identifiers);

      // communicationMode is 1 for duplex and 0 for master/slave; any other mode is rejected
      // before any state is reset.
      if (mllMode == CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) {
         communicationMode = 1;
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode=MODE_DUPLEX");
      } else if (mllMode == CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE) {
         communicationMode = 0;
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode=MODE_MASTERSLAVE");
      } else {
         BtLog.d("BluetoothCommManager_raw", "opening device--CommunicationMode error");
         openLock.unlock();
         return -3;
      }

      opening = true;
      stopSearchDevices();

      // Per-attempt state is reset here, before the address check, so a rejected address still
      // leaves these fields cleared for the next call.
      connectInProgress = true;
      mPinCode = pinCode;
      callback = cb;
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
      scanTimedOut = false;

      // A scan timer left from an earlier search is cancelled so it cannot fire during this open.
      if (mScanTimeoutTimer != null) {
         BtLog.d(LOG_TAG, "cancel mScanTimeoutTimer--5");
         mScanTimeoutTimer.cancel();
         mScanTimeoutTimer = null;
      }

      synchronized (mListLock) {
         foundDevices2.clear();
         mDevices.clear();
      }
      // An address the adapter would reject is refused here, because getRemoteDevice below would
      // not accept it.
      if (!BluetoothAdapter.checkBluetoothAddress(identifiers)) {
         BtLog.e(LOG_TAG, "bluetooth device is not legal," + identifiers);
         openLock.unlock();
         return -1;
      }

      bluetoothAdapter = defaultAdapter;
      BluetoothDevice device = bluetoothAdapter.getRemoteDevice(identifiers);
      remoteDevice = device;
      connectedDevice = device;

      // When the adapter is off it is switched on and the method waits up to 10 s for the
      // state-change receiver to report the result in bluetoothEnabledResult.
      if (!bluetoothAdapter.isEnabled()) {
         BtLog.e(LOG_TAG, "Bluetooth is not open,opening now!");

         int time = 10 * 1000;
         HandlerThread ht = new HandlerThread("BluetoothOPThread");
         ht.start();
         Handler handler = new Handler(ht.getLooper());
         try {
            // The 200 ms pause gives the new HandlerThread time to start its looper before
            // receiver callbacks are posted to it.
            Thread.sleep(200);
         } catch (InterruptedException e2) {
            e2.printStackTrace();
         }
         try {
            // The receiver runs on its own HandlerThread so its callbacks are not queued behind
            // this blocked call.
            context.registerReceiver(adapterStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handler);
         } catch (IllegalStateException e3) {
            e3.printStackTrace();
            BtLog.e(LOG_TAG, "IllegalStateException--1-4-");
            ht.quit();
            openLock.unlock();
            return -2;
         } catch (Exception e3) {
            e3.printStackTrace();
            BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--11--");
            ht.quit();
            openLock.unlock();
            return -2;
         }

         // If enable() refuses at once, the state receiver and its thread are released before
         // returning, so nothing is left registered.
         if (!bluetoothAdapter.enable()) {
            BtLog.e(LOG_TAG, "Bluetooth is opening failed !");
            try {
               context.unregisterReceiver(adapterStateReceiver);
            } catch (IllegalArgumentException e) {
               BtLog.d(LOG_TAG, "IllegalArgumentException");
            } catch (Exception e) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--33--");
            }
            ht.quit();
            openLock.unlock();
            return -2;
         }
         // block() returns after the timeout even without a signal; success is decided only by
         // bluetoothEnabledResult, not by how the wait ended.
         enableCondition.block(time);
         enableCondition.close();
         try {
            context.unregisterReceiver(adapterStateReceiver);
         } catch (IllegalArgumentException e) {
            BtLog.d(LOG_TAG, "IllegalArgumentException");
         } catch (Exception e) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--34--");
         }
         ht.quit();
         if (!bluetoothEnabledResult) {
            openLock.unlock();
            return -2;
         }
      }

      // Discovery is cancelled before connecting, since an active scan on the adapter tends to
      // slow or break a connection attempt.
      if (bluetoothAdapter.isDiscovering()) {
         BtLog.e(LOG_TAG, "is discovering, cancelDisCovery");
         bluetoothAdapter.cancelDiscovery();
      }
      broadcastThread = new HandlerThread("landirobertbluetoothmangerbroadcastthread");
      broadcastThread.start();
      broadcastHandler = new Handler(broadcastThread.getLooper());
      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
      localIntentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
      // 2147483647 is Integer.MAX_VALUE, the highest priority, so this receiver sees pairing
      // requests before lower-priority receivers.
      localIntentFilter.setPriority(2147483647);
      try {
         context.registerReceiver(pairingRequestReceiver, localIntentFilter, null, broadcastHandler);
      } catch (IllegalStateException e2) {
         e2.printStackTrace();
         BtLog.e(LOG_TAG, "IllegalStateException--2-4-");
         broadcastThread.quit();
         openLock.unlock();
         return -2;
      } catch (Exception e2) {
         e2.printStackTrace();
         BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--12--");
         broadcastThread.quit();
         openLock.unlock();
         return -2;
      }

      closeRequested = false;

      BtLog.d(LOG_TAG, "opendeviceWithsetpin()--ConnectStateReceiverRegistered=" + connectReceiverRegistered);


      // The disconnect receiver is static and shared across opens; it is set up only when the flag
      // says it is not registered. The unregister first clears any registration the flag lost
      // track of, and "not registered" is expected and only logged.
      if (!connectReceiverRegistered) {
         try {
            context.unregisterReceiver(connectStateReceiver);
            connectReceiverRegistered = false;
         } catch (IllegalArgumentException localIllegalArgumentException11) {
            BtLog.d(LOG_TAG, "Receiver not registered--9--");
         } catch (Exception localException11) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--35--");
         }

         connectReceiverThread = new HandlerThread(
               "landibluetoothmangerbroadcastthreadconnect");
         connectReceiverThread.start();
         connectReceiverHandler = new Handler(connectReceiverThread.getLooper());
         localIntentFilter = new IntentFilter();
         localIntentFilter
               .addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
         localIntentFilter.setPriority(2147483647);
         try {
            context.registerReceiver(connectStateReceiver, localIntentFilter, null,
                  connectReceiverHandler);
         } catch (IllegalStateException e2) {
            // If this registration fails, the pairing receiver and its thread from the step above
            // are torn down as well, so a failed open leaves no receivers behind.
            e2.printStackTrace();
            BtLog.e(LOG_TAG, "IllegalStateException--3-4-");
            broadcastThread.quit();
            try {
               context.unregisterReceiver(pairingRequestReceiver);
            } catch (IllegalArgumentException localIllegalArgumentException15) {
               BtLog.e(LOG_TAG,
                     "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
            } catch (Exception localException15) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--36--");
            }
            connectReceiverThread.quit();
            openLock.unlock();
            return -2;
         } catch (Exception e2) {
            e2.printStackTrace();
            BtLog.e(LOG_TAG, "registerReceiver-unknow Exception catched--14--");
            broadcastThread.quit();
            try {
               context.unregisterReceiver(pairingRequestReceiver);
            } catch (IllegalArgumentException localIllegalArgumentException16) {
               BtLog.e(LOG_TAG,
                     "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--3-4");
            } catch (Exception localException16) {
               BtLog.d(LOG_TAG, "--unknown Exception catched--36--");
            }
            connectReceiverThread.quit();
            openLock.unlock();
            return -2;
         }

         connectReceiverRegistered = true;
      }

      setupSucceeded = false;
      setupConnectionThread = new ConnectThread3(this, device);
      int waitTime = 60000;

      BtLog.d(LOG_TAG, "opendevice()--cancelDiscovery");
      bluetoothAdapter.cancelDiscovery();
      BtLog.d(LOG_TAG, "phone model=" + Build.MODEL);
      // pairMode 0 skips bonding and connects at once; any other value, including the initial -1,
      // goes through bonding when the device is not yet bonded.
      if (pairMode == 0) {
         BtLog.d(LOG_TAG, "par file indicate this phone can not pair here.");
         setupConnectionThread.setDaemon(true);
         setupConnectionThread.start();
      } else {
         if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            bondedLastTime = false;
            try {
               // createBond is started here and pairCondition is waited on for up to 40 s; the
               // pairing receiver is expected to open the condition.
               boolean ret = ClsUtils.createBond(device.getClass(), device);
               if (!ret) {
                  BtLog.e(LOG_TAG, "ClsUtils.createBond fail.");
                  setupConnectionThread.setDaemon(true);
                  setupConnectionThread.start();
               } else {
                  BtLog.d(LOG_TAG, "opendevice()--wait pair");
                  boolean pairWaitRet = pairCondition.block(40000L);

                  pairCondition.close();
                  pairCondition = null;
                  // The bond state is checked again after the wait, so a bond that finished just
                  // after the timeout still leads to a connect.
                  if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                     setupConnectionThread.setDaemon(true);
                     setupConnectionThread.start();
                  } else {
                     BtLog.info(LOG_TAG, "pairing=" + pairing + ",block ret=" + pairWaitRet
                           + ",creabBondCount=" + bondAttemptCount);
                     // Not bonded after the wait: while pairing was under way, or the wait was
                     // signalled with fewer than 6 bond attempts, the open fails with -2 and all
                     // receivers are released. Otherwise, for a timeout with no pairing seen, or
                     // with 6 or more attempts, pairResult is set to 0 and the connect runs
                     // anyway.
                     if ((pairing) || (pairWaitRet)) {
                        if ((pairing) || (bondAttemptCount < 6)) {
                        	broadcastThread.quit();
							try {
								context.unregisterReceiver(pairingRequestReceiver);
							} catch (IllegalArgumentException localIllegalArgumentException21) {
								BtLog.e(LOG_TAG,
										"unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
							} catch (Exception localException21) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--37--");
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
							} catch (IllegalArgumentException localIllegalArgumentException23) {
								BtLog.d(LOG_TAG, "Receiver not registered--133--");
							} catch (Exception localException23) {
								BtLog.d(LOG_TAG, "--unknown Exception catched--38--");
							}
							setState(0);
							if (setupConnectionThread != null) {
								setupConnectionThread.cancel7();
								ConnectThread3 localConnectThread2 = setupConnectionThread;
								try {
									localConnectThread2.interrupt();
								} catch (Exception localException24) {
									BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"
											+ localException24);
								}
								setupConnectionThread = null;
							}
							try {
								Thread.sleep(100L);
							} catch (InterruptedException localInterruptedException6) {
								localInterruptedException6.printStackTrace();
							}
							BtLog.e(LOG_TAG, "opendevice--pair timeout or pinCode wrong");
							openLock.unlock();
							return -2;
                        }
                        // Reached only with pairing false and at least 6 bond attempts.
                        pairResult = 0;
                     } else {
                        pairResult = 0;
                     }
                     setupConnectionThread.setDaemon(true);
                     setupConnectionThread.start();
                  }
               }
            } catch (Exception e) {
               // An exception from createBond does not end the open: when the connect thread
               // exists it is started anyway. The cleanup branch runs only when the thread is
               // null.
               e.printStackTrace();
               BtLog.e(LOG_TAG, "Exception e--ClsUtils.createBond fail.");
               if (setupConnectionThread == null) {
                  BtLog.e(LOG_TAG, "mSetupConnectionThread=null--4--");
                  broadcastThread.quit();
                  try {
                     context.unregisterReceiver(pairingRequestReceiver);
                  } catch (IllegalArgumentException e2) {
                     BtLog.e(LOG_TAG,
                           "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--10");
                  } catch (Exception e2) {
                     BtLog.d(LOG_TAG, "--unknown Exception catched--37--");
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
                  } catch (IllegalArgumentException e2) {
                     BtLog.d(LOG_TAG, "Receiver not registered--133--");
                  } catch (Exception e2) {
                     BtLog.d(LOG_TAG, "--unknown Exception catched--38--");
                  }
                  setState(0);
                  if (setupConnectionThread != null) {
                     setupConnectionThread.cancel7();
                     ConnectThread3 localConnectThread3 = setupConnectionThread;
                     try {
                        localConnectThread3.interrupt();
                     } catch (Exception e2) {
                        BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:"
                              + e2);
                     }
                     setupConnectionThread = null;
                  }
                  try {
                     Thread.sleep(100L);
                  } catch (InterruptedException e2) {
                     e2.printStackTrace();
                  }
                  BtLog.e(LOG_TAG, "opendevice--mSetupConnectionThread=null,return -2");
                  openLock.unlock();
                  return -2;
               }
               setupConnectionThread.setDaemon(true);
               setupConnectionThread.start();
            }
         } else {
            bondedLastTime = true;
            BtLog.d(LOG_TAG, "bonded last time, connect directly");
            setupConnectionThread.setDaemon(true);
            setupConnectionThread.start();
         }
      }
      // setState values used here are 0 for failed or closed, 1 for connecting and 2 for
      // connected.
      setState(1);

      long l1 = System.currentTimeMillis();
      // Waits up to 60 s for the connect thread to signal connectCondition. The elapsed time is
      // kept to tell a timeout from an early failure.
      connectCondition.block(waitTime);
      connectCondition.close();
      long l2 = System.currentTimeMillis() - l1;
      connectInProgress2 = false;

      // The pairing receiver is needed only during setup and is released whether or not the
      // connect worked. The disconnect receiver stays registered on success.
      broadcastThread.quit();
      try {
         context.unregisterReceiver(pairingRequestReceiver);
      } catch (IllegalArgumentException e2) {
         BtLog.e(LOG_TAG,
               "unregisterReceiver(bluetoothPairingRequest)--IllegalArgumentException--12");
      } catch (Exception e2) {
         BtLog.d(LOG_TAG, "--unknown Exception catched--39--");
      }

      if (!setupSucceeded) {
         BtLog.e(LOG_TAG, "mSetupConnectionSuccess=" + setupSucceeded);
         if (connectReceiverThread != null) {
            connectReceiverThread.quit();
            connectReceiverThread = null;
         } else {
            BtLog.d(LOG_TAG, "broadcastThreadConnect=null");
         }
         try {
            context.unregisterReceiver(connectStateReceiver);
            connectReceiverRegistered = false;
         } catch (IllegalArgumentException e2) {
            BtLog.d(LOG_TAG, "Receiver not registered--133--");
         } catch (Exception e2) {
            BtLog.d(LOG_TAG, "--unknown Exception catched--40--");
         }
         connectFailed = true;
         setState(0);
         if (setupConnectionThread != null) {
            // SetupAbortThread is expected to open abortCondition once the connect thread is
            // stopped; after at most 10 s the thread is interrupted either way.
            new SetupAbortThread(this).start();

            abortCondition.block(10000L);
            abortCondition.close();
            ConnectThread3 thread_temp = setupConnectionThread;
            try {
               thread_temp.interrupt();
            } catch (Exception e2) {
               BtLog.d(LOG_TAG, "Exception-1-thread_temp.interrupt Exception:" + e2);
            }
            setupConnectionThread = null;
         }

         try {
            Thread.sleep(100L);
         } catch (InterruptedException e2) {
            e2.printStackTrace();
         }
         BtLog.e(LOG_TAG, "connecting bluetooth failed");
         openLock.unlock();
         // Elapsed time above 59000 ms is taken as the full 60 s wait having run out, reported as
         // -3; an earlier failure gives -2.
         if (l2 > 59000L) {
            return -3;
         }
         return -2;
      }

      // A break requested during setup wins even after a successful connect, and the freshly
      // opened resources are closed again.
      if (userBreak) {
         BtLog.e(LOG_TAG,
               "connecting bluetooth failed,beacuse user BreakOpenProcess--4");
         closeResourcesInternal();
         openLock.unlock();
         return -2;
      }
      BtLog.e(LOG_TAG, "creat CtrlThread");
      // CtrlThread3 and UnpackDataThread3 start before connected is set, and the 50 ms pause lets
      // them get running before callers see state 2.
      ctrlThread = new CtrlThread3(this);
      ctrlThread.start();
      BtLog.e(LOG_TAG, "creat UnpackDataThread");
      unpackThread = new UnpackDataThread3(this);
      unpackThread.start();
      try {
         Thread.sleep(50);
      } catch (InterruptedException e2) {
         e2.printStackTrace();
      }
      connected = true;
      closing2 = false;
      setState(2);
      BtLog.e(LOG_TAG, "connecting bluetooth success");
      openLock.unlock();
      return 0;
   }

   @Override
   public void stopCalibrate() {
      BtLog.d("BluetoothCommManager_raw", "stopCalibrate()");
      calibrateStopped = true;
   }

}
