package com.landicorp.android.umsapi.device;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the scheduler's messages to TaskScheduler.onMessage.
 */
class MessageCallback implements Handler.Callback {
    final TaskScheduler scheduler;

    MessageCallback(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        scheduler.onMessage(msg);
        return true;
    }
}
