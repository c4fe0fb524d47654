/*
 * Holds the latest location from the Baidu location client and logs its details. Each callback
 * replaces the stored fix: a location of type 61 or 161 is kept as is, while null or any other
 * type is replaced by a fresh BDLocation, so getLocationData never returns null.
 */
package com.chinaums.mpos;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {
    /**
     * Starts as an empty BDLocation so readers get an object before the first callback arrives.
     */
    private BDLocation locationData = new BDLocation();

    public BDLocation getLocationData() {
        return this.locationData;
    }

    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            this.locationData = new BDLocation();
        } else if (location.getLocType() == 61 || location.getLocType() == 161) {
            this.locationData = location;
            MposLogger.info("收到定位通知:");
            StringBuffer stringBuffer = new StringBuffer(256);
            stringBuffer.append("time : ");
            stringBuffer.append(location.getTime());
            stringBuffer.append("\nerror code : ");
            stringBuffer.append(location.getLocType());
            stringBuffer.append("\nlatitude : ");
            stringBuffer.append(location.getLatitude());
            stringBuffer.append("\nlontitude : ");
            stringBuffer.append(location.getLongitude());
            stringBuffer.append("\nradius : ");
            stringBuffer.append(location.getRadius());
            // Type 61 adds speed and satellite count to the log line; type 161 adds the address
            // string instead.
            if (location.getLocType() == 61) {
                stringBuffer.append("\nspeed : ");
                stringBuffer.append(location.getSpeed());
                stringBuffer.append("\nsatellite : ");
                stringBuffer.append(location.getSatelliteNumber());
            } else if (location.getLocType() == 161) {
                stringBuffer.append("\naddr : ");
                stringBuffer.append(location.getAddrStr());
            }
            MposLogger.info(stringBuffer.toString());
        } else {
            this.locationData = new BDLocation();
        }
    }
}
