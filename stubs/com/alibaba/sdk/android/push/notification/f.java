// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): app state check (obfuscated vendor class): whether the app is in the foreground.
package com.alibaba.sdk.android.push.notification;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class f {
    public static boolean a(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())) {
                    return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
