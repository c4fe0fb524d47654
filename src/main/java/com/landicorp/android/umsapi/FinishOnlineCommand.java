/*
 * Completes the online stage of an EMV transaction with the given parameters, then maps the
 * handler's answer onto a transaction result or an error for the delegate. Parameters are copied
 * into an Intent, passed to the driver's shared EMV handler, and result fields are then read back
 * from that same Intent.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

class FinishOnlineCommand extends DeviceTask {

	/**
	 * Raw table whose keys and values must be Strings, since they are cast to String when copied
	 * into the Intent; any other type throws ClassCastException.
	 */
	private final Hashtable params;
	
	final NativeSwipeICCServiceDriver driver;
	
	FinishOnlineCommand(final NativeSwipeICCServiceDriver d, final DeviceConnector connector, final Hashtable params) {
		super(connector);
		driver = d;
		this.params = params;
	}

	@Override
	protected void onDeviceReady(final DeviceService service) {

		final Intent extras = new Intent();
		// A null table sends an empty Intent rather than failing.
		if (params != null) {
			final Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) { 
				final Map.Entry<String, String> entry = it.next();
				extras.putExtra(entry.getKey(), entry.getValue());
			}
		}

		// The result keys below are read from the Intent passed here, so they exist only if this
		// call adds them.
		final boolean result = driver.emvHandler.finishOnline(extras);
		// A false return reads nothing back and reports a generic UNKNOWN error instead of a
		// transaction result.
		if (result) {
			final Hashtable<String, String> resultData = new Hashtable<String, String>();
			// Defaults to -1 when absent, which falls through to TERMINATED below.
			final int transactionResult = extras.getIntExtra("result", -1);
			// Optional fields are copied only when present, because Hashtable rejects null values.
			if (extras.hasExtra("orderId"))
				resultData.put("orderId", extras.getStringExtra("orderId"));
			if (extras.hasExtra("pbocKsn"))
				resultData.put("pbocKsn", extras.getStringExtra("pbocKsn"));
			if (extras.hasExtra("scriptData"))
				resultData.put("scriptData", extras.getStringExtra("scriptData"));
			if (extras.hasExtra("tcData"))
				resultData.put("tcData", extras.getStringExtra("tcData"));
			if (extras.hasExtra("reversalData"))
				resultData.put("reversalData", extras.getStringExtra("reversalData"));
			if (extras.hasExtra("mark")) {
				resultData.put("mark", extras.getStringExtra("mark"));
			}
			if (extras.hasExtra("cardBalance"))
				resultData.put("cardBalance", extras.getStringExtra("cardBalance"));
			// Result 1 maps to DECLINED and 0 to APPROVED; anything else, such as a missing result
			// giving -1, reports TERMINATED.
			if (transactionResult == 1)
				driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, resultData);
			else if (transactionResult == 0)
				driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, resultData);
			else
				driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, resultData);
		}
		else
			driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "交易失败");
	}
}
