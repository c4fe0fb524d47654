/*
 * Byte helpers for framing data. They convert integers to and from little- or big-endian bytes,
 * split arrays into 100-byte chunks and join them back, and write and read length-prefixed
 * packets. prefixLength writes the same 4-byte big-endian length that readPacket reads, so the two
 * form a pair.
 */
package com.chinaums.mpos;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteUtils {
	private static final byte[] zeroBytes = ByteUtils.intToBytes(0);

	/**
	 * Little-endian: 0x01020304 becomes {04, 03, 02, 01}.
	 */
	public static byte[] intToBytes(int x) {
		return intToBytesOfLength(x, 4);
	}

	/**
	 * Lengths below 4 drop the high bytes; beyond 4 the shift count wraps modulo 32, so bytes
	 * repeat rather than read as zero.
	 */
	public static byte[] intToBytesOfLength(int x, int n) {
		byte[] buf = new byte[n];
		for (int i = 0; i < buf.length; i++) {
			int offset = i * 8;
			// Byte i takes bits 8i to 8i+7, so the lowest byte comes first.
			buf[i] = (byte) ((x >> offset) & 0xff);
		}
		return buf;
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Lower-case hex with two digits per byte: {0x0A, 0xFF} gives "0aff". The mask stops
			// negative bytes from printing as ffffffxx.
			String s = Integer.toHexString(b & 0xff);
			if (s.length() < 2)
				s = "0" + s;
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Expects a 4-byte big-endian length then the body; a length of zero or negative returns null
	 * and reads no body.
	 */
	public static final byte[] readPacket(ByteBuffer bb) {
		byte[] lbuf = new byte[4];
		// Consumes 4 + l bytes from the buffer's position; if fewer remain, ByteBuffer.get throws
		// BufferUnderflowException.
		bb.get(lbuf);
		int l = bigEndianToInt(lbuf);
		byte[] buf = null;
		if (l > 0) {
			buf = new byte[l];
			bb.get(buf);
		}

		return buf;
	}

	/**
	 * 250 bytes give chunks of 100, 100 and 50; an empty array gives zero chunks.
	 */
	public static final byte[][] splitChunks(byte[] data) {
		int chunkSize = 100;
		// columns is 1 when a partial last chunk is needed: 250 bytes give 2 + 1 = 3 chunks.
		int columns = data.length % chunkSize == 0 ? 0 : 1;
		int n = data.length / chunkSize + columns;
		byte[][] chunks = new byte[n][];
		ByteBuffer bb = ByteBuffer.wrap(data);
		for (int i = 0; i < n; i++) {
			chunks[i] = new byte[(i == n - 1 && data.length % chunkSize != 0) ? data.length
					% chunkSize
					: chunkSize];
			bb.get(chunks[i]);
		}
		bb.clear();
		return chunks;
	}

	/**
	 * Null chunks are skipped, so joinChunks(splitChunks(x)) returns x.
	 */
	public static final byte[] joinChunks(byte[][] chunks) {
		int n = 0;
		for (int i = 0; i < chunks.length; i++) {
			if (chunks[i] != null) {
				n += chunks[i].length;
			}
		}
		ByteBuffer bb = ByteBuffer.allocate(n);
		for (int i = 0; i < chunks.length; i++) {
			if (chunks[i] != null) {
				bb.put(chunks[i]);
			}
		}
		bb.flip();
		// The buffer was allocated with exactly the total length, so its backing array holds only
		// chunk data.
		byte[] data = bb.array();
		bb.clear();
		return data;
	}

	public static final byte[] prefixLength(byte[] data) {
		int n = data.length;
		ByteBuffer bb = ByteBuffer.allocate(4 + n);
		// Example: 3 bytes of data give 7 bytes, starting {00, 00, 00, 03}.
		bb.put(intToBigEndian(n));
		bb.put(data);
		bb.flip();
		byte[] ndata = bb.array();
		bb.clear();
		return ndata;
	}

	/**
	 * Big-endian, opposite byte order to intToBytes: 258 becomes {00, 00, 01, 02}.
	 */
	public static byte[] intToBigEndian(int value) {
		// The byte cast keeps only the low 8 bits, so sign extension from >> on negative values
		// has no effect.
		return new byte[] { (byte) ((value & 0xFF000000) >> 24),
				(byte) ((value & 0x00FF0000) >> 16),
				(byte) ((value & 0x0000FF00) >> 8),
				(byte) ((value & 0x000000FF)) };
	}

	/**
	 * Each byte is masked after shifting so sign extension of negative bytes cannot set higher
	 * bits.
	 */
	public static int bigEndianToInt(byte[] bs) {
		int i = 0;
		// Reads only the first four bytes, and shorter arrays throw
		// ArrayIndexOutOfBoundsException; {00, 00, 01, 02} gives 258.
		int t = bs[3] & 0xff;
		i |= t;
		t = (bs[2] << 8) & 0xff00;
		i |= t;
		t = (bs[1] << 16) & 0xff0000;
		i |= t;
		t = (bs[0] << 24) & 0xff000000;
		i |= t;
		return i;
	}

	/**
	 * Pads with zero bytes to the next multiple of 8: 13 bytes become 16; already aligned input is
	 * returned as the same array.
	 */
	public static byte[] padTo8(byte[] data) {
		int i = data.length / 8;
		int m = data.length % 8;
		if (m != 0) {
			byte[] nData = new byte[(i + 1) * 8];
			// New arrays are zero-filled, so copying the data in leaves zero padding after it.
			System.arraycopy(data, 0, nData, 0, data.length);
			return nData;
		} else {
			return data;
		}
	}

	/**
	 * 计算字符串的字节长度
	 */
	public static int byteLength(String str, String encoding) {
		int len = 0;
		try {
			// Null input or an unknown encoding both yield 0.
			len = str.getBytes(encoding).length;

		} catch (Exception e) {
			len = 0;
		}
		return len;
	}

}
