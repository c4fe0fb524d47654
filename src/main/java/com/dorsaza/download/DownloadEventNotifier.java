/*
 * run() stores a NotifyEventHandler in downloader.mHandler and then opens ready, on which the
 * overridden start() waits.
 */
package com.dorsaza.download;

import android.os.ConditionVariable;
import android.os.Looper;

/**
 * Looper thread on which the transport callbacks are handled; start() returns once the
 * downloader's handler is set, so no early callback is dropped.
 */
class DownloadEventNotifier extends Thread {
    final FileDownloader downloader;
    private final ConditionVariable ready = new ConditionVariable();

    DownloadEventNotifier(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public synchronized void start() {
        super.start();
        ready.block();
    }

    @Override
    public void run() {
        Looper.prepare();
        downloader.mHandler = new NotifyEventHandler(this);
        // Opened only after the assignment, so start() cannot return while mHandler still holds
        // its earlier value.
        ready.open();
        Looper.loop();
    }
}
