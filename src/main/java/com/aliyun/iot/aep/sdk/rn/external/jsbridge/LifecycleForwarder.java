/*
 * Forwards React Native host resume, pause and destroy events to a weakly held RNJSContext,
 * passing the context's current activity each time. When the resumed activity implements
 * RNJSContext.IReloadable, it is registered as the context's reload handler, and pause clears that
 * registration again. Nothing happens once the context has been collected.
 */
package com.aliyun.iot.aep.sdk.rn.external.jsbridge;

import com.facebook.react.bridge.LifecycleEventListener;

import java.lang.ref.WeakReference;

public class LifecycleForwarder implements LifecycleEventListener {

    private WeakReference<RNJSContext> contextRef;

    public LifecycleForwarder(WeakReference<RNJSContext> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void onHostResume() {
        RNJSContext context = contextRef.get();
        if (context != null) {
            context.onResume(context.getCurrentActivity());
            // Registered only after onResume, so the context has handled the resume before the
            // handler is set.
            if (context.getCurrentActivity() instanceof RNJSContext.IReloadable) {
                context.setReloadHandler((RNJSContext.IReloadable) context.getCurrentActivity());
            }
        }

    }

    @Override
    public void onHostPause() {
        RNJSContext context = contextRef.get();
        if (context != null) {
            context.onPause(context.getCurrentActivity());
            context.setReloadHandler(null);
        }
    }

    @Override
    public void onHostDestroy() {
        RNJSContext context = contextRef.get();
        if (context != null) {
            context.onDestroy(context.getCurrentActivity());
        }
    }
}
