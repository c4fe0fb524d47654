/*
 * Turns a list of tag-value items into BER-TLV bytes and parses such bytes back into a table keyed
 * by tag.
 */
package com.dorsaza.umsicc.driver.mpos.util;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.List;

/**
 * BER-TLV编解码：多字节标签（首字节低5位全1，后续字节最高位为1表示还有），长度短格式或81/82长格式。
 */
public class TlvEncoder {

	public static byte[] encode(List<TlvEntry> entries) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (TlvEntry entry : entries) {
			// A tag that is not even-length hex comes back null, and the write below then throws.
			byte[] tag = ByteUtils.toByteArray(entry.getTag());
			byte[] value = entry.getValue() != null ? entry.getValue() : new byte[0];
			out.write(tag, 0, tag.length);
			int len = value.length;
			// For example, a length of 6 is the single byte 06, 200 becomes 81 C8, and 300 becomes
			// 82 01 2C.
			if (len < 0x80) {
				out.write(len);
			} else if (len <= 0xFF) {
				out.write(0x81);
				out.write(len);
			} else {
				out.write(0x82);
				out.write(len >> 8);
				out.write(len);
			}
			out.write(value, 0, len);
		}
		return out.toByteArray();
	}

	/**
	 * Tags are upper-case hex; a later item with the same tag replaces the earlier one. Throws
	 * IllegalArgumentException on data that ends inside an item.
	 */
	public static Hashtable<String, TlvEntry> decode(byte[] data) {
		Hashtable<String, TlvEntry> table = new Hashtable<String, TlvEntry>();
		int pos = 0;
		while (pos < data.length) {
			int start = pos;
			// For example, in 9F 02 06 the byte 9F has its low five bits set and 02 has no high
			// bit, so the tag is 9F02, while 5A alone is a one-byte tag.
			if ((data[pos++] & 0x1F) == 0x1F) {
				while (pos < data.length && (data[pos] & 0x80) != 0) {
					pos++;
				}
				pos++;
			}
			if (pos >= data.length) {
				throw new IllegalArgumentException("TLV data ends in a tag");
			}
			String tag = ByteUtils.toHexString(java.util.Arrays.copyOfRange(data, start, pos));
			int len = data[pos++] & 0xFF;
			// Only 81 and 82 start a long length; the next one or two bytes are then read
			// big-endian.
			if (len == 0x81 || len == 0x82) {
				int n = len - 0x80;
				if (pos + n > data.length) {
					throw new IllegalArgumentException("TLV data ends in a length");
				}
				len = ByteUtils.toInt(data, pos, n);
				pos += n;
			}
			if (pos + len > data.length) {
				throw new IllegalArgumentException("TLV data ends in the value of " + tag);
			}
			table.put(tag, new TlvEntry(tag, java.util.Arrays.copyOfRange(data, pos, pos + len)));
			pos += len;
		}
		return table;
	}
}
