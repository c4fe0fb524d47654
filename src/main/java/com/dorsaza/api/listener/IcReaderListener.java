/*
 * Base class that turns two broadcasts into callbacks. startListening registers two receivers,
 * each built around this object, for action names ending in userMsg, and the ApduListener methods
 * forward to the three abstract hooks. The registered flag makes start and stop idempotent, so
 * repeated calls neither register twice nor unregister receivers that are not registered.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Hashtable;

/**
 * The contact card reader's events: APDU answers ("IC.onApduExchange") and card detection
 * ("IC.onCardIn"). onReaderError(stage, errorType) reports an error (1 exchange, 2 search), onCardIn(cardInfo) a
 * card, onApduAnswer(requestCode, response) an APDU answer.
 */
public abstract class IcReaderListener implements ReaderListener, ApduListener {
    private final Context context;
    private boolean registered;
    private final BroadcastReceiver apduReceiver = new EmvApduReceiver(this);
    private final BroadcastReceiver cardInReceiver = new GasCardReceiver(this);

    public IcReaderListener(Context context) {
        this.context = context;
    }

    @Override
    public void startListening(String userMsg) {
        if (!registered) {
            registered = true;
            // For example, userMsg "A" listens for "IC.onApduExchangeA" and "IC.onCardInA"; while
            // registered, a later call with another suffix is ignored until stopListening.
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
        onApduAnswer(requestCode, respData);
    }

    @Override
    public void onApduError(int error, int type) {
        onReaderError(error, type);
    }

    @Override
    public void onCardInfo(Hashtable cardInfo) {
        onCardIn(cardInfo);
    }

    protected abstract void onReaderError(int stage, int errorType);

    protected abstract void onCardIn(Hashtable cardInfo);

    protected abstract void onApduAnswer(int requestCode, byte[] response);
}
