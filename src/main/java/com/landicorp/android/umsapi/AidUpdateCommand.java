/*
 * Applies one change to the reader's AID list once the device is ready, then reports success or
 * failure to the driver's delegate. Each supported operation fetches the EMV handler for the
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

class AidUpdateCommand extends DeviceTask {

	private final UMSSwipeBasic.Operation operation;
	private final String aid;

	final NativeSwipeICCServiceDriver driver;

	AidUpdateCommand(final NativeSwipeICCServiceDriver d, final DeviceConnector connector,
			final UMSSwipeBasic.Operation operation, final String aid)
	{
		super(connector);
		driver = d;
		this.operation = operation;
		this.aid = aid;
	}

	@Override
	protected void onDeviceReady(final DeviceService service)
	{
		final EMVL2Handler handler;
		switch (operation)
		{
		// Each branch fetches its own handler, so the handler is assigned on every path that
		// reaches the shared error check below.
		case REMOVE_ALL:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			handler.clearAidParameters();
			break;
		case ADD:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			// The handler takes its parameters as Intent extras, so the AID string travels under
			// the key AID.
			final Intent addAidResult = new Intent();
			addAidResult.putExtra("AID", aid);
			handler.addAidParameter(addAidResult);
			break;
		case REMOVE:
			handler = driver.serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, "USERCARD");
			handler.removeAidParameter(aid);
			break;
		// Any other operation reports false at once and returns, skipping the error check because
		// no handler was fetched.
		default:
			driver.delegate.onReturnUpdateAIDResult(false);
			return;
		}

		// A last error of zero counts as success; any other code reports false.
		final boolean result = handler.getLastError() == 0;
		driver.delegate.onReturnUpdateAIDResult(result);
	}
}
