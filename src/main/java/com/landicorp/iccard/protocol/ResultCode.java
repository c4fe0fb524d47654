package com.landicorp.iccard.protocol;

/**
 * Result of a card message; CardMessage sends it as the two status characters.
 */
public enum ResultCode {
	NONE,
	SUCCESS,
	TYPE_ERROR,
	PARA_ERROR,
	DATA_ERROR,
	FORMAT_ERROR,
	LRC_ERROR,
	OVER_TIME,
	NOW_STATUS,
	ERROR
}
