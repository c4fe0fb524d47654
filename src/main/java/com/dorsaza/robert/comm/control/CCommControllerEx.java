/*
 * Extends the controller with audio focus handling and headset-plug monitoring. Every send first
 * requests STREAM_MUSIC focus and fails with ERR_FOCUS if it is refused; a grant restarts playback
 * through pauseIo. After a successful base initChannel, a HeadsetPlugReceiver is registered with
 * its callbacks on its own HandlerThread. release unregisters it and gives up focus before the
 * base teardown runs.
 */
package com.dorsaza.robert.comm.control;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorsaza.robert.comm.setting.AudioCommParam;

/**
 * ++-------------------------------------------------------------------++<br>
 * ||&nbsp;&emsp;扩展功能的通信控制类。 <br>
 * ++-------------------------------------------------------------------++<br>
 * 
 * @see CCommController
 */
public class CCommControllerEx extends CCommController
{
	private static final String LOG_FILE = "I-CCommControllerEx.txt";  //计录日志

	private HeadsetPlugReceiver headsetReceiver = null;  //耳机插拔的广播监听接口
	private Handler headsetHandler = null;  //消息处理器
	private HandlerThread headsetThread = null;  //内部线程
	/**
	 * Read once at construction. Below API 8, where the focus calls don't exist, focus is treated
	 * as always granted.
	 */
	protected int sdkVersion = Build.VERSION.SDK_INT;  //Android的版本号。
	/**
	 * Held as an Object and cast at each use; non-null only between a focus request and
	 * abandonAudioFocus.
	 */
	Object focusListener = null;  //音频焦点的监听接口。

	/**
	 * 构造函数。 <br>
	 */
	public CCommControllerEx()
	{
		super();
	}
	
	/**
	 * 目的：注册监听耳机插拔广播。 <br>
	 * 参数说明：期待发生时接受的处理器，
	 * 返回值：不为空表示注册成功。 <br>
	 * 
	 * @see #unregisterHeadsetReceiver(Context, HeadsetPlugReceiver)
	 */
	private HeadsetPlugReceiver registerHeadsetReceiver(Context cx,
														Handler handler)
	{
		HeadsetPlugReceiver receiver;
		try
		{
			receiver = new HeadsetPlugReceiver(this);
			IntentFilter receiverFilter = new IntentFilter();
			//监听耳机插拔事件
			receiverFilter.addAction("android.intent.action.HEADSET_PLUG");
			//监听按键上的事件
			receiverFilter.addAction("android.intent.action.MEDIA_BUTTON");
			//设定接受事件级别
			receiverFilter.setPriority(Integer.MAX_VALUE);
			//注册广播
			cx.registerReceiver(receiver, receiverFilter, null, handler);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure returns null, which makes release skip unregistering.
			receiver = null;
		}
		return receiver;
	}

	/**
	 * 目的：取消耳机插拔的广播监听接口。 <br>
	 * 参数说明：注册时上下文对象，注册时返回的耳机监听接口。 <br>
	 * 
	 * @see #registerHeadsetReceiver(Context, Handler)
	 */
	private void unregisterHeadsetReceiver(Context cx,
											HeadsetPlugReceiver receiver)
	{
		try
		{
			// Exceptions, such as unregistering a receiver that is not registered, are printed and
			// ignored.
			cx.unregisterReceiver(receiver);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * 功能说明：重新启动播放控制器与录音控制器的工作。
	 * 参数说明：标记是否清空播放队列。
	 */
	final void pauseIo(boolean clearQueue)
	{
		if (playThread != null) 
		{
			// The queue is cleared only on request; the player is then unmuted and resumed. The
			// decoder only gets an isRecording call whose result is dropped.
			if (clearQueue)
				playThread.clearQueue();
			playThread.unmute();
			playThread.resumePlayback();
		}
		if (decodeThread != null)
		{
			decodeThread.isRecording();
		}
	}
	
	private boolean requestAudioFocus()
	{
		if (sdkVersion < 8)
			return true;
		// An earlier listener is abandoned first, so only one focus listener is registered at a
		// time.
		if (null != focusListener)
		{
			audioManager
				.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)focusListener);
		}
		
		focusListener = new AudioFocusListener(this);
		int result = audioManager
			.requestAudioFocus(
				(AudioManager.OnAudioFocusChangeListener)focusListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		// Only AUDIOFOCUS_REQUEST_GRANTED counts; any other result makes sendCommand return
		// ERR_FOCUS.
		if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) 
		{
			pauseIo(false);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void abandonAudioFocus()
	{
		if (sdkVersion < 8)
			return;
		if (focusListener != null)
		{
			audioManager
				.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)focusListener);
			focusListener = null;
		}
	}
	
	/**
	 * 功能说明：停止播放控制器与录音控制器的工作，并清空队列。
	 * 参数说明：无。
	 */
	final void resumeIo()
	{
		if (playThread != null) 
		{
			playThread.mute();
			playThread.pause();
			playThread.clearQueue();
		}
		if (decodeThread != null)
		{
			decodeThread.flushIfRecording();
			decodeThread.flush();
		}
	}
	
	/**
	 * 目的：请求音频焦点后发送命令。<br>
	 * 参数说明：命令字，命令数据。
	 * 返回值：控制报错对象，0表示正常发送。 <br>
	 */
	@Override
	public synchronized int sendCommand(byte header, byte[] body)
	{
		int result;

		// Focus is requested on every send, which registers a new AudioFocusListener each time.
		// super.sendCommand then repeats the opened check and validates the header.
		if (!opened)
			result = ERR_NOT_OPENED; // 错误
		else if(requestAudioFocus()) //请求锁定焦点
		{
			result = super.sendCommand(header, body);
		}
		else
			result = ERR_FOCUS;
		return result;
	}

	/**
	 * 功能说明：初始化音频控制器，并赋相应的成员变量 <br>
	 * 参数说明：
	 */
	@Override
	protected int initChannel(AudioCommParam param, Context cx, CommListener listener)
	{
		int result = super.initChannel(param, cx,listener);
		if(result == RESULT_OK) //初始化成功时
		{
			//初始化耳机插拔广播监听的线程
			headsetThread = new HandlerThread("Robert.CCommControllerEx.HeadsetThread");
			// Created only when base initialisation succeeded. After a failed open, release finds
			// headsetReceiver null and skips this part.
			headsetThread.start();
			headsetHandler = new Handler(headsetThread.getLooper());
			headsetReceiver = registerHeadsetReceiver(cx, headsetHandler);
		}
		return result;
	}

	/**
	 * 功能说明：释放音频控制器资源，并置各成员变量为 null <br>
	 * 参数说明：
	 */
	@Override
	protected void release()
	{
		//释放耳机插拔广播监听
		if (headsetReceiver != null)
		{
			// Unregistering must come before super.release, which sets context to null.
			unregisterHeadsetReceiver(context, headsetReceiver);
			if (headsetThread != null)
			{
				headsetThread.getLooper().quit();
				try
				{
					headsetThread.join(10000L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			headsetHandler = null;
			headsetThread = null;
			headsetReceiver = null;
		}
		abandonAudioFocus();
		super.release();
	}
}
