/*
 * Powers up a card of the requested type and reports the outcome with the KSN and ATR to the
 * delegate. Besides powering up, it records in the driver a mode marker and the reader objects
 * that a later power-off uses to decide how to shut the card down.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class PowerOnCommand extends DeviceTask {

	private final UMSSwipeBasic.ICCardType cardType;
	
	final NativeSwipeICCServiceDriver driver;

	PowerOnCommand(
			final NativeSwipeICCServiceDriver d, 
			final DeviceConnector connector,
			final UMSSwipeBasic.ICCardType cardType) {
		super(connector);
		driver = d;
		this.cardType = cardType;
	}
	
    /**
     * Card-type name passed to the industry power-up call for this card kind.
     */
    private static final String AT88SC102 = "AT102";
	
	@Override
	protected void onDeviceReady(final DeviceService service) 
	{
		final Intent extras = new Intent();
		boolean result;
		if (cardType == UMSSwipeBasic.ICCardType.AT88SC102) {
			// Marker 1 tells power-off to use powerDownIndustry on the reader stored here.
			driver.retryCount = 1;
			driver.iccCardReader = this.getICCardReader("USERCARD");
			result = driver.iccCardReader.powerUpIndustry(extras, AT88SC102);
		}
		else if (cardType == UMSSwipeBasic.ICCardType.M1CARD) {
			// Old contactless state is cleared first, so if activation fails these fields do not
			// keep references from an earlier card.
			driver.pendingData = null;
			driver.m1CardHandler = null;
			driver.rfCardReader = null;
			driver.retryCount = 2;
			driver.rfCardReader = this.getRFCardReader("USERCARD");
			result = driver.rfCardReader.activate(driver.trackData, extras);
			// The response bytes from activation are kept in the driver; they are null if
			// activation put no respData extra into the Intent.
			driver.pendingData = extras.getByteArrayExtra("respData");
			driver.m1CardHandler = this.getM1CardHandler(driver.trackData);
		}
		else {
			// Marker 0 makes power-off fall back to a plain powerDown on the user card reader.
			driver.retryCount = 0;
			result = this.getICCardReader("USERCARD").powerUp(extras);
		}
		// An ATR length missing from the Intent is reported as -1.
		driver.delegate.onReturnPowerOnIccResult(
				result, 
				extras.getStringExtra("ksn"), 
				extras.getStringExtra("atr"), 
				extras.getIntExtra("atrLength", -1));
	}
}
