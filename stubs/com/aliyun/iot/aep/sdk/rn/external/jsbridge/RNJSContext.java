// Stand-in for the Aliyun IoT RN container's RNJSContext (the JS context the vendored RN bridge helpers forward to).
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import android.app.Activity;
import android.content.Intent;

public class RNJSContext {

    private Activity currentActivity;
    private IReloadable reloadHandler;

    public interface IReloadable {
        void reload();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setReloadHandler(IReloadable handler) {
        this.reloadHandler = handler;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onResume(Activity activity) {
        currentActivity = activity;
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
