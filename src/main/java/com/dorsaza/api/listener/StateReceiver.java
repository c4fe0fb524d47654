/*
 * Maps a state broadcast to StateListener callbacks: state 0 passes the extras to onAtr, 2 passes
 * the error extra (-1 if absent) to onError, and 3 calls onDeactivated. Any other state, including
 * 1 and a missing extra read as -1, is ignored.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateReceiver extends BroadcastReceiver {
    final StateListener listener;

    StateReceiver(StateListener stateListener) {
        this.listener = stateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("state", -1);
        switch (state) {
            case 0:
                listener.onAtr(intent.getExtras());
                break;

            case 2:
                listener.onError(intent.getIntExtra("error", -1));
                break;

            case 3:
                listener.onDeactivated();
                break;
        }
    }

}
