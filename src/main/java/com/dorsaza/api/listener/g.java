package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Hashtable;

/**
 * The contact card reader's events: APDU answers ("IC.onApduExchange") and card detection
 * ("IC.onCardIn"). a(stage, errorType) reports an error (1 exchange, 2 search), a(cardInfo) a
 * card, a(requestCode, response) an APDU answer.
 */
public abstract class g implements ReaderListener, ApduListener {
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver apduReceiver = new EmvApduReceiver(this);
    private final BroadcastReceiver cardInReceiver = new GasCardReceiver(this);

    public g(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
        if (!registered) {
            registered = true;
            context.registerReceiver(apduReceiver, new IntentFilter("IC.onApduExchange" + userMsg));
            context.registerReceiver(cardInReceiver, new IntentFilter("IC.onCardIn" + userMsg));
        }
    }

    @Override
    public void stopListening() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(apduReceiver);
            context.unregisterReceiver(cardInReceiver);
        }
    }

    @Override
    public void onApduResponse(int requestCode, byte[] respData) {
        a(requestCode, respData);
    }

    @Override
    public void onApduError(int error, int type) {
        a(error, type);
    }

    @Override
    public void onCardInfo(Hashtable cardInfo) {
        a(cardInfo);
    }

    protected abstract void a(int stage, int errorType);

    protected abstract void a(Hashtable cardInfo);

    protected abstract void a(int requestCode, byte[] response);
}
