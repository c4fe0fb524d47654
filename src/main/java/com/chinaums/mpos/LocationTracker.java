/*
 * Singleton that tracks the device position from two sources and serves it as formatted strings.
 * init must run first: it starts a Baidu LocationClient that feeds the LocationReceiver, and it
 * registers an Android LocationManager listener whose fixes fill the longitude, latitude and
 * altitude fields. The static getters prefer the Baidu fix and fall back to the Android values.
 * getLocationString tags its result with the coordinate system of the source it used. release
 * removes only the Android listener.
 */
package com.chinaums.mpos;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.apache.commons.lang3.StringUtils;

import java.text.DecimalFormat;

public class LocationTracker implements AppComponent{
    private static LocationClientOption clientOption = new LocationClientOption();
    private static LocationTracker instance;
    private Context context;
    private LocationClient locationClient = null;
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Every coordinate string from either source passes through this six-decimal format, e.g. 31.2
     * becomes "31.200000".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.000000");
    private LocationManager locationManager;
    /**
     * Written only by gpsListener, already formatted; null until the Android provider delivers a
     * fix.
     */
    private String longitude;
    private String latitude;
    private String altitude;

    private LocationTracker() {
    }

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    @Override
    public void init(final Context context) {
        this.context = context;
        LocationClientOption option = new LocationClientOption();
        option.b(false);
        option.setCoorType("bd09ll");
        option.setProdName("mpos");
        // Requests periodic Baidu fixes with a scan span of 300000 ms in battery-saving mode.
        option.setScanSpan(300000);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.a(true);
        this.locationClient = new LocationClient(context, option);
        this.locationClient.registerLocationListener(this.locationListener);
        this.locationClient.start();
        this.locationClient.requestLocation();
        startLocationUpdates();
    }

    @Override
    public void release() {
        this.locationManager.removeUpdates(this.gpsListener);
    }

    // the Baidu fix is used only while its latitude is away from zero
    private boolean isLocationValid() {
        boolean locValid = !(Math.abs(this.locationListener.getLocationData().getLatitude()) < 0.001d);
        return locValid;
    }

    public static String getLongitude() {
        String value;
        if (getInstance().isLocationValid()) {
            value = getInstance().decimalFormat.format(getInstance().locationListener.getLocationData().getLongitude());
        } else {
            value = getInstance().longitude;
        }
        // A null value, an empty value, or one equal to the format of 1 ("1.000000") is returned
        // as "", so callers never get null for a missing coordinate.
        return StringUtils.isEmpty(value) || getInstance().decimalFormat.format(1).equals(value) ? "" : value;
    }

    public static String getLatitude() {
        String value;
        if (getInstance().isLocationValid()) {
            value = getInstance().decimalFormat.format(getInstance().locationListener.getLocationData().getLatitude());
        } else {
            value = getInstance().latitude;
        }
        return StringUtils.isEmpty(value) || getInstance().decimalFormat.format(1).equals(value) ? "" : value;
    }

    public static String getAltitude() {
        String value;
        if (getInstance().isLocationValid()) {
            value = getInstance().decimalFormat.format(getInstance().locationListener.getLocationData().getAltitude());
        } else {
            value = getInstance().altitude;
        }
        // Altitude is checked only for null or blank, not against the format of 1.
        return StringUtils.isEmpty(value) || StringUtils.isBlank(value) ? "" : value;
    }

    public static String getLocationString() {
        // Uses bd09ll when the Baidu fix is valid. Otherwise both Android coordinates must be
        // present and are tagged wgs84, or the result is "". Altitude may still be empty, giving
        // e.g. "121.500000,31.200000,,wgs84".
        if (getInstance().isLocationValid()) {
            return getLongitude() + "," + getLatitude() + "," + getAltitude() + "," + "bd09ll";
        } else if (StringUtils.isBlank(getLongitude()) || StringUtils.isBlank(getLatitude())) {
            return "";
        } else {
            return getLongitude() + "," + getLatitude() + "," + getAltitude() + "," + "wgs84";
        }
    }

    /**
     * Reads the address straight from the current Baidu fix, with no fallback to the Android
     * source.
     */
    public static String getAddress() {
        return getInstance().locationListener.getLocationData().getAddrStr();
    }

    /**
     * Picks GPS if the device has it and it is enabled, else the network provider, else registers
     * nothing and the fallback fields stay null. Any exception, such as a missing location
     * permission, is only logged.
     */
    private void startLocationUpdates() {
        String provider;
        try {
            this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            if (this.locationManager.getAllProviders().contains("gps") && this.locationManager.isProviderEnabled("gps")) {
                provider = "gps";
            } else if (!this.locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) || !this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return;
            } else {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            // A minimum time of 0 and a minimum distance of 0 ask for every update the provider
            // produces.
            this.locationManager.requestLocationUpdates(provider, 0, 0.0f,this.gpsListener);
        } catch (Exception e) {
            MposLogger.error(e.getLocalizedMessage());
        }
    }

    /**
     * Swaps in the caller's receiver and asks for an immediate Baidu fix; the getters then read
     * from this new receiver.
     */
    public void refreshLocation(LocationReceiver locationReceiver) {
        replaceListener(locationReceiver);
        this.locationClient.requestLocation();
    }

    /**
     * The old receiver is unregistered before the new one is registered, so the client keeps a
     * single receiver and the getters read whichever one is current.
     */
    public void replaceListener(LocationReceiver locationReceiver) {
        this.locationClient.unRegisterLocationListener(this.locationListener);
        this.locationListener = locationReceiver;
        this.locationClient.registerLocationListener(this.locationListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init calls startLocationUpdates.
     */
    private LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (location != null) {
                LocationTracker.this.latitude = LocationTracker.this.decimalFormat.format(location.getLatitude());
                LocationTracker.this.longitude = LocationTracker.this.decimalFormat.format(location.getLongitude());
                LocationTracker.this.altitude = LocationTracker.this.decimalFormat.format(location.getAltitude());
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
}
