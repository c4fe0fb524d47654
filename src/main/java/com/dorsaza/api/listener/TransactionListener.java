/*
 * Maps the generic EMV level 2 callbacks of EmvL2Listener onto transaction events that subclasses
 * implement. Each override forwards to exactly one abstract method and sometimes reshapes its
 * arguments: the system-app flag is inverted into reselect, a result intent splits on its result
 * extra, and an error intent or an invalid card becomes a cancel or a termination. PIN requests
 * and the card-valid notice end here and reach no subclass method.
 */
package com.dorsaza.api.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A card transaction's events, from the EMV level 2 broadcasts: the card read, the application
 * list, the result (2: online request, else approved), an interruption, a rejected card, the
 * offline inquiry data and any other result code.
 */
public abstract class TransactionListener extends EmvL2Listener {

    public TransactionListener(Context context) {
        super(context);
    }

    protected abstract void onTerminated();

    protected abstract void onResultCode(int code, Intent data);

    protected abstract void onApproved(Intent extras);

    protected abstract void onOnlineRequest(Intent request);

    protected abstract void onCardRead(Bundle extras);

    protected abstract void onCancelled();

    protected abstract void onApplicationList(ArrayList applications, boolean reselect);

    protected abstract void onOfflineInquiry(Hashtable inquiryData);

    protected abstract void onDeviceEvent(boolean connected, int eventCode);

    @Override
    protected void onPinRequested(boolean isOnlinePin, int retryTimes) {
        // the PIN is entered through the PIN pad's own listener
    }

    @Override
    protected void onCardInfo(Bundle extras) {
        onCardRead(extras);
    }

    @Override
    protected void onAppSelection(ArrayList appList, boolean sysApp) {
        // reselect is the inverse of sysApp, so a list flagged as the system's own arrives with
        // reselect false.
        onApplicationList(appList, !sysApp);
    }

    @Override
    protected void onErrorIntent(Intent intent) {
        // The error intent's contents are dropped; subclasses only learn that the transaction was
        // cancelled.
        onCancelled();
    }

    @Override
    protected void onResultIntent(Intent intent) {
        // A missing result extra reads as -1, which is not 2, so an intent without it is reported
        // as approved.
        if (intent.getIntExtra("result", -1) == 2) {
            onOnlineRequest(intent);
        } else {
            onApproved(intent);
        }
    }

    @Override
    protected void onTransactionInfo(Hashtable resultData) {
        onOfflineInquiry(resultData);
    }

    @Override
    protected void onOtherEvent(int result, Intent intent) {
        // Result codes that have no dedicated callback arrive here unchanged, together with the
        // intent that carried them.
        onResultCode(result, intent);
    }

    @Override
    protected void onCardInvalid() {
        onTerminated();
    }

    @Override
    protected void onCardValid() {
        // the card read follows
    }
}
