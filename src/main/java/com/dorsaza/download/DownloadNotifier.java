/*
 * Maps one event number to one callback call, reading the session's frame counters when run()
 * executes rather than when the notifier is created.
 */
package com.dorsaza.download;

import com.dorsaza.bluetooth.comm.api.EDownloadFlag;

/**
 * Reports one download outcome on its own thread: an error code, success, suspension or the frame
 * progress; does nothing when no callback is set.
 */
class DownloadNotifier extends Thread {
    /**
     * Values 1 to 4 select an outcome; any other value goes to onDownloadError unchanged as the
     * code.
     */
    static final int SUCCESS = 1;
    static final int SUSPENDED = 2;
    static final int PROGRESS = 3;
    /** progress inside a UNS package: frames of the earlier sub-files count too */
    static final int UNS_PROGRESS = 4;

    private final FileDownloader session;
    private final int event;

    DownloadNotifier(FileDownloader session, int event) {
        this.session = session;
        this.event = event;
    }

    @Override
    public void run() {
        if (session.mCallback == null) {
            return;
        }
        switch (event) {
            case SUCCESS:
                session.mCallback.onDownloadResult(EDownloadFlag.D_SUCCESS);
                break;
            case SUSPENDED:
                session.mCallback.onDownloadResult(EDownloadFlag.D_SUSPENDED);
                break;
            case PROGRESS:
                // One is added to mnowframe: mnowframe 4 with mtotalframe 10 reports 5 of 10.
                session.mCallback.onDownloadProgress(session.mnowframe + 1, session.mtotalframe);
                break;
            case UNS_PROGRESS:
                // Here mtotalframe is added as an offset: mtotalframe 10, mnowframe 2 and
                // allFileTotalFrame 30 report 13 of 30.
                session.mCallback.onDownloadProgress(session.mtotalframe + session.mnowframe + 1,
                        session.allFileTotalFrame);
                break;
            default:
                session.mCallback.onDownloadError(event);
                break;
        }
    }
}
