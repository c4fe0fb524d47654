/*
 * Reports error code -6 to the session's callback on this separate thread, doing nothing when no
 * callback is set.
 */
package com.dorsaza.download;

class ConnectErrorThread extends Thread {
    private final FileDownloader session;

    ConnectErrorThread(FileDownloader session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.mCallback != null) {
            session.mCallback.onDownloadError(-6);
        }
    }
}
