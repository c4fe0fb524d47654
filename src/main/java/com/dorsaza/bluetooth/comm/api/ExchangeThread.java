/*
 * Runs the read loop on a connected BluetoothSocket and also provides write and cancel for it. run
 * polls the input stream about every 10 ms while holding manager.stateLock. It copies each chunk
 * into its own array and posts it to connectHandler with what=2. The loop ends when ackPending is
 * set, the adapter is disabled, the socket is gone, or an exception occurs; on adapter loss or an
 * IOException it posts arg1=20 to dataHandler. The static bondAttempted flag is true only around
 * the read, which lets cancel close the socket without waiting for the lock.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

class ExchangeThread  extends Thread {
	private final InputStream inStream;
	private final OutputStream outStream;
	/**
	 * The field is not final because cancel sets it to null; run checks it under stateLock on
	 * every pass.
	 */
	private BluetoothSocket socket = null;
	final BluetoothManager manager;
	
	public ExchangeThread(final BluetoothManager manager, final BluetoothSocket socket) {
		super();
		this.manager = manager;
		BtLog.d("BluetoothCommManager", "create ExchangeThread");
		this.socket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		// With a null socket the NullPointerException is caught and both streams stay null; run
		// then sees the null socket and exits on its first pass.
		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (final IOException e) {
			BtLog.error("BluetoothCommManager", "temp sockets not created", e);
		} catch (final NullPointerException e1) {
			BtLog.error("BluetoothCommManager", "ExchangeThread--socket=null,return now", e1);
		}
		inStream = tmpIn;
		outStream = tmpOut;
	}

	public void cancel() {
		try {
			BtLog.d("BluetoothCommManager", "ExchangeThread--cancel()");
			// bondAttempted is true while run is inside read() and holding stateLock. Waiting for
			// the lock here would stall, so the socket is closed directly, which makes the pending
			// read fail with an IOException and exit.
			if (BluetoothManager.bondAttempted) {
				BtLog.d("BluetoothCommManager", "ExchangeThread--cancel()--readBlockFlag="
						+ BluetoothManager.bondAttempted);
				if (this.socket != null) {
					this.socket.close();
					this.socket = null;
				}
			} else {
				boolean socketGetLock = false;
				try {
					// The wait is capped at one second. On timeout the socket is still closed
					// without the lock, and unlock is called only if tryLock succeeded.
					socketGetLock = this.manager.stateLock.tryLock(1, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BtLog.d("BluetoothCommManager", "ExchangeThread--cancel()--get socketObjectLock");
				if (this.socket != null) {
					this.socket.close();
					this.socket = null;
				}
				if (socketGetLock) {
					this.manager.stateLock.unlock();
				}
			}
		} catch (final IOException e) {
			BtLog.error("BluetoothCommManager",
					"close() of connect socket failed", e);
		}
	}

	/**
	 * write does not take stateLock. An IOException is reported by posting arg1=20 to dataHandler
	 * instead of being thrown.
	 */
	public void write(final byte[] buffer) {
		try {
			outStream.write(buffer);
		} catch (final IOException e) {
			BtLog.error("BluetoothCommManager","Exception during write", e);

			if (BluetoothManager.dataHandler != null) {
				final Message msgWriteEnd = BluetoothManager.dataHandler
						.obtainMessage();
				msgWriteEnd.arg1 = 20;
				msgWriteEnd.obj = null;
				msgWriteEnd.sendToTarget();
			}
		}
	}
	
	@Override
	public void run() {
		final byte[] buffer = new byte[4096];
		int numRead;
		while (true) {
			try {
				// ackPending is checked before the lock is taken on each pass, so a close
				// requested during the sleep ends the loop on the next iteration.
				if (this.manager.ackPending) {
					BtLog.d("BluetoothCommManager", "user close device, so exit ExchangeThread");
					break;
				} else {
					this.manager.stateLock.lock();
					// The lock is released before the message is posted. No message is sent if a
					// close is already under way or there is no dataHandler.
					if (!this.manager.defaultAdapter.isEnabled()) {
						BtLog.d("BluetoothCommManager", "BluetoothAdapter is disabled");
						if (this.manager.stateLock != null) {
							try {
								this.manager.stateLock.unlock();
							} catch (final IllegalMonitorStateException e4) {
								BtLog.e("BluetoothCommManager", "IllegalMonitorStateException when msocketLock"
												+ ".unlock() in ExchangeThread run()");
							}
						}
						if ((this.manager.ackPending) || (BluetoothManager.dataHandler == null)) {
							break;
						}
						final Message haveData = BluetoothManager.dataHandler
								.obtainMessage();
						haveData.arg1 = 20;
						haveData.obj = null;
						haveData.sendToTarget();
						break;
					}

					if (this.socket != null) {
						// read() is called only when available() reports bytes; otherwise the pass
						// just releases the lock and sleeps.
						if (this.inStream.available() != 0) {
							BtLog.d("BluetoothCommManager", "begin read");
							BluetoothManager.bondAttempted = true;
							BtLog.d("BluetoothCommManager", "begin read------22222");
							for (int i = 0; i < buffer.length; i++) {
								buffer[i] = 0;
							}
							numRead = this.inStream.read(buffer);
							BluetoothManager.bondAttempted = false;
							if (numRead > 0) {
								// A fresh array is needed because buffer is reused on the next
								// pass. For example, numRead=37 posts a 37-byte array with what=2,
								// arg1=37 and arg2=-1.
								final byte[] myBuffer = new byte[numRead];
								System.arraycopy(buffer, 0, myBuffer, 0, numRead);
								BtLog.e("BluetoothCommManager", "read thread readLen=" + numRead);
								if (this.manager.connectHandler != null) {
									this.manager.connectHandler.obtainMessage(
													2, numRead, -1, myBuffer).sendToTarget();
								}
							}
						}
						// Releasing the lock before sleeping gives cancel and other holders of
						// stateLock a window between polls.
						this.manager.stateLock.unlock();					
						try {
							Thread.sleep(10);
						} catch (final InterruptedException e1) {
							e1.printStackTrace();
						}
					} else {
						this.manager.stateLock.unlock();
						break;
					} 
				}
			} catch (IOException e2) {
				BtLog.e("BluetoothCommManager", "IOException in ExchangeThread run()");
				// An unlock in any catch path may find the lock not held by this thread; the
				// IllegalMonitorStateException from that case is caught and logged.
				if (this.manager.stateLock != null) {
					try {
						this.manager.stateLock.unlock();
					} catch (final IllegalMonitorStateException  e4) {
						BtLog.e("BluetoothCommManager", "IllegalMonitorStateException when msocketLock"
								+ ".unlock() in ExchangeThread run()");
					}
				}
				if ((this.manager.ackPending) || (BluetoothManager.dataHandler == null)) {
					break;
				}
				final Message haveData = BluetoothManager.dataHandler
						.obtainMessage();
				haveData.arg1 = 20;
				haveData.obj = null;
				haveData.sendToTarget();
				break;
			} catch (NullPointerException e5) {
				e5.printStackTrace();
				BtLog.e("BluetoothCommManager", "NullPointerException in ExchangeThread run()");
				if (this.manager.stateLock == null) {
					break;
				} else {
					try {
						this.manager.stateLock.unlock();
					} catch (final IllegalMonitorStateException  e4) {
						BtLog.e("BluetoothCommManager", "IllegalMonitorStateException when msocketLock"
								+ ".unlock() in ExchangeThread run()");
					}
					break;
				}
			} catch (Exception e6) {
				e6.printStackTrace();
				BtLog.e("BluetoothCommManager", "unknown Exception in ExchangeThread run()");
				if (this.manager.stateLock == null) {
					break;
				} else {
					try {
						this.manager.stateLock.unlock();
					} catch (final IllegalMonitorStateException  e4) {
						BtLog.e("BluetoothCommManager", "IllegalMonitorStateException when msocketLock"
								+ ".unlock() in ExchangeThread run()");
					} 
					break;
				}
			}
		}
	}
}
