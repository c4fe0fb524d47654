/*
 * Converts between bytes, hex text and char strings. Hex output is lower case with two digits per
 * byte, hex input accepts either case, and passing a non-empty array through bytesToHex and then
 * hexToBytes gives back the same bytes.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Byte, hex and ASCII conversion helpers.
 */
public class ByteUtils {

	/**
	 * Only input bytes that are ASCII hex digits give a result; any other byte makes hexToBytes
	 * return null. Empty input also gives null.
	 */
	public static byte[] normalizeBytes(final byte[] data) {
		// Read the bytes as hex text, then decode that hex into bytes.
		return hexToBytes(bytesToString(data));
	}

	/**
	 * Returns the bytes before the first space (0x20), each cast to a char. Null gives "". For
	 * example, "AB C" gives "AB", and a leading space gives "".
	 */
	public static String trimToString(final byte[] data) {
		if (data == null) {
			return "";
		}

		// chars is sized to the whole input, but only its first downLimit entries are copied out.
		final StringBuffer buffer = new StringBuffer();
		final char[] chars = new char[data.length];
		int downLimit = 0;

		for (int i = 0; i < data.length; i++) {

			if (data[i] != 0x20) {// 空格

				chars[i] = (char) data[i];

				// This is set on every non-space byte, so with no space at all the whole array is
				// kept; an empty array leaves 0 and gives "".
				downLimit = data.length;
			} else {
				// stop at the first space, keeping only what came before it
				downLimit = i;
				break;
			}

		}

		buffer.append(chars, 0, downLimit);

		return buffer.toString();
	}

	/**
	 * Converts each byte to a char by a plain cast.
	 *
	 * @param data
	 * @return String with one char per byte.
	 */
	public static String bytesToString(final byte[] data) {
		// Unlike trimToString there is no null check, so a null array throws NullPointerException
		// at data.length.
		final StringBuffer buffer = new StringBuffer();
		final char[] chars = new char[data.length];
		int sz = 0;
		for (int i = 0; i < data.length; i++) {
			// Because sz is set inside the loop, an empty array leaves it at 0 and gives "".
			sz = data.length;
			// Negative bytes sign-extend, for example 0x80 becomes U+FF80 and not U+0080.
			chars[i] = (char) data[i];
		}
		buffer.append(chars, 0, sz);

		return buffer.toString();
	}

	/**
	 * Converts an ASCII string to an array of ASCII byte values.
	 *
	 * @param string
	 * @return Byte array in ASCII.
	 */
	public static byte[] asciiBytes(final String string) {
		byte[] result = null;
		try {
			// Characters outside ASCII are replaced and not rejected, so "é" comes out as '?'
			// (0x3F); a null string throws NullPointerException.
			result = string.getBytes("US-ASCII");
		} catch (final UnsupportedEncodingException e) {
			// On failure the error is logged and null is returned, so callers must handle null.
			Log.e("xgd", "字符串转换为ASCII码Byte数组错误");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Digits may be in either case, so "0a1B" gives {0x0A, 0x1B}.
	 */
	public static byte[] hexToBytes(String hex) {
		if (hex == null || hex.equals("")) {
			return null;
		}
		// An odd length is padded with a trailing '0', so "ABC" decodes as "ABC0", which is {0xAB,
		// 0xC0}.
		if (hex.length() % 2 != 0) {
			hex = hex + "0";
		}
		// The array is sized after padding, so "ABC" gets two bytes.
		final byte[] result = new byte[(hex.length() / 2)];
		for (int i = 0; i < hex.length() / 2; i++) {
			// high and low hex digits
			final char hi = hex.charAt(2 * i);
			final char lo = hex.charAt(2 * i + 1);
			final byte hiNibble = hexCharToNibble(hi);
			final byte loNibble = hexCharToNibble(lo);
			// Any non-hex character makes the whole result null; there is no partial output.
			if (hiNibble < 0 || loNibble < 0) {
				return null;
			}
			// combine nibbles
			result[i] = (byte) (hiNibble << 4 | loNibble);
		}
		return result;
	}

	/**
	 * Converts an array of byte values to the equivalent hex string.
	 *
	 * @param data
	 * @return Hex string.
	 */
	public static String bytesToHex(final byte[] data) {
		if (data == null || data.length == 0) {
			return "";
		}
		final StringBuilder buffer = new StringBuilder();
		String hex = null;

		for (final byte dat : data) {
			// Masking with 0xFF stops sign extension, so -1 becomes "ff" and not "ffffffff".
			hex = Integer.toHexString(dat & 0xFF);
			// A single digit is padded, so 0x05 gives "5" and then "05"; letters come out lower
			// case.
			if (hex.length() < 2) {
				hex = "0" + hex;
			}

			buffer.append(hex);
		}
		return buffer.toString();
	}

	/**
	 * Uses the same digits as bytesToHex, so {0x01, 0xAB} gives "01 ab ".
	 */
	public static String bytesToHexSpaced(final byte[] data) {
		if (data == null || data.length == 0) {
			return "";
		}
		final StringBuilder buffer = new StringBuilder();
		String hex = null;

		for (final byte dat : data) {
			hex = Integer.toHexString(dat & 0xFF);
			if (hex.length() < 2) {
				hex = "0" + hex;
			}

			buffer.append(hex);
			// Every byte, the last one included, is followed by a space.
			buffer.append(" ");
		}
		return buffer.toString();
	}

	/**
	 * True when the first length bytes are equal. The same reference counts as equal even when
	 * null. An array shorter than length gives false.
	 */
	public static boolean prefixEquals(final byte[] a, final byte[] b, final int length) {
		// Identity is checked before length, so an array compared with itself gives true even when
		// it is shorter than length.
		if (a == b) {
			return true;
		}
		if (a == null || b == null || a.length < length || b.length < length) {
			return false;
		}
		// A length of 0 or less skips the loop, so any two non-null arrays then compare equal.
		for (int i = 0; i < length; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns 0 to 15 for a hex digit in either case, or -1 for anything else.
	 */
	public static byte hexCharToNibble(final char c) {
		// Each range is offset from its first char: 'c' gives 2 + 10 = 12, and so does 'C'.
		if (c >= '0' && c <= '9') return (byte) (c - '0');
		if (c >= 'a' && c <= 'f') return (byte) ((c - 'a') + 0x0A);
		if (c >= 'A' && c <= 'F') return (byte) ((c - 'A') + 0x0A);
		return -1;
	}

}
