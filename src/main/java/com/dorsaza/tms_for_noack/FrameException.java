/*
 * Checked exception with a message; errorCode stays 0 until setErrorCode is called.
 */
package com.dorsaza.tms_for_noack;

/**
 * A received frame that breaks the frame layout.
 */
public class FrameException extends Exception {

	private int errorCode;

	public FrameException(String message) {
		super(message);
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
