package com.dorsaza.robert.comm.encode;

/**
 * Turns frame bytes into PCM samples.
 */
public abstract class AudioEncoder {
	/** Number of samples the encoded frame needs. */
	public abstract int estimateSize(byte[] cmd);

	/** Writes the encoded frame at offset and returns the number of samples written. */
	public abstract int writeFrame(short[] samples, int offset, byte[] cmd, int length);

	/** Writes silence at offset and returns the number of samples written. */
	public abstract int writeSilenceSamples(short[] samples, int offset, int length);
}
