/*
 * Applies one change to the reader's CA public key list once the device is ready, then reports
 * success or failure to the delegate. Each supported operation fetches the EMV handler for the
 * inserted-card slot, and the outcome is judged from that handler's last error code.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.CardSlot;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.EMVL2Handler;

class RidUpdateCommand extends DeviceTask {

	private final UMSSwipeBasic.Operation operation;
	private final String publicKeyData;

	final NativeSwipeICCServiceDriver driver;
	
	RidUpdateCommand(final NativeSwipeICCServiceDriver d, final DeviceConnector connector,
			final UMSSwipeBasic.Operation operation, final String data) {
		super(connector);
		driver = d;
		this.operation = operation;
		this.publicKeyData = data;
	}

	@Override
	protected void onDeviceReady(final DeviceService service) 
	{	
		final EMVL2Handler handler;
		switch (operation)
		{
		// Each branch fetches its own handler, so it is assigned on every path that reaches the
		// shared error check below.
		case REMOVE_ALL:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			handler.clearPublicKeyParameters();
			break;
		case ADD:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			final Intent addPubkeyResult = new Intent();
			// The key data travels as an Intent extra under CAPublicKey because the handler takes
			// its parameters that way.
			addPubkeyResult.putExtra("CAPublicKey", publicKeyData);
			handler.setPublicKeyParameter(addPubkeyResult);
			break;
		case REMOVE:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			handler.removePublicKeyParameter(publicKeyData, Integer.MIN_VALUE);
			break;
		// Any other operation reports false and returns without fetching a handler.
		default:
			driver.delegate.onReturnUpdateRIDResult(false);
			return;
		}

		// Zero last error counts as success; any other code reports false.
		final boolean result = handler.getLastError() == 0;
		driver.delegate.onReturnUpdateRIDResult(result);
	}
}
