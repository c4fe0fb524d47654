// Stand-in for the Baidu location SDK's BDLocation: one location fix as the SDK reports it.
package com.baidu.location;

public class BDLocation {
    private int locType = 0;
    private String time;
    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private float speed;
    private int satelliteNumber;
    private String addrStr;

    public BDLocation() {
    }

    BDLocation(int locType, String time, double latitude, double longitude, double altitude, float radius,
               float speed, int satelliteNumber, String addrStr) {
        this.locType = locType;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.radius = radius;
        this.speed = speed;
        this.satelliteNumber = satelliteNumber;
        this.addrStr = addrStr;
    }

    /** 61: GPS fix, 161: network fix, 62: no fix. */
    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
