/*
 * Puts a fixed tone before any command whose second byte is 'P', then encodes the command as
 * SquareEncode does. The tone is 13200 samples cycling 0, 30000, 0, -30000, a period of four
 * samples.
 */
package com.dorsaza.robert.comm.encode;

import com.dorsaza.robert.comm.setting.CommSetting;

public class PreambleEncode extends SquareEncode {
	protected short[] pattern = null;
	protected final int patternLength = 330 * 40;

	public PreambleEncode(CommSetting setting) {
		super(setting);
		
		pattern = new short[patternLength];
		for (int i = 0; i < patternLength; ++i) {
			switch (i % 4) {
				case 0:
					pattern[i] = 0;
					break;
				case 1:
					pattern[i] = 30000;
					break;
				case 2:
					pattern[i] = 0;
					break;
				case 3:
					pattern[i] = -30000;
					break;
			}
		}
	}
	
	@Override
	public int estimateSize(byte[] cmd) {
		int patternLength = 0;
		
		// Same test as writeFrame, so the estimate includes the tone exactly when it is written.
		if (cmd.length >= 2 && cmd[1] == (byte)'P') {
			patternLength = pattern.length;
		}
		
		return patternLength + super.estimateSize(cmd);
	}
	
	@Override
	public int writeFrame(short[] samples, int offset, byte[] cmd, int length) {
		if (cmd.length >= 2 && cmd[1] == (byte)'P') {
			offset = writePattern(samples, offset, length);
		}
		
		return super.writeFrame(samples, offset, cmd, length);
	}
	
	protected int writePattern(short[] samples, int offset, int length) {
		// Ignores length; samples must have room for the whole pattern from offset.
		System.arraycopy(pattern, 0, samples, offset, pattern.length);
		offset += pattern.length;
		return offset;
	}
}
