// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    String coorType = "gcj02";
    String prodName;
    int scanSpan;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean flagA;
    boolean flagB;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** Option flag under the SDK's short name. */
    public void a(boolean flag) {
        this.flagA = flag;
    }

    /** Option flag under the SDK's short name. */
    public void b(boolean flag) {
        this.flagB = flag;
    }
}
