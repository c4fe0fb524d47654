/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype;

public class DeviceInfo2 {

    private String sn;

    private String model;

    public DeviceInfo2(String sn, String model) {
        this.sn = sn;
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public String getModel() {
        return model;
    }
}
