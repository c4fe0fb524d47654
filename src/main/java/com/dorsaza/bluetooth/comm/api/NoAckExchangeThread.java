/*
 * Owns one Bluetooth socket. run() polls the input stream under connectLock, copies each chunk and
 * posts it with what 2, to the downloader's handler while downloadFlag is set and to sendHandler
 * otherwise. write() sends bytes from the caller's thread, and cancel() closes the socket to end a
 * blocked read. A disabled adapter, or an IOException outside a requested close, is reported as
 * arg1 20 on ackHandler. The loop ends when closeRequested is set, when the socket has been
 * cancelled, or on any exception.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Bluetooth socket on its own thread and forwards each chunk to the downloader or the
 * send handler. arg1 20 on ackHandler reports a lost link.
 */
class NoAckExchangeThread extends Thread {
	final BluetoothCommManager manager;
	/**
	 * Not final, so cancel() can set it to null. run() then sees null and returns on its next
	 * cycle.
	 */
	private BluetoothSocket socket = null;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	
	public NoAckExchangeThread(BluetoothCommManager btManager, BluetoothSocket tmpSock) {
		manager = btManager;
		
		BtLog.d("BluetoothCommManager_noAck", "create ExchangeThread");
		InputStream tmpIn = null;
		OutputStream tmpOut = null;
		socket = tmpSock;

		// Get the BluetoothSocket input and output streams
		try {
			// If the streams cannot be obtained they stay null. The later read or write then fails
			// and is treated as a lost link.
			tmpIn = tmpSock.getInputStream();
			tmpOut = tmpSock.getOutputStream();
		} catch (IOException e) {
			BtLog.error("BluetoothCommManager_noAck", "temp sockets not created", e);
		}

		inputStream = tmpIn;
		outputStream = tmpOut;
	}

	/**
	 * While a read is blocked the socket is closed without the lock, because closing is what
	 * unblocks the read. Otherwise the method waits up to 1 s for connectLock so that it does not
	 * close in the middle of a read cycle. If the wait times out it closes anyway.
	 */
	public void cancel() {
		try {
			BtLog.d("BluetoothCommManager_noAck", "ExchangeThread--cancel()");

			// readBlockFlag is a static field of BluetoothCommManager that run() sets around
			// read().
			if (BluetoothCommManager.readBlockFlag) {
				BtLog.d("BluetoothCommManager_noAck", "ExchangeThread--cancel()--readBlockFlag="+BluetoothCommManager.readBlockFlag);
				if (socket != null) {
					socket.close();
					socket = null;
				}	
			} else {
				boolean  locked = false;
				try {
					BtLog.d("BluetoothCommManager_noAck", "time0="+System.currentTimeMillis());
					locked = manager.connectLock.tryLock(1, TimeUnit.SECONDS);
					BtLog.d("BluetoothCommManager_noAck", "time1="+System.currentTimeMillis());
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				BtLog.d("BluetoothCommManager_noAck", "ExchangeThread--cancel()--get socketObjectLock");

				if (socket != null) {
					socket.close();
					socket = null;
				}
				// Unlocks only if tryLock succeeded. After a timeout the lock belongs to run() and
				// must not be released here.
				if (locked == true) {
					manager.connectLock.unlock();
				}
			}
		} catch (IOException e) {
			BtLog.error("BluetoothCommManager_noAck", "close() of connect socket failed", e);
		}
	}

	/**
	 * Runs on the caller's thread and does not take connectLock. A failed write is reported as a
	 * lost link, and the caller gets no exception.
	 */
	public void write(byte[] buffer) {
		try {
			outputStream.write(buffer);
		} catch (IOException e) {
			BtLog.error("BluetoothCommManager_noAck", "Exception during write", e);
			if (BluetoothCommManager.ackHandler != null) {
				Message msg = BluetoothCommManager.ackHandler.obtainMessage();
				msg.arg1 = 20;
				msg.obj = null;
				msg.sendToTarget();
			} 
		}
		
	}

	@Override
	public void run() {
	
		byte[] buffer = new byte[4096];// buffer store for the stream
		int bytes; // bytes returned from read()

		// Keep listening to the InputStream while connected
		while (true) {
			try {
				//wait return by user closes bluetooth////
				if (manager.closeRequested) {
					break;
				}
				// Held for one poll cycle so that cancel cannot close the socket while the socket
				// is being checked and read.
				manager.connectLock.lock();

				// A disabled adapter ends the thread. The lock is released first, because the
				// method would otherwise return while holding it.
				if (manager.defaultAdapter.isEnabled() == false) { // 主动关闭了蓝牙//
					BtLog.d("BluetoothCommManager_noAck", "BluetoothAdapter is disabled");

					if (manager.connectLock != null) {
						try {
							manager.connectLock.unlock();
						} catch (IllegalMonitorStateException e) {
							BtLog.e("BluetoothCommManager_noAck",
									"IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
						}
					}

					if (manager.closeRequested) {
						return;
					} 
					if (BluetoothCommManager.ackHandler != null) {
						Message msg = BluetoothCommManager.ackHandler.obtainMessage();
						msg.arg1 = 20;
						msg.obj = null;
						msg.sendToTarget();
					}

					return;
				}
				// A null socket means cancel() has run. The thread ends quietly without reporting
				// a disconnect.
				if (socket == null) {
					manager.connectLock.unlock();
					return;
				}

				// available() is checked first so that read() blocks only when data is pending.
				// readBlockFlag marks the span in which cancel must not wait for the lock. The
				// loop spins without sleeping while no data is pending.
				if (inputStream.available() != 0) {
					BtLog.d("BluetoothCommManager_noAck", "begin read");
					BluetoothCommManager.readBlockFlag = true;
					BtLog.d("BluetoothCommManager_noAck", "begin read------22222");
					for (int i=0; i<buffer.length; i++) {
						buffer[i] = 0;
					}
					// Returns up to 4096 bytes. A result of -1 at end of stream is not copied, and
					// the loop keeps polling.
					bytes = inputStream.read(buffer);
					BluetoothCommManager.readBlockFlag = false;
					
					if (bytes > 0) {
						// The data is copied because the 4096-byte buffer is reused on the next
						// read.
						byte[] realData = new byte[bytes];
						System.arraycopy(buffer, 0, realData, 0, bytes);
						BtLog.e("BluetoothCommManager_noAck", "read thread readLen="+bytes);
						// downloadFlag is read without a lock for each chunk, so changing it
						// redirects the very next chunk.
						if (manager.downloadFlag == true) {
							if (manager.downloader != null && manager.downloader.handler != null) {
							    // Message fields: what 2, arg1 the byte count, arg2 -1, obj the
							    // copied bytes.
							    Message msg = manager.downloader.handler.obtainMessage(2,
								    bytes, -1, realData);
							    msg.sendToTarget();
						    }
						} else {
							if (manager.sendHandler != null) {
								Message msg = manager.sendHandler.obtainMessage(2,
										bytes, -1, realData);
								msg.sendToTarget();
							}
						}
					}
				} 

				manager.connectLock.unlock();

			} catch (IOException e) {
				BtLog.e("BluetoothCommManager_noAck", "IOException in ExchangeThread run()");
				// The lock may already have been released before the exception was thrown, so an
				// unlock that fails is only logged.
				if (manager.connectLock != null) {
					try {
						manager.connectLock.unlock();
					} catch (IllegalMonitorStateException e2) {
						BtLog.e("BluetoothCommManager_noAck",
								"IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
					}
				} 
				// A user-requested close ends the thread quietly. Any other failure is reported as
				// a disconnect.
				if (manager.closeRequested) {
					return;
				}
				if (BluetoothCommManager.ackHandler != null) {
					Message msg = BluetoothCommManager.ackHandler.obtainMessage();
					msg.arg1 = 20;
					msg.obj = null;
					msg.sendToTarget();
				}
				return; 
			} catch (NullPointerException ne) {
				ne.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "NullPointerException in ExchangeThread run()");

				if (manager.connectLock == null) {
					return;
				}
				try {
					manager.connectLock.unlock();
				} catch (IllegalMonitorStateException e2) {
					BtLog.e("BluetoothCommManager_noAck",
							"IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
				}
				return;
			} catch (Exception e3) {
				e3.printStackTrace();
				BtLog.e("BluetoothCommManager_noAck", "unknown Exception in ExchangeThread run()");
				if (manager.connectLock == null) {
					return;
				}
				try {
					manager.connectLock.unlock();
				} catch (IllegalMonitorStateException e2) {
					BtLog.e("BluetoothCommManager_noAck",
							"IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
				}
				return;
			} 
		}

		// Reached only through the closeRequested break at the top of the loop.
		BtLog.d("BluetoothCommManager_noAck", "user close device, so exit ExchangeThread");
	}
}
