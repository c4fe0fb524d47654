package com.landicorp.android.umsapi.device;

import android.os.Looper;
import android.os.Message;
import android.util.Printer;

/**
 * Message and task queueing as TaskScheduler offers it; its SyncMode runs them on the handler,
 * its AsyncMode holds them while the scheduler is stopped.
 */
interface Mode {
    Message obtainMessage();

    Message obtainMessage(int arg1);

    Message obtainMessage(int what, int arg1, int arg2);

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    Message obtainMessage(int what, Object o);

    boolean hasPending(int what);

    void dispatchMessage(Message message);

    void dump(Printer printer, String prefix);

    void removeMessages(Object what);

    void removeCallbacks(Runnable r, Object token);

    boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

    boolean sendMessageAtTime(Message msg, long uptimeMillis);

    boolean postRunnable(Runnable r);

    boolean postRunnableDelayed(Runnable r, long delayMillis);

    boolean postRunnableAtTime(Runnable r, Object token, long uptimeMillis);

    Looper getLooper();

    void sendMessage(int messageType, Object data);

    boolean hasMessages(int messageType);

    boolean sendEmptyMessageDelayed(int messageType, long delayMillis);

    boolean sendMessage(Message message);

    boolean sendMessageDelayed(Message message, long delayMillis);

    boolean postRunnableNow(Runnable runnable);

    boolean postRunnableAfter(Runnable runnable, long delayMillis);

    void removeMessagesOfType(int messageType);

    boolean hasMessage(int messageType, Object data);

    boolean sendMessageAtFront(Message message);

    void removeRunnable(Runnable runnable);
}
