package com.fenrivex.flytravel.app;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the device's city once per init. Only a fix that has a city is handed on, because the
 * receivers cut the last character off it without checking. Only the receiver of the latest init
 * is told.
 */
public class BaiduLocation {
    private static BaiduLocation instance;

    private LocationClient client;
    private MyBDLocation myBDLocation;

    private BaiduLocation() {
    }

    public static synchronized BaiduLocation getInstance() {
        if (instance == null) {
            instance = new BaiduLocation();
        }
        return instance;
    }

    /**
     * Starts (or restarts) locating; the first fix with a city goes to the receiver and stops the client.
     */
    public void init(MyBDLocation myBDLocation) {
        this.myBDLocation = myBDLocation;
        if (client == null) {
            client = new LocationClient(FlyApplication.getContext());
            LocationClientOption option = new LocationClientOption();
            // The address holds the city.
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null || TextUtils.isEmpty(location.getCity()) || BaiduLocation.this.myBDLocation == null) {
                        return;
                    }
                    MyBDLocation receiver = BaiduLocation.this.myBDLocation;
                    stop();
                    receiver.myReceiveLocation(location);
                }
            });
        }
        client.stop();
        client.start();
    }

    /**
     * Stops locating; a fix not yet handed on is dropped.
     */
    public void stop() {
        if (client != null) {
            client.stop();
        }
        myBDLocation = null;
    }

    public interface MyBDLocation {
        void myReceiveLocation(BDLocation location);
    }
}
