/*
 * Five calls: send acknowledged, received data, progress data, timeout, and an error code with
 * text.
 */
package com.dorsaza.robert.comm.api;

/**
 * Result callbacks of one exchange on a channel.
 */
public interface CommunicationCallBack {
	public void onSendOK();

	public void onReceive(byte[] data);

	public void onProgress(byte[] data);

	public void onTimeout();

	public void onError(int code, String msg);
}
