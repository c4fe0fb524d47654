package com.landicorp.iccard.protocol;

/**
 * One TLV item with its raw tag and length bytes.
 */
public class TlvObject {

	private final byte[] tag;
	private final int length;
	private final byte[] lengthBytes;
	private final byte[] value;

	public TlvObject(byte[] tag, int length, byte[] lengthBytes, byte[] value) {
		this.tag = tag;
		this.length = length;
		this.lengthBytes = lengthBytes;
		this.value = value;
	}

	public byte[] getTag() {
		return tag;
	}

	public byte[] getValue() {
		return value;
	}

	/** Tag, length and value bytes as read. */
	public byte[] toBytes() {
		byte[] out = new byte[tag.length + lengthBytes.length + length];
		System.arraycopy(tag, 0, out, 0, tag.length);
		System.arraycopy(lengthBytes, 0, out, tag.length, lengthBytes.length);
		System.arraycopy(value, 0, out, tag.length + lengthBytes.length, length);
		return out;
	}
}
