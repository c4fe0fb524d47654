/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.security;

import com.newland.mtype.DeviceInfo2;

public interface SecurityModule {

    AuthorizeDeviceResponse authorizeDevice(byte[] paramArrayOfByte);

    GetDeviceInfo getDeviceInfo();

    DeviceInfo2 getDeviceInfo2();

    byte[] getSecurityRandom();
}
