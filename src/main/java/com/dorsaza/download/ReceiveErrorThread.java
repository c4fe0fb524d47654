/*
 * Reports error code -100 to the session's callback on this separate thread, doing nothing when no
 * callback is set.
 */
package com.dorsaza.download;

class ReceiveErrorThread extends Thread {
    private final FileDownloader session;

    ReceiveErrorThread(FileDownloader session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.mCallback != null) {
            session.mCallback.onDownloadError(-100);
        }
    }
}
