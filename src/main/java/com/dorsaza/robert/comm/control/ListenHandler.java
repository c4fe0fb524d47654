/*
 * Delivers results to the user's CommListener on the controller's listener thread. Each message's
 * what picks the callback, obj carries the payload, and arg1 carries an error code or a packet
 * type. Messages that arrive after close, or after release has cleared the listener, are dropped.
 */
package com.dorsaza.robert.comm.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * ++-------------------------------------------------------------------++<br>
 * ||&nbsp;&emsp;外部调用结果回调处理器类。 <br>
 * ++-------------------------------------------------------------------++<br>
 * 
 * @see CommListener
 */
public class ListenHandler extends Handler
{
	final CCommController controller; //外层的控制器

	/**
	 * Values 0 to 8 are the message.what codes handled below; any other code is ignored.
	 */
	public static final int MSG_SEND = 0; //一般数据已经完全发送
	public static final int MSG_PARAMETER = 1; //接单参数数据已经完全接受
	public static final int MSG_DATA = 2; //接收数据已经完全接收
	public static final int MSG_CANCEL = 3; //Cancel命令
	public static final int MSG_SHUTDOWN = 4; //shutdown子单
	public static final int MSG_MESSAGE = 5; //接受的消息交给用户自己处理
	public static final int MSG_ERROR = 6; //出错提示
	public static final int MSG_PLUGGED = 7; //耳机已经插入
	public static final int MSG_UNPLUGGED = 8; //耳机已经拔出 
	
	public ListenHandler(CCommController ctrler, Looper looper) {
		super(looper);
		controller = ctrler;
	}
	
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		CommListener listener = null;

		
		// listener and opened are read together under lock, and the callback then runs outside it,
		// so user code never holds the lock.
		synchronized (controller.lock)
		{
			//监听接口已经为空
			if (controller.listener == null)
				return;
			
			//应用主动关闭后不再处理
			if (!controller.opened)
				return;
			
			listener = controller.listener;
		}
		if (listener == null) 
			return;
		
		byte[] data;
		switch (message.what)
		{
		case MSG_SEND:
			Logger
			.shareInstance()
			.writeLog("I-CCommController.txt", "ListenCallback - onSend - ");
				// arg1 is narrowed to a byte, so only its low 8 bits reach onSend.
				listener.onSend((byte)message.arg1);
			break;
		case MSG_PARAMETER:
			// A null payload becomes an empty array, so these callbacks never receive null.
			data = (message.obj != null ? (byte[])message.obj
					: new byte[0]);
			Logger.shareInstance()
					.writeLog(
						"I-CCommController.txt",
						"ListenCallback - onParameter - "
								+ data.length + " " 
								+ data);
			listener.onParameter(data);
			break;
		case MSG_DATA:
			data = (message.obj != null ? (byte[])message.obj
					: new byte[0]);
			Logger.shareInstance()
					.writeLog(
						"I-CCommController.txt",
						"ListenCallback - onData - "
								+ data.length + " " 
								+ data);
			listener.onData(data);
			break;
		case MSG_CANCEL:
			data = (message.obj != null ? (byte[])message.obj
					: new byte[0]);
			Logger.shareInstance()
					.writeLog(
						"I-CCommController.txt",
						"ListenCallback - onCancel - "
								+ data.length + " " 
								+ data);
			listener.onCancel(data);
			break;
		case MSG_SHUTDOWN:
			data = (message.obj != null ? (byte[])message.obj
					: new byte[0]);
			Logger.shareInstance()
					.writeLog(
						"I-CCommController.txt",
						"ListenCallback - onShutDown - "
								+ data.length + " " 
								+ data);
			listener.onShutdown(data);
			break;
		case MSG_MESSAGE:
			data = (message.obj != null ? (byte[])message.obj
					: new byte[0]);
			Logger.shareInstance()
					.writeLog(
						"I-CCommController.txt",
						"ListenCallback - onMessage - "
								+ data.length + " " 
								+ data);
			listener.onMessage(data);
			break;
		case MSG_ERROR:
			// Missing text falls back to MSG_UNKNOWN. arg1 is the error code, for example
			// ERR_UNPACK (-11) from RecvThread.
			String error = (message.obj != null ? (String)message.obj
					: new String(CCommController.MSG_UNKNOWN));
			Logger.shareInstance().writeLog(
				"I-CCommController.txt",
				"ListenCallback - onError - "
						+ error);
			listener.onError(message.arg1, error);
			break;
		case MSG_PLUGGED:
			Logger.shareInstance().writeLog(
				"I-CCommController.txt",
				"ListenCallback - devicePlugged");
			listener.onDevicePlugged();
			break;
		case MSG_UNPLUGGED:
			Logger.shareInstance().writeLog(
				"I-CCommController.txt",
				"ListenCallback - deviceUnplugged");
			listener.onDeviceUnplugged();
			break;
			
		}
	}
}
