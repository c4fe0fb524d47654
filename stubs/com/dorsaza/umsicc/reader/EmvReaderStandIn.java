/*
 * Stand-in for the EMV card reader's command handling (a device that can't be had here). A
 * command is lenHi lenLo CLA INS P1 P2 [Lc data] Le, as Command.toBytes writes it; the answer is
 * lenHi lenLo data SW1 SW2. It answers from what it holds: the terminal information (FF 00 00
 * 00), the serial number (INS 06: P1 01 read, 02 write) and the batch number (INS 07: P1 01 read,
 * 02 write); any other command gets SW 6D00 (not supported).
 */
package com.dorsaza.umsicc.reader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class EmvReaderStandIn {

	private static final Charset ASCII = Charset.forName("US-ASCII");

	private final String termInfo;
	private String serialNo;
	private String batchNo;
	private int commandsAnswered = 0;

	public EmvReaderStandIn(String termInfo, String serialNo, String batchNo) {
		this.termInfo = termInfo;
		this.serialNo = serialNo;
		this.batchNo = batchNo;
	}

	public synchronized int getCommandsAnswered() {
		return commandsAnswered;
	}

	public synchronized String getSerialNo() {
		return serialNo;
	}

	public synchronized byte[] answer(byte[] frame) {
		commandsAnswered++;
		if (frame.length < 7) {
			return reply(null, 0x6700);
		}
		int ins = frame[3] & 0xff;
		int p1 = frame[4] & 0xff;
		byte[] data = new byte[0];
		if (frame.length > 7) {
			int lc = frame[6] & 0xff;
			int start = 7;
			if (lc == 0 && frame.length > 9) {
				lc = ((frame[7] & 0xff) << 8) | (frame[8] & 0xff);
				start = 9;
			}
			data = new byte[Math.max(0, Math.min(lc, frame.length - 1 - start))];
			System.arraycopy(frame, start, data, 0, data.length);
		}
		if (ins == 0x00 && p1 == 0x00) {
			return reply(termInfo.getBytes(ASCII), 0x9000);
		}
		if (ins == 0x06 || ins == 0x07) {
			if (p1 == 0x01) {
				return reply((ins == 0x06 ? serialNo : batchNo).getBytes(ASCII), 0x9000);
			}
			if (p1 == 0x02) {
				if (ins == 0x06) {
					serialNo = new String(data, ASCII);
				} else {
					batchNo = new String(data, ASCII);
				}
				return reply(null, 0x9000);
			}
		}
		return reply(null, 0x6D00);
	}

	private static byte[] reply(byte[] data, int sw) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (data != null) {
			body.write(data, 0, data.length);
		}
		body.write(sw >> 8);
		body.write(sw);
		byte[] b = body.toByteArray();
		byte[] out = new byte[b.length + 2];
		out[0] = (byte) (b.length >> 8);
		out[1] = (byte) b.length;
		System.arraycopy(b, 0, out, 2, b.length);
		return out;
	}
}
