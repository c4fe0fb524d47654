/*
 * Stand-in for a card reader on the audio jack (a device that can't be had here). It hears the
 * phone's speaker output (PCM), decodes the square wave into frames of the link protocol
 *   STX(0x02) type seqHi seqLo lenHi lenLo data... checksum ETX(0x03) (ETB 0x17: more follow),
 *   checksum = XOR of type, the sequence and length bytes and the data,
 * and answers on the phone's microphone input in the same modulation: a 'P' (link parameters),
 * 'C' (cancel) or 'S' (shutdown) frame with the same type, a 'D' data frame with an ACK numbered
 * one above it and, once the message is whole, the Responder's answer in its own 'D' frame.
 * The phone's ACK/NAK frames need no answer. Samples are paced at speedUp times real time.
 */
package com.dorsaza.robert.reader;

import com.dorsaza.robert.comm.decode.SquareWaveDecoder;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

public class AudioJackReaderStandIn {

	/** The reader's command handling: one message in, its answer out (null: none). */
	public interface Responder {
		byte[] answer(byte[] message);
	}

	private static final byte STX = 0x02;
	private static final byte ETX = 0x03;
	private static final byte ETB = 0x17;
	private static final byte DATA = 'D';
	private static final byte ACK = 'A';
	private static final byte NAK = 'N';
	private static final short LEVEL = 20000;

	private final int moduleWidth;
	private final int sampleRate;
	private final int speedUp;
	private final Responder responder;
	private final SquareWaveDecoder decoder;
	private final LinkedList<short[]> toPhone = new LinkedList<short[]>();
	private short[] current = null;
	private int currentPos = 0;
	private final ByteArrayOutputStream message = new ByteArrayOutputStream();
	private short seq = 1;

	public AudioJackReaderStandIn(int sampleRate, int baudRate, int speedUp, Responder responder) {
		this.sampleRate = sampleRate;
		this.moduleWidth = sampleRate / baudRate;
		this.speedUp = speedUp;
		this.responder = responder;
		this.decoder = new SquareWaveDecoder(moduleWidth);
	}

	/** What the phone plays. */
	public void hear(short[] pcm, int offset, int length) {
		int pos = offset;
		int end = offset + length;
		while (pos < end) {
			int next;
			synchronized (this) {
				next = decoder.feed(pcm, pos, end);
				if (next >= 0) {
					onFrame(toBytes(decoder.frameCells()));
				}
			}
			if (next < 0) {
				break;
			}
			pos = next;
		}
		pace(length);
	}

	/** Fills what the phone's microphone records: the queued answers, else silence. */
	public int speak(short[] buffer, int offset, int length) {
		synchronized (this) {
			int filled = 0;
			while (filled < length) {
				if (current == null || currentPos >= current.length) {
					current = toPhone.poll();
					currentPos = 0;
					if (current == null) {
						break;
					}
				}
				int n = Math.min(length - filled, current.length - currentPos);
				System.arraycopy(current, currentPos, buffer, offset + filled, n);
				currentPos += n;
				filled += n;
			}
			for (int i = filled; i < length; i++) {
				buffer[offset + i] = 0;
			}
		}
		pace(length);
		return length;
	}

	private void pace(int samples) {
		long ms = samples * 1000L / sampleRate / speedUp;
		try {
			Thread.sleep(Math.max(1, ms));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** 11 cells a byte: start 0, 8 data bits (lowest first), parity, stop 1. */
	private static byte[] toBytes(byte[] cells) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i + 11 <= cells.length; i += 11) {
			if (cells[i] != 0 || cells[i + 10] != 1) {
				break;
			}
			int b = 0;
			for (int k = 0; k < 8; k++) {
				b |= cells[i + 1 + k] << k;
			}
			out.write(b);
		}
		return out.toByteArray();
	}

	private void onFrame(byte[] bytes) {
		int p = 0;
		while (p < bytes.length && bytes[p] != STX) {
			p++;
		}
		if (bytes.length < p + 8) {
			return;
		}
		byte type = bytes[p + 1];
		short frameSeq = (short) (((bytes[p + 2] & 0xff) << 8) | (bytes[p + 3] & 0xff));
		int len = ((bytes[p + 4] & 0xff) << 8) | (bytes[p + 5] & 0xff);
		if (bytes.length < p + 8 + len) {
			return;
		}
		byte[] data = new byte[len];
		System.arraycopy(bytes, p + 6, data, 0, len);
		byte end = bytes[p + 7 + len];
		if (type == ACK || type == NAK) {
			return;
		}
		if (type != DATA) {
			send(type, seq++, data);
			return;
		}
		send(ACK, (short) (frameSeq + 1), new byte[0]);
		message.write(data, 0, len);
		if (end == ETB) {
			return;
		}
		byte[] whole = message.toByteArray();
		message.reset();
		byte[] answer = responder.answer(whole);
		if (answer != null) {
			send(DATA, seq++, answer);
		}
	}

	private void send(byte type, short frameSeq, byte[] data) {
		byte[] frame = new byte[data.length + 8];
		frame[0] = STX;
		frame[1] = type;
		frame[2] = (byte) (frameSeq >> 8);
		frame[3] = (byte) frameSeq;
		frame[4] = (byte) (data.length >> 8);
		frame[5] = (byte) data.length;
		System.arraycopy(data, 0, frame, 6, data.length);
		byte checksum = 0;
		for (int i = 1; i < 6 + data.length; i++) {
			checksum ^= frame[i];
		}
		frame[6 + data.length] = checksum;
		frame[7 + data.length] = ETX;
		toPhone.add(modulate(frame));
	}

	/** 40 preamble 1 cells, the bytes, ten 0x05 trailer bytes, 6 postamble 0 cells. */
	private short[] modulate(byte[] bytes) {
		ByteArrayOutputStream cells = new ByteArrayOutputStream();
		for (int i = 0; i < 40; i++) {
			cells.write(1);
		}
		byte[] trailer = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
		for (byte[] part : new byte[][]{bytes, trailer}) {
			for (byte b : part) {
				cells.write(0);
				int ones = 0;
				for (int k = 0; k < 8; k++) {
					int bit = (b >> k) & 1;
					ones += bit;
					cells.write(bit);
				}
				cells.write(ones % 2);
				cells.write(1);
			}
		}
		for (int i = 0; i < 6; i++) {
			cells.write(0);
		}
		byte[] c = cells.toByteArray();
		short[] pcm = new short[c.length * moduleWidth + moduleWidth];
		short level = LEVEL;
		int half = moduleWidth / 2;
		for (int i = 0; i < c.length; i++) {
			level = (short) -level;
			for (int k = 0; k < moduleWidth; k++) {
				pcm[i * moduleWidth + k] = (c[i] == 1 && k >= half) ? (short) -level : level;
			}
			if (c[i] == 1) {
				level = (short) -level;
			}
		}
		return pcm;
	}
}
