/*
 * Receives link events from the player and decoder on the main looper and turns initialisation
 * failures into errors for the user. Play and record init failures go to listenHandler as
 * MSG_ERROR, with ERR_PLAY_INIT or ERR_RECORD_INIT and a fixed message. Write completions and
 * write failures are only logged.
 */
package com.dorsaza.robert.comm.control;

import android.os.Looper;
import android.os.Message;

import com.dorsaza.robert.comm.link.LinkHandler;

/**
 * ++-------------------------------------------------------------------++<br>
 * ||&nbsp;&emsp;底层链路事件的处理器类。 <br>
 * ++-------------------------------------------------------------------++<br>
 * 
 * 运用到了PlayThread,DecodeThread。
 */
public class CommHandler extends LinkHandler
{
	final CCommController controller; //控制器的全局变量。

	/**
	 * 构造函数。 <br>
	 * 
	 * @param ctrler 外部的控制器。
	 * @param looper 进程的构造器。
	 */
	public CommHandler(CCommController ctrler, Looper looper)
	{
		super(looper);
		controller = ctrler;
	}

	/**
	 * 处理下层模块以Message形式通知的事件。初始化失败时转给结果回调处理器报错。 <br>
	 */
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		int event = message.what;

		switch (event)
		{
		case 0: 
			//写与播放的设备事务完成
			Logger.shareInstance().writeLog("I-CCommController.txt","CCtrlRoutineHandler - EVENT_PLAY_WRITE_COMPLETE");
			// 65为ACK，78为NAK
			if (message.arg1 != -1 && message.arg1 != 65
					&& message.arg1 != 78)
			{
				Logger.shareInstance().writeLog("I-CCommController.txt",
					"EVENT_PLAY_WRITE_COMPLETE - write ok but no send to listenHandler!");
			}
			break;

		case CCommController.EVENT_PLAY_WRITE_FAIL:
			 //写播放
			Logger.shareInstance().writeLog("I-CCommController.txt","CCtrlRoutineHandler - EVENT_PLAY_WRITE_FAIL");
			break;
			
		case CCommController.EVENT_PLAY_INIT_FAIL: // 初始化播放器
			Logger.shareInstance().writeLog("I-CCommController.txt","CCtrlRoutineHandler - EVENT_PLAY_INIT_FAIL:" + CCommController.MSG_PLAY_INIT_FAIL);
			// The event code -4 is replaced by ERR_PLAY_INIT (-6), the same code open returns when
			// resumePlayback fails; -2 likewise becomes ERR_RECORD_INIT (-5).
			controller.listenHandler.obtainMessage(
				ListenHandler.MSG_ERROR,
				CCommController.ERR_PLAY_INIT,
				 0,
				CCommController.MSG_PLAY_INIT_FAIL).sendToTarget();
			break;
			
		case CCommController.EVENT_RECORD_INIT_FAIL: // 初始化录音器
			Logger.shareInstance().writeLog("I-CCommController.txt","CCtrlRoutineHandler - EVENT_RECORD_INIT_FAIL:" + CCommController.MSG_RECORD_INIT_FAIL);
			controller.listenHandler.obtainMessage(
				ListenHandler.MSG_ERROR,
				CCommController.ERR_RECORD_INIT,
				0,
				CCommController.MSG_RECORD_INIT_FAIL).sendToTarget();
			break;
		}
	}

}
