/*
 * Prepares TLV values: a null array becomes an empty one, and a single byte becomes a one-byte
 * array.
 */
package com.dorsaza.umsicc.driver.mpos.util;

/**
 * TLV值的编码。
 */
public class ValueEncoder {

	public static byte[] encode(byte[] value) {
		return value != null ? value : new byte[0];
	}

	public static byte[] encode(byte value) {
		return new byte[]{value};
	}
}
