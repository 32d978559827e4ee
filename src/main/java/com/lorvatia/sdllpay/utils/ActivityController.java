/*
 * Singleton that records the activities handed to it and drops each one when the application
 * reports it destroyed. Each addActivity call registers its own lifecycle listener. That listener
 * matches only its activity, by identity, and unregisters itself once it fires.
 */
package com.lorvatia.sdllpay.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台页面管理：记录打开的页面，页面销毁时移除
 */
public class ActivityController {
    private static ActivityController sInstance;
    /**
     * A plain ArrayList; removals happen in lifecycle callbacks, which arrive on the main thread.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityController() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized ActivityController getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityController();
        }
        return sInstance;
    }

    public void addActivity(final Activity activity) {
        // Adding the same activity twice stores it twice and registers two listeners; each destroy
        // callback removes one copy.
        mActivities.add(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                // Every activity's destruction in the application reaches this listener; the
                // identity check ignores all but the one it was made for.
                if (a == activity) {
                    mActivities.remove(a);
                    // Unregistering drops the application's reference to this listener, and with
                    // it the captured activity.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }
}
