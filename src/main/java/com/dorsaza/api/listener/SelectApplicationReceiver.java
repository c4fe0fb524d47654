/*
 * Hands the candidate application list and the first-selection flag from a selection broadcast to
 * EmvL2Listener.onAppSelection. The list is null and the flag false when those extras are absent.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class SelectApplicationReceiver extends BroadcastReceiver {
    final EmvL2Listener listener;

    SelectApplicationReceiver(EmvL2Listener _listener) {
        this.listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList appMenu = intent
                .getStringArrayListExtra("candidateAppInfo");// 候选应用
        boolean bSysFirstSelect = intent.getBooleanExtra("isFirstTime", false);// 是否第一次选择
        listener.onAppSelection(appMenu, bSysFirstSelect);
    }

}
