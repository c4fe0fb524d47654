/*
 * Reports a card broadcast to an ApduListener as a Hashtable. A card with userCardType "gas"
 * always goes to onCardInfo with its operateType, cardPlot and result, even when the result is not
 * 0. Other cards give an empty table on result 0 and onApduError type 2 otherwise.
 */
package com.dorsaza.api.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Hashtable;

class GasCardReceiver extends BroadcastReceiver {
    private final ApduListener listener;

    GasCardReceiver(ApduListener _listener) {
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
			retkeyValues.put("operateType", intent.getStringExtra("operateType"));

			// cardPlot defaults to "IC1" when the extra is absent.
			String cardPlot = "IC1";
			if (intent.hasExtra("cardPlot")) {
				cardPlot = intent.getStringExtra("cardPlot");
			}
			retkeyValues.put("cardPlot", cardPlot);
			retkeyValues.put("result", result);
			listener.onCardInfo(retkeyValues);
		} else {
			if (result == 0) {
				Hashtable retkeyValues = new Hashtable();
				listener.onCardInfo(retkeyValues);
			} else {
				listener.onApduError(result, 2);
			}
		}
	}

}
