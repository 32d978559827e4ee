/*
 * Forwards React Native activity-result and new-intent events to an RNJSContext held only weakly,
 * so this listener does not keep that context alive; once it has been collected, events are
 * dropped.
 */
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;

import java.lang.ref.WeakReference;

public class ActivityEventForwarder implements ActivityEventListener {

    private WeakReference<RNJSContext> contextRef;

    public ActivityEventForwarder(WeakReference<RNJSContext> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        RNJSContext context = contextRef.get();
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        RNJSContext context = contextRef.get();
        if (context != null) {
            // The listener gets no activity with a new intent, so the context's current activity
            // is passed in.
            context.onNewIntent(context.getCurrentActivity(), intent);
        }
    }
}
