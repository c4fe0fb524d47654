package com.landicorp.android.umsapi.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;

/**
 * The running scheduler: everything goes straight to its handler. start() first hands over what
 * was held while the scheduler was stopped, in the order it came.
 */
class SyncMode implements Mode {
    final TaskScheduler scheduler;

    SyncMode(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    private Handler handler() {
        return scheduler.handler;
    }

    synchronized void start() {
        for (Object item : scheduler.pending) {
            if (item instanceof Runnable) {
                handler().post((Runnable) item);
            } else {
                handler().sendMessage((Message) item);
            }
        }
        scheduler.pending.clear();
    }

    synchronized void stop() {
        scheduler.pending.clear();
    }

    @Override
    public Message obtainMessage() {
        return handler().obtainMessage();
    }

    @Override
    public Message obtainMessage(int arg1) {
        return handler().obtainMessage(0, arg1, 0);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2) {
        return handler().obtainMessage(what, arg1, arg2);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return handler().obtainMessage(what, arg1, arg2, obj);
    }

    @Override
    public Message obtainMessage(int what, Object o) {
        return handler().obtainMessage(what, o);
    }

    @Override
    public boolean hasPending(int what) {
        return handler().hasMessages(what);
    }

    @Override
    public void dispatchMessage(Message message) {
        handler().dispatchMessage(message);
    }

    @Override
    public void dump(Printer printer, String prefix) {
        handler().dump(printer, prefix);
    }

    @Override
    public void removeMessages(Object what) {
        handler().removeCallbacksAndMessages(what);
    }

    @Override
    public void removeCallbacks(Runnable r, Object token) {
        handler().removeCallbacks(r, token);
    }

    @Override
    public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler().sendEmptyMessageAtTime(what, uptimeMillis);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler().sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public boolean postRunnable(Runnable r) {
        return handler().post(r);
    }

    @Override
    public boolean postRunnableDelayed(Runnable r, long delayMillis) {
        return handler().postDelayed(r, delayMillis);
    }

    @Override
    public boolean postRunnableAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler().postAtTime(r, token, uptimeMillis);
    }

    @Override
    public Looper getLooper() {
        return handler().getLooper();
    }

    @Override
    public void sendMessage(int messageType, Object data) {
        handler().obtainMessage(messageType, data).sendToTarget();
    }

    @Override
    public boolean hasMessages(int messageType) {
        return handler().hasMessages(messageType);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int messageType, long delayMillis) {
        return handler().sendEmptyMessageDelayed(messageType, delayMillis);
    }

    @Override
    public boolean sendMessage(Message message) {
        return handler().sendMessage(message);
    }

    @Override
    public boolean sendMessageDelayed(Message message, long delayMillis) {
        return handler().sendMessageDelayed(message, delayMillis);
    }

    @Override
    public boolean postRunnableNow(Runnable runnable) {
        return handler().postAtFrontOfQueue(runnable);
    }

    @Override
    public boolean postRunnableAfter(Runnable runnable, long delayMillis) {
        return handler().postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override
    public void removeMessagesOfType(int messageType) {
        handler().removeMessages(messageType);
    }

    @Override
    public boolean hasMessage(int messageType, Object data) {
        return handler().hasMessages(messageType, data);
    }

    @Override
    public boolean sendMessageAtFront(Message message) {
        return handler().sendMessageAtFrontOfQueue(message);
    }

    @Override
    public void removeRunnable(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
