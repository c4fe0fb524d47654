/*
 * Abstract contract in three calls; decode's returned count tells how many nextFrame calls can
 * yield a frame before null.
 */
package com.dorsaza.robert.comm.decode;

import com.dorsaza.robert.comm.setting.CommSetting;

/**
 * Turns recorded PCM samples into frames.
 */
public abstract class AudioDecoder {
	/** Decodes the samples and returns how many frames are ready. */
	public abstract int decode(short[] buf);

	public abstract void configure(CommSetting setting);

	/** The next decoded frame, or null. */
	public abstract byte[] nextFrame();
}
