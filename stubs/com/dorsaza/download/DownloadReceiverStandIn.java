/*
 * Stand-in for the reader's file-download receiver (a device that can't be had here), speaking
 * the reader's side of FileDownloader's protocol:
 *   70 crcHi crcLo          package CRC, no answer
 *   'P' type                handshake, answered 50 crcHi crcLo FF FF (CRC it holds, no resume)
 *   06 crcHi crcLo size(4)  file info, answered 06
 *   then the fragments (frameHi frameLo lastFlag 00 data...), no answer, until size bytes came
 *   60 55 55 55 55          end of download, no answer
 * It keeps the last file received and whether its CRC-16/CCITT matched the one announced.
 */
package com.dorsaza.download;

import java.io.ByteArrayOutputStream;

public class DownloadReceiverStandIn {

	private final ByteArrayOutputStream file = new ByteArrayOutputStream();
	private int expectedSize = -1;
	private int expectedCrc = -1;
	private boolean complete = false;
	private char fileType = 0;

	public synchronized byte[] getReceivedFile() {
		return complete ? file.toByteArray() : null;
	}

	public synchronized char getFileType() {
		return fileType;
	}

	public synchronized byte[] answer(byte[] message) {
		if (expectedSize >= 0 && file.size() < expectedSize) {
			file.write(message, 4, message.length - 4);
			return null;
		}
		int first = message[0] & 0xff;
		if (first == 0x70) {
			return null;
		}
		if (first == 'P' && message.length == 2) {
			fileType = (char) message[1];
			complete = false;
			return new byte[]{0x50, 0, 0, (byte) 0xFF, (byte) 0xFF};
		}
		if (first == 0x06 && message.length == 7) {
			expectedCrc = ((message[1] & 0xff) << 8) | (message[2] & 0xff);
			expectedSize = ((message[3] & 0xff) << 24) | ((message[4] & 0xff) << 16)
					| ((message[5] & 0xff) << 8) | (message[6] & 0xff);
			file.reset();
			return new byte[]{0x06};
		}
		if (first == 0x60) {
			complete = expectedSize == file.size() && crc16(file.toByteArray()) == expectedCrc;
			expectedSize = -1;
		}
		return null;
	}

	private static int crc16(byte[] data) {
		int crc = 0xffff;
		for (byte b : data) {
			crc ^= (b & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
			}
		}
		return crc;
	}
}
