/*
 * Turns received PCM samples into byte frames. configure must run first: it sets bitWidth, the
 * samples per bit, and sets state to 1 so the next decode builds a new SquareWaveDecoder. decode
 * feeds the samples to that decoder repeatedly. Each OK result leaves bit cells in commandBuffer,
 * parseCommandFrames turns them into bytes, and each fully parsed run is queued for nextFrame. The
 * three public methods all lock the instance, since they share the queue and the decoder state.
 */
package com.dorsaza.robert.comm.decode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import com.dorsaza.robert.comm.setting.CommSetting;

public class SquareDecode extends AudioDecoder {
	// 1 makes the native decoder start by parsing a frame head
	protected int state = 1;
	protected int bitWidth = 0;
	protected native_WaveData waveData = null;
	protected byte[] commandBuffer = new byte[1024*10];
	protected native_Command command = new native_Command(commandBuffer, commandBuffer.length);
	protected List frameBytes = new ArrayList();
	protected Queue decodedFrames = new LinkedList();
	
	static final public int RESULT_OK = 0;
	static final public int ERROR_PARAMS_INVALID = -6;
	static final public int ERROR_FRAME_LENGTH = -7;
	static final public int ERROR_FRAME_START = -8;
	static final public int ERROR_FRAME_PARITY = -9;
	static final public int ERROR_FRAME_STOP = -10;
	static final public int ERROR_FRAME_CORRUPT = -11;
	
	static {
		try {
			System.loadLibrary("landimposaudio");
		} catch (final UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	
	protected static final int STATUS_OK = 0;
	protected static final int STATUS_BUSY = -1;
	protected static final int STATUS_TIMEOUT = -2;
	protected static final int STATUS_CRC_ERROR = -3;
	protected static final int STATUS_OVERFLOW = -4;
	protected static final int STATUS_UNDERFLOW = -5;
	protected static final int STATUS_INVALID = -6;
	
	/**
	 * Each 11-byte group holds one serial byte as cells: start cell 0, eight data cells LSB first,
	 * a parity cell, and stop cell 1. Bytes are appended to resultList, and the method returns 0
	 * or an error code.
	 */
	public static int parseCommandFrames(final byte[] cmdData,
			int cmdLen, List resultList) {
		int cmdPos = 0;
		byte[] frame = new byte[11];
		
		// A whole multiple of 11 is kept as it is. Any other length is cut down to
		// whole frames. For example, 25 becomes 22, and 23 becomes 22.
		if ((cmdLen % frame.length) != 0) {
			cmdLen -= (cmdLen % frame.length);
		}

		// Fewer than 11 cells trim to 0 and are rejected.
		if ((0 == cmdLen) || (0 != (cmdLen % frame.length))) {
			return ERROR_PARAMS_INVALID;
		}

		int parity = 0;
		int byteData = 0;
		int frameErrCode = 0;
		while (cmdPos < cmdLen) {
			System.arraycopy(cmdData, cmdPos, frame, 0, frame.length);
			
			parity = 0;
			byteData = 0;
			frameErrCode = 0;
			for (int i = 0; i < frame.length; i++) {
				if ((0 == i) && (0 != frame[i])) {
					frameErrCode = ERROR_FRAME_START;
					break;
				}
				
				// The parity cell must be 0 when the data cells hold an even count of ones, and 1
				// when they hold an odd count.
				if ((9 == i) && (((0 == (parity % 2)) && (0 != frame[i]))
						|| ((1 == (parity % 2)) && (1 != frame[i])))) {
					frameErrCode = ERROR_FRAME_PARITY;
					break;
				}
				
				if ((10 == i) && (1 != frame[i])) {
					frameErrCode = ERROR_FRAME_STOP;
					break;
				}
				
				if (1 == frame[i]) {
					parity += frame[i];
					// Data cell i sets bit i-1, so cells 1 and 3 give 0x05; the parity and stop
					// cells set bits 8 and 9, which the byte cast drops.
					byteData |= (frame[i] << (i - 1));
				}
			}
			
			// The first bad frame ends parsing; bytes already added stay in resultList.
			if (0 != frameErrCode) {
				break;
			}
			
			resultList.add(Byte.valueOf((byte) byteData));
			
			cmdPos += frame.length;
		}
		
		// An error in one of the first five frames, which start at cells 0 to 44, becomes
		// ERROR_FRAME_CORRUPT; a later error keeps its own code.
		if ((0 != frameErrCode) && (cmdPos < 50)) {
			frameErrCode = ERROR_FRAME_CORRUPT;
		}
		
		return frameErrCode;
	}
	
	// The native decoder of landimposaudio can't load here; its stand-in (stubs/) decodes instead.
	private SquareWaveDecoder waveDecoder = null;

	private int Wave2Cmd(native_WaveData pcWavData, int iState,
								native_Command pcCommand) {
		// The decoder is built anew when absent or when state is 1, so configure restarts
		// decoding.
		if (waveDecoder == null || iState == 1) {
			waveDecoder = new SquareWaveDecoder(bitWidth);
		}
		return waveDecoder.wave2Cmd(pcWavData, iState, pcCommand);
	}
	
	@Override
	public synchronized int decode(short[] buf) {
		native_WaveData waveData = new native_WaveData(buf , buf.length, 0);
		
		int nTransResult = 0;
		// Frames from an earlier buffer that nextFrame has not yet taken are dropped.
		decodedFrames.clear();
		
		// The loop ends only once Wave2Cmd has moved mDataPos to the end.
		while (waveData.mDataPos < waveData.mDataLength) {
			nTransResult = Wave2Cmd(waveData, state, command);
			state = 0;
			
			switch (nTransResult) {
				case STATUS_INVALID:
					throw new IllegalArgumentException("SquareDecode : " +
							"TRANS_ERROR_PARAMS_INVALID.");
				case STATUS_UNDERFLOW:
					throw new IllegalArgumentException("SquareDecode : " +
							"TRANS_ERROR_WAVDATA_EXCEED.");
				case STATUS_OVERFLOW:
					throw new OutOfMemoryError("SquareDecode : " +
							"TRANS_ERROR_MALLOC_MEMORY.");
				case STATUS_OK:
					int parseErrorCode = parseCommandFrames(command.mCommand, 
							command.mCmdLength, frameBytes);
					if (0 == parseErrorCode) {
					byte[] frame = new byte[frameBytes.size()];
					int frameIdx = 0;
					
					Iterator it = frameBytes.iterator();
					while (it.hasNext()) {
						frame[frameIdx] = ((Byte) it.next()).byteValue();
						++frameIdx;
					}
					
					decodedFrames.offer(frame);
					}
					// Cleared whether or not parsing worked, so bytes of a bad frame don't join
					// the next one.
					frameBytes.clear();
					break;
				default:
			}
		}
		
		return decodedFrames.size();
	}
	
	@Override
	synchronized public void configure(CommSetting setting) {
		state = 1;
		// Integer division: 44100 Hz at 2205 baud gives 20 samples per bit.
		bitWidth = setting.getRecvSampleRate() / setting.getRecvBaudrate();
		frameBytes.clear();
		decodedFrames.clear();
	}

	@Override
	synchronized public byte[] nextFrame() {
		return (byte[])decodedFrames.poll();
	}
}
