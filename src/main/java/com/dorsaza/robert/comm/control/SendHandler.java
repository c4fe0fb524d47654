/*
 * Sends one 'C', 'D', 'P' or 'S' message as audio and waits for its reply. handleMessage takes the
 * frame type from msg.what and the payload from msg.obj, splits the payload into packets, turns
 * each packet into PCM through controller.playThread and plays it. It then waits on
 * controller.audioBuffer for a CtrlEvent reply, replaying the packet until a matching reply
 * arrives or the resend limit runs out. Failures go to controller.listenHandler as message 6 with
 * a negative code in arg1; success posts message 0 and, for C, P and S, the reply data.
 */
package com.dorsaza.robert.comm.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorsaza.robert.comm.link.FrameParser;
import com.dorsaza.robert.comm.link.PacketSplitter;
import com.dorsaza.robert.comm.link.PacketTool;
import com.dorsaza.robert.comm.util.StringUtil;

public class SendHandler extends Handler {
	final private static short HEADER_LEN = 8;

	final CCommController controller;
	
	private boolean exit = false;
	private short seq = 0;
	/**
	 * Resends allowed after a packet's first play: with 3 a packet is played up to four times,
	 * with 0 only once.
	 */
	private int resendLimit = 3;
	final private static int MAX_RESEND = 3;
	final private static int ACK_TIMEOUT = 2000;
	
	private PacketSplitter encoder;
	private FrameParser codec;
	
	public SendHandler(CCommController controller, Looper looper) {
		super(looper);
		
		this.controller = controller;
		
		final PacketTool link = new PacketTool();
		encoder = link;
		codec = link;
	}
	
	/**
	 * Sets the exit flag, interrupts the looper thread and queues a result-3 event, so a sender
	 * blocked in audioBuffer.get returns at once.
	 */
	public void stop() {
		exit = true;
		getLooper().getThread().interrupt();
		controller.audioBuffer.add(new CtrlEvent(controller, 3, -1, -1, null));
		Logger.shareInstance().writeLog("I-CCommController.txt", "curThreadID = " + getLooper().getThread().getId() + " name:" + getLooper().getThread().getName());
	}
	
	public void setRetryEnabled(final boolean isEnabled){
		if(isEnabled){
			resendLimit = MAX_RESEND;
		}else{
			resendLimit = 0;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (exit) {
			Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - mExit is true,return and loss all msgs");
			return;
		}
		
		byte[] input = (byte[]) msg.obj;
		final int inType = msg.what;
		// only 'C', 'D', 'P' and 'S' frames are sent
		switch (inType) {
		case 67:
		case 68:
		case 80:
		case 83:
			break;
		default:
			return;
		}
		
		int packetNum;
		byte inCmd = (byte) msg.what;
		// The codec is reset for each message, but its sequence number carries on from the
		// previous message.
		codec.reset();
		codec.setBlockSize(controller.setting.getFrameLength());
		codec.setSeqNo(seq);
		packetNum = encoder.splitToPackets((byte) inCmd, input);
		// The next message starts at this message's coded size plus the 8-byte header, cast to
		// short so it wraps past 32767.
		seq = (short) (codec.size() + HEADER_LEN);
		
		if (!controller.isDevicePresent()) {
			Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - Ready send but isDevicePresent = false,return");
			return;
		}
		Logger.shareInstance().writeLog("I-CCommController.txt", "ready clear NotifyQueue.");
		// Clearing drops replies left over from earlier sends so they can't be matched to this
		// one.
		controller.audioBuffer.clear();
		Logger.shareInstance().writeLog("I-CCommController.txt", "clear NotifyQueue complete.");
		
		byte[] lastData = null;
		CtrlEvent notify = null;
		for (int curSeq = 0; curSeq < packetNum; ++curSeq) {
			short[] buf = controller.playThread.decodeToPcm(
					encoder.getPacket(curSeq).getFrame());
			int time = 0;
			time = controller.playThread.getPcmDurationMs(buf);
			// A packet that plays for 500 ms waits up to 2500 ms for its reply.
			int timeout = time + ACK_TIMEOUT;
			Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - sub frame data [" + curSeq + "]:" + StringUtil.byte2HexStr(encoder.getPacket(curSeq).getFrame(), true));
			int count = 0;
			do {
				controller.playThread.resumePlayback();
				if (!controller.isDevicePresent()) {
					Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - Sending but isDevicePresent = false,return");
					return;
				}
				
				Logger.shareInstance().writeLog("I-CCommController.txt", "ready play [" + curSeq + "]" + encoder.getPacket(curSeq));
				controller.playThread.playPcmTagged(buf, inCmd, encoder.getPacket(curSeq).getSeqNo());
				Logger.shareInstance().writeLog("I-CCommController.txt", "play ok to queue");
				
				if ((inCmd != 65) && (inCmd != 78)) {
					notify = (CtrlEvent) controller.audioBuffer.get(timeout);
					if (exit) {
						Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - mExit is true,return");
						return;
					}
					
					if (notify != null) {
						int pktResult = notify.getResult();
						// Result 3 is the event queued by stop().
						if (pktResult == 3) {
							Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.REQ_EXIT");
							return;
						} else if (pktResult == 0) {
							// A 'D' packet is acknowledged by an 'A' (65) reply whose sequence is
							// one past the packet's; packet 20 needs an ACK with sequence 21.
							if ((inCmd == 68)
									&& (notify.getCommand() == 65)
									&& (notify.getSeq() == (short) (encoder.getPacket(curSeq).getSeqNo() + 1))) {
								Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.REQ_SUCC recv ACK");
								break;
							}
							// Other types succeed on a reply with their own command, and that
							// reply's data is kept for the final message.
							if ((inCmd != 68)
									&& (inCmd == notify.getCommand())) {
								lastData = notify.getData();
								Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.REQ_SUCC recv " + inCmd);
								break;
							}
							// A 'D' or 'M' (77) reply also completes a 'D' send, but only on its
							// last packet.
							if ((inCmd == 68)
									&& ((notify.getCommand() == 68) || ((notify.getCommand() == 77)))
									&& (packetNum - curSeq <= 1)) {
								Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.REQ_SUCC recv D/M " + notify.getCommand());
								break;
							}
						} else if (pktResult == 1) {
							controller.listenHandler.obtainMessage(6, -3, 0,
									"AudioTrack write data fail.")
									.sendToTarget();
							
							Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.REQ_WRITE_FAIL");
							return;
						} else {
							Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - HanoutNotify.FAIL");
						}
					} else {
						if (exit) {
							Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - mHandoutNotifyQueue.decrease null but mExit = true");
							return;
						} else {
							Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - mHandoutNotifyQueue.decrease null but mExit = false");
						}
					}
				} else {
					continue;
				}
				// A non-matching reply, an unknown result or a timeout each count as one failed
				// try.
				count++;
				if (count > this.resendLimit) {
					// A null reply means the last try timed out (-2); otherwise the replies were
					// wrong (-1).
					if(notify == null){
						Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - resend max times - timeout");
						controller.listenHandler.obtainMessage(6, -2, 0, "Wait ack of sended sub data timeout.").sendToTarget();
					}else{
						Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - resend max times - ACK ERROR");
						controller.listenHandler.obtainMessage(6, -1, 0, "Deal with ACK of sended sub data wrong.").sendToTarget();
					}
					return;
				}
				Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - resend - " + count);
			} while (true);
		}
		
		controller.listenHandler.obtainMessage(0, inType,
				0).sendToTarget();

		int idx = 0;
		// Only C, P and S carry reply data, sent as message 3, 1 and 4; a D send ends after the
		// message 0 above.
		switch (inType) {
		case 67:
			idx = 3;
			break;
		case 80:
			idx = 1;
			break;
		case 83:
			idx = 4;
			break;
		default:
			return;
		}

		controller.listenHandler.obtainMessage(idx, lastData).sendToTarget();
		Logger.shareInstance().writeLog("I-CCommController.txt", "SendHandler - send to ListenHandler - " + idx);
	}
}
