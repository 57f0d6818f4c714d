// Stand-in for the Baidu location SDK (not served): reports the position set in galletra.lat/galletra.lng, a failed fix when unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Only one fix comes per start() or requestLocation(), because the option is stored but never
     * read; the real client repeats fixes at the option's scan span.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    // One fix per start()/requestLocation(), a moment later as on a device; a request made while one is on its way joins it.
    private void report() {
        if (pending) {
            return;
        }
        pending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        }, 500);
    }

    private static BDLocation currentLocation() {
        String lat = System.getProperty("galletra.lat");
        String lng = System.getProperty("galletra.lng");
        if (lat == null || lng == null) {
            return new BDLocation();
        }
        try {
            return new BDLocation(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
    }
}
