/*
 * A message that arrives after its callback has been collected is dropped without notice. The
 * owner must keep its own strong reference for as long as messages should be delivered.
 */
package com.chinaums.mpos.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that passes messages to a callback it holds only weakly, so a pending message does not
 * keep the view alive.
 */
public class WeakCallbackHandler extends Handler {
    private final WeakReference<Handler.Callback> callback;

    /**
     * The implicit Handler() constructor binds this handler to the constructing thread's Looper.
     */
    public WeakCallbackHandler(Handler.Callback callback) {
        this.callback = new WeakReference<Handler.Callback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback cb = callback.get();
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }
}
