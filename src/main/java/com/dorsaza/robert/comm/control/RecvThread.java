/*
 * Reads raw packets from the decoder, reassembles them into frames, and answers data packets with
 * ACK or NAK on its own thread. Each complete frame is posted to audioBuffer and, for data and
 * message types, also to listenHandler; assembly failures are reported as ERR_UNPACK. The loop
 * runs until requestStop and, on exit, posts a closing CtrlEvent with code 3.
 */
package com.dorsaza.robert.comm.control;

import android.os.Message;

import com.dorsaza.robert.comm.link.CommPacket;
import com.dorsaza.robert.comm.link.FrameParser;
import com.dorsaza.robert.comm.link.PacketAssembler;
import com.dorsaza.robert.comm.link.PacketSplitter;
import com.dorsaza.robert.comm.link.PacketTool;

/**
 * ++-------------------------------------------------------------------++<br>
 * ||&nbsp;&emsp;接收线程。接收数据包且分发到不同的消息队列。 <br>
 * ++-------------------------------------------------------------------++<br>
 *
 */
public class RecvThread extends Thread
{
	final CCommController controller; //外层的控制器
	protected boolean stopped = false; //是否停止？
	
	protected static final long TIMEOUT_NONE = 0L; //永远等待。
	
	//组装器：frameA用于接收组包，frameB用于发送分包。
	protected PacketTool frameA = new PacketTool();
	/**
	 * The parser and sink fields are aliases of frameA and frameB, so reset or setSeqNo on sinkB
	 * changes what sinkA splits.
	 */
	protected PacketTool frameB = new PacketTool();
	protected PacketAssembler parserA = frameA;  //最新包的解析模块。
	protected FrameParser parserB = frameA; //最新包的解析模块。
	protected PacketSplitter sinkA = frameB;  //解析指令输出模块。
	protected FrameParser sinkB = frameB;  //解析指令输出模块。

	protected RecvThread(CCommController controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * Builds the reply frames with frameB and hands them straight to the player, bypassing
	 * sendHandler, so cancel never removes an ACK or NAK. Example: a null body with ackNum 5
	 * resets the splitter, sets the block size to the frame length and the sequence to 5, and then
	 * plays each resulting frame.
	 */
	private void sendAck(byte[] desireSendData, final byte header,
						 final short ackNum)
	{
		final String methodDescribe = "SendDataWithoutACK";
		
		//调试信息
		Logger.shareInstance().writeLog("I-CCommController.txt", 
										RecvThread.class.getSimpleName() + " "+methodDescribe + " ["+header+"]["+ackNum+"]");

		//分包
		sinkB.reset();
		sinkB.setBlockSize(controller.setting.getFrameLength());
		sinkB.setSeqNo(ackNum);
		int packetCount = sinkA.splitToPackets(header, desireSendData);

		//发送包
		for (int i = 0; i < packetCount; i++)
		{
			CommPacket packet = sinkA.getPacket(i);
			byte[] waitSendData = packet.getFrame();
			controller.playThread.playEncoded(waitSendData);
		}
	}
	
	//停止接收
	public void requestStop()
	{
		// This does not block: one packet already polled may still be handled before the flag is
		// seen.
		stopped = true;
		interrupt();
	}
	

	@Override
	public void run() {
		super.run();
		// Stale decoder input is flushed once, before the first poll.
		controller.decodeThread.flush();
		for (;;)
		{
			// A null result is simply skipped; the stop flag is checked either way.
			byte[] readData = controller.decodeThread.pollDataAt(TIMEOUT_NONE);
			if (readData != null)
			{
				CommPacket packet = new CommPacket(readData);

				//接口包状况
				int addReturn = parserA.addPacket(packet);
				// type and seqNo come from the packet just received, so ACK numbers follow that
				// packet.
				byte type = packet.getType();
				int seqNo = packet.getSeqNo();
				byte[] data = packet.getData();
				int length = packet.getLength();
				Message message = null;

				if (0 == addReturn)
				{
					//数据完整
					byte[] frameData = parserA.joinPackets();
					Logger.shareInstance().writeLog("I-CCommController.txt", "RecvThread - FRAME_SUCCESS - "+type);
					controller.audioBuffer.post(new CtrlEvent(this.controller,
															0,
															type,
															seqNo,
															frameData));
					switch (type)
					{
					case 68: // 数据包
						// The ACK carries seqNo + 1 cast to short, so seqNo 32767 wraps to -32768.
						sendAck(null, (byte) 65, (short)(seqNo + 1)); //回复ACK
						message = controller.listenHandler
							.obtainMessage(ListenHandler.MSG_DATA, frameData);
						message.sendToTarget(); //返回处理数据
						break;
					case 77: // 消息包
						message = controller.listenHandler
							.obtainMessage(ListenHandler.MSG_MESSAGE, frameData);
						message.sendToTarget();  //返回处理指定
						break;
					default:
						Logger.shareInstance().writeLog("I-CCommController.txt", "RecvThread - FRAME_SUCCESS - ??? "+type);
					}
				}
				else if(-10 == addReturn //未接收完整
						|| -11 == addReturn)  //重复的数据被忽略。
				{
					Logger.shareInstance().writeLog("I-CCommController.txt", "RecvThread - FRAME_NOT_OVER or REPEAT "+addReturn);
					if (packet.getType() == 68)
					{
						sendAck(null, (byte) 65, (short)(seqNo + 1)); //回复ACK
					}
				}
				else
				{
					Logger.shareInstance().writeLog("I-CCommController.txt", "RecvThread - FRAME_FAIL "+addReturn+" and SEND NAK " + (seqNo + 1));
					if (packet.getType() == 68)
					{
						// Only data packets get a NAK, but every failure, of any type, raises
						// ERR_UNPACK to the listener.
						sendAck(null, (byte) 78, (short)(seqNo + 1)); //回复NAK
					}
					
					//返回错误
					message = controller.listenHandler.obtainMessage(
						ListenHandler.MSG_ERROR,
						CCommController.ERR_UNPACK,
						 0,
						CCommController.MSG_UNPACK_FAIL);
					message.sendToTarget();
				}
			}
			

			if (stopped)
				break;
		}
		// Posted once after the loop ends, matching the event cancelPending posts.
		controller.audioBuffer.post(new CtrlEvent(this.controller,
				3,
				-1,
				-1,
				null)); //填充终结对象

	}

}
