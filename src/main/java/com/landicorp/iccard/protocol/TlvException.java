package com.landicorp.iccard.protocol;

/**
 * TLV data that ends before its tag, length or value does.
 */
public class TlvException extends Exception {

	public TlvException(String message) {
		super(message);
	}
}
