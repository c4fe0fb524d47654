/*
 * Routes an EMV event broadcast to one EmvL2Listener callback, chosen by its int result extra.
 * Result and interrupt intents are passed on whole, card-info events are unpacked into a
 * Hashtable, and two codes report card validity. Anything not matched, including a card-info event
 * with a missing field, ends in onOtherEvent with the raw intent.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Hashtable;

class EmvEventReceiver extends BroadcastReceiver {
    final EmvL2Listener listener;

    EmvEventReceiver(EmvL2Listener _listener) {
        this.listener = _listener;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing result extra reads as -1, which matches no case and goes to onOtherEvent.
		int result = intent.getIntExtra("result", -1);
        switch (result) {
            case 2:
            case 64257:
                listener.onResultIntent(intent);
                return;
            case 64260:
                /** 交易中断 */
                listener.onErrorIntent(intent);
                return;
            case 65025: {
                /** 用户卡交易信息 */
                String transType = intent.getStringExtra("transactionsType");
                // Hashtable refuses null values, so each extra is checked before it is put, and
                // the first missing one breaks out of the switch. For example, transactionsType
                // "1" with PAN present but no SingleLimit drops the partly filled table and calls
                // onOtherEvent(65025, intent).
                Hashtable resultData = new Hashtable();
                if ("1".equals(transType)) {
                    if (!intent.hasExtra("PAN") || intent.getStringExtra("PAN") == null) {
                        break;
                    }
                    resultData.put("PAN", intent.getStringExtra("PAN"));
                    if (!intent.hasExtra("SingleLimit") || intent.getStringExtra("SingleLimit") == null) {
                        break;
                    }
                    resultData.put("SingleLimit", intent.getStringExtra("SingleLimit"));
                    if (!intent.hasExtra("CLoadLimit") || intent.getStringExtra("CLoadLimit") == null) {
                        break;
                    }
                    resultData.put("CLoadLimit", intent.getStringExtra("CLoadLimit"));
                    if (!intent.hasExtra("Balance") || intent.getStringExtra("Balance") == null) {
                        break;
                    }
                    resultData.put("Balance", intent.getStringExtra("Balance"));
                } else {
                    if (!intent.hasExtra("Transactions") || intent.getSerializableExtra("Transactions") == null) {
                        break;
                    }
                    resultData.put("Transactions", intent.getSerializableExtra("Transactions"));
                }
                listener.onTransactionInfo(resultData);
                return;
            }
            case 65281:
                listener.onCardValid();
                return;
            case 65286:
                Toast.makeText(context, "不支持纯电子现金卡！", Toast.LENGTH_SHORT).show();
                // 提示后按卡验证失败处理
            case 65297:
                listener.onCardInvalid();
                return;
            // Unlisted codes break to the shared onOtherEvent call after the switch.
            default:
                break;
        }
        /** 其他事件及信息不全的交易信息 */
        listener.onOtherEvent(result, intent);
	}

}
