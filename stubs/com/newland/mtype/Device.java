/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

import com.newland.mtype.module.common.manage.BatteryEntity;
import com.newland.mtype.tlv.TLVPackage;

/** A connected reader. */
public interface Device {

    <T> T getStandardModule(ModuleType type);

    boolean isAlive();

    void destroy();

    void cancelCurrentExecute();

    BatteryEntity getBatteryEntity();

    String getBatteryLevel();

    TLVPackage getDeviceParams(int... tags);

    void setDeviceParams(TLVPackage params);
}
