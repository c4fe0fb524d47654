/*
 * Owns one connected socket's streams: the constructor only fetches them, run() is the receiving
 * loop on this thread, write() sends on the caller's thread, and cancel() closes the socket from
 * any thread. run() and cancel() coordinate through the manager's connectLock and the static
 * userBreakOpen flag, so cancel does not queue for the lock behind a reader parked in read(). Each
 * received chunk goes either to the downloader's handler or, under openLock, to the static
 * cmdHandler as arg1 = 0. A disabled adapter, a read failure or a write failure may instead post
 * arg1 = 20 with no data. Every exit path from run() gives up connectLock.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

 /**
  * Reader thread for one Bluetooth socket: polls the input stream under the manager's connectLock
  * and forwards each chunk read to a handler; it exits when closeRequested is set, the adapter is
  * disabled, or the socket is gone.
  */
 class RawExchangeThread extends Thread {
    private  final InputStream inputStream;
    private  final OutputStream outputStream;
    final BluetoothRawManager manager;
    /**
     * Not final because cancel() sets it to null after closing; run() sees the null on its next
     * pass and ends without posting anything.
     */
    private BluetoothSocket socket;

    /**
     * Only fetches the streams; the caller must still call start() for run() to begin reading.
     */
    public RawExchangeThread(BluetoothRawManager commManager,BluetoothSocket mmSocket) {
    	this.manager = commManager;
        BtLog.d("BluetoothCommManager_raw", "create ExchangeThread");
       this.socket = mmSocket;
    	InputStream tmpIn = null;
        OutputStream tmpOut = null;

        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
        	BtLog.error("BluetoothCommManager_raw", "temp sockets not created", e);
        }

        // Both streams stay null when the socket could not supply them; a later write or run then
        // fails with a NullPointerException that its catch blocks absorb.
        inputStream = tmpIn;
        outputStream = tmpOut;
    }
 
    /**
     * Closing the socket is how the reader is stopped: a read blocked on it fails with
     * IOException, and run() then posts arg1 = 20 unless closeRequested was set first. A second
     * call finds socket null and closes nothing.
     */
    public void cancel() {
    	try {
    		BtLog.d("BluetoothCommManager_raw", "ExchangeThread--cancel()");
    		// While userBreakOpen is set, run() is blocked inside read() and still holds
    		// connectLock, so waiting for the lock would stall; closing the socket unblocks the
    		// read instead.
    		if(BluetoothRawManager.userBreakOpen)
    		{
    			BtLog.d("BluetoothCommManager_raw", "ExchangeThread--cancel()--readBlockFlag="+BluetoothRawManager.userBreakOpen);
    			if(socket != null)
    			{
    				socket.close();
    				socket = null;
    			}
    		}
    		else
    		{
    			boolean bGetFlag=false;
	    		try {
					// Waits at most one second for the reader to release the lock; the socket is
					// closed even if the lock was not obtained.
					bGetFlag = manager.connectLock.tryLock(1, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    		BtLog.d("BluetoothCommManager_raw", "ExchangeThread--cancel()--get socketObjectLock");
	    		if(socket != null)
    			{
	    			socket.close();
    				socket = null;
    			}
	    		// Unlock only when tryLock succeeded, because unlocking a ReentrantLock not held
	    		// by this thread throws IllegalMonitorStateException.
	    		if(bGetFlag)
	    			manager.connectLock.unlock();
    		}
		} catch (IOException e) {
			BtLog.error("BluetoothCommManager_raw", "close() of connect socket failed", e);
		}
    }
    /**
     * Runs on the caller's thread without taking connectLock. On an IOException it posts arg1 = 20
     * with null obj to cmdHandler, the same report run() sends for a lost link; when cmdHandler is
     * null the failure is only logged.
     */
    public void write(byte[] buffer) {
        try {
        	 outputStream.write(buffer);
        } catch (IOException e) {
        	BtLog.error("BluetoothCommManager_raw", "Exception during write", e);
        	if(BluetoothRawManager.cmdHandler != null)
			{
				Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
    			msg.arg1 = 20;
    			msg.obj = null;
    			msg.sendToTarget();
			}
        }
    }
 
    
    @Override
    public void run() {
    	
        // One read returns at most 4096 bytes, so a longer burst reaches the receivers as several
        // chunks.
        byte[] buffer = new byte[1024*4];
    	try {
	        while (!manager.closeRequested) {
	        	// Held for one whole iteration so that cancel cannot close the socket between the
	        	// available() check and the read.
	        	manager.connectLock.lock();
	        	if (!manager.defaultAdapter.isEnabled())
	    		{
	        		BtLog.d("BluetoothCommManager_raw", "BluetoothAdapter is disabled");
	    			// The lock was taken just above, so this unlock is expected to succeed; the
	    			// catch only guards against a lock that is not held.
	    			if(null != manager.connectLock)
	    			{
		    			try {
		    				manager.connectLock.unlock();
		    			} catch (IllegalMonitorStateException e) {
		    				BtLog.e("BluetoothCommManager_raw","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
		    			}
	    			}
	    			
	    			// No link-lost message is sent when the close was requested, because the
	    			// shutdown is intentional.
	    			if(!manager.closeRequested && BluetoothRawManager.cmdHandler != null){
	    				Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
	    				msg.arg1 = 20;
	    				msg.obj = null;
	    				msg.sendToTarget();
	    			}
	    			return;
	    		}
	        	if(socket == null)
	        	{
	        		// cancel() has already closed and cleared the socket, so the thread ends
	        		// quietly without a link-lost message.
	        		manager.connectLock.unlock();
	        		return;
	        	}
	            // A zero from available() skips the read, so the loop spins taking and releasing
	            // the lock until data arrives or a close is requested.
	            if(inputStream.available() !=0)
	            {
	            	BtLog.d("BluetoothCommManager_raw","begin read");
	            	// Tells cancel that this thread may be blocked in read() while holding
	            	// connectLock.
	            	BluetoothRawManager.userBreakOpen = true;
	            	BtLog.d("BluetoothCommManager_raw","begin read------22222");
		        	for(int i=0;i<buffer.length;i++)
		        		buffer[i] = 0;
		            int readLen = inputStream.read(buffer);
		            BluetoothRawManager.userBreakOpen = false;
		            // A return of 0 or -1 forwards nothing; the loop goes on to unlock and poll
		            // again.
		            if(readLen > 0)
		            {
		            	// Copies only the bytes actually read, so receivers get an array of
		            	// exactly readLen bytes and not the 4 KB buffer.
		            	byte[] readData = new byte[readLen];
    					System.arraycopy(buffer, 0, readData, 0, readLen);
    					BtLog.e("BluetoothCommManager_raw","read thread readLen="+readLen);
    					
    					// While connectFailed2 is set, the data goes to the downloader's handler
    					// as message what = 2, arg1 = readLen, instead of to cmdHandler.
    					if(manager.connectFailed2)
    					{
    						// With no downloader, or no handler on it, the chunk is dropped.
    						if(manager.downloader != null)
    						{
		    					if(manager.downloader.handler != null)
		    					{
		    						manager.downloader.handler.obtainMessage(2, readLen, -1, readData).sendToTarget();
		    					}
    						}
    						
    					}
    					else
    					{
    						// Taken while connectLock is held, so this thread always locks
    						// connectLock first and openLock second; other code that takes both
    						// must keep that order to avoid deadlock.
    						manager.openLock.lock();
    		            	// With no cmdHandler the chunk is dropped and the state is left
    		            	// unchanged, but openLock is still released below.
    		            	if(BluetoothRawManager.cmdHandler != null)
	    					{
    		            		// The first data received moves the state from 2 to 4 before the
    		            		// data message (arg1 = 0) is sent.
    		            		if(manager.getState() == 2)
    		        				manager.setState(4);
    		            		Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
	    	        			msg.arg1 = 0;
	    	        			msg.obj = readData;
	    	        			msg.sendToTarget();
	    					}
    		            	manager.openLock.unlock();
    					}
		            }
	            }
	           
	            // Released at the end of every pass, including passes where available() was 0,
	            // which gives cancel() a chance to take the lock between polls.
	            manager.connectLock.unlock();
	        }
	        // Reached only when the loop ends because closeRequested was set.
	        BtLog.d("BluetoothCommManager_raw", "user close device, so exit ExchangeThread");
    	}catch (IOException e) {
        	// connectLock is always held here, because available() and read() run only while it is
        	// locked, so this unlock releases it.
        	BtLog.e("BluetoothCommManager_raw", "IOException in ExchangeThread run()");
        	if(null != manager.connectLock)
			{
    			try {
    				manager.connectLock.unlock();
    			} catch (IllegalMonitorStateException e1) {
    				BtLog.e("BluetoothCommManager_raw","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
    			}
			}
        	if(!manager.closeRequested && BluetoothRawManager.cmdHandler != null){
				Message msg = BluetoothRawManager.cmdHandler.obtainMessage();
				msg.arg1 = 20;
				msg.obj = null;
				msg.sendToTarget();
			}
        } catch (NullPointerException e) {
        	e.printStackTrace();
        	BtLog.e("BluetoothCommManager_raw", "NullPointerException in ExchangeThread run()");
        	if(manager.connectLock != null)
        	{
	        	try {
					manager.connectLock.unlock();
		        } catch (IllegalMonitorStateException e1) {
		        		BtLog.e("BluetoothCommManager_raw","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
		        }
        	}
		}catch (Exception e) {
        	e.printStackTrace();
        	BtLog.e("BluetoothCommManager_raw", "unknown Exception in ExchangeThread run()");
        	if(manager.connectLock != null)
        	{
	        	try {
					manager.connectLock.unlock();
		        } catch (IllegalMonitorStateException e2) {
		        	BtLog.e("BluetoothCommManager_raw","IllegalMonitorStateException when msocketLock.unlock() in ExchangeThread run()");
		        }
        	}
		}
    }

}
