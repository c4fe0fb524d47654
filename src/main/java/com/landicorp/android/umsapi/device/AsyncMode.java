package com.landicorp.android.umsapi.device;

import android.os.Looper;
import android.os.Message;
import android.util.Printer;

import java.util.Iterator;

/**
 * The stopped scheduler: messages and tasks are held in its pending list (delays dropped) until
 * SyncMode.start hands them to the handler.
 */
class AsyncMode implements Mode {
    final TaskScheduler scheduler;

    AsyncMode(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    private synchronized boolean hold(Object item) {
        return scheduler.pending.add(item);
    }

    private synchronized boolean holds(int what, Object data, boolean anyData) {
        for (Object item : scheduler.pending) {
            if (item instanceof Message && ((Message) item).what == what
                    && (anyData || ((Message) item).obj == data)) {
                return true;
            }
        }
        return false;
    }

    private synchronized void drop(Object runnable, Integer what) {
        for (Iterator it = scheduler.pending.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if ((runnable != null && item == runnable)
                    || (what != null && item instanceof Message && ((Message) item).what == what)) {
                it.remove();
            }
        }
    }

    @Override
    public Message obtainMessage() {
        return scheduler.handler.obtainMessage();
    }

    @Override
    public Message obtainMessage(int arg1) {
        return scheduler.handler.obtainMessage(0, arg1, 0);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2) {
        return scheduler.handler.obtainMessage(what, arg1, arg2);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return scheduler.handler.obtainMessage(what, arg1, arg2, obj);
    }

    @Override
    public Message obtainMessage(int what, Object o) {
        return scheduler.handler.obtainMessage(what, o);
    }

    @Override
    public boolean hasPending(int what) {
        return holds(what, null, true);
    }

    @Override
    public void dispatchMessage(Message message) {
        scheduler.handler.dispatchMessage(message);
    }

    @Override
    public void dump(Printer printer, String prefix) {
        printer.println(prefix + "stopped, holding " + scheduler.pending.size());
    }

    @Override
    public synchronized void removeMessages(Object what) {
        scheduler.pending.clear();
    }

    @Override
    public void removeCallbacks(Runnable r, Object token) {
        drop(r, null);
    }

    @Override
    public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return hold(scheduler.handler.obtainMessage(what));
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return hold(msg);
    }

    @Override
    public boolean postRunnable(Runnable r) {
        return hold(r);
    }

    @Override
    public boolean postRunnableDelayed(Runnable r, long delayMillis) {
        return hold(r);
    }

    @Override
    public boolean postRunnableAtTime(Runnable r, Object token, long uptimeMillis) {
        return hold(r);
    }

    @Override
    public Looper getLooper() {
        return scheduler.handler.getLooper();
    }

    @Override
    public void sendMessage(int messageType, Object data) {
        hold(scheduler.handler.obtainMessage(messageType, data));
    }

    @Override
    public boolean hasMessages(int messageType) {
        return holds(messageType, null, true);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int messageType, long delayMillis) {
        return hold(scheduler.handler.obtainMessage(messageType));
    }

    @Override
    public boolean sendMessage(Message message) {
        return hold(message);
    }

    @Override
    public boolean sendMessageDelayed(Message message, long delayMillis) {
        return hold(message);
    }

    @Override
    public boolean postRunnableNow(Runnable runnable) {
        synchronized (this) {
            scheduler.pending.add(0, runnable);
        }
        return true;
    }

    @Override
    public boolean postRunnableAfter(Runnable runnable, long delayMillis) {
        return hold(runnable);
    }

    @Override
    public void removeMessagesOfType(int messageType) {
        drop(null, messageType);
    }

    @Override
    public boolean hasMessage(int messageType, Object data) {
        return holds(messageType, data, false);
    }

    @Override
    public boolean sendMessageAtFront(Message message) {
        synchronized (this) {
            scheduler.pending.add(0, message);
        }
        return true;
    }

    @Override
    public void removeRunnable(Runnable runnable) {
        drop(runnable, null);
    }
}
