/*
 * Stand-in for AMap's AMapLocationClient (com.amap.api.location), the device location service: no
 * network and no GPS. startLocation() answers the listener, on the main thread after it returns,
 * with the position that the system property "stub.location" gives as
 * "latitude,longitude,city[,province[,district[,address]]]" (the address may hold commas); with
 * the property unset or unreadable the answer carries AMapLocation.ERROR_NO_POSITION.
 * stopLocation() drops an answer not yet given; onDestroy() also lets go of the listener.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",", 6);
            if (parts.length >= 3) {
                try {
                    double latitude = Double.parseDouble(parts[0].trim());
                    double longitude = Double.parseDouble(parts[1].trim());
                    return new AMapLocation(0, latitude, longitude, part(parts, 3), parts[2].trim(), part(parts, 4), part(parts, 5));
                } catch (NumberFormatException ignored) {
                    // falls through to the no-position answer
                }
            }
        }
        return new AMapLocation(AMapLocation.ERROR_NO_POSITION, 0, 0, "", "", "", "");
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
