/*
 * Works bit by bit, most significant bit first, with no final XOR. Bits shifted past bit 15 are
 * dropped by the final cast, and empty input returns (short) 0xFFFF, which is -1.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) of download data.
 */
public class Crc16Calculator {

	public short CRC16(byte[] data) {
		int crc = 0xffff;
		for (byte b : data) {
			crc ^= (b & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return (short) crc;
	}
}
