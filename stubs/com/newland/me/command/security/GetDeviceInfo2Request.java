/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.security;

import com.newland.mtype.DeviceInfo2;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class GetDeviceInfo2Request extends Request2<GetDeviceInfo2Request.Response> {

    public GetDeviceInfo2Request() {
    }

    public static class Response extends CommandResponse {

        private final DeviceInfo2 deviceInfo2;

        public Response(DeviceInfo2 deviceInfo2) {
            this.deviceInfo2 = deviceInfo2;
        }

        public DeviceInfo2 getDeviceInfo2() {
            return deviceInfo2;
        }
    }
}
