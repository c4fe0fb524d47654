// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one location fix. Type 61
// is a GPS fix, 161 a network fix, 62 no fix.
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    private int locType = 62;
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

    BDLocation(Location location, int locType) {
        this.locType = locType;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude = location.getAltitude();
        this.radius = location.getAccuracy();
        this.speed = location.getSpeed();
        if (location.getExtras() != null) {
            this.satelliteNumber = location.getExtras().getInt("satellites");
        }
    }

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

    /** No geocoder in this stand-in: the address is left empty. */
    public String getAddrStr() {
        return addrStr;
    }
}
