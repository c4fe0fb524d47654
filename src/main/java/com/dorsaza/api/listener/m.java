package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The PIN pad's result ("Pinpad.onPinInput"): a(extras) the entry, a() a cancel by the user
 * (error 27), a(error) any other error.
 */
public abstract class m implements ReaderListener, ExtrasListener {
    private static final int USER_CANCEL = 27;
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver pinReceiver = new ExtrasReceiver(this);

    public m(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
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
        a(extras);
    }

    @Override
    public void onError(int error) {
        if (error == USER_CANCEL) {
            a();
        } else {
            a(error);
        }
    }

    protected abstract void a();

    protected abstract void a(int error);

    protected abstract void a(Bundle extras);
}
