/*
 * Opens an RFCOMM connection to a Bluetooth device by trying up to three socket-creation methods,
 * numbered 1, 2 and 3. The constructor settles the method, pre-connect delay and pairing flag on
 * the shared BluetoothManager, taken from the saved parameter file, then the base table, then
 * test-mode statics, and builds the first socket. run() connects with that socket, then tries the
 * remaining methods in the order 1, 3, 2 while the connection is still down. Each successful
 * attempt saves the working parameters back to the file. Every exit that opens connectCondition
 * sets setupSuccess first, and success also starts an ExchangeThread and sends a parameter frame.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// 建立蓝牙RFCOMM连接的线程
class ConnectThread extends Thread {
	private static final String TAG = "BluetoothCommManager";

	/**
	 * Shared manager whose fields carry the chosen method, delay, pairing flag, abort flags and
	 * result, both into this thread and out of it.
	 */
	final BluetoothManager manager;
	/**
	 * Replaced on every connect attempt; cancel() closes whichever socket is current and sets it
	 * to null.
	 */
	private BluetoothSocket socket;
	private final BluetoothDevice device;
	/**
	 * These three flags become 1 once a socket has been created with method 1, 2 or 3. The
	 * fallback stages in run() skip a method whose flag is set, and the success paths read the
	 * flags to record which method worked.
	 */
	private int method1Used;
	private int method2Used;
	private int method3Used;

	/**
	 * Resolves the parameters in a fixed order: the file, or the base table when the file load
	 * returns null, then test-mode overrides, then the SDK check. After that it creates the socket
	 * for the resulting method. No exception escapes: if creation fails, socket stays null and
	 * run() skips its first attempt.
	 */
	public ConnectThread(BluetoothManager manager, BluetoothDevice device) {
		this.manager = manager;
		this.device = device;
		method1Used = 0;
		method2Used = 0;
		method3Used = 0;
		// Get a BluetoothSocket to connect with the given BluetoothDevice
		BluetoothCommParam btCommPara = manager
				.loadBluetoothCommParameterFromFileSystem(BluetoothManager.appContext2);

		if (null == btCommPara) {
			BtLog.d(TAG,
					"load par from FileSystem failed, load it from base table");
			manager.rfCommMethod = manager.baseParam.XCP_getRfCommMethod();
			manager.sleepTime = manager.baseParam.XCP_getSleepTime();
			manager.pairingSupport = manager.baseParam.XCP_getNeedPair();
			BtLog.d(TAG, "phone model=" + android.os.Build.MODEL
					+ ",RfCommMethod=" + manager.rfCommMethod + ",sleepTime="
					+ manager.sleepTime + ",needPair=" + manager.pairingSupport);

		} else {
			BtLog.d(TAG, "load par from FileSystem successful");
			manager.rfCommMethod = btCommPara.XCP_getRfCommMethod();
			manager.sleepTime = btCommPara.XCP_getSleepTime();
			manager.pairingSupport = btCommPara.XCP_getNeedPair();
			BtLog.d(TAG, "phone model=" + android.os.Build.MODEL
					+ ",RfCommMethod=" + manager.rfCommMethod + ",sleepTime="
					+ manager.sleepTime + ",needPair=" + manager.pairingSupport);
		}
		// 如果是在测试模式，采用输入的参数
		if (true == BluetoothManager.sendingFrame) {
			BtLog.d(TAG, "isTestMode-user parameter:needPair="
					+ BluetoothManager.testNeedPair + ",rfCommMethod="
					+ BluetoothManager.testRfCommMethod + ",sleepTime="
					+ BluetoothManager.testSleepTime + "");
			// Test mode replaces every loaded value with the user-entered values held in static
			// fields.
			manager.pairingSupport = BluetoothManager.testNeedPair;
			manager.rfCommMethod = BluetoothManager.testRfCommMethod;
			manager.sleepTime = BluetoothManager.testSleepTime;

		} else {
			BtLog.d(TAG, "is not in TestMode");
		}

		// 将是否在测试模式的标志置为false
		BluetoothManager.sendingFrame = false;
		// The test-mode flag is cleared here, so it only applies to one constructor call. The test
		// statics are then set to the values just resolved, so they mirror what is in effect.
		BluetoothManager.testNeedPair = manager.pairingSupport;
		BluetoothManager.testSleepTime = manager.sleepTime;
		BluetoothManager.testRfCommMethod = manager.rfCommMethod;

		try {
			BtLog.d(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

			// Below SDK 10, method 3 is forced whatever the file or test values said. For example,
			// a file value of 1 on SDK 9 still produces a socket from
			// createRfcommSocketToServiceRecord.
			if (Build.VERSION.SDK_INT < 10) {
				BtLog.d(TAG, "Build.VERSION.SDK_INT<10,use RfCommMethod 3");
				manager.rfCommMethod = 3;
			}
			// Methods 1 and 2 call ClsUtils, whose reflective calls account for the
			// NoSuchMethodException, IllegalAccessException and InvocationTargetException catches
			// below. Method 1 uses the serial-port UUID; method 2 passes the fixed channel
			// argument 6.
			if (manager.rfCommMethod == 1) {
				BtLog.d(TAG, "RfCommMethod=1,phone model=" + android.os.Build.MODEL);
				method1Used = 1;
				// 使用insecure连接方式

				this.socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
						device.getClass(), device, BluetoothManager.SERIAL_PORT_UUID);
			} else if (manager.rfCommMethod == 2) {
				BtLog.d(TAG, "RfCommMethod=2,phone model=" + android.os.Build.MODEL);
				method2Used = 1;
				this.socket = ClsUtils.createInsecureRfcommSocket(
						device.getClass(), device, 6);
			} else if (manager.rfCommMethod == 3) {
				BtLog.d(TAG, "RfCommMethod=3,phone model=" + android.os.Build.MODEL);
				method3Used = 1;
				this.socket = device.createRfcommSocketToServiceRecord(BluetoothManager.SERIAL_PORT_UUID);
			} else {
				BtLog.d(TAG, "RfCommMethod is default,phone model=" + android.os.Build.MODEL);
				// Any value other than 1, 2 or 3 is normalised to 3 on the manager, so later
				// stages see a valid method.
				method3Used = 1;
				manager.rfCommMethod = 3;
				this.socket = device.createRfcommSocketToServiceRecord(BluetoothManager.SERIAL_PORT_UUID);
			}

		} catch (IOException e) {
			// Each creation failure is only logged. this.socket keeps its null default, and run()
			// then goes straight to the fallback stages.
			BtLog.error(TAG, "create() failed", e);
		} catch (IllegalArgumentException e) {
			BtLog.error(TAG, "IllegalArgumentException-", e);
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			BtLog.error(TAG, "NoSuchMethodException-", e);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			BtLog.error(TAG, "IllegalAccessException-", e);
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			BtLog.error(TAG, "InvocationTargetException-", e);
			e.printStackTrace();

		}

	}

	/**
	 * Closes the current socket from another thread. When bondAttempted is set it closes without
	 * locking. Otherwise it waits up to one second for stateLock. IOException from close is
	 * logged, not rethrown.
	 */
	public void cancel() {
		try {
			BtLog.d(TAG, "SetupConnectionThread--cancel()");

			if (BluetoothManager.bondAttempted == true) {
				BtLog.d(TAG, "SetupConnectionThread--cancel()--readBlockFlag=" + BluetoothManager.bondAttempted);
				if (null != socket) {
					socket.close();
					socket = null;
				}

			} else {

				// 最多等待1秒取得socket锁再关闭socket
				boolean gotLock = false;
				try {
					// An interrupted wait leaves gotLock false. The socket is still closed below,
					// just without holding the lock.
					gotLock = manager.stateLock.tryLock(1, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BtLog.d(TAG, "SetupConnectionThread--cancel()--get socketObjectLock");
				if (null != socket) {
					socket.close();
					socket = null;
				}

				// Unlocks only when tryLock succeeded, so a timed-out wait never calls unlock on a
				// lock this thread does not hold.
				if (gotLock) {
					manager.stateLock.unlock();
				}

			}

		} catch (IOException e) {
			BtLog.error(TAG, "unable to close socket" + ",socket during connection failure", e);
		}

	}

	/**
	 * Runs the attempts in sequence: a first attempt with the constructor's socket, a same-method
	 * retry with a 3 s wait (only when sleepTime is 1000), then methods 1, 3 and 2 if not yet
	 * used. Abort flags are checked between stages. Every setupFailed check returns after only
	 * incrementing openFailedBlockCounts, without opening connectCondition.
	 */
	@Override
	public void run() {
		BtLog.d(TAG, "BEGIN ConnectThread ");
		// If the user aborted before the thread started, it reports failure and releases waiters
		// on connectCondition without touching the socket.
		if (true == manager.userAborted) {
			BtLog.e(TAG, "user BreakOpenProcess--1");
			if (null != manager.setupThread) {
				manager.setupThread = null;
			}
			// 恢复标志为可用的状态
			manager.setupSuccess = false;
			manager.connectCondition.open();
			return;
		}

		// 真正执行连接动作
		boolean connected = false;
		// A null socket here means creation failed in the constructor, so only the fallback stages
		// can connect.
		if (this.socket != null) {

			// A saved sleepTime of exactly 1000 selects this branch and its same-method retry. Any
			// other value, such as 3000, goes to the else branch with a single 3 s attempt.
			if (1000 == manager.sleepTime) {
				try {
					BtLog.d(TAG, "BEGIN mmSocket.connect()-"
							+ "-0--sleep 1s--par file indicate sleep 1s");
					if (true == BluetoothManager.ackReceived) {
						BtLog.d(TAG, "user set no delay,so no delay--1");
					} else {
						// Delay before connect: none when ackReceived is set. Otherwise it is 3000
						// ms when pairing is needed and the device was not bonded last time, and
						// 1000 ms in every other case.
						if (1 == manager.pairingSupport) {

							if (manager.bondedLastTime == false) {
								BtLog.d(TAG, "par file indicate need pair,not bonded Last Time,so sleep 3s");

								Thread.sleep(3000);
							} else {
								BtLog.d(TAG, "par file indicate need pair,bonded Last Time,so sleep 1s");
								Thread.sleep(1000);
							}
						} else {

							BtLog.d(TAG, "par file indicate need not pair,so sleep 1s");
							Thread.sleep(1000);
						}
					}
					BtLog.d(TAG, "BEGIN mmSocket.connect()");

					// connect() blocks until it succeeds or throws IOException. Nothing after it
					// in this block runs on failure, so connected stays false.
					socket.connect();

					// Records the method that produced this socket, checking method 1 first. Only
					// one flag is set before the first attempt, so exactly one branch matches.
					if (method1Used == 1) {
						BluetoothManager.testRfCommMethod = 1;
					} else if (method2Used == 1) {
						BluetoothManager.testRfCommMethod = 2;
					} else if (method3Used == 1) {
						BluetoothManager.testRfCommMethod = 3;
					}

					// Saves the delay actually used in this branch (1000). When pairState is 0,
					// the pairing flag is also stored as 0, so the next run does not take the
					// longer 3 s pairing wait.
					manager.sleepTime = 1000;
					if (manager.pairState == 0) {
						manager.pairingSupport = manager.pairState;
					}

					BluetoothCommParam btCommPara = new BluetoothCommParam(manager.rfCommMethod, manager.sleepTime,
							manager.pairingSupport);
					boolean res = manager.saveBluetoothCommParameterToFileSystem(BluetoothManager.appContext2,
							btCommPara);
					if (false == res) {
						BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem() failed");
					}
					connected = true;
				} catch (IOException e) {

					BtLog.e(TAG, "connect failed--1--" + "IOException--" + "message=" + e.getMessage());
					// On any connect failure the manager's setup thread is cancelled before
					// deciding whether to retry.
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}

					// 如果是host is down，不再继续尝试
					if (e.getMessage().contains("Host is down")) {
						if (null != manager.setupThread) {
							manager.setupThread = null;
						}
						// 恢复标志为可用的状态
						manager.setupSuccess = false;
						manager.connectCondition.open();
						return;
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
					BtLog.e(TAG, "connect failed--1--" + "InterruptedException");
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}

				} catch (NullPointerException ex) {
					ex.printStackTrace();

					BtLog.e(TAG, "connect failed--1--NullPointerException");
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}

				}

				// Stops without further attempts if the setup was marked failed while this attempt
				// ran.
				if (manager.setupFailed) {
					BtLog.e(TAG, "openFailedReturned," + "setup thread now return--1");
					BluetoothManager.openFailedBlockCounts++;
					return;
				}

				// 连接不成功，等3秒再试一次
				if (!connected) {
					// The same-method retry is skipped entirely when ackReceived is set, so
					// failure falls through to the fallback stages.
					if (BluetoothManager.ackReceived) {
						BtLog.d(TAG, "user set no delay,so no try delay 3s--1");
					} else {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
						// After a 1 s pause, a user abort, calibration or cancel request ends the
						// thread as a failure instead of retrying.
						if (true == manager.userAborted || true == manager.isCalibrating
								|| manager.cancelRequested) {
							BtLog.e(TAG, "user BreakOpenProcess--2");
							BtLog.e(TAG, "isBreakOpenProcess=" + manager.userAborted
									+ ",isCalibrating=" + manager.isCalibrating + ",isOpenWithPara="
									+ manager.cancelRequested + ",pairing=" + manager.pairingInProgress);
							if (null != manager.setupThread) {
								manager.setupThread = null;
							}
							// 恢复标志为可用的状态
							manager.setupSuccess = false;
							manager.connectCondition.open();
							return;
						}
						// Builds a fresh socket with the same method, because the one that failed
						// connect() is not reused. The default branch falls back to method 1 and
						// sets its flag.
						try {
							if (manager.rfCommMethod == 1) {
								BtLog.d(TAG, "sleep 1s failed,try sleep 3s--RfCommMethod=1");
								method1Used = 1;
								// 使用insecure连接方式
								this.socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
										device.getClass(), device, BluetoothManager.SERIAL_PORT_UUID);
							} else if (manager.rfCommMethod == 2) {
								BtLog.d(TAG, "sleep 1s failed,try sleep 3s--RfCommMethod=2");
								method2Used = 1;
								this.socket = ClsUtils.createInsecureRfcommSocket(
										device.getClass(), device, 6);

							} else if (manager.rfCommMethod == 3) {
								BtLog.d(TAG, "sleep 1s failed,try sleep 3s--RfCommMethod=3");
								method3Used = 1;
								this.socket = device
										.createRfcommSocketToServiceRecord(BluetoothManager.SERIAL_PORT_UUID);

							} else {
								BtLog.d(TAG, "sleep 1s failed,try sleep 3s--RfCommMethod is default");
								method1Used = 1;
								// 使用insecure连接方式

								this.socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
										device.getClass(), device, BluetoothManager.SERIAL_PORT_UUID);
							}
							if (this.socket != null) {

								// The retry waits 3 s instead of 1 s, and on success saves
								// sleepTime 3000 so later runs start in the 3 s branch.
								Thread.sleep(3000);
								BtLog.d(TAG, "BEGIN mmSocket.connect()-"
										+ "-0--sleep 1s failed,try sleep 3s--" + " ");
								socket.connect();

								if (method1Used == 1) {
									BluetoothManager.testRfCommMethod = 1;
								} else if (method2Used == 1) {
									BluetoothManager.testRfCommMethod = 2;
								} else if (method3Used == 1) {
									BluetoothManager.testRfCommMethod = 3;
								}

								manager.sleepTime = 3000;
								if (manager.pairState == 0) {
									manager.pairingSupport = manager.pairState;
								}
								BluetoothCommParam btCommPara = new BluetoothCommParam(
										manager.rfCommMethod, manager.sleepTime, manager.pairingSupport);
								boolean res = manager.saveBluetoothCommParameterToFileSystem(
										BluetoothManager.appContext2, btCommPara);
								if (false == res) {
									BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem()"
											+ " failed");
								}
								connected = true;

							} else {
								BtLog.e(TAG, "mmSocket == null--1--");
							}
						} catch (IOException e) {
							BtLog.e(TAG, "connect failed--1--" + "IOException--" + "message="
									+ e.getMessage());
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
							// 如果是host is down，不再继续尝试
							if (e.getMessage().contains("Host is down")) {
								if (null != manager.setupThread) {
									manager.setupThread = null;
								}
								// 恢复标志为可用的状态
								manager.setupSuccess = false;
								manager.connectCondition.open();
								return;
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
							BtLog.e(TAG, "connect failed--1--" + "InterruptedException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (NoSuchMethodException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						} catch (InvocationTargetException e1) {
							e1.printStackTrace();
						} catch (NullPointerException e2) {
							e2.printStackTrace();

							BtLog.e(TAG, "connect failed--2--NullPointerException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
						}
					}

				}

			} else {
				// Single attempt for any sleepTime other than 1000. It waits 3 s unless
				// ackReceived is set, and does not retry on failure.
				try {
					if (BluetoothManager.ackReceived) {
						BtLog.d(TAG, "user set no delay,so no delay--2");
					} else {
						Thread.sleep(3000);
					}
					BtLog.d(TAG, "BEGIN mmSocket.connect()-"
							+ "-0--sleep 3s--par file indicate sleep 3s");
					socket.connect();

					if (method1Used == 1) {
						BluetoothManager.testRfCommMethod = 1;
					} else if (method2Used == 1) {
						BluetoothManager.testRfCommMethod = 2;
					} else if (method3Used == 1) {
						BluetoothManager.testRfCommMethod = 3;
					}

					// A success here stores sleepTime 3000, keeping later runs in this branch.
					manager.sleepTime = 3000;
					if (manager.pairState == 0) {
						manager.pairingSupport = manager.pairState;
					}
					BluetoothCommParam btCommPara = new BluetoothCommParam(
							manager.rfCommMethod, manager.sleepTime, manager.pairingSupport);
					boolean res = manager.saveBluetoothCommParameterToFileSystem(
							BluetoothManager.appContext2, btCommPara);
					if (false == res) {
						BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem()"
								+ " failed");
					}
					connected = true;
				} catch (IOException e) {
					BtLog.e(TAG, "connect failed--1--" + "IOException--" + "message="
							+ e.getMessage());
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}
					// 如果是host is down，不再继续尝试
					if (e.getMessage().contains("Host is down")) {
						if (null != manager.setupThread) {
							manager.setupThread = null;
						}
						// 恢复标志为可用的状态
						manager.setupSuccess = false;
						manager.connectCondition.open();
						return;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					BtLog.e(TAG, "connect failed--1--" + "InterruptedException");
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}
				} catch (NullPointerException e2) {
					e2.printStackTrace();

					BtLog.e(TAG, "connect failed--3--NullPointerException");
					if (null != manager.setupThread) {
						manager.setupThread.cancel();
					}
				}
			}

		} else {
			BtLog.d(TAG, "mmSocket=null--0--");
		}

		// Each stage is guarded the same way: a failed setup ends the thread before the next
		// method is tried.
		if (manager.setupFailed) {
			BtLog.e(TAG, "openFailedReturned," + "setup thread now return--2");
			BluetoothManager.openFailedBlockCounts++;
			return;
		}

		// 依次尝试尚未用过的方式1、3、2
		BtLog.d(TAG, "phone model=" + android.os.Build.MODEL);
		// First fallback stage, method 1. It is skipped once connected, when bondChecked is set,
		// or below SDK 10, where only method 3 is valid.
		if (connected == false && (!manager.bondChecked) && android.os.Build.VERSION.SDK_INT >= 10) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			// Every fallback stage checks the same abort conditions after a 1 s pause, including
			// one device model when ackReceived is set. Any match reports failure and opens
			// connectCondition.
			if (true == manager.userAborted || true == manager.isCalibrating || manager.cancelRequested
					|| (Build.MODEL.equals("MX4") && BluetoothManager.ackReceived)) {
				BtLog.e(TAG, "user BreakOpenProcess--4");
				BtLog.e(TAG, "isBreakOpenProcess=" + manager.userAborted + ",isCalibrating="
						+ manager.isCalibrating + ",isOpenWithPara=" + manager.cancelRequested + ",pairing="
						+ manager.pairingInProgress);
				if (null != manager.setupThread) {
					manager.setupThread = null;
				}
				// 恢复标志为可用的状态
				manager.setupSuccess = false;
				manager.connectCondition.open();
				return;
			}
			// Runs only if method 1 was not already used. For example, a first attempt with method
			// 1 that failed goes on to the method 3 stage.
			if (method1Used == 0) {
				BtLog.d(TAG, "try connect--RfCommMethod=" + "1--" + "sleep 3s ");
				try {
					// 使用insecure连接方式
					this.socket = ClsUtils.createInsecureRfcommSocketToServiceRecord(
							device.getClass(), device, BluetoothManager.SERIAL_PORT_UUID);
					// The flag is set after creation succeeds, so a reflection failure leaves
					// method 1 marked unused.
					method1Used = 1;
					if (this.socket != null) {
						try {
							if (BluetoothManager.ackReceived) {
								BtLog.d(TAG, "user set no delay,so no delay--3");
							} else {
								Thread.sleep(3000);
							}
							BtLog.d(TAG, "BEGIN mmSocket.connect()-" + "--1 ");
							socket.connect();
							if (method1Used == 1) {
								BluetoothManager.testRfCommMethod = 1;
							}

							manager.rfCommMethod = 1;
							// A fallback success saves 3000 only when the base table says 3000,
							// and 1000 otherwise, whatever delay was actually used here.
							short parTime = manager.baseParam.XCP_getSleepTime();
							if (3000 == parTime) {
								BtLog.d(TAG, "para file indicate sleep 3s,"
										+ "so save sleep 3s to btCommpara.xml" + "---1 ");

								manager.sleepTime = 3000;
							} else {
								manager.sleepTime = 1000;
							}

							if (manager.pairState == 0) {
								manager.pairingSupport = manager.pairState;
							}
							BluetoothCommParam btCommPara = new BluetoothCommParam(
									manager.rfCommMethod, manager.sleepTime, manager.pairingSupport);
							boolean res = manager.saveBluetoothCommParameterToFileSystem(
									BluetoothManager.appContext2, btCommPara);
							if (false == res) {
								BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem()"
										+ " failed");
							}
							connected = true;
						} catch (IOException e) {
							BtLog.e(TAG, "connect failed--2--" + "IOException--" + "message="
									+ e.getMessage());
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
							// 如果是host is down，不再继续尝试
							if (e.getMessage().contains("Host is down")) {
								if (null != manager.setupThread) {
									manager.setupThread = null;
								}
								// 恢复标志为可用的状态
								manager.setupSuccess = false;
								manager.connectCondition.open();
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							BtLog.e(TAG, "connect failed--2--" + "InterruptedException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}

						} catch (NullPointerException e2) {
							e2.printStackTrace();

							BtLog.e(TAG, "connect failed--4--" + "NullPointerException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
						}

					} else
					// socket == null
					{
						BtLog.e(TAG, "mmSocket == null--2--");
					}
				} catch (IllegalArgumentException e) {
					BtLog.error(TAG, "IllegalArgumentException-", e);
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					BtLog.error(TAG, "NoSuchMethodException-", e);
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					BtLog.error(TAG, "IllegalAccessException-", e);
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					BtLog.error(TAG, "InvocationTargetException-", e);
					e.printStackTrace();

				}

			}

		}
		if (manager.setupFailed) {
			BtLog.e(TAG, "openFailedReturned," + "setup thread now return--3");
			BluetoothManager.openFailedBlockCounts++;
			return;
		}
		// Second fallback stage, method 3, with no SDK check. Creation failures are only printed,
		// and connected stays false.
		if (connected == false && (!manager.bondChecked)) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			if (true == manager.userAborted || true == manager.isCalibrating || manager.cancelRequested
					|| (Build.MODEL.equals("MX4") && BluetoothManager.ackReceived)) {
				BtLog.e(TAG, "isBreakOpenProcess=" + manager.userAborted + ",isCalibrating="
						+ manager.isCalibrating + ",isOpenWithPara=" + manager.cancelRequested + ",pairing="
						+ manager.pairingInProgress);
				BtLog.e(TAG, "user BreakOpenProcess--5");
				if (null != manager.setupThread) {
					manager.setupThread = null;
				}
				// 恢复标志为可用的状态
				manager.setupSuccess = false;
				manager.connectCondition.open();
				return;
			}

			// Skipped when the constructor or an earlier stage already used method 3, such as the
			// default or SDK<10 paths.
			if (method3Used == 0) {
				BtLog.d(TAG, "try connect--RfCommMethod=" + "3--" + "sleep 3s ");
				try {

					BtLog.d(TAG, "RfCommMethod=3 ");
					this.socket = device.createRfcommSocketToServiceRecord(BluetoothManager.SERIAL_PORT_UUID);

					method3Used = 1;
					if (this.socket != null) {
						try {
							if (BluetoothManager.ackReceived) {
								BtLog.d(TAG, "user set no delay,so no delay--4");
							} else {
								Thread.sleep(3000);
							}
							BtLog.d(TAG, "BEGIN mmSocket.connect()-" + "--3 ");
							socket.connect();
							if (method3Used == 1) {
								BluetoothManager.testRfCommMethod = 3;
							}

							manager.rfCommMethod = 3;
							short parTime = manager.baseParam.XCP_getSleepTime();
							if (3000 == parTime) {
								BtLog.d(TAG, "para file indicate sleep 3s,"
										+ "so save sleep 3s to btCommpara.xml" + "---2 ");

								manager.sleepTime = 3000;
							} else {
								manager.sleepTime = 1000;
							}

							if (manager.pairState == 0) {
								manager.pairingSupport = manager.pairState;
							}
							BluetoothCommParam btCommPara = new BluetoothCommParam(
									manager.rfCommMethod, manager.sleepTime, manager.pairingSupport);
							boolean res = manager.saveBluetoothCommParameterToFileSystem(
									BluetoothManager.appContext2, btCommPara);
							if (false == res) {
								BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem()"
										+ " failed");
							}
							connected = true;
						} catch (IOException e) {
							BtLog.e(TAG, "connect failed--4--" + "IOException--" + "message="
									+ e.getMessage());
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
							// 如果是host is down，不再继续尝试
							if (e.getMessage().contains("Host is down")) {
								if (null != manager.setupThread) {
									manager.setupThread = null;
								}
								// 恢复标志为可用的状态
								manager.setupSuccess = false;
								manager.connectCondition.open();
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							BtLog.e(TAG, "connect failed--1--" + "InterruptedException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}

						} catch (NullPointerException e2) {
							e2.printStackTrace();

							BtLog.e(TAG, "connect failed--6--" + "NullPointerException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
						}

					} else
					// socket == null
					{
						BtLog.e(TAG, "mmSocket == null--3--");
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (IllegalArgumentException e) {
					BtLog.error(TAG, "IllegalArgumentException-", e);
					e.printStackTrace();
				}

			}

		}
		if (manager.setupFailed) {
			BtLog.e(TAG, "openFailedReturned," + "setup thread now return--4");
			BluetoothManager.openFailedBlockCounts++;
			return;
		}
		// Last fallback stage, method 2 with channel argument 6, under the same guards and abort
		// checks as the others.
		if (connected == false && (!manager.bondChecked)) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			if (true == manager.userAborted || true == manager.isCalibrating || manager.cancelRequested
					|| (Build.MODEL.equals("MX4") && BluetoothManager.ackReceived)) {
				BtLog.e(TAG, "user BreakOpenProcess--6");
				BtLog.e(TAG, "isBreakOpenProcess=" + manager.userAborted + ",isCalibrating="
						+ manager.isCalibrating + ",isOpenWithPara=" + manager.cancelRequested + ",pairing="
						+ manager.pairingInProgress);
				if (null != manager.setupThread) {
					manager.setupThread = null;
				}
				// 恢复标志为可用的状态
				manager.setupSuccess = false;
				manager.connectCondition.open();
				return;
			}

			if (method2Used == 0) {
				BtLog.d(TAG, "try connect--RfCommMethod=" + "2--" + "sleep 3s ");
				try {

					BtLog.d(TAG, "RfCommMethod=2 ");
					this.socket = ClsUtils.createInsecureRfcommSocket(
							device.getClass(), device, 6);
					method2Used = 1;
					if (this.socket != null) {
						try {
							if (BluetoothManager.ackReceived) {
								BtLog.d(TAG, "user set no delay,so no delay--5");
							} else {
								Thread.sleep(3000);
							}
							BtLog.d(TAG, "BEGIN mmSocket.connect()-" + "--2 ");
							socket.connect();
							if (method2Used == 1) {
								BluetoothManager.testRfCommMethod = 2;
							}

							manager.rfCommMethod = 2;
							short parTime = manager.baseParam.XCP_getSleepTime();
							if (3000 == parTime) {
								BtLog.d(TAG, "para file indicate sleep 3s,"
										+ "so save sleep 3s to btCommpara.xml" + "---2 ");

								manager.sleepTime = 3000;
							} else {
								manager.sleepTime = 1000;
							}
							if (manager.pairState == 0) {
								manager.pairingSupport = manager.pairState;
							}
							BluetoothCommParam btCommPara = new BluetoothCommParam(
									manager.rfCommMethod, manager.sleepTime, manager.pairingSupport);
							boolean res = manager.saveBluetoothCommParameterToFileSystem(
									BluetoothManager.appContext2, btCommPara);
							if (false == res) {
								BtLog.e(TAG, "saveBluetoothCommParameterToFileSystem()"
										+ " failed");
							}
							connected = true;
						} catch (IOException e) {
							BtLog.e(TAG, "connect failed--3--" + "IOException--" + "message="
									+ e.getMessage());
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
							// 如果是host is down，不再继续尝试
							if (e.getMessage().contains("Host is down")) {
								if (null != manager.setupThread) {
									manager.setupThread = null;
								}
								// 恢复标志为可用的状态
								manager.setupSuccess = false;
								manager.connectCondition.open();
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							BtLog.e(TAG, "connect failed--3--" + "InterruptedException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}

						} catch (NullPointerException e2) {
							e2.printStackTrace();

							BtLog.e(TAG, "connect failed--7--" + "NullPointerException");
							if (null != manager.setupThread) {
								manager.setupThread.cancel();
							}
						}

					} else
					// socket == null
					{
						BtLog.e(TAG, "mmSocket == null--4--");
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

			}

		}
		// If every attempt failed, the setup thread reference is dropped and setupSuccess is false
		// when connectCondition opens.
		if (connected == false) {
			BtLog.e(TAG, "connect failed");
			manager.setupThread = null;
			manager.setupSuccess = false;
			manager.connectCondition.open();

			return;
		} else {
			BtLog.d(TAG, "connect ok");

			// Any previous exchange thread is cancelled and replaced, so only one ExchangeThread
			// owns the new socket.
			if (manager.writeThread != null) {
				manager.writeThread.cancel();
				manager.writeThread = null;
			}

			manager.writeThread = new ExchangeThread(manager, this.socket);
			manager.writeThread.start();

			try {
				// Pauses 100 ms between starting the exchange thread and queuing the first frame
				// through exchangeData.
				Thread.sleep(100);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			// The parameter frame is sent only when bondChecked is false, the same condition that
			// allowed the fallback stages.
			if (!manager.bondChecked) {
				BtLog.d(TAG, "send PARAMATER");
				// act as sending agreed parameter frame
				List<Byte> append_buffer = new ArrayList<Byte>();
				// Frame payload: one method byte, the sleepTime split big-endian into two bytes,
				// then the Build.MODEL bytes in the default charset. For example, 3000 = 0x0BB8
				// gives a high byte of 11 and a low byte of 184.
				byte rfCommPara = (byte) manager.rfCommMethod;
				byte sleepTemeHi = (byte) ((manager.sleepTime >> 8) & 0xff);
				byte sleepTemeLow = (byte) (manager.sleepTime & 0xff);
				String phoneModel = android.os.Build.MODEL;
				byte[] phoneByte = phoneModel.getBytes();

				BtLog.d(TAG, "phoneModel =" + phoneModel + ",rfCommMethod = "
						+ rfCommPara + ",sleepTemeHi=" + (sleepTemeHi & 0xff)
						+ ",sleepTemeLow=" + (sleepTemeLow & 0xff));

				append_buffer.add(rfCommPara);
				append_buffer.add(sleepTemeHi);
				append_buffer.add(sleepTemeLow);
				// Copies every model byte. The loop bound re-encodes the same string, so it equals
				// phoneByte.length.
				for (int i = 0; i < phoneModel.getBytes().length; i++) {
					append_buffer.add(phoneByte[i]);
				}

				// The frame is built with command code 80 and handed to the manager's exchangeData
				// for sending.
				byte command_code = (byte) 80;
				CommFrame communicationParamFrame = new CommFrame(command_code, append_buffer);

				manager.exchangeData(communicationParamFrame);
			}

			// Success is published only after the exchange thread is running and any parameter
			// frame is queued, then waiters on connectCondition are released.
			manager.setupSuccess = true;
			manager.connectCondition.open();

		}

	}

}
