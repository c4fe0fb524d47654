/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.bluetooth;

import com.newland.mtypex.core.ConnectionParams;

public class BlueToothV100ConnParams extends ConnectionParams {

    private final String address;

    public BlueToothV100ConnParams(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
