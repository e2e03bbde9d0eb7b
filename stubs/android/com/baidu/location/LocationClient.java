// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location.LocationClient): reports the city that the system property flytravel.location.city names.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. This host has no location hardware, so the location is the city named by the
 * Java system property {@code flytravel.location.city} (e.g. "上海市"). When it is unset or empty, or
 * when the option does not ask for the address, the result carries no city (a failed fix).
 * Each {@link #start()} posts one result to the main thread; {@link #stop()} before it arrives
 * cancels it.
 */
public class LocationClient {
    private static final String CITY_PROPERTY = "flytravel.location.city";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            String city = System.getProperty(CITY_PROPERTY);
            if (option.isNeedAddress && city != null && !city.isEmpty()) {
                location.setCity(city);
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
