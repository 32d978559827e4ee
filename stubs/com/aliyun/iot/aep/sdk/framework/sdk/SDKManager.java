// Stand-in for the Aliyun IoT SDK bootstrap (com.aliyun.iot.aep.sdk.framework.sdk.SDKManager): remembers the application; there is no vendor SDK to start.
package com.aliyun.iot.aep.sdk.framework.sdk;

import android.app.Application;

public class SDKManager {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
