/*
 * Holds a result's code, a separately settable error code and a fixed message. The constructor
 * starts both codes equal, so they differ only after setCode or setErrorCode.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Result of an exchange: code, error code and message.
 */
class ResultCode {
	private int code;
	private int errorCode;
	private final String message;

	ResultCode(int code, String message) {
		this.code = code;
		this.errorCode = code;
		this.message = message;
	}

	void setCode(int code) {
		this.code = code;
	}

	int getCode() {
		return code;
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	int getErrorCode() {
		return errorCode;
	}

	String getMessage() {
		return message;
	}
}
