/*
 * Converts between bytes and upper-case hex text, packs digit strings and amounts as BCD, reads
 * and writes big-endian integers, and encodes text for the device; most invalid input yields null
 * rather than an exception.
 */
package com.dorsaza.umsicc.driver.mpos.util;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 字节、十六进制串和BCD码之间的转换。
 */
public class ByteUtils {

	/**
	 * Hex string to bytes; null for null, an odd length or a non-hex character.
	 */
	public static byte[] toByteArray(String hex) {
		if (hex == null || hex.length() % 2 != 0 || !isHexString(hex)) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Each pair of hex digits becomes one byte, so "0A1F" gives 0A 1F; an empty string
			// passes every check and gives an empty array.
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static boolean isHexString(String str) {
		// The * lets the empty string match, so "" counts as hex.
		return str != null && str.matches("[0-9a-fA-F]*");
	}

	public static boolean isNumString(String str) {
		return str != null && str.matches("[0-9]*");
	}

	/** Upper-case hex without spaces; "" for null. */
	public static String toHexString(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	/** Upper-case hex of len bytes from offset. */
	public static String toHexString(byte[] data, int offset, int len) {
		// Arrays.copyOfRange throws when offset is past the end, and pads with zero bytes when
		// offset + len runs beyond it.
		return toHexString(java.util.Arrays.copyOfRange(data, offset, offset + len));
	}

	/** Hex with spaces, for logs. */
	public static String toString(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X ", b & 0xFF));
		}
		return sb.toString().trim();
	}

	public static String toString(List<Byte> data) {
		byte[] bytes = new byte[data.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = data.get(i);
		}
		return toString(bytes);
	}

	/** Big-endian. */
	public static byte[] toTwoByteArray(int value) {
		return new byte[]{(byte) (value >> 8), (byte) value};
	}

	/** Big-endian. */
	public static byte[] toFourByteArray(int value) {
		return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
	}

	public static int toInt(byte high, byte low) {
		// The masks keep sign bits out, so 0xFF, 0x01 gives 65281 rather than a negative value.
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	/** Big-endian value of len bytes from offset. */
	public static int toInt(byte[] data, int offset, int len) {
		int value = 0;
		for (int i = 0; i < len; i++) {
			// Each step shifts the total left by one byte, so for lengths over four only the last
			// four bytes survive.
			value = (value << 8) | (data[offset + i] & 0xFF);
		}
		return value;
	}

	/** Text for the device (GBK, as its display and printer use). */
	public static byte[] getBytes(String text) {
		try {
			return text.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			// Without GBK support, the platform default charset is used instead.
			return text.getBytes();
		}
	}

	/**
	 * Digits packed two per byte; an odd count gets a leading 0. Null for null or non-digits.
	 */
	public static byte[] toBCDDataBytes(String digits) {
		if (digits == null || !isNumString(digits)) {
			return null;
		}
		if (digits.length() % 2 != 0) {
			// For example, "123" becomes "0123" and then 01 23.
			digits = "0" + digits;
		}
		return toByteArray(digits);
	}

	/** Amount in cents as 6 BCD bytes (n12), e.g. 100 gives 00 00 00 00 01 00. */
	public static byte[] toBCDAmountBytes(long amount) {
		// A negative amount formats with a minus sign, fails the digit check and gives null; an
		// amount over 12 digits gives a longer array.
		return toBCDDataBytes(String.format("%012d", amount));
	}

	public static String toBCDString(byte[] bcd) {
		return toHexString(bcd);
	}
}
