package com.dorsaza.tms_for_noack;

/**
 * Reports download error -1 to the downloader's pending callback on a separate thread.
 */
class DownloadErrorThread extends Thread {
	final LandiDownloader downloader;

	DownloadErrorThread(LandiDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		// Does nothing when no callback is pending at run time.
		if (downloader.pendingCallback != null) {
			downloader.pendingCallback.onDownloadError(-1);
		}
	}
}
