/*
 * Holds one command's header bytes, data and Le, and lays them out as a length-prefixed frame for
 * sending.
 */
package com.dorsaza.umsicc.driver.mpos;

import java.util.ArrayList;
import java.util.List;

/**
 * 发往设备的一条指令（APDU）：CLA INS P1 P2，数据和Le。
 * 发送时前加两字节长度（高位在前）；数据长度超过255时Lc为00加两字节长度。
 */
public class Command {

	private final byte cla;
	private final byte ins;
	private final byte p1;
	private final byte p2;
	private final byte[] data;
	private final byte le;

	Command(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		this.data = data;
		this.le = le;
	}

	/**
	 * For example, 3 data bytes give a 9-byte body and prefix 00 09, while 300 data bytes give Lc
	 * 00 01 2C, a 308-byte body and prefix 01 34.
	 */
	public List<Byte> toBytes() {
		List<Byte> body = new ArrayList<Byte>();
		body.add(cla);
		body.add(ins);
		body.add(p1);
		body.add(p2);
		// Null or empty data adds no Lc at all, but Le is always added, even when it is 0.
		if (data != null && data.length > 0) {
			if (data.length > 255) {
				body.add((byte) 0);
				body.add((byte) (data.length >> 8));
			}
			body.add((byte) data.length);
			for (byte b : data) {
				body.add(b);
			}
		}
		body.add(le);

		List<Byte> frame = new ArrayList<Byte>(body.size() + 2);
		frame.add((byte) (body.size() >> 8));
		frame.add((byte) body.size());
		frame.addAll(body);
		return frame;
	}
}
