/*
 * Public mutable holder that keeps the sample array by reference, beside its valid length and a
 * read position.
 */
package com.dorsaza.robert.comm.decode;

/**
 * PCM input of the native decoder; mDataPos advances as samples are consumed.
 */
public class native_WaveData {
	public short[] mWaveData;
	public int mDataLength;
	public int mDataPos;

	public native_WaveData(short[] data, int length, int pos) {
		mWaveData = data;
		mDataLength = length;
		mDataPos = pos;
	}
}
