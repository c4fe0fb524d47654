package com.dorsaza.download;

/**
 * Maps the stored mSedErrCode to a callback code: 20 becomes -11, every other value becomes -3.
 */
class ErrorDispatchThread extends Thread {
    private final FileDownloader session;

    ErrorDispatchThread(FileDownloader session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (session.mCallback != null) {
            // error code 20 is reported separately
            if (session.mSedErrCode == 20) {
                session.mCallback.onDownloadError(-11);
            } else {
                session.mCallback.onDownloadError(-3);
            }
        }
    }
}
