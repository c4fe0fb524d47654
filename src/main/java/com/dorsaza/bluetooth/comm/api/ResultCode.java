package com.dorsaza.bluetooth.comm.api;

/**
 * Result of an exchange: code, error code and message.
 */
class ResultCode {
	private int resultCode;
	private int errorCode;
	private final String message;

	ResultCode(int code, String message) {
		this.resultCode = code;
		this.errorCode = code;
		this.message = message;
	}

	void setResultCode(int code) {
		resultCode = code;
	}

	void setErrorCode(int code) {
		errorCode = code;
	}

	int getErrorCode() {
		return errorCode;
	}

	String getMessage() {
		return message;
	}
}
