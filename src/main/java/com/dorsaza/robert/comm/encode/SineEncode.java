/*
 * Replaces the square module shapes with sine ones and inherits all other encoding: a one is a
 * full sine cycle per module and a zero a positive half cycle, with each B shape the negation of
 * its A shape.
 */
package com.dorsaza.robert.comm.encode;

import com.dorsaza.robert.comm.setting.CommSetting;

public class SineEncode extends SquareEncode {
	public SineEncode(CommSetting setting) {
		super(setting);
	}
	
	@Override
	protected void initWaveforms(final int moduleWidth) {
		final double pi = Math.PI;
		oneSamplesA = new short[moduleWidth];
		oneSamplesB = new short[moduleWidth];
		zeroSamplesA = new short[moduleWidth];
		zeroSamplesB = new short[moduleWidth];
		
		for (int i = 0; i < moduleWidth; i++) {
			oneSamplesA[i] = (short) (Math.sin((double) i / moduleWidth * (2 * pi)) * 32767);
			oneSamplesB[i] = (short) (-oneSamplesA[i]);
		}
		
		for (int i = 0; i < moduleWidth; i++) {
			zeroSamplesA[i] = (short) (Math.sin((double) i / moduleWidth * pi) * 32767);
			zeroSamplesB[i] = (short) (-zeroSamplesA[i]);
		}
	}
}
