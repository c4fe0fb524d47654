package com.landicorp.iccard.protocol;

/**
 * Status of a card operation, sent as the ISO 7816 status word of the reply.
 */
public enum ApduStatus {
	SUCCESS(0x9000),
	ERROR(0x6F00),
	AUTH_ERROR(0x6982),
	LE_ERROR(0x6C00),
	LC_ERROR(0x6700);

	final int statusWord;

	ApduStatus(int statusWord) {
		this.statusWord = statusWord;
	}
}
