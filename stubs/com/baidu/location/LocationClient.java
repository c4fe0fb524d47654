// Stand-in for the Baidu location SDK's LocationClient: answers each request with the device's
// last known Android location (GPS first, then network), or a "no fix" result (62) when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
    private final Context context;
    /**
     * The option is stored but never read, so scan span, mode and coordinate type change nothing,
     * while the real SDK repeats fixes every scanSpan ms and converts coordinates to the chosen
     * type.
     */
    private final LocationClientOption option;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation location = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private BDLocation locate() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location fix = gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (fix != null) {
                // Satellite count is always 0 here, whereas the real SDK fills it for GPS fixes.
                return new BDLocation(gps != null ? 61 : 161, time, fix.getLatitude(), fix.getLongitude(),
                        fix.getAltitude(), fix.getAccuracy(), fix.getSpeed(), 0, "");
            }
        } catch (SecurityException e) {
            // no permission: reported as no fix
        }
        return new BDLocation(62, time, 0, 0, 0, 0, 0, 0, null);
    }
}
