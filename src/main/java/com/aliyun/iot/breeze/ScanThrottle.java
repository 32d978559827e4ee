/*
 * Warns in the log when scans start too often. On Android N and above it keeps the times of the
 * last five starts, shared by all callers, and warns when they span 30 seconds or less. It never
 * blocks a scan.
 */
package com.aliyun.iot.breeze;

import android.os.Build;

import com.aliyun.iot.ble.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScanThrottle {
    private static final String tag = ScanThrottle.class.getSimpleName();
    private static List<Long> timestamps = new ArrayList<>();

    public static void recordScan() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            if (timestamps.size() >= 5) {
                timestamps.remove(0);
            }
            timestamps.add(System.currentTimeMillis());

            if (timestamps.size() > 5) { // invalid
                Log.w(tag, "invalid scan count:" + timestamps.size());
            }

            // Example: starts at 0, 5, 10, 20 and 28s give 28000ms, within 30000, so a warning is
            // logged.
            long delta = timestamps.get(timestamps.size() - 1) - timestamps.get(0);

            if (timestamps.size() == 5) {
                if (delta <= 30 * 1000) {
                    Log.w(tag, "scan too many frequently. scan:" + timestamps.size() + " in " + delta + "ms");
                }
            }

        } catch (Exception e) {
        }
    }
}
