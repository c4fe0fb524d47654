/*
 * Encodes bytes as PCM samples, one module of moduleWidth samples per bit, where moduleWidth is
 * the send sample rate divided by the baud rate. A frame is 40 one-modules, the data bytes, ten
 * 0x05 trailer bytes, then 6 zero-modules, and each byte takes 11 modules. Every writer returns
 * the index just after what it wrote, and the next writer starts there. Whether an A or a B
 * waveform is used depends on the sign of the sample just before.
 */
package com.dorsaza.robert.comm.encode;

import com.dorsaza.robert.comm.setting.CommSetting;

public class SquareEncode extends AudioEncoder {
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	protected short[] oneSamplesA = null;
	protected short[] oneSamplesB = null;
	protected short[] zeroSamplesA = null;
	protected short[] zeroSamplesB = null;
	
	protected final int PREAMBLE_LEN = 40;
	protected final int POSTAMBLE_LEN = 6;
	protected byte[] trailer = new byte[10];
	
	protected int baudRate = 0;
	protected int sampleRate = 0;
	protected int moduleWidth = 0;
	
	/**
	 * Writes start cell 0, eight bits LSB first, a parity cell of 1 for an odd count of ones, and
	 * stop cell 1, the layout SquareDecode parses.
	 */
	private int writeByte(short[] samples, int start, byte b) {
		if (samples == null) {
			return start;
		}
		
		byte valueBit = 0;
		int curPos = start;
		int parity = 0;
		
		curPos = writeModule(samples, curPos, MODE_ZERO);
		for (int i = 0; i < 8; i++) {
			valueBit = (byte) ((b >> i) & 0x01);
			curPos = writeModule(samples, curPos, valueBit);
			parity += valueBit;
		}
		
		curPos = writeModule(samples, curPos, ((parity % 2) == 1) ? 1 : 0);
		curPos = writeModule(samples, curPos, 1);
		
		return curPos;
	}
	
	private int writeModules(short[] samples, int start, int count, int mode) {
		if ((mode != MODE_ZERO) && (mode != MODE_ONE)) {
			return start;
		}
		
		boolean high = false;
		int curPos = start;
		
		// At position 0 there is no earlier sample, so high stays false and the A shapes come
		// first.
		if (curPos > 0) {
			int last = samples[curPos - 1];
			if (last > 0) {
				high = true;
			}
		}
		
		if (mode == 0) {
			short[] zeroSamples = null;
			for (int idx = 0; idx < count; ++idx) {
				// Zero modules alternate: after a positive sample, idx 0 uses the negative B, idx
				// 1 the positive A, and so on.
				if (((idx & 0x01) == 1) == high) {
					zeroSamples = zeroSamplesA;
				}
				else {
					zeroSamples = zeroSamplesB;
				}
				
				System.arraycopy(zeroSamples, 0, samples, curPos, zeroSamples.length);
				curPos += zeroSamples.length;
			}	
			return curPos;
		}
		
		short[] oneSamples = null;
		// A one ends opposite to its start, so repeating the same shape keeps changing sign at
		// each boundary.
		if (high) {
			oneSamples = oneSamplesB;
		}
		else {
			oneSamples = oneSamplesA;
		}
		for (int idx = 0; idx < count; ++idx) {
			System.arraycopy(oneSamples, 0, samples, curPos, oneSamples.length);
			curPos += oneSamples.length;
		}

		return curPos;
	}
	
	private int writeBytes(short[] samples, int start, byte[] b, int len) {
		if (samples == null) {
			return start;
		}
		
		for (int i = 0; i < len; i++) {
			start = writeByte(samples, start, b[i]);
		}
		
		return start;
	}
	
	private int writeOnes(short[] samples, int start, int count) {
		return writeModules(samples, start, count, MODE_ONE);
	}
	
	private int writeZeros(short[] samples, int start, int count) {
		return writeModules(samples, start, count, MODE_ZERO);
	}

	private int encodeFrame(short[] samples, int start, byte[] b, int len) {
		if (samples == null) {
			return start;
		}
		
		int curPos = writeOnes(samples, start, PREAMBLE_LEN);
		curPos = writeBytes(samples, curPos, b, len);
		curPos = writeBytes(samples, curPos, trailer, trailer.length);
		curPos = writeZeros(samples, curPos, POSTAMBLE_LEN);
		
		return curPos;
	}

	private int writeModule(short[] samples, int start, int mode) {
		int moduleEnd = 0;
		
		// Each module starts opposite in sign to the previous sample; a one also changes sign at
		// its middle.
		if (mode == 0) {
			short[] zeroSamples = zeroSamplesA;
			
			if (start > 0) {
				int lastSample = samples[start - 1];
				if (lastSample > 0) {
					zeroSamples = zeroSamplesB;
				}
			}
			System.arraycopy(zeroSamples, 0, samples, start, zeroSamples.length);
			moduleEnd = zeroSamples.length;
		}
		else {
			short[] oneSamples = oneSamplesA;
			
			if (start > 0) {
				int lastSample = samples[start - 1];
				if (lastSample > 0) {
					oneSamples = oneSamplesB;
				}
			}
			System.arraycopy(oneSamples, 0, samples, start, oneSamples.length);
			moduleEnd = oneSamples.length;
		}
		
		return start + moduleEnd;
	}
	
	private int writeSilence(short[] samples, int start, int len) {
		while (len > 0) {
			samples[start] = 0;
			--len;
			++start;
		}
		return start;
	}
	
	public SquareEncode(CommSetting setting) {
		super();
		
		baudRate = setting.getSendBaudrate();
		sampleRate = setting.getSendSampleRate();
		moduleWidth = sampleRate / baudRate;
		
		// Width 4 gives halfWidth 2, the least at which the smoothing indices in initWaveforms
		// stay distinct; 44100 / 14700 = 3 is rejected.
		if (moduleWidth < 4) {
			throw new IllegalArgumentException(
					"SquareEncode Exception:NOT SUPPORT ARGUMENTS " +
							"[moduleWidth = " + moduleWidth + "]");
		}
		
		for (int i = 0; i < trailer.length; ++i) {
			trailer[i] = 0x05;
		}
		
		initWaveforms(moduleWidth);
	}
	
	@Override
	public int estimateSize(byte[] cmd) {
		// Uses cmd.length, not the length later passed to writeFrame; with width 20 and a 3-byte
		// cmd this gives 800 + 13 * 220 + 120 = 3780 samples.
		return PREAMBLE_LEN * zeroSamplesA.length + 
				(cmd.length + trailer.length) * zeroSamplesA.length * 11 +
				POSTAMBLE_LEN * zeroSamplesA.length;
	}
	
	@Override
	public int writeFrame(short[] samples, int offset, byte[] cmd, int length) {
		return encodeFrame(samples, offset, cmd, length);
	}

	@Override
	public int writeSilenceSamples(short[] samples, int offset, int length) {
		return writeSilence(samples, offset, length);
	}
	
	/**
	 * Overridable and run from the constructor, so a subclass replaces all four shapes.
	 */
	protected void initWaveforms(final int moduleWidth) {
		final double louderRatio = 0.6;
		// About 19660 and -19660: the first and last samples of each flat run are eased to 60
		// percent of full scale.
		final short louderPos = (short) (Short.MAX_VALUE * louderRatio);
		final short louderNeg = (short) (Short.MIN_VALUE * louderRatio);
		final int halfWidth = moduleWidth / 2;
		
		oneSamplesA = new short[moduleWidth];
		oneSamplesB = new short[moduleWidth];
		zeroSamplesA = new short[moduleWidth];
		zeroSamplesB = new short[moduleWidth];
		
		for (int i = 0; i < halfWidth; ++i) {
			oneSamplesA[i] = Short.MAX_VALUE;
			oneSamplesB[i] = Short.MIN_VALUE;
			zeroSamplesA[i] = Short.MAX_VALUE;
			zeroSamplesB[i] = Short.MIN_VALUE;
		}
		
		for (int i = halfWidth; i < moduleWidth; ++i) {
			oneSamplesA[i] = Short.MIN_VALUE;
			oneSamplesB[i] = Short.MAX_VALUE;
			zeroSamplesA[i] = Short.MAX_VALUE;
			zeroSamplesB[i] = Short.MIN_VALUE;
		}
		
		// smoother
		oneSamplesA[halfWidth - 1] = louderPos;
		oneSamplesA[0] = louderPos;
		oneSamplesA[moduleWidth - 1] = louderNeg;
		oneSamplesA[halfWidth] = louderNeg;
		
		oneSamplesB[halfWidth - 1] = louderNeg;
		oneSamplesB[0] = louderNeg;
		oneSamplesB[moduleWidth - 1] = louderPos;
		oneSamplesB[halfWidth] = louderPos;

		zeroSamplesA[moduleWidth - 1] = louderPos;
		zeroSamplesA[0] = louderPos;
		zeroSamplesB[moduleWidth - 1] = louderNeg;
		zeroSamplesB[0] = louderNeg;
	}
}
