/*
 * The download code calls this with a final flag, an integer error code, or a current and total
 * progress pair.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Receives the outcome of a file download to the device.
 */
public interface DownloadCallback {

	void onDownloadResult(EDownloadFlag flag);

	void onDownloadError(int errorCode);

	void onDownloadProgress(int current, int total);
}
