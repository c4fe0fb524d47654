/*
 * Pairs a hex tag string with its value bytes and can encode itself as one TLV item.
 */
package com.dorsaza.umsicc.driver.mpos.util;

/**
 * 一个TLV项：十六进制的标签和值。
 */
public class TlvEntry {

	private final String tag;
	private final byte[] value;

	public TlvEntry(String tag, byte[] value) {
		this.tag = tag;
		this.value = value;
	}

	public String getTag() {
		return tag;
	}

	public byte[] getValue() {
		return value;
	}

	/** This item alone, TLV-encoded. */
	public byte[] toBytes() {
		// A null value encodes with length 00.
		return TlvEncoder.encode(java.util.Collections.singletonList(this));
	}
}
