package com.landicorp.iccard.protocol;

/**
 * First byte of an APDU reply: whether the request reached the card (0) or not (1).
 */
public enum ResponseCode {
	SUCCESS, FAILURE
}
