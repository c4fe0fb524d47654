/*
 * Unchecked, so callers need not declare it. errorCode stays 0 until setErrorCode is called after
 * construction.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * A received frame that breaks the frame format; the error code tells which field.
 */
public class FrameException extends RuntimeException {
	private int errorCode;

	public FrameException(String message) {
		super(message);
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
