// Stand-in for the Aliyun IoT login UI helper (vendor): the OpenAccount screens keep the host's
// context and resources; there is no vendor UI state to update on resume.
package com.aliyun.iot.aep.sdk.login.oa.ui;

import android.app.Activity;
import android.content.Context;

public class OAUiHelper {
    public static Context wrapContext(Context base) {
        return base;
    }

    public static void notifyResumed(Activity activity) {
    }

    public static void onActivityResume(Activity activity) {
        notifyResumed(activity);
    }
}
