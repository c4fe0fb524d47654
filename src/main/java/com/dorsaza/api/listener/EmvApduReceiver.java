/*
 * Turns an APDU result broadcast into an ApduListener callback. A result of 0 passes the request
 * code and response bytes to onApduResponse. Any other result, including -1 for a missing extra,
 * goes to onApduError with type 1.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EmvApduReceiver extends BroadcastReceiver {
    final ApduListener listener;

    EmvApduReceiver(ApduListener _listener) {
        this.listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int result = intent.getIntExtra("result", -1);
        if (result == 0) {
            listener.onApduResponse(intent.getIntExtra("requestCode", -1),
                    intent.getByteArrayExtra("apduResp"));
        } else {
            listener.onApduError(result, 1);
        }
    }
}
