package com.dorsaza.tms_for_noack;

/**
 * A received frame that breaks the frame layout.
 */
public class FrameException extends Exception {

	public FrameException(String message) {
		super(message);
	}
}
