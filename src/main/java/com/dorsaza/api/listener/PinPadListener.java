/*
 * Base class that turns one broadcast into PIN callbacks. startListening registers a single
 * receiver, built around this object, for "Pinpad.onPinInput" plus userMsg, and only once.
 * onResult and onError then route to the abstract hooks, splitting errors by code.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The PIN pad's result ("Pinpad.onPinInput"): onPinEntered(extras) the entry, onPinCancelled() a cancel
 * by the user (error 27), onPinError(error) any other error.
 */
public abstract class PinPadListener implements ReaderListener, ExtrasListener {
    private static final int USER_CANCEL = 27;
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver pinReceiver = new ExtrasReceiver(this);

    public PinPadListener(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
        // While registered, another call, even with a different suffix, changes nothing until
        // stopListening clears the flag.
        if (!registered) {
            registered = true;
            context.registerReceiver(pinReceiver, new IntentFilter("Pinpad.onPinInput" + userMsg));
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(pinReceiver);
        }
    }

    @Override
    public void onResult(Bundle extras) {
        onPinEntered(extras);
    }

    @Override
    public void onError(int error) {
        // For example, error 27 calls onPinCancelled with no code, while error 5 calls
        // onPinError(5).
        if (error == USER_CANCEL) {
            onPinCancelled();
        } else {
            onPinError(error);
        }
    }

    protected abstract void onPinCancelled();

    protected abstract void onPinError(int error);

    protected abstract void onPinEntered(Bundle extras);
}
