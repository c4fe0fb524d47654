/*
 * Sends text to the printer with a page count once the device is ready. Both values go to
 * startPrint as Intent extras, and no result is passed to the delegate from this method.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;

class PrintCommand extends DeviceTask{

	final NativeSwipeICCServiceDriver driver;
	
	private final String content;
	private final int pageCount;

	PrintCommand(final NativeSwipeICCServiceDriver d, final DeviceConnector connector, final String content, final int pageCount) {
		super(connector);
		driver = d;
		this.content = content;
		this.pageCount = pageCount;
	}

	@Override
	protected void onDeviceReady(final DeviceService service) {
		final Intent extras = new Intent();
		extras.putExtra("content", content);
		extras.putExtra("pageCount", pageCount);
		this.getPrinter().startPrint(extras);
	}

}
