/*
 * Stand-in for the Intelligoo door-lock SDK: there are no locks here, so a lock is "in range" when
 * its serial number is listed in the system property intelligoo.nearby (comma separated). openDoor
 * answers 0 (request accepted) and then reports 0 (opened) for a lock in range that was given a key,
 * 48 (device not found) for any other, on the main thread.
 */
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

public class LibDevModel {
    public static final int RESULT_NOT_FOUND = 48;
    public String devSn;
    public String devMac;
    public int devType;
    public String eKey;
    public int keyType;
    public String cardno;

    public static int openDoor(Context context, LibDevModel model, LibInterface.ManagerCallback callback) {
        if (model == null || callback == null) {
            return -1;
        }
        boolean inRange = Arrays.asList(System.getProperty("intelligoo.nearby", "").split(",")).contains(model.devSn);
        int result = inRange && !TextUtils.isEmpty(model.eKey) ? 0 : RESULT_NOT_FOUND;
        Bundle bundle = new Bundle();
        bundle.putString("devSn", model.devSn);
        new Handler(Looper.getMainLooper()).post(() -> callback.setResult(result, bundle));
        return 0;
    }
}
