/*
 * Forwards every broadcast it receives to the listener's onCardInfo as the intent's extras Bundle,
 * which is null when the broadcast carries no extras.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConfirmCardInfoReceiver extends BroadcastReceiver {
    final EmvL2Listener listener;

    ConfirmCardInfoReceiver(EmvL2Listener _listener) {
        this.listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onCardInfo(intent.getExtras());
    }

}
