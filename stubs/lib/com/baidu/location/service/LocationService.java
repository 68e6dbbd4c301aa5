// Stand-in for the LocationService wrapper of Baidu location's sample code: one LocationClient behind a small API.
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * One fix per start, with its address.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix per start; Baidu's sample option asks for one
        // every 3000 ms.
        option.setScanSpan(0);
        option.setAddrType("all");
        return option;
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        client.stop();
        client.setLocOption(option);
        return true;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
