/*
 * Frames and unframes a byte protocol carried over a Bluetooth stream. Each frame is STX, a type
 * byte, a two-byte frame number, a two-byte big-endian length, the data, an XOR checksum (LRC) and
 * a trailer. packFrame and packBluetoothFrame build CommPacket objects, readFrame and receiveFrame
 * pull bytes off an InputStream, and unpackFrame checks a byte list and fills a CommFrame.
 * encodeBits, parseBitString and unpackBits convert between bytes and an 11-bit-per-byte serial
 * form. All state is static and shared by every call: protocol version, block size, send and
 * receive frame numbers, the queue of partial packets and the first-frame flag. configure sets
 * most of it in one call; until then the version is 0, the block size 0 and the sync list empty.
 */
package com.dorsaza.bluetooth.comm.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/**
 * 基于蓝牙的通许基础协议， 这里封装打包，解包等功能
 * <p>帧类型：65(A) 命令，67(C) 取消，68(D) 数据，77(M) 消息，78(N) NAK，80(P) 参数，83(S) 关机。
 */
public class FrameUtil {

	/**
	 * 日志标签。
	 */
	public static final String TAG = "FRAMEUTIL";

	/**
	 * 命令执行成功：返回结果
	 */
	public static final int RESULT_OK = 0;
	/**
	 * Bytes around the data: STX, type, two frame-number bytes, two length bytes, LRC and trailer,
	 * so a whole frame is the data length plus 8.
	 */
	public static final short HEADER_OVERHEAD = 0x08;
	public static final int ERR_STX = -1;
	public static final int ERR_LENGTH = -2;
	public static final int ERR_TYPE = -3;
	public static final int ERR_LRC = -4;
	public static final int ERR_ETX = -5;
	public static final int ERR_IGNORED = -11;//忽略，不响应
	public static final int ERR_FRAME_NUMBER = -12;
	public static final int ERR_PROTOCOL = -13;
	public static final int ERR_STATE = -14;
	/**
	 * Returned by unpackFrame for a version 1 middle packet (ETB trailer) that passed its checks
	 * and was queued; the joined message comes later with the ETX packet.
	 */
	public static final int RESULT_FRAME_COMPLETE = 1;
	/**
	 * Bits per serial character: start bit 0, eight data bits least significant first, a parity
	 * bit, and stop bit 1.
	 */
	public static final int BIT_FRAME_SIZE = 11;
	public static final int RESULT_RETRY = HEADER_OVERHEAD + 4;
	/**
	 * The bit-level codes are offsets from ERR_LENGTH, giving -6 down to -11, so ERR_SKIP has the
	 * same value as ERR_IGNORED.
	 */
	public static final int ERR_BIT_COUNT = ERR_LENGTH - 4;
	public static final int ERR_BIT_CHAR = ERR_LENGTH - 5;
	public static final int ERR_START_BIT = ERR_LENGTH - 6;
	public static final int ERR_PARITY_BIT = ERR_LENGTH - 7;
	public static final int ERR_STOP_BIT = ERR_LENGTH - 8;
	public static final int ERR_SKIP = ERR_LENGTH - 9;
	/**
	 * Largest data slice per packet when packFrame splits a version 1 message; set by setBlockSize
	 * or configure.
	 */
	private static int blockSize;
	/**
	 * Kept in 0..65535 by setSendFrameNumber. It is advanced by 8 per packed message and updated
	 * from accepted A and P frames in unpackFrame.
	 */
	private static int sendFrameNumber = 0;
	/**
	 * Expected number of the next version 1 DATA frame; after an accepted DATA frame it becomes
	 * that frame's number plus one.
	 */
	private static int recvFrameNumber = 0;
	/**
	 * 0 selects the fixed-number format and 1 the numbered, split format; any other value makes
	 * packFrame return null and unpackFrame return ERR_PROTOCOL.
	 */
	private static byte protocolVersion;

	/* 以下为传输层协议用到的控制字符*/
	private static final byte STX = 0x02; //帧启始符
	private static final byte ETX = 0x03; //帧终止符
	/**
	 * Trailer of every version 1 packet except the last of a message.
	 */
	private static final byte ETB = 0x17; //帧中终止符

	/**
	 * Filled by configure and attached as the payload of every packet built by packFrame.
	 */
	private static final List syncBytes = new ArrayList();
	/**
	 * Holds version 1 ETB packets until the ETX packet of the same message arrives. It is cleared
	 * after the joined message is checked, and by a version 0 packFrame for types other than A and
	 * N.
	 */
	private static Queue frameQueue = new LinkedList();

	public static byte getProtocolVersion() {
		return protocolVersion;
	}

	/**
	 * 到连接的数据流中读取一帧数据。<p>读取到的数据存放到指定的缓冲区。<br/>
	 * @param input 数据流。
	 * @param buf 存放数据的缓冲区。
	 * @param length 缓冲区的尺寸。
	 * @param timeout 超时时限(毫秒)。
	 * @return 读取到的数据长度。
	 */
	public static int readFrame(InputStream input, byte[] buf,int length, int timeout) {
		// Reads the six header bytes first, takes the length from header bytes 4 and 5, then reads
		// length + 2 more bytes (data, LRC, trailer) into buf after the header. The result is
		// header bytes plus body bytes: a complete frame with 5 data bytes gives 6 + 7 = 13, which
		// is length + HEADER_OVERHEAD. It returns 0 on a short header or an out-of-range length,
		// and whatever arrived when the timeout ends.
		long startTime = System.currentTimeMillis();
		byte[] framHeadBuf = new byte[length];
		BtLog.d(TAG, "bluetoothReadMsg read...");
		int readLen = 0;
		int headLen = 0;
		int isFrame = 0;
		int burstSize = length;
		try {
			// burstSize starts at the buffer size and is cut to the body size once the header is
			// known, so the loop ends when the body is in or time runs out.
			while ((System.currentTimeMillis()-startTime)<timeout && readLen < burstSize) {
				int available = input.available();
				if(available!=0)
				{
					if(isFrame == 0){
					int headWant = Math.min(6, framHeadBuf.length);
					headLen  = input.read(framHeadBuf, 0, headWant);
					// A single read may return fewer bytes than asked. Reading continues until six
					// header bytes arrive, read returns -1 for end of stream, or the timeout
					// passes.
					while (headLen >= 0 && headLen < headWant && (System.currentTimeMillis()-startTime)<timeout) {
						if (input.available() == 0) {
							Thread.sleep(10);
							continue;
						}
						int more = input.read(framHeadBuf, headLen, headWant - headLen);
						if (more < 0) {
							break;
						}
						headLen += more;
					}
					if (headLen < 6) {//读到的帧头不足6个字节，算读取失败
						BtLog.d(TAG, "head length is less than 6");
						return 0;
					}
					// Big-endian 16-bit length, e.g. 0x01 0x2C gives 300. The cast to short makes
					// values of 0x8000 and above negative, which the next check rejects.
					short frameLength = (short) (framHeadBuf[5] & 0xFF | framHeadBuf[4] << 8);
					BtLog.d(TAG,"framHeadBuf--recv len="+headLen+",frameLength="+frameLength);
					// Rejects a frame whose full size, length + 8, would not fit in buf.
					if (frameLength < 0 || frameLength + HEADER_OVERHEAD > buf.length) {
						BtLog.d(TAG, "frame length out of range");
						return 0;
					}
					/* 将读到的头数据拷贝到返回的数据缓冲区。*/
					System.arraycopy(framHeadBuf, 0, buf, 0, 6);
					// Body still to read: the data plus the LRC byte and the trailer byte.
					burstSize = frameLength + 2;
					}
				}else{
					Thread.sleep(10);
				}
				// Runs once, right after the header; from then on isFrame is 1 and the header
				// branch is skipped.
				if (isFrame == 0 && available != 0) {
					/* 读完帧头后重新获取可读长度。*/
					available = input.available();
					isFrame = 1;
				}
				if(available!=0){
					int subLen;
					// Takes what is available but never more than the rest of the body, so bytes
					// of a following frame stay in the stream.
					if(available >= 0 && readLen+available <= burstSize){
						subLen = available;
					}else{
						subLen = burstSize - readLen;
					}
					// Body bytes go right after the six header bytes.
					int destOffset = readLen + 6;
					// Also keeps the copy inside buf; when no room is left the loop ends.
					if (subLen > buf.length - destOffset) {
						subLen = buf.length - destOffset;
					}
					if (subLen <= 0) {
						break;
					}
					byte[] temp = new byte[subLen];
					int readNum2 = input.read(temp);
					BtLog.d(TAG, "input.read() success,len=" + readNum2);
					if (readNum2 != 0) {
						System.arraycopy(temp, 0, buf, readLen + 6,readNum2);
					readLen += readNum2;
					}
				}else{
					Thread.sleep(10);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException before any body byte sets the body count to -1 in the returned sum;
			// otherwise the bytes already read are kept in it.
			if (readLen == 0) {
				readLen = -1;
			}
		}catch( InterruptedException e){
			e.printStackTrace();
		}
		BtLog.d(TAG, "receive length:"+readLen+ headLen);
		return readLen + headLen;
	}

	/**
	 * Decodes a string of '0' and '1' characters, 11 per byte, appending each decoded byte to atr.
	 * Any other character gives ERR_BIT_CHAR. Bytes decoded before an error stay in atr.
	 */
	public static int parseBitString(String bitStr, List<Byte> atr) {

		BitSet totalBits = new BitSet();
		BitSet bitSet;
		byte b;
		int lenRemain;

		// Trailing characters that do not fill a group are dropped, so 25 characters become 22,
		// two groups; a result of no characters gives ERR_BIT_COUNT.
		if (bitStr.length() % BIT_FRAME_SIZE != 0)
			bitStr = bitStr.substring(0,bitStr.length() - bitStr.length() % BIT_FRAME_SIZE);

		if (bitStr.length() == 0 || bitStr.length() % BIT_FRAME_SIZE != 0)
			return ERR_BIT_COUNT;

		for (int i = 0; i < bitStr.length(); i++) {
			if (bitStr.charAt(i) == '1') {
				totalBits.set(i, true);
			} else if (bitStr.charAt(i) == '0') {
				totalBits.set(i, false);
			} else {
				return ERR_BIT_CHAR;
			}
		}
		int bitCount = 0;
		// Each pass takes the 11-bit group from s up to s + 11.
		for ( int s = 0, e; s < bitStr.length(); s = e)
		{
			e = s + BIT_FRAME_SIZE;
			bitSet = totalBits.get(s, e);
			b = 0;
			// The bound is BitSet.length(), the index of the highest set bit plus one, so bits
			// after the last 1 in the group are not visited.
			for (int i = 0; i < bitSet.length(); i++) {
				if (i == 0) {
					if (bitSet.get(i) == true)
						return ERR_START_BIT;
				} else if (i == BIT_FRAME_SIZE - 2) {
					lenRemain = bitCount % 2;
					// 条件不可能同时成立，校验位实际不检查
					if (lenRemain == 0 && bitSet.get(i) == true && lenRemain == 1 && bitSet.get(i) == false)
						return ERR_PARITY_BIT;
				} else if (i == BIT_FRAME_SIZE - 1) {
					if (bitSet.get(i) == false)
						return ERR_STOP_BIT;
				} else { //读取字符
					// Data bit at position i (1..8) becomes bit i-1 of the byte, so the group 0,
					// 10000000, 1, 1 decodes to 0x01.
					if (bitSet.get(i) == true) {
						bitCount++;

						byte tempB = 0x01;
						// A 1 at position 8 sets bit 7, which makes the byte negative, e.g. -128
						// when it is the only data bit.
						b |= tempB << (i - 1);
					}
				}
			}
			atr.add(b);
			bitSet.clear();
		}
		return RESULT_OK;
	}

	/**
	 * 解包数据帧，并验证错误性。<br>
	 * @param atr 打包信息存放的队列。
	 * @param rxFrame 接收
	 * @return 结果码
	 */
	public static int unpackFrame(List atr,  CommFrame  rxFrame) {

		// Checks one whole frame held as a list of Byte objects and, on success, stores its type
		// and data in rxFrame. Version 0 ignores the frame number. Version 1 also checks the frame
		// number against the shared send and receive numbers, queues ETB packets and joins them
		// when the ETX packet arrives. For M (77) frames several format errors return ERR_IGNORED
		// instead of their own code.
		byte calcLRC = 0;
		short length = 0;

		if(getProtocolVersion() == 0){
			int i = 0;
			// STX and type are read before the 8-byte minimum is checked, so two bytes are the
			// least that can be inspected.
			if (atr.size() < 2) {
				return ERR_LENGTH;
			}
		/* 一帧数据起始符是否为STX。*/
			if (STX != (byte)((Byte) atr.get(i++)).byteValue()) {
				return ERR_STX;
			}
		/* 检查帧类型。*/
			byte frameType = (byte) ((Byte) atr.get(i++)).byteValue();
			if (65 != frameType &&
					68 != frameType &&
					80 != frameType &&
					67 != frameType &&
					83 != frameType &&
					77 != frameType && 78 != frameType) {
				return ERR_TYPE;
			}
			// The LRC covers type, frame number, length and data, but not STX or the trailer.
			calcLRC ^= frameType;
			if (atr.size() < 8) {
				if (frameType == 77)
					return ERR_IGNORED;
				else
					return ERR_LENGTH;
			}
			// Version 0 does not check the frame number bytes; they only feed the LRC.
			calcLRC ^= ((Byte) atr.get(i++)).byteValue();
			calcLRC ^= ((Byte) atr.get(i++)).byteValue();
			// High byte shifted by 8, low byte masked to 0..255; e.g. 0x00 0x0A gives 10.
			length = (short) ((short)(((Byte) atr.get(i)).byteValue() << 8) |
					((short) (((Byte) atr.get(i + 1)).byteValue()) & 0xff));
			calcLRC ^= ((Byte) atr.get(i++)).byteValue();
			calcLRC ^= ((Byte) atr.get(i++)).byteValue();
			BtLog.d(TAG, "length" + length);
			// Only D, P and M carry data, and their length must equal the list size minus 8; A, C,
			// S and N must declare length 0.
			if (65 != frameType && 67 != frameType && 83 != frameType && 78 != frameType) {
				if (length != atr.size() - HEADER_OVERHEAD) {
					if (frameType == 77) {
						BtLog.e(TAG, "type is MESSAGE,ignore the error");
						return ERR_IGNORED;
					} else {
						BtLog.d(TAG, "PACKLIST SIZE=" + atr.size() + "Length=" + length);
						return ERR_LENGTH;
					}
				}
			} else if (length != 0) {
				return ERR_LENGTH;
			}
		/* APDU is ok! */
			int k = 0;
			ArrayList receiveMsg = new ArrayList();
			// i is 6 here, so the data spans indices 6 to 5 + length, the LRC is at 6 + length and
			// the trailer at 7 + length.
			for (k=i; k< length+i; k++) {
				calcLRC = (byte) (calcLRC ^ (byte) ((Byte) atr.get(k)).byteValue());
				receiveMsg.add((Byte) atr.get(k));
			}
			byte receivedLRC = ((Byte) atr.get(k++)).byteValue();
			if (calcLRC != receivedLRC) {
				if (frameType == 77) {
					BtLog.e(TAG, "type is MESSAGE,ignore the error");
					return ERR_IGNORED;
				} else {
					return ERR_LRC;
				}
			}

			if (ETX != ((Byte) atr.get(k)).byteValue()) {
				if (frameType == 77) {
					BtLog.e(TAG, "type is MESSAGE,ignore the error");
					return ERR_IGNORED;
				} else {
					return ERR_ETX;
				}
			} else {
				// C, S, A and N return with null items; D, P and M fall through and carry the
				// collected data.
				String s;
				if (frameType == 68){
					s ="Receive Data";
					BtLog.d(TAG, s);
				} else if (frameType == 67) {
					s ="Receive Cancel";
					BtLog.d(TAG, s);
					rxFrame.setMode(frameType);
					rxFrame.setItems(null);
					return RESULT_OK;
				} else if (frameType == 83) {
					s ="Receive ShutDown";
					BtLog.d(TAG, s);
					rxFrame.setMode(frameType);
					rxFrame.setItems(null);
					return RESULT_OK;
				} else if (frameType == 65 || frameType == 78) {
					s ="Receive Command or NAK";
					BtLog.d(TAG, s);
					rxFrame.setMode(frameType);
					rxFrame.setItems(null);
					return RESULT_OK;
				} else if (frameType == 80) {
					s ="Receive Paramater";
					BtLog.d(TAG, s);
				} else if (frameType == 77) {
					s ="Receive Message";
					BtLog.d(TAG, s);
				}
				rxFrame.setMode(frameType);
				rxFrame.setItems(receiveMsg);
				return RESULT_OK;

			}
		}else if(getProtocolVersion() == 1){
				// tempPacket collects the fields so the LRC can be recomputed from them and the
				// packet can be queued.
				CommPacket tempPacket = new CommPacket();
				int i = 0;
				if (atr.size() < 2) {
				BtLog.e("WAV2CMD", "Unpack FRAME_LENGTH_ERROR");
				return ERR_LENGTH;
			}

			/* 一帧数据起始符是否为STX。*/
			if (STX != (byte)((Byte) atr.get(i++)).byteValue()) {
				BtLog.e("WAV2CMD", "Unpack FRAME_STX_ERROR");
				return ERR_STX;
				} else {
					tempPacket.setType( STX );
				}

				/* 检查帧类型。*/
				byte frameType = (byte) ((Byte) atr.get(i++)).byteValue();
				if (65 != frameType &&
						68 != frameType &&
						80 != frameType &&
						67 != frameType &&
						83 != frameType &&
						77 != frameType && 78 != frameType) {
					BtLog.e("WAV2CMD", "Unpack FRAME_TYPE_ERROR");
					return ERR_TYPE;
				} else {
					tempPacket.setSubtype(frameType);
				}
				if (atr.size() < 8) {
					if (frameType == 77) {
						BtLog.e("WAV2CMD", "Unpack FRAME_IGNORE_ERROR");
						return ERR_IGNORED;
					} else {
						BtLog.e("WAV2CMD", "Unpack FRAME_TYPE_ERROR [2]");
						return ERR_LENGTH;
					}
				}
				/* 检查帧序号。*/
				int temp = (((Byte) atr.get(i++)).byteValue() << 8) & 0xff00;
				int frameNum = temp | (((Byte) atr.get(i++)).byteValue()) & 0xff;
			BtLog.e(TAG, "current FrameNumber:" + frameNum + " expect FrameNumber:" + FrameUtil.getRecvFrameNumber());
				boolean frameNumIsOk = false;
				boolean isRepeat = false;
				// Bit 1 requests a send-number update and bit 2 a receive-number update; both are
				// applied only after the LRC passes.
				int bSet = 0;
				int nextTxFrameNumber=0;
				int nextRxFrameNumber=0;

				// DATA is accepted when it is the first DATA since resetFirstFrame or equals the
				// expected receive number, which then becomes this number plus one. A number one
				// below the expected one is a resend. The short casts make the compare wrap at
				// 65536: expected 0 and received 0xFFFF differ by 1, a resend.
				if(68 == frameType){//接收DATA类型
					if(firstFrame || (short)(frameNum-FrameUtil.getRecvFrameNumber()) == 0){
							frameNumIsOk = true;
							isRepeat = false;
							nextRxFrameNumber = (short)(frameNum +1);
							bSet= bSet |2;
				}else if ((short)(FrameUtil.getRecvFrameNumber()-frameNum) == 1 ){
						frameNumIsOk = false;
						isRepeat = true;
						BtLog.e(TAG, "接收DATA重发\ufffd?..接收到的 frame = " + frameNum + " 保存的recvframe = " + FrameUtil.getRecvFrameNumber());
					}else{
						frameNumIsOk = false;
						isRepeat = false;
						BtLog.e(TAG, "接收DATA帧错\ufffd?..接收到的 frame = " + frameNum + " 保存的recvframe = " + FrameUtil.getRecvFrameNumber());
					}
				}else if (80 == frameType){ // 接收参数类型
					frameNumIsOk = true;
					isRepeat = false;
					bSet= bSet | 1;
					nextTxFrameNumber= (short)(FrameUtil.getSendFrameNumber()+1);
				}else if (65 == frameType){ // 接收应答类型
					if((short)(frameNum-FrameUtil.getSendFrameNumber()) == 1) {  //比保存的发送帧序号大1，是第一次接收到有效应答
						frameNumIsOk = true;
						isRepeat=false;
						nextTxFrameNumber=(short)(frameNum);
						bSet= bSet | 1;
					} else if((short)(FrameUtil.getSendFrameNumber() - frameNum) == 0){
						frameNumIsOk = false;
						isRepeat=true;
						BtLog.e(TAG, "接收重发应答\ufffd?..接收到的 frame = " + frameNum + " 保存的sendframe = " + FrameUtil.getSendFrameNumber());
					}else{
						frameNumIsOk = false;
						isRepeat=false;
						BtLog.e(TAG, "接收错误应答\ufffd?..接收到的 frame = " + frameNum + " 保存的sendframe = " + FrameUtil.getSendFrameNumber());
					}

				}else {
					// C, S, M and N are not checked against either number and change neither.
					frameNumIsOk = true;
					isRepeat = false;
					BtLog.e(TAG, "接收其他类型不判\ufffd?.."+"接收frame = " + frameNum + " 保存recvframe = " +FrameUtil.getRecvFrameNumber() +" 保存sendframe = "+ FrameUtil.getSendFrameNumber() );
				}
				tempPacket.setSerial(frameNum);
			/* 检查数据长度。*/
			length = (short) ((short)(((Byte) atr.get(i)).byteValue() << 8) |
					((short) (((Byte) atr.get(i + 1)).byteValue()) & 0xff));
			i += 2;
			BtLog.d(TAG, "length" + length);
			// Same length rule as version 0, with M mismatches ignored.
			if (65 != frameType && 67 != frameType && 83 != frameType && 78 != frameType) {
				if (length != atr.size() - HEADER_OVERHEAD) {
					BtLog.d(TAG, "PACKLIST SIZE=" + atr.size() + "Length=" + length);
					if (frameType == 77)
						return ERR_IGNORED;
					else
						return ERR_LENGTH;
				}
			} else if (length != 0) {
				return ERR_LENGTH;
			}
				tempPacket.setLength(length);
				ArrayList aMsg = new ArrayList();
				int k;
				for (k=i; k< length+i; k++) {
					aMsg.add((Byte) atr.get(k));
				}
				tempPacket.setPrefix(aMsg);

				// After the data loop k sits on the LRC byte. The byte after it must be ETB (more
				// packets follow) or ETX (last packet).
				byte getLrc = ((Byte) atr.get(k++)).byteValue();
				tempPacket.setChecksum(getLrc);
				if (ETB != ((Byte) atr.get(k)).byteValue() && ETX != ((Byte) atr.get(k)).byteValue()) {
					if (frameType == 77)
						return ERR_IGNORED;
					else
						return ERR_ETX;
				}
				tempPacket.setTrailer(((Byte) atr.get(k)).byteValue());
				BtLog.d("LRC","^^^^^^^recv data^^^^^^");
				if (ETB == ((Byte) atr.get(k)).byteValue()){
					BtLog.d(TAG, "Recv Frame ETB");
					// A middle packet's LRC covers only its own type, number, length and data, the
					// per-packet sum packFrame writes. A mismatch returns ERR_LRC for every type,
					// M included.
					byte lrcTemp = 0;

					List packList = tempPacket.getPrefix();
					lrcTemp = (byte) (lrcTemp ^ tempPacket.getSubtype());
					lrcTemp = (byte) (lrcTemp ^ (byte) ((tempPacket.getSerial() >> 8) & 0xFF));	// Frame Number
					lrcTemp = (byte) (lrcTemp ^ (byte) (tempPacket.getSerial() & 0xFF));		// Frame Number
					lrcTemp = (byte) (lrcTemp ^ (byte) ((tempPacket.getLength() >> 8) & 0xFF));	// Frame Length
					lrcTemp = (byte) (lrcTemp ^ (byte) (tempPacket.getLength() & 0xFF));		// Frame Length
					for (int s = 0; s < packList.size(); s++) {
						lrcTemp = (byte) (lrcTemp ^ (Byte) packList.get(s));
					}
					if (lrcTemp != tempPacket.getChecksum()) {
						BtLog.e("LRC", "ETB LRC WRONG " + tempPacket.getSubtype() + " LRC=" + lrcTemp + ":" + tempPacket.getChecksum());
						return ERR_LRC;
					}else{

						BtLog.d("LRC", "ETB LRC OK"+ tempPacket.getSubtype() + " LRC=" + lrcTemp);
						//判断接收的数据如果帧号不正确则不处理
						rxFrame.setFlag(false);  //末帧标志
						// Only in-sequence packets are queued and move the frame numbers; a resend
						// returns 11 and any other wrong number returns ERR_FRAME_NUMBER.
						if (frameNumIsOk) {
							BtLog.e("LRC", "ETB Add queue");
							frameQueue.offer(tempPacket);		//将数据包放入队列
							rxFrame.setMode(tempPacket.getSubtype());
							rxFrame.setItems(tempPacket.getPrefix());

							rxFrame.setCount(tempPacket.getSerial());
							BtLog.e(TAG, "ETB 正确");

							if ((bSet&1)==1){	//数据包正确，则更新帧号
								FrameUtil.setSendFrameNumber((short)nextTxFrameNumber);
								BtLog.e(TAG,"发\ufffd?帧号更新 = " + FrameUtil.getSendFrameNumber());
							}
							if ((bSet&2)==2){	//数据包正确，则更新帧号
								FrameUtil.setRecvFrameNumber((short)nextRxFrameNumber);
								BtLog.e(TAG,"接收帧号更新 = " + FrameUtil.getRecvFrameNumber());
							}

							// The first accepted DATA packet clears firstFrame, so later DATA
							// packets must match recvFrameNumber.
							if(68==frameType && firstFrame == true){
								firstFrame = false;
								firstFrameNumber = (short)frameNum;
								BtLog.e(TAG, "重置首帧  = " + FrameUtil.firstFrameNumber);
							}
							return RESULT_FRAME_COMPLETE;
						}
						else{
							if (isRepeat){
								return 11;
							}else {
								BtLog.e(TAG, "FrameNumber is Wrong");
								return ERR_FRAME_NUMBER;
							}
						}
					}
				} else {

					BtLog.d(TAG, "Recv Frame ETX");
					rxFrame.setFlag(true);
					/*总结所有队列收到的消息*/
					if (frameNumIsOk) {
						byte lrcAdd = 0;
						int isFirst = 1;
						List packMsg = new ArrayList();
						BtLog.e("LRC","ETB num = " + frameQueue.size());
						for (Iterator it = frameQueue.iterator(); it.hasNext();){
							CommPacket packetTemp = (CommPacket) it.next();
							// Queued packets of another type are skipped and their data is left
							// out of the message.
							if(null!=packetTemp.getPrefix()){
								if(packetTemp.getSubtype() != tempPacket.getSubtype()){
									BtLog.e("LRC", "发现不同TYPE \ufffd?"+ tempPacket.getSubtype() + " frameType = "+packetTemp.getSubtype());
									continue;
								}
								packMsg.addAll(packetTemp.getPrefix());
							}
							// Only the first packet that is not skipped supplies the type and
							// frame number to the sum.
							if (isFirst == 1) {
								lrcAdd = (byte)(lrcAdd ^ packetTemp.getSubtype());
								lrcAdd = (byte)(lrcAdd ^ (byte) ((packetTemp.getSerial() >> 8) & 0xFF));	// Frame Number
								lrcAdd = (byte)(lrcAdd ^ (byte) (packetTemp.getSerial() & 0xFF));		// Frame Number
								isFirst = 0;
							}
						}
						//计算自身的帧数据
						if (tempPacket.getPrefix() != null) packMsg.addAll(tempPacket.getPrefix());
						// With nothing queued the message is this single packet, and its own type
						// and number are used.
						if (isFirst == 1) {		// 合报文的首帧
							lrcAdd = (byte)(lrcAdd ^ tempPacket.getSubtype());
							lrcAdd = (byte)(lrcAdd ^ (byte) ((tempPacket.getSerial() >> 8) & 0xFF));	// Frame Number
							lrcAdd = (byte)(lrcAdd ^ (byte) (tempPacket.getSerial() & 0xFF));	// Frame Number
						}
						// Total length as two bytes, high byte first; 600 gives 0x02 then 0x58.
						lrcAdd = (byte)(lrcAdd ^ (byte) ((packMsg.size() >> 8) & 0xFF));
						lrcAdd = (byte)(lrcAdd ^ (byte) (packMsg.size() & 0xFF));
						BtLog.e(TAG,"All Frame Size"+packMsg.size());
						for (int j = 0; j < packMsg.size(); j++) {
							lrcAdd = (byte)(lrcAdd ^ (Byte) packMsg.get(j));
						}
						BtLog.d(TAG, "clacLRC:" + lrcAdd + " compareLRC:" + getLrc);
						if(lrcAdd == getLrc){
							BtLog.e("LRC", "Clear Frame Queue");
							BtLog.e(TAG, "ETX 正确");
							frameQueue.clear(); //如果LRC校验正确则清空队列
							rxFrame.setMode(tempPacket.getSubtype());
							rxFrame.setItems(packMsg);
							if ((bSet&1)==1){	//数据包正确，则更新帧号
								FrameUtil.setSendFrameNumber((short)nextTxFrameNumber);
								BtLog.e(TAG,"发\ufffd?帧号更新 = " + FrameUtil.getSendFrameNumber());
							}
							if ((bSet&2)==2){	//数据包正确，则更新帧号
								FrameUtil.setRecvFrameNumber((short)nextRxFrameNumber);
								BtLog.e(TAG,"接收帧号更新 = " + FrameUtil.getRecvFrameNumber());
							}
							if(68==frameType && firstFrame == true){
								firstFrame = false;
								firstFrameNumber = (short)frameNum;
								BtLog.e(TAG, "重置首帧  = " + FrameUtil.firstFrameNumber);
							}
							BtLog.d("LRC", "ETX LRC OK "+ tempPacket.getSubtype() + " LRC = " + lrcAdd);
							// Returns RESULT_OK with the joined message in rxFrame; this path does
							// not set the frame count.
							return RESULT_OK;
						}else{
							BtLog.e("LRC", "ETX LRC WRONG "+ tempPacket.getSubtype());
							frameQueue.clear(); //合报文LRC错误也清空队列，不留给下一条报文
							if (frameType == 77)
								return ERR_IGNORED;
							else {
								return ERR_LRC;
							}
						}
					} else {
							BtLog.e(TAG, "FrameNumber is Wrong");
							// With a wrong number the packet is checked on its own LRC. XOR of
							// sign-extended bytes in an int keeps the same sign extension, so
							// comparing with the byte LRC is exact.
							int lrcTemp = 0;
							List packList = tempPacket.getPrefix();
							lrcTemp = (lrcTemp ^ tempPacket.getSubtype());
							lrcTemp = (lrcTemp ^ (byte) ((tempPacket.getSerial() >> 8) & 0xFF));	// Frame Number
							lrcTemp = (lrcTemp ^ (byte) (tempPacket.getSerial() & 0xFF));		// Frame Number
							lrcTemp = (lrcTemp ^ (byte) ((tempPacket.getLength() >> 8) & 0xFF));	// Frame Length
							lrcTemp = (lrcTemp ^ (byte) (tempPacket.getLength() & 0xFF));		// Frame Length
							if (packList != null) {
								for (int j = 0; j < packList.size(); j++) {
									lrcTemp = (lrcTemp ^ (Byte) packList.get(j));
								}
							}
							// A matching LRC clears the queue and hands back this packet's own
							// data, returning 11 for a resend and RESULT_OK otherwise.
							if (lrcTemp == getLrc) {
								int temp1=0;
								if(isRepeat){
									temp1 =11;
								}else {
									BtLog.e(TAG, "ETX 帧号错误，仍然SUCCESS");
									if ((bSet&1)==1){	//数据包正确，则更新帧号
										FrameUtil.setSendFrameNumber((short)nextTxFrameNumber);
										BtLog.e(TAG,"发\ufffd?帧号更新 = " + FrameUtil.getSendFrameNumber());
									}
									if ((bSet&2)==2){	//数据包正确，则更新帧号
										FrameUtil.setRecvFrameNumber((short)nextRxFrameNumber);
										BtLog.e(TAG,"接收帧号更新 = " + FrameUtil.getRecvFrameNumber());
									}

									if(68==frameType && firstFrame == true){
										firstFrame = false;
										firstFrameNumber = (short)frameNum;
										BtLog.e(TAG, "重置首帧  = " + FrameUtil.firstFrameNumber);
									}
									temp1 =RESULT_OK;
								}
								BtLog.d("LRC"," - ETX LRC OK "+ tempPacket.getSubtype() + " LRC = " + lrcTemp);
								BtLog.e("LRC", "Clear Frame Queue");
								frameQueue.clear();
								rxFrame.setMode(tempPacket.getSubtype());
								rxFrame.setItems(tempPacket.getPrefix());
								rxFrame.setCount(tempPacket.getSerial());
								return temp1;
							} else {
								BtLog.e("LRC", " - ETX LRC FAIL "+ tempPacket.getSubtype());
								if (frameType == 77)
									return ERR_IGNORED;
								else
									return ERR_LRC;
							}
					}
				}
		} else {
			return ERR_PROTOCOL;
		}
	}


	/**
	 * Performs the same 11-bit decode as parseBitString, but over an int array of bit values,
	 * using the first resultLen entries rounded down to a multiple of 11. Every group checks start
	 * bit 0 and stop bit 1. A data position holding 1 sets its bit, and any other value counts as
	 * 0. Decoding stops at the first bad group and keeps the bytes already added to outAtr.
	 */
	public static int unpackBits(int[] result, int resultLen, List outAtr) {

		int[] tempB = new int[BIT_FRAME_SIZE];
		byte b;
		// Example: resultLen 50 keeps 44 bits, four bytes; a resultLen under 11 gives
		// ERR_BIT_COUNT.
		int lenRemain  = resultLen % BIT_FRAME_SIZE;
		int resultLenConverted = resultLen - lenRemain;

		if (resultLenConverted == 0 || resultLenConverted % BIT_FRAME_SIZE != 0) {
			return ERR_BIT_COUNT;
		}
		int pos = 0, bitError = RESULT_OK;
		int bitCount = 0;
		while (pos < resultLenConverted)
		{
			System.arraycopy(result, pos, tempB, 0, BIT_FRAME_SIZE);
			b = 0;
			for (int i = 0; i < tempB.length; i++) {
				if (i == 0)
				{
						if (tempB[i] != 0)
						{
							bitError = ERR_START_BIT;
							break;
						}
				}
				else if (i == BIT_FRAME_SIZE - 2) {
					lenRemain = bitCount % 2;
					// 条件不可能同时成立，校验位实际不检查
					if (lenRemain == 0 && tempB[i] != 0 && lenRemain == 1 && tempB[i] != 1)
					{
						bitError = ERR_PARITY_BIT;
						break;
					}
				} else if (i == BIT_FRAME_SIZE - 1){
					if (tempB[i] != 1) {
						bitError = ERR_STOP_BIT;
						break;
					}
				} else {
					if (tempB[i] == 1) {
						bitCount++;
						byte tempBB = 0x01;
						b |= tempBB << (i - 1);
					}
				}
			}
			if (bitError != RESULT_OK)
			{
				break;
			}
			outAtr.add(b);
			pos += BIT_FRAME_SIZE;
		}
		// pos is the start of the failing group. 0, 11, 22, 33 or 44 lie inside the first 50 bits
		// and give ERR_IGNORED, while a bad sixth group (pos 55) returns its own code.
		if (bitError != RESULT_OK) {
			BtLog.e(TAG, "BIT2FRAME FAILED:" + bitError + " " + pos);
			if (pos < 50)  //出错位置在前50位以内时忽略，不回复错误
				bitError = ERR_IGNORED;
		}
		return (bitError);
	}

	/**
	 * 到连接的数据流中读取并解包，返回解包后的数据帧。<br>
	 * @param input 数据流。
	 * @param timeout 超时时间(毫秒)。
	 * @return 读取到的数据帧。
     */
	@SneakyThrows
	public static CommFrame receiveFrame(InputStream input, long timeout) {
		// Runs a byte-by-byte state machine over data from readFrame until a frame ending in ETX
		// is seen, and returns it as a CommFrame with type, data and frame number. State, running
		// LRC and collected data persist across reads, so a frame split over several reads is
		// still assembled. Format errors throw FrameException carrying an ERR_ code. Running past
		// the timeout throws TimeoutException, passed through unchecked by SneakyThrows.
		ArrayList msg = new ArrayList();
		FrameState state = FrameState.STX;	//当前状态
		CommPacket tempPacket = new CommPacket();		//临时包变量
		long start = System.currentTimeMillis();	//超时比较开始时间
		// 相关变量值初始化
		short length = 0;
		byte lrc = 0;
		short sendFrameNum = 0;
		while (true) {
			// Elapsed time is checked only before each read, and each readFrame call is given the
			// whole timeout again.
			if ((System.currentTimeMillis() - start) > timeout) {
				BtLog.d(TAG, "Timeout");
				throw new TimeoutException("Unpack frame timeout"); //返回超时
			}
			// 65543 is 65535, the largest 16-bit length, plus the 8 overhead bytes.
			byte[] frameData = new byte[65543];	//临时用户接收发送方数据
			int frameLen = readFrame(input, frameData, frameData.length, (int)timeout);	//读取接收的数据并取得长度
			BtLog.d(TAG, "receive data");
			int j = 0;
			while (frameLen > 0) {
				//下面对协议数据进行解析
				switch (state) {
					case STX:
						BtLog.d(TAG, "STX");
						// STX itself is not part of the LRC.
						if (frameData[j] == STX) {
							tempPacket.setType(frameData[j]);
							state = FrameState.FRAMETYPE;
						} else {
							FrameException exception = new FrameException("STX is wrong!");
							exception.setErrorCode(ERR_STX);
							throw exception;
						}
						break;
					case FRAMETYPE:
						BtLog.d(TAG, "FRAMETYPE");
						if (frameData[j] == 80 ||
								frameData[j] == 83 ||
								frameData[j] == 65 ||
								frameData[j] == 78 ||
								frameData[j] == 77 ||
								frameData[j] == 68 ||
								frameData[j] == 67) {
							BtLog.d(TAG, "FRAMETYPE=" + frameData[j]);
							lrc = (byte)(lrc ^ frameData[j]);  //异或合报位
							tempPacket.setSubtype(frameData[j]);
							state = FrameState.FRAMENUMBER_HI;
						} else {
							FrameException exception = new FrameException("FrameType is wrong!");
							exception.setErrorCode(ERR_TYPE);
							throw exception;
						}
						break;
					case FRAMENUMBER_HI:
						BtLog.d(TAG, "FRAMENUMBER_HI");
						lrc = (byte)(lrc ^ frameData[j]);	//异或合报位
						sendFrameNum = (short)(frameData[j] << 8);
						state = FrameState.FRAMENUMBER_LO;
						break;
					case FRAMENUMBER_LO:
						BtLog.d(TAG, "FRAMENUMBER_LO");
						sendFrameNum = (short)((frameData[j] & 0xff) | sendFrameNum);
						// The short cast makes a high byte of 0x80 or more negative, so numbers
						// from 0x8000 up are rejected; 0x80 0x00 gives -32768.
						if (sendFrameNum < 0) {
							FrameException exception = new FrameException("FrameNumber is wrong!");
							exception.setErrorCode(ERR_FRAME_NUMBER);
							throw exception;
						}
						BtLog.d(TAG, "RcvFrameNumber=" + sendFrameNum);
						lrc = (byte)(lrc ^ frameData[j]);	//异或保存
						tempPacket.setSerial(sendFrameNum);
						state = FrameState.FRAMELENGTH_HI;
						break;
					case FRAMELENGTH_HI:
						BtLog.d(TAG, "FRAMELENGTH_HI");
						lrc = (byte)(lrc ^ frameData[j]);	//异或保存
						length = (short)(frameData[j] << 8);
						state = FrameState.FRAMELENGTH_LO;
						break;
					case FRAMELENGTH_LO:
						BtLog.d(TAG, "FRAMELENGTH_LO");
						length = (short)((frameData[j] & 0xff) | length);  //获得长度信息
						// Data longer than 2048 bytes is rejected here, although readFrame accepts
						// larger frames.
						if (length < 0 || length > 2048) { //长度判断
							FrameException exception = new FrameException("FrameLength is wrong!");
							exception.setErrorCode(ERR_LENGTH);
							throw exception;
						}
						BtLog.d(TAG, "frameLength=" + length);
						lrc = (byte)(lrc ^ frameData[j]);	// 异或保存
						tempPacket.setLength(length);	//设置长度
						state = FrameState.FRAMEDATA;
						break;
					case FRAMEDATA:
						// Adds bytes until length are held. With length 0 nothing is added and the
						// size test alone moves on to FRAMELRC.
						if (msg.size() < length) {
							lrc = (byte)(lrc ^ frameData[j]);	//异或保存
							msg.add(frameData[j]);
						}
						if (msg.size() == length) {
							BtLog.d(TAG, "FRAMEDATA");
							tempPacket.setPrefix(msg);	//获得数据
							state = FrameState.FRAMELRC;
						}
						break;
					case FRAMELRC:
						BtLog.d(TAG, "FRAMELRC");
						byte temp = frameData[j];
						BtLog.e(TAG, "offset:" + j);
						// The received LRC byte is compared with the running sum, not XORed into
						// it.
						if (lrc == temp) {
							tempPacket.setChecksum(temp);	//获得LRC
							state = FrameState.FRAMEETX;
						} else {
							FrameException exception = new FrameException("FrameLRC is wrong!" + " calcLRC:"
									+ lrc + " compareLRC:" + temp);
							exception.setErrorCode(ERR_LRC);
							throw exception;
						}
						break;
					case FRAMEETX:
						BtLog.d(TAG, "FRAMEETX");
						if (frameData[j] == ETX) {
							tempPacket.setTrailer(frameData[j]); //获得结束数据
							CommFrame tempFrame = new CommFrame(tempPacket.getSubtype(), tempPacket.getPrefix());
							tempFrame.setCount(tempPacket.getSerial());
							// Bytes after ETX in the same read are not used.
							return tempFrame;
						} else {
							FrameException exception = new FrameException("ETX is wrong!");
							exception.setErrorCode(ERR_ETX);
							throw exception;
						}
					default:
						break;
				}
				if (!(state == FrameState.FRAMELRC && length == 0)) { //数据长度为0时不消耗当前字节，留给FRAMELRC处理
					j++;
					frameLen--; //数据处理完成
				}
			}
		}
	}

	/**
	 * Reverses the bit decoders. Each byte becomes 11 bits at indices 11n to 11n+10: a 0 start
	 * bit, eight data bits least significant first, a parity bit that makes the count of ones
	 * even, and a 1 stop bit. Example: 0x01 gives 0, 1, 0000000, 1, 1. Since every stop bit is 1,
	 * the returned BitSet's length() is 11 times the byte count; an empty list gives an empty set.
	 */
	public static BitSet encodeBits(List inData) {

		BitSet totalBits = new BitSet();

		Byte b = new Byte((byte)0);
		int totalByteCount = 0;
		int oneCount = 0;
		int byteIndex = 0;
		for (byteIndex = 0; byteIndex < inData.size(); byteIndex++) {
			b = (Byte)inData.get(byteIndex);  //获得一个字节的数据
			totalBits.set(totalByteCount, false);	//起始位

			oneCount = 0;
			for (int i = 0; i < 8; i++) {
				totalByteCount++;
				// Shift binds tighter than &, so this tests bit i of the byte.
				if ((0x1 << i & b.byteValue()) != 0) {
					totalBits.set(totalByteCount,true);
					++oneCount;  //传输的数据
				}  else {
					totalBits.set(totalByteCount,false);
				}
			}
			totalByteCount++;
			// An odd count of data ones sets parity to 1, making the total even.
			if (oneCount % 2 ==0)
				totalBits.set(totalByteCount,false); //校验位
			else
				totalBits.set(totalByteCount,true);
			totalByteCount++;
			totalBits.set(totalByteCount,true);	//停止位

			totalByteCount++;
		}
		return totalBits;
	}

	/**
	 * Turns a CommFrame into the packets to send. Version 0 gives one packet with the fixed number
	 * 0x5A5A. Version 1 numbers the message from the shared send counter and splits the data into
	 * blockSize slices, each its own packet. Null comes back for a version other than 0 or 1, for
	 * a version 0 A, N, C or S frame that carries items, and for a version 1 type outside the
	 * seven listed.
	 */
	public static List packFrame(CommFrame commFrame) {
		List packFrame = new ArrayList();
		if (getProtocolVersion() == 0) {
			BtLog.d("FrameUtil", "old protocol");
			byte frameType = commFrame.getMode();
			byte lrc = 0x0;
			short packLength = 0;
			// A, N, C and S must have null items, and P and D take the item count as length; any
			// other type falls through with length 0.
			if (83 == frameType) {
				BtLog.d(TAG, "PackFrame ShutDown");
				if (commFrame.getItems() != null) {
					BtLog.e(TAG, "Data and type not match");
					return null;
				}
			} else if (67 == frameType) {
				BtLog.d(TAG, "PackFrame Cancel");
				if (commFrame.getItems() != null) {
					BtLog.e(TAG, "Data and type not match");
					return null;
				}
			} else if (65 == frameType || 78 == frameType) {
				BtLog.d(TAG, "PackFrame Command");
				if (commFrame.getItems() != null) {
					BtLog.e(TAG, "Data and type not match");
					return null;
				}
			} else if (80 == frameType) {
				if (commFrame.getItems() != null) {
					packLength = (short) (commFrame.getItems().size());
				}
				BtLog.d(TAG, "PackFrame Paramater Length=" + packLength);
			} else if (68 == frameType) {
				if (commFrame.getItems() != null) {
					packLength = (short) (commFrame.getItems().size());
				}
				BtLog.d(TAG, "PackFrame Data Lenght=" + packLength);
			}
			// Every frame except A and N clears the partial-packet queue of a message being
			// received.
			if (65 != frameType && 78 != frameType) {
				BtLog.e("LRC", "Clear Frame Queue");
				frameQueue.clear();
			}

			CommPacket packet = new CommPacket();
			packet.setType(STX);
			packet.setSubtype(frameType);
			// Version 0 always sends 0x5A5A. The two 0x5A bytes cancel in the XOR, so the LRC
			// works out to type ^ length bytes ^ data.
			packet.setSerial(0x5A5A);
			packet.setLength(packLength);

			lrc = (byte) (lrc ^ frameType);
			lrc = (byte) (lrc ^ (byte) 0x5A);
			lrc = (byte) (lrc ^ (byte) 0x5A);
			lrc = (byte) (lrc ^ (byte) ((packLength >> 8) & 0xFF)); // Frame Length
			lrc = (byte) (lrc ^ (byte) (packLength & 0xFF)); // Frame Length
			packet.setPrefix(commFrame.getItems());
			if (commFrame.getItems() != null)
				for (int i = 0; i < commFrame.getItems().size(); i++)
					lrc = (byte) (lrc ^ (Byte) commFrame.getItems().get(i));
			packet.setChecksum(lrc);
			packet.setTrailer(ETX);
			// Each packet gets the shared syncBytes list, ten 0x05 bytes after configure.
			packet.setPayload(syncBytes);

			packFrame.add(packet);
			return packFrame;
		}else if (getProtocolVersion() == 1) {
			BtLog.d("FrameUtil", "new protocol");
			byte frameType = commFrame.getMode();
			byte lrc = 0x0;
			short packLength = 0;
			// Each version 1 message moves the stored send number up by 8 before the type is
			// checked, so a rejected type still advances it. Example: stored 0x0010 becomes
			// 0x0018.
			short sendFrameNum = (short) (FrameUtil.getSendFrameNumber() + 8);
			FrameUtil.setSendFrameNumber(sendFrameNum);
			BtLog.e("LRC", "firstFrameNum = " + sendFrameNum);

			if (frameType == 83) {
				BtLog.d("LRC", "++ sendFrameNum(S) = " + FrameUtil.getSendFrameNumber());

				BtLog.d(TAG, "PackFrame ShutDown");
			} else if (frameType == 67) {
				BtLog.d("LRC", "++ sendFrameNum(C) = " + FrameUtil.getSendFrameNumber());

				BtLog.d(TAG, "PackFrame Cancel");
			} else if (frameType == 65 || frameType == 78) {
				BtLog.e("LRC", "=============ACK/NAK=============");
				// A and N are numbered with the saved receive number instead, and the stored send
				// number stays as advanced above.
				sendFrameNum = (short) FrameUtil.getRecvFrameNumber();

				BtLog.d(TAG, "PackFrame Command");
			} else if (frameType == 80) {
				if (commFrame.getItems() != null) {
					packLength = (short) (commFrame.getItems().size());
				}
				BtLog.d(TAG, "PackFrame Paramater Lenght=" + packLength);
			} else if (frameType == 68) {
				if (commFrame.getItems() != null) {
					packLength = (short) (commFrame.getItems().size());
				}
				BtLog.d(TAG, "PackFrame DATA Length=" + packLength);
			} else {
				return null;
			}
			BtLog.d(TAG, "before pack data remainderLen:" + packLength);
			int remainderLength = packLength;
			List subAtr = null;
			int num = 0;
			int frameNum = sendFrameNum;
			// The do-while makes at least one packet even with no data. Slices hold blockSize
			// bytes except the last: 600 bytes with blockSize 256 give 256, 256 and 88, numbered
			// n, n+1 and n+2. blockSize must be above zero when there is data, or remainderLength
			// never falls.
			do {
				if (remainderLength > 0) {
					if ((remainderLength - FrameUtil.getBlockSize()) >= 0) {
						// subList returns a view backed by the item list, not a copy.
						subAtr = commFrame.getItems().subList(num, num + FrameUtil.getBlockSize());
					} else {
						subAtr = commFrame.getItems().subList(num, num + remainderLength);
					}
					num += subAtr.size();
					remainderLength -= subAtr.size();
				} else {
					subAtr = null;
				}
				BtLog.d(TAG, "remainder data length:" + remainderLength);

				CommPacket packet = new CommPacket();
				packet.setType(STX);
				packet.setSubtype(frameType);
				packet.setSerial(frameNum++);
				if (subAtr != null) {
					packet.setLength((short) subAtr.size());
				} else {
					packet.setLength((short) 0);
				}
				packet.setPrefix(subAtr);
				// Every packet starts with ETB; only the last is switched to ETX after the loop.
				packet.setTrailer(ETB);
				packet.setPayload(syncBytes);

				BtLog.d("LRC", "======SUB LRC=====");
				lrc = 0; //每个分包单独计算LRC
				lrc = (byte) (lrc ^ packet.getSubtype());
				BtLog.d("LRC", "LRC ^ Type:" + frameType + " LRC =" + lrc);
				lrc = (byte) (lrc ^ (byte) ((packet.getSerial() >> 8) & 0xFF)); // Frame Number
				BtLog.d("LRC", "LRC ^ Num:" + (byte) ((packet.getSerial() >> 8) & 0xFF) + " LRC =" + lrc);
				lrc = (byte) (lrc ^ (byte) (packet.getSerial() & 0xFF)); // Frame Number
				BtLog.d("LRC", "LRC ^ Num:" + (byte) (packet.getSerial() & 0xFF) + " LRC =" + lrc);
				lrc = (byte) (lrc ^ (byte) ((packet.getLength() >> 8) & 0xFF)); // Frame Length
				BtLog.d("LRC", "LRC ^ Type:" + (byte) ((packet.getLength() >> 8) & 0xFF) + " LRC =" + lrc);
				lrc = (byte) (lrc ^ (byte) (packet.getLength() & 0xFF)); // Frame Length
				BtLog.d("LRC", "LRC ^ Type:" + (byte) (packet.getLength() & 0xFF) + " LRC =" + lrc);
				if (packet.getPrefix() != null){
					BtLog.d(TAG,"commFrame:byteSize = [" + packet.getPrefix().size()+"]");
					for (int i = 0; i < packet.getPrefix().size(); i++){
						lrc = (byte) (lrc ^ (Byte) packet.getPrefix().get(i));
					}
				}
				BtLog.d("LRC", "LRC = " + lrc);
				packet.setChecksum(lrc);
				BtLog.e(TAG, "send framNumber:" + FrameUtil.getSendFrameNumber() + " except receive" +
						" framNumber:" + (byte) (FrameUtil.getSendFrameNumber() + 1));
				packFrame.add(packet);
			} while (remainderLength > 0);
			((CommPacket)packFrame.get(packFrame.size() - 1)).setTrailer(ETX);
			BtLog.d("LRC", "======LRC=====");
			lrc = 0; //末帧LRC按整个报文计算
			// The last packet's checksum is replaced by the whole-message sum: type, first frame
			// number, total length and all items, matching what unpackFrame checks on ETX. With a
			// single packet this equals its own per-packet sum.
			lrc = (byte) (lrc ^ frameType);
			BtLog.d("LRC", "LRC ^ " + frameType + " LRC =" + lrc);
			byte da = (byte) ((sendFrameNum >> 8) & 0xFF);
			lrc = (byte) (lrc ^ da); // Frame Number
			BtLog.d("LRC", "LRC ^ framNumber:" + da + " LRC =" + lrc);
			byte dd = (byte) (sendFrameNum & 0xFF);
			lrc = (byte) (lrc ^ dd); // Frame Number
			BtLog.d("LRC", "LRC ^ framNumber:" + dd + " LRC =" + lrc);
			byte b1 = (byte) ((packLength >> 8) & 0xFF);
			lrc = (byte) (lrc ^ b1); // Frame Length
			BtLog.d("LRC", "LRC ^ len:" + b1 + " LRC =" + lrc);
			byte b2 = (byte) (packLength & 0xFF);
			lrc = (byte) (lrc ^ b2); // Frame Length
			BtLog.d("LRC", "LRC ^len:" + b2 + " LRC =" + lrc);
			for (int i = 0; i < packLength; i++) lrc = (byte) (lrc ^ (Byte) commFrame.getItems().get(i));
			BtLog.d("LRC", "LRC = " + lrc);
			((CommPacket)packFrame.get(packFrame.size() - 1)).setChecksum(lrc);
			return packFrame;
		}
		return null;
	}

	/**
	 * 设置蓝牙通讯协议版本号。
	 * @param pro
	 */
	public static void setProtocolVersion(byte pro){
		protocolVersion = pro;
	}


	
	public static void setBlockSize(int blkSize) {
		blockSize = blkSize;
	}

	/**
	 * Sets block size, both frame numbers and protocol version, and refills syncBytes with ten
	 * 0x05 bytes. Clearing the list first keeps repeated calls from growing it.
	 */
	public static void configure(int blkSize, short sendFrameNum, short recvFrameNum, byte proVersion) {
		setBlockSize(blkSize);
		setSendFrameNumber(sendFrameNum);
		setRecvFrameNumber(recvFrameNum);
		setProtocolVersion(proVersion);
		syncBytes.clear();
		for(int index = 0; index < 10; index++) {
			syncBytes.add((byte) 0x05);
		}
	}

	/**
	 * Stores the short as 0..65535, so (short) -8 is kept as 65528.
	 */
	public static void setSendFrameNumber(short sendFrameNumber) {
		FrameUtil.sendFrameNumber = ((int)sendFrameNumber) & 0x0000FFFF;
	}

	public static int getBlockSize() {
		return blockSize;
	}

	/**
	 * Builds a single ETX packet from the current send number, with no split and no sync payload,
	 * then moves the stored number up by 8. Unknown types return null before the number changes.
	 * Example: stored 0xFFF8 gives a packet numbered 0xFFF8 and leaves a stored number of 0.
	 */
	public static CommPacket packBluetoothFrame(CommFrame commFrame) {
		byte frameType = commFrame.getMode();
		BtLog.d(TAG, "PackBluetoothFrame--commFrameType="+frameType);
		short packLength = 0;
		byte lrc = 0x0;
		if (frameType == 83) {
			BtLog.d(TAG, "PackFrame ShutDown");
		} else if (frameType == 67) {
			BtLog.d(TAG, "PackFrame Cancel");
		} else if (frameType == 65) {
			BtLog.d(TAG, "PackFrame Command");
		} else if (frameType == 78) {
			BtLog.d(TAG, "PackFrame NAK");
		} else if (80 == frameType) {
			if (commFrame.getItems() != null) {
				packLength = (short) (commFrame.getItems().size());
			}
			BtLog.d(TAG, "PackFrame Paramater Lenght=" + packLength);
		} else if (frameType == 68) {
			if (commFrame.getItems() != null) {
				packLength = (short) (commFrame.getItems().size());
			}
			BtLog.d(TAG, "PackFrame DATA Length=" + packLength);
		} else {
			return null;
		}

		lrc = (byte) (lrc ^ frameType);
		lrc = (byte) (lrc ^ (byte) ((sendFrameNumber >> 8) & 0xFF)); // Frame Number
		lrc = (byte) (lrc ^ (byte) (sendFrameNumber & 0xFF)); // Frame Number
		lrc = (byte)(lrc ^ (byte) ((packLength >> 8) & 0xFF)); // Frame Length
		lrc = (byte)(lrc ^ (byte) (packLength & 0xFF)); // Frame Length
		// Only D and P add items to the sum, since packLength stays 0 for the other types.
		for (int i = 0; i < packLength; i++) {
			lrc = (byte)(lrc ^ (Byte)commFrame.getItems().get(i));
		}

		CommPacket packet = new CommPacket();
		packet.setType(STX);
		packet.setSubtype(frameType);
		packet.setSerial(sendFrameNumber);
		if (commFrame.getItems() != null) {
			packet.setLength((short)(commFrame.getItems().size()));
		} else {
			packet.setLength((short) 0);
		}
		packet.setPrefix(commFrame.getItems());
		packet.setChecksum(lrc);
		packet.setTrailer(ETX);
		packet.setPayload(null);
		
		short sendFrameNumber_this = (short)sendFrameNumber;	//当前发送帧序号
		BtLog.d(TAG, "sendFrameNumber_this="+(sendFrameNumber_this & 0xFFFF));
		short sendFrameNumber_next = (short)((sendFrameNumber_this + 8));//下一帧发送帧序号
		BtLog.d(TAG, "sendFrameNumber_next="+(sendFrameNumber_next & 0xFFFF));
		if(sendFrameNumber_next == 0){
			setSendFrameNumber((short) 0);
		}else {
			setSendFrameNumber(sendFrameNumber_next);
		}
		return packet;
	}

	/**
	 * Only configure and the accepting paths of unpackFrame move the receive number; it is stored
	 * as 0..65535.
	 */
	private static void setRecvFrameNumber(final short recvFrameNumber){
		FrameUtil.recvFrameNumber = (int)recvFrameNumber & 0x0000FFFF;
	}

	public static int getSendFrameNumber() {
		return sendFrameNumber;
	}

	public static int getRecvFrameNumber(){
		return recvFrameNumber;
	}

	/**第一帧分包标志位（仅V1协议用）*/
	private static boolean firstFrame  = true;
	/**第一帧分包的帧号（仅V1协议用）*/
	private static int  	firstFrameNumber = 0;

	/**
	 * 重置第一帧分包的标志和帧号（仅V1协议用）
	 *
	 */
	public static void resetFirstFrame(){
		// After this, the next version 1 DATA packet is accepted whatever its number, and
		// recvFrameNumber then follows from it.
		firstFrame = true;
		firstFrameNumber = 0;
	}

	/**
	 * True until unpackFrame accepts a version 1 DATA packet, and again after resetFirstFrame.
	 */
	public static boolean isFirstFrame(){
		return firstFrame;
	}
}
