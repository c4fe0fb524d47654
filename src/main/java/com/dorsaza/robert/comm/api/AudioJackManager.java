/*
 * Drives a device through the wired headset jack as a process-wide singleton. openDevice opens the
 * controller, starts a callback handler thread, sends a parameter handshake and blocks on lock
 * until onParameter marks the link opened. exchangeData and cancelExchange send a frame or a
 * cancel and arm a one-shot timeout; the controller's callbacks (onSend, onMessage, onData,
 * onCancel, onError, onShutdown) take the same lock, advance an ExchangeState machine and pass
 * results to the caller's callback through the dispatcher. Outside duplex mode only one exchange
 * may run at a time, while in duplex mode callbacks are forwarded whenever the link is neither
 * closing nor closed. Calibration goes to an AudioCommAdapter whose events reach a separate
 * calibration callback under the object's own monitor.
 */
package com.dorsaza.robert.comm.api;

import android.content.Context;
import android.media.AudioManager;
import android.os.HandlerThread;

import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.robert.comm.adapter.AudioCommAdapter;
import com.dorsaza.robert.comm.adapter.CommEventListener;
import com.dorsaza.robert.comm.adapter.CommParameter;
import com.dorsaza.robert.comm.adapter.CommParameter.CommParamType;
import com.dorsaza.robert.comm.control.CCommController;
import com.dorsaza.robert.comm.control.CCommControllerEx;
import com.dorsaza.robert.comm.control.CommListener;
import com.dorsaza.robert.comm.control.ICommDebug;
import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.AudioCommParam;
import com.dorsaza.robert.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioJackManager extends CommunicationManagerBase implements
		CommEventListener, CommListener
{
	/**
	 * Codes returned by openDevice and the exchange calls or produced by onError's mapping; -1 and
	 * -2 coincide with the cancel codes below, so a value's meaning depends on which method
	 * returned it.
	 */
	public final static int ERROR_AUDIOJACK_SUCCESS = 0;
	public final static int ERROR_AUDIOJACK_INIT_AUDIOTRACK_FAIL = -1;
	public final static int ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL = -2;
	public final static int ERROR_AUDIOJACK_SHAKE_FAIL = -3;
	public final static int ERROR_AUDIOJACK_NO_DEVICE_DETECTED = -4;
	public final static int ERROR_AUDIOJACK_MEMORY_NOT_ENOUGH = 4;
	public final static int ERROR_AUDIOJACK_TIMEOUT = 5;
	public final static int ERROR_AUDIOJACK_BYTE_FORMAT_ERROR = 6;
	public final static int ERROR_AUDIOJACK_FRAME_FORMAT_ERROR = 7;
	public final static int ERROR_AUDIOJACK_UNKNOW_ERROR = 8;
	public final static int ERROR_AUDIOJACK_WRITE_DATA_ERROR = 9;
	public final static int ERROR_AUDIOJACK_READ_DATA_ERROR = 10;

	/**
	 * 错误码
	 */
	public final static int ERROR_AUDIOJACK_DECODE_WAVE_FAIL = 3;
	
	/**
	 * onCancel passes the success string together with ERROR_AUDIOJACK_CANCEL_SUCCESS.
	 */
	public static final String STR_CANCEL_SUCCESS = "Cancel exchange success.";
	public static final String STR_CANCEL_FAILURE = "Cancel exchange failure.";
	/**
	 * 执行cancelExchange()时的返回值
	 */
	public static final int ERROR_AUDIOJACK_CANCEL_NOT_NEED = -1;
	public static final int ERROR_AUDIOJACK_DEVICE_NOT_OPEN = -2;
	public static final int ERROR_AUDIOJACK_BE_CANCELING = -3;

	/**
	 * exchangeData returns this when an exchange is still running outside duplex mode.
	 */
	public static final int ERROR_AUDIOJACK_EXCHANGE_NOT_COMPLETE = -1;

	/**
	 * 交换状态
	 */
	public static final int ERROR_AUDIOJACK_EXCHANGE_STATE_ERROR = 11;
	/**
	 * Delivered through the callback's error path by onCancel, not as a return value.
	 */
	public static final int ERROR_AUDIOJACK_CANCEL_SUCCESS = 12;
	public static final int ERROR_AUDIOJACK_CANCEL_FAIL = 13;

	/**
	 * onError maps controller id -10 here and marks the link not opened.
	 */
	public static final int ERROR_AUDIOJACK_NODEVICEDETECT = 14;
	
	/**
	 * onError maps controller id -9 here.
	 */
	public static final int ERROR_AUDIOJACK_AUDIOFOCUSLOSS = 15;
	
	private static final String LIB_VERSION2 = "2.2.22.0301";
	/**
	 * 12000 ms limit for the handshake reply in openDevice and the stop reply in closeDevice.
	 */
	private static final int WAIT_TIMEOUT = 2000 * 6;
	/**
	 * Bounds the handler thread join in closeResource to 10000 ms.
	 */
	private static final int JOIN_TIMEOUT = 2000 * 5;
	/**
	 * 8000 ms after a cancel is sent, CancelExchangeTask runs unless onCancel cancelled the timer
	 * first.
	 */
	private static final long CANCEL_TIMEOUT = 4000 * 2;
	private static final String LOG_FILE = "I-AudioJackManger.txt";
	private static AudioJackManager instance = null;
	private Context context = null;
	CCommController controller = null;
	CommunicationCallBack callback = null;

	/**
	 * True while a thread is blocked in waitForResponse; onParameter and onShutdown act only while
	 * it is set, and wakeWaiter clears it.
	 */
	private boolean waitingForResponse = false;
	/**
	 * Guards state, opened, the timer and both lists; public methods take this first and then
	 * lock, while controller callbacks take only lock.
	 */
	Object lock = new Object();

	/**
	 * Set true only by onParameter during the handshake; exchange callbacks drop events while it
	 * is false.
	 */
	private boolean opened = false;
	private Timer timer = null;
	
	private AudioCommAdapter calibrator = null;
	private CalibrateParamCallback calibrateCallback = null;
	/**
	 * Progress messages that arrive while still SENDING; onSend replays them in order after the
	 * send is confirmed.
	 */
	private List messageList = new ArrayList();
	/**
	 * Holds at most one frame that arrived before the send was confirmed; onSend delivers the last
	 * entry.
	 */
	private List dataList = new ArrayList();
	/**
	 * Overwritten by each successful openDevice.
	 */
	CommunicationMode communicationMode = CommunicationMode.MODE_DUPLEX;
	ExchangeState state = ExchangeState.STATE_CLOSED;
	/**
	 * Bound to handlerThread's looper; set back to null when resources close, and callbacks then
	 * skip delivery.
	 */
	ExchangeHandler callbackDispatcher = null;
	private HandlerThread handlerThread = null;

	/**
	 * Builds the controller and a calibration adapter on top of it, registering this manager for
	 * the adapter's events.
	 */
	private AudioJackManager(Context context)
	{
		this.context = context;
		this.controller = new CCommControllerEx();
		this.calibrator = new AudioCommAdapter(controller, context);
		this.calibrator.setCommEventListener(this);
	}

	/**
	 * Returns the existing instance or null; it never creates one.
	 */
	public static synchronized AudioJackManager getInstance()
	{
		if (instance != null)
			return instance;
		
		return null;
	}
	
	/**
	 * Creates the singleton on the first call with a non-null context; later calls return it and
	 * ignore their argument.
	 */
	public static synchronized AudioJackManager getInstance(Context context) {
		if (instance != null)
			return instance;
		
		if(context != null) {
			instance = new AudioJackManager(context);
			return instance;
		}
		else {
			return null;
		}		
	}

	public static String getLibVersion()
	{		
		return LIB_VERSION2;
	}

	/**
	 * The flag is cleared before notify so the loop in waitForResponse ends instead of treating
	 * the wake as spurious.
	 */
	protected void wakeWaiter()
	{
		synchronized (lock)
		{
			this.waitingForResponse = false;
			lock.notify();
		}
	}

	/**
	 * A null task or non-positive timeout leaves any existing timer running; otherwise the old
	 * timer is cancelled and a fresh daemon Timer is made, because a cancelled java.util.Timer
	 * cannot schedule again.
	 */
	protected void scheduleTimeout(TimerTask task, long timeout)
	{
		synchronized (lock)
		{
			if (task == null || timeout <= 0)
				return;
			
			if(this.timer != null)
				this.timer.cancel();			

			this.timer = new Timer("Robert.AudioJackManager.Exchange.Timer", true);
			this.timer.schedule(task, timeout);
		}
	}

	/**
	 * Returns true only if wakeWaiter cleared the flag before the deadline measured from entry.
	 * Each pass waits the full timeout, so with 12000 and a spurious wake at 3000 it waits again
	 * and gives up at about 15000; an interrupt is printed and waiting continues.
	 */
	protected boolean waitForResponse(long timeout)
	{
		synchronized (lock)
		{
			this.waitingForResponse = true;
			long timestamp = System.currentTimeMillis();
			
			do
			{
				try
				{
					// wait releases lock, letting onParameter, onShutdown or onError enter on
					// another thread and call wakeWaiter.
					lock.wait(timeout);
					
					// Checked after every wake, so a reply arriving at or after the deadline still
					// yields false.
					if (System.currentTimeMillis() - timestamp >= timeout)
					{
						this.waitingForResponse = false;
						return false;
					}
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			while (this.waitingForResponse);
			
			return true;
		}
	}

	protected void cancelTimer()
	{
		synchronized (lock)
		{
			if (this.timer != null)
			{
				this.timer.cancel();
				this.timer = null;
			}
		}
	}

	public void breakOpenProcess()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Each device operation checks this; without a context it reports no headset.
	 */
	protected boolean isHeadsetConnected()
	{
		if (this.context != null)
		{
			AudioManager manager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);	
			return manager.isWiredHeadsetOn();
		}
		
		return false;
	}

	/**
	 * Stores the callback so onProgress, onInformation and onComplete reach it; a null callback
	 * returns false without starting calibration.
	 */
	public synchronized boolean calibrateCommParameter(String parameterName, CalibrateParamCallback callback)
	{
		if (callback == null)
			return false;
		
		this.calibrateCallback = callback;
		
		return this.calibrator.start();
	}
	
	public void cancelDownload()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns 0 once the cancel is sent; the outcome comes later through onCancel or, after
	 * CANCEL_TIMEOUT, CancelExchangeTask. Only outside duplex mode is a second cancel refused
	 * while one is pending.
	 */
	public synchronized int cancelExchange()
	{
		synchronized (lock)
		{
			if (!this.controller.isOpened() || !this.opened)
				return ERROR_AUDIOJACK_DEVICE_NOT_OPEN;
			
			if (!isHeadsetConnected())
				return ERROR_AUDIOJACK_NO_DEVICE_DETECTED;
			
			if (CommunicationMode.MODE_DUPLEX != this.communicationMode
					&& ExchangeState.STATE_CANCELING == this.state)
				return ERROR_AUDIOJACK_BE_CANCELING;
			
			// The exchange timeout is dropped first so it cannot fire while the cancel is in
			// flight.
			cancelTimer();
			
			// A failed send leaves the state unchanged and is reported as DEVICE_NOT_OPEN.
			if (this.controller.sendCancel() != 0)
			{
				Logger.shareInstance().writeLog(LOG_FILE, "SendCancel Fail...");
				return ERROR_AUDIOJACK_DEVICE_NOT_OPEN;
			}
			
			this.state = ExchangeState.STATE_CANCELING;
			
			scheduleTimeout(new CancelExchangeTask(this), CANCEL_TIMEOUT);
			
			return 0;
		}
	}
	
	public synchronized void closeAudioResource()
	{
		closeResource();
	}
	
	/**
	 * When the link is open and the headset present, sends stop and blocks up to WAIT_TIMEOUT for
	 * onShutdown or onError; resources are released whether or not a reply arrives.
	 */
	public synchronized void closeDevice()
	{
		synchronized (lock)
		{
			if (!this.controller.isOpened() || !this.opened)
			{
				closeResource();
				return;
			}
			
			cancelTimer();
			if (isHeadsetConnected())
			{
				// Must precede sendStop: onShutdown acts only in CLOSING, and duplex forwarding in
				// the data callbacks stops once it is set.
				this.state = ExchangeState.STATE_CLOSING;

				if (0 == this.controller.sendStop())
				{
					if (!waitForResponse(WAIT_TIMEOUT))
						Logger.shareInstance().writeLog(LOG_FILE, "closeDevice waitfor timeout...");
				}
			}
			closeResource();
		}
	}
	
	/**
	 * Also run at the start of openDevice and after each failed open attempt; it resets opened and
	 * state and stops the callback thread.
	 */
	public synchronized void closeResource()
	{
		this.controller.close();
		this.cancelTimer();
		
		synchronized (lock)
		{
			this.opened = false;
			this.state = ExchangeState.STATE_CLOSED;
			
			if (this.handlerThread != null)
			{
				this.handlerThread.quit();

				// Joining from the handler thread itself would only block it until JOIN_TIMEOUT,
				// so that case skips the join.
				if (this.handlerThread.getId() != Thread.currentThread().getId())
				{
					try
					{
						this.handlerThread.join(JOIN_TIMEOUT);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				
				this.handlerThread = null;
				this.callbackDispatcher = null;
			}
		}
	}
	
	public void downLoad(String arg0, DownloadCallback arg1)
	{
		throw new UnsupportedOperationException();
	}
	
	public void downLoad(String arg0, DownloadCallback arg1, String arg2)
	{
		throw new UnsupportedOperationException();
	}
	
	public synchronized int exchangeData(List data, long timeout)
	{
		return this.exchangeData(data, timeout, this.callback);
	}
	
	/**
	 * Returns 0 once the frame is handed to the controller; results arrive as onSend, onMessage,
	 * onData or onError, and if the timer is not cancelled first SendTimeoutTask runs after
	 * timeout ms. A timeout of zero or less arms no timer.
	 */
	public synchronized int exchangeData(List data, long timeout,
			CommunicationCallBack callback)
	{
		synchronized (lock)
		{
			if (!this.controller.isOpened() || !this.opened)
				return ERROR_AUDIOJACK_DEVICE_NOT_OPEN;
			
			if (!isHeadsetConnected())
				return ERROR_AUDIOJACK_NO_DEVICE_DETECTED;
			
			// In duplex mode a new exchange may start while another is pending.
			if (ExchangeState.STATE_IDLE != this.state
					&& CommunicationMode.MODE_DUPLEX != this.communicationMode)
				return ERROR_AUDIOJACK_EXCHANGE_NOT_COMPLETE;
			
			this.callback = callback;
			cancelTimer();
			// Clears early arrivals from an earlier exchange so onSend does not replay them into
			// this one.
			this.dataList.clear();
			this.messageList.clear();
			
			if (this.controller.sendData(StringUtil.ByteList2byteArray(data)) != 0)
			{
				Logger.shareInstance().writeLog(LOG_FILE, "SendData Fail...");
				return ERROR_AUDIOJACK_DEVICE_NOT_OPEN;
			}

			// Set only after a successful send; onData and onMessage arriving from now until
			// onSend are buffered.
			this.state = ExchangeState.STATE_SENDING;
			scheduleTimeout(new SendTimeoutTask(this), timeout);
			
			return 0;
		}
	}

	public ArrayList getBondedDevices()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * 1 for duplex, 0 for any other mode.
	 */
	public int getCommunicationMode()
	{
		if (this.communicationMode == CommunicationMode.MODE_DUPLEX)
			return 1;
		
		return 0;
	}
	
	public synchronized ICommDebug getDebugCtrl()
	{
		return Logger.shareInstance();
	}
	
	public DeviceCommunicationChannel getDeviceCommunicationChannel()
	{
		return DeviceCommunicationChannel.AUDIOJACK;
	}
	
	public synchronized boolean isConnected()
	{
		synchronized (lock)
		{
			if (!this.controller.isOpened() || !this.opened)
				return false;
			
			return isHeadsetConnected();
		}
	}
	
	public void newDownload(String arg0, DownloadCallback arg1)
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Ends the exchange when a cancel is pending, or in duplex mode while open, returning to IDLE
	 * and reporting success through the error path.
	 */
	public void onCancel(byte[] data)
	{
		synchronized (lock)
		{
			if (!this.opened)
				return;
			
			if ((ExchangeState.STATE_CANCELING == this.state)
					|| (CommunicationMode.MODE_DUPLEX == this.communicationMode
							&& ExchangeState.STATE_CLOSING != this.state && ExchangeState.STATE_CLOSED != this.state))
			{
				cancelTimer();
				this.state = ExchangeState.STATE_IDLE;
				
				if (this.callback != null)
				{
					Logger.shareInstance().writeLog(LOG_FILE, "onCancel : onError cancel success.");
					
					if (this.callbackDispatcher != null)
						this.callbackDispatcher.sendError(ERROR_AUDIOJACK_CANCEL_SUCCESS, STR_CANCEL_SUCCESS, this.callback);
				}
			}
		}
	}
	
	/**
	 * Uses the object monitor rather than lock, like the other calibration callbacks.
	 */
	public void onComplete(int id, AudioCommParam param)
	{
		synchronized (this)
		{
			if (this.calibrateCallback != null)
				this.calibrateCallback.onComplete(id, new CommParameter(param, CommParamType.TYPE_AUDIOJACK));
		}
	}

	/**
	 * The cast throws ClassCastException when param is not an AudioCommParam.
	 */
	public void onComplete(int id, Object param)
	{
		onComplete(id, (AudioCommParam) param);
	}

	/**
	 * In RECVING, or in duplex mode while open, the frame ends the exchange and is delivered; in
	 * SENDING only the newest frame is kept for onSend; in other states it is dropped.
	 */
	public void onData(byte[] data)
	{
		synchronized (lock)
		{
			if (!this.opened)
				return;
			
			if ((ExchangeState.STATE_RECVING == this.state)
					|| (CommunicationMode.MODE_DUPLEX == this.communicationMode
							&& ExchangeState.STATE_CLOSING != this.state && ExchangeState.STATE_CLOSED != this.state))
			{
				cancelTimer();
				this.state = ExchangeState.STATE_IDLE;
				
				if (this.callback != null)
				{
					Logger.shareInstance().writeLog(LOG_FILE, "onData : onReceive = " + data.length);

					if (this.callbackDispatcher != null)
						this.callbackDispatcher.sendReceive(data, this.callback);
				}
			}
			else if (ExchangeState.STATE_SENDING == this.state)
			{
				this.dataList.clear();
				this.dataList.add(data);
				Logger.shareInstance().writeLog(LOG_FILE, "onData : sending but recv data,then add to dataList");
			}
		}
	}

	public void onDevicePlugged()
	{
		
	}
	
	public void onDeviceUnplugged()
	{
		
	}
	
	/**
	 * Maps controller ids to public codes, e.g. -2 becomes ERROR_AUDIOJACK_TIMEOUT (5) and -5
	 * becomes ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL (-2). While not opened it only wakes a waiter,
	 * so a failing handshake ends openDevice's wait early.
	 */
	public void onError(int id, String msg)
	{
		synchronized (lock)
		{
			int errorID = ERROR_AUDIOJACK_UNKNOW_ERROR;

			switch (id) 
			{
				case -2:
					errorID = ERROR_AUDIOJACK_TIMEOUT;
					break;
				case -3:
				case -1:
					errorID = ERROR_AUDIOJACK_WRITE_DATA_ERROR;
					break;
				case -4:
					errorID = ERROR_AUDIOJACK_READ_DATA_ERROR;
					break;
				case -5:
					errorID = ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL;
					break;
				case -6:
					errorID = ERROR_AUDIOJACK_INIT_AUDIOTRACK_FAIL;
					break;
				case -9:
					errorID = ERROR_AUDIOJACK_AUDIOFOCUSLOSS;
					break;
				case -10:
					errorID = ERROR_AUDIOJACK_NODEVICEDETECT;
					break;
				case -11:
					errorID = ERROR_AUDIOJACK_UNKNOW_ERROR;
					// Id -11 returns at once: no state change, no callback and no wake.
					return;
				default:
					errorID = ERROR_AUDIOJACK_UNKNOW_ERROR;
					break;
			}
			if (!this.opened)
			{
				wakeWaiter();
				return;
			}
			
			// After a lost device later callbacks are ignored, but this error is still reported
			// below.
			if (ERROR_AUDIOJACK_NODEVICEDETECT == errorID)
				this.opened = false;
			
			// Every branch wakes the waiter, so an error also cuts short closeDevice's wait for
			// the stop reply.
			if (ExchangeState.STATE_RECVING == this.state || ExchangeState.STATE_SENDING == this.state
					|| (ExchangeState.STATE_CANCELING == this.state && CommunicationMode.MODE_MASTERSLAVE == this.communicationMode)
					|| (CommunicationMode.MODE_DUPLEX == this.communicationMode && ExchangeState.STATE_CLOSING != this.state && ExchangeState.STATE_CLOSED != this.state))
			{
				cancelTimer();
				this.state = ExchangeState.STATE_IDLE;
				
				if (this.callback != null)
				{
					Logger.shareInstance().writeLog(LOG_FILE, "onError : onError [" + errorID + "] " + msg);
					
					if (this.callbackDispatcher != null)
						this.callbackDispatcher.sendError(errorID, msg, this.callback);
				}
				
				wakeWaiter();
			}
			else
			{
				wakeWaiter();
			}
		}
	}

	public void onInformation(String paramName, AudioCommParam param)
	{
		synchronized (this)
		{
			if (this.calibrateCallback != null)
				this.calibrateCallback.onInformation(paramName);
		}
	}
	
	public void onInformation(String arg0, Object arg1)
	{
		onInformation(arg0, (AudioCommParam) arg1);
	}
	
	/**
	 * Progress neither ends the exchange nor touches the timer; while SENDING each message is
	 * queued for onSend to replay.
	 */
	public void onMessage(byte[] messageInfo)
	{
		synchronized (lock)
		{
			if (!this.opened)
				return;
			
			if ((ExchangeState.STATE_RECVING == this.state)
					|| (CommunicationMode.MODE_DUPLEX == this.communicationMode
							&& ExchangeState.STATE_CLOSING != this.state && ExchangeState.STATE_CLOSED != this.state))
			{
				if (this.callback == null)
					return;
				
				if (this.callbackDispatcher != null)
					this.callbackDispatcher.sendProgress(messageInfo, this.callback);
			}
			else if (ExchangeState.STATE_SENDING == this.state)
			{
				this.messageList.add(messageInfo);
				Logger.shareInstance().writeLog(LOG_FILE, "onData : sending but recv message,then add to messageList = "+ this.messageList.size());
			}
		}
	}

	/**
	 * The handshake reply counts only while openDevice is waiting in OPENING; setting opened is
	 * what makes openDevice return 0.
	 */
	public void onParameter(byte[] data)
	{
		synchronized (lock)
		{
			if ((this.waitingForResponse)
					&& ExchangeState.STATE_OPENING == this.state)
			{
				cancelTimer();
				this.opened = true;
				Logger.shareInstance().writeLog(LOG_FILE, "onParameter : open success");
				wakeWaiter();
			}
		}
	}

	public void onProgress(double arg0)
	{		
		synchronized (this)
		{
			if (this.calibrateCallback != null)
				this.calibrateCallback.onProgress(arg0);
		}
	}

	/**
	 * Only the byte 0x44 confirms a send. It moves the exchange to RECVING, reports sendOk,
	 * replays queued messages and, if a frame already arrived, delivers the last one and ends the
	 * exchange. Queues stay untouched when no callback is set.
	 */
	public void onSend(byte data)
	{
		synchronized (lock)
		{
			if (!this.opened)
				return;
			
			if (0x44 == data
					&& ((ExchangeState.STATE_SENDING == this.state) || (CommunicationMode.MODE_DUPLEX == this.communicationMode
							&& ExchangeState.STATE_CLOSING != this.state && ExchangeState.STATE_CLOSED != this.state)))
			{
				this.state = ExchangeState.STATE_RECVING;

				if (this.callback != null)
				{
					Logger.shareInstance().writeLog(LOG_FILE, "onSend : onSendOK");
					
					if (this.callbackDispatcher != null)
						this.callbackDispatcher.sendOk(this.callback);

					if (this.messageList.size() > 0)
					{
						Logger.shareInstance().writeLog(LOG_FILE, "onSend : onProgress = " + this.messageList.size());
						
						if (this.callbackDispatcher != null)
						{
							for (int i = 0; i < this.messageList.size(); ++i)
								this.callbackDispatcher.sendProgress((byte[]) this.messageList.get(i), this.callback);
						}
						
						this.messageList.clear();
					}

					// The reply came before the confirmation, so the exchange ends here without
					// waiting for onData.
					if (this.dataList.size() > 0)
					{
						cancelTimer();
						this.state = ExchangeState.STATE_IDLE;
						
						Logger.shareInstance().writeLog(LOG_FILE, "onSend : onReceive = "+ this.dataList.size());
						
						if (this.callbackDispatcher != null)
							this.callbackDispatcher.sendReceive((byte[]) this.dataList.get(this.dataList.size() - 1), this.callback);
						
						this.dataList.clear();
					}
				}
			}
		}
	}
	
	public void onShutdown(byte[] arg0)
	{
		synchronized (lock)
		{
			if ((this.waitingForResponse)
					&& ExchangeState.STATE_CLOSING == this.state)
			{
				cancelTimer();
				this.state = ExchangeState.STATE_CLOSED;
				Logger.shareInstance().writeLog(LOG_FILE, "onShutdown : close success");
				wakeWaiter();
			}			
		}
	}
	
	/**
	 * Opens in master-slave mode with no callback.
	 */
	public synchronized int openDevice(String arg0)
	{		
		return this.openDevice(arg0, (CommParameter) null);
	}
	
	public int openDevice(String macAddress, CommParameter parameter)
	{
		return this.openDevice(macAddress, parameter, null,
				CommunicationMode.MODE_MASTERSLAVE);
	}
	
	/**
	 * Releases earlier resources, checks the headset, opens the controller, then starts the
	 * callback thread and runs the handshake. For example, open results -5, -5, -6 return
	 * ERROR_AUDIOJACK_INIT_AUDIOTRACK_FAIL (-1), while any other non-zero result returns
	 * ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL at once.
	 */
	public synchronized int openDevice(String macAddress,
			CommParameter param, CommunicationCallBack callback,
			CommunicationMode mode)
	{
		this.closeResource();
		
		if (!isHeadsetConnected())
			return ERROR_AUDIOJACK_NO_DEVICE_DETECTED;
		
		AudioCommParam aParam = null;
		
		if (param != null)
			aParam = param.getAudioCommParam();
		
		int index = 0, dwErrorID = ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL;
		
		// Up to three attempts; the last init failure decides the result
		while (index++ < 3)
		{
			int ret = this.controller.open(aParam, this.context, this);
			
			switch (ret)
			{
				case 0:
					dwErrorID = ERROR_AUDIOJACK_SUCCESS;
					break;
					
				case -5:
					closeResource();
					dwErrorID = ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL;
					continue;
				case -6:
					closeResource();
					dwErrorID = ERROR_AUDIOJACK_INIT_AUDIOTRACK_FAIL;
					continue;
				default:
					closeResource();
					return ERROR_AUDIOJACK_INIT_AUDIORECORD_FAIL;
			}
			
			break;
		}
		
		if (dwErrorID != 0)
			return dwErrorID;
		
		synchronized (lock)
		{
			this.callback = callback;
			this.communicationMode = mode;
			cancelTimer();
			// Cleared so that only onParameter can mark this open as successful.
			this.opened = false;
			// The dispatcher must exist before sendParameter, since callbacks may arrive as soon
			// as the handshake goes out.
			this.handlerThread = new HandlerThread("Robert.AudioJackManager.CallBackThread");
			this.handlerThread.start();
			this.callbackDispatcher = new ExchangeHandler(this, this.handlerThread.getLooper());
			int ret = this.controller.sendParameter();
			
			if (ret != 0)
			{
				closeResource();
				return ERROR_AUDIOJACK_SHAKE_FAIL;
			}
		
			// Set while still holding lock, so onParameter cannot enter until wait releases lock,
			// by which time OPENING and waitingForResponse are both set.
			this.state = ExchangeState.STATE_OPENING;
			
			if (!waitForResponse(WAIT_TIMEOUT))
				Logger.shareInstance().writeLog(LOG_FILE, "openDevice waitfor timeout...");
			
			// Checked whatever waitForResponse returned, so a reply accepted right at the deadline
			// still counts as a successful open.
			if (this.opened)
			{
				this.state = ExchangeState.STATE_IDLE;
				return 0;
			}
			
			closeResource();
		}
		
		return ERROR_AUDIOJACK_SHAKE_FAIL;
	}

	/**
	 * Opens in duplex mode.
	 */
	public int openDevice(String macAddress, CommunicationCallBack callback)
	{
		return this.openDevice(macAddress, (CommParameter) null, callback,
				CommunicationMode.MODE_DUPLEX);
	}

	public synchronized int openDevice(String macAddress,
			CommunicationCallBack callback, CommunicationMode mode)
	{
		return this.openDevice(macAddress, (CommParameter) null, callback,
				mode);
	}
	
	public int openDeviceWithSetpin(String macAddress, String pin,
			CommunicationCallBack callback)
	{
		return this.openDevice(macAddress, callback);
	}
	
	public int openDeviceWithSetpin(String macAddress, String pin,
			CommunicationCallBack callback, CommunicationMode mode)
	{
		return this.openDevice(macAddress, callback, mode);
	}

	public synchronized void stopCalibrate()
	{
		this.calibrator.stop();
	}
}
