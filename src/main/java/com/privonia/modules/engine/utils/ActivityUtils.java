/*
 * Once track has been called, keeps a static list of the application's activities, ordered by most
 * recent create or resume, and drops each one on destroy. getCurrentActivity returns the newest
 * one that is not finishing. goBackToIndexActivity walks the list from newest to oldest. It
 * finishes everything above the newest instance of a given class, then relaunches that class to
 * bring the instance forward. Activities created before track runs are recorded only when they are
 * next resumed.
 */
package com.privonia.modules.engine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities (once tracking is on) to answer the current one and to go back to
 * an index screen.
 */
public class ActivityUtils {
    /**
     * Every read and write locks the list itself.
     */
    private static final List<Activity> STACK = new ArrayList<>();
    private static Application tracked;

    /** Starts tracking the application's activities (once). */
    public static synchronized void track(Application app) {
        // Calling again with the same application does nothing, so listeners are not stacked. A
        // different application gets its own listener, and both then feed the list.
        if (app == null || tracked == app) {
            return;
        }
        tracked = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (STACK) {
                    // Removing and then adding moves an activity to the end. Each activity appears
                    // at most once, with the most recently created or resumed one last.
                    STACK.remove(activity);
                    STACK.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (STACK) {
                    STACK.remove(activity);
                    STACK.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (STACK) {
                    STACK.remove(activity);
                }
            }
        });
    }

    public static Activity getCurrentActivity() {
        synchronized (STACK) {
            // Scans from the newest entry; returns null when the list is empty or every activity
            // is finishing.
            for (int i = STACK.size() - 1; i >= 0; i--) {
                if (!STACK.get(i).isFinishing()) {
                    return STACK.get(i);
                }
            }
        }
        return null;
    }

    /** Finishes every activity above the newest one of the class and brings that one to front. */
    public static void goBackToIndexActivity(Class<? extends Activity> index) {
        List<Activity> copy;
        synchronized (STACK) {
            // Copies the list under the lock and then works without it. Finishing activities,
            // whose destroy callbacks edit the list, therefore does not change what this loop
            // walks.
            copy = new ArrayList<>(STACK);
        }
        Activity target = null;
        // Example: with [Index, A, B], B and then A are finished, and Index becomes the target.
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity a = copy.get(i);
            if (index.isInstance(a)) {
                target = a;
                break;
            }
            // If no activity of the class is in the list, every tracked activity is finished and
            // nothing is started.
            a.finish();
        }
        if (target != null) {
            Intent intent = new Intent(target, index);
            // CLEAR_TOP with SINGLE_TOP delivers the intent to the running instance through
            // onNewIntent instead of creating a new one, and clears any activities still above it
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            target.startActivity(intent);
        }
    }
}
