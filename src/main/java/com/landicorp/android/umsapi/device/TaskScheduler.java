/*
 * Wraps an Android Handler behind the Mode interface and forwards every Mode call to currentMode,
 * which is either a SyncMode or an AsyncMode. stop clears the handler and moves to the async mode.
 * switchToSync restarts the sync mode and moves back. The mode constant given at construction does
 * not pick the current mode; it only decides whether stop and switchToSync also stop the sync
 * mode. Both mode objects receive this scheduler, so its package-private handler and pending list
 * are reachable from them.
 */
package com.landicorp.android.umsapi.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Printer;

import java.util.LinkedList;
import java.util.List;

public class TaskScheduler implements Mode {
    public static final int MODE_IMMEDIATE = 0;
    public static final int MODE_QUEUED = 1;
    public static final int MODE_ASYNC = 2;
    /**
     * One of the MODE_ constants. It is set once in the constructor and read only by stop and
     * switchToSync.
     */
    private int mode = MODE_IMMEDIATE;
    Handler handler;
    private Handler.Callback callback = new MessageCallback(this);
    /**
     * Always syncMode or asyncMode, and it starts as syncMode whatever mode was passed in.
     */
    private Mode currentMode;
    private SyncMode syncMode;
    private AsyncMode asyncMode;
   List pending;

    /**
     * Both convenience constructors bind the handler to the main looper, so handler callbacks run
     * on the UI thread.
     */
    public TaskScheduler() {
        this(Looper.getMainLooper(), MODE_IMMEDIATE);
    }

    public TaskScheduler(int mode) {
        this(Looper.getMainLooper(), mode);
    }

    /**
     * The handler and pending list are set up before the mode objects are built, because those
     * receive this still-constructing scheduler.
     */
    public TaskScheduler(Looper looper, int mode) {
        this.mode = mode;
        handler = new Handler(looper, callback);
        pending = new LinkedList();
        syncMode = new SyncMode(this);
        currentMode = syncMode;
        asyncMode = new AsyncMode(this);
    }

    /**
     * Every Mode method from here on forwards to currentMode, so its effect depends on whether
     * stop or switchToSync was called last.
     */
    @Override
    public Message obtainMessage() {
        return currentMode.obtainMessage();
    }

    @Override
    public Message obtainMessage(int arg1) {
        return currentMode.obtainMessage(arg1);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2) {
        return currentMode.obtainMessage(what, arg1, arg2);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return currentMode.obtainMessage(what, arg1, arg2, obj);
    }

    @Override
    public Message obtainMessage(int what, Object o) {
        return currentMode.obtainMessage(what, o);
    }

    @Override
    public boolean hasPending(int what) {
        return currentMode.hasPending(what);
    }

    @Override
    public void dispatchMessage(Message message) {
        currentMode.dispatchMessage(message);
    }

    @Override
    public void dump(Printer printer, String prefix) {
        currentMode.dump(printer, prefix);
    }

    @Override
    public void removeMessages(Object what) {
        currentMode.removeMessages(what);
    }


    @Override
    public void removeCallbacks(Runnable r, Object token) {
        currentMode.removeCallbacks(r, token);
    }

    @Override
    public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return currentMode.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return currentMode.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Empty by default; subclasses may override it to handle messages.
     *
     * @param message the message to handle
     */
    public void onMessage(Message message) {

    }


    @Override
    public boolean postRunnable(Runnable r) {
        return currentMode.postRunnable(r);
    }

    @Override
    public boolean postRunnableDelayed(Runnable r, long delayMillis) {
        return currentMode.postRunnableDelayed(r, delayMillis);
    }

    @Override
    public boolean postRunnableAtTime(Runnable r, Object token, long uptimeMillis) {
        return currentMode.postRunnableAtTime(r, token, uptimeMillis);
    }


    @Override
    public Looper getLooper() {
        return currentMode.getLooper();
    }

    @Override
    public void sendMessage(int messageType, Object data) {
        currentMode.sendMessage(messageType, data);
    }

    @Override
    public boolean hasMessages(int messageType) {
        return currentMode.hasMessages(messageType);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int messageType, long delayMillis) {
        return currentMode.sendEmptyMessageDelayed(messageType, delayMillis);
    }


    @Override
    public boolean sendMessage(Message message) {
        return currentMode.sendMessage(message);
    }

    @Override
    public boolean sendMessageDelayed(Message message, long delayMillis) {
        return currentMode.sendMessageDelayed(message, delayMillis);
    }

    @Override
    public boolean postRunnableNow(Runnable runnable) {
        return currentMode.postRunnableNow(runnable);
    }

    @Override
    public boolean postRunnableAfter(Runnable runnable, long delayMillis) {
        return currentMode.postRunnableAfter(runnable, delayMillis);
    }


    @Override
    public void removeMessagesOfType(int messageType) {
        currentMode.removeMessagesOfType(messageType);
    }

    /**
     * True after stop and until the next switchToSync.
     */
    public boolean isAsyncMode() {
        return currentMode == asyncMode;
    }

    @Override
    public boolean hasMessage(int messageType, Object data) {
        return currentMode.hasMessage(messageType, data);
    }

    @Override
    public boolean sendMessageAtFront(Message message) {
        return currentMode.sendMessageAtFront(message);
    }

    @Override
    public void removeRunnable(Runnable runnable) {
        currentMode.removeRunnable(runnable);
    }

    /**
     * Does nothing when already in async mode. Otherwise, removeCallbacksAndMessages(null) drops
     * every runnable and message queued on the handler. In MODE_IMMEDIATE the sync mode is stopped
     * as well, while MODE_QUEUED and MODE_ASYNC leave it as it is. For example, after
     * TaskScheduler(MODE_IMMEDIATE), stop clears the handler, stops syncMode and makes asyncMode
     * current.
     */
    public synchronized void stop() {
        if (currentMode == asyncMode) return;
        handler.removeCallbacksAndMessages(null);
        switch (mode) {
            case MODE_ASYNC:
            case MODE_QUEUED:
                break;
            case MODE_IMMEDIATE:
                syncMode.stop();
                break;
        }
        currentMode = asyncMode;
    }

    /**
     * Does nothing when already in sync mode. For MODE_ASYNC, the sync mode is stopped before it
     * is started again, so each return to sync runs syncMode.stop and then syncMode.start. For the
     * other modes it is only started. The method is synchronized like stop, so the two switches
     * never interleave.
     */
    public synchronized void switchToSync() {
        if (currentMode == syncMode) return;
        if (mode == MODE_ASYNC) {
            syncMode.stop();
        }
        syncMode.start();

        currentMode = syncMode;
    }


}
