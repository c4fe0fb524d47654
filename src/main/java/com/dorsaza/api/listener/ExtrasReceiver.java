/*
 * Splits a result broadcast for an ExtrasListener. Result 0 passes the whole extras Bundle to
 * onResult; any other value, including -1 when the extra is absent, goes to onError.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExtrasReceiver extends BroadcastReceiver {
    final ExtrasListener listener;

    ExtrasReceiver(ExtrasListener _listener) {
        this.listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int result = intent.getIntExtra("result", -1);
        if(result == 0) {
            listener.onResult(intent.getExtras());
        } else {
            listener.onError(result);
        }
    }

}
