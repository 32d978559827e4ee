// Stand-in for LopeAPI of the Lope BLE door-lock SDK (no artifact is served). A plain device
// stand-in: no Lope lock is ever in range, so a scan ends with no locks, advertisements are never
// recognised as a lock and opening a lock fails. There is no Lope licence server: init refuses every app key
// (reported after the call returns, as a licence check over the network does).
package com.dranoto.smartlife.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranoto.smartlife.frame.model.Lock;

import java.util.Collections;

public class LopeAPI {

    /** Code given to onOpenFailed when the lock is not in range. */
    public static final int ERROR_LOCK_NOT_FOUND = -1;

    private static LopeAPI sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ILopeStateListener listener;
    private boolean scanning;

    private LopeAPI() {
    }

    public static synchronized LopeAPI create(Context context, boolean debug) {
        if (sInstance == null) {
            sInstance = new LopeAPI();
        }
        return sInstance;
    }

    public static synchronized LopeAPI get() {
        if (sInstance == null) {
            sInstance = new LopeAPI();
        }
        return sInstance;
    }

    public void setListener(ILopeStateListener listener) {
        this.listener = listener;
    }

    public void init(String appKey) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitFail();
                }
            }
        });
    }

    public void startScan(long timeoutMillis, boolean immediately) {
        scanning = true;
        if (listener != null) {
            listener.onScanning();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    scanning = false;
                    if (listener != null) {
                        listener.onScanDetectedTogether(Collections.<Lock>emptyList());
                    }
                }
            }
        }, timeoutMillis);
    }

    public void stopScan() {
        scanning = false;
    }

    /** @return the lock an advertisement describes, or null when it is no Lope lock */
    public Lock parseAdvertisementData(byte[] scanRecord) {
        return null;
    }

    public void openLock(String mac, String key, int fwVersion) {
        if (listener != null) {
            listener.onOpenFailed(ERROR_LOCK_NOT_FOUND);
        }
    }
}
