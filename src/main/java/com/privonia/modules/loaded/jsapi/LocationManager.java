/*
 * Runs one Baidu LocationClient at a time and keeps it in a static field. getLocation first stops
 * any client still held and then starts a new one, while closeLocation stops the client and
 * forgets it. Both methods lock on the class.
 */
package com.privonia.modules.loaded.jsapi;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location fix through Baidu's location client; the answer goes to the callback once.
 */
public class LocationManager {
    private static LocationClient client;

    public static synchronized void getLocation(Context context, boolean needAddress, String coorType, LocationCallback callback) {
        closeLocation();
        // The application context keeps the static field from holding an Activity.
        LocationClient c = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(coorType);
        option.setIsNeedAddress(needAddress);
        c.setLocOption(option);
        c.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before the callback ends updates after the first fix, but the static
                // field still points at this stopped client.
                c.stop();
                if (callback != null) {
                    callback.onLocationCallback(location);
                }
            }
        });
        client = c;
        c.start();
    }

    public static synchronized void closeLocation() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    public interface LocationCallback {
        void onLocationCallback(BDLocation location);
    }
}
