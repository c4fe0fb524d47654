/*
 * Runs a two-way data link over the wired-headset audio jack. open builds a setting from the
 * parameters and starts a player and a decoder from it, together with a send HandlerThread, a
 * listener HandlerThread and a RecvThread; close tears them all down again. Outgoing commands are
 * checked and posted to sendHandler with the command byte as the message code, which lets cancel
 * and getState find queued packets by type. Link errors and received frames reach the user's
 * CommListener only through listenHandler, which reads listener and opened under lock. Until open
 * succeeds, every send returns ERR_NOT_OPENED.
 */
package com.dorsaza.robert.comm.control;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dorsaza.robert.comm.link.AudioBuffer;
import com.dorsaza.robert.comm.link.CommPacket;
import com.dorsaza.robert.comm.link.DecodeThread;
import com.dorsaza.robert.comm.link.PlayThread;
import com.dorsaza.robert.comm.setting.AudioCommParam;
import com.dorsaza.robert.comm.setting.CommSetting;
import com.dorsaza.robert.comm.setting.SettingFactory;

/**
 * ++-------------------------------------------------------------------++<br>
 * ||&nbsp;&emsp;通信控制类。设置参数，开关通信连接，执行业务功能。 <br>
 * ++-------------------------------------------------------------------++<br>
 * 
 * @see CommListener
 */
public class CCommController
{
	private static final String LOG_FILE = "I-CCommController.txt";  //计录日志。
	/**
	 * Upper bound in milliseconds for each join in release; a thread still running after it is
	 * left behind and release goes on.
	 */
	protected static final int JOIN_TIMEOUT = 10000;  //关闭线程超时的时间。
	/**
	 * 发送时正常返回结果。
	 */
	public static final int RESULT_OK = 0;
	/**
	 * The negative codes share one space: some are event codes that CommHandler switches on
	 * through message.what, and others are results returned by the send methods or passed to
	 * onError.
	 */
	public static final int EVENT_PLAY_WRITE_FAIL = -1;  //写数据时报错。
	public static final int EVENT_RECORD_INIT_FAIL = -2;  //设备初始化报错。
	public static final int ERR_INVALID_ARGS = -3;  //参数非法
	public static final int EVENT_PLAY_INIT_FAIL = -4;  //播放_播放器_初始化时。
	public static final int ERR_RECORD_INIT = -5;  //收录初始化化
	public static final int ERR_PLAY_INIT = -6;  //播放_恢复播放时
	public static final int ERR_NOT_OPENED = -7;  //没有打开连接
	public static final int ERR_INVALID_COMMAND = -8;  //非法的命名
	public static final int ERR_FOCUS = -9;  //丢失焦点。
	public static final int ERR_NO_DEVICE = -10;  //没有检测到设备。
	public static final int ERR_UNPACK = -11;  //解压时报错
	/**
	 * 设备型号所需长度超过最大范围。
	 */
	public static final int ERR_MODEL_LENGTH = -3000;
	/**
	 * 播放_播放器_初始化时_输出错误。
	 */
	protected static final String MSG_PLAY_INIT_FAIL = "Initial or start AudioTrack occur error.";
	/**
	 * 录音器_初始化的时候_输入错误。
	 */
	protected static final String MSG_RECORD_INIT_FAIL = "Initial or start AudioRecord occur error.";
	/**
	 * 录音器_录音的过程中_收到错误。
	 */
	protected static final String MSG_RECORD_FAIL = "AudioRecord record data fail.";
	/**
	 * 播放器_播放的过程中_有错误。
	 */
	protected static final String MSG_PLAY_WRITE_FAIL = "AudioTrack write data fail.";
	/**
	 * 所发送的数据，在等待回复确认的ACK时超时。
	 */
	protected static final String MSG_ACK_TIMEOUT = "Wait ack of sended sub data timeout.";
	/**
	 * 所发送的子数，接受回复确认的ACK时出错。
	 */
	protected static final String MSG_ACK_WRONG = "Deal with ACK of sended sub data wrong.";
	/**
	 * 没有插入指定设备。
	 */
	protected static final String MSG_NO_DEVICE = "No device detected.";
	/**
	 * 不能得到和保持焦点。
	 */
	protected static final String MSG_FOCUS_LOST = "Can't keep holding the AudioFocus.";
	/**
	 * 解压数据的过程中产生错误。
	 */
	protected static final String MSG_UNPACK_FAIL = "Unpack data failure.";
	/**
	 * 未知错误。
	 */
	protected static final String MSG_UNKNOWN = "Unknow error.";

	/**
	 * 控制器监听发送接受事件的用户进程设置的接口。
	 * 
	 * @see #open(AudioCommParam, Context, CommListener)
	 */
	protected CommListener listener = null;
	/**
	 * Android的运行上下文对象。
	 * 
	 * @see #open(AudioCommParam, Context, CommListener)
	 */
	protected Context context = null;
	/**
	 * 对Android音频系统的公共访问对象。
	 * 
	 * @see #initChannel(AudioCommParam, Context, CommListener)
	 */
	protected AudioManager audioManager = null;
	/**
	 * 结果回调处理器。主要是负责调用listener。
	 * 
	 * @see #listener
	 */
	protected Handler listenHandler = null;
	/**
	 * 结果回调所在的线程。
	 */
	protected HandlerThread listenThread = null;
	/**
	 * 使用播放控制处理器。
	 * 
	 * @see #initChannel(AudioCommParam, Context, CommListener)
	 */
	protected PlayThread playThread = null;
	/**
	 * 录音控制处理器。
	 * 
	 * @see #initChannel(AudioCommParam, Context, CommListener)
	 */
	protected DecodeThread decodeThread = null;
	/**
	 * 通信的设置。
	 * 
	 * @see #initChannel(AudioCommParam, Context, CommListener)
	 */
	protected CommSetting setting = null;
	/**
	 * 处理底层链路事件的处理器（运行在主线程）。
	 * 
	 * @see #initChannel(AudioCommParam, Context, CommListener)
	 */
	protected Handler commHandler = null;
	/**
	 * 通信是否已经被打开。
	 */
	protected boolean opened = false;
	/**
	 * 发送线程。
	 */
	protected HandlerThread sendThread = null;
	/**
	 * 数据发送。
	 */
	protected SendHandler sendHandler = null;
	/**
	 * 数据接收线程。
	 */
	protected RecvThread recvThread = null;
	/**
	 * 控制事件的缓冲。
	 */
	protected AudioBuffer audioBuffer = new AudioBuffer();
	/**
	 * 保护listener访问的锁。
	 */
	protected Object lock = new Object();
	/**
	 * 保存的AudioManager.STREAM_MUSIC（3）值，释放时恢复。
	 */
	protected int savedVolume = 0;

	/**
	 * 构造函数。
	 */
	public CCommController()
	{
		super();
	}

	/**
	 * 目的：设置媒体音量。 <br>
	 * 参数：调节的等级（0为静音，对应AudioManager#getStreamMaxVolume值时为最大）。<br>
	 */
	private void setStreamVolume(int index)
	{
		// Nothing can be done until initChannel has fetched the AudioManager.
		if (audioManager == null)
			return;
		if (index == audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
			return;
		// Flag 0 changes the volume without showing any system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Some devices settle on a different step than the one asked for, so the stream is nudged
		// one step at a time. Example: asking for 8 but reading 5 gives steps 3 and direction 1
		// (ADJUST_RAISE), so three raise calls follow.
		if (current != index)
		{
			int steps = Math.abs(current - index);
			int direction = (current < index) ? 1 : -1;
			for (int i = 0; i < steps; ++i)
				audioManager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC,
					direction,
					0);
		}
		// A remaining mismatch is only logged; the caller gets no result.
		if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != index)
			Logger.shareInstance().writeLog(LOG_FILE,"setMediaStreamVolumn fail." + index);
	}

	/**
	 * 目的：发送命令。<br>
	 * 详细：检查连接与设备后，将合法的命令放入发送队列。<br>
	 * 参数：命令字，命令数据。<br>
	 * 返回值：控制报错对象，0表示正常发送。<br>
	 */
	public synchronized int sendCommand(byte header, byte[] body)
	{
		int result;

		// The order of checks decides which error wins: a closed link reports ERR_NOT_OPENED even
		// with no headset, and the header is checked only once a wired headset is reported.
		if (!opened)
			result = ERR_NOT_OPENED; // 错误
		else if (isDeviceExist())
		{
			boolean isValidCommand = false;
			// The header must be one of CommPacket.VALID_TYPES. ACK and NAK are refused here
			// because RecvThread produces them itself through sendAck.
			for (byte cmd : CommPacket.VALID_TYPES)
			{
				// 65为ACK，78为NAK
				if (cmd == header && cmd != 65
						&& cmd != 78)
				{
					isValidCommand = true;
					break;
				}
			}

			if (!isValidCommand)
				result = ERR_INVALID_COMMAND; // 非法命令
			else
			{
				result = RESULT_OK;
				// The body is cloned so a caller reusing its array after return can't change the
				// queued packet; a null body passes through as null.
				byte[] params = (body != null ? body.clone()
						: null);
				// message.what is the header byte, which is what cancelPending and getState search
				// for. RESULT_OK means only that the message is queued on the send thread.
				sendHandler.obtainMessage(header, params).sendToTarget();
			}
		}
		else
			result = ERR_NO_DEVICE; // 没接口没插入
		return result;
	}

	/**
	 * 目的：打开通信接口。<br>
	 * 详细：先关闭连接，确保再初始化并打开一个新的接口。<br>
	 * 参数：声音参数设置对象，上下文运行对象，用户进程回调接口。<br>
	 * 返回值：初始化或打开接口成功返回0，失败返回其他错误结果。<br>
	 * 
	 * @see AudioCommParam
	 * @see Context
	 * @see CommListener
	 */
	public synchronized int open(AudioCommParam param, Context cx,
									CommListener listener)
	{
		// Only listener and cx are checked; param goes straight to SettingFactory.
		if (listener == null || cx == null)
			throw new IllegalArgumentException(
				"CCommController : Open arguments are invalid ; listener="
						+ listener + " cx=" + cx);

		// Reopening first tears down the old link, so open can be called again with new
		// parameters.
		if (opened)
			close();

		int result = initChannel(param, cx, listener);
		if (result == RESULT_OK)
			opened = true;
		else
		{
			// A failed initChannel may already have started its threads, so release runs on every
			// failure and opened stays false.
			release();
			opened = false;
		}
		return result;
	}

	/**
	 * 取消当前所发的数据后发送数据。<br>
	 */
	public synchronized int sendData(byte[] data)
	{
		// Goes out as command 68 after cancel has cleared the queue, so an earlier sendData still
		// waiting there is dropped.
		return sendWithCancel((byte) 68, data);
	}

	/**
	 * 目的：检测数据链路是否被打开。 <br>
	 * 返回值：为真表面通信设备资源已经安装并初始化，为假则关闭了相应的连接设备。
	 * 
	 * @see #open(AudioCommParam, Context, CommListener)
	 */
	public synchronized boolean isOpened()
	{
		return opened;
	}

	/**
	 * 目的：设定控制器对数据无回复时是否进行自动重试。 <br>
	 * 
	 * @see #sendHandler
	 * @see SendHandler#setRetryEnabled(boolean)
	 */
	public synchronized boolean setRetryEnabled(boolean enabled)
	{
		// Returns false and changes nothing while closed. The flag lives in sendHandler, so the
		// next open, which builds a new SendHandler, does not keep it.
		if (!opened || sendHandler == null)
			return false;
		sendHandler.setRetryEnabled(enabled);
		return true;
	}

	/**
	 * 取消当前所发的数据，并发送命令。 <br>
	 * 参数：命令字，命令数据。 <br>
	 * 返回值：控制错误对象，0表示正常发送。 <br>
	 * 
	 * @see #sendCommand(byte, byte[])
	 */
	public synchronized int sendWithCancel(byte ch, byte[] data)
	{
		// cancel runs before sendCommand validates anything, so a send that then fails its checks
		// has still emptied the queue and posted a CtrlEvent.
		cancel();
		return sendCommand(ch, data);
	}

	/**
	 * 功能说明：初始化音频控制器，并赋给相应的部分成员变量 <br>
	 * 参数：声音参数设置对象，上下文运行对象，用户进程回调接口。 <br>
	 * 返回值：初始化或打开接口成功返回0，失败返回其他错误结果。 <br>
	 */
	protected int initChannel(AudioCommParam param, Context cx,
								CommListener listener)
	{
		context = cx;
		audioManager = (AudioManager)context
			.getSystemService(Context.AUDIO_SERVICE);
		// The volume is saved before anything else so release can restore it, even after a failed
		// open.
		saveVolume(); //保存原来的媒体音量

		synchronized (lock)
		{
			this.listener = listener; //设置监听接口
		}

		// 初始化参数
		setting = SettingFactory.createSetting(param);
		// Link events are handled on the main looper; the setting is given this handler before it
		// creates the player and the decoder.
		commHandler = new CommHandler(this, Looper.getMainLooper());
		setting.setHandler(commHandler);
		playThread = setting.createLink();
		decodeThread = setting.createController();
		// Daemon threads don't keep the process's JVM alive on their own.
		playThread.setDaemon(true);
		decodeThread.setDaemon(true);

		// 结果调用线程(主要是调用listener)
		listenThread = new HandlerThread("Robert.CCommController.ListenThread");
		listenThread.setDaemon(true);
		listenThread.start();
		// The thread is started before its Looper is requested; HandlerThread.getLooper waits
		// until the looper exists.
		listenHandler = new ListenHandler(this, listenThread.getLooper());

		// 发送准备的线程
		sendThread = new HandlerThread("Robert.CCommController.SendThread");
		sendThread.setDaemon(true);
		sendThread.start();
		sendHandler = new SendHandler(this, sendThread.getLooper());
		// Only the send thread runs at THREAD_PRIORITY_MORE_FAVORABLE, one step above the default;
		// the other threads keep their priority.
		android.os.Process.setThreadPriority(
			sendThread.getThreadId(),
			android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

		//数据读取与解码线程
		recvThread = new RecvThread(this);
		recvThread.setDaemon(true);
		// RecvThread starts before decodeThread. Its run first flushes the decoder and then loops
		// polling it.
		recvThread.start();
		
		// Audio left queued from an earlier session is dropped before playback begins.
		playThread.clearQueue(); // 清空播放缓冲队列
		playThread.start();
		decodeThread.start();
		// Both failures return with the threads already running; open's release then stops them.
		if (!playThread.resumePlayback())
			return ERR_PLAY_INIT; // 启动播放
		if (!decodeThread.isRecording())
			return ERR_RECORD_INIT; // 启动录音
		return RESULT_OK;
	}

	/**
	 * 将媒体音量设置为最大值。
	 */
	protected void initMediaVolume()
	{
		if (audioManager == null)
			return;
		// Sets STREAM_MUSIC to getStreamMaxVolume through setStreamVolume, which logs if the
		// device won't reach it.
		setStreamVolume(audioManager
			.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

		Logger.shareInstance().writeLog(LOG_FILE, "initSysMediaVolumn complete.");
	}
	
	/**
	 * 保存原来的媒体音量。
	 */
	protected void saveVolume()
	{
		if (audioManager == null)
			return;
		// Overwritten on each open, so restoreVolume writes back the level from the latest open.
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * 恢复原来的媒体音量。
	 */
	protected void restoreVolume()
	{
		if (audioManager == null)
			return;
		setStreamVolume(savedVolume);
	}

	/**
	 * 功能说明：释放音频控制器资源，并置各成员变量为 null <br>
	 * 参数：无 <br>
	 */
	protected void release()
	{
		
		// 结束解码器
		if (decodeThread != null)
		{
			// Shutdown order is decoder, send thread, RecvThread, player (drained first), then the
			// listener looper. Each join waits at most JOIN_TIMEOUT, and an interrupt is only
			// printed.
			Logger.shareInstance().writeLog(LOG_FILE, "ready release decodeThread");
			decodeThread.stopThread();
			try
			{
				decodeThread.join(JOIN_TIMEOUT);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		// 结束发送处理中心
		if (sendThread != null)
		{
			Logger.shareInstance().writeLog(LOG_FILE, "ready release sendThread");
			// The looper is quit before sendHandler.stop; Looper.quit discards messages still
			// queued, so pending sends are lost.
			sendHandler.getLooper().quit();
			sendHandler.stop();
			try
			{
				sendThread.join(JOIN_TIMEOUT);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		// 结束接收
		if (recvThread != null)
		{
			Logger.shareInstance().writeLog(LOG_FILE, "ready release recvThread");
			// requestStop sets the flag and interrupts the thread; RecvThread checks the flag only
			// after each poll returns.
			recvThread.requestStop();
			try
			{
				recvThread.join(JOIN_TIMEOUT);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		

		// 结束播放器
		if (playThread != null)
		{
			Logger.shareInstance().writeLog(LOG_FILE, "ready release playThread");
			playThread.drain();
			playThread.terminate();
			try
			{
				playThread.join(JOIN_TIMEOUT);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		if (listenThread != null)
		{
			Logger.shareInstance().writeLog(LOG_FILE, "ready release listenThread");
			// The listener looper is quit but not joined, and listenHandler keeps its reference.
			listenThread.getLooper().quit();
		}
		
		playThread = null;
		decodeThread = null;

		sendHandler = null;
		sendThread = null;
		recvThread = null;
	
		// audioManager is not cleared, so the restore still has the service to work with.
		restoreVolume(); //恢复原来的音量
		
		context = null;
		
		Logger.shareInstance().writeLog(LOG_FILE, "ready wait listenThread quit");
		
		synchronized (lock)
		{
			// Cleared under lock, so a ListenHandler message handled after this point sees null
			// and returns.
			listener = null;
		}

		Logger.shareInstance().writeLog(LOG_FILE, "release complete.");
	}

	/**
	 * 目的：检测耳机是否已经被插入。<br>
	 * 返回值：耳机设备已经被插入返回真，否则为假。
	 */
	protected boolean isDeviceExist()
	{
		Logger.shareInstance().writeLog(LOG_FILE, "checkDeviceExist");
		// Only a wired headset counts. Without an AudioManager, as before the first open, the
		// answer is false.
		if (audioManager != null)
			return audioManager.isWiredHeadsetOn();
		return false;
	}

	/**
	 * Does nothing while closed. After removing the queued sends, it posts to audioBuffer a
	 * CtrlEvent with code 3 and -1 as type and sequence, the same event RecvThread posts when it
	 * ends.
	 */
	protected void cancelPending()
	{
		// 清除发送队列中除ACK(65)与NAK(78)外的所有包
		if (!opened)
			return;
		for (byte cmd : CommPacket.VALID_TYPES)
		{
			if (cmd != 65 && cmd != 78)
			{
				if(sendHandler != null)
					sendHandler.removeMessages(cmd);
			}
		}
		
		if (audioBuffer != null)
			audioBuffer.post(new CtrlEvent(this,
										3,
										-1,
										-1,
										null));
	}
	
	/**
	 * 目的：关闭与结束声音链接的所有服务与数据。<br>
	 * 
	 * @see #open(AudioCommParam, Context, CommListener)
	 * @see #isOpened()
	 */
	public synchronized void close()
	{
		// 不存在时，直接返回。
		if (!opened)
			return;
		// 释放接口
		release();
		opened = false;
	}

	/**
	 * 说明:发送参数到MCU(波特率、电压...)<br>
	 * 
	 * 返回值: 发送的结构 见ERR <br>
	 * 
	 * @see #sendCommand(byte, byte[])
	 */
	public synchronized int sendParameter()
	{
		// getBytes uses the platform default charset, so the model length counts bytes, not
		// characters.
		byte[] model = Build.MODEL.getBytes();

		int modelLen = model.length;
		int paramLen = 10 + modelLen;

		// Layout: 10 fixed bytes (version 0, send baud, receive baud, voltage, threshold 1, frame
		// length, each 16-bit value high byte first), then the model, with the total capped at 64.
		// Example: a 60-byte model gives 70, so paramLen becomes 64 and modelLen becomes 60 - (70
		// - 64) = 54, which cuts the model short.
		if (paramLen > 64)
		{
			paramLen = 64;
			modelLen = modelLen - (10 + modelLen - 64);
			if (modelLen < 0)
			{
				Logger.shareInstance().writeLog(LOG_FILE, "SendParameter model len is negative!");
				return ERR_MODEL_LENGTH;
			}
		}

		byte[] tpParameter = new byte[paramLen];
		int i = 0;
		tpParameter[i++] = 0; // Ver
		// setting is read before any opened check, so an earlier initChannel must have built it.
		// Each field keeps the low 16 bits of its value; 9600 becomes 0x25, 0x80.
		tpParameter[i++] = (byte)((setting.getSendBaudrate() >> 8) & 0xff); // Buad1
		tpParameter[i++] = (byte)((setting.getSendBaudrate()) & 0xff);
		tpParameter[i++] = (byte)((setting.getRecvBaudrate() >> 8) & 0xff); // Buad2
		tpParameter[i++] = (byte)((setting.getRecvBaudrate()) & 0xff);

		tpParameter[i++] = (byte)((setting.getVoltage() >> 8) & 0xff); // Voltage
		tpParameter[i++] = (byte)(setting.getVoltage() & 0xff);

		tpParameter[i++] = (byte)(1); // Threshold
		tpParameter[i++] = (byte)((setting.getFrameLength() >> 8) & 0xff); // FrameLength
		tpParameter[i++] = (byte)(setting.getFrameLength() & 0xff);

		System.arraycopy(model, 0, tpParameter, i, modelLen);

		// Sent as command 80 through sendWithCancel, so queued packets are dropped first.
		return sendWithCancel((byte) 80, tpParameter);
	}
	

	/**
	 * 概述:发送停止接收命令cancel <br>
	 * 返回值：控制发送错误号，0正常。
	 * 
	 * @see #sendCommand(byte, byte[])
	 */
	public synchronized int sendCancel()
	{
		// Command 67 with no body, sent after the queue is cleared.
		return sendWithCancel((byte) 67, null);
	}

	/**
	 * 概述:取消队列中的包数据后发送指令shutdown。 <br>
	 * 返回值：控制发送错误号，0正常。 <br>
	 * 
	 * @see #cancel()
	 * @see #sendCommand(byte, byte[])
	 */
	public synchronized int sendStop()
	{
		// Command 83 with no body, sent after the queue is cleared.
		return sendWithCancel((byte) 83, null);
	}

	/**
	 * 目的：返回当前的通信状态：未打开、发送中或空闲。 <br>
	 * 
	 * @see #open(AudioCommParam, Context, CommListener)
	 */
	public synchronized CommState getState()
	{
		CommState state;
		if (!opened)
			state = CommState.STATE_CLOSE;
		else
		{
			state = CommState.STATE_IDLE;
			// SENDING means a valid non-ACK/NAK message still waits in sendHandler's queue. A
			// packet already taken off the queue and being handled does not count, so the state
			// then reads IDLE.
			for (byte cmd : CommPacket.VALID_TYPES)
			{
				if (cmd != 65 && cmd != 78)
				{
					boolean has = sendHandler.hasMessages(cmd);
					if (has)
					{
						state = CommState.STATE_SENDING;
						break;
					}
				}
			}
		}
		return state;
	}

	/**
	 * 目的：手动取消发送队列中所有待发送的数据包。
	 */
	public synchronized void cancel()
	{
		// Unlike sendWithCancel, nothing new is queued afterwards.
		cancelPending();
	}

	/**
	 * 目的：检测耳机设备是否插入。<br>
	 * 
	 * @see #isDeviceExist()
	 */
	public synchronized boolean isDevicePresent()
	{
		Logger.shareInstance().writeLog(LOG_FILE, "isDevicePresent");
		return isDeviceExist();
	}
}
