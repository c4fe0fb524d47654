package com.dorsaza.tms_for_noack;

/**
 * Reports the download's error code to the downloader's pending callback on a separate thread.
 */
class DownloadErrorThread extends Thread {
	final LandiDownloader downloader;
	final int errorCode;

	DownloadErrorThread(LandiDownloader downloader, int errorCode) {
		this.downloader = downloader;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		// Does nothing when no callback is pending at run time.
		if (downloader.pendingCallback != null) {
			downloader.pendingCallback.onDownloadError(errorCode);
		}
	}
}
