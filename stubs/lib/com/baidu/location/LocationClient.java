// Stand-in for Baidu location's LocationClient: reports the platform's last known location, geocoded, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    /** The thread reporting while started. */
    private volatile Thread locator;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return locator != null;
    }

    /**
     * Reports a fix, and again every scan span (1000 ms or more) until stop; no fix known, no report.
     */
    public void start() {
        if (locator != null) {
            return;
        }
        Thread thread = new Thread(this::locate, "location");
        thread.setDaemon(true);
        locator = thread;
        thread.start();
    }

    public void stop() {
        locator = null;
    }

    private void locate() {
        final Thread self = Thread.currentThread();
        while (true) {
            final BDLocation fix = lastKnown();
            if (fix != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (BDLocationListener listener : listeners) {
                        if (locator == self) {
                            listener.onReceiveLocation(fix);
                        }
                    }
                });
            }
            try {
                if (option.getScanSpan() < 1000 || locator != self) {
                    return;
                }
                Thread.sleep(option.getScanSpan());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private BDLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        if (best == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        // The platform's coordinates are used as they are, so the option's coordinate type is
        // never applied, while Baidu returns the fix in the requested type, such as bd09ll.
        fix.latitude = best.getLatitude();
        fix.longitude = best.getLongitude();
        try {
            List<Address> addresses = Geocoder.isPresent() ? new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                    .getFromLocation(fix.latitude, fix.longitude, 1) : null;
            if (addresses != null && !addresses.isEmpty()) {
                fix.city = addresses.get(0).getLocality();
                fix.district = addresses.get(0).getSubLocality();
                fix.addrStr = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no geocoder answer: the fix goes without its city
        }
        return fix;
    }
}
