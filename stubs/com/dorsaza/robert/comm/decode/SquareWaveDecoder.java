/*
 * Stand-in for the Wave2Cmd decoder of the native library landimposaudio (it can't load here).
 * It reads the square wave SquareEncode writes: each module (bit cell) starts with a level change;
 * a 1 cell changes level again in its middle, a 0 cell holds its level. A frame is a run of 1
 * cells (the preamble), then cells from the first 0 cell (a start bit) until the signal falls
 * silent (zero samples). The cells of a frame go out one per byte (0 or 1).
 */
package com.dorsaza.robert.comm.decode;

import java.io.ByteArrayOutputStream;

public class SquareWaveDecoder {

	public static final int STATUS_OK = 0;
	public static final int STATUS_BUSY = -1;

	/** preamble half-cells needed before a 0 cell counts as a start bit */
	private static final int MIN_PREAMBLE_HALVES = 16;

	private final int moduleWidth;
	private int sign = 0;
	private int run = 0;
	private int silent = 0;
	private int preambleHalves = 0;
	private boolean inFrame = false;
	private boolean halfPending = false;
	private final ByteArrayOutputStream cells = new ByteArrayOutputStream();

	public SquareWaveDecoder(int moduleWidth) {
		this.moduleWidth = moduleWidth;
	}

	public void reset() {
		sign = 0;
		run = 0;
		silent = 0;
		preambleHalves = 0;
		inFrame = false;
		halfPending = false;
		cells.reset();
	}

	/**
	 * Reads samples from pos on. Returns the position after the frame's end once a frame is
	 * complete (its cells are then in frameCells()), or -1 when all samples were used first.
	 */
	public int feed(short[] samples, int pos, int end) {
		for (int i = pos; i < end; i++) {
			int s = samples[i] > 0 ? 1 : (samples[i] < 0 ? -1 : 0);
			if (s == 0) {
				if (run > 0) {
					endRun();
				}
				if (++silent >= moduleWidth && inFrame) {
					inFrame = false;
					preambleHalves = 0;
					return i + 1;
				}
				continue;
			}
			silent = 0;
			if (s != sign && run > 0) {
				endRun();
			}
			sign = s;
			run++;
		}
		return -1;
	}

	public byte[] frameCells() {
		byte[] out = cells.toByteArray();
		cells.reset();
		return out;
	}

	private void endRun() {
		boolean full = run * 4 >= moduleWidth * 3;
		run = 0;
		sign = 0;
		if (!inFrame) {
			if (full) {
				if (preambleHalves >= MIN_PREAMBLE_HALVES) {
					inFrame = true;
					halfPending = false;
					cells.reset();
					cells.write(0);
				}
				preambleHalves = 0;
			} else {
				preambleHalves++;
			}
			return;
		}
		if (full) {
			halfPending = false;
			cells.write(0);
		} else if (halfPending) {
			halfPending = false;
			cells.write(1);
		} else {
			halfPending = true;
		}
	}

	/** Decodes the waveform into native_Command like the native Wave2Cmd. */
	public int wave2Cmd(native_WaveData wave, int state, native_Command command) {
		if (state == 1) {
			reset();
		}
		int next = feed(wave.mWaveData, wave.mDataPos, wave.mDataLength);
		if (next < 0) {
			wave.mDataPos = wave.mDataLength;
			return STATUS_BUSY;
		}
		wave.mDataPos = next;
		byte[] frame = frameCells();
		int len = Math.min(frame.length, command.mCommand.length);
		System.arraycopy(frame, 0, command.mCommand, 0, len);
		command.mCmdLength = len;
		return STATUS_OK;
	}
}
