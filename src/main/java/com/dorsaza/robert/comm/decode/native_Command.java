/*
 * Public mutable holder that keeps the given buffer by reference, so writes to mCommand reach the
 * caller's array.
 */
package com.dorsaza.robert.comm.decode;

/**
 * Output of the native decoder: one cell per byte (0 or 1), mCmdLength cells filled.
 */
public class native_Command {
	public byte[] mCommand;
	public int mCmdLength;

	public native_Command(byte[] buffer, int length) {
		mCommand = buffer;
		mCmdLength = length;
	}
}
