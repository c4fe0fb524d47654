/*
 * Reports a card-detected broadcast to RFListener.onCardInfo with the cardType extra, or -1 if it
 * is absent. A card with userCardType "gas" is always reported with its operateType and result,
 * even on a non-zero result. Other cards give an empty table on result 0 and onApduError with type
 * 2 otherwise.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Hashtable;

class RfCardInReceiver extends BroadcastReceiver {
    final RFListener listener;

    RfCardInReceiver(RFListener _listener) {
        this.listener = _listener;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		int result = intent.getIntExtra("result", -1);
		boolean bGas = false;

		String userCardType = " ";
		if (intent.hasExtra("userCardType")) {
			userCardType = intent.getStringExtra("userCardType");
			if (null != userCardType && userCardType.equals("gas")) {
				bGas = true;
			}
		}
		if (bGas) {
			Hashtable retkeyValues = new Hashtable();
			retkeyValues.put("userCardType", userCardType);
			retkeyValues.put("operateType",
					intent.getStringExtra("operateType"));
			retkeyValues.put("result", result);
			listener.onCardInfo(intent.getIntExtra("cardType", -1),
					retkeyValues);
		} else {
			if (result == 0) {
				Hashtable retkeyValues = new Hashtable();
				listener.onCardInfo(intent.getIntExtra("cardType", -1),
						retkeyValues);
			} else {
				listener.onApduError(result, 2);
			}
		}
	}
}
