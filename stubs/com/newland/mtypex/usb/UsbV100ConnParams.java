/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.usb;

import com.newland.mtypex.core.ConnectionParams;

public class UsbV100ConnParams extends ConnectionParams {
}
