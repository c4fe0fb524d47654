/*
 * Passes a PIN request broadcast to EmvL2Listener.onPinRequested. When the extras are absent it
 * defaults to offline PIN and 0 retries.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OnlinePinReceiver extends BroadcastReceiver {
        final EmvL2Listener listener;

        OnlinePinReceiver(EmvL2Listener _listener) {
            this.listener = _listener;
        }

		@Override
		public void onReceive(Context context, Intent intent) {
			/** ONLINEPIN标志 */
            boolean isOnlinePin = intent.getBooleanExtra("isOnlinePin", false);
            /** ONLINEPIN尝试次数 */
            int retryTimes = intent.getIntExtra("retryTimes", 0);
            listener.onPinRequested(isOnlinePin, retryTimes);
		}

    }
