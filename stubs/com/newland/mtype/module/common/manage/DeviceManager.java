/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.manage;

import java.util.Date;

public interface DeviceManager {

    UpdateAppOrFirmwareResult UpdateAppOrFirmware(UpdateAppState state, byte[] data);

    void call(int paramInt1, int paramInt2, int paramInt3, int paramInt4);

    Date getDeviceDate();

    int reset();

    void setDeviceDate(Date date);

    void shutdown();
}
