/*
 * Runs open, close and send requests on the looper it is given, one message at a time, against
 * connection state held by the owning communicator. Open and close run under the owner's lock and
 * report to the owner's listener. A send writes the command bytes and, on success, arms a timeout
 * on a companion handler that shares the looper. The shared callback clears the receive buffer and
 * cancels that timeout through resetCommunication when a response, error or timeout arrives. Close
 * tears down both queues, quits the worker looper and clears the current action, so the next open
 * must build a new thread.
 */
package com.dorsaza.umsicc.driver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dorsaza.bluetooth.comm.api.BluetoothManager;
import com.dorsaza.robert.comm.api.AudioJackManager;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

class CommunicationHandler extends Handler{

	private static final String TAG = "CommunicationHandler";

	/**
	 * One callback per handler: it is passed to openDevice and to the timeout handler, so received
	 * data, timeouts and channel errors all meet in the same ResponseCallback and its buffer.
	 */
	private CommunicationCallBack callback = new ResponseCallback(this);

	private TimeoutHandler timeoutHandler;

	public static final int MSG_OPEN = 0;
	public static final int MSG_CLOSE = 1;
	public static final int MSG_SEND = 2;

	final LandiCommunicator owner;

	public CommunicationHandler(LandiCommunicator owner, Looper looper){
		super(looper);
		this.owner = owner;
		// Sharing the looper serializes timeout messages with send messages on the same worker
		// thread.
		this.timeoutHandler = new TimeoutHandler(owner, looper, callback);
	}

	private void closeCommunication(){
		synchronized(owner.lock){
			if(owner.commManager != null){
				owner.commManager.closeDevice();
				owner.commManager.closeResource();
			}

			if(owner.commManager instanceof AudioJackManager){
				owner.listener.onCloseAudioDeviceSucc();
			}else if(owner.commManager instanceof BluetoothManager){
				owner.listener.onDisconnectBlueDeviceSucc();
			}else{
				owner.listener.onError(0, "未知设备类型");
			}

			// Emptying both queues before quitting drops any queued send and any armed timeout, so
			// neither fires after close.
			timeoutHandler.removeCallbacksAndMessages(null);
			owner.commHandler.removeCallbacksAndMessages(null);

			// With commHandler and handlerThread set to null, the next open creates a fresh thread
			// and handler, and sends fail with code 12 until then.
			owner.commHandler = null;
			Looper looper = owner.handlerThread.getLooper();
			if(looper != null)
				looper.quit();
			owner.handlerThread = null;

			CurrentActionHolder.setCurrentAction(null);
		}


	}

	/**
	 * param is null for the audio jack and the MAC address for Bluetooth. Code 13 covers both an
	 * unknown manager type and a failed open. When commManager is null, the logged errorCode stays
	 * 0.
	 */
	private void openCommunication(String param){
		synchronized(owner.lock){
			int errorCode = 0;
			resetCommunication();
			if(owner.commManager != null && (errorCode = owner.commManager.openDevice(param, callback)) == 0){
				if(owner.commManager instanceof AudioJackManager){
					owner.listener.onOpenAudioDeviceSucc();
				}else if(owner.commManager instanceof BluetoothManager){
					owner.listener.onOpenBlueDeviceSucc();
				}else{
					owner.listener.onError(13, "未知设备类型");
				}
			}else{
				Log.d(TAG, "openDevice return " + errorCode);
				owner.listener.onError(13, "连接设备失败");
			}
		}
	}

	/**
	 * Discards any partly assembled response and cancels the pending timeout. Open and send call
	 * it first, so a timeout only fires for the latest send.
	 */
	final void resetCommunication(){
		owner.logDebug("resetCommunication");
		((ResponseCallback)callback).resetBuffer();
		timeoutHandler.removeMessages(TimeoutHandler.MSG_TIMEOUT);
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case MSG_OPEN:
			openCommunication((String) msg.obj);
			break;

		case MSG_CLOSE:
			closeCommunication();
			break;

		case MSG_SEND:
			resetCommunication();
			Command instruction = (Command)msg.obj;
			// arg1 carries the timeout in milliseconds, 60000 by default. The same value goes to
			// exchangeData and sets the watchdog delay.
			long timeout = msg.arg1;
			if(instruction == null){
				Log.e(TAG, "Instruction is null");
				owner.reportError(12, "数据错误");
				return;
			}
			owner.logDebug("send data " + ByteUtils.toString(instruction.toBytes()));

			if(owner.commManager == null){
				Log.e(TAG, "mCommManager is null");
				owner.reportError(14, "异常连接断开");
				return;
			}
			int resultCode = owner.commManager.exchangeData(instruction.toBytes(), timeout);
			if(resultCode != 0){
				Log.d(TAG, "exchangeData error : " + resultCode);
				owner.reportError(12, "与设备通信失败");
			}else{
				// If no response resets communication within timeout ms, TimeoutHandler calls the
				// callback's onTimeout, which reports code 10.
				timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.MSG_TIMEOUT, timeout);
				Log.d(TAG, "timeout is " + timeout);
			}


			break;
		default:
			break;
		}
	}
}
