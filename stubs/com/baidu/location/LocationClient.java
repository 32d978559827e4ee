/*
 * Stand-in for the Baidu LBS location SDK (com.baidu.location): no positioning service here, so a
 * started client answers one fixed fix (system properties baidu.location.city / .province / .lat /
 * .lng override it) on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            String province = System.getProperty("baidu.location.province", "广东省");
            String city = System.getProperty("baidu.location.city", "深圳市");
            BDLocation fix = new BDLocation(province, city, option.needAddress ? province + city : null,
                    Double.parseDouble(System.getProperty("baidu.location.lat", "22.5431")),
                    Double.parseDouble(System.getProperty("baidu.location.lng", "114.0579")));
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
