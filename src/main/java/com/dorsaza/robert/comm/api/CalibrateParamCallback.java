/*
 * Three calls: completion with an id and a CommParameter, a text message, and a progress
 * percentage.
 */
package com.dorsaza.robert.comm.api;

import com.dorsaza.robert.comm.adapter.CommParameter;

/**
 * Reports the audio parameter search started by calibrateCommParameter.
 */
public interface CalibrateParamCallback {
	public void onComplete(int id, CommParameter param);

	public void onInformation(String info);

	public void onProgress(double percent);
}
