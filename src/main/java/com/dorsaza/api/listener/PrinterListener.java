/*
 * Turns the reader listener's start and stop into registering and removing one broadcast receiver
 * for the printer's finish action. The action is built from a fixed prefix and the caller's tag.
 * The receiver is given this object as its ExtrasListener, and both outcomes reach subclasses
 * through onPrintResult: a result always maps to 0, and an error passes its code on unchanged.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The printer's result, from the "Printer.onFinish" broadcast: 0 printed, else the error code.
 */
public abstract class PrinterListener implements ReaderListener, ExtrasListener {
    private final Context context;
    /**
     * Keeps start and stop idempotent. A second start does not register the receiver again, and a
     * stop without a start never calls unregisterReceiver, which throws for a receiver that is not
     * registered.
     */
    private boolean registered;
    private final BroadcastReceiver finishReceiver = new ExtrasReceiver(this);

    public PrinterListener(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
        if (!registered) {
            registered = true;
            // The action is the prefix with userMsg appended, so a tag "A" listens for
            // "Printer.onFinishA". A new tag takes effect only after stopListening, because a
            // second start while registered is ignored.
            context.registerReceiver(finishReceiver, new IntentFilter("Printer.onFinish" + userMsg));
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onResult(Bundle extras) {
        // The extras are not read; any result broadcast counts as a successful print.
        onPrintResult(0);
    }

    @Override
    public void onError(int error) {
        onPrintResult(error);
    }

    protected abstract void onPrintResult(int retCode);
}
