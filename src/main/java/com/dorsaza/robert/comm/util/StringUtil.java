/*
 * Static conversions for lists, samples and hex text.
 */
package com.dorsaza.robert.comm.util;

import java.util.List;

/**
 * Byte and sample conversions used by the link and its logs.
 */
public class StringUtil {

	public static byte[] ByteList2byteArray(List data) {
		byte[] bytes = new byte[data.size()];
		for (int i = 0; i < bytes.length; i++) {
			// Each element must be a Byte; anything else throws ClassCastException, and a null
			// element throws NullPointerException.
			bytes[i] = ((Byte) data.get(i)).byteValue();
		}
		return bytes;
	}

	/** Little-endian 16-bit samples, as PCM files hold them. */
	public static byte[] shortArrayToByteArray(short[] pcm) {
		byte[] bytes = new byte[pcm.length * 2];
		for (int i = 0; i < pcm.length; i++) {
			// Low byte first: the sample 0x1234 becomes 0x34, 0x12.
			bytes[2 * i] = (byte) pcm[i];
			bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
		}
		return bytes;
	}

	public static String byte2HexStr(byte[] data, boolean withSpace) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xff));
			if (withSpace) {
				sb.append(' ');
			}
		}
		// trim drops the trailing space: {0x0A, 0xFF} with spaces gives "0A FF".
		return sb.toString().trim();
	}
}
